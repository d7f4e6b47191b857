/*
 * Sets the fragment's presenter field in one of two ways: through a MembersInjector instance that
 * holds a presenter provider, or through the static setter that the component calls directly. The
 * field is assigned from outside the fragment's class, so it cannot be private.
 */
package com.evratix.thinksnsplus.modules.task.center.receive;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class TaskCenterReceiveListFragment_MembersInjector implements MembersInjector<TaskCenterReceiveListFragment> {
  private final Provider<TaskCenterReceiveListPresenter> presenterProvider;

  public TaskCenterReceiveListFragment_MembersInjector(
      Provider<TaskCenterReceiveListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TaskCenterReceiveListFragment> create(
      Provider<TaskCenterReceiveListPresenter> presenterProvider) {
    return new TaskCenterReceiveListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TaskCenterReceiveListFragment instance) {
    // Calls get on every injection, so whether two fragments share a presenter depends on the
    // provider passed in, not on this class.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.task.center.receive.TaskCenterReceiveListFragment.taskCenterListPresenter")
  public static void injectPresenter(TaskCenterReceiveListFragment instance,
      TaskCenterReceiveListPresenter taskCenterListPresenter) {
    instance.taskCenterListPresenter = taskCenterListPresenter;
  }
}
