/*
 * Injects members into a list presenter that already exists, in the same order the factory uses.
 * BasePresenter's context and method go first, then AppBasePresenter's dynamic repository, then
 * the presenter's own task repository. It holds only the three member providers and no view
 * provider, since the view is a constructor argument it never handles. The static
 * injectMTaskRepository is shared with the factory, so the field write lives in one place.
 */
package com.evratix.thinksnsplus.modules.task.center.receive;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.TaskRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class TaskCenterReceiveListPresenter_MembersInjector implements MembersInjector<TaskCenterReceiveListPresenter> {
  private final Provider<Application> mContextProvider;

  private final Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider;

  private final Provider<TaskRepository> mTaskRepositoryProvider;

  public TaskCenterReceiveListPresenter_MembersInjector(Provider<Application> mContextProvider,
      Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider,
      Provider<TaskRepository> mTaskRepositoryProvider) {
    this.mContextProvider = mContextProvider;
    this.mBaseDynamicRepositoryProvider = mBaseDynamicRepositoryProvider;
    this.mTaskRepositoryProvider = mTaskRepositoryProvider;
  }

  public static MembersInjector<TaskCenterReceiveListPresenter> create(
      Provider<Application> mContextProvider,
      Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider,
      Provider<TaskRepository> mTaskRepositoryProvider) {
    return new TaskCenterReceiveListPresenter_MembersInjector(mContextProvider, mBaseDynamicRepositoryProvider, mTaskRepositoryProvider);
  }

  @Override
  public void injectMembers(TaskCenterReceiveListPresenter instance) {
    // Each provider is queried on every call, so injecting the same presenter twice replaces the
    // context and both repositories with whatever the providers return at that time.
    BasePresenter_MembersInjector.injectMContext(instance, mContextProvider.get());
    BasePresenter_MembersInjector.injectMethods(instance);
    AppBasePresenter_MembersInjector.injectMBaseDynamicRepository(instance, mBaseDynamicRepositoryProvider.get());
    injectMTaskRepository(instance, mTaskRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.task.center.receive.TaskCenterReceiveListPresenter.mTaskRepository")
  public static void injectMTaskRepository(TaskCenterReceiveListPresenter instance,
      TaskRepository mTaskRepository) {
    // This is a direct field write from another class, so the field must stay visible to this
    // package.
    instance.mTaskRepository = mTaskRepository;
  }
}
