/*
 * Creates fully wired PublishTaskPresenter instances from five providers. get() builds the
 * presenter from the view provider. It then assigns the context, runs the base method injection
 * and sets three repositories, in the same order used by the component and by
 * PublishTaskPresenter_MembersInjector. Every get() call asks each provider again. Whether two
 * presenters share a view or repository therefore depends entirely on the providers passed in.
 */
package com.evratix.thinksnsplus.modules.task;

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
public final class PublishTaskPresenter_Factory implements Factory<PublishTaskPresenter> {
  /**
   * Only this provider feeds the constructor; the other four feed field assignment after
   * construction.
   */
  private final Provider<PublishTaskContract.View> rootViewProvider;

  private final Provider<Application> contextProvider;

  private final Provider<BaseDynamicRepository> baseDynamicRepositoryProvider;

  private final Provider<UpLoadRepository> upLoadRepositoryProvider;

  private final Provider<TaskRepository> taskRepositoryProvider;

  public PublishTaskPresenter_Factory(Provider<PublishTaskContract.View> rootViewProvider,
      Provider<Application> mContextProvider,
      Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider,
      Provider<UpLoadRepository> mUpLoadRepositoryProvider,
      Provider<TaskRepository> taskRepositoryProvider) {
    this.rootViewProvider = rootViewProvider;
    this.contextProvider = mContextProvider;
    this.baseDynamicRepositoryProvider = mBaseDynamicRepositoryProvider;
    this.upLoadRepositoryProvider = mUpLoadRepositoryProvider;
    this.taskRepositoryProvider = taskRepositoryProvider;
  }

  @Override
  public PublishTaskPresenter get() {
    // The presenter must exist before any field setter runs, and base-class fields are set before
    // this class's own repositories.
    PublishTaskPresenter instance = newInstance(rootViewProvider.get());
    BasePresenter_MembersInjector.injectMContext(instance, contextProvider.get());
    BasePresenter_MembersInjector.injectMethods(instance);
    AppBasePresenter_MembersInjector.injectMBaseDynamicRepository(instance, baseDynamicRepositoryProvider.get());
    PublishTaskPresenter_MembersInjector.injectMUpLoadRepository(instance, upLoadRepositoryProvider.get());
    PublishTaskPresenter_MembersInjector.injectTaskRepository(instance, taskRepositoryProvider.get());
    return instance;
  }

  public static PublishTaskPresenter_Factory create(
      Provider<PublishTaskContract.View> rootViewProvider,
      Provider<Application> mContextProvider,
      Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider,
      Provider<UpLoadRepository> mUpLoadRepositoryProvider,
      Provider<TaskRepository> taskRepositoryProvider) {
    return new PublishTaskPresenter_Factory(rootViewProvider, mContextProvider, mBaseDynamicRepositoryProvider, mUpLoadRepositoryProvider, taskRepositoryProvider);
  }

  /**
   * Static, so DaggerPublishTaskPresenterComponent can construct from an already resolved view
   * without wrapping it in a Provider.
   */
  public static PublishTaskPresenter newInstance(PublishTaskContract.View rootView) {
    return new PublishTaskPresenter(rootView);
  }
}
