/*
 * Home screen with four button handlers (category, latest, popular, recent). Each handler opens
 * either the category grid or a quote list with a fixed query, then checks for an ad. The options
 * menu connects a SearchView to a SimpleCursorAdapter and to a SearchQueryListener. That listener
 * keeps submitted queries in a list and builds the suggestion cursor that the tap handler here
 * reads.
 */
package com.Pelvolin.Status.Dp.a;

import android.app.SearchManager;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.cursoradapter.widget.SimpleCursorAdapter;

import com.Pelvolin.Status.Dp.R;
import com.Pelvolin.Status.Dp.u.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

public class HomeTwoActivity extends AppCompatActivity {
   /**
    * Checks the ad setting once, now. If ads are enabled, PreferenceManager.showAd runs 200 ms
    * later against this activity.
    */
   public final void showAdIfEnabled() {
      if (PreferenceManager.isAdEnabled()) {
         (new Handler()).postDelayed(new Runnable() {
            @Override
            public void run() {
               PreferenceManager.showAd(HomeTwoActivity.this);
            }
         }, 200L);
         return;
      }
   }
   /**
    * Starts the target activity first, then schedules the ad.
    */
   public void category(View view) {
      this.startActivity(new Intent(this, CategoryActivity.class));
      this.showAdIfEnabled();
   }
   public void latest(View view) {
      // latest and recent both open QuotesMainActivity, with "motivation" and "hindi"; popular
      // opens LatestQuotesMainActivity with "trending".
      this.startActivity((new Intent(this, QuotesMainActivity.class)).putExtra("query", "motivation"));
      this.showAdIfEnabled();
   }
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.home_activity);
   }
   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      this.getMenuInflater().inflate(R.menu.homemenu, menu);
      SearchManager searchManager = (SearchManager)this.getSystemService(SEARCH_SERVICE);
      SearchView searchView = (SearchView)menu.findItem(R.id.search).getActionView();
      searchView.setSearchableInfo(searchManager.getSearchableInfo(this.getComponentName()));
      // Starts with no cursor; SearchQueryListener supplies a new one on every text change. The
      // column "suggest_text_1" is shown in text1 of the search_itemm row.
      SimpleCursorAdapter suggestionsAdapter = new SimpleCursorAdapter(this, R.layout.search_itemm, null, new String[]{"suggest_text_1"}, new int[]{android.R.id.text1}, 0);
      // A new empty list each time the menu is built, held only in memory, so suggestions start
      // empty whenever the menu is recreated.
      List suggestions = new ArrayList();
      searchView.setSuggestionsAdapter(suggestionsAdapter);
      searchView.setOnSuggestionListener(new SearchView.OnSuggestionListener() {
         @Override
         public boolean onSuggestionSelect(int position) {
            // Returning false leaves selection to SearchView's default handling.
            return false;
         }
         @Override
         public boolean onSuggestionClick(int position) {
            // A tapped suggestion is submitted like a typed query.
            Cursor cursor = suggestionsAdapter.getCursor();
            // Index 1 is "suggest_text_1" in the cursor that SearchQueryListener builds, and index
            // 0 is "_id". Passing true submits the query, which runs onQueryTextSubmit.
            cursor.moveToPosition(position);
            searchView.setQuery(cursor.getString(1), true);
            return true;
         }
      });
      searchView.setOnQueryTextListener(new SearchQueryListener(this, suggestions, suggestionsAdapter));
      return super.onCreateOptionsMenu(menu);
   }
   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      return super.onOptionsItemSelected(item);
   }
   @Override
   public void onResume() {
      super.onResume();
      PreferenceManager.onActivityResumed(this);
   }
   public void popular(View view) {
      this.startActivity((new Intent(this, LatestQuotesMainActivity.class)).putExtra("query", "trending"));
      this.showAdIfEnabled();
   }
   public void recent(View view) {
      this.startActivity((new Intent(this, QuotesMainActivity.class)).putExtra("query", "hindi"));
      this.showAdIfEnabled();
   }
}
