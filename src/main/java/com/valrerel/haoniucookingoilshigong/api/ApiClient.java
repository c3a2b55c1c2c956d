/*
 * Lazily builds one shared Retrofit instance when getApi runs while the field is still null, then
 * returns a new ApiService proxy from it on every call. Requests pass through a logging
 * interceptor and then one that sets the Authorization header from MyApplication.getToken(). The
 * token is read again for each request, so a new token takes effect without rebuilding the client.
 * JSON bodies are converted with fastjson.
 */
package com.valrerel.haoniucookingoilshigong.api;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.valrerel.haoniucookingoilshigong.config.MyApplication;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class ApiClient {
    public static final String BASE_URL = "https://restapi.example/";
    public static final String LINE_URL = "https://restapi.example/line.html";


    public static ApiService getApi() {
        if (retrofit == null) {

            Interceptor interceptor = new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request originalRequest = chain.request();
                    // header() replaces any Authorization value already on the request; the method
                    // and body are carried over unchanged.
                    Request request = originalRequest.newBuilder()
                            .header("Authorization",  MyApplication.getToken())
                            .method(originalRequest.method(), originalRequest.body())
                            .build();
                    return chain.proceed(request);
                }
            };
            // BASIC logs only the request and response lines, not headers or bodies.
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(loggingInterceptor)
                    .addInterceptor(interceptor)
                    .hostnameVerifier(new HostnameVerifier() {
                        @Override
                        public boolean verify(String hostname, SSLSession session) {
                            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                        }
                    });
            okHttpClient = builder.build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("api.base.url", BASE_URL))
                    .addConverterFactory(Retrofit2ConverterFactory.create())
                    .client(okHttpClient)
                    .build();
        }
        return retrofit.create(ApiService.class);
    }

    private static Retrofit retrofit = null;
    static HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
    private static OkHttpClient okHttpClient;
}
