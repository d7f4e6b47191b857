/*
 * Dagger factory for ShopRepository, holding one provider of ServiceManager. get() pulls a service
 * manager from that provider and passes it to newInstance, which simply calls the constructor;
 * nothing is cached here.
 */
package com.evratix.thinksnsplus.data.source.repository;

import com.evratix.thinksnsplus.data.source.remote.ServiceManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new ShopRepository on every get() from the service manager the provider gives.
 */
@DaggerGenerated
public final class ShopRepository_Factory implements Factory<ShopRepository> {
  private final Provider<ServiceManager> serviceManagerProvider;

  public ShopRepository_Factory(Provider<ServiceManager> serviceManagerProvider) {
    this.serviceManagerProvider = serviceManagerProvider;
  }

  @Override
  public ShopRepository get() {
    return newInstance(serviceManagerProvider.get());
  }

  public static ShopRepository_Factory create(Provider<ServiceManager> serviceManagerProvider) {
    return new ShopRepository_Factory(serviceManagerProvider);
  }

  /**
   * Builds the repository without a factory instance, for code that already holds a
   * ServiceManager.
   */
  public static ShopRepository newInstance(ServiceManager serviceManager) {
    return new ShopRepository(serviceManager);
  }
}
