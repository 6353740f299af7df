/*
 * Pages a list forward from scroll events alone. loading starts true, so the first page, which is
 * already requested, is awaited. Growth in the item count ends that wait, and coming near the end
 * starts the next request. Page numbers handed out start at 2, because page 1 counts as already
 * loaded.
 */
package common;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls onLoadMore once when the list is scrolled to within a few rows of its end, and again only
 * after more items have arrived.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
   private static final int VISIBLE_THRESHOLD = 3;
   private final LinearLayoutManager layoutManager;
   private int page = 1;
   private int previousTotal = 0;
   private boolean loading = true;
   public EndlessScrollListener(LinearLayoutManager layoutManager) {
      this.layoutManager = layoutManager;
   }
   public abstract void onLoadMore(int page, int totalItems, RecyclerView view);
   @Override
   public void onScrolled(RecyclerView view, int dx, int dy) {
      int totalItems = this.layoutManager.getItemCount();
      if (this.loading && totalItems > this.previousTotal) {
         this.loading = false;
         this.previousTotal = totalItems;
      }
      // With 11 items, for example, this fires once the last visible position reaches 8, because 8
      // + 3 >= 11.
      if (!this.loading && this.layoutManager.findLastVisibleItemPosition() + VISIBLE_THRESHOLD >= totalItems) {
         this.loading = true;
         this.onLoadMore(++this.page, totalItems, view);
      }
   }
}
