/*
 * Handles every later page for LatestQuotesMainActivity. A non-empty array is appended to the list
 * the adapter shares, and the adapter then redraws. An empty array adds nothing and only asks the
 * adapter to hide its progress row. Failures, including non-2xx codes, are only printed, so the
 * list stays as it was.
 */
package listing;

import com.Pelvolin.Status.Dp.a.LatestQuotesMainActivity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import common.QuoteListType;

import java.util.List;

import model.Quote;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Appends the next page to LatestQuotesMainActivity's list; an empty page hides the progress row.
 */
public class LatestQuotesMoreCallback implements Callback<JsonElement> {
   public final LatestQuotesMainActivity activity;
   public LatestQuotesMoreCallback(LatestQuotesMainActivity activity) {
      this.activity = activity;
   }
   @Override
   public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
      if (!response.isSuccessful()) {
         this.onFailure(call, new Exception("HTTP " + response.code()));
         return;
      }
      List<Quote> page = (new Gson()).fromJson(response.body(), (new QuoteListType()).type);
      if (page.isEmpty()) {
         this.activity.adapter.hideHeader();
         return;
      }
      this.activity.quotes.addAll(page);
      this.activity.adapter.notifyDataSetChanged();
   }
   @Override
   public void onFailure(Call<JsonElement> call, Throwable t) {
      t.printStackTrace();
   }
}
