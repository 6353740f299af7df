/*
 * Builds the Retrofit service, whose only method fetches a relative or absolute URL as a raw JSON
 * tree that each callback parses itself. An optional interceptor moves every request to another
 * scheme, host and port. The callback executor posts each result to the main looper, so callbacks
 * may touch views directly. Every call to getService builds a new client and service, and the
 * property is read at that moment.
 */
package common;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * The one Retrofit service of the app. Answers are parsed as JSON and handed to the callbacks on the
 * main thread. When the system property api.server is set (for example http://127.0.0.1:8089),
 * every request keeps its path and query and goes to that server instead.
 */
public class ApiClient {
   public interface Service {
      @GET
      Call<JsonElement> getJson(@Url String url);
   }
   public static Service getService() {
      OkHttpClient.Builder client = new OkHttpClient.Builder();
      final String server = System.getProperty("api.server");
      if (server != null) {
         client.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
               HttpUrl base = HttpUrl.get(server);
               Request request = chain.request();
               // Only the scheme, host and port are replaced, so for example /x?page=2 keeps its
               // path and query on the new server.
               HttpUrl url = request.url().newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
               return chain.proceed(request.newBuilder().url(url).build());
            }
         });
      }
      final Handler handler = new Handler(Looper.getMainLooper());
      // Relative URLs given to getJson resolve against this base; absolute ones replace it
      // entirely.
      return (new Retrofit.Builder()).baseUrl("https://www.yourquote.in/").client(client.build()).callbackExecutor(new Executor() {
         @Override
         public void execute(Runnable runnable) {
            handler.post(runnable);
         }
      }).addConverterFactory(GsonConverterFactory.create()).build().create(Service.class);
   }
}
