/*
 * Wraps ServiceModule.provideOkHttpClient as a Provider. Each get builds a new client with its own
 * interceptor; the graph wraps this factory in DoubleCheck so only one client is made. A null
 * result makes the static method throw.
 */
package com.evratix.thinksnsplus.base;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

@DaggerGenerated
public final class ServiceModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ServiceModule module;

  public ServiceModule_ProvideOkHttpClientFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(module);
  }

  public static ServiceModule_ProvideOkHttpClientFactory create(ServiceModule module) {
    return new ServiceModule_ProvideOkHttpClientFactory(module);
  }

  public static OkHttpClient provideOkHttpClient(ServiceModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient());
  }
}
