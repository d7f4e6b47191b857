/*
 * Wraps ServiceModule.provideRetrofit as a Provider. get first takes the OkHttp client from its
 * provider and then builds Retrofit with it, reading the base URL at that moment. The graph caches
 * the result, so this runs once per component, and a null result throws.
 */
package com.evratix.thinksnsplus.base;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

@DaggerGenerated
public final class ServiceModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final ServiceModule module;

  private final Provider<OkHttpClient> clientProvider;

  public ServiceModule_ProvideRetrofitFactory(ServiceModule module,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(module, clientProvider.get());
  }

  public static ServiceModule_ProvideRetrofitFactory create(ServiceModule module,
      Provider<OkHttpClient> clientProvider) {
    return new ServiceModule_ProvideRetrofitFactory(module, clientProvider);
  }

  public static Retrofit provideRetrofit(ServiceModule instance, OkHttpClient client) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(client));
  }
}
