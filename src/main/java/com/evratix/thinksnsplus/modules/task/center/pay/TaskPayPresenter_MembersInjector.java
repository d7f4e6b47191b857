/*
 * Sets the injectable fields of a TaskPayPresenter that already exists. This is done either by
 * injectMembers with the stored providers, or by the static per-field setters that the component
 * calls directly. injectMembers first sets the base presenter context and runs method injection,
 * then sets the app base repository, then sets the two fields declared by TaskPayPresenter. It
 * never constructs a presenter, so the view must already have been passed to the constructor.
 */
package com.evratix.thinksnsplus.modules.task.center.pay;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.TaskRepository;
import com.evratix.thinksnsplus.data.source.repository.UserInfoRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class TaskPayPresenter_MembersInjector implements MembersInjector<TaskPayPresenter> {
  /**
   * There is no view provider here, because the view is a constructor argument and not an injected
   * field.
   */
  private final Provider<Application> contextProvider;

  private final Provider<BaseDynamicRepository> baseDynamicRepositoryProvider;

  private final Provider<TaskRepository> taskRepositoryProvider;

  private final Provider<UserInfoRepository> userInfoRepositoryProvider;

  public TaskPayPresenter_MembersInjector(Provider<Application> mContextProvider,
      Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider,
      Provider<TaskRepository> mTaskRepositoryProvider,
      Provider<UserInfoRepository> mUserInfoRepositoryProvider) {
    this.contextProvider = mContextProvider;
    this.baseDynamicRepositoryProvider = mBaseDynamicRepositoryProvider;
    this.taskRepositoryProvider = mTaskRepositoryProvider;
    this.userInfoRepositoryProvider = mUserInfoRepositoryProvider;
  }

  public static MembersInjector<TaskPayPresenter> create(Provider<Application> mContextProvider,
      Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider,
      Provider<TaskRepository> mTaskRepositoryProvider,
      Provider<UserInfoRepository> mUserInfoRepositoryProvider) {
    return new TaskPayPresenter_MembersInjector(mContextProvider, mBaseDynamicRepositoryProvider, mTaskRepositoryProvider, mUserInfoRepositoryProvider);
  }

  @Override
  public void injectMembers(TaskPayPresenter instance) {
    BasePresenter_MembersInjector.injectMContext(instance, contextProvider.get());
    BasePresenter_MembersInjector.injectMethods(instance);
    AppBasePresenter_MembersInjector.injectMBaseDynamicRepository(instance, baseDynamicRepositoryProvider.get());
    injectTaskRepository(instance, taskRepositoryProvider.get());
    injectUserInfoRepository(instance, userInfoRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.task.center.pay.TaskPayPresenter.mTaskRepository")
  public static void injectTaskRepository(TaskPayPresenter instance, TaskRepository mTaskRepository) {
    instance.mTaskRepository = mTaskRepository;
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.task.center.pay.TaskPayPresenter.mUserInfoRepository")
  public static void injectUserInfoRepository(TaskPayPresenter instance,
      UserInfoRepository mUserInfoRepository) {
    instance.mUserInfoRepository = mUserInfoRepository;
  }
}
