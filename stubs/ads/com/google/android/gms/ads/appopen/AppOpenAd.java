/*
 * Stand-in for the app-open ad of Google's Mobile Ads SDK, which no registry here serves: a load for
 * a non-empty ad unit gives an ad, an empty unit gives none; show logs and counts, showing nothing.
 */
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class AppOpenAd {
   public static int shownCount;
   public final String adUnitId;
   private AppOpenAd(String adUnitId) {
      this.adUnitId = adUnitId;
   }
   /**
    * Returns the ad at once; the real SDK's load delivers it asynchronously to a callback.
    */
   public static AppOpenAd load(Context context, String adUnitId) {
      return adUnitId.isEmpty() ? null : new AppOpenAd(adUnitId);
   }
   public void show(Activity activity) {
      shownCount++;
      Log.d("AppOpenAd", "app-open ad " + this.adUnitId + " shown on " + activity);
   }
}
