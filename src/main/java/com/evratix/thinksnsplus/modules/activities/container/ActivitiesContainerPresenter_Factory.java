/*
 * Dagger factory for ActivitiesContainerPresenter. It holds four providers: the container view
 * goes to the constructor. The context and two repositories are then set on fields declared in
 * BasePresenter, AppBasePresenter and the presenter itself. Each get() asks every provider again,
 * so what the presenter receives depends on how the component scopes each one.
 */
package com.evratix.thinksnsplus.modules.activities.container;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.ActivitiesRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ActivitiesContainerPresenter_Factory implements Factory<ActivitiesContainerPresenter> {
  private final Provider<ActivitiesMainContract.ContainerView> rootViewProvider;

  private final Provider<Application> mContextProvider;

  private final Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider;

  private final Provider<ActivitiesRepository> mActivitiesRepositoryProvider;

  public ActivitiesContainerPresenter_Factory(Provider<ActivitiesMainContract.ContainerView> rootViewProvider,
      Provider<Application> mContextProvider,
      Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider,
      Provider<ActivitiesRepository> mActivitiesRepositoryProvider) {
    this.rootViewProvider = rootViewProvider;
    this.mContextProvider = mContextProvider;
    this.mBaseDynamicRepositoryProvider = mBaseDynamicRepositoryProvider;
    this.mActivitiesRepositoryProvider = mActivitiesRepositoryProvider;
  }

  @Override
  public ActivitiesContainerPresenter get() {
    // The constructor gets only the view, and every injected field is still null while it runs.
    ActivitiesContainerPresenter instance = newInstance(rootViewProvider.get());
    // Injection runs from the base class down: BasePresenter's members first, then
    // AppBasePresenter's, then this presenter's own field.
    BasePresenter_MembersInjector.injectMContext(instance, mContextProvider.get());
    // This runs after mContext is set but before either repository, so nothing it calls may rely
    // on mBaseDynamicRepository or mActivitiesRepository yet.
    BasePresenter_MembersInjector.injectMethods(instance);
    AppBasePresenter_MembersInjector.injectMBaseDynamicRepository(instance, mBaseDynamicRepositoryProvider.get());
    ActivitiesContainerPresenter_MembersInjector.injectMActivitiesRepository(instance, mActivitiesRepositoryProvider.get());
    return instance;
  }

  public static ActivitiesContainerPresenter_Factory create(Provider<ActivitiesMainContract.ContainerView> rootViewProvider,
      Provider<Application> mContextProvider,
      Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider,
      Provider<ActivitiesRepository> mActivitiesRepositoryProvider) {
    return new ActivitiesContainerPresenter_Factory(rootViewProvider, mContextProvider, mBaseDynamicRepositoryProvider, mActivitiesRepositoryProvider);
  }

  /**
   * Builds a bare presenter with none of the field injections done.
   */
  public static ActivitiesContainerPresenter newInstance(ActivitiesMainContract.ContainerView rootView) {
    return new ActivitiesContainerPresenter(rootView);
  }
}
