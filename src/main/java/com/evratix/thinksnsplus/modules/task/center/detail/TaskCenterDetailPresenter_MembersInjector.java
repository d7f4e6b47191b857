/*
 * Fills the injectable fields of a detail presenter that already exists, using three providers for
 * the context and the two repositories. Its static injectMTaskRepository is also called by the
 * factory and the component to write the presenter's task repository field, so a change to that
 * field's name or type must be reflected here.
 */
package com.evratix.thinksnsplus.modules.task.center.detail;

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
public final class TaskCenterDetailPresenter_MembersInjector implements MembersInjector<TaskCenterDetailPresenter> {
  /**
   * There is no view provider here: the view is a constructor argument, so it is supplied only
   * where the presenter is created.
   */
  private final Provider<Application> contextProvider;

  private final Provider<BaseDynamicRepository> baseDynamicRepositoryProvider;

  private final Provider<TaskRepository> taskRepositoryProvider;

  public TaskCenterDetailPresenter_MembersInjector(Provider<Application> mContextProvider,
      Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider,
      Provider<TaskRepository> mTaskRepositoryProvider) {
    this.contextProvider = mContextProvider;
    this.baseDynamicRepositoryProvider = mBaseDynamicRepositoryProvider;
    this.taskRepositoryProvider = mTaskRepositoryProvider;
  }

  /**
   * Returns the injector typed as the interface; parameters follow the constructor's order.
   */
  public static MembersInjector<TaskCenterDetailPresenter> create(
      Provider<Application> mContextProvider,
      Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider,
      Provider<TaskRepository> mTaskRepositoryProvider) {
    return new TaskCenterDetailPresenter_MembersInjector(mContextProvider, mBaseDynamicRepositoryProvider, mTaskRepositoryProvider);
  }

  /**
   * Context is assigned before injectMethods and the task repository after it, matching the
   * component and the factory.
   */
  @Override
  public void injectMembers(TaskCenterDetailPresenter instance) {
    BasePresenter_MembersInjector.injectMContext(instance, contextProvider.get());
    BasePresenter_MembersInjector.injectMethods(instance);
    AppBasePresenter_MembersInjector.injectMBaseDynamicRepository(instance, baseDynamicRepositoryProvider.get());
    // Each injectMembers call fetches fresh values from all three providers, so injecting the same
    // presenter twice replaces every field.
    injectMTaskRepository(instance, taskRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.task.center.detail.TaskCenterDetailPresenter.mTaskRepository")
  public static void injectMTaskRepository(TaskCenterDetailPresenter instance,
      TaskRepository mTaskRepository) {
    // Assigns the field directly with no null check, so a null repository is stored as is.
    instance.mTaskRepository = mTaskRepository;
  }
}
