/*
 * Fills the injected fields of an already constructed ServiceEvaluationListPresenter.
 * injectMembers draws one value from each provider and applies them starting with the base
 * classes: the Application context, then injectMethods, then the dynamic repository, and last the
 * presenter's own taskRepository. The static injectTaskRepository sets only that last field, and
 * the presenter factory uses it that way.
 */
package com.evratix.thinksnsplus.modules.task.service.evaluation;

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
public final class ServiceEvaluationListPresenter_MembersInjector
    implements MembersInjector<ServiceEvaluationListPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<BaseDynamicRepository> dynamicRepositoryProvider;

  private final Provider<TaskRepository> taskRepositoryProvider;

  public ServiceEvaluationListPresenter_MembersInjector(
      Provider<Application> applicationProvider,
      Provider<BaseDynamicRepository> dynamicRepositoryProvider,
      Provider<TaskRepository> taskRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.dynamicRepositoryProvider = dynamicRepositoryProvider;
    this.taskRepositoryProvider = taskRepositoryProvider;
  }

  @Override
  public void injectMembers(ServiceEvaluationListPresenter instance) {
    BasePresenter_MembersInjector.injectMContext(instance, applicationProvider.get());
    BasePresenter_MembersInjector.injectMethods(instance);
    AppBasePresenter_MembersInjector.injectMBaseDynamicRepository(instance, dynamicRepositoryProvider.get());
    // Direct assignment needs taskRepository to be visible in this package; making the field
    // private would break both this line and injectTaskRepository.
    instance.taskRepository = taskRepositoryProvider.get();
  }

  public static MembersInjector<ServiceEvaluationListPresenter> create(
      Provider<Application> applicationProvider,
      Provider<BaseDynamicRepository> dynamicRepositoryProvider,
      Provider<TaskRepository> taskRepositoryProvider) {
    return new ServiceEvaluationListPresenter_MembersInjector(
        applicationProvider, dynamicRepositoryProvider, taskRepositoryProvider);
  }

  /**
   * The annotation records the qualified field this method writes; the value itself is stored
   * unchecked, so a null repository is kept as is.
   */
  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.task.service.evaluation.ServiceEvaluationListPresenter.taskRepository")
  public static void injectTaskRepository(
      ServiceEvaluationListPresenter instance, TaskRepository taskRepository) {
    instance.taskRepository = taskRepository;
  }
}
