/*
 * Fills the injectable fields of an already built KownledgeListPresenter in the same order as
 * KownledgeListPresenter_Factory: context, injectMethods, BaseDynamicRepository, then
 * KownledgeRepository. The static injectMKownledgeRepository is shared with that factory, which
 * calls it right after construction.
 */
package com.evratix.thinksnsplus.modules.kownledge.list;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.KownledgeRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class KownledgeListPresenter_MembersInjector implements MembersInjector<KownledgeListPresenter> {
  private final Provider<Application> mContextProvider;

  private final Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider;

  private final Provider<KownledgeRepository> mKownledgeRepositoryProvider;

  public KownledgeListPresenter_MembersInjector(Provider<Application> mContextProvider,
      Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider,
      Provider<KownledgeRepository> mKownledgeRepositoryProvider) {
    this.mContextProvider = mContextProvider;
    this.mBaseDynamicRepositoryProvider = mBaseDynamicRepositoryProvider;
    this.mKownledgeRepositoryProvider = mKownledgeRepositoryProvider;
  }

  public static MembersInjector<KownledgeListPresenter> create(Provider<Application> mContextProvider,
      Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider,
      Provider<KownledgeRepository> mKownledgeRepositoryProvider) {
    return new KownledgeListPresenter_MembersInjector(mContextProvider, mBaseDynamicRepositoryProvider, mKownledgeRepositoryProvider);
  }

  @Override
  public void injectMembers(KownledgeListPresenter instance) {
    BasePresenter_MembersInjector.injectMContext(instance, mContextProvider.get());
    BasePresenter_MembersInjector.injectMethods(instance);
    AppBasePresenter_MembersInjector.injectMBaseDynamicRepository(instance, mBaseDynamicRepositoryProvider.get());
    injectMKownledgeRepository(instance, mKownledgeRepositoryProvider.get());
  }

  /**
   * The annotation names the field written below. The direct assignment needs that field to stay
   * visible from this package, so it cannot be made private.
   */
  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.kownledge.list.KownledgeListPresenter.mKownledgeRepository")
  public static void injectMKownledgeRepository(KownledgeListPresenter instance, KownledgeRepository mKownledgeRepository) {
    instance.mKownledgeRepository = mKownledgeRepository;
  }
}
