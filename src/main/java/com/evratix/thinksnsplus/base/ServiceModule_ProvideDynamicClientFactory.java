/*
 * Wraps ServiceModule.provideDynamicClient as a Provider. Each get asks the Retrofit provider for
 * its instance and the module for a new DynamicClient proxy built on it. The static
 * provideDynamicClient throws when the module returns null. The graph reads this factory once,
 * inside the ServiceManager provider.
 */
package com.evratix.thinksnsplus.base;

import com.evratix.thinksnsplus.data.source.remote.DynamicClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class ServiceModule_ProvideDynamicClientFactory implements Factory<DynamicClient> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideDynamicClientFactory(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DynamicClient get() {
    return provideDynamicClient(module, retrofitProvider.get());
  }

  public static ServiceModule_ProvideDynamicClientFactory create(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideDynamicClientFactory(module, retrofitProvider);
  }

  public static DynamicClient provideDynamicClient(ServiceModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideDynamicClient(retrofit));
  }
}
