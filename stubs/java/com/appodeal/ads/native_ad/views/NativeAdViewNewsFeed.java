/*
 * Stand-in for the Appodeal SDK's news-feed native ad view: a plain labelled placeholder that
 * layouts can inflate.
 */
package com.appodeal.ads.native_ad.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import com.appodeal.ads.NativeAd;

public class NativeAdViewNewsFeed extends TextView {

    public NativeAdViewNewsFeed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    static void showPlaceholder(TextView view) {
        view.setText("Ad");
        view.setPadding(32, 32, 32, 32);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(0xFFFFD54F);
    }

    public void setNativeAd(NativeAd nativeAd) {
        // Ignores the ad, whereas the SDK view renders its content.
        showPlaceholder(this);
    }

    public void unregisterViewForInteraction() {
        setText(null);
    }
}
