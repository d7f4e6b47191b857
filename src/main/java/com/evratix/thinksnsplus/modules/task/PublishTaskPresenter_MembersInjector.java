/*
 * Fills the injectable fields of an already constructed PublishTaskPresenter. injectMembers takes
 * one value from each of four providers and assigns them through the base-class injectors and the
 * two static setters below. DaggerPublishTaskPresenterComponent and PublishTaskPresenter_Factory
 * also call those static setters directly, so all three paths write the same fields in the same
 * order. No null checks happen here, so a provider returning null leaves that field null.
 */
package com.evratix.thinksnsplus.modules.task;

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
public final class PublishTaskPresenter_MembersInjector implements MembersInjector<PublishTaskPresenter> {
  /**
   * Held unresolved; get() is called only when injectMembers runs, once per call.
   */
  private final Provider<Application> contextProvider;

  private final Provider<BaseDynamicRepository> baseDynamicRepositoryProvider;

  private final Provider<UpLoadRepository> upLoadRepositoryProvider;

  private final Provider<TaskRepository> taskRepositoryProvider;

  public PublishTaskPresenter_MembersInjector(Provider<Application> mContextProvider,
      Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider,
      Provider<UpLoadRepository> mUpLoadRepositoryProvider,
      Provider<TaskRepository> taskRepositoryProvider) {
    this.contextProvider = mContextProvider;
    this.baseDynamicRepositoryProvider = mBaseDynamicRepositoryProvider;
    this.upLoadRepositoryProvider = mUpLoadRepositoryProvider;
    this.taskRepositoryProvider = taskRepositoryProvider;
  }

  public static MembersInjector<PublishTaskPresenter> create(
      Provider<Application> mContextProvider,
      Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider,
      Provider<UpLoadRepository> mUpLoadRepositoryProvider,
      Provider<TaskRepository> taskRepositoryProvider) {
    return new PublishTaskPresenter_MembersInjector(mContextProvider, mBaseDynamicRepositoryProvider, mUpLoadRepositoryProvider, taskRepositoryProvider);
  }

  @Override
  public void injectMembers(PublishTaskPresenter instance) {
    BasePresenter_MembersInjector.injectMContext(instance, contextProvider.get());
    // Uses no provider value; it passes the instance to the base class's method injection, which
    // runs between the context and repository assignments.
    BasePresenter_MembersInjector.injectMethods(instance);
    AppBasePresenter_MembersInjector.injectMBaseDynamicRepository(instance, baseDynamicRepositoryProvider.get());
    PublishTaskPresenter_MembersInjector.injectMUpLoadRepository(instance, upLoadRepositoryProvider.get());
    PublishTaskPresenter_MembersInjector.injectTaskRepository(instance, taskRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.task.PublishTaskPresenter.mUpLoadRepository")
  public static void injectMUpLoadRepository(PublishTaskPresenter instance, UpLoadRepository mUpLoadRepository) {
    instance.mUpLoadRepository = mUpLoadRepository;
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.task.PublishTaskPresenter.taskRepository")
  public static void injectTaskRepository(PublishTaskPresenter instance, TaskRepository taskRepository) {
    instance.taskRepository = taskRepository;
  }
}
