/*
 * Wires the task center detail screen: a builder collects the presenter module and the app
 * component, and each inject call builds a presenter around the module's view, fills in its
 * context and repositories, and hands it to the activity. The component keeps only the two objects
 * given to the builder and caches nothing. Every inject call therefore creates a new presenter and
 * new repository instances, each built on the service manager taken from the app component.
 */
package com.evratix.thinksnsplus.modules.task.center.detail;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.evratix.common.base.BaseActivity_MembersInjector;
import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.TaskRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DaggerTaskCenterDetailPresenterComponent implements TaskCenterDetailPresenterComponent {
  private final TaskCenterDetailPresenterModule presenterModule;

  private final AppComponent appComponent;

  /**
   * Called once per presenter build, so two injections never share a repository; a null service
   * manager from the app component throws NullPointerException here.
   */
  private BaseDynamicRepository createBaseDynamicRepository() {
    return new BaseDynamicRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  @CanIgnoreReturnValue
  private TaskCenterDetailActivity injectActivity(TaskCenterDetailActivity instance) {
    // The presenter is fully built and its fields set before the activity receives it.
    BaseActivity_MembersInjector.injectPresenter(instance, createPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private TaskCenterDetailPresenter injectPresenter(TaskCenterDetailPresenter instance) {
    // Order matters: the context is assigned first, and injectMethods runs with the context set
    // but both repositories still unset, the same order as in the factory and members injector.
    BasePresenter_MembersInjector.injectMContext(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
    BasePresenter_MembersInjector.injectMethods(instance);
    AppBasePresenter_MembersInjector.injectMBaseDynamicRepository(instance, createBaseDynamicRepository());
    TaskCenterDetailPresenter_MembersInjector.injectMTaskRepository(instance, createTaskRepository());
    return instance;
  }

  private TaskCenterDetailPresenter createPresenter() {
    // The view comes straight from the module on each call; a null view fails with
    // NullPointerException before any presenter is constructed.
    return injectPresenter(TaskCenterDetailPresenter_Factory.newInstance(TaskCenterDetailPresenterModule_ProvideContractView$app_releaseFactory.provideContractView(presenterModule)));
  }

  private TaskRepository createTaskRepository() {
    return new TaskRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
  }

  @Override
  public void inject(TaskCenterDetailActivity injectData) {
    injectActivity(injectData);
  }

  private DaggerTaskCenterDetailPresenterComponent(TaskCenterDetailPresenterModule presenterModuleParam,
      AppComponent appComponentParam) {
    this.presenterModule = presenterModuleParam;
    this.appComponent = appComponentParam;

  }

  public static final class Builder {
    private TaskCenterDetailPresenterModule presenterModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Both parts are required: a missing one makes build throw IllegalStateException naming its
     * class, so call presenterModule and appComponent first, in either order.
     */
    public TaskCenterDetailPresenterComponent build() {
      Preconditions.checkBuilderRequirement(presenterModule, TaskCenterDetailPresenterModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerTaskCenterDetailPresenterComponent(presenterModule, appComponent);
    }

    public Builder presenterModule(TaskCenterDetailPresenterModule presenterModule) {
      this.presenterModule = Preconditions.checkNotNull(presenterModule);
      return this;
    }
  }
}
