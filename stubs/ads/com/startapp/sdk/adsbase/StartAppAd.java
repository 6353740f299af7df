/*
 * Stand-in for the StartApp SDK's interstitial: it shows nothing real, it logs and counts each show.
 */
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.util.Log;

public class StartAppAd {
   public static int shownCount;
   /**
    * Only logs; the real SDK turns its splash ad off.
    */
   public static void disableSplash() {
      Log.d("StartAppAd", "splash ad disabled");
   }
   public static void showAd(Context context) {
      shownCount++;
      Log.d("StartAppAd", "interstitial shown on " + context);
   }
}
