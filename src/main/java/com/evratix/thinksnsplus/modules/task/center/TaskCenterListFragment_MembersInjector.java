/*
 * Sets the presenter field on a TaskCenterListFragment. injectMembers does this with a stored
 * provider, and the static setter does it for DaggerTaskCenterListPresenterComponent, which passes
 * in a freshly built presenter.
 */
package com.evratix.thinksnsplus.modules.task.center;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class TaskCenterListFragment_MembersInjector implements MembersInjector<TaskCenterListFragment> {
  private final Provider<TaskCenterListPresenter> presenterProvider;

  public TaskCenterListFragment_MembersInjector(
      Provider<TaskCenterListPresenter> taskCenterListPresenterProvider) {
    this.presenterProvider = taskCenterListPresenterProvider;
  }

  public static MembersInjector<TaskCenterListFragment> create(
      Provider<TaskCenterListPresenter> taskCenterListPresenterProvider) {
    return new TaskCenterListFragment_MembersInjector(taskCenterListPresenterProvider);
  }

  @Override
  public void injectMembers(TaskCenterListFragment instance) {
    // A fresh get() per call, so each fragment receives whatever the provider yields at that
    // moment.
    TaskCenterListFragment_MembersInjector.injectTaskCenterListPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.task.center.TaskCenterListFragment.taskCenterListPresenter")
  public static void injectTaskCenterListPresenter(TaskCenterListFragment instance,
      TaskCenterListPresenter taskCenterListPresenter) {
    // Direct assignment without a null check; the field must be accessible from this package.
    instance.taskCenterListPresenter = taskCenterListPresenter;
  }
}
