/*
 * Sets ActivitiesListFragment's injected presenter field. injectMembers takes one presenter from
 * the provider on each call, so whether repeated injections share an instance depends on that
 * provider. DaggerActivitiesListPresenterComponent bypasses the provider: it calls the static
 * setter directly with a presenter it has just built.
 */
package com.evratix.thinksnsplus.modules.activities.list;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ActivitiesListFragment_MembersInjector implements MembersInjector<ActivitiesListFragment> {
  private final Provider<ActivitiesListPresenter> mActivitiesListPresenterProvider;

  public ActivitiesListFragment_MembersInjector(Provider<ActivitiesListPresenter> mActivitiesListPresenterProvider) {
    this.mActivitiesListPresenterProvider = mActivitiesListPresenterProvider;
  }

  public static MembersInjector<ActivitiesListFragment> create(Provider<ActivitiesListPresenter> mActivitiesListPresenterProvider) {
    return new ActivitiesListFragment_MembersInjector(mActivitiesListPresenterProvider);
  }

  @Override
  public void injectMembers(ActivitiesListFragment instance) {
    injectMActivitiesListPresenter(instance, mActivitiesListPresenterProvider.get());
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.activities.list.ActivitiesListFragment.mActivitiesListPresenter")
  public static void injectMActivitiesListPresenter(ActivitiesListFragment instance, ActivitiesListPresenter mActivitiesListPresenter) {
    instance.mActivitiesListPresenter = mActivitiesListPresenter;
  }
}
