/*
 * Creates evaluation presenters from five providers: the view goes into the constructor, and then
 * the context, dynamic repository, task repository and upload repository are assigned through the
 * members-injector helpers. Every get call asks each provider again, so whether repositories are
 * shared across presenters is decided by the providers given, not here.
 */
package com.evratix.thinksnsplus.modules.task.center.evaluation;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.TaskRepository;
import com.evratix.thinksnsplus.data.source.repository.UpLoadRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class TaskEvaluationPresenter_Factory implements Factory<TaskEvaluationPresenter> {
  /**
   * The only provider used at construction time; the other four fill fields afterwards.
   */
  private final Provider<TaskEvaluationContract.View> rootViewProvider;

  private final Provider<Application> contextProvider;

  private final Provider<BaseDynamicRepository> baseDynamicRepositoryProvider;

  private final Provider<TaskRepository> taskRepositoryProvider;

  /**
   * Supplies the upload repository, the one dependency the detail presenter does not have.
   */
  private final Provider<UpLoadRepository> upLoadRepositoryProvider;

  public TaskEvaluationPresenter_Factory(
      Provider<TaskEvaluationContract.View> rootViewProvider,
      Provider<Application> mContextProvider,
      Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider,
      Provider<TaskRepository> taskRepositoryProvider,
      Provider<UpLoadRepository> mUpLoadRepositoryProvider) {
    this.rootViewProvider = rootViewProvider;
    this.contextProvider = mContextProvider;
    this.baseDynamicRepositoryProvider = mBaseDynamicRepositoryProvider;
    this.taskRepositoryProvider = taskRepositoryProvider;
    this.upLoadRepositoryProvider = mUpLoadRepositoryProvider;
  }

  /**
   * Same order as the component: context, then injectMethods, then the dynamic, task and upload
   * repositories. If fields change, update this method, the component and the members injector
   * together.
   */
  @Override
  public TaskEvaluationPresenter get() {
    TaskEvaluationPresenter instance = newInstance(rootViewProvider.get());
    BasePresenter_MembersInjector.injectMContext(instance, contextProvider.get());
    BasePresenter_MembersInjector.injectMethods(instance);
    AppBasePresenter_MembersInjector.injectMBaseDynamicRepository(instance, baseDynamicRepositoryProvider.get());
    TaskEvaluationPresenter_MembersInjector.injectTaskRepository(instance, taskRepositoryProvider.get());
    TaskEvaluationPresenter_MembersInjector.injectMUpLoadRepository(instance, upLoadRepositoryProvider.get());
    return instance;
  }

  /**
   * Same parameter order as the constructor; since every provider type differs, a misplaced
   * argument does not compile.
   */
  public static TaskEvaluationPresenter_Factory create(
      Provider<TaskEvaluationContract.View> rootViewProvider,
      Provider<Application> mContextProvider,
      Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider,
      Provider<TaskRepository> taskRepositoryProvider,
      Provider<UpLoadRepository> mUpLoadRepositoryProvider) {
    return new TaskEvaluationPresenter_Factory(rootViewProvider, mContextProvider, mBaseDynamicRepositoryProvider, taskRepositoryProvider, mUpLoadRepositoryProvider);
  }

  /**
   * Returns a presenter holding only its view; the context and the three repositories stay unset
   * until the injection calls, which both the component and get make straight after.
   */
  public static TaskEvaluationPresenter newInstance(TaskEvaluationContract.View rootView) {
    return new TaskEvaluationPresenter(rootView);
  }
}
