package listing;

import com.Pelvolin.Status.Dp.a.PagerMainActvity;
import com.Pelvolin.Status.Dp.u.PreferenceManager;

/**
 * Shows an interstitial over PagerMainActvity when run, with no check of the ads switch.
 */
public class PagerAdRunnable implements Runnable {
   public final PagerMainActvity activity;
   public PagerAdRunnable(PagerMainActvity activity) {
      this.activity = activity;
   }
   @Override
   public void run() {
      PreferenceManager.showAd(this.activity);
   }
}
