/*
 * Sets the injected fields of an existing FindServiceUserListPresenter, drawing one value per
 * provider on each injectMembers call. Fields are applied starting with the base presenter
 * classes: the Application context, then injectMethods, then the dynamic repository, and last the
 * presenter's taskRepository. The static injectTaskRepository writes only that field, and it is
 * what both the presenter factory and the find-service component call.
 */
package com.evratix.thinksnsplus.modules.task.service.find;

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
public final class FindServiceUserListPresenter_MembersInjector
    implements MembersInjector<FindServiceUserListPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<BaseDynamicRepository> dynamicRepositoryProvider;

  private final Provider<TaskRepository> taskRepositoryProvider;

  public FindServiceUserListPresenter_MembersInjector(
      Provider<Application> applicationProvider,
      Provider<BaseDynamicRepository> dynamicRepositoryProvider,
      Provider<TaskRepository> taskRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.dynamicRepositoryProvider = dynamicRepositoryProvider;
    this.taskRepositoryProvider = taskRepositoryProvider;
  }

  @Override
  public void injectMembers(FindServiceUserListPresenter instance) {
    BasePresenter_MembersInjector.injectMContext(instance, applicationProvider.get());
    BasePresenter_MembersInjector.injectMethods(instance);
    AppBasePresenter_MembersInjector.injectMBaseDynamicRepository(instance, dynamicRepositoryProvider.get());
    // Assigned directly, so taskRepository must not be private; each call asks the provider again
    // and replaces any earlier value.
    instance.taskRepository = taskRepositoryProvider.get();
  }

  public static MembersInjector<FindServiceUserListPresenter> create(
      Provider<Application> applicationProvider,
      Provider<BaseDynamicRepository> dynamicRepositoryProvider,
      Provider<TaskRepository> taskRepositoryProvider) {
    return new FindServiceUserListPresenter_MembersInjector(
        applicationProvider, dynamicRepositoryProvider, taskRepositoryProvider);
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.task.service.find.FindServiceUserListPresenter.taskRepository")
  public static void injectTaskRepository(
      FindServiceUserListPresenter instance, TaskRepository taskRepository) {
    // Stores the argument unchecked, so passing null leaves the presenter without a task
    // repository.
    instance.taskRepository = taskRepository;
  }
}
