/*
 * Fills the injectable fields of an already constructed TaskCenterListPresenter. injectMembers
 * reads each of three providers once and assigns the results through the base-class injectors and
 * the static setter below. The component and TaskCenterListPresenter_Factory call that setter too,
 * so every path sets the same fields in the same order. Null values pass through unchecked.
 */
package com.evratix.thinksnsplus.modules.task.center;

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
public final class TaskCenterListPresenter_MembersInjector implements MembersInjector<TaskCenterListPresenter> {
  private final Provider<Application> contextProvider;

  private final Provider<BaseDynamicRepository> baseDynamicRepositoryProvider;

  private final Provider<TaskRepository> taskRepositoryProvider;

  public TaskCenterListPresenter_MembersInjector(Provider<Application> mContextProvider,
      Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider,
      Provider<TaskRepository> mTaskRepositoryProvider) {
    this.contextProvider = mContextProvider;
    this.baseDynamicRepositoryProvider = mBaseDynamicRepositoryProvider;
    this.taskRepositoryProvider = mTaskRepositoryProvider;
  }

  public static MembersInjector<TaskCenterListPresenter> create(
      Provider<Application> mContextProvider,
      Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider,
      Provider<TaskRepository> mTaskRepositoryProvider) {
    return new TaskCenterListPresenter_MembersInjector(mContextProvider, mBaseDynamicRepositoryProvider, mTaskRepositoryProvider);
  }

  @Override
  public void injectMembers(TaskCenterListPresenter instance) {
    BasePresenter_MembersInjector.injectMContext(instance, contextProvider.get());
    // Consumes no provider; it hands the instance to the base class's method injection between the
    // context and repository steps.
    BasePresenter_MembersInjector.injectMethods(instance);
    AppBasePresenter_MembersInjector.injectMBaseDynamicRepository(instance, baseDynamicRepositoryProvider.get());
    TaskCenterListPresenter_MembersInjector.injectMTaskRepository(instance, taskRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.task.center.TaskCenterListPresenter.mTaskRepository")
  public static void injectMTaskRepository(TaskCenterListPresenter instance, TaskRepository mTaskRepository) {
    instance.mTaskRepository = mTaskRepository;
  }
}
