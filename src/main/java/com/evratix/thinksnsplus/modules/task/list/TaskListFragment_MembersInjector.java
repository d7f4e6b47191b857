/*
 * Sets the presenter field on a TaskListFragment, either from a Provider held by an instance or
 * directly through the static helper that the task-list component calls with a presenter it built
 * itself.
 */
package com.evratix.thinksnsplus.modules.task.list;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class TaskListFragment_MembersInjector implements MembersInjector<TaskListFragment> {
  private final Provider<TaskListPresenter> mTaskListPresenterProvider;

  public TaskListFragment_MembersInjector(Provider<TaskListPresenter> mTaskListPresenterProvider) {
    this.mTaskListPresenterProvider = mTaskListPresenterProvider;
  }

  public static MembersInjector<TaskListFragment> create(
      Provider<TaskListPresenter> mTaskListPresenterProvider) {
    return new TaskListFragment_MembersInjector(mTaskListPresenterProvider);
  }

  @Override
  public void injectMembers(TaskListFragment instance) {
    // Asks the provider for a presenter on each call, so whether the fragment receives a shared or
    // a new presenter depends only on the provider passed to create.
    injectMTaskListPresenter(instance, mTaskListPresenterProvider.get());
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.task.list.TaskListFragment.mTaskListPresenter")
  public static void injectMTaskListPresenter(TaskListFragment instance,
      TaskListPresenter mTaskListPresenter) {
    instance.mTaskListPresenter = mTaskListPresenter;
  }
}
