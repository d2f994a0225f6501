/*
 * Stand-in for the Appodeal SDK's content-stream native ad view: a plain labelled placeholder.
 */
package com.appodeal.ads.native_ad.views;

import android.content.Context;
import android.widget.TextView;

import com.appodeal.ads.NativeAd;

public class NativeAdViewContentStream extends TextView {

    public NativeAdViewContentStream(Context context, NativeAd nativeAd) {
        super(context);
        // Ignores the ad, unlike the SDK view.
        NativeAdViewNewsFeed.showPlaceholder(this);
    }
}
