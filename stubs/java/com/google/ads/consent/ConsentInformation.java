/*
 * Stand-in for Google's consent SDK, which no registry here serves: only the members that the app
 * calls, with no network. An update with a missing or empty publisher id fails; any other reports
 * an unknown status, and the location counts as EEA or unknown unless the debug geography says
 * not EEA.
 */
package com.google.ads.consent;

import android.content.Context;

public class ConsentInformation {
    private static ConsentInformation instance;

    private DebugGeography debugGeography;

    public static synchronized ConsentInformation getInstance(Context context) {
        if (instance == null) instance = new ConsentInformation();
        return instance;
    }

    /** The stand-in treats every device as a test device, so the id is not kept. */
    public void addTestDevice(String deviceId) {
    }

    public void setDebugGeography(DebugGeography debugGeography) {
        this.debugGeography = debugGeography;
    }

    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        boolean valid = publisherIds.length > 0;
        for (String publisherId : publisherIds) valid &= publisherId != null && !publisherId.isEmpty();
        // The listener is called before this method returns, whereas the SDK calls it after a
        // network request.
        if (valid) listener.onConsentInfoUpdated(ConsentStatus.UNKNOWN);
        else listener.onFailedToUpdateConsentInfo("Missing publisher id");
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        return debugGeography != DebugGeography.DEBUG_GEOGRAPHY_NOT_EEA;
    }
}
