/*
 * Keeps one loaded app-open ad in appOpenAd until PreferenceManager.onActivityResumed takes and
 * shows it. The constructor stores itself in PreferenceManager's static field, which is what makes
 * that resume hook act at all. fetchAd reads the unit from the stored settings, so it only works
 * once the settings are saved.
 */
package com.Pelvolin.Status.Dp.u;

import android.app.Activity;

import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Holds the app-open ad for the unit stored under "OAD" until a resume shows it.
 */
public class AppOpenManager {
   public static boolean isShowingAd = false;
   public final PreferenceManager application;
   public AppOpenAd appOpenAd;
   public Activity currentActivity;
   public AppOpenManager(PreferenceManager application) {
      this.application = application;
      PreferenceManager.appOpenManager = this;
   }
   public void fetchAd() {
      this.appOpenAd = AppOpenAd.load(this.application, PreferenceManager.preferences.getString("OAD", ""));
   }
}
