/*
 * Builds, from a module and an AppComponent, the provider graph that supplies
 * ApplyBecomeServiceUserActivity with its presenter. Builder checks that both inputs were given,
 * and the constructor runs initialize once. initialize chains providers: two adapters read the
 * Application and ServiceManager from the AppComponent, three repository factories share the
 * ServiceManager provider, and the presenter factory combines them with the module's view. The
 * presenter provider is wrapped in DoubleCheck, so every inject call on one component instance
 * hands out the same presenter, while separate components get separate presenters.
 */
package com.evratix.thinksnsplus.modules.task.service;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.evratix.common.base.BaseActivity_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.data.source.remote.ServiceManager;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository_Factory;
import com.evratix.thinksnsplus.data.source.repository.TaskRepository;
import com.evratix.thinksnsplus.data.source.repository.TaskRepository_Factory;
import com.evratix.thinksnsplus.data.source.repository.UpLoadRepository;
import com.evratix.thinksnsplus.data.source.repository.UpLoadRepository_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class DaggerApplyBecomeServiceUserPresenterComponent implements ApplyBecomeServiceUserPresenterComponent {
  /**
   * All these providers are set once in initialize and not reassigned afterwards;
   * presenterProvider is the one wrapped in DoubleCheck.
   */
  private Provider<ApplyBecomeServiceUserContract.View> viewProvider;

  private Provider<Application> applicationProvider;

  private Provider<ServiceManager> serviceManagerProvider;

  private Provider<BaseDynamicRepository> baseDynamicRepositoryProvider;

  private Provider<TaskRepository> taskRepositoryProvider;

  private Provider<UpLoadRepository> upLoadRepositoryProvider;

  private Provider<ApplyBecomeServiceUserPresenter> presenterProvider;

  private DaggerApplyBecomeServiceUserPresenterComponent(
      ApplyBecomeServiceUserPresenterModule applyBecomeServiceUserPresenterModuleParam,
      AppComponent appComponentParam) {
    initialize(applyBecomeServiceUserPresenterModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(
      final ApplyBecomeServiceUserPresenterModule applyBecomeServiceUserPresenterModuleParam,
      final AppComponent appComponentParam) {
    this.viewProvider = ApplyBecomeServiceUserPresenterModule_ProvideContractView$app_releaseFactory.create(applyBecomeServiceUserPresenterModuleParam);
    this.applicationProvider = new com_evratix_thinksnsplus_base_AppComponent_Application(appComponentParam);
    this.serviceManagerProvider = new com_evratix_thinksnsplus_base_AppComponent_serviceManager(appComponentParam);
    // All three repositories are built from the same ServiceManager provider, which asks the
    // AppComponent each time it is used.
    this.baseDynamicRepositoryProvider = BaseDynamicRepository_Factory.create(serviceManagerProvider);
    this.taskRepositoryProvider = TaskRepository_Factory.create(serviceManagerProvider);
    this.upLoadRepositoryProvider = UpLoadRepository_Factory.create(serviceManagerProvider);
    // the presenter is created once and reused for this component
    this.presenterProvider = DoubleCheck.provider(ApplyBecomeServiceUserPresenter_Factory.create(viewProvider, applicationProvider, baseDynamicRepositoryProvider, taskRepositoryProvider, upLoadRepositoryProvider));
  }

  @Override
  public void inject(ApplyBecomeServiceUserActivity injectData) {
    injectApplyBecomeServiceUserActivity(injectData);
  }

  @CanIgnoreReturnValue
  private ApplyBecomeServiceUserActivity injectApplyBecomeServiceUserActivity(
      ApplyBecomeServiceUserActivity instance) {
    // The first inject on this component builds the presenter with its repositories, and later
    // injects into any activity receive that same instance.
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private ApplyBecomeServiceUserPresenterModule applyBecomeServiceUserPresenterModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder applyBecomeServiceUserPresenterModule(
        ApplyBecomeServiceUserPresenterModule applyBecomeServiceUserPresenterModule) {
      this.applyBecomeServiceUserPresenterModule = Preconditions.checkNotNull(applyBecomeServiceUserPresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ApplyBecomeServiceUserPresenterComponent build() {
      // build throws IllegalStateException if either setter was skipped, while the setters reject
      // null at once with NullPointerException.
      Preconditions.checkBuilderRequirement(applyBecomeServiceUserPresenterModule, ApplyBecomeServiceUserPresenterModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerApplyBecomeServiceUserPresenterComponent(applyBecomeServiceUserPresenterModule, appComponent);
    }
  }

  public static final class com_evratix_thinksnsplus_base_AppComponent_Application implements Provider<Application> {
    private final AppComponent appComponent;

    public com_evratix_thinksnsplus_base_AppComponent_Application(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      // Reads the Application from the AppComponent on every get instead of holding it, and throws
      // if the component returns null.
      return Preconditions.checkNotNullFromComponent(appComponent.Application());
    }
  }

  public static final class com_evratix_thinksnsplus_base_AppComponent_serviceManager implements Provider<ServiceManager> {
    private final AppComponent appComponent;

    public com_evratix_thinksnsplus_base_AppComponent_serviceManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ServiceManager get() {
      // Same pattern for ServiceManager; because the repository factories hold this provider, a
      // null surfaces when a repository is first created, which here happens during the first
      // presenter creation.
      return Preconditions.checkNotNullFromComponent(appComponent.serviceManager());
    }
  }
}
