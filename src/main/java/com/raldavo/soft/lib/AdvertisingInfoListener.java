/*
 * Callback interface that receives the advertising ID client's info object.
 */
package com.raldavo.soft.lib;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public interface AdvertisingInfoListener {
    void onInfoReceived(AdvertisingIdClient.Info info);
}
