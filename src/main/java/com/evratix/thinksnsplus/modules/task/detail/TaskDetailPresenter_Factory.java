/*
 * Creates a detail presenter from four providers: the view goes into the constructor, and the
 * context and two repositories are set as fields afterward. Every get builds a new presenter and
 * asks each provider once. The detail component does not call get; it uses only
 * newTaskDetailPresenter and repeats the field setting itself. A change to the injection steps
 * here therefore does not reach the activity through that path.
 */
package com.evratix.thinksnsplus.modules.task.detail;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.TaskRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class TaskDetailPresenter_Factory implements Factory<TaskDetailPresenter> {
  private final Provider<TaskDetailContract.View> rootViewProvider;

  private final Provider<Application> mContextProvider;

  private final Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider;

  private final Provider<TaskRepository> mTaskRepositoryProvider;

  public TaskDetailPresenter_Factory(Provider<TaskDetailContract.View> rootViewProvider,
      Provider<Application> mContextProvider,
      Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider,
      Provider<TaskRepository> mTaskRepositoryProvider) {
    this.rootViewProvider = rootViewProvider;
    this.mContextProvider = mContextProvider;
    this.mBaseDynamicRepositoryProvider = mBaseDynamicRepositoryProvider;
    this.mTaskRepositoryProvider = mTaskRepositoryProvider;
  }

  @Override
  public TaskDetailPresenter get() {
    // The view provider is read before any member provider, because no presenter can be built
    // without the view.
    TaskDetailPresenter instance = newTaskDetailPresenter(rootViewProvider.get());
    BasePresenter_MembersInjector.injectMContext(instance, mContextProvider.get());
    // Called after mContext is set and before both repositories, so whatever it runs can rely only
    // on the context.
    BasePresenter_MembersInjector.injectMethods(instance);
    AppBasePresenter_MembersInjector.injectMBaseDynamicRepository(instance, mBaseDynamicRepositoryProvider.get());
    TaskDetailPresenter_MembersInjector.injectMTaskRepository(instance, mTaskRepositoryProvider.get());
    return instance;
  }

  public static TaskDetailPresenter_Factory create(
      Provider<TaskDetailContract.View> rootViewProvider,
      Provider<Application> mContextProvider,
      Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider,
      Provider<TaskRepository> mTaskRepositoryProvider) {
    return new TaskDetailPresenter_Factory(rootViewProvider, mContextProvider, mBaseDynamicRepositoryProvider, mTaskRepositoryProvider);
  }

  public static TaskDetailPresenter newTaskDetailPresenter(TaskDetailContract.View rootView) {
    return new TaskDetailPresenter(rootView);
  }
}
