/*
 * Dagger members injector for ActivitiesContainerPresenter. It fills the context and both
 * repository fields on a presenter built elsewhere, in the same base-class-first order the factory
 * uses. The static injectMActivitiesRepository is shared with that factory, so both routes set the
 * field the same way. Each injectMembers call takes fresh values from its three providers.
 */
package com.evratix.thinksnsplus.modules.activities.container;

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
public final class ActivitiesContainerPresenter_MembersInjector implements MembersInjector<ActivitiesContainerPresenter> {
  private final Provider<Application> mContextProvider;

  private final Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider;

  private final Provider<ActivitiesRepository> mActivitiesRepositoryProvider;

  public ActivitiesContainerPresenter_MembersInjector(Provider<Application> mContextProvider,
      Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider,
      Provider<ActivitiesRepository> mActivitiesRepositoryProvider) {
    this.mContextProvider = mContextProvider;
    this.mBaseDynamicRepositoryProvider = mBaseDynamicRepositoryProvider;
    this.mActivitiesRepositoryProvider = mActivitiesRepositoryProvider;
  }

  /**
   * Takes no view provider, since the view belongs to the constructor, which this injector never
   * calls.
   */
  public static MembersInjector<ActivitiesContainerPresenter> create(Provider<Application> mContextProvider,
      Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider,
      Provider<ActivitiesRepository> mActivitiesRepositoryProvider) {
    return new ActivitiesContainerPresenter_MembersInjector(mContextProvider, mBaseDynamicRepositoryProvider, mActivitiesRepositoryProvider);
  }

  @Override
  public void injectMembers(ActivitiesContainerPresenter instance) {
    // The instance passed in must already have been constructed with its view; only its fields are
    // set here.
    BasePresenter_MembersInjector.injectMContext(instance, mContextProvider.get());
    // Holds the same place in the order as in the factory: after mContext, and before the two
    // repositories.
    BasePresenter_MembersInjector.injectMethods(instance);
    AppBasePresenter_MembersInjector.injectMBaseDynamicRepository(instance, mBaseDynamicRepositoryProvider.get());
    injectMActivitiesRepository(instance, mActivitiesRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.activities.container.ActivitiesContainerPresenter.mActivitiesRepository")
  public static void injectMActivitiesRepository(ActivitiesContainerPresenter instance, ActivitiesRepository mActivitiesRepository) {
    // This is a direct field write, so the presenter's field must be visible from this package. It
    // replaces any value already there.
    instance.mActivitiesRepository = mActivitiesRepository;
  }
}
