/*
 * Stand-in for the Appodeal ad SDK, which no registry here serves: only the members that the app
 * calls, with no network and no real ads. Once initialised with an app key, a request for native
 * ads loads one placeholder ad at once; without a key it loads and gives none. show() shows nothing
 * and says whether the SDK was initialised.
 */
package com.appodeal.ads;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class Appodeal {
    public static final int INTERSTITIAL = 3;
    public static final int BANNER = 4;
    public static final int BANNER_BOTTOM = 8;
    public static final int REWARDED_VIDEO = 128;
    public static final int NATIVE = 512;

    private static boolean initialized;
    private static NativeCallbacks nativeCallbacks;
    private static final List<NativeAd> nativeAds = new ArrayList<>();

    public static void initialize(Activity activity, String appKey, int adTypes, boolean consent) {
        initialized = appKey != null && !appKey.isEmpty();
        cache(activity, adTypes);
    }

    public static void cache(Activity activity, int adTypes) {
        // Callbacks fire on the caller's thread before cache returns, while the Appodeal SDK loads
        // over the network and calls back later.
        if (!initialized || (adTypes & NATIVE) == 0) return;
        nativeAds.add(new NativeAd());
        if (nativeCallbacks != null) nativeCallbacks.onNativeLoaded();
    }

    public static List<NativeAd> getNativeAds(int count) {
        if (!initialized) return new ArrayList<>();
        List<NativeAd> ads = new ArrayList<>(nativeAds.subList(0, Math.min(count, nativeAds.size())));
        nativeAds.removeAll(ads);
        return ads;
    }

    public static boolean show(Activity activity, int adTypes) {
        return initialized;
    }

    public static void onResume(Activity activity, int adTypes) {
    }

    public static void setNativeCallbacks(NativeCallbacks callbacks) {
        nativeCallbacks = callbacks;
    }
}
