/*
 * Builds each page on demand as a centred TextView showing the quote's text. It adds that view to
 * the container and returns the view itself as the page key. destroyItem removes the same view,
 * and isViewFromObject compares by identity, which holds because key and view are one object.
 */
package listing;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

import model.Quote;

/**
 * One page per quote, showing its text. A null list has no pages.
 */
public class QuotePagerAdapter extends PagerAdapter {
   public final ArrayList<Quote> list;
   public final Context context;
   public QuotePagerAdapter(ArrayList<Quote> list, Context context) {
      this.list = list;
      this.context = context;
   }
   @Override
   public int getCount() {
      return this.list == null ? 0 : this.list.size();
   }
   @Override
   public Object instantiateItem(ViewGroup container, int position) {
      TextView page = new TextView(this.context);
      page.setGravity(Gravity.CENTER);
      // Padding here is in pixels and the text size in scaled points, as the platform setters take
      // them.
      page.setPadding(32, 32, 32, 32);
      page.setTextSize(22f);
      page.setText(this.list.get(position).text);
      container.addView(page);
      return page;
   }
   @Override
   public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView((View)object);
   }
   @Override
   public boolean isViewFromObject(View view, Object object) {
      return view == object;
   }
}
