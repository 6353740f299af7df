/*
 * Killing its own process id stops every activity and thread of the app at once, with no lifecycle
 * callbacks run.
 */
package com.Pelvolin.Status.Dp.a;

import android.os.Process;

public class ExitHelper {
   /**
    * Ends the app's process.
    */
   public static void exit() {
      Process.killProcess(Process.myPid());
   }
}
