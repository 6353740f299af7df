/*
 * Robolectric tests for SplashActivity that launch it through the manifest's launcher intent and
 * advance its main looper by hand. Before each launch, api.server is set to a fresh MockWebServer,
 * and each test queues the reply that the settings download should get. The tests then check the
 * views, dialog, toast, next started activity, stored preferences and ad counters that follow. The
 * ad stubs' shownCount fields are static and outlive a test, so tests read them before acting and
 * assert the increase, not the absolute value.
 */
package com.Pelvolin.Status.Dp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.Pelvolin.Status.Dp.a.HomeTwoActivity;
import com.Pelvolin.Status.Dp.u.PreferenceManager;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.startapp.sdk.adsbase.StartAppAd;

import java.time.Duration;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
   @Rule
   public MockWebServer server = new MockWebServer();

   @Before
   public void pointAtServer() {
      System.setProperty("api.server", this.server.url("/").toString());
   }

   /**
    * Fails early if the launcher intent does not resolve to SplashActivity; setup() then runs
    * create, start and resume and makes the activity visible before any assertion.
    */
   private ActivityController<SplashActivity> launch() {
      Application app = RuntimeEnvironment.getApplication();
      Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
      assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
      return Robolectric.buildActivity(SplashActivity.class, intent).setup();
   }

   @Test
   public void startShowsButtonAfterThreeSeconds() {
      // The static preferences checked in these tests belong to PreferenceManager, and this check
      // requires the running application to be one.
      assertTrue(RuntimeEnvironment.getApplication() instanceof PreferenceManager);
      SplashActivity splash = this.launch().get();
      View spinner = splash.findViewById(R.id.pb);
      View button = splash.findViewById(R.id.btn);
      assertEquals(View.VISIBLE, spinner.getVisibility());
      assertEquals(View.GONE, button.getVisibility());
      // 3001 ms of looper time is one tick past the three seconds after which the button is
      // expected to replace the spinner.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3001));
      assertEquals(View.GONE, spinner.getVisibility());
      assertEquals(View.VISIBLE, button.getVisibility());
   }

   @Test
   public void downloadStoresSettingsOpensHomeAndShowsAd() throws Exception {
      this.server.enqueue(new MockResponse().setBody("{\"OAD\":\"unit-7\",\"ADS\":true}"));
      SplashActivity splash = this.launch().get();
      splash.findViewById(R.id.btn).performClick();
      assertTrue(ShadowDialog.getLatestDialog().isShowing());
      int shown = StartAppAd.shownCount;
      Idle.until(splash::isFinishing);
      assertEquals("/uc?export=download&id=YOUR_FILE_ID", this.server.takeRequest().getPath());
      assertEquals("unit-7", PreferenceManager.preferences.getString("OAD", ""));
      assertTrue(PreferenceManager.isAdEnabled());
      assertFalse(ShadowDialog.getLatestDialog().isShowing());
      assertEquals(HomeTwoActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
      // The interstitial is expected within 200 ms of main-looper time after the activity starts
      // finishing, not at the moment it finishes.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
      assertEquals(shown + 1, StartAppAd.shownCount);
   }

   @Test
   public void failedDownloadClosesDialogAndStays() throws Exception {
      this.server.enqueue(new MockResponse().setResponseCode(404));
      SplashActivity splash = this.launch().get();
      splash.findViewById(R.id.btn).performClick();
      // The toast is the visible sign that the failed request was handled, so waiting on it orders
      // the checks below.
      Idle.until(() -> ShadowToast.getLatestToast() != null);
      assertFalse(ShadowDialog.getLatestDialog().isShowing());
      assertNull(shadowOf(splash).getNextStartedActivity());
      assertFalse(splash.isFinishing());
      assertFalse(PreferenceManager.isAdEnabled());
   }

   @Test
   public void storedAdUnitFetchesAppOpenAdShownOnce() {
      // Committed before launch so the non-empty unit is already stored when the activity starts;
      // the AppOpenAd stub returns an ad for any non-empty unit.
      PreferenceManager.editor.putString("OAD", "unit-7").commit();
      int shown = AppOpenAd.shownCount;
      ActivityController<SplashActivity> splash = this.launch();
      assertEquals(shown + 1, AppOpenAd.shownCount);
      // A pause and resume must not show the app-open ad a second time.
      splash.pause().resume();
      assertEquals(shown + 1, AppOpenAd.shownCount);
   }
}
