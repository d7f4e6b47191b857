/*
 * Creates a ready presenter from four providers. get constructs it with the view, then sets the
 * context, calls injectMethods and sets both repositories, in the same order the component uses.
 * Each get call asks every provider again, so it returns a new presenter each time. newInstance
 * only calls the constructor.
 */
package com.evratix.thinksnsplus.modules.kownledge.container;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.KownledgeRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class KownledgeContainerPresenter_Factory implements Factory<KownledgeContainerPresenter> {
  private final Provider<KownledgeContainerContract.View> rootViewProvider;

  private final Provider<Application> mContextProvider;

  private final Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider;

  private final Provider<KownledgeRepository> mKownledgeRepositoryProvider;

  /**
   * The providers are only stored here; nothing is fetched from them until get runs.
   */
  public KownledgeContainerPresenter_Factory(Provider<KownledgeContainerContract.View> rootViewProvider,
      Provider<Application> mContextProvider,
      Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider,
      Provider<KownledgeRepository> mKownledgeRepositoryProvider) {
    this.rootViewProvider = rootViewProvider;
    this.mContextProvider = mContextProvider;
    this.mBaseDynamicRepositoryProvider = mBaseDynamicRepositoryProvider;
    this.mKownledgeRepositoryProvider = mKownledgeRepositoryProvider;
  }

  @Override
  public KownledgeContainerPresenter get() {
    // The view is the only constructor argument; everything else is set afterwards on the finished
    // object.
    KownledgeContainerPresenter instance = newInstance(rootViewProvider.get());
    BasePresenter_MembersInjector.injectMContext(instance, mContextProvider.get());
    // At this step mContext is already set and neither repository is.
    BasePresenter_MembersInjector.injectMethods(instance);
    AppBasePresenter_MembersInjector.injectMBaseDynamicRepository(instance, mBaseDynamicRepositoryProvider.get());
    KownledgeContainerPresenter_MembersInjector.injectMKownledgeRepository(instance, mKownledgeRepositoryProvider.get());
    return instance;
  }

  public static KownledgeContainerPresenter_Factory create(Provider<KownledgeContainerContract.View> rootViewProvider,
      Provider<Application> mContextProvider,
      Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider,
      Provider<KownledgeRepository> mKownledgeRepositoryProvider) {
    return new KownledgeContainerPresenter_Factory(rootViewProvider, mContextProvider, mBaseDynamicRepositoryProvider, mKownledgeRepositoryProvider);
  }

  /**
   * Leaves mKownledgeRepository unset, so reading that lateinit property before injection throws
   * UninitializedPropertyAccessException.
   */
  public static KownledgeContainerPresenter newInstance(KownledgeContainerContract.View rootView) {
    return new KownledgeContainerPresenter(rootView);
  }
}
