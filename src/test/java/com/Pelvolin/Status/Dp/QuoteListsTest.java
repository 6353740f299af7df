/*
 * Robolectric tests of the quote list screens against a MockWebServer that the api.server property
 * routes ApiClient to. Each page is a generated array of ten quotes. The tests check request paths
 * and item counts, including the extra progress row. They also cover empty and failed pages,
 * opening the pager at a tapped quote, double back to exit, and the running-task check. Requests
 * run on real threads, so waits go through Idle.until.
 */
package com.Pelvolin.Status.Dp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.Pelvolin.Status.Dp.a.LatestQuotesMainActivity;
import com.Pelvolin.Status.Dp.a.PagerMainActvity;
import com.Pelvolin.Status.Dp.a.QuotesAdapter;
import com.Pelvolin.Status.Dp.a.QuotesMainActivity;

import java.time.Duration;
import java.util.Collections;

import listing.QuotePagerAdapter;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuoteListsTest {
   /**
    * Request paths without the page number; each test appends the number and the screen's own
    * suffix.
    */
   private static final String HASHTAG = "/yourquote-web-cache/web/basic?hashtag=motivation&sort=latest&page=";
   private static final String TRENDING = "/yourquote-web/web/explore/trending?sort=trending&page=";

   @Rule
   public MockWebServer server = new MockWebServer();

   @Before
   public void pointAtServer() {
      // Set before any activity is built, because ApiClient reads the property each time it
      // creates a service.
      System.setProperty("api.server", this.server.url("/").toString());
   }

   /**
    * Builds ten quotes numbered from first; page(11), for example, gives Quote 11 through Quote
    * 20.
    */
   private static MockResponse page(int first) {
      StringBuilder json = new StringBuilder("[");
      for (int i = first; i < first + 10; i++) {
         json.append(i == first ? "" : ",").append("{\"text\":\"Quote ").append(i).append("\"}");
      }
      return new MockResponse().setBody(json.append("]").toString());
   }

   /** Opens the list screen for the query and waits until its first page shows. */
   private Activity open(Class<? extends Activity> screen, String query, String path, String suffix) throws Exception {
      // Queued before setup, because the first request can go out while the activity is being
      // created.
      this.server.enqueue(page(1));
      Activity opened = Robolectric.buildActivity(screen, new Intent().putExtra("query", query)).setup().get();
      RecyclerView list = opened.findViewById(R.id.recycler_view);
      Idle.until(() -> list.getAdapter() != null);
      assertEquals(path + 1 + suffix, this.server.takeRequest().getPath());
      assertEquals(View.GONE, opened.findViewById(R.id.rl1).getVisibility());
      assertEquals(View.VISIBLE, opened.findViewById(R.id.rl2).getVisibility());
      // One more row than the quotes: ten quotes plus the adapter's progress row.
      assertEquals(11, list.getAdapter().getItemCount());
      return opened;
   }

   private void scrollToEndLoadsPage2(RecyclerView list, String path, String suffix) throws Exception {
      // After 100 ms there is still only one request, so showing the first page alone does not
      // fetch page 2.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      assertEquals(1, this.server.getRequestCount());
      this.server.enqueue(page(11));
      // Position 10 brings the last visible item within three rows of 11 items, which starts page
      // 2.
      list.scrollToPosition(10);
      Idle.until(() -> list.getAdapter().getItemCount() == 21);
      assertEquals(path + 2 + suffix, this.server.takeRequest().getPath());
      assertEquals(2, this.server.getRequestCount());
   }

   @Test
   public void hashtagListPagesOnScrollUntilAnEmptyPage() throws Exception {
      RecyclerView list = this.open(QuotesMainActivity.class, "motivation", HASHTAG, "&lang=hin").findViewById(R.id.recycler_view);
      this.scrollToEndLoadsPage2(list, HASHTAG, "&lang=hin");
      this.server.enqueue(new MockResponse().setBody("[]"));
      list.scrollToPosition(20);
      // An empty third page hides the progress bar, and the count stays at 21 because nothing is
      // appended.
      Idle.until(() -> ((QuotesAdapter)list.getAdapter()).progressBar.getVisibility() == View.GONE);
      assertEquals(HASHTAG + 3 + "&lang=hin", this.server.takeRequest().getPath());
      assertEquals(21, list.getAdapter().getItemCount());
   }

   @Test
   public void emptyPageBeforeTheProgressRowIsCreatedKeepsTheList() throws Exception {
      RecyclerView list = this.open(QuotesMainActivity.class, "motivation", HASHTAG, "&lang=hin").findViewById(R.id.recycler_view);
      this.server.enqueue(new MockResponse().setBody("[]"));
      // Position 8 already triggers page 2, since 8 + 3 >= 11, yet need not bind the progress row
      // at position 10.
      list.scrollToPosition(8);
      Idle.until(() -> this.server.getRequestCount() == 2);
      assertEquals(HASHTAG + 2 + "&lang=hin", this.server.takeRequest().getPath());
      // A real sleep followed by an idle lets the empty answer land; there is no changing
      // condition for Idle.until to wait on.
      Thread.sleep(300);
      shadowOf(Looper.getMainLooper()).idle();
      // The progress row is still unbound and the rows are kept, so hiding it before its view
      // exists must neither fail nor drop items.
      assertNull(list.findViewHolderForAdapterPosition(10));
      assertEquals(11, list.getAdapter().getItemCount());
   }

   @Test
   public void trendingListPagesOnScroll() throws Exception {
      RecyclerView list = this.open(LatestQuotesMainActivity.class, "trending", TRENDING, "&supportsWebP=true&lang=hin").findViewById(R.id.recycler_view);
      this.scrollToEndLoadsPage2(list, TRENDING, "&supportsWebP=true&lang=hin");
   }

   @Test
   public void failedFirstLoadHidesSpinner() throws Exception {
      // A 500 answer sends the first-page callback into its failure branch.
      this.server.enqueue(new MockResponse().setResponseCode(500));
      LatestQuotesMainActivity screen = Robolectric.buildActivity(LatestQuotesMainActivity.class, new Intent().putExtra("query", "trending")).setup().get();
      Idle.until(() -> ShadowToast.getLatestToast() != null);
      assertEquals(View.GONE, screen.progressLayout.getVisibility());
      assertNull(screen.adapter);
   }

   @Test
   public void tappedQuoteOpensPagerAtIt() throws Exception {
      Activity opened = this.open(QuotesMainActivity.class, "hindi", HASHTAG.replace("motivation", "hindi"), "&lang=hin");
      RecyclerView list = opened.findViewById(R.id.recycler_view);
      // Tapping position 2, the third quote, must open the pager at index 2.
      list.findViewHolderForAdapterPosition(2).itemView.performClick();
      Intent next = shadowOf(opened).getNextStartedActivity();
      PagerMainActvity pager = Robolectric.buildActivity(PagerMainActvity.class, next).setup().get();
      ViewPager pages = pager.findViewById(R.id.vp);
      // The pager receives only the ten quotes, not the progress row.
      assertEquals(10, pages.getAdapter().getCount());
      assertEquals(2, pages.getCurrentItem());
      assertEquals("Quote 3", ((QuotePagerAdapter)pages.getAdapter()).list.get(pages.getCurrentItem()).text);
   }

   @Test
   public void secondBackWithinTwoSecondsExits() {
      QuotesMainActivity screen = Robolectric.buildActivity(QuotesMainActivity.class).setup().get();
      screen.onBackPressed();
      // The 2001 ms wait lets the first press's window lapse, so this press only shows the toast
      // again.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2001));
      screen.onBackPressed();
      assertEquals("Please click back again to exists!!!", ShadowToast.getTextOfLatestToast());
      assertFalse(ShadowProcess.wasKilled(Process.myPid()));
      screen.onBackPressed();
      // A third press inside the new window kills the process.
      assertTrue(ShadowProcess.wasKilled(Process.myPid()));
   }

   @Test
   public void appIsRunningWhenItsTaskIs() {
      QuotesMainActivity screen = Robolectric.buildActivity(QuotesMainActivity.class).setup().get();
      ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
      task.baseActivity = new ComponentName("other.app", "other.app.Main");
      // The only reported task starts from another package, so the check must say the app is not
      // running.
      shadowOf((ActivityManager)screen.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
      assertFalse(screen.isAppRunning(screen));
      task.baseActivity = new ComponentName(screen, QuotesMainActivity.class);
      assertTrue(screen.isAppRunning(screen));
   }
}
