/*
 * Turns ServiceModule.provideAuthClient into a Provider. Every get fetches Retrofit from its
 * provider and asks the module for a new AuthClient proxy. The graph reads it once, while building
 * ServiceManager. The static method throws instead of returning null if the module yields nothing.
 */
package com.evratix.thinksnsplus.base;

import com.evratix.thinksnsplus.data.source.remote.AuthClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class ServiceModule_ProvideAuthClientFactory implements Factory<AuthClient> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideAuthClientFactory(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthClient get() {
    return provideAuthClient(module, retrofitProvider.get());
  }

  public static ServiceModule_ProvideAuthClientFactory create(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideAuthClientFactory(module, retrofitProvider);
  }

  public static AuthClient provideAuthClient(ServiceModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthClient(retrofit));
  }
}
