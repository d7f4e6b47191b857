/*
 * Adapts ApplyBecomeServiceUserPresenterModule's view to a Factory, so the
 * apply-to-become-service-user component can feed it into the presenter factory through a
 * Provider.
 */
package com.evratix.thinksnsplus.modules.task.service;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class ApplyBecomeServiceUserPresenterModule_ProvideContractView$app_releaseFactory implements Factory<ApplyBecomeServiceUserContract.View> {
  private final ApplyBecomeServiceUserPresenterModule module;

  public ApplyBecomeServiceUserPresenterModule_ProvideContractView$app_releaseFactory(ApplyBecomeServiceUserPresenterModule module) {
    this.module = module;
  }

  @Override
  public ApplyBecomeServiceUserContract.View get() {
    return provideContractView(module);
  }

  public static ApplyBecomeServiceUserPresenterModule_ProvideContractView$app_releaseFactory create(
      ApplyBecomeServiceUserPresenterModule module) {
    return new ApplyBecomeServiceUserPresenterModule_ProvideContractView$app_releaseFactory(module);
  }

  public static ApplyBecomeServiceUserContract.View provideContractView(
      ApplyBecomeServiceUserPresenterModule instance) {
    // Rejects a null view from provideView with a NullPointerException; since get calls this each
    // time, provideView runs again on every request.
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
