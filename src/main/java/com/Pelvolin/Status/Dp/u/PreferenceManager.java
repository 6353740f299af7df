/*
 * Opens the private "settings" store once at startup and shares both the store and a single editor
 * through static fields. Callbacks write through that editor and activities read through
 * isAdEnabled, so all of them see one store. Interstitials go through showAd. The app-open ad is
 * shown only after an AppOpenManager has registered itself in appOpenManager.
 */
package com.Pelvolin.Status.Dp.u;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.startapp.sdk.adsbase.StartAppAd;

/**
 * The application. It holds the app's preferences, where the settings download stores its values,
 * and shows the ads.
 */
public class PreferenceManager extends Application {
   public static SharedPreferences preferences;
   public static SharedPreferences.Editor editor;
   /**
    * The manager of the app-open ad, set when one is made.
    */
   public static AppOpenManager appOpenManager;
   @Override
   public void onCreate() {
      super.onCreate();
      // Every static reader relies on this line, because preferences and editor stay null until
      // the application has been created.
      preferences = this.getSharedPreferences("settings", MODE_PRIVATE);
      editor = preferences.edit();
   }
   /**
    * The ads switch of the downloaded settings; off until it is stored.
    */
   public static boolean isAdEnabled() {
      return preferences.getBoolean("ADS", false);
   }
   public static void showAd(Activity activity) {
      StartAppAd.showAd(activity);
   }
   /**
    * Makes the activity the current one for the app-open ad, and shows there, once, an ad that was
    * fetched and not yet shown.
    */
   public static void onActivityResumed(Activity activity) {
      AppOpenManager manager = appOpenManager;
      if (manager == null) {
         return;
      }
      manager.currentActivity = activity;
      if (manager.appOpenAd != null && !AppOpenManager.isShowingAd) {
         AppOpenAd ad = manager.appOpenAd;
         // Cleared before show, so a later resume cannot show the same ad a second time.
         manager.appOpenAd = null;
         ad.show(activity);
      }
   }
}
