/*
 * Supplies TaskClient instances to Dagger. The constructor and create only store the module and
 * the Retrofit provider, so nothing is built until get runs. Each get pulls a Retrofit from the
 * provider and passes it, through the static provideTaskClient, to the module, and a null result
 * is rejected. This factory keeps no instance, so every call asks the module again.
 */
package com.evratix.thinksnsplus.base;

import com.evratix.thinksnsplus.data.source.remote.TaskClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class ServiceModule_ProvideTaskClientFactory implements Factory<TaskClient> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideTaskClientFactory(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TaskClient get() {
    // The Retrofit is looked up at call time rather than at construction, so the provider decides
    // whether the same Retrofit is reused.
    return provideTaskClient(module, retrofitProvider.get());
  }

  public static ServiceModule_ProvideTaskClientFactory create(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideTaskClientFactory(module, retrofitProvider);
  }

  /**
   * Static form of get, so callers with a module and Retrofit at hand need no factory; the
   * module's result passes through Preconditions.checkNotNullFromProvides.
   */
  public static TaskClient provideTaskClient(ServiceModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideTaskClient(retrofit));
  }
}
