/*
 * Wraps TaskPayPresenterModule.provideTaskPayContractView as a Factory. The same call is also
 * exposed statically, so the component can get the view without creating a factory object.
 */
package com.evratix.thinksnsplus.modules.task.center.pay;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class TaskPayPresenterModule_ProvideTaskPayContractViewFactory implements Factory<TaskPayContract.View> {
  private final TaskPayPresenterModule module;

  public TaskPayPresenterModule_ProvideTaskPayContractViewFactory(TaskPayPresenterModule module) {
    this.module = module;
  }

  @Override
  public TaskPayContract.View get() {
    return provideTaskPayContractView(module);
  }

  public static TaskPayPresenterModule_ProvideTaskPayContractViewFactory create(
      TaskPayPresenterModule module) {
    return new TaskPayPresenterModule_ProvideTaskPayContractViewFactory(module);
  }

  public static TaskPayContract.View provideTaskPayContractView(TaskPayPresenterModule instance) {
    // Throws NullPointerException if the module returns null, so a presenter is never constructed
    // with a null view.
    return Preconditions.checkNotNullFromProvides(instance.provideTaskPayContractView());
  }
}
