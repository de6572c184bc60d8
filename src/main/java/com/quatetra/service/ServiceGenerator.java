/*
 * Builds a Retrofit service that converts bodies with Gson and adds the given headers to each
 * request; createServicePost is the same with an empty header list.
 */
package com.quatetra.service;

import android.content.Context;

import com.quatetra.model.header.HeaderData;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services. The system property api.base.url, when set, takes the place of
 * the base URL that the callers pass.
 */
public class ServiceGenerator {

    public static <S> S createService(Context context, Class<S> serviceClass, String baseUrl, boolean b,
                                      final List<HeaderData> headerDatas) {
        // Each call builds its own OkHttpClient. The interceptor reads headerDatas each time a
        // request is sent, not when the service is built.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request.Builder request = chain.request().newBuilder();
            for (HeaderData headerData : headerDatas) {
                request.header(headerData.getKeyName(), headerData.getValueName());
            }
            return chain.proceed(request.build());
        }).build();

        // When the system property api.base.url is set it replaces the baseUrl argument; otherwise
        // the argument is used.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("api.base.url", baseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        return retrofit.create(serviceClass);
    }

    public static <S> S createServicePost(Context context, Class<S> serviceClass, String baseUrl, boolean b) {
        return createService(context, serviceClass, baseUrl, b, new ArrayList<HeaderData>());
    }
}
