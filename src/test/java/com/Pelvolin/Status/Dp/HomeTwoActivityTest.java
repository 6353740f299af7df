/*
 * Robolectric tests of the home screen and the category grid. Each button, search submission and
 * tile must start the expected activity with the expected query extra. An ad must follow a button
 * only when ADS is on, and exactly 200 ms after the tap. Each getNextStartedActivity call consumes
 * one queued intent, so every action is read back exactly once.
 */
package com.Pelvolin.Status.Dp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.Pelvolin.Status.Dp.a.CategoryActivity;
import com.Pelvolin.Status.Dp.a.HomeTwoActivity;
import com.Pelvolin.Status.Dp.a.LatestQuotesMainActivity;
import com.Pelvolin.Status.Dp.a.QuotesMainActivity;
import com.Pelvolin.Status.Dp.u.PreferenceManager;
import com.startapp.sdk.adsbase.StartAppAd;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTwoActivityTest {
   /**
    * Compares the component's class name; a null query asserts that the extra is absent.
    */
   private static void assertOpened(Intent intent, Class<?> screen, String query) {
      assertEquals(screen.getName(), intent.getComponent().getClassName());
      assertEquals(query, intent.getStringExtra("query"));
   }

   /**
    * Depth-first walk that returns the first SearchView in the tree, or null if there is none, so
    * the view is found by type rather than by id.
    */
   private static SearchView findSearchView(View view) {
      if (view instanceof SearchView) {
         return (SearchView)view;
      }
      if (view instanceof ViewGroup) {
         for (int i = 0; i < ((ViewGroup)view).getChildCount(); i++) {
            SearchView found = findSearchView(((ViewGroup)view).getChildAt(i));
            if (found != null) {
               return found;
            }
         }
      }
      return null;
   }

   @Test
   public void buttonsOpenTheirScreens() {
      HomeTwoActivity home = Robolectric.setupActivity(HomeTwoActivity.class);
      home.findViewById(R.id.category).performClick();
      // A category opens with no query extra at all.
      assertOpened(shadowOf(home).getNextStartedActivity(), CategoryActivity.class, null);
      home.findViewById(R.id.latest).performClick();
      // The button ids differ from the screens they open: latest opens the motivation hashtag
      // list, popular the trending list and recent the hindi list.
      assertOpened(shadowOf(home).getNextStartedActivity(), QuotesMainActivity.class, "motivation");
      home.findViewById(R.id.popular).performClick();
      assertOpened(shadowOf(home).getNextStartedActivity(), LatestQuotesMainActivity.class, "trending");
      home.findViewById(R.id.recent).performClick();
      assertOpened(shadowOf(home).getNextStartedActivity(), QuotesMainActivity.class, "hindi");
   }

   @Test
   public void buttonIsFollowedByAnAdOnlyWhenAdsAreOn() {
      HomeTwoActivity home = Robolectric.setupActivity(HomeTwoActivity.class);
      int shown = StartAppAd.shownCount;
      home.findViewById(R.id.latest).performClick();
      // With ADS never stored it reads false, so no ad follows even after the full 200 ms.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
      assertEquals(shown, StartAppAd.shownCount);
      PreferenceManager.editor.putBoolean("ADS", true).commit();
      home.findViewById(R.id.latest).performClick();
      // Waiting 199 ms and then 1 more pins the delay to exactly 200 ms: no ad at 199, one at 200.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(199));
      assertEquals(shown, StartAppAd.shownCount);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
      assertEquals(shown + 1, StartAppAd.shownCount);
   }

   @Test
   public void submittedQueryOpensItsListAndIsSuggestedLater() {
      HomeTwoActivity home = Robolectric.setupActivity(HomeTwoActivity.class);
      shadowOf(Looper.getMainLooper()).idle();
      SearchView search = findSearchView(home.getWindow().getDecorView());
      // Submitting an empty query must start nothing.
      search.setQuery("", true);
      assertNull(shadowOf(home).getNextStartedActivity());
      search.setQuery("motivation", true);
      assertOpened(shadowOf(home).getNextStartedActivity(), QuotesMainActivity.class, "motivation");
      search.setQuery("love", true);
      // Drains the intent from "love", so the final assertion sees only the intent from the
      // suggestion.
      shadowOf(home).getNextStartedActivity();
      // "tiv" is typed without submitting; of the past queries only "motivation" contains it, so
      // exactly one suggestion is expected.
      search.setQuery("tiv", false);
      Cursor suggestions = search.getSuggestionsAdapter().getCursor();
      assertEquals(1, suggestions.getCount());
      suggestions.moveToFirst();
      assertEquals("motivation", suggestions.getString(suggestions.getColumnIndex("suggest_text_1")));
      AutoCompleteTextView text = search.findViewById(R.id.search_src_text);
      // Taps the first suggestion row with null views, so the listener may use only the position.
      text.getOnItemClickListener().onItemClick(null, null, 0, 0);
      assertOpened(shadowOf(home).getNextStartedActivity(), QuotesMainActivity.class, "motivation");
   }

   @Test
   public void categoryTileOpensItsKey() {
      CategoryActivity grid = Robolectric.setupActivity(CategoryActivity.class);
      RecyclerView tiles = grid.findViewById(R.id.rv);
      assertEquals(23, tiles.getAdapter().getItemCount());
      // Position 1 must already be laid out, or findViewHolderForAdapterPosition returns null.
      TextView tile = (TextView)tiles.findViewHolderForAdapterPosition(1).itemView;
      assertEquals(grid.quotes.get(1).label, tile.getText().toString());
      tile.performClick();
      assertOpened(shadowOf(grid).getNextStartedActivity(), QuotesMainActivity.class, grid.quotes.get(1).key);
   }
}
