/*
 * Dagger component that fills ActivitiesActivity's presenter. inject passes the activity to
 * injectActivitiesActivity, which calls createPresenter and stores the result through
 * BaseActivity_MembersInjector. The presenter is constructed around the view from
 * ActivitiesContainerPresenterModule. It then gets the application context, method injection, a
 * BaseDynamicRepository and an ActivitiesRepository, in that order. AppComponent supplies the
 * application and the service manager behind both repositories. The Builder must receive both the
 * module and AppComponent before build succeeds.
 */
package com.evratix.thinksnsplus.modules.activities.container;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.evratix.common.base.BaseActivity_MembersInjector;
import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.ActivitiesRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

/**
 * Builds a new ActivitiesContainerPresenter with its own repositories on every inject call.
 */
@DaggerGenerated
public final class DaggerActivitiesContainerPresenterComponent implements ActivitiesContainerPresenterComponent {
  /**
   * Supplies the view passed to the presenter's constructor, so every presenter from this
   * component reports to the same view.
   */
  private final ActivitiesContainerPresenterModule activitiesContainerPresenterModule;

  private final AppComponent appComponent;

  private DaggerActivitiesContainerPresenterComponent(ActivitiesContainerPresenterModule activitiesContainerPresenterModuleParam, AppComponent appComponentParam) {
    this.activitiesContainerPresenterModule = activitiesContainerPresenterModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A new repository is made on each call, wrapping AppComponent's service manager. A null service
   * manager throws a NullPointerException here, before the constructor runs.
   */
  private BaseDynamicRepository createBaseDynamicRepository() {
    return new BaseDynamicRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
  }

  private ActivitiesRepository createActivitiesRepository() {
    return new ActivitiesRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
  }

  /**
   * Construction takes only the view; the remaining members are set afterwards in
   * injectActivitiesContainerPresenter.
   */
  private ActivitiesContainerPresenter createPresenter() {
    return injectActivitiesContainerPresenter(ActivitiesContainerPresenter_Factory.newInstance(ActivitiesContainerPresenterModule_ProvideContainerViewFactory.provideContainerView(activitiesContainerPresenterModule)));
  }

  @CanIgnoreReturnValue
  private ActivitiesContainerPresenter injectActivitiesContainerPresenter(ActivitiesContainerPresenter instance) {
    // The context field is set before injectMethods runs, the order Dagger keeps (fields before
    // injected methods). A null Application from AppComponent fails here with a
    // NullPointerException.
    BasePresenter_MembersInjector.injectMContext(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
    BasePresenter_MembersInjector.injectMethods(instance);
    AppBasePresenter_MembersInjector.injectMBaseDynamicRepository(instance, createBaseDynamicRepository());
    // Superclass members are injected first, then the presenter's own ActivitiesRepository field.
    ActivitiesContainerPresenter_MembersInjector.injectMActivitiesRepository(instance, createActivitiesRepository());
    return instance;
  }

  @CanIgnoreReturnValue
  private ActivitiesActivity injectActivitiesActivity(ActivitiesActivity instance) {
    // The presenter is the only member this component sets on the activity.
    BaseActivity_MembersInjector.injectPresenter(instance, createPresenter());
    return instance;
  }

  @Override
  public void inject(ActivitiesActivity injectData) {
    injectActivitiesActivity(injectData);
  }

  public static final class Builder {
    private ActivitiesContainerPresenterModule activitiesContainerPresenterModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder activitiesContainerPresenterModule(ActivitiesContainerPresenterModule activitiesContainerPresenterModule) {
      // A null module throws immediately, so an unset field at build time can only mean this
      // setter was never called.
      this.activitiesContainerPresenterModule = Preconditions.checkNotNull(activitiesContainerPresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ActivitiesContainerPresenterComponent build() {
      // Each requirement check throws an IllegalStateException that names the missing class, so
      // both setters must run before build.
      Preconditions.checkBuilderRequirement(activitiesContainerPresenterModule, ActivitiesContainerPresenterModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerActivitiesContainerPresenterComponent(activitiesContainerPresenterModule, appComponent);
    }
  }
}
