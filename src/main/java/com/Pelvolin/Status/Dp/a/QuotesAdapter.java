/*
 * Binds a quote list to a RecyclerView and adds one trailing row that holds a progress bar. The
 * item count is therefore the list size plus one, and the row at index size is the "header".
 * Tapping a quote card saves three values through PreferenceManager's editor and then opens
 * PagerMainActvity, which reads them back: the card's text, the whole list as JSON, and the tapped
 * position. The activities' span lookups call isHeader, and hideHeader hides the bar of the most
 * recent progress row.
 */
package com.Pelvolin.Status.Dp.a;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.Pelvolin.Status.Dp.R;
import com.Pelvolin.Status.Dp.u.PreferenceManager;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;

import model.Quote;

@Keep
public class QuotesAdapter extends RecyclerView.Adapter {
   /**
    * Kept by reference exactly as passed in; the adapter reads it but never adds to it or removes
    * from it.
    */
   private ArrayList<Quote> arrayList;
   public Context context;
   /**
    * getItemViewType returns one of these two values, and onCreateViewHolder inflates the layout
    * that matches.
    */
   private final int VIEW_ITEM = 1;
   private final int VIEW_PROG = 0;
   /**
    * The progress bar of the last progress row that this adapter created.
    */
   public ProgressBar progressBar;
   public QuotesAdapter(Context context, ArrayList<Quote> arrayList) {
      this.arrayList = arrayList;
      this.context = context;
   }
   @Override
   public int getItemCount() {
      // One more than the data. With 3 quotes the count is 4: rows 0 to 2 are quotes and row 3 is
      // the progress row. An empty list still has the progress row.
      return this.arrayList.size() + 1;
   }
   @Override
   public long getItemId(int position) {
      // Ids are the positions themselves, so a row's id changes whenever it moves.
      return position;
   }
   @Override
   public int getItemViewType(int position) {
      // The byte holds 0 or 1 and is widened to int on return.
      byte viewType;
      if (this.isHeader(position)) {
         viewType = VIEW_PROG;
      } else {
         viewType = VIEW_ITEM;
      }

      return viewType;
   }
   /**
    * Does nothing while no progress row has been created yet.
    */
   public void hideHeader() {
      if (this.progressBar != null) {
         this.progressBar.setVisibility(View.GONE);
      }
   }
   public boolean isHeader(int position) {
      boolean isHeader;
      // Example with size 3: isHeader(3) is true, and isHeader(0) through isHeader(2) are false.
      if (position == this.arrayList.size()) {
         isHeader = true;
      } else {
         isHeader = false;
      }

      return isHeader;
   }
   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
      // Quote rows get their text and a click listener; the progress row needs no data.
      if (holder instanceof QuotesAdapter.QuoteViewHolder) {
         final Quote quote = this.arrayList.get(position);
         final String text = quote.text;
         QuotesAdapter.QuoteViewHolder quoteHolder = (QuotesAdapter.QuoteViewHolder)holder;
         quoteHolder.quoteText.setText(text);
         quoteHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               Log.d("detect", new StringBuilder("onClick: ").append(text).toString());
               // Each commit writes synchronously before the next step. "imagepath" receives the
               // tapped quote's text.
               PreferenceManager.editor.putString("imagepath", quote.text).commit();
               ArrayList list = QuotesAdapter.this.arrayList;
               Gson gson = new Gson();
               String json;
               // A null list is written as the JSON literal null. Otherwise Gson serialises the
               // list using its runtime class.
               if (list == null) {
                  JsonNull jsonNull = JsonNull.INSTANCE;
                  StringWriter writer = new StringWriter();

                  try {
                     gson.toJson(jsonNull, gson.newJsonWriter(writer));
                  } catch (IOException e) {
                     throw new JsonIOException(e);
                  }

                  json = writer.toString();
               } else {
                  Class listClass = list.getClass();
                  StringWriter writer = new StringWriter();
                  try {
                      gson.toJson(list, listClass, gson.newJsonWriter(writer));
                  } catch (IOException e) {
                      throw new JsonIOException(e);
                  }

                  json = writer.toString();
               }

               // PagerMainActvity reads "my" as its list and "loopcount" as its start page, so
               // both are committed before startActivity. position is the value captured when this
               // row was bound.
               PreferenceManager.editor.putString("my", json).commit();
               PreferenceManager.editor.putInt("loopcount", position).commit();
               Intent intent = new Intent(QuotesAdapter.this.context, PagerMainActvity.class);
               QuotesAdapter.this.context.startActivity(intent);
            }
         });
      } else if (this.getItemCount() == 1) {
         this.progressBar.setVisibility(View.GONE);
      }

   }
   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      RecyclerView.ViewHolder holder;
      // Any type other than a quote card is the progress row.
      if (viewType == VIEW_ITEM) {
         View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.quotes_item, parent, false);
         holder = new QuotesAdapter.QuoteViewHolder(itemView);
      } else {
         View progressView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_progressbar, parent, false);
         holder = new QuotesAdapter.ProgressViewHolder(progressView);
      }

      return holder;
   }
   public class QuoteViewHolder extends RecyclerView.ViewHolder {
      public CardView cardView;
      public TextView quoteText;
      public QuoteViewHolder(View itemView) {
         super(itemView);
         this.cardView = (CardView)itemView.findViewById(R.id.cv_text);
         this.quoteText = (TextView)itemView.findViewById(R.id.tv_quote);
      }
   }
   /**
    * Building a ProgressViewHolder stores its bar in the adapter's progressBar, replacing any bar
    * stored earlier.
    */
   public class ProgressViewHolder extends RecyclerView.ViewHolder {
      public ProgressViewHolder(View itemView) {
         super(itemView);
         QuotesAdapter.this.progressBar = (ProgressBar)itemView.findViewById(R.id.pb);
      }
   }
}
