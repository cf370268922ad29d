/*
 * Keeps one ApiService, created by init from a base URL and returned by getService; init must run
 * first, because instance is null before then. buildRetrofit builds the stack: an OkHttp client
 * with caching off and a header interceptor, then scalar and Gson converters.
 */
package app.api;

import java.io.IOException;

import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapterFactory;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiClient {

    /**
     * Set once by init and reused afterwards.
     */
    protected static ApiClient instance;

    private ApiService api;


    private ApiClient(String baseUrl) {
        Retrofit retrofit = buildRetrofit(baseUrl, null);
        api = retrofit.create(ApiService.class);
    }

    /**
     * Scalars comes first, so String and primitive bodies stay plain text and only other types
     * reach Gson; a non-null factory adds Gson adapters.
     */
    public static Retrofit buildRetrofit(String baseUrl, TypeAdapterFactory factory) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(ApiClient::addHeaders);

        // OkHttpのキャッシュを無効にする
        builder.cache(null);

        GsonBuilder gsonBuilder = new GsonBuilder();
        if(factory != null) {
            gsonBuilder.registerTypeAdapterFactory(factory);
        }

        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(builder.build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()))
                .build();
    }

    private ApiService getApi() {
        return api;
    }


    public static ApiService getService() {
        return instance.getApi();
    }

    /**
     * Later calls are ignored, even with a different baseUrl.
     */
    public static void init(String baseUrl) {
        if (instance == null) {
            instance = new ApiClient(baseUrl);
        }
    }

    /**
     * header() replaces any same-named value; method and body are carried over unchanged.
     */
    private static Response addHeaders(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        return chain.proceed(request.newBuilder()
                .header("DummyUser-Agent", "Android")
                .header("Client-OS", "Android")
                .method(request.method(), request.body())
                .build());
    }

}
