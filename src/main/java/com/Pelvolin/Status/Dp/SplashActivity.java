/*
 * Runs the launch screen: it starts the ad SDK, tries to show an app-open ad or fetch one, and
 * after three seconds swaps the progress bar for a button. Tapping the button shows a loading
 * dialog and enqueues a JSON download, whose response goes to SplashDownloadCallback together with
 * that dialog. The application object is a PreferenceManager, which is also told about each
 * resume.
 */
package com.Pelvolin.Status.Dp;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.Pelvolin.Status.Dp.u.AppOpenManager;
import com.Pelvolin.Status.Dp.u.PreferenceManager;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import common.ApiClient;
import common.LoadingDialog;

import java.util.Objects;

import splash.SplashAdRunnable;
import splash.SplashDownloadCallback;

public class SplashActivity extends AppCompatActivity {
   public static final int defaultValue = 0;
   /**
    * Posts SplashAdRunnable 200 ms later only when PreferenceManager reports ads enabled;
    * otherwise nothing happens. A null activity throws NullPointerException before the check.
    */
   public static void showAdIfEnabled(SplashActivity activity) {
      Objects.requireNonNull(activity);
      if (PreferenceManager.isAdEnabled()) {
         (new Handler()).postDelayed(new SplashAdRunnable(activity), 200L);
         return;
      }
   }
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.getDelegate().applyDayNight();
      StartAppSDK.init(this, this.getString(R.string.start_app_aduint), false);
      // The SDK's own splash is turned off, so this layout is the only splash.
      StartAppAd.disableSplash();
      this.setContentView(R.layout.activity_splash);
      final ProgressBar progressBar = (ProgressBar)this.findViewById(R.id.pb);
      final Button button = (Button)this.findViewById(R.id.btn);
      AppOpenManager manager = new AppOpenManager((PreferenceManager)this.getApplicationContext());
      // An app-open ad is tried only when the stored "OAD" value is non-empty; a missing key reads
      // as "" and skips the whole block.
      if (!PreferenceManager.preferences.getString("OAD", "").equals("")) {
         // A loaded ad is shown unless one is already on screen; otherwise a fetch is started
         // instead.
         if (!AppOpenManager.isShowingAd && manager.appOpenAd != null) {
            Log.d("AppOpenManager", "Will show ad.");
            manager.appOpenAd.show(manager.currentActivity);
         } else {
            Log.d("AppOpenManager", "Can not show ad.");
            manager.fetchAd();
         }
      }

      (new Handler()).postDelayed(new Runnable() {
         @Override
         public void run() {
            progressBar.setVisibility(View.GONE);
            button.setVisibility(View.VISIBLE);
         }
      }, 3000L);
      button.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            SplashActivity activity = SplashActivity.this;
            LoadingDialog loadingDialog = new LoadingDialog(activity, false);
            Dialog dialog = loadingDialog.dialog;
            // Shown only when LoadingDialog created a dialog that isn't already visible.
            if (dialog != null && !dialog.isShowing()) {
               loadingDialog.dialog.show();
            }

            // Each tap enqueues a new asynchronous request; the callback receives both the
            // activity and the loading dialog.
            ApiClient.getService().getJson("https://drive.google.com/uc?export=download&id=YOUR_FILE_ID").enqueue(new SplashDownloadCallback(activity, loadingDialog));
         }
      });
   }
   @Override
   public void onResume() {
      super.onResume();
      PreferenceManager.onActivityResumed(this);
   }
}
