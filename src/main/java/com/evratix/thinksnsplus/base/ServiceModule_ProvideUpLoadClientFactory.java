/*
 * Hands Dagger an UpLoadClient made by ServiceModule.provideUpLoadClient. Each get() takes a fresh
 * Retrofit from retrofitProvider and goes through the static provideUpLoadClient, which checks the
 * module's result for null. create() is the static way to build the factory.
 */
package com.evratix.thinksnsplus.base;

import com.evratix.thinksnsplus.data.source.remote.UpLoadClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class ServiceModule_ProvideUpLoadClientFactory implements Factory<UpLoadClient> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideUpLoadClientFactory(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UpLoadClient get() {
    return provideUpLoadClient(module, retrofitProvider.get());
  }

  public static ServiceModule_ProvideUpLoadClientFactory create(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideUpLoadClientFactory(module, retrofitProvider);
  }

  public static UpLoadClient provideUpLoadClient(ServiceModule instance, Retrofit retrofit) {
    // A null result throws NullPointerException at this point instead of passing a null upload
    // client to its users.
    return Preconditions.checkNotNullFromProvides(instance.provideUpLoadClient(retrofit));
  }
}
