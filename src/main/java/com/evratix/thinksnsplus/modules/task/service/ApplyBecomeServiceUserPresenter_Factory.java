/*
 * Creates an ApplyBecomeServiceUserPresenter from five providers: the view is passed to the
 * constructor, then the Application, the shared dynamic repository, the task repository and the
 * upload repository are written into fields. DaggerApplyBecomeServiceUserPresenterComponent wraps
 * an instance of this factory so that get runs at most once per component. The static
 * newApplyBecomeServiceUserPresenter is where this class calls the constructor.
 */
package com.evratix.thinksnsplus.modules.task.service;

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
public final class ApplyBecomeServiceUserPresenter_Factory implements Factory<ApplyBecomeServiceUserPresenter> {
  /**
   * Supplies the constructor argument, while the other four providers feed field injection after
   * construction.
   */
  private final Provider<ApplyBecomeServiceUserContract.View> rootViewProvider;

  private final Provider<Application> contextProvider;

  private final Provider<BaseDynamicRepository> baseDynamicRepositoryProvider;

  private final Provider<TaskRepository> taskRepositoryProvider;

  private final Provider<UpLoadRepository> upLoadRepositoryProvider;

  public ApplyBecomeServiceUserPresenter_Factory(Provider<ApplyBecomeServiceUserContract.View> rootViewProvider,
      Provider<Application> mContextProvider,
      Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider,
      Provider<TaskRepository> taskRepositoryProvider,
      Provider<UpLoadRepository> upLoadRepositoryProvider) {
    this.rootViewProvider = rootViewProvider;
    this.contextProvider = mContextProvider;
    this.baseDynamicRepositoryProvider = mBaseDynamicRepositoryProvider;
    this.taskRepositoryProvider = taskRepositoryProvider;
    this.upLoadRepositoryProvider = upLoadRepositoryProvider;
  }

  @Override
  public ApplyBecomeServiceUserPresenter get() {
    // Steps run in a fixed order: construct with the view, set the context, call injectMethods,
    // then set the three repositories.
    // ApplyBecomeServiceUserPresenter_MembersInjector.injectMembers follows the same order, so
    // changes should be mirrored there. Each provider is asked once per call, so a second get on
    // an unwrapped factory gives a second presenter with its own repositories.
    ApplyBecomeServiceUserPresenter instance = newApplyBecomeServiceUserPresenter(rootViewProvider.get());
    BasePresenter_MembersInjector.injectMContext(instance, contextProvider.get());
    BasePresenter_MembersInjector.injectMethods(instance);
    AppBasePresenter_MembersInjector.injectMBaseDynamicRepository(instance, baseDynamicRepositoryProvider.get());
    ApplyBecomeServiceUserPresenter_MembersInjector.injectTaskRepository(instance, taskRepositoryProvider.get());
    ApplyBecomeServiceUserPresenter_MembersInjector.injectUpLoadRepository(instance, upLoadRepositoryProvider.get());
    return instance;
  }

  public static ApplyBecomeServiceUserPresenter_Factory create(
      Provider<ApplyBecomeServiceUserContract.View> rootViewProvider,
      Provider<Application> mContextProvider,
      Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider,
      Provider<TaskRepository> taskRepositoryProvider,
      Provider<UpLoadRepository> upLoadRepositoryProvider) {
    return new ApplyBecomeServiceUserPresenter_Factory(rootViewProvider, mContextProvider, mBaseDynamicRepositoryProvider, taskRepositoryProvider, upLoadRepositoryProvider);
  }

  public static ApplyBecomeServiceUserPresenter newApplyBecomeServiceUserPresenter(
      ApplyBecomeServiceUserContract.View rootView) {
    return new ApplyBecomeServiceUserPresenter(rootView);
  }
}
