/*
 * Builds a GoodsOrderMsgListPresenter for a GoodsOrderMsgListFragment. The Builder requires the
 * module and the AppComponent, and build fails if either is missing. Each inject call creates a
 * new presenter and fills its context, two repositories and a local dynamic store from the
 * AppComponent. It then hands the presenter to the fragment through the fragment's own members
 * injector.
 */
package com.evratix.thinksnsplus.modules.shop.goods.order.msg;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.ShopRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

/**
 * Injects a GoodsOrderMsgListFragment (or PurchaseHistoryListFragment) with a new GoodsOrderMsgListPresenter.
 */
@DaggerGenerated
public final class DaggerGoodsOrderMsgListPresenterComponent implements GoodsOrderMsgListPresenterComponent {
  private final GoodsOrderMsgListPresenterModule goodsOrderMsgListPresenterModule;

  private final AppComponent appComponent;

  private DaggerGoodsOrderMsgListPresenterComponent(GoodsOrderMsgListPresenterModule goodsOrderMsgListPresenterModuleParam, AppComponent appComponentParam) {
    this.goodsOrderMsgListPresenterModule = goodsOrderMsgListPresenterModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private GoodsOrderMsgListPresenter createGoodsOrderMsgListPresenter() {
    // The view comes from the module; all other members are set only after the constructor
    // returns.
    return injectGoodsOrderMsgListPresenter(new GoodsOrderMsgListPresenter(goodsOrderMsgListPresenterModule.provideView()));
  }

  @CanIgnoreReturnValue
  private GoodsOrderMsgListPresenter injectGoodsOrderMsgListPresenter(GoodsOrderMsgListPresenter instance) {
    // checkNotNullFromComponent throws if the AppComponent yields null; injectMethods runs before
    // any repository is assigned.
    BasePresenter_MembersInjector.injectMContext(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
    BasePresenter_MembersInjector.injectMethods(instance);
    AppBasePresenter_MembersInjector.injectMBaseDynamicRepository(instance, new BaseDynamicRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    instance.mShopRepository = new ShopRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
    // The local store is built on the Application context; the presenter searches it for unsent
    // dynamics when checking pending comments.
    instance.mDynamicDetailBeanV2GreenDao = new com.evratix.thinksnsplus.data.source.local.DynamicDetailBeanGreenDaoImpl(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    return instance;
  }

  @Override
  public void inject(GoodsOrderMsgListFragment fragment) {
    // The presenter goes into the fragment's mGoodsOrderMsgListPresenter field, and a new one is
    // created on every inject call.
    GoodsOrderMsgListFragment_MembersInjector.injectMGoodsOrderMsgListPresenter(fragment, createGoodsOrderMsgListPresenter());
  }

  public static final class Builder {
    private GoodsOrderMsgListPresenterModule goodsOrderMsgListPresenterModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder goodsOrderMsgListPresenterModule(GoodsOrderMsgListPresenterModule goodsOrderMsgListPresenterModule) {
      // A null module is rejected at once.
      this.goodsOrderMsgListPresenterModule = Preconditions.checkNotNull(goodsOrderMsgListPresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException when either setter was never called.
     */
    public GoodsOrderMsgListPresenterComponent build() {
      Preconditions.checkBuilderRequirement(goodsOrderMsgListPresenterModule, GoodsOrderMsgListPresenterModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerGoodsOrderMsgListPresenterComponent(goodsOrderMsgListPresenterModule, appComponent);
    }
  }
}
