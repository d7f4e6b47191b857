/*
 * Sets a KownledgeListFragment's presenter field. injectMembers takes the value from the provider,
 * while the static method assigns a given presenter, as the list component does.
 */
package com.evratix.thinksnsplus.modules.kownledge.list;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class KownledgeListFragment_MembersInjector implements MembersInjector<KownledgeListFragment> {
  private final Provider<KownledgeListPresenter> mKownledgeListPresenterProvider;

  public KownledgeListFragment_MembersInjector(Provider<KownledgeListPresenter> mKownledgeListPresenterProvider) {
    this.mKownledgeListPresenterProvider = mKownledgeListPresenterProvider;
  }

  public static MembersInjector<KownledgeListFragment> create(Provider<KownledgeListPresenter> mKownledgeListPresenterProvider) {
    return new KownledgeListFragment_MembersInjector(mKownledgeListPresenterProvider);
  }

  @Override
  public void injectMembers(KownledgeListFragment instance) {
    // Asks the provider on each call and replaces any presenter already held.
    injectMKownledgeListPresenter(instance, mKownledgeListPresenterProvider.get());
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.kownledge.list.KownledgeListFragment.mKownledgeListPresenter")
  public static void injectMKownledgeListPresenter(KownledgeListFragment instance, KownledgeListPresenter mKownledgeListPresenter) {
    // Writes the Kotlin lateinit field straight from Java; before this runs, reading it throws
    // UninitializedPropertyAccessException.
    instance.mKownledgeListPresenter = mKownledgeListPresenter;
  }
}
