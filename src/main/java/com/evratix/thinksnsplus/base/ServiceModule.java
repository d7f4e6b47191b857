/*
 * Supplies the network stack for the application graph. It provides one OkHttpClient whose
 * interceptor adds headers, one Retrofit built on that client with Gson conversion and RxJava call
 * adaptation, and one provider per REST interface that asks Retrofit for an implementation. OkHttp
 * and Retrofit are singletons, so every client shares one connection pool and the same header
 * logic; the client providers are unscoped.
 */
package com.evratix.thinksnsplus.base;

import com.evratix.thinksnsplus.data.source.remote.AuthClient;
import com.evratix.thinksnsplus.data.source.remote.BillClient;
import com.evratix.thinksnsplus.data.source.remote.ActivitiesClient;
import com.evratix.thinksnsplus.data.source.remote.DynamicClient;
import com.evratix.thinksnsplus.data.source.remote.ServiceManager;
import com.evratix.thinksnsplus.data.source.remote.ShopClient;
import com.evratix.thinksnsplus.data.source.remote.SystemClient;
import com.evratix.thinksnsplus.data.source.remote.TaskClient;
import com.evratix.thinksnsplus.data.source.remote.UserInfoClient;
import com.evratix.thinksnsplus.data.source.remote.UpLoadClient;
import com.google.gson.Gson;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit and the REST clients made from it. Every request carries the logged-in user's token;
 * the server's address is the setting read by {@link ServiceManager#getBaseUrl()}.
 */
@Module
public class ServiceModule {

    @Singleton
    @Provides
    public OkHttpClient provideOkHttpClient() {
        return new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    String token = AppApplication.getToken();
                    // When the token is null or empty, the request goes out without an
                    // Authorization header.
                    if (token != null && !token.isEmpty()) {
                        request = request.newBuilder()
                                .header("Authorization", "Bearer " + token)
                                .build();
                    }
                    // Accept: application/json is set on every request, with or without a token,
                    // and header replaces any Accept value the caller set.
                    return chain.proceed(request.newBuilder().header("Accept", "application/json").build());
                })
                .build();
    }

    @Singleton
    @Provides
    public Retrofit provideRetrofit(OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(ServiceManager.getBaseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    @Provides
    public TaskClient provideTaskClient(Retrofit retrofit) {
        return retrofit.create(TaskClient.class);
    }

    @Provides
    public ShopClient provideShopClient(Retrofit retrofit) {
        return retrofit.create(ShopClient.class);
    }

    @Provides
    public AuthClient provideAuthClient(Retrofit retrofit) {
        return retrofit.create(AuthClient.class);
    }

    @Provides
    public UserInfoClient provideUserInfoClient(Retrofit retrofit) {
        return retrofit.create(UserInfoClient.class);
    }

    @Provides
    public SystemClient provideSystemClient(Retrofit retrofit) {
        return retrofit.create(SystemClient.class);
    }

    @Provides
    public ActivitiesClient provideActivitiesClient(Retrofit retrofit) {
        return retrofit.create(ActivitiesClient.class);
    }

    @Provides
    public UpLoadClient provideUpLoadClient(Retrofit retrofit) {
        return retrofit.create(UpLoadClient.class);
    }

    @Provides
    public DynamicClient provideDynamicClient(Retrofit retrofit) {
        return retrofit.create(DynamicClient.class);
    }

    @Provides
    public BillClient provideBillClient(Retrofit retrofit) {
        return retrofit.create(BillClient.class);
    }
}
