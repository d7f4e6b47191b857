/*
 * Dagger component for the order screen. build requires a GoodsOrderPresenterModule and an
 * AppComponent. inject creates a GoodsOrderPresenter from the module's view, fills its context,
 * base repository and ShopRepository, then hands it to the activity through
 * BaseActivity_MembersInjector. Nothing is cached, so each inject call makes a new presenter and
 * new repositories.
 */
package com.evratix.thinksnsplus.modules.shop.goods.order;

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
 * Injects a GoodsOrderActivity with a new GoodsOrderPresenter whose view is the module's.
 */
@DaggerGenerated
public final class DaggerGoodsOrderPresenterComponent implements GoodsOrderPresenterComponent {
  private final GoodsOrderPresenterModule goodsOrderPresenterModule;

  private final AppComponent appComponent;

  /**
   * Reachable only through Builder.build, which has already checked both arguments.
   */
  private DaggerGoodsOrderPresenterComponent(GoodsOrderPresenterModule goodsOrderPresenterModuleParam, AppComponent appComponentParam) {
    this.goodsOrderPresenterModule = goodsOrderPresenterModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private GoodsOrderPresenter createGoodsOrderPresenter() {
    // Constructs first, then injects members, so the presenter's fields are unset while its
    // constructor runs.
    return injectGoodsOrderPresenter(new GoodsOrderPresenter(goodsOrderPresenterModule.provideView()));
  }

  @CanIgnoreReturnValue
  private GoodsOrderPresenter injectGoodsOrderPresenter(GoodsOrderPresenter instance) {
    // Throws if AppComponent yields a null Application or service manager, rather than passing
    // null on.
    BasePresenter_MembersInjector.injectMContext(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
    BasePresenter_MembersInjector.injectMethods(instance);
    AppBasePresenter_MembersInjector.injectMBaseDynamicRepository(instance, new BaseDynamicRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    // Sets the lateinit field declared in ShopPayPresenter; the payment code can use it only after
    // this line.
    instance.mShopRepository = new ShopRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
    return instance;
  }

  @Override
  public void inject(GoodsOrderActivity activity) {
    // Assigns the activity's presenter through the base-activity injector rather than through a
    // field of GoodsOrderActivity itself.
    BaseActivity_MembersInjector.injectPresenter(activity, createGoodsOrderPresenter());
  }

  public static final class Builder {
    private GoodsOrderPresenterModule goodsOrderPresenterModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder goodsOrderPresenterModule(GoodsOrderPresenterModule goodsOrderPresenterModule) {
      // Null is rejected at once.
      this.goodsOrderPresenterModule = Preconditions.checkNotNull(goodsOrderPresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public GoodsOrderPresenterComponent build() {
      // Fails with IllegalStateException if either setter was never called.
      Preconditions.checkBuilderRequirement(goodsOrderPresenterModule, GoodsOrderPresenterModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerGoodsOrderPresenterComponent(goodsOrderPresenterModule, appComponent);
    }
  }
}
