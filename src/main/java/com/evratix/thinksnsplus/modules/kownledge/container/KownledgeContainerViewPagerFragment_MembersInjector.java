/*
 * Puts a KownledgeContainerPresenter into a fragment's mKownledgeContainerPresenter field.
 * injectMembers takes it from the provider, while the static method assigns a given presenter, as
 * the component does.
 */
package com.evratix.thinksnsplus.modules.kownledge.container;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class KownledgeContainerViewPagerFragment_MembersInjector implements MembersInjector<KownledgeContainerViewPagerFragment> {
  private final Provider<KownledgeContainerPresenter> mKownledgeContainerPresenterProvider;

  public KownledgeContainerViewPagerFragment_MembersInjector(Provider<KownledgeContainerPresenter> mKownledgeContainerPresenterProvider) {
    this.mKownledgeContainerPresenterProvider = mKownledgeContainerPresenterProvider;
  }

  public static MembersInjector<KownledgeContainerViewPagerFragment> create(Provider<KownledgeContainerPresenter> mKownledgeContainerPresenterProvider) {
    return new KownledgeContainerViewPagerFragment_MembersInjector(mKownledgeContainerPresenterProvider);
  }

  @Override
  public void injectMembers(KownledgeContainerViewPagerFragment instance) {
    // The provider is asked on every call, so whatever it returns replaces the presenter already
    // in the field.
    injectMKownledgeContainerPresenter(instance, mKownledgeContainerPresenterProvider.get());
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.kownledge.container.KownledgeContainerViewPagerFragment.mKownledgeContainerPresenter")
  public static void injectMKownledgeContainerPresenter(KownledgeContainerViewPagerFragment instance, KownledgeContainerPresenter mKownledgeContainerPresenter) {
    // Assigns the Kotlin lateinit field directly; until this runs, reading the property throws
    // UninitializedPropertyAccessException.
    instance.mKownledgeContainerPresenter = mKownledgeContainerPresenter;
  }
}
