/*
 * Wires a ServiceEvaluationListActivity to its presenter through a chain of Dagger providers. The
 * Builder requires both a presenter module and an AppComponent, and build() passes them to
 * initialize. The view comes from the module, while the Application and ServiceManager are read
 * from AppComponent. Both repository factories are built on the same ServiceManager provider. The
 * presenter provider is wrapped in DoubleCheck, so one component instance hands the same presenter
 * to every inject call. Each inject call sets that presenter on the activity through
 * BaseActivity_MembersInjector.
 */
package com.evratix.thinksnsplus.modules.task.service.evaluation;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.evratix.common.base.BaseActivity_MembersInjector;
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
public final class DaggerServiceEvaluationListPresenterComponent implements ServiceEvaluationListPresenterComponent {
  private Provider<ServiceEvaluationListContract.View> viewProvider;

  private Provider<Application> applicationProvider;

  private Provider<ServiceManager> serviceManagerProvider;

  private Provider<BaseDynamicRepository> dynamicRepositoryProvider;

  private Provider<TaskRepository> taskRepositoryProvider;

  /**
   * Memoized by DoubleCheck: the first get() builds the presenter and later calls return that same
   * object, so repeated inject calls on this component share one presenter.
   */
  private Provider<ServiceEvaluationListPresenter> presenterProvider;

  private DaggerServiceEvaluationListPresenterComponent(
      ServiceEvaluationListPresenterModule presenterModule, AppComponent appComponent) {
    initialize(presenterModule, appComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each factory captures the provider fields as they stand when it is
   * created, so a provider must be assigned before any factory that consumes it, or that factory
   * would hold null.
   */
  private void initialize(final ServiceEvaluationListPresenterModule presenterModule,
      final AppComponent appComponent) {
    this.viewProvider = ServiceEvaluationListPresenterModule_ProvideContractView$app_releaseFactory.create(presenterModule);
    this.applicationProvider = new com_evratix_thinksnsplus_base_AppComponent_Application(appComponent);
    this.serviceManagerProvider = new com_evratix_thinksnsplus_base_AppComponent_serviceManager(appComponent);
    // Unlike the presenter, neither repository provider is wrapped in DoubleCheck here.
    this.dynamicRepositoryProvider = BaseDynamicRepository_Factory.create(serviceManagerProvider);
    this.taskRepositoryProvider = TaskRepository_Factory.create(serviceManagerProvider);
    this.presenterProvider =
        DoubleCheck.provider(
            ServiceEvaluationListPresenter_Factory.create(
                viewProvider,
                applicationProvider,
                dynamicRepositoryProvider,
                taskRepositoryProvider));
  }

  @Override
  public void inject(ServiceEvaluationListActivity serviceEvaluationListActivity) {
    injectServiceEvaluationListActivity(serviceEvaluationListActivity);
  }

  @CanIgnoreReturnValue
  private ServiceEvaluationListActivity injectServiceEvaluationListActivity(
      ServiceEvaluationListActivity instance) {
    // The first get() is the moment the view, Application and repositories are actually requested,
    // so a failure in any of them surfaces during inject.
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private ServiceEvaluationListPresenterModule presenterModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both setters must have run; checkBuilderRequirement throws IllegalStateException naming the
     * missing class otherwise.
     */
    public ServiceEvaluationListPresenterComponent build() {
      Preconditions.checkBuilderRequirement(presenterModule, ServiceEvaluationListPresenterModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerServiceEvaluationListPresenterComponent(presenterModule, appComponent);
    }

    public Builder presenterModule(ServiceEvaluationListPresenterModule presenterModule) {
      // A null module is rejected here with NullPointerException, before build() is reached.
      this.presenterModule = Preconditions.checkNotNull(presenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  public static final class com_evratix_thinksnsplus_base_AppComponent_Application implements Provider<Application> {
    private final AppComponent appComponent;

    public com_evratix_thinksnsplus_base_AppComponent_Application(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      // Defers to AppComponent on every get(); a null Application fails here with
      // NullPointerException instead of reaching the presenter.
      return Preconditions.checkNotNullFromComponent(appComponent.Application());
    }
  }

  public static final class com_evratix_thinksnsplus_base_AppComponent_serviceManager
      implements Provider<ServiceManager> {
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
