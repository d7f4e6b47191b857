/*
 * Supplies Dagger with the UserInfoClient that ServiceModule.provideUserInfoClient makes. Every
 * get() asks retrofitProvider for a Retrofit and passes it on through the static
 * provideUserInfoClient, which calls the module and rejects a null. create() builds the factory
 * from the module and the provider.
 */
package com.evratix.thinksnsplus.base;

import com.evratix.thinksnsplus.data.source.remote.UserInfoClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class ServiceModule_ProvideUserInfoClientFactory implements Factory<UserInfoClient> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideUserInfoClientFactory(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserInfoClient get() {
    return provideUserInfoClient(module, retrofitProvider.get());
  }

  public static ServiceModule_ProvideUserInfoClientFactory create(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideUserInfoClientFactory(module, retrofitProvider);
  }

  public static UserInfoClient provideUserInfoClient(ServiceModule instance, Retrofit retrofit) {
    // A null from the module throws NullPointerException here rather than reaching any caller of
    // get().
    return Preconditions.checkNotNullFromProvides(instance.provideUserInfoClient(retrofit));
  }
}
