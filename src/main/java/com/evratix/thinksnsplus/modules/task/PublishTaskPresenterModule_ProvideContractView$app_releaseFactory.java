/*
 * Supplies the PublishTaskContract.View held by a PublishTaskPresenterModule. It does this either
 * through a Factory bound to one module or through the static provideContractView, which the
 * component calls directly.
 */
package com.evratix.thinksnsplus.modules.task;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class PublishTaskPresenterModule_ProvideContractView$app_releaseFactory implements Factory<PublishTaskContract.View> {
  private final PublishTaskPresenterModule module;

  public PublishTaskPresenterModule_ProvideContractView$app_releaseFactory(PublishTaskPresenterModule module) {
    this.module = module;
  }

  @Override
  public PublishTaskContract.View get() {
    return provideContractView(module);
  }

  public static PublishTaskPresenterModule_ProvideContractView$app_releaseFactory create(
      PublishTaskPresenterModule module) {
    return new PublishTaskPresenterModule_ProvideContractView$app_releaseFactory(module);
  }

  public static PublishTaskContract.View provideContractView(
      PublishTaskPresenterModule instance) {
    // A null from provideView() throws here, so no caller ever receives a null view.
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
