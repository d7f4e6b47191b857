/*
 * Builds a MinePresenter for MineFragment. The builder needs both a MinePresenterModule, which
 * supplies the view, and the AppComponent, which supplies the application and the service manager.
 * inject does not set any field of the fragment; it builds a fresh presenter on each call and
 * drops the reference, so linking to the fragment rests with the presenter's own setup.
 */
package com.evratix.thinksnsplus.modules.home.mine;

import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

/**
 * Gives the mine tab its MinePresenter; the presenter hands itself to the fragment
 * (BasePresenter.setupListeners).
 */
@DaggerGenerated
public final class DaggerMinePresenterComponent implements MinePresenterComponent {
  private final MinePresenterModule minePresenterModule;

  private final AppComponent appComponent;

  private DaggerMinePresenterComponent(MinePresenterModule minePresenterModuleParam,
      AppComponent appComponentParam) {
    this.minePresenterModule = minePresenterModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private MinePresenter createMinePresenter() {
    // checkNotNullFromProvides throws if provideView returned null.
    MinePresenter instance = new MinePresenter(Preconditions.checkNotNullFromProvides(minePresenterModule.provideView()));
    // Members are filled after construction: the application context first, then injectMethods,
    // then a new BaseDynamicRepository over the service manager. A null from the AppComponent
    // throws.
    BasePresenter_MembersInjector.injectMContext(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
    BasePresenter_MembersInjector.injectMethods(instance);
    AppBasePresenter_MembersInjector.injectMBaseDynamicRepository(instance, new BaseDynamicRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    return instance;
  }

  @Override
  public void inject(MineFragment injectData) {
    // Calling inject twice yields two separate presenters.
    createMinePresenter();
  }

  public static final class Builder {
    private MinePresenterModule minePresenterModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder minePresenterModule(MinePresenterModule minePresenterModule) {
      // A null module is rejected at once, not at build.
      this.minePresenterModule = Preconditions.checkNotNull(minePresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public MinePresenterComponent build() {
      // build throws IllegalStateException if either setter was never called.
      Preconditions.checkBuilderRequirement(minePresenterModule, MinePresenterModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerMinePresenterComponent(minePresenterModule, appComponent);
    }
  }
}
