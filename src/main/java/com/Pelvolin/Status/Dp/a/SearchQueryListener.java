/*
 * Links HomeTwoActivity's SearchView to a list of submitted queries that the activity shares with
 * this listener. As the user types, matching queries become rows of a fresh suggestion cursor;
 * submitting a query opens QuotesMainActivity with it.
 */
package com.Pelvolin.Status.Dp.a;

import android.content.Intent;
import android.database.MatrixCursor;

import androidx.appcompat.widget.SearchView;
import androidx.cursoradapter.widget.CursorAdapter;

import java.util.List;

public class SearchQueryListener implements SearchView.OnQueryTextListener {
   public final HomeTwoActivity homeActivity;
   public final List resultsList;
   public final CursorAdapter suggestionsAdapter;
   public SearchQueryListener(HomeTwoActivity homeActivity, List resultsList, CursorAdapter suggestionsAdapter) {
      this.homeActivity = homeActivity;
      this.resultsList = resultsList;
      this.suggestionsAdapter = suggestionsAdapter;
   }
   /**
    * Keeps a new query for the suggestions and opens its hashtag list. SearchView submits no empty
    * query.
    */
   @Override
   public boolean onQueryTextSubmit(String query) {
      // Duplicates are skipped, so each query is kept once, in the order it was first submitted.
      if (!this.resultsList.contains(query)) {
         this.resultsList.add(query);
      }
      this.homeActivity.startActivity((new Intent(this.homeActivity, QuotesMainActivity.class)).putExtra("query", query));
      return true;
   }
   /**
    * Offers the kept queries that contain the typed text.
    */
   @Override
   public boolean onQueryTextChange(String newText) {
      // These column names match what HomeTwoActivity's adapter shows ("suggest_text_1") and what
      // its tap handler reads (index 1). CursorAdapter requires the "_id" column.
      MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "suggest_text_1"});
      for (int i = 0; i < this.resultsList.size(); i++) {
         String kept = (String)this.resultsList.get(i);
         // Case-sensitive substring match, so empty text matches every kept query. The row id is
         // the query's index in the list.
         if (kept.contains(newText)) {
            cursor.addRow(new Object[]{i, kept});
         }
      }
      // changeCursor also closes the previous cursor.
      this.suggestionsAdapter.changeCursor(cursor);
      return true;
   }
}
