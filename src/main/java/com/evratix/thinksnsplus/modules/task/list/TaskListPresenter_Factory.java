/*
 * Builds a fully injected TaskListPresenter from four providers: the view goes into the
 * constructor, and the Application and the two repositories are set as fields afterwards. get
 * follows the same order as TaskListPresenter_MembersInjector.injectMembers, reusing the static
 * setters of the base presenter injectors and of that class. The static newTaskListPresenter lets
 * the task-list component create the presenter without holding any providers.
 */
package com.evratix.thinksnsplus.modules.task.list;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.TaskRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class TaskListPresenter_Factory implements Factory<TaskListPresenter> {
  private final Provider<TaskListContract.View> rootViewProvider;

  private final Provider<Application> contextProvider;

  private final Provider<BaseDynamicRepository> baseDynamicRepositoryProvider;

  private final Provider<TaskRepository> taskRepositoryProvider;

  public TaskListPresenter_Factory(Provider<TaskListContract.View> rootViewProvider,
      Provider<Application> mContextProvider,
      Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider,
      Provider<TaskRepository> mTaskRepositoryProvider) {
    this.rootViewProvider = rootViewProvider;
    this.contextProvider = mContextProvider;
    this.baseDynamicRepositoryProvider = mBaseDynamicRepositoryProvider;
    this.taskRepositoryProvider = mTaskRepositoryProvider;
  }

  @Override
  public TaskListPresenter get() {
    // Each provider is asked once per get call, so with unscoped providers every call yields a new
    // presenter with new dependencies; the view is taken first because the constructor needs it,
    // and the field setters can only run on the built instance.
    TaskListPresenter instance = newTaskListPresenter(rootViewProvider.get());
    BasePresenter_MembersInjector.injectMContext(instance, contextProvider.get());
    BasePresenter_MembersInjector.injectMethods(instance);
    AppBasePresenter_MembersInjector.injectMBaseDynamicRepository(instance, baseDynamicRepositoryProvider.get());
    TaskListPresenter_MembersInjector.injectMTaskRepository(instance, taskRepositoryProvider.get());
    return instance;
  }

  public static TaskListPresenter_Factory create(Provider<TaskListContract.View> rootViewProvider,
      Provider<Application> mContextProvider,
      Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider,
      Provider<TaskRepository> mTaskRepositoryProvider) {
    return new TaskListPresenter_Factory(rootViewProvider, mContextProvider, mBaseDynamicRepositoryProvider, mTaskRepositoryProvider);
  }

  public static TaskListPresenter newTaskListPresenter(TaskListContract.View rootView) {
    return new TaskListPresenter(rootView);
  }
}
