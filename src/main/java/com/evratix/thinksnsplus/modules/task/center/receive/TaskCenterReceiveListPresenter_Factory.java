/*
 * Creates a fully wired list presenter: the view goes into the constructor, then the Application
 * context, then the two repositories are set as fields. Each provider is asked once per get.
 * Nothing is cached here, so each get returns a new presenter; the list component wraps this
 * factory in DoubleCheck to keep a single instance.
 */
package com.evratix.thinksnsplus.modules.task.center.receive;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.TaskRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class TaskCenterReceiveListPresenter_Factory implements Factory<TaskCenterReceiveListPresenter> {
  private final Provider<TaskCenterReceiveListContract.View> rootViewProvider;

  private final Provider<Application> mContextProvider;

  private final Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider;

  private final Provider<TaskRepository> mTaskRepositoryProvider;

  public TaskCenterReceiveListPresenter_Factory(
      Provider<TaskCenterReceiveListContract.View> rootViewProvider,
      Provider<Application> mContextProvider,
      Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider,
      Provider<TaskRepository> mTaskRepositoryProvider) {
    this.rootViewProvider = rootViewProvider;
    this.mContextProvider = mContextProvider;
    this.mBaseDynamicRepositoryProvider = mBaseDynamicRepositoryProvider;
    this.mTaskRepositoryProvider = mTaskRepositoryProvider;
  }

  @Override
  public TaskCenterReceiveListPresenter get() {
    // The constructor runs first because the field setters need an instance, and only the view is
    // a constructor argument.
    TaskCenterReceiveListPresenter instance = newInstance(rootViewProvider.get());
    BasePresenter_MembersInjector.injectMContext(instance, mContextProvider.get());
    // Runs between the BasePresenter context field and the repository fields, so whatever
    // injectMethods calls sees mContext set but neither repository injected yet.
    BasePresenter_MembersInjector.injectMethods(instance);
    // Supertype members go in before the presenter's own mTaskRepository field, base class first.
    AppBasePresenter_MembersInjector.injectMBaseDynamicRepository(instance, mBaseDynamicRepositoryProvider.get());
    TaskCenterReceiveListPresenter_MembersInjector.injectMTaskRepository(instance, mTaskRepositoryProvider.get());
    return instance;
  }

  public static TaskCenterReceiveListPresenter_Factory create(
      Provider<TaskCenterReceiveListContract.View> rootViewProvider,
      Provider<Application> mContextProvider,
      Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider,
      Provider<TaskRepository> mTaskRepositoryProvider) {
    return new TaskCenterReceiveListPresenter_Factory(rootViewProvider, mContextProvider, mBaseDynamicRepositoryProvider, mTaskRepositoryProvider);
  }

  /**
   * Builds the bare presenter with no members injected. Callers must then set the context and both
   * repositories themselves, as get does.
   */
  public static TaskCenterReceiveListPresenter newInstance(TaskCenterReceiveListContract.View rootView) {
    return new TaskCenterReceiveListPresenter(rootView);
  }
}
