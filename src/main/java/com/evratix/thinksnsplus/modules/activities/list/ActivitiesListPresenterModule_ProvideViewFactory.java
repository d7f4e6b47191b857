/*
 * Exposes ActivitiesListPresenterModule.provideView to Dagger. Both get and the static provideView
 * return the module's view, and a null view throws a NullPointerException.
 * DaggerActivitiesListPresenterComponent calls the static form directly.
 */
package com.evratix.thinksnsplus.modules.activities.list;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class ActivitiesListPresenterModule_ProvideViewFactory implements Factory<ActivitiesListContract.View> {
  private final ActivitiesListPresenterModule module;

  public ActivitiesListPresenterModule_ProvideViewFactory(ActivitiesListPresenterModule module) {
    this.module = module;
  }

  @Override
  public ActivitiesListContract.View get() {
    return provideView(module);
  }

  public static ActivitiesListPresenterModule_ProvideViewFactory create(ActivitiesListPresenterModule module) {
    return new ActivitiesListPresenterModule_ProvideViewFactory(module);
  }

  public static ActivitiesListContract.View provideView(ActivitiesListPresenterModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
