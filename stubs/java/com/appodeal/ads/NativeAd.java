/*
 * Stand-in for the Appodeal SDK's native ad: a placeholder that the stand-in ad views show.
 */
package com.appodeal.ads;

public class NativeAd {
}
