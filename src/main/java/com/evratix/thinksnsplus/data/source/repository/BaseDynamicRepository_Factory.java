/*
 * Lets Dagger supply BaseDynamicRepository. create keeps the ServiceManager provider, and get
 * reads it and passes the value to the constructor through newInstance. No field injection
 * follows, because the repository declares no @Inject fields.
 */
package com.evratix.thinksnsplus.data.source.repository;

import com.evratix.thinksnsplus.data.source.remote.ServiceManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new BaseDynamicRepository on every get() from the service manager the provider gives.
 */
@DaggerGenerated
public final class BaseDynamicRepository_Factory implements Factory<BaseDynamicRepository> {
  private final Provider<ServiceManager> serviceManagerProvider;

  public BaseDynamicRepository_Factory(Provider<ServiceManager> serviceManagerProvider) {
    this.serviceManagerProvider = serviceManagerProvider;
  }

  @Override
  public BaseDynamicRepository get() {
    return newInstance(serviceManagerProvider.get());
  }

  public static BaseDynamicRepository_Factory create(Provider<ServiceManager> serviceManagerProvider) {
    return new BaseDynamicRepository_Factory(serviceManagerProvider);
  }

  /**
   * Constructs directly, without any provider.
   */
  public static BaseDynamicRepository newInstance(ServiceManager serviceManager) {
    return new BaseDynamicRepository(serviceManager);
  }
}
