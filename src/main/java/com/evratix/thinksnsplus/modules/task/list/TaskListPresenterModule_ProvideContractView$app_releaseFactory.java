/*
 * Exposes the TaskListPresenterModule's view as a Factory, delegating to a static helper that both
 * get and the task-list component use.
 */
package com.evratix.thinksnsplus.modules.task.list;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class TaskListPresenterModule_ProvideContractView$app_releaseFactory implements Factory<TaskListContract.View> {
  private final TaskListPresenterModule module;

  public TaskListPresenterModule_ProvideContractView$app_releaseFactory(TaskListPresenterModule module) {
    this.module = module;
  }

  @Override
  public TaskListContract.View get() {
    return provideContractView(module);
  }

  public static TaskListPresenterModule_ProvideContractView$app_releaseFactory create(
      TaskListPresenterModule module) {
    return new TaskListPresenterModule_ProvideContractView$app_releaseFactory(module);
  }

  public static TaskListContract.View provideContractView(TaskListPresenterModule instance) {
    // Throws NullPointerException if the module's provideView returns null, so no presenter is
    // built from here with a null view.
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
