/*
 * Supplies the detail screen's view by asking the presenter module for it, either through a
 * factory instance holding the module or through the static method that the component calls
 * directly.
 */
package com.evratix.thinksnsplus.modules.task.center.detail;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class TaskCenterDetailPresenterModule_ProvideContractView$app_releaseFactory implements Factory<TaskCenterDetailContract.View> {
  private final TaskCenterDetailPresenterModule module;

  public TaskCenterDetailPresenterModule_ProvideContractView$app_releaseFactory(
      TaskCenterDetailPresenterModule module) {
    this.module = module;
  }

  @Override
  public TaskCenterDetailContract.View get() {
    return provideContractView(module);
  }

  public static TaskCenterDetailPresenterModule_ProvideContractView$app_releaseFactory create(
      TaskCenterDetailPresenterModule module) {
    return new TaskCenterDetailPresenterModule_ProvideContractView$app_releaseFactory(module);
  }

  public static TaskCenterDetailContract.View provideContractView(
      TaskCenterDetailPresenterModule module) {
    // A null from getView throws NullPointerException here, so the presenter is never built with a
    // null view.
    return Preconditions.checkNotNullFromProvides(module.getView());
  }
}
