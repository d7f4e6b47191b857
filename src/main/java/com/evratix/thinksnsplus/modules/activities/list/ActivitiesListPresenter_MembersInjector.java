/*
 * Fills the injected members of an existing ActivitiesListPresenter: BasePresenter's context and
 * injected methods, AppBasePresenter's BaseDynamicRepository, then this class's
 * ActivitiesRepository. ActivitiesListPresenter_Factory and DaggerActivitiesListPresenterComponent
 * both call the static injectMActivitiesRepository for the last field. Each supplies the other
 * members through the base-class injectors.
 */
package com.evratix.thinksnsplus.modules.activities.list;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.ActivitiesRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ActivitiesListPresenter_MembersInjector implements MembersInjector<ActivitiesListPresenter> {
  private final Provider<Application> mContextProvider;

  private final Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider;

  private final Provider<ActivitiesRepository> mActivitiesRepositoryProvider;

  public ActivitiesListPresenter_MembersInjector(Provider<Application> mContextProvider,
      Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider,
      Provider<ActivitiesRepository> mActivitiesRepositoryProvider) {
    this.mContextProvider = mContextProvider;
    this.mBaseDynamicRepositoryProvider = mBaseDynamicRepositoryProvider;
    this.mActivitiesRepositoryProvider = mActivitiesRepositoryProvider;
  }

  public static MembersInjector<ActivitiesListPresenter> create(Provider<Application> mContextProvider,
      Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider,
      Provider<ActivitiesRepository> mActivitiesRepositoryProvider) {
    return new ActivitiesListPresenter_MembersInjector(mContextProvider, mBaseDynamicRepositoryProvider, mActivitiesRepositoryProvider);
  }

  @Override
  public void injectMembers(ActivitiesListPresenter instance) {
    // Superclass members come before the subclass field. Within BasePresenter, the context field
    // comes before its injected methods.
    BasePresenter_MembersInjector.injectMContext(instance, mContextProvider.get());
    BasePresenter_MembersInjector.injectMethods(instance);
    AppBasePresenter_MembersInjector.injectMBaseDynamicRepository(instance, mBaseDynamicRepositoryProvider.get());
    injectMActivitiesRepository(instance, mActivitiesRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.activities.list.ActivitiesListPresenter.mActivitiesRepository")
  public static void injectMActivitiesRepository(ActivitiesListPresenter instance, ActivitiesRepository mActivitiesRepository) {
    // Until this runs, requestNetData cannot read the lateinit repository and throws
    // UninitializedPropertyAccessException.
    instance.mActivitiesRepository = mActivitiesRepository;
  }
}
