package listing;

import com.Pelvolin.Status.Dp.a.LatestQuotesMainActivity;
import com.Pelvolin.Status.Dp.u.PreferenceManager;

/**
 * Runs an interstitial over LatestQuotesMainActivity when executed, whatever the stored ads switch
 * says.
 */
public class LatestQuotesAdRunnable implements Runnable {
   public final LatestQuotesMainActivity activity;
   public LatestQuotesAdRunnable(LatestQuotesMainActivity activity) {
      this.activity = activity;
   }
   @Override
   public void run() {
      PreferenceManager.showAd(this.activity);
   }
}
