/*
 * Supplies the view held by the find-service presenter module, either through a Factory whose
 * get() defers to the module or through the static provideView, which the component calls
 * directly.
 */
package com.evratix.thinksnsplus.modules.task.service.find;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class FindServiceUserListPresenterModule_ProvideContractView$app_releaseFactory
    implements Factory<FindServiceUserListContract.View> {
  private final FindServiceUserListPresenterModule module;

  public FindServiceUserListPresenterModule_ProvideContractView$app_releaseFactory(
      FindServiceUserListPresenterModule module) {
    this.module = module;
  }

  @Override
  public FindServiceUserListContract.View get() {
    return provideView(module);
  }

  public static FindServiceUserListPresenterModule_ProvideContractView$app_releaseFactory create(
      FindServiceUserListPresenterModule module) {
    return new FindServiceUserListPresenterModule_ProvideContractView$app_releaseFactory(module);
  }

  public static FindServiceUserListContract.View provideView(
      FindServiceUserListPresenterModule instance) {
    // Every call asks the module again; a null result throws NullPointerException instead of
    // reaching the presenter constructor.
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
