/*
 * Fills the fields of an already constructed TaskListPresenter: the inherited context and dynamic
 * repository go through the base injectors, then its own task repository is set. injectMembers
 * pulls each value from the provider given to create. The static injectMTaskRepository lets the
 * component and TaskListPresenter_Factory set the field with a value they built themselves.
 */
package com.evratix.thinksnsplus.modules.task.list;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.TaskRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class TaskListPresenter_MembersInjector implements MembersInjector<TaskListPresenter> {
  private final Provider<Application> contextProvider;

  private final Provider<BaseDynamicRepository> baseDynamicRepositoryProvider;

  private final Provider<TaskRepository> taskRepositoryProvider;

  public TaskListPresenter_MembersInjector(Provider<Application> mContextProvider,
      Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider,
      Provider<TaskRepository> mTaskRepositoryProvider) {
    this.contextProvider = mContextProvider;
    this.baseDynamicRepositoryProvider = mBaseDynamicRepositoryProvider;
    this.taskRepositoryProvider = mTaskRepositoryProvider;
  }

  public static MembersInjector<TaskListPresenter> create(Provider<Application> mContextProvider,
      Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider,
      Provider<TaskRepository> mTaskRepositoryProvider) {
    return new TaskListPresenter_MembersInjector(mContextProvider, mBaseDynamicRepositoryProvider, mTaskRepositoryProvider);
  }

  @Override
  public void injectMembers(TaskListPresenter instance) {
    // The context is set before injectMethods is invoked and the repositories after it;
    // TaskListPresenter_Factory.get repeats this sequence, so a change to one should be made to
    // both.
    BasePresenter_MembersInjector.injectMContext(instance, contextProvider.get());
    BasePresenter_MembersInjector.injectMethods(instance);
    AppBasePresenter_MembersInjector.injectMBaseDynamicRepository(instance, baseDynamicRepositoryProvider.get());
    injectMTaskRepository(instance, taskRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.task.list.TaskListPresenter.mTaskRepository")
  public static void injectMTaskRepository(TaskListPresenter instance,
      TaskRepository mTaskRepository) {
    // Writes the package-visible field directly with no check, so the value is stored as given,
    // null included.
    instance.mTaskRepository = mTaskRepository;
  }
}
