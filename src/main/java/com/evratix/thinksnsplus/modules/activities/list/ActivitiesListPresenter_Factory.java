/*
 * Builds a fully injected ActivitiesListPresenter from four providers. The view goes into the
 * constructor. The application context, method injection, BaseDynamicRepository and
 * ActivitiesRepository follow in that order, the same order
 * ActivitiesListPresenter_MembersInjector uses. Each get asks every provider again, so repeated
 * calls may yield distinct presenters and repositories, depending on those providers. The static
 * newInstance only constructs the presenter and leaves every injected field unset.
 * DaggerActivitiesListPresenterComponent uses that form and does the injection itself.
 */
package com.evratix.thinksnsplus.modules.activities.list;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.ActivitiesRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ActivitiesListPresenter_Factory implements Factory<ActivitiesListPresenter> {
  private final Provider<ActivitiesListContract.View> rootViewProvider;

  private final Provider<Application> mContextProvider;

  private final Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider;

  private final Provider<ActivitiesRepository> mActivitiesRepositoryProvider;

  public ActivitiesListPresenter_Factory(Provider<ActivitiesListContract.View> rootViewProvider,
      Provider<Application> mContextProvider,
      Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider,
      Provider<ActivitiesRepository> mActivitiesRepositoryProvider) {
    this.rootViewProvider = rootViewProvider;
    this.mContextProvider = mContextProvider;
    this.mBaseDynamicRepositoryProvider = mBaseDynamicRepositoryProvider;
    this.mActivitiesRepositoryProvider = mActivitiesRepositoryProvider;
  }

  @Override
  public ActivitiesListPresenter get() {
    ActivitiesListPresenter instance = newInstance(rootViewProvider.get());
    // The context is set before injectMethods, so the base presenter's fields are in place before
    // its injected methods run.
    BasePresenter_MembersInjector.injectMContext(instance, mContextProvider.get());
    BasePresenter_MembersInjector.injectMethods(instance);
    AppBasePresenter_MembersInjector.injectMBaseDynamicRepository(instance, mBaseDynamicRepositoryProvider.get());
    // The subclass field comes last, after every base-class member.
    ActivitiesListPresenter_MembersInjector.injectMActivitiesRepository(instance, mActivitiesRepositoryProvider.get());
    return instance;
  }

  public static ActivitiesListPresenter_Factory create(Provider<ActivitiesListContract.View> rootViewProvider,
      Provider<Application> mContextProvider,
      Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider,
      Provider<ActivitiesRepository> mActivitiesRepositoryProvider) {
    return new ActivitiesListPresenter_Factory(rootViewProvider, mContextProvider, mBaseDynamicRepositoryProvider, mActivitiesRepositoryProvider);
  }

  public static ActivitiesListPresenter newInstance(ActivitiesListContract.View rootView) {
    return new ActivitiesListPresenter(rootView);
  }
}
