/*
 * Builds the object graph for the task receive list fragment. A builder takes a module and an
 * app-level component, and initialize wires a chain of providers from them. The view comes from
 * the module, while the Application and ServiceManager are pulled from the app component on
 * demand, and both repositories are built from the ServiceManager. The presenter provider is
 * cached, so every fragment injected through one component instance shares one presenter. That
 * presenter is built on the first inject call, not at build time.
 */
package com.evratix.thinksnsplus.modules.task.center.receive;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.data.source.remote.ServiceManager;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository_Factory;
import com.evratix.thinksnsplus.data.source.repository.TaskRepository;
import com.evratix.thinksnsplus.data.source.repository.TaskRepository_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class DaggerTaskCenterReceiveListPresenterComponent implements TaskCenterReceiveListPresenterComponent {
  private Provider<Application> application;

  private Provider<ServiceManager> serviceManager;

  private Provider<BaseDynamicRepository> baseDynamicRepository;

  private Provider<TaskRepository> taskRepository;

  private Provider<TaskCenterReceiveListPresenter> presenter;

  private Provider<TaskCenterReceiveListContract.View> contractView;

  private DaggerTaskCenterReceiveListPresenterComponent(
      TaskCenterReceiveListPresenterModule taskCenterPresenterModuleParam, AppComponent appComponentParam) {

    initialize(taskCenterPresenterModuleParam, appComponentParam);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Order matters only where one provider feeds another: serviceManager must be assigned before
   * the two repository factories that take it, and all four inputs before the presenter factory.
   * Nothing is fetched here, since each assignment only stores a provider, so a null view or
   * service manager surfaces later, on the first inject.
   */
  private void initialize(final TaskCenterReceiveListPresenterModule taskCenterPresenterModuleParam,
      final AppComponent appComponentParam) {
    // This provider calls the module's provideView on each get, but the cached presenter below
    // asks for it only once.
    this.contractView = TaskCenterReceiveListPresenterModule_ProvideContractView$app_releaseFactory.create(taskCenterPresenterModuleParam);
    this.application = new com_evratix_thinksnsplus_base_AppComponent_Application(appComponentParam);
    this.serviceManager = new com_evratix_thinksnsplus_base_AppComponent_serviceManager(appComponentParam);
    this.baseDynamicRepository = BaseDynamicRepository_Factory.create(serviceManager);
    this.taskRepository = TaskRepository_Factory.create(serviceManager);
    // a single presenter instance is kept for the lifetime of this component
    this.presenter = DoubleCheck.provider(TaskCenterReceiveListPresenter_Factory.create(contractView, application, baseDynamicRepository, taskRepository));
  }

  @Override
  public void inject(TaskCenterReceiveListFragment taskCenterReceiveListFragment) {
    injectFragment(taskCenterReceiveListFragment);
  }

  @CanIgnoreReturnValue
  private TaskCenterReceiveListFragment injectFragment(TaskCenterReceiveListFragment instance) {
    TaskCenterReceiveListFragment_MembersInjector.injectPresenter(instance, presenter.get());
    return instance;
  }

  /**
   * Both setters must be called with non-null values. Passing null to a setter throws
   * NullPointerException at once, and build throws IllegalStateException naming the missing module
   * or component. Calling a setter twice keeps the last value.
   */
  public static final class Builder {
    private TaskCenterReceiveListPresenterModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder taskCenterPresenterModule(TaskCenterReceiveListPresenterModule taskCenterPresenterModule) {
      this.module = Preconditions.checkNotNull(taskCenterPresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public TaskCenterReceiveListPresenterComponent build() {
      Preconditions.checkBuilderRequirement(module, TaskCenterReceiveListPresenterModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerTaskCenterReceiveListPresenterComponent(module, appComponent);
    }
  }

  /**
   * Wraps the app component's Application() accessor as a Provider, so the call is deferred until
   * get. A null result throws NullPointerException there rather than being passed on.
   */
  public static final class com_evratix_thinksnsplus_base_AppComponent_Application implements Provider<Application> {
    private final AppComponent appComponent;

    public com_evratix_thinksnsplus_base_AppComponent_Application(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNullFromComponent(appComponent.Application());
    }
  }

  /**
   * Defers serviceManager() in the same way; each get calls the accessor anew instead of storing
   * its result.
   */
  public static final class com_evratix_thinksnsplus_base_AppComponent_serviceManager implements Provider<ServiceManager> {
    private final AppComponent appComponent;

    public com_evratix_thinksnsplus_base_AppComponent_serviceManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ServiceManager get() {
      return Preconditions.checkNotNullFromComponent(appComponent.serviceManager());
    }
  }
}
