/*
 * Dagger factory for UserInfoRepository with two providers: one supplies the constructor's
 * ServiceManager, and one supplies the injected AuthRepository field. Each get() builds a new
 * repository and then fills that field.
 */
package com.evratix.thinksnsplus.data.source.repository;

import com.evratix.thinksnsplus.data.source.remote.ServiceManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class UserInfoRepository_Factory implements Factory<UserInfoRepository> {
  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<AuthRepository> mAuthRepositoryProvider;

  public UserInfoRepository_Factory(Provider<ServiceManager> serviceManagerProvider,
      Provider<AuthRepository> mAuthRepositoryProvider) {
    this.serviceManagerProvider = serviceManagerProvider;
    this.mAuthRepositoryProvider = mAuthRepositoryProvider;
  }

  @Override
  public UserInfoRepository get() {
    UserInfoRepository instance = newInstance(serviceManagerProvider.get());
    // Runs after the constructor, through the members injector's static helper, so the field is
    // set before the instance leaves get() but not while it is being built.
    UserInfoRepository_MembersInjector.injectAuthRepository(instance, mAuthRepositoryProvider.get());
    return instance;
  }

  public static UserInfoRepository_Factory create(Provider<ServiceManager> serviceManagerProvider,
      Provider<AuthRepository> mAuthRepositoryProvider) {
    return new UserInfoRepository_Factory(serviceManagerProvider, mAuthRepositoryProvider);
  }

  public static UserInfoRepository newInstance(ServiceManager serviceManager) {
    return new UserInfoRepository(serviceManager);
  }
}
