package splash;

import com.Pelvolin.Status.Dp.SplashActivity;
import com.Pelvolin.Status.Dp.u.PreferenceManager;

/**
 * Shows an interstitial over SplashActivity when run; it reads no preference itself.
 */
public class SplashAdRunnable implements Runnable {
   public final SplashActivity activity;
   public SplashAdRunnable(SplashActivity activity) {
      this.activity = activity;
   }
   @Override
   public void run() {
      PreferenceManager.showAd(this.activity);
   }
}
