/*
 * Shows a quote list in a ViewPager. QuotesAdapter stored the list as JSON under "my", and the
 * pager opens at the position stored under "loopcount". The JSON is parsed with Gson into the type
 * from QuoteListType, following the same steps as Gson's fromJson: the read is lenient, empty
 * input gives null, and anything left after the value is an error. About 300 ms after creation,
 * the activity either calls PreferenceManager.showAd directly or posts PagerAdRunnable, depending
 * on isAdEnabled.
 */
package com.Pelvolin.Status.Dp.a;

import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.Pelvolin.Status.Dp.R;
import com.Pelvolin.Status.Dp.u.PreferenceManager;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import common.QuoteListType;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.ArrayList;

import listing.PagerAdRunnable;
import listing.QuotePagerAdapter;

public class PagerMainActvity extends AppCompatActivity {
   public static final int defaultValue = 0;
   public ViewPager viewPager;
   public PagerMainActvity() {
      new ArrayList<>();
   }
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.pager_activity_main);
      this.viewPager = (ViewPager)this.findViewById(R.id.vp);
      Gson gson = new Gson();
      String json = PreferenceManager.preferences.getString("my", "");
      Type listType = (new QuoteListType()).type;
      Object result = null;
      if (json != null) {
         StringReader stringReader = new StringReader(json);
         JsonReader reader = new JsonReader(stringReader);
         reader.setLenient(false);
         boolean isEmpty = true;
         // Lenient only while reading; the finally block restores strict mode before the check for
         // leftover input.
         reader.setLenient(true);
         try {
            // peek forces the first token. For empty input, for example when nothing was stored
            // and the default "" is read, it throws EOFException while isEmpty is still true, so
            // result stays null instead of raising an error.
            reader.peek();
            isEmpty = false;
            result = gson.getAdapter(TypeToken.get(listType)).read(reader);
         } catch (EOFException e) {
            // an empty document yields null; a truncated one is a syntax error
            if (!isEmpty) {
               throw new JsonSyntaxException(e);
            }
         } catch (IllegalStateException e) {
            throw new JsonSyntaxException(e);
         } catch (IOException e) {
            throw new JsonSyntaxException(e);
         } finally {
            reader.setLenient(false);
         }

         // The check for leftover input runs only when a value was read. Any token after the list
         // raises JsonIOException, and malformed trailing text raises JsonSyntaxException.
         if (result != null) {
            try {
               if (reader.peek() != JsonToken.END_DOCUMENT) {
                  throw new JsonIOException("JSON document was not fully consumed.");
               }
            } catch (MalformedJsonException e) {
               throw new JsonSyntaxException(e);
            } catch (IOException e) {
               throw new JsonIOException(e);
            }
         }
      }

      // Unchecked cast to whatever list Gson built for QuoteListType's type.
      ArrayList quotes = (ArrayList)result;
      QuotePagerAdapter pagerAdapter = new QuotePagerAdapter(quotes, this);
      this.viewPager.setAdapter(pagerAdapter);
      // Starts at the row the user tapped in QuotesAdapter, which writes "loopcount" just before
      // it starts this activity; the default is 0.
      this.viewPager.setCurrentItem(PreferenceManager.preferences.getInt("loopcount", 0));
      (new Handler()).postDelayed(new Runnable() {
         @Override
         public void run() {
            if (!PreferenceManager.isAdEnabled()) {
               PreferenceManager.showAd(PagerMainActvity.this);
            } else {
               (new Handler()).postDelayed(new PagerAdRunnable(PagerMainActvity.this), 200L);
            }
         }
      }, 300L);
   }
   @Override
   public void onResume() {
      super.onResume();
      PreferenceManager.onActivityResumed(this);
   }
}
