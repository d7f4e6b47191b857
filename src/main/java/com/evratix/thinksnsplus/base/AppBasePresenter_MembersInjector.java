/*
 * Fills an AppBasePresenter's injected fields after the presenter is built. injectMembers first
 * sets BasePresenter's Application, then runs BasePresenter's method injection, and only then sets
 * mBaseDynamicRepository. Each provider is asked once per injectMembers call, so whether
 * presenters share a repository depends on the providers passed to create.
 */
package com.evratix.thinksnsplus.base;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.common.mvp.i.IBaseView;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Sets AppBasePresenter's members: BasePresenter's first, then the dynamic repository.
 */
@DaggerGenerated
public final class AppBasePresenter_MembersInjector<V extends IBaseView> implements MembersInjector<AppBasePresenter<V>> {
  private final Provider<Application> mContextProvider;

  private final Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider;

  public AppBasePresenter_MembersInjector(Provider<Application> mContextProvider,
      Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider) {
    this.mContextProvider = mContextProvider;
    this.mBaseDynamicRepositoryProvider = mBaseDynamicRepositoryProvider;
  }

  /**
   * create stores providers, not values, so nothing is built until injectMembers runs.
   */
  public static <V extends IBaseView> MembersInjector<AppBasePresenter<V>> create(
      Provider<Application> mContextProvider,
      Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider) {
    return new AppBasePresenter_MembersInjector<V>(mContextProvider, mBaseDynamicRepositoryProvider);
  }

  @Override
  public void injectMembers(AppBasePresenter<V> instance) {
    // The base class's members are set first, so mContext is in place before the injected methods
    // run and before this class's own field is written.
    BasePresenter_MembersInjector.injectMContext(instance, mContextProvider.get());
    BasePresenter_MembersInjector.injectMethods(instance);
    injectMBaseDynamicRepository(instance, mBaseDynamicRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.base.AppBasePresenter.mBaseDynamicRepository")
  public static void injectMBaseDynamicRepository(AppBasePresenter<?> instance,
      BaseDynamicRepository mBaseDynamicRepository) {
    // This writes the protected field directly, which works because this class is in the same
    // package as AppBasePresenter.
    instance.mBaseDynamicRepository = mBaseDynamicRepository;
  }
}
