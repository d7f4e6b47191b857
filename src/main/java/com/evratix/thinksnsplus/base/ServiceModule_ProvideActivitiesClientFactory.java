/*
 * Adapts ServiceModule.provideActivitiesClient to a Provider for the graph. get takes the Retrofit
 * from its provider on every call and asks the module for a client, so without an outer cache each
 * get returns a new proxy. The static provideActivitiesClient throws if the module returns null.
 */
package com.evratix.thinksnsplus.base;

import com.evratix.thinksnsplus.data.source.remote.ActivitiesClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class ServiceModule_ProvideActivitiesClientFactory implements Factory<ActivitiesClient> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideActivitiesClientFactory(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ActivitiesClient get() {
    // The Retrofit provider passed in by the graph is the cached one, so every client made here
    // shares a single Retrofit and OkHttp client.
    return provideActivitiesClient(module, retrofitProvider.get());
  }

  public static ServiceModule_ProvideActivitiesClientFactory create(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideActivitiesClientFactory(module, retrofitProvider);
  }

  public static ActivitiesClient provideActivitiesClient(ServiceModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideActivitiesClient(retrofit));
  }
}
