/*
 * Handles the settings download for SplashActivity. Every top-level field of the JSON object is
 * written through PreferenceManager's shared editor, booleans as booleans and all other primitives
 * as strings. The values are committed before anything else happens. Then the dialog is dismissed,
 * HomeTwoActivity starts, SplashActivity may show an ad if the newly stored switch allows it, and
 * the splash finishes.
 */
package splash;

import android.content.Intent;
import android.widget.Toast;

import com.Pelvolin.Status.Dp.SplashActivity;
import com.Pelvolin.Status.Dp.a.HomeTwoActivity;
import com.Pelvolin.Status.Dp.u.PreferenceManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import common.LoadingDialog;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Stores each value of the downloaded settings under its own key, then leaves the splash for Home.
 * On a failure the splash stays and its button can be pressed again.
 */
public class SplashDownloadCallback implements Callback<JsonElement> {
   public final SplashActivity activity;
   public final LoadingDialog loadingDialog;
   public SplashDownloadCallback(SplashActivity activity, LoadingDialog loadingDialog) {
      this.activity = activity;
      this.loadingDialog = loadingDialog;
   }
   @Override
   public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
      if (!response.isSuccessful()) {
         this.onFailure(call, new Exception("HTTP " + response.code()));
         return;
      }
      for (Map.Entry<String, JsonElement> entry : response.body().getAsJsonObject().entrySet()) {
         // Only primitives are handled: a nested object or array makes getAsJsonPrimitive throw,
         // and the commit below is never reached.
         JsonPrimitive value = entry.getValue().getAsJsonPrimitive();
         if (value.isBoolean()) {
            PreferenceManager.editor.putBoolean(entry.getKey(), value.getAsBoolean());
         } else {
            // Numbers are stored as strings too, so a value of 5 must be read back with getString
            // as "5".
            PreferenceManager.editor.putString(entry.getKey(), value.getAsString());
         }
      }
      // commit writes before it returns, so Home and the ad check already read the new values.
      PreferenceManager.editor.commit();
      this.loadingDialog.dialog.dismiss();
      this.activity.startActivity(new Intent(this.activity, HomeTwoActivity.class));
      SplashActivity.showAdIfEnabled(this.activity);
      this.activity.finish();
   }
   @Override
   public void onFailure(Call<JsonElement> call, Throwable t) {
      this.loadingDialog.dialog.dismiss();
      Toast.makeText(this.activity, "Download failed, please try again", Toast.LENGTH_LONG).show();
   }
}
