/*
 * Dagger factory that turns the module's provideContainerView into a provider. get delegates to
 * the static method, so both routes return the view the module holds.
 */
package com.evratix.thinksnsplus.modules.activities.container;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class ActivitiesContainerPresenterModule_ProvideContainerViewFactory implements Factory<ActivitiesMainContract.ContainerView> {
  private final ActivitiesContainerPresenterModule module;

  public ActivitiesContainerPresenterModule_ProvideContainerViewFactory(ActivitiesContainerPresenterModule module) {
    this.module = module;
  }

  @Override
  public ActivitiesMainContract.ContainerView get() {
    return provideContainerView(module);
  }

  public static ActivitiesContainerPresenterModule_ProvideContainerViewFactory create(ActivitiesContainerPresenterModule module) {
    return new ActivitiesContainerPresenterModule_ProvideContainerViewFactory(module);
  }

  public static ActivitiesMainContract.ContainerView provideContainerView(ActivitiesContainerPresenterModule instance) {
    // Dagger's check throws a NullPointerException if the module hands back null.
    return Preconditions.checkNotNullFromProvides(instance.provideContainerView());
  }
}
