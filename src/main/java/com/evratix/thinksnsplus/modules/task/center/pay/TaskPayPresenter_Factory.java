/*
 * Produces fully set-up TaskPayPresenter instances from five providers. get constructs the
 * presenter with the view and then sets its context, base dynamic repository, task repository and
 * user info repository, in the same order the component uses. Each call to get queries every
 * provider again, so whether presenters share a repository depends only on the providers passed
 * in.
 */
package com.evratix.thinksnsplus.modules.task.center.pay;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.TaskRepository;
import com.evratix.thinksnsplus.data.source.repository.UserInfoRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class TaskPayPresenter_Factory implements Factory<TaskPayPresenter> {
  /**
   * The view is the only constructor argument. The other four providers feed fields that are set
   * after construction.
   */
  private final Provider<TaskPayContract.View> rootViewProvider;

  private final Provider<Application> contextProvider;

  private final Provider<BaseDynamicRepository> baseDynamicRepositoryProvider;

  private final Provider<TaskRepository> taskRepositoryProvider;

  private final Provider<UserInfoRepository> userInfoRepositoryProvider;

  public TaskPayPresenter_Factory(Provider<TaskPayContract.View> rootViewProvider,
      Provider<Application> mContextProvider,
      Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider,
      Provider<TaskRepository> mTaskRepositoryProvider,
      Provider<UserInfoRepository> mUserInfoRepositoryProvider) {
    this.rootViewProvider = rootViewProvider;
    this.contextProvider = mContextProvider;
    this.baseDynamicRepositoryProvider = mBaseDynamicRepositoryProvider;
    this.taskRepositoryProvider = mTaskRepositoryProvider;
    this.userInfoRepositoryProvider = mUserInfoRepositoryProvider;
  }

  @Override
  public TaskPayPresenter get() {
    // The remaining fields are written onto the existing instance after construction, so the
    // TaskPayPresenter constructor runs before this factory has set any of them.
    TaskPayPresenter instance = newInstance(rootViewProvider.get());
    BasePresenter_MembersInjector.injectMContext(instance, contextProvider.get());
    // Passes only the presenter, so no provider of this factory is involved in the method
    // injection.
    BasePresenter_MembersInjector.injectMethods(instance);
    AppBasePresenter_MembersInjector.injectMBaseDynamicRepository(instance, baseDynamicRepositoryProvider.get());
    TaskPayPresenter_MembersInjector.injectTaskRepository(instance, taskRepositoryProvider.get());
    TaskPayPresenter_MembersInjector.injectUserInfoRepository(instance, userInfoRepositoryProvider.get());
    return instance;
  }

  /**
   * Static creation point; it only stores the providers and does not call any of them.
   */
  public static TaskPayPresenter_Factory create(Provider<TaskPayContract.View> rootViewProvider,
      Provider<Application> mContextProvider,
      Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider,
      Provider<TaskRepository> mTaskRepositoryProvider,
      Provider<UserInfoRepository> mUserInfoRepositoryProvider) {
    return new TaskPayPresenter_Factory(rootViewProvider, mContextProvider, mBaseDynamicRepositoryProvider, mTaskRepositoryProvider, mUserInfoRepositoryProvider);
  }

  /**
   * Builds the presenter with only its view and injects nothing. The component uses it and then
   * runs its own member injection.
   */
  public static TaskPayPresenter newInstance(TaskPayContract.View rootView) {
    return new TaskPayPresenter(rootView);
  }
}
