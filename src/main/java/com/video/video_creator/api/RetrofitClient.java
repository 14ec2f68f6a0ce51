/*
 * Builds one shared Retrofit instance on the first call and returns that same instance on later
 * calls. Each request made through it passes an OkHttp interceptor that sets the Authorization and
 * JSON content-type headers, and request and response bodies are converted with Gson.
 */
package com.video.video_creator.api;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitClient {

    /**
     * This is read only when the instance is first built, so changing it later does not affect the
     * cached Retrofit. Retrofit accepts it only because it ends in '/'.
     */
    public static String baseUrl = "https://youtube.com/cvbgjdfjdj/";
    private static Retrofit retrofit;

    public static Retrofit getRetrofit() {

        if (retrofit == null) {

            //OkHttp Client With Interceptor
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            Interceptor interceptor;
            interceptor = new Interceptor() {
                @Override
                public Response intercept(Interceptor.Chain chain) throws IOException {
                    return chain.proceed(chain.request().newBuilder().header("Authorization", "YOUR_AUTHORIZATION_KEY").header("content-type", "application/json").build());
                }
            };
            clientBuilder.addInterceptor(interceptor);

            Gson gson = new Gson();
            retrofit = new Retrofit.Builder().baseUrl(baseUrl).client(clientBuilder.connectTimeout(100L, TimeUnit.SECONDS).readTimeout(100L, TimeUnit.SECONDS).build()).addConverterFactory(GsonConverterFactory.create(gson)).build();
        }

        return retrofit;
    }
}
