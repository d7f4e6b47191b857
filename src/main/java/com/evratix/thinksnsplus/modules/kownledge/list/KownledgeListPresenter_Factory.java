/*
 * Builds a KownledgeListPresenter from four providers. The view goes to the constructor; then the
 * application context, the BaseDynamicRepository and the KownledgeRepository are set as fields,
 * base class fields first. Each get call builds a new presenter and calls get on every provider
 * again, so this factory keeps nothing between calls.
 */
package com.evratix.thinksnsplus.modules.kownledge.list;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.KownledgeRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class KownledgeListPresenter_Factory implements Factory<KownledgeListPresenter> {
  private final Provider<KownledgeListContract.View> rootViewProvider;

  private final Provider<Application> mContextProvider;

  private final Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider;

  private final Provider<KownledgeRepository> mKownledgeRepositoryProvider;

  public KownledgeListPresenter_Factory(Provider<KownledgeListContract.View> rootViewProvider,
      Provider<Application> mContextProvider,
      Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider,
      Provider<KownledgeRepository> mKownledgeRepositoryProvider) {
    this.rootViewProvider = rootViewProvider;
    this.mContextProvider = mContextProvider;
    this.mBaseDynamicRepositoryProvider = mBaseDynamicRepositoryProvider;
    this.mKownledgeRepositoryProvider = mKownledgeRepositoryProvider;
  }

  @Override
  public KownledgeListPresenter get() {
    KownledgeListPresenter instance = newInstance(rootViewProvider.get());
    BasePresenter_MembersInjector.injectMContext(instance, mContextProvider.get());
    // Here the presenter already has mContext but neither repository yet, so whatever
    // injectMethods triggers on the presenter cannot rely on the repositories; moving this line
    // would change that.
    BasePresenter_MembersInjector.injectMethods(instance);
    AppBasePresenter_MembersInjector.injectMBaseDynamicRepository(instance, mBaseDynamicRepositoryProvider.get());
    // The presenter's own field is filled last, after all fields of its base classes.
    KownledgeListPresenter_MembersInjector.injectMKownledgeRepository(instance, mKownledgeRepositoryProvider.get());
    return instance;
  }

  public static KownledgeListPresenter_Factory create(Provider<KownledgeListContract.View> rootViewProvider,
      Provider<Application> mContextProvider,
      Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider,
      Provider<KownledgeRepository> mKownledgeRepositoryProvider) {
    return new KownledgeListPresenter_Factory(rootViewProvider, mContextProvider, mBaseDynamicRepositoryProvider, mKownledgeRepositoryProvider);
  }

  /**
   * Only constructs the presenter; unlike get, it fills no fields, so the caller must inject
   * members afterwards, for example through KownledgeListPresenter_MembersInjector.
   */
  public static KownledgeListPresenter newInstance(KownledgeListContract.View rootView) {
    return new KownledgeListPresenter(rootView);
  }
}
