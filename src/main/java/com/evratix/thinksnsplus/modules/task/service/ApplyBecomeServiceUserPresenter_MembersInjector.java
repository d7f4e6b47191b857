/*
 * Fills the injectable fields of an existing ApplyBecomeServiceUserPresenter without constructing
 * it. injectMembers takes values from the four providers given to create. The static setters for
 * taskRepository and upLoadRepository let ApplyBecomeServiceUserPresenter_Factory set the fields
 * with values it has already obtained. The inherited context and dynamic repository are delegated
 * to the base presenter injectors.
 */
package com.evratix.thinksnsplus.modules.task.service;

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
public final class ApplyBecomeServiceUserPresenter_MembersInjector implements MembersInjector<ApplyBecomeServiceUserPresenter> {
  private final Provider<Application> contextProvider;

  private final Provider<BaseDynamicRepository> baseDynamicRepositoryProvider;

  private final Provider<TaskRepository> taskRepositoryProvider;

  private final Provider<UpLoadRepository> upLoadRepositoryProvider;

  public ApplyBecomeServiceUserPresenter_MembersInjector(Provider<Application> mContextProvider,
      Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider,
      Provider<TaskRepository> taskRepositoryProvider,
      Provider<UpLoadRepository> upLoadRepositoryProvider) {
    this.contextProvider = mContextProvider;
    this.baseDynamicRepositoryProvider = mBaseDynamicRepositoryProvider;
    this.taskRepositoryProvider = taskRepositoryProvider;
    this.upLoadRepositoryProvider = upLoadRepositoryProvider;
  }

  public static MembersInjector<ApplyBecomeServiceUserPresenter> create(
      Provider<Application> mContextProvider,
      Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider,
      Provider<TaskRepository> taskRepositoryProvider,
      Provider<UpLoadRepository> upLoadRepositoryProvider) {
    return new ApplyBecomeServiceUserPresenter_MembersInjector(mContextProvider, mBaseDynamicRepositoryProvider, taskRepositoryProvider, upLoadRepositoryProvider);
  }

  @Override
  public void injectMembers(ApplyBecomeServiceUserPresenter instance) {
    // The context goes in before injectMethods runs and the repositories after it;
    // ApplyBecomeServiceUserPresenter_Factory.get uses the same sequence right after construction.
    BasePresenter_MembersInjector.injectMContext(instance, contextProvider.get());
    BasePresenter_MembersInjector.injectMethods(instance);
    AppBasePresenter_MembersInjector.injectMBaseDynamicRepository(instance, baseDynamicRepositoryProvider.get());
    // Each call asks the providers afresh, so injecting the same presenter twice replaces both
    // repositories with whatever the providers return the second time.
    injectTaskRepository(instance, taskRepositoryProvider.get());
    injectUpLoadRepository(instance, upLoadRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.task.service.ApplyBecomeServiceUserPresenter.taskRepository")
  public static void injectTaskRepository(ApplyBecomeServiceUserPresenter instance,
      TaskRepository taskRepository) {
    // A plain field write with no null check, so a null from the provider is stored as it is.
    instance.taskRepository = taskRepository;
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.task.service.ApplyBecomeServiceUserPresenter.upLoadRepository")
  public static void injectUpLoadRepository(ApplyBecomeServiceUserPresenter instance,
      UpLoadRepository upLoadRepository) {
    instance.upLoadRepository = upLoadRepository;
  }
}
