/*
 * Injects a FindServiceUserListActivity with a presenter without holding any Provider objects. The
 * component keeps the module and AppComponent and builds each dependency by direct calls whenever
 * inject runs. createPresenter takes the view from the module and constructs the presenter. It
 * then sets the Application, runs injectMethods, and sets newly constructed dynamic and task
 * repositories. Nothing is cached, so each inject call yields a new presenter and new
 * repositories, unlike the memoized presenter in the evaluation component.
 */
package com.evratix.thinksnsplus.modules.task.service.find;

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
public final class DaggerFindServiceUserListPresenterComponent implements FindServiceUserListPresenterComponent {
  private final FindServiceUserListPresenterModule presenterModule;

  private final AppComponent appComponent;

  private DaggerFindServiceUserListPresenterComponent(
      FindServiceUserListPresenterModule presenterModule, AppComponent appComponent) {
    this.presenterModule = presenterModule;
    this.appComponent = appComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(FindServiceUserListActivity findServiceUserListActivity) {
    injectFindServiceUserListActivity(findServiceUserListActivity);
  }

  @CanIgnoreReturnValue
  private FindServiceUserListActivity injectFindServiceUserListActivity(
      FindServiceUserListActivity instance) {
    BaseActivity_MembersInjector.injectPresenter(instance, createPresenter());
    return instance;
  }

  /**
   * The view is requested from the module on every call, and a null view fails inside provideView
   * before the presenter constructor runs.
   */
  private FindServiceUserListPresenter createPresenter() {
    return injectFindServiceUserListPresenter(
        FindServiceUserListPresenter_Factory.newInstance(
            FindServiceUserListPresenterModule_ProvideContractView$app_releaseFactory.provideView(
                presenterModule)));
  }

  @CanIgnoreReturnValue
  private FindServiceUserListPresenter injectFindServiceUserListPresenter(
      FindServiceUserListPresenter instance) {
    BasePresenter_MembersInjector.injectMContext(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
    BasePresenter_MembersInjector.injectMethods(instance);
    // Each repository is created by its own call to appComponent.serviceManager(); whether the two
    // share one ServiceManager depends on what AppComponent returns.
    AppBasePresenter_MembersInjector.injectMBaseDynamicRepository(instance, createDynamicRepository());
    FindServiceUserListPresenter_MembersInjector.injectTaskRepository(instance, createTaskRepository());
    return instance;
  }

  private TaskRepository createTaskRepository() {
    // A null ServiceManager from AppComponent throws NullPointerException here, so it never
    // reaches the repository constructor.
    return new TaskRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
  }

  private BaseDynamicRepository createDynamicRepository() {
    return new BaseDynamicRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
  }

  public static final class Builder {
    private FindServiceUserListPresenterModule presenterModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both setters must run first; a missing module or AppComponent throws IllegalStateException
     * naming its class.
     */
    public FindServiceUserListPresenterComponent build() {
      Preconditions.checkBuilderRequirement(presenterModule, FindServiceUserListPresenterModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerFindServiceUserListPresenterComponent(presenterModule, appComponent);
    }

    public Builder presenterModule(FindServiceUserListPresenterModule presenterModule) {
      this.presenterModule = Preconditions.checkNotNull(presenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
