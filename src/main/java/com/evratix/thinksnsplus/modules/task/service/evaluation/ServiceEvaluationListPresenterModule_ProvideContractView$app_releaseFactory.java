/*
 * Exposes the presenter module's view as a Dagger Factory, so the view can be requested through a
 * Provider or obtained by calling the static provideView directly. Both paths reject a null view
 * from the module.
 */
package com.evratix.thinksnsplus.modules.task.service.evaluation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class ServiceEvaluationListPresenterModule_ProvideContractView$app_releaseFactory
    implements Factory<ServiceEvaluationListContract.View> {
  private final ServiceEvaluationListPresenterModule module;

  public ServiceEvaluationListPresenterModule_ProvideContractView$app_releaseFactory(
      ServiceEvaluationListPresenterModule module) {
    this.module = module;
  }

  @Override
  public ServiceEvaluationListContract.View get() {
    return provideView(module);
  }

  public static ServiceEvaluationListPresenterModule_ProvideContractView$app_releaseFactory create(
      ServiceEvaluationListPresenterModule module) {
    return new ServiceEvaluationListPresenterModule_ProvideContractView$app_releaseFactory(module);
  }

  public static ServiceEvaluationListContract.View provideView(
      ServiceEvaluationListPresenterModule instance) {
    // checkNotNullFromProvides throws NullPointerException if the module's provideView() returns
    // null, because this binding is not nullable.
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
