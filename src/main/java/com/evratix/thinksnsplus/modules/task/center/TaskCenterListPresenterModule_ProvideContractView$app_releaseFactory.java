/*
 * Supplies the TaskCenterListContract.View held by a TaskCenterListPresenterModule. It does this
 * either through a Factory bound to one module or through the static provideContractView, which
 * the component calls directly.
 */
package com.evratix.thinksnsplus.modules.task.center;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class TaskCenterListPresenterModule_ProvideContractView$app_releaseFactory implements Factory<TaskCenterListContract.View> {
  private final TaskCenterListPresenterModule module;

  public TaskCenterListPresenterModule_ProvideContractView$app_releaseFactory(
      TaskCenterListPresenterModule module) {
    this.module = module;
  }

  @Override
  public TaskCenterListContract.View get() {
    return provideContractView(module);
  }

  public static TaskCenterListPresenterModule_ProvideContractView$app_releaseFactory create(
      TaskCenterListPresenterModule module) {
    return new TaskCenterListPresenterModule_ProvideContractView$app_releaseFactory(module);
  }

  public static TaskCenterListContract.View provideContractView(
      TaskCenterListPresenterModule instance) {
    // The module method used is getView(), not provideView() as in the publish-task module; a null
    // result throws here.
    return Preconditions.checkNotNullFromProvides(instance.getView());
  }
}
