/*
 * Holds the module and the AppComponent that Builder.build received, and builds the presenter for
 * a NearbyMerchantActivity from them on every inject call. Nothing is scoped, so each call yields
 * a new presenter. Each new presenter gets its own BaseDynamicRepository and ShopRepository, both
 * built on AppComponent's service manager.
 */
package com.evratix.thinksnsplus.modules.merchant;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.evratix.common.base.BaseActivity_MembersInjector;
import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.ShopRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

/**
 * Injects a NearbyMerchantActivity with a new NearbyMerchantPresenter whose view is the module's.
 */
@DaggerGenerated
public final class DaggerNearbyMerchantPresenterComponent implements NearbyMerchantPresenterComponent {
  private final NearbyMerchantPresenterModule nearbyMerchantPresenterModule;

  private final AppComponent appComponent;

  private DaggerNearbyMerchantPresenterComponent(NearbyMerchantPresenterModule nearbyMerchantPresenterModuleParam, AppComponent appComponentParam) {
    this.nearbyMerchantPresenterModule = nearbyMerchantPresenterModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Constructs the presenter with the module's view, then fills its fields through
   * injectNearbyMerchantPresenter.
   */
  private NearbyMerchantPresenter createNearbyMerchantPresenter() {
    return injectNearbyMerchantPresenter(new NearbyMerchantPresenter(nearbyMerchantPresenterModule.provideView()));
  }

  @CanIgnoreReturnValue
  private NearbyMerchantPresenter injectNearbyMerchantPresenter(NearbyMerchantPresenter instance) {
    BasePresenter_MembersInjector.injectMContext(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
    BasePresenter_MembersInjector.injectMethods(instance);
    AppBasePresenter_MembersInjector.injectMBaseDynamicRepository(instance, new BaseDynamicRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    // mShopRepository is a lateinit property of the presenter. Until this line runs,
    // requestNetData would fail on reading it.
    instance.mShopRepository = new ShopRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
    return instance;
  }

  @Override
  public void inject(NearbyMerchantActivity activity) {
    // Stores the new presenter on the activity; a second inject call replaces it with another new
    // presenter.
    BaseActivity_MembersInjector.injectPresenter(activity, createNearbyMerchantPresenter());
  }

  public static final class Builder {
    private NearbyMerchantPresenterModule nearbyMerchantPresenterModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder nearbyMerchantPresenterModule(NearbyMerchantPresenterModule nearbyMerchantPresenterModule) {
      this.nearbyMerchantPresenterModule = Preconditions.checkNotNull(nearbyMerchantPresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if the module or the AppComponent was never set.
     */
    public NearbyMerchantPresenterComponent build() {
      Preconditions.checkBuilderRequirement(nearbyMerchantPresenterModule, NearbyMerchantPresenterModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerNearbyMerchantPresenterComponent(nearbyMerchantPresenterModule, appComponent);
    }
  }
}
