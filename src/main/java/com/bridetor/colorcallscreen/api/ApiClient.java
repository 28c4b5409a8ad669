package com.bridetor.colorcallscreen.api;

import android.content.Context;
import android.util.Base64;

import com.bridetor.colorcallscreen.R;
import com.bridetor.core.ServerConfig;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * The client is built once. The url and projectId from the first createApi call are used for
     * every later call, whatever arguments are passed.
     */
    private static Retrofit retrofit = null;


    private static Retrofit createRetrofit(String url, final String projectId) {
        if (retrofit == null) {
            OkHttpClient httpClient = new OkHttpClient.Builder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            // Every request gets the projectId and JSON headers. header() replaces
                            // any existing value of the same name.
                            Request original = chain.request();

                            // Request customization: add request headers
                            Request.Builder requestBuilder = original.newBuilder()
                                    .header("projectId", projectId)
                                    .header("accept", "application/json")
                                    .header("Content-Type", "application/json");

                            Request request = requestBuilder.build();
                            return chain.proceed(request);
                        }
                    })
                    .build();

            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(httpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    // Assembles the project id header value from string resources and literal fragments
    private static String buildProjectId(Context context) {
        // The fragments are concatenated in this fixed order, and the decoded piece sits between
        // the literals.
        return context.getString(R.string.oOoo01oO0) +
                "35" +
                (decodeBase64(context.getString(R.string.oOoOo0ooo) + "WQyODdmZA", 2)) +
                "340" +
                buildSuffix() +
                "701" +
                context.getString(R.string.oOOo0OoO0);
    }

    public static CallScreenApi createApi(Context context) {
        String baseUrl = ServerConfig.getBaseUrl(context);
        return createRetrofit(baseUrl, buildProjectId(context)).create(CallScreenApi.class);
    }

    private static String buildSuffix() {
        // Always evaluates to a1c0.
        return "a1" + "c" + (0);
    }


    /**
     * Appends count '=' padding characters before decoding; count 2 adds ==. An unsupported
     * encoding falls back to an empty result. Malformed Base64 is not caught here.
     */
    private static String decodeBase64(String mysqlEnc, int count) {
        String base64String = mysqlEnc;
        for (int i = 0; i < count; i++) {
            base64String += "=";
        }
        try {
            String text = new String(Base64.decode(base64String.getBytes("UTF-8"), Base64.DEFAULT), "UTF-8");

            return text;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }
}
