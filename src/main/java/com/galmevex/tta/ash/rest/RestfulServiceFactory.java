package com.galmevex.tta.ash.rest;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services of the app's REST server.
 */
public class RestfulServiceFactory {
    /**
     * The server setting: the REST server's base URL, also the root its images and audio are
     * served from. The system property com.galmevex.tta.ash.server overrides it.
     */
    public static final String SERVER_URL =
            System.getProperty("com.galmevex.tta.ash.server", "http://127.0.0.1:18080/");

    public static <T> T createRetrofitService(final Class<T> clazz) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(SERVER_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        return retrofit.create(clazz);
    }
}
