/*
 * Supplies the evaluation screen's view by calling the module's provideView, either through a
 * factory instance holding the module or through the static method the component uses.
 */
package com.evratix.thinksnsplus.modules.task.center.evaluation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class TaskEvaluationPresenterModule_ProvideContractView$app_releaseFactory implements Factory<TaskEvaluationContract.View> {
  private final TaskEvaluationPresenterModule module;

  public TaskEvaluationPresenterModule_ProvideContractView$app_releaseFactory(
      TaskEvaluationPresenterModule module) {
    this.module = module;
  }

  @Override
  public TaskEvaluationContract.View get() {
    return provideContractView(module);
  }

  public static TaskEvaluationPresenterModule_ProvideContractView$app_releaseFactory create(
      TaskEvaluationPresenterModule module) {
    return new TaskEvaluationPresenterModule_ProvideContractView$app_releaseFactory(module);
  }

  public static TaskEvaluationContract.View provideContractView(
      TaskEvaluationPresenterModule module) {
    // A null view from the module throws NullPointerException here instead of reaching the
    // presenter constructor.
    return Preconditions.checkNotNullFromProvides(module.provideView());
  }
}
