/*
 * Adapts the module's provideView method into a Factory for the list contract's view. It works
 * either as an instance holding the module or through the static provideContractView.
 */
package com.evratix.thinksnsplus.modules.task.center.receive;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class TaskCenterReceiveListPresenterModule_ProvideContractView$app_releaseFactory implements Factory<TaskCenterReceiveListContract.View> {
  private final TaskCenterReceiveListPresenterModule module;

  public TaskCenterReceiveListPresenterModule_ProvideContractView$app_releaseFactory(
      TaskCenterReceiveListPresenterModule module) {
    this.module = module;
  }

  @Override
  public TaskCenterReceiveListContract.View get() {
    return provideContractView(module);
  }

  public static TaskCenterReceiveListPresenterModule_ProvideContractView$app_releaseFactory create(
      TaskCenterReceiveListPresenterModule module) {
    return new TaskCenterReceiveListPresenterModule_ProvideContractView$app_releaseFactory(module);
  }

  public static TaskCenterReceiveListContract.View provideContractView(
      TaskCenterReceiveListPresenterModule instance) {
    // A null from provideView throws NullPointerException here, so a null view fails at this point
    // instead of reaching the presenter constructor.
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
