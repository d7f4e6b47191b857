/*
 * Dagger factory that hands out the view held by a KownledgeListPresenterModule. Both get and the
 * static provideView read the view through the module.
 */
package com.evratix.thinksnsplus.modules.kownledge.list;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class KownledgeListPresenterModule_ProvideViewFactory implements Factory<KownledgeListContract.View> {
  private final KownledgeListPresenterModule module;

  public KownledgeListPresenterModule_ProvideViewFactory(KownledgeListPresenterModule module) {
    this.module = module;
  }

  @Override
  public KownledgeListContract.View get() {
    return provideView(module);
  }

  public static KownledgeListPresenterModule_ProvideViewFactory create(KownledgeListPresenterModule module) {
    return new KownledgeListPresenterModule_ProvideViewFactory(module);
  }

  public static KownledgeListContract.View provideView(KownledgeListPresenterModule instance) {
    // Throws if the module's provideView returns null, so a missing view fails here instead of
    // later inside the presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
