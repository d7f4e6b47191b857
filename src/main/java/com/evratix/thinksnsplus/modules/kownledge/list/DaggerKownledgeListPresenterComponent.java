/*
 * Wires KownledgeListFragment, which calls inject from its onCreate. The builder takes a
 * KownledgeListPresenterModule holding the fragment as view, plus the AppComponent. inject builds
 * a KownledgeListPresenter around that view, fills its fields and assigns it to the fragment. The
 * context and the service manager behind both repositories come from the AppComponent.
 */
package com.evratix.thinksnsplus.modules.kownledge.list;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.KownledgeRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

/**
 * Builds a new KownledgeListPresenter with its own repositories on every inject call.
 */
@DaggerGenerated
public final class DaggerKownledgeListPresenterComponent implements KownledgeListPresenterComponent {
  private final KownledgeListPresenterModule kownledgeListPresenterModule;

  private final AppComponent appComponent;

  private DaggerKownledgeListPresenterComponent(KownledgeListPresenterModule kownledgeListPresenterModuleParam, AppComponent appComponentParam) {
    this.kownledgeListPresenterModule = kownledgeListPresenterModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private BaseDynamicRepository createBaseDynamicRepository() {
    // The service manager is fetched anew for each repository; a null one throws before any
    // repository is constructed.
    return new BaseDynamicRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
  }

  private KownledgeRepository createKownledgeRepository() {
    // Uses the same service manager source as the BaseDynamicRepository, but each presenter gets a
    // separate repository object.
    return new KownledgeRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
  }

  private KownledgeListPresenter createPresenter() {
    // The module's view must not be null; provideView throws otherwise.
    return injectKownledgeListPresenter(KownledgeListPresenter_Factory.newInstance(KownledgeListPresenterModule_ProvideViewFactory.provideView(kownledgeListPresenterModule)));
  }

  @CanIgnoreReturnValue
  private KownledgeListPresenter injectKownledgeListPresenter(KownledgeListPresenter instance) {
    // The application comes from AppComponent and is checked for null. Following the
    // superclass-first order, injectMethods then runs before the two repository fields are set.
    BasePresenter_MembersInjector.injectMContext(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
    BasePresenter_MembersInjector.injectMethods(instance);
    AppBasePresenter_MembersInjector.injectMBaseDynamicRepository(instance, createBaseDynamicRepository());
    KownledgeListPresenter_MembersInjector.injectMKownledgeRepository(instance, createKownledgeRepository());
    return instance;
  }

  @CanIgnoreReturnValue
  private KownledgeListFragment injectKownledgeListFragment(KownledgeListFragment instance) {
    // Overwrites any presenter the fragment already holds.
    KownledgeListFragment_MembersInjector.injectMKownledgeListPresenter(instance, createPresenter());
    return instance;
  }

  @Override
  public void inject(KownledgeListFragment injectData) {
    injectKownledgeListFragment(injectData);
  }

  public static final class Builder {
    private KownledgeListPresenterModule kownledgeListPresenterModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder kownledgeListPresenterModule(KownledgeListPresenterModule kownledgeListPresenterModule) {
      // A null module is refused here at once, while a setter that was never called is only caught
      // in build.
      this.kownledgeListPresenterModule = Preconditions.checkNotNull(kownledgeListPresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public KownledgeListPresenterComponent build() {
      Preconditions.checkBuilderRequirement(kownledgeListPresenterModule, KownledgeListPresenterModule.class);
      // Throws IllegalStateException naming AppComponent when appComponent was never set.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerKownledgeListPresenterComponent(kownledgeListPresenterModule, appComponent);
    }
  }
}
