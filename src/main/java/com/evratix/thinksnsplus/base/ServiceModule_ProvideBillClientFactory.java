/*
 * Turns ServiceModule.provideBillClient into a Provider. Every get pulls Retrofit from its
 * provider and has the module create a new BillClient proxy. A null from the module makes the
 * static provideBillClient throw. The graph calls get only while it builds ServiceManager.
 */
package com.evratix.thinksnsplus.base;

import com.evratix.thinksnsplus.data.source.remote.BillClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class ServiceModule_ProvideBillClientFactory implements Factory<BillClient> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideBillClientFactory(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BillClient get() {
    return provideBillClient(module, retrofitProvider.get());
  }

  public static ServiceModule_ProvideBillClientFactory create(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideBillClientFactory(module, retrofitProvider);
  }

  public static BillClient provideBillClient(ServiceModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideBillClient(retrofit));
  }
}
