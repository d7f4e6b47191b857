/*
 * Sets the injectable members of an existing detail presenter. BasePresenter's context and method
 * go first, then AppBasePresenter's dynamic repository, then the presenter's own task repository.
 * Its static injectMTaskRepository is also called by the factory and the detail component, so that
 * single method is where the field is written. The view is not handled here, since it is a
 * constructor argument.
 */
package com.evratix.thinksnsplus.modules.task.detail;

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
public final class TaskDetailPresenter_MembersInjector implements MembersInjector<TaskDetailPresenter> {
  private final Provider<Application> mContextProvider;

  private final Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider;

  private final Provider<TaskRepository> mTaskRepositoryProvider;

  public TaskDetailPresenter_MembersInjector(Provider<Application> mContextProvider,
      Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider,
      Provider<TaskRepository> mTaskRepositoryProvider) {
    this.mContextProvider = mContextProvider;
    this.mBaseDynamicRepositoryProvider = mBaseDynamicRepositoryProvider;
    this.mTaskRepositoryProvider = mTaskRepositoryProvider;
  }

  public static MembersInjector<TaskDetailPresenter> create(
      Provider<Application> mContextProvider,
      Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider,
      Provider<TaskRepository> mTaskRepositoryProvider) {
    return new TaskDetailPresenter_MembersInjector(mContextProvider, mBaseDynamicRepositoryProvider, mTaskRepositoryProvider);
  }

  @Override
  public void injectMembers(TaskDetailPresenter instance) {
    // Each call reads all three providers again, so repeated injection overwrites the earlier
    // values.
    BasePresenter_MembersInjector.injectMContext(instance, mContextProvider.get());
    BasePresenter_MembersInjector.injectMethods(instance);
    AppBasePresenter_MembersInjector.injectMBaseDynamicRepository(instance, mBaseDynamicRepositoryProvider.get());
    injectMTaskRepository(instance, mTaskRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.task.detail.TaskDetailPresenter.mTaskRepository")
  public static void injectMTaskRepository(TaskDetailPresenter instance,
      TaskRepository mTaskRepository) {
    // Assigned directly from this class, so the presenter field must stay visible to this package.
    instance.mTaskRepository = mTaskRepository;
  }
}
