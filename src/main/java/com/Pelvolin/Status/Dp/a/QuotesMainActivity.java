/*
 * Lists the latest quotes for the hashtag in the "query" extra, one per row, and loads further
 * pages as the user scrolls. onCreate makes sure the fav table exists, sets up a single-column
 * grid and enqueues page 1 with QuotesCallback. Each load-more increments page and enqueues the
 * next page with QuotesMoreCallback. Both callbacks get this activity and can reach its public
 * fields, such as quotes, adapter, page and the two layouts. The user must press back twice within
 * two seconds to exit.
 */
package com.Pelvolin.Status.Dp.a;

import android.app.ActivityManager;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Pelvolin.Status.Dp.R;
import com.Pelvolin.Status.Dp.u.PreferenceManager;

import common.ApiClient;
import common.EndlessScrollListener;

import java.util.ArrayList;
import java.util.Objects;

import listing.QuotesAdRunnable;
import listing.QuotesCallback;
import listing.QuotesMoreCallback;

import model.Quote;

public class QuotesMainActivity extends AppCompatActivity {
   public RecyclerView recyclerView;
   public QuotesAdapter adapter;
   public RelativeLayout progressLayout;
   public RelativeLayout contentLayout;
   public String token = "798637f";
   public String status = "active";
   public String requestedWith = "XMLHttpRequest";
   /**
    * Set by the first back press and cleared 2000 ms later by a posted runnable.
    */
   public boolean exitPending;
   /**
    * Last page requested. onCreate requests page 1, so load-more starts at 2.
    */
   public int page;
   public ArrayList<Quote> quotes;
   /**
    * The hashtag to list. It is URL-encoded each time it is put into a request.
    */
   public String query;
   public QuotesMainActivity() {
      this.exitPending = false;
      this.page = 1;
      this.query = "";
      this.quotes = new ArrayList();
   }
   /**
    * Posts QuotesAdRunnable 200 ms later only when ads are enabled. A null activity throws
    * NullPointerException first.
    */
   public static void showAdIfEnabled(QuotesMainActivity activity) {
      Objects.requireNonNull(activity);
      if (PreferenceManager.isAdEnabled()) {
         (new Handler()).postDelayed(new QuotesAdRunnable(activity), 200L);
         return;
      }
   }
   @Override
   public void onBackPressed() {
      // Example: the first press sets the flag and shows the toast. A second press within 2000 ms
      // calls ExitHelper.exit(). A press after the reset starts the cycle over.
      if (this.exitPending) {
         ExitHelper.exit();
      } else {
         this.exitPending = true;
         Toast.makeText(this, "Please click back again to exists!!!", Toast.LENGTH_LONG).show();
         (new Handler()).postDelayed(new Runnable() {
            @Override
            public void run() {
               QuotesMainActivity.this.exitPending = false;
            }
         }, 2000L);
      }

   }
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.quotes_main_activity);
      Bundle extras = this.getIntent().getExtras();
      if (extras != null) {
         // query stays "" when the intent has no "query".
         this.query = extras.getString("query", this.query);
      }

      // "if not exists" makes this a no-op after the first run.
      SQLiteDatabase database = this.openOrCreateDatabase("fav.db", MODE_PRIVATE, null);
      database.execSQL("create table if not exists fav(id integer primary key autoincrement," + "url text)");
      database.close();
      this.progressLayout = (RelativeLayout)this.findViewById(R.id.rl1);
      this.contentLayout = (RelativeLayout)this.findViewById(R.id.rl2);
      this.recyclerView = (RecyclerView)this.findViewById(R.id.recycler_view);
      this.recyclerView.setNestedScrollingEnabled(false);
      this.recyclerView.setHasFixedSize(true);
      // With a span count of 1 the layout is a single column, so every row spans the full width
      // whatever the lookup returns.
      final GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
      layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
         @Override
         public int getSpanSize(int position) {
            // This reads this.adapter, so the adapter must be assigned before the layout asks for
            // span sizes. Quote rows take one span; the progress row returns the span count.
            boolean isHeader = QuotesMainActivity.this.adapter.isHeader(position);
            int spanSize = layoutManager.getSpanCount();
            if (!isHeader) {
               spanSize = 1;
            }

            return spanSize;
         }
      });
      this.recyclerView.setLayoutManager(layoutManager);
      this.recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
         @Override
         public void onLoadMore(int pageNumber, int totalItems, RecyclerView view) {
            // Incremented before the URL is built, so the first load-more fetches page 2. The
            // listener's pageNumber argument is ignored.
            ++QuotesMainActivity.this.page;
            // Uri.encode escapes the hashtag: a space becomes %20, and Devanagari text is
            // percent-encoded as UTF-8 bytes. This keeps queries typed in search or sent from the
            // home screen intact in the URL.
            String url = new StringBuilder("https://www.yourquote.in/yourquote-web-cache/web/basic?hashtag=").append(Uri.encode(QuotesMainActivity.this.query)).append("&sort=latest&page=").append(QuotesMainActivity.this.page).append("&lang=hin").toString();

            try {
               // Any exception thrown while building or enqueuing the call is printed, and the
               // scroll continues.
               ApiClient.getService().getJson(url).enqueue(new QuotesMoreCallback(QuotesMainActivity.this));
            } catch (Exception e) {
               e.printStackTrace();
               return;
            }
         }
      });
      // Same URL shape as the load-more request, built for page 1; the empty string adds nothing.
      String url = "https://www.yourquote.in/yourquote-web-cache/web/basic?hashtag=" + Uri.encode(this.query) + "&sort=latest" + "&page=" + this.page + "" + "&lang=hin";
      // Only the first request shows the progress layout; later pages leave it as it is.
      this.progressLayout.setVisibility(View.VISIBLE);
      ApiClient.getService().getJson(url).enqueue(new QuotesCallback(this));
   }
   @Override
   public void onResume() {
      super.onResume();
      PreferenceManager.onActivityResumed(this);
   }
   /**
    * True if any running task's base activity belongs to this package, comparing names
    * case-insensitively. getRunningTasks is deprecated and on newer Android versions lists only
    * the caller's own tasks.
    */
   public boolean isAppRunning(Context context) {
      for (ActivityManager.RunningTaskInfo info : ((ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(Integer.MAX_VALUE)) {
         if (context.getPackageName().equalsIgnoreCase(info.baseActivity.getPackageName())) {
            return true;
         }
      }
      return false;
   }
}
