package com.evratix.thinksnsplus.data.source.repository;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class AuthRepository_MembersInjector implements MembersInjector<AuthRepository> {
  private final Provider<Application> mContextProvider;

  public AuthRepository_MembersInjector(Provider<Application> mContextProvider) {
    this.mContextProvider = mContextProvider;
  }

  public static MembersInjector<AuthRepository> create(Provider<Application> mContextProvider) {
    return new AuthRepository_MembersInjector(mContextProvider);
  }

  @Override
  public void injectMembers(AuthRepository instance) {
    injectContext(instance, mContextProvider.get());
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.data.source.repository.AuthRepository.mContext")
  public static void injectContext(AuthRepository instance, Application mContext) {
    instance.mContext = mContext;
  }
}
