/*
 * Stand-in for the StartApp ad SDK, which no registry here serves: it sets nothing up and only logs.
 */
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.util.Log;

public class StartAppSDK {
   public static void init(Context context, String appId, boolean returnAds) {
      Log.d("StartAppSDK", "init " + appId + ", returnAds " + returnAds);
   }
}
