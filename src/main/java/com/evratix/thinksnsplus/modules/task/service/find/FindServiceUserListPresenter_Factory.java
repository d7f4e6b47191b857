/*
 * Creates a FindServiceUserListPresenter from four providers. It constructs the presenter with the
 * view, sets the Application, runs injectMethods, and then sets the dynamic and task repositories.
 * Each get() asks every provider again and returns a new presenter, so any sharing comes from the
 * providers passed to create. newInstance offers only the constructor step, and that is the route
 * the find-service component takes before it injects the fields itself.
 */
package com.evratix.thinksnsplus.modules.task.service.find;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.TaskRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class FindServiceUserListPresenter_Factory
    implements Factory<FindServiceUserListPresenter> {
  private final Provider<FindServiceUserListContract.View> viewProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<BaseDynamicRepository> dynamicRepositoryProvider;

  private final Provider<TaskRepository> taskRepositoryProvider;

  public FindServiceUserListPresenter_Factory(
      Provider<FindServiceUserListContract.View> rootViewProvider,
      Provider<Application> mContextProvider,
      Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider,
      Provider<TaskRepository> taskRepositoryProvider) {
    this.viewProvider = rootViewProvider;
    this.applicationProvider = mContextProvider;
    this.dynamicRepositoryProvider = mBaseDynamicRepositoryProvider;
    this.taskRepositoryProvider = taskRepositoryProvider;
  }

  @Override
  public FindServiceUserListPresenter get() {
    // The constructor takes only the view, so every other dependency is set afterwards and is
    // still unset while the constructor runs.
    FindServiceUserListPresenter instance =
        new FindServiceUserListPresenter(viewProvider.get());
    // Base presenter fields go first and the subclass task repository goes last, the same order
    // FindServiceUserListPresenter_MembersInjector uses.
    BasePresenter_MembersInjector.injectMContext(instance, applicationProvider.get());
    BasePresenter_MembersInjector.injectMethods(instance);
    AppBasePresenter_MembersInjector.injectMBaseDynamicRepository(instance, dynamicRepositoryProvider.get());
    FindServiceUserListPresenter_MembersInjector.injectTaskRepository(
        instance, taskRepositoryProvider.get());
    return instance;
  }

  public static FindServiceUserListPresenter_Factory create(
      Provider<FindServiceUserListContract.View> rootViewProvider,
      Provider<Application> mContextProvider,
      Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider,
      Provider<TaskRepository> taskRepositoryProvider) {
    return new FindServiceUserListPresenter_Factory(
        rootViewProvider,
        mContextProvider,
        mBaseDynamicRepositoryProvider,
        taskRepositoryProvider);
  }

  /** Proxies {@link FindServiceUserListPresenter#FindServiceUserListPresenter(FindServiceUserListContract.View)}. */
  public static FindServiceUserListPresenter newInstance(FindServiceUserListContract.View rootView) {
    // The returned presenter has no context or repositories until a members injector, or calls
    // equivalent to one, runs on it.
    return new FindServiceUserListPresenter(rootView);
  }
}
