/*
 * Wires KownledgeContainerViewPagerFragment. The Builder must receive both a
 * KownledgeContainerPresenterModule and an AppComponent before build. inject then creates a
 * presenter from the module's view, fills its fields and stores it in the fragment. The
 * AppComponent supplies the application and the service manager that each repository is built on.
 */
package com.evratix.thinksnsplus.modules.kownledge.container;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.KownledgeRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

/**
 * Builds a new KownledgeContainerPresenter with its own repositories on every inject call.
 */
@DaggerGenerated
public final class DaggerKownledgeContainerPresenterComponent implements KownledgeContainerPresenterComponent {
  private final KownledgeContainerPresenterModule kownledgeContainerPresenterModule;

  private final AppComponent appComponent;

  private DaggerKownledgeContainerPresenterComponent(KownledgeContainerPresenterModule kownledgeContainerPresenterModuleParam, AppComponent appComponentParam) {
    this.kownledgeContainerPresenterModule = kownledgeContainerPresenterModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Called once per presenter, so each presenter has its own BaseDynamicRepository; a null service
   * manager from AppComponent throws instead of reaching the constructor.
   */
  private BaseDynamicRepository createBaseDynamicRepository() {
    return new BaseDynamicRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
  }

  private KownledgeRepository createKownledgeRepository() {
    return new KownledgeRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
  }

  private KownledgeContainerPresenter createPresenter() {
    // The view is taken from the module through the static provideView, which rejects null; the
    // bare presenter then receives its fields.
    return injectKownledgeContainerPresenter(KownledgeContainerPresenter_Factory.newInstance(KownledgeContainerPresenterModule_ProvideViewFactory.provideView(kownledgeContainerPresenterModule)));
  }

  @CanIgnoreReturnValue
  private KownledgeContainerPresenter injectKownledgeContainerPresenter(KownledgeContainerPresenter instance) {
    // The order follows the class hierarchy: BasePresenter's context, then its injectMethods hook,
    // then AppBasePresenter's repository, then the presenter's own repository. So injectMethods
    // runs before either repository is set.
    BasePresenter_MembersInjector.injectMContext(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
    BasePresenter_MembersInjector.injectMethods(instance);
    AppBasePresenter_MembersInjector.injectMBaseDynamicRepository(instance, createBaseDynamicRepository());
    KownledgeContainerPresenter_MembersInjector.injectMKownledgeRepository(instance, createKownledgeRepository());
    return instance;
  }

  @CanIgnoreReturnValue
  private KownledgeContainerViewPagerFragment injectKownledgeContainerViewPagerFragment(KownledgeContainerViewPagerFragment instance) {
    // A fresh presenter each time; any presenter already in the field is replaced.
    KownledgeContainerViewPagerFragment_MembersInjector.injectMKownledgeContainerPresenter(instance, createPresenter());
    return instance;
  }

  @Override
  public void inject(KownledgeContainerViewPagerFragment injectData) {
    injectKownledgeContainerViewPagerFragment(injectData);
  }

  public static final class Builder {
    private KownledgeContainerPresenterModule kownledgeContainerPresenterModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder kownledgeContainerPresenterModule(KownledgeContainerPresenterModule kownledgeContainerPresenterModule) {
      // A null module is refused here at once, while a setter that was never called is only caught
      // in build.
      this.kownledgeContainerPresenterModule = Preconditions.checkNotNull(kownledgeContainerPresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public KownledgeContainerPresenterComponent build() {
      // If either builder setter was never called, build throws IllegalStateException naming the
      // missing type.
      Preconditions.checkBuilderRequirement(kownledgeContainerPresenterModule, KownledgeContainerPresenterModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerKownledgeContainerPresenterComponent(kownledgeContainerPresenterModule, appComponent);
    }
  }
}
