/*
 * Binds Category entries to text tiles inflated from category_item, whose root must be a TextView
 * because the holder casts it. Each bind installs a new click listener that captures that
 * position's category. A tap starts QuotesMainActivity with the category's key as the "query"
 * extra. The list reference is kept rather than copied, so callers that change it must notify the
 * adapter.
 */
package listing;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Pelvolin.Status.Dp.R;
import com.Pelvolin.Status.Dp.a.QuotesMainActivity;

import java.util.List;

import model.Category;

/**
 * One tile per category showing its label; a tap opens the quotes of its key.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.TileHolder> {
   public final Context context;
   public final List<Category> list;
   public CategoryAdapter(Context context, List<Category> list) {
      this.context = context;
      this.list = list;
   }
   @Override
   public int getItemCount() {
      return this.list.size();
   }
   @Override
   public TileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new TileHolder((TextView)LayoutInflater.from(parent.getContext()).inflate(R.layout.category_item, parent, false));
   }
   @Override
   public void onBindViewHolder(TileHolder holder, int position) {
      // Final so the listener can capture it; rebinding a reused holder replaces the listener, so
      // a tap always follows the current row.
      final Category category = this.list.get(position);
      holder.label.setText(category.label);
      holder.label.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            CategoryAdapter.this.context.startActivity((new Intent(CategoryAdapter.this.context, QuotesMainActivity.class)).putExtra("query", category.key));
         }
      });
   }
   public static class TileHolder extends RecyclerView.ViewHolder {
      public final TextView label;
      public TileHolder(TextView label) {
         super(label);
         this.label = label;
      }
   }
}
