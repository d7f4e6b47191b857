/*
 * Turns the detail module's provideView into a Factory for the detail contract's view. The detail
 * component uses only the static provideContractView, not an instance.
 */
package com.evratix.thinksnsplus.modules.task.detail;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class TaskDetailPresenterModule_ProvideContractView$app_releaseFactory implements Factory<TaskDetailContract.View> {
  private final TaskDetailPresenterModule module;

  public TaskDetailPresenterModule_ProvideContractView$app_releaseFactory(
      TaskDetailPresenterModule module) {
    this.module = module;
  }

  @Override
  public TaskDetailContract.View get() {
    return provideContractView(module);
  }

  public static TaskDetailPresenterModule_ProvideContractView$app_releaseFactory create(
      TaskDetailPresenterModule module) {
    return new TaskDetailPresenterModule_ProvideContractView$app_releaseFactory(module);
  }

  public static TaskDetailContract.View provideContractView(TaskDetailPresenterModule instance) {
    // A null view from the module throws NullPointerException here, before any presenter is
    // constructed.
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
