/*
 * Builds the store list component from a GoodsStoreListPresenterModule and the AppComponent, both
 * required by its Builder. On inject it creates a GoodsStoreListPresenter around the module's
 * view, fills in its context, base dynamic repository and shop repository, and gives it to the
 * GoodsStoreListActivity. Each repository is created fresh for that presenter over the
 * AppComponent's serviceManager.
 */
package com.evratix.thinksnsplus.modules.shop.store.store_list;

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
 * Injects a GoodsStoreListActivity with a new GoodsStoreListPresenter whose view is the module's.
 */
@DaggerGenerated
public final class DaggerGoodsStoreListPresenterComponent implements GoodsStoreListPresenterComponent {
  /**
   * Provides the presenter's view through getView.
   */
  private final GoodsStoreListPresenterModule goodsStoreListPresenterModule;

  /**
   * Source of the application and the serviceManager.
   */
  private final AppComponent appComponent;

  private DaggerGoodsStoreListPresenterComponent(GoodsStoreListPresenterModule goodsStoreListPresenterModuleParam, AppComponent appComponentParam) {
    this.goodsStoreListPresenterModule = goodsStoreListPresenterModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A new presenter is made on every call, and none is kept between injects.
   */
  private GoodsStoreListPresenter createGoodsStoreListPresenter() {
    return injectGoodsStoreListPresenter(new GoodsStoreListPresenter(goodsStoreListPresenterModule.getView()));
  }

  @CanIgnoreReturnValue
  private GoodsStoreListPresenter injectGoodsStoreListPresenter(GoodsStoreListPresenter instance) {
    // Throws NullPointerException if the AppComponent hands back a null application.
    BasePresenter_MembersInjector.injectMContext(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
    // Runs after the context field is set, as Dagger injects fields before methods.
    BasePresenter_MembersInjector.injectMethods(instance);
    AppBasePresenter_MembersInjector.injectMBaseDynamicRepository(instance, new BaseDynamicRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    // The two repositories built here are separate objects over the same serviceManager.
    instance.mShopRepository = new ShopRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
    return instance;
  }

  @Override
  public void inject(GoodsStoreListActivity activity) {
    BaseActivity_MembersInjector.injectPresenter(activity, createGoodsStoreListPresenter());
  }

  public static final class Builder {
    private GoodsStoreListPresenterModule goodsStoreListPresenterModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder goodsStoreListPresenterModule(GoodsStoreListPresenterModule goodsStoreListPresenterModule) {
      // Null is refused at once.
      this.goodsStoreListPresenterModule = Preconditions.checkNotNull(goodsStoreListPresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public GoodsStoreListPresenterComponent build() {
      // A missing module or AppComponent makes build throw IllegalStateException.
      Preconditions.checkBuilderRequirement(goodsStoreListPresenterModule, GoodsStoreListPresenterModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerGoodsStoreListPresenterComponent(goodsStoreListPresenterModule, appComponent);
    }
  }
}
