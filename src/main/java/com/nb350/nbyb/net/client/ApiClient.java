/*
 * A lazy singleton that wraps the RetrofitClient singleton and only forwards builder().
 */
package com.nb350.nbyb.net.client;

import android.content.Context;

import com.nb350.nbyb.network.client.RetrofitClient;

/**
 * Entry to the HTTP stack for the app's screens:
 * {@code ApiClient.getInstance(context).builder().baseUrl(ServerUrls.getBaseUrl())
 * .create(NbybApiService.class)}. The client itself is RetrofitClient.
 */
public class ApiClient {

    /**
     * volatile makes a second thread see a fully built instance in the double-checked lock.
     */
    private static volatile ApiClient instance;

    private final RetrofitClient retrofitClient;

    private ApiClient(RetrofitClient retrofitClient) {
        this.retrofitClient = retrofitClient;
    }

    public static ApiClient getInstance(Context context) {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    // Only the context of the first call is used; later contexts are ignored.
                    instance = new ApiClient(RetrofitClient.getInstance(context));
                }
            }
        }
        return instance;
    }

    public RetrofitClient.Builder builder() {
        return retrofitClient.builder();
    }
}
