/*
 * Puts the coins presenter together by hand. The presenter is constructed with the module's view,
 * then given the Application context, then injectMethods runs, and last it gets a
 * BaseDynamicRepository built on AppComponent's service manager. The builder needs both the module
 * and AppComponent. Each call to inject builds a fresh presenter and a fresh repository; nothing
 * is shared between calls.
 */
package com.evratix.thinksnsplus.modules.wallet.coins.rule;

import com.evratix.common.base.BaseActivity_MembersInjector;
import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.modules.wallet.coins.MineCoinsActivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

/**
 * Gives MineCoinsActivity its CoinsObtainRulePresenter; the presenter hands itself to the activity's
 * fragment (BasePresenter.setupListeners) and the activity keeps it.
 */
@DaggerGenerated
public final class DaggerCoinsObtainRulePresenterComponent implements CoinsObtainRulePresenterComponent {
  private final CoinsObtainRulePresenterModule coinsObtainRulePresenterModule;

  private final AppComponent appComponent;

  private DaggerCoinsObtainRulePresenterComponent(CoinsObtainRulePresenterModule coinsObtainRulePresenterModuleParam,
      AppComponent appComponentParam) {
    this.coinsObtainRulePresenterModule = coinsObtainRulePresenterModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private CoinsObtainRulePresenter createCoinsObtainRulePresenter() {
    // checkNotNullFromProvides throws if provideView returns null, so a missing view fails here
    // rather than later inside the presenter.
    CoinsObtainRulePresenter instance = new CoinsObtainRulePresenter(Preconditions.checkNotNullFromProvides(coinsObtainRulePresenterModule.provideView()));
    BasePresenter_MembersInjector.injectMContext(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
    // Runs after mContext is set, so the method-injection step sees a presenter that already has
    // its context.
    BasePresenter_MembersInjector.injectMethods(instance);
    AppBasePresenter_MembersInjector.injectMBaseDynamicRepository(instance, new BaseDynamicRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    return instance;
  }

  @Override
  public void inject(MineCoinsActivity injectData) {
    // Replaces the activity's presenter with a newly built one each time, so repeated injection
    // does not reuse the earlier presenter.
    BaseActivity_MembersInjector.injectPresenter(injectData, createCoinsObtainRulePresenter());
  }

  public static final class Builder {
    private CoinsObtainRulePresenterModule coinsObtainRulePresenterModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder coinsObtainRulePresenterModule(CoinsObtainRulePresenterModule coinsObtainRulePresenterModule) {
      // A null module throws at once instead of being found missing when build runs.
      this.coinsObtainRulePresenterModule = Preconditions.checkNotNull(coinsObtainRulePresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * build throws IllegalStateException when either the module or AppComponent was never set.
     */
    public CoinsObtainRulePresenterComponent build() {
      Preconditions.checkBuilderRequirement(coinsObtainRulePresenterModule, CoinsObtainRulePresenterModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerCoinsObtainRulePresenterComponent(coinsObtainRulePresenterModule, appComponent);
    }
  }
}
