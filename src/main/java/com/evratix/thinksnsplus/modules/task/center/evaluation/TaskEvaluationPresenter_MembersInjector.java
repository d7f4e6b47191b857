/*
 * Sets the injectable fields of an evaluation presenter that has already been constructed, drawing
 * the context and three repositories from four providers. Its two static methods write the
 * presenter's taskRepository and mUpLoadRepository fields and are also called by the factory and
 * the component, so a change to a field's name or type must be made here as well.
 */
package com.evratix.thinksnsplus.modules.task.center.evaluation;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.TaskRepository;
import com.evratix.thinksnsplus.data.source.repository.UpLoadRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class TaskEvaluationPresenter_MembersInjector implements MembersInjector<TaskEvaluationPresenter> {
  /**
   * There is no view provider: the view is passed to the presenter's constructor, so it is handled
   * only where the presenter is created.
   */
  private final Provider<Application> contextProvider;

  private final Provider<BaseDynamicRepository> baseDynamicRepositoryProvider;

  private final Provider<TaskRepository> taskRepositoryProvider;

  private final Provider<UpLoadRepository> upLoadRepositoryProvider;

  public TaskEvaluationPresenter_MembersInjector(Provider<Application> mContextProvider,
      Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider,
      Provider<TaskRepository> taskRepositoryProvider,
      Provider<UpLoadRepository> mUpLoadRepositoryProvider) {
    this.contextProvider = mContextProvider;
    this.baseDynamicRepositoryProvider = mBaseDynamicRepositoryProvider;
    this.taskRepositoryProvider = taskRepositoryProvider;
    this.upLoadRepositoryProvider = mUpLoadRepositoryProvider;
  }

  public static MembersInjector<TaskEvaluationPresenter> create(
      Provider<Application> mContextProvider,
      Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider,
      Provider<TaskRepository> taskRepositoryProvider,
      Provider<UpLoadRepository> mUpLoadRepositoryProvider) {
    return new TaskEvaluationPresenter_MembersInjector(mContextProvider, mBaseDynamicRepositoryProvider, taskRepositoryProvider, mUpLoadRepositoryProvider);
  }

  @Override
  public void injectMembers(TaskEvaluationPresenter instance) {
    // Fields are set in the same order as in the factory and component: context, then
    // injectMethods, then the dynamic, task and upload repositories. Each call fetches new values
    // from every provider, so a second call overwrites all of them.
    BasePresenter_MembersInjector.injectMContext(instance, contextProvider.get());
    BasePresenter_MembersInjector.injectMethods(instance);
    AppBasePresenter_MembersInjector.injectMBaseDynamicRepository(instance, baseDynamicRepositoryProvider.get());
    injectTaskRepository(instance, taskRepositoryProvider.get());
    injectMUpLoadRepository(instance, upLoadRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.task.center.evaluation.TaskEvaluationPresenter.taskRepository")
  public static void injectTaskRepository(TaskEvaluationPresenter instance,
      TaskRepository taskRepository) {
    // Direct field write with no null check, so a null repository is stored unchanged.
    instance.taskRepository = taskRepository;
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.task.center.evaluation.TaskEvaluationPresenter.mUpLoadRepository")
  public static void injectMUpLoadRepository(TaskEvaluationPresenter instance,
      UpLoadRepository mUpLoadRepository) {
    // Same plain assignment as injectTaskRepository; the annotation records which field is
    // written.
    instance.mUpLoadRepository = mUpLoadRepository;
  }
}
