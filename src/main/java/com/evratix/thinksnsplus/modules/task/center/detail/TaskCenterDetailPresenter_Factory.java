/*
 * Builds a detail presenter on demand from four providers: the view goes to the constructor, and
 * the context and two repositories are then assigned through the members-injector helpers. Each
 * get call asks every provider again, so whether instances are shared depends on the providers
 * passed in, not on this factory.
 */
package com.evratix.thinksnsplus.modules.task.center.detail;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.TaskRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class TaskCenterDetailPresenter_Factory implements Factory<TaskCenterDetailPresenter> {
  /**
   * Only this provider feeds the constructor; the other three feed field assignments after
   * construction.
   */
  private final Provider<TaskCenterDetailContract.View> rootViewProvider;

  private final Provider<Application> contextProvider;

  private final Provider<BaseDynamicRepository> baseDynamicRepositoryProvider;

  private final Provider<TaskRepository> taskRepositoryProvider;

  public TaskCenterDetailPresenter_Factory(Provider<TaskCenterDetailContract.View> rootViewProvider,
      Provider<Application> mContextProvider,
      Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider,
      Provider<TaskRepository> mTaskRepositoryProvider) {
    this.rootViewProvider = rootViewProvider;
    this.contextProvider = mContextProvider;
    this.baseDynamicRepositoryProvider = mBaseDynamicRepositoryProvider;
    this.taskRepositoryProvider = mTaskRepositoryProvider;
  }

  /**
   * Follows the same order as the component's injectPresenter: context, then injectMethods, then
   * repositories. If the presenter gains or loses injected fields, keep both paths in step.
   */
  @Override
  public TaskCenterDetailPresenter get() {
    TaskCenterDetailPresenter instance = newInstance(rootViewProvider.get());
    BasePresenter_MembersInjector.injectMContext(instance, contextProvider.get());
    BasePresenter_MembersInjector.injectMethods(instance);
    AppBasePresenter_MembersInjector.injectMBaseDynamicRepository(instance, baseDynamicRepositoryProvider.get());
    TaskCenterDetailPresenter_MembersInjector.injectMTaskRepository(instance, taskRepositoryProvider.get());
    return instance;
  }

  /**
   * Parameters mirror the constructor's order; the four provider types differ, so a swapped
   * argument fails to compile.
   */
  public static TaskCenterDetailPresenter_Factory create(
      Provider<TaskCenterDetailContract.View> rootViewProvider,
      Provider<Application> mContextProvider,
      Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider,
      Provider<TaskRepository> mTaskRepositoryProvider) {
    return new TaskCenterDetailPresenter_Factory(rootViewProvider, mContextProvider, mBaseDynamicRepositoryProvider, mTaskRepositoryProvider);
  }

  /**
   * Constructs the presenter with only its view; it still lacks context and repositories until the
   * member assignments run, which is how the component uses it before calling injectPresenter.
   */
  public static TaskCenterDetailPresenter newInstance(TaskCenterDetailContract.View rootView) {
    return new TaskCenterDetailPresenter(rootView);
  }
}
