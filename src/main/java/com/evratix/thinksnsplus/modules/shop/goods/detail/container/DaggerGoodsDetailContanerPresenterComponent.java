/*
 * Supplies GoodsDetailActivity with a GoodsDetailContanerPresenter. The Builder must receive both
 * a GoodsDetailContanerPresenterModule and an AppComponent; a null argument throws at once, and
 * build throws if either was never set. Each inject call creates a new presenter with the module's
 * view. It then fills the presenter's context, runs BasePresenter's method injection, gives it a
 * new BaseDynamicRepository and a new ShopRepository, and hands it to the activity.
 */
package com.evratix.thinksnsplus.modules.shop.goods.detail.container;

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
 * Injects a GoodsDetailActivity with a new GoodsDetailContanerPresenter whose view is the module's.
 */
@DaggerGenerated
public final class DaggerGoodsDetailContanerPresenterComponent implements GoodsDetailContanerPresenterComponent {
  /**
   * Kept for the component's lifetime. provideView is called again for each presenter.
   */
  private final GoodsDetailContanerPresenterModule goodsDetailContanerPresenterModule;

  private final AppComponent appComponent;

  private DaggerGoodsDetailContanerPresenterComponent(GoodsDetailContanerPresenterModule goodsDetailContanerPresenterModuleParam, AppComponent appComponentParam) {
    this.goodsDetailContanerPresenterModule = goodsDetailContanerPresenterModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private GoodsDetailContanerPresenter createGoodsDetailContanerPresenter() {
    // The presenter is constructed with the view first, and its fields are filled afterwards. Code
    // in the presenter's constructor therefore cannot use mContext or either repository.
    return injectGoodsDetailContanerPresenter(new GoodsDetailContanerPresenter(goodsDetailContanerPresenterModule.provideView()));
  }

  @CanIgnoreReturnValue
  private GoodsDetailContanerPresenter injectGoodsDetailContanerPresenter(GoodsDetailContanerPresenter instance) {
    // checkNotNullFromComponent throws if the app component returns null for Application.
    BasePresenter_MembersInjector.injectMContext(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
    // Runs after mContext is set, so the method injection can already see the context.
    BasePresenter_MembersInjector.injectMethods(instance);
    // Every presenter gets its own BaseDynamicRepository over the shared service manager.
    AppBasePresenter_MembersInjector.injectMBaseDynamicRepository(instance, new BaseDynamicRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    // A Kotlin lateinit property with @Inject exposes its field, and this write is what
    // initializes it. Reading mShopRepository before inject throws
    // UninitializedPropertyAccessException.
    instance.mShopRepository = new ShopRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
    return instance;
  }

  @Override
  public void inject(GoodsDetailActivity activity) {
    // A new presenter is built on every call. Injecting the same activity twice replaces its
    // presenter.
    BaseActivity_MembersInjector.injectPresenter(activity, createGoodsDetailContanerPresenter());
  }

  public static final class Builder {
    private GoodsDetailContanerPresenterModule goodsDetailContanerPresenterModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder goodsDetailContanerPresenterModule(GoodsDetailContanerPresenterModule goodsDetailContanerPresenterModule) {
      // checkNotNull throws a NullPointerException on a null module, not at build time.
      this.goodsDetailContanerPresenterModule = Preconditions.checkNotNull(goodsDetailContanerPresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public GoodsDetailContanerPresenterComponent build() {
      // Each of these two checks throws IllegalStateException when its setter was never called.
      Preconditions.checkBuilderRequirement(goodsDetailContanerPresenterModule, GoodsDetailContanerPresenterModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerGoodsDetailContanerPresenterComponent(goodsDetailContanerPresenterModule, appComponent);
    }
  }
}
