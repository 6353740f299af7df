package com.Pelvolin.Status.Dp.a;

import androidx.appcompat.widget.SearchView;

import java.util.List;

/**
 * Holds the activity, the shared results list and the adapter given by HomeTwoActivity, all fixed
 * at construction.
 */
public class SearchQueryListener implements SearchView.OnQueryTextListener {
   public final HomeTwoActivity homeActivity;
   public final List resultsList;
   public final q0.a_2 suggestionsAdapter;
   public SearchQueryListener(HomeTwoActivity homeActivity, List resultsList, q0.a_2 suggestionsAdapter) {
      this.homeActivity = homeActivity;
      this.resultsList = resultsList;
      this.suggestionsAdapter = suggestionsAdapter;
   }
}
