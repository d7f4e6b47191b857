/*
 * Hands Dagger a SystemClient that ServiceModule builds from a Retrofit. On every call, get()
 * takes a Retrofit from retrofitProvider and passes it, with the module, to the static
 * provideSystemClient. That method calls the module and refuses a null result. create() builds the
 * factory from the same two inputs.
 */
package com.evratix.thinksnsplus.base;

import com.evratix.thinksnsplus.data.source.remote.SystemClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class ServiceModule_ProvideSystemClientFactory implements Factory<SystemClient> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideSystemClientFactory(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SystemClient get() {
    return provideSystemClient(module, retrofitProvider.get());
  }

  public static ServiceModule_ProvideSystemClientFactory create(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideSystemClientFactory(module, retrofitProvider);
  }

  public static SystemClient provideSystemClient(ServiceModule instance, Retrofit retrofit) {
    // A null from the module throws NullPointerException here, so it never reaches whoever asked
    // for the client.
    return Preconditions.checkNotNullFromProvides(instance.provideSystemClient(retrofit));
  }
}
