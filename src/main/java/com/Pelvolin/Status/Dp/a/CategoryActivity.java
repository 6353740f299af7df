/*
 * Shows quote categories as a two-column grid. onCreate fills the quotes list with fixed label and
 * key pairs through CategoryListBuilder, shuffles it and hands it to CategoryAdapter. About half a
 * second later an ad runnable is scheduled if ads are enabled, and each resume is reported to
 * PreferenceManager.
 */
package com.Pelvolin.Status.Dp.a;

import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Pelvolin.Status.Dp.R;
import com.Pelvolin.Status.Dp.u.PreferenceManager;

import java.util.ArrayList;
import java.util.Collections;

import listing.CategoryAdRunnable;
import listing.CategoryAdapter;
import listing.CategoryListBuilder;

import model.Category;

public class CategoryActivity extends AppCompatActivity {
   public static final int defaultValue = 0;
   public RecyclerView recyclerView;
   /**
    * Filled once in onCreate and then shared by reference with the adapter.
    */
   public ArrayList<Category> quotes = new ArrayList();
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.category_activity_main);
      this.recyclerView = (RecyclerView)this.findViewById(R.id.rv);
      GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
      this.recyclerView.setLayoutManager(layoutManager);
      // Each call adds one label and key pair. Labels keep their trailing spaces as written. Some
      // keys repeat under different labels: "love" appears twice, and "ignore" and "family" each
      // appear in two languages, so two tiles can carry the same key.
      CategoryListBuilder.add("दर्द ", "dard", this.quotes);
      CategoryListBuilder.add("Attitude ", "attitude", this.quotes);
      CategoryListBuilder.add("Awesome ", "awesome", this.quotes);
      CategoryListBuilder.add("Life ", "life", this.quotes);
      CategoryListBuilder.add("Family ", "family", this.quotes);
      CategoryListBuilder.add("Ignore ", "ignore", this.quotes);
      CategoryListBuilder.add("People Change ", "peoplechange", this.quotes);
      CategoryListBuilder.add("Cool ", "cool", this.quotes);
      CategoryListBuilder.add("Dhoka ", "dhoka", this.quotes);
      CategoryListBuilder.add("Girly quotes ", "girlyquotes", this.quotes);
      CategoryListBuilder.add("दोस्त", "dost", this.quotes);
      CategoryListBuilder.add("प्यार ", "pyar", this.quotes);
      CategoryListBuilder.add("रोमांटिक  ", "love", this.quotes);
      CategoryListBuilder.add("लव   ", "love", this.quotes);
      CategoryListBuilder.add("गुड मॉर्निंग  ", "goodmorning", this.quotes);
      CategoryListBuilder.add("गुड नाईट  ", "goodnight", this.quotes);
      CategoryListBuilder.add("गुड इवनिंग", "goodevening", this.quotes);
      CategoryListBuilder.add("बर्थडे  ", "birhtday", this.quotes);
      CategoryListBuilder.add("मोटिवेशन ", "motivation", this.quotes);
      CategoryListBuilder.add("इग्नोर ", "ignore", this.quotes);
      CategoryListBuilder.add("फैमिली  ", "family", this.quotes);
      CategoryListBuilder.add("one  लाइन", "oneliner", this.quotes);
      CategoryListBuilder.add("Poetry", "poetry", this.quotes);
      // Shuffled before the adapter is built, so the tile order changes from launch to launch; all
      // 23 entries are kept.
      Collections.shuffle(this.quotes);
      CategoryAdapter adapter = new CategoryAdapter(this, this.quotes);
      this.recyclerView.setAdapter(adapter);
      (new Handler()).postDelayed(new Runnable() {
         @Override
         public void run() {
            if (PreferenceManager.isAdEnabled()) {
               (new Handler()).postDelayed(new CategoryAdRunnable(CategoryActivity.this), 200L);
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
