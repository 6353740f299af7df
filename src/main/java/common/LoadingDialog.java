/*
 * Wraps a ProgressDialog with a fixed message; callers show and dismiss it through the public
 * dialog field.
 */
package common;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * A plain progress dialog shown while the settings download.
 */
public class LoadingDialog {
   public ProgressDialog dialog;
   public LoadingDialog(Activity activity, boolean cancelable) {
      this.dialog = new ProgressDialog(activity);
      this.dialog.setMessage("Loading...");
      this.dialog.setCancelable(cancelable);
   }
}
