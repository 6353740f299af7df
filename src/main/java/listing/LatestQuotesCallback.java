/*
 * Handles the first page request of LatestQuotesMainActivity on the main thread. The JSON array is
 * parsed into quotes, appended to the activity's list, and wrapped in a new adapter that is
 * attached to the list. The progress layout is then swapped for the content. On failure the
 * adapter stays null and the content stays hidden.
 */
package listing;

import android.view.View;
import android.widget.Toast;

import com.Pelvolin.Status.Dp.a.LatestQuotesMainActivity;
import com.Pelvolin.Status.Dp.a.QuotesAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import common.QuoteListType;

import java.util.List;

import model.Quote;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the first page of LatestQuotesMainActivity's list.
 */
public class LatestQuotesCallback implements Callback<JsonElement> {
   public final LatestQuotesMainActivity activity;
   public LatestQuotesCallback(LatestQuotesMainActivity activity) {
      this.activity = activity;
   }
   @Override
   public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
      if (!response.isSuccessful()) {
         // Routing a bad status here gives both failure paths the same screen state; a 500 answer,
         // for example, hides the spinner and shows the toast.
         this.onFailure(call, new Exception("HTTP " + response.code()));
         return;
      }
      List<Quote> page = (new Gson()).fromJson(response.body(), (new QuoteListType()).type);
      // Appended, not replaced, so the adapter and the paging callback share this one list.
      this.activity.quotes.addAll(page);
      // Assigned before it is set on the list, as the span size lookup reads activity.adapter.
      this.activity.adapter = new QuotesAdapter(this.activity, this.activity.quotes);
      this.activity.recyclerView.setAdapter(this.activity.adapter);
      this.activity.progressLayout.setVisibility(View.GONE);
      this.activity.contentLayout.setVisibility(View.VISIBLE);
   }
   @Override
   public void onFailure(Call<JsonElement> call, Throwable t) {
      this.activity.progressLayout.setVisibility(View.GONE);
      Toast.makeText(this.activity, "Could not load quotes", Toast.LENGTH_LONG).show();
   }
}
