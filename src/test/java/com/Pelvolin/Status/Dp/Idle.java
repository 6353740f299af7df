package com.Pelvolin.Status.Dp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Lets the main looper run, in steps of 10 ms, until an answer from the test server has arrived. */
final class Idle {
   /**
    * Each step sleeps on the real clock so the network thread can answer, then advances the paused
    * main looper by the same 10 ms. After 500 steps, about 5 s, the final assertion fails the
    * test.
    */
   static void until(BooleanSupplier done) throws InterruptedException {
      for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
         Thread.sleep(10);
         shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
      }
      assertTrue(done.getAsBoolean());
   }
}
