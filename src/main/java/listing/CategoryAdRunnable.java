/*
 * Shows an interstitial over CategoryActivity when run; it does not check the ads switch itself.
 */
package listing;

import com.Pelvolin.Status.Dp.a.CategoryActivity;
import com.Pelvolin.Status.Dp.u.PreferenceManager;

public class CategoryAdRunnable implements Runnable {
   public final CategoryActivity activity;
   public CategoryAdRunnable(CategoryActivity activity) {
      this.activity = activity;
   }
   @Override
   public void run() {
      PreferenceManager.showAd(this.activity);
   }
}
