package com.evratix.thinksnsplus.data.source.repository;

import android.app.Application;

import com.evratix.thinksnsplus.data.source.remote.ServiceManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class AuthRepository_Factory implements Factory<AuthRepository> {
  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<Application> mContextProvider;

  public AuthRepository_Factory(Provider<ServiceManager> serviceManagerProvider,
      Provider<Application> mContextProvider) {
    this.serviceManagerProvider = serviceManagerProvider;
    this.mContextProvider = mContextProvider;
  }

  @Override
  public AuthRepository get() {
    AuthRepository instance = newInstance(serviceManagerProvider.get());
    AuthRepository_MembersInjector.injectContext(instance, mContextProvider.get());
    return instance;
  }

  public static AuthRepository_Factory create(Provider<ServiceManager> serviceManagerProvider,
      Provider<Application> mContextProvider) {
    return new AuthRepository_Factory(serviceManagerProvider, mContextProvider);
  }

  public static AuthRepository newInstance(ServiceManager serviceManager) {
    return new AuthRepository(serviceManager);
  }
}
