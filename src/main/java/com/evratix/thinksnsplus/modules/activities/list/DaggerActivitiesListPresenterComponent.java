/*
 * Injects ActivitiesListFragment with a presenter assembled here rather than taken from a
 * Provider. createPresenter takes the view from ActivitiesListPresenterModule, constructs the
 * presenter with ActivitiesListPresenter_Factory.newInstance, and fills its members in
 * injectActivitiesListPresenter. AppComponent supplies the application and the service manager
 * behind both repositories. ActivitiesListFragment builds one of these in its onCreate, passing
 * itself to the module.
 */
package com.evratix.thinksnsplus.modules.activities.list;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.ActivitiesRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

/**
 * Builds a new ActivitiesListPresenter with its own repositories on every inject call.
 */
@DaggerGenerated
public final class DaggerActivitiesListPresenterComponent implements ActivitiesListPresenterComponent {
  /**
   * Its view is the fragment handed to the module. A presenter made for any injected fragment
   * therefore reports to that one view.
   */
  private final ActivitiesListPresenterModule activitiesListPresenterModule;

  private final AppComponent appComponent;

  private DaggerActivitiesListPresenterComponent(ActivitiesListPresenterModule activitiesListPresenterModuleParam, AppComponent appComponentParam) {
    this.activitiesListPresenterModule = activitiesListPresenterModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private BaseDynamicRepository createBaseDynamicRepository() {
    // A null service manager from AppComponent throws a NullPointerException here, before the
    // repository constructor runs.
    return new BaseDynamicRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
  }

  private ActivitiesRepository createActivitiesRepository() {
    return new ActivitiesRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
  }

  private ActivitiesListPresenter createPresenter() {
    return injectActivitiesListPresenter(ActivitiesListPresenter_Factory.newInstance(ActivitiesListPresenterModule_ProvideViewFactory.provideView(activitiesListPresenterModule)));
  }

  @CanIgnoreReturnValue
  private ActivitiesListPresenter injectActivitiesListPresenter(ActivitiesListPresenter instance) {
    // The Application is null-checked before it becomes the presenter's context.
    BasePresenter_MembersInjector.injectMContext(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
    BasePresenter_MembersInjector.injectMethods(instance);
    AppBasePresenter_MembersInjector.injectMBaseDynamicRepository(instance, createBaseDynamicRepository());
    ActivitiesListPresenter_MembersInjector.injectMActivitiesRepository(instance, createActivitiesRepository());
    return instance;
  }

  @CanIgnoreReturnValue
  private ActivitiesListFragment injectActivitiesListFragment(ActivitiesListFragment instance) {
    // The fragment receives only the presenter; keyword and area were already set earlier in its
    // onCreate.
    ActivitiesListFragment_MembersInjector.injectMActivitiesListPresenter(instance, createPresenter());
    return instance;
  }

  @Override
  public void inject(ActivitiesListFragment injectData) {
    injectActivitiesListFragment(injectData);
  }

  public static final class Builder {
    private ActivitiesListPresenterModule activitiesListPresenterModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder activitiesListPresenterModule(ActivitiesListPresenterModule activitiesListPresenterModule) {
      // Null is rejected immediately, so build only has to check that the setter ran.
      this.activitiesListPresenterModule = Preconditions.checkNotNull(activitiesListPresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ActivitiesListPresenterComponent build() {
      // A skipped setter throws an IllegalStateException naming the missing class.
      Preconditions.checkBuilderRequirement(activitiesListPresenterModule, ActivitiesListPresenterModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerActivitiesListPresenterComponent(activitiesListPresenterModule, appComponent);
    }
  }
}
