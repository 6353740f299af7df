package listing;

import com.Pelvolin.Status.Dp.a.QuotesMainActivity;
import com.Pelvolin.Status.Dp.u.PreferenceManager;

/**
 * Shows an interstitial over QuotesMainActivity when run; the caller decides whether ads are on.
 */
public class QuotesAdRunnable implements Runnable {
   public final QuotesMainActivity activity;
   public QuotesAdRunnable(QuotesMainActivity activity) {
      this.activity = activity;
   }
   @Override
   public void run() {
      PreferenceManager.showAd(this.activity);
   }
}
