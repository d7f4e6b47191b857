/*
 * Builds a ServiceEvaluationListPresenter from four providers. The view is passed to the
 * constructor. Afterwards the Application is set, injectMethods runs, and the dynamic and task
 * repositories are set on the new object. get() calls every provider again, so any caching depends
 * on the providers passed to create; the component in this package wraps this factory in
 * DoubleCheck. newInstance only runs the constructor and leaves every injected field unset.
 */
package com.evratix.thinksnsplus.modules.task.service.evaluation;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.TaskRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ServiceEvaluationListPresenter_Factory
    implements Factory<ServiceEvaluationListPresenter> {
  private final Provider<ServiceEvaluationListContract.View> viewProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<BaseDynamicRepository> dynamicRepositoryProvider;

  private final Provider<TaskRepository> taskRepositoryProvider;

  public ServiceEvaluationListPresenter_Factory(
      Provider<ServiceEvaluationListContract.View> rootViewProvider,
      Provider<Application> mContextProvider,
      Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider,
      Provider<TaskRepository> taskRepositoryProvider) {
    this.viewProvider = rootViewProvider;
    this.applicationProvider = mContextProvider;
    this.dynamicRepositoryProvider = mBaseDynamicRepositoryProvider;
    this.taskRepositoryProvider = taskRepositoryProvider;
  }

  @Override
  public ServiceEvaluationListPresenter get() {
    // Constructor injection has to come first because the field setters need an existing object;
    // the view is the only constructor argument.
    ServiceEvaluationListPresenter instance =
        new ServiceEvaluationListPresenter(viewProvider.get());
    // Base presenter fields are set before the subclass's taskRepository, the same order
    // ServiceEvaluationListPresenter_MembersInjector.injectMembers uses.
    BasePresenter_MembersInjector.injectMContext(instance, applicationProvider.get());
    // Takes no provider value and runs only after mContext has been set.
    BasePresenter_MembersInjector.injectMethods(instance);
    AppBasePresenter_MembersInjector.injectMBaseDynamicRepository(instance, dynamicRepositoryProvider.get());
    ServiceEvaluationListPresenter_MembersInjector.injectTaskRepository(
        instance, taskRepositoryProvider.get());
    return instance;
  }

  public static ServiceEvaluationListPresenter_Factory create(
      Provider<ServiceEvaluationListContract.View> rootViewProvider,
      Provider<Application> mContextProvider,
      Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider,
      Provider<TaskRepository> taskRepositoryProvider) {
    return new ServiceEvaluationListPresenter_Factory(
        rootViewProvider,
        mContextProvider,
        mBaseDynamicRepositoryProvider,
        taskRepositoryProvider);
  }

  /** Proxies {@link ServiceEvaluationListPresenter#ServiceEvaluationListPresenter(ServiceEvaluationListContract.View)}. */
  public static ServiceEvaluationListPresenter newInstance(ServiceEvaluationListContract.View rootView) {
    // A presenter from this path has no context or repositories until its fields are injected, for
    // example through ServiceEvaluationListPresenter_MembersInjector.
    return new ServiceEvaluationListPresenter(rootView);
  }
}
