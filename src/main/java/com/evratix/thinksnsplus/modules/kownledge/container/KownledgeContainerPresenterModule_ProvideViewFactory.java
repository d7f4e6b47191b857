/*
 * Supplies the module's view: get delegates to the static provideView, which the component also
 * calls directly without a factory instance.
 */
package com.evratix.thinksnsplus.modules.kownledge.container;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class KownledgeContainerPresenterModule_ProvideViewFactory implements Factory<KownledgeContainerContract.View> {
  private final KownledgeContainerPresenterModule module;

  public KownledgeContainerPresenterModule_ProvideViewFactory(KownledgeContainerPresenterModule module) {
    this.module = module;
  }

  @Override
  public KownledgeContainerContract.View get() {
    // Asks the module on each call; the module returns the same view object it was built with.
    return provideView(module);
  }

  public static KownledgeContainerPresenterModule_ProvideViewFactory create(KownledgeContainerPresenterModule module) {
    return new KownledgeContainerPresenterModule_ProvideViewFactory(module);
  }

  public static KownledgeContainerContract.View provideView(KownledgeContainerPresenterModule instance) {
    // A null from the module's provideView throws NullPointerException here rather than producing
    // a presenter without a view.
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
