/*
 * Creates fully wired TaskCenterListPresenter instances from four providers. get() constructs the
 * presenter from the view, sets the context, runs base method injection, then sets the base and
 * task repositories. That order matches the component and TaskCenterListPresenter_MembersInjector.
 * Each get() asks every provider again, so any sharing comes only from the providers supplied.
 */
package com.evratix.thinksnsplus.modules.task.center;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.TaskRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class TaskCenterListPresenter_Factory implements Factory<TaskCenterListPresenter> {
  /**
   * The only provider used for construction; the remaining three are used for field assignment
   * afterward.
   */
  private final Provider<TaskCenterListContract.View> rootViewProvider;

  private final Provider<Application> contextProvider;

  private final Provider<BaseDynamicRepository> baseDynamicRepositoryProvider;

  private final Provider<TaskRepository> taskRepositoryProvider;

  public TaskCenterListPresenter_Factory(Provider<TaskCenterListContract.View> rootViewProvider,
      Provider<Application> mContextProvider,
      Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider,
      Provider<TaskRepository> mTaskRepositoryProvider) {
    this.rootViewProvider = rootViewProvider;
    this.contextProvider = mContextProvider;
    this.baseDynamicRepositoryProvider = mBaseDynamicRepositoryProvider;
    this.taskRepositoryProvider = mTaskRepositoryProvider;
  }

  @Override
  public TaskCenterListPresenter get() {
    // The instance must exist before its fields can be set; base-class fields precede
    // mTaskRepository.
    TaskCenterListPresenter instance = newInstance(rootViewProvider.get());
    BasePresenter_MembersInjector.injectMContext(instance, contextProvider.get());
    BasePresenter_MembersInjector.injectMethods(instance);
    AppBasePresenter_MembersInjector.injectMBaseDynamicRepository(instance, baseDynamicRepositoryProvider.get());
    TaskCenterListPresenter_MembersInjector.injectMTaskRepository(instance, taskRepositoryProvider.get());
    return instance;
  }

  public static TaskCenterListPresenter_Factory create(
      Provider<TaskCenterListContract.View> rootViewProvider,
      Provider<Application> mContextProvider,
      Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider,
      Provider<TaskRepository> mTaskRepositoryProvider) {
    return new TaskCenterListPresenter_Factory(rootViewProvider, mContextProvider, mBaseDynamicRepositoryProvider, mTaskRepositoryProvider);
  }

  /**
   * Static, so the component can construct from an already resolved view.
   */
  public static TaskCenterListPresenter newInstance(TaskCenterListContract.View rootView) {
    return new TaskCenterListPresenter(rootView);
  }
}
