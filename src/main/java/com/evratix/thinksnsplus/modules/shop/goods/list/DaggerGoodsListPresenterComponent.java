/*
 * Dagger component for the goods list. The builder must receive both a GoodsListPresenterModule
 * and an AppComponent before build. Each inject call constructs a presenter from the module's
 * view, fills its base-class fields and repositories from AppComponent, then stores it in the
 * fragment's mGoodsListPresenter field. No field keeps a presenter or repository between calls, so
 * two inject calls yield two independent presenters, each with its own ShopRepository and
 * BaseDynamicRepository.
 */
package com.evratix.thinksnsplus.modules.shop.goods.list;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.ShopRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

/**
 * Wires a GoodsListFragment (or GoodsHomeFragment) with a fresh GoodsListPresenter on every inject
 * call.
 */
@DaggerGenerated
public final class DaggerGoodsListPresenterComponent implements GoodsListPresenterComponent {
  private final GoodsListPresenterModule goodsListPresenterModule;

  /**
   * Source of the Application context and the service manager; both are read again every time a
   * presenter is created.
   */
  private final AppComponent appComponent;

  private DaggerGoodsListPresenterComponent(GoodsListPresenterModule goodsListPresenterModuleParam,
      AppComponent appComponentParam) {
    this.goodsListPresenterModule = goodsListPresenterModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @CanIgnoreReturnValue
  private GoodsListFragment injectGoodsListFragment(GoodsListFragment instance) {
    // The field is assigned directly, so the fragment's presenter field stays unset by this
    // component until inject has run.
    instance.mGoodsListPresenter = createGoodsListPresenter();
    return instance;
  }

  @CanIgnoreReturnValue
  private GoodsListPresenter injectGoodsListPresenter(GoodsListPresenter instance) {
    // checkNotNullFromComponent throws if AppComponent returns a null Application, rather than
    // injecting null.
    BasePresenter_MembersInjector.injectMContext(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
    BasePresenter_MembersInjector.injectMethods(instance);
    AppBasePresenter_MembersInjector.injectMBaseDynamicRepository(instance, new BaseDynamicRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    // A new ShopRepository for each presenter, built separately from the BaseDynamicRepository on
    // the line above.
    instance.mShopRepository = new ShopRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
    return instance;
  }

  private GoodsListPresenter createGoodsListPresenter() {
    return injectGoodsListPresenter(new GoodsListPresenter(goodsListPresenterModule.provideView()));
  }

  @Override
  public void inject(GoodsListFragment injectData) {
    injectGoodsListFragment(injectData);
  }

  public static final class Builder {
    private GoodsListPresenterModule goodsListPresenterModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder goodsListPresenterModule(GoodsListPresenterModule goodsListPresenterModule) {
      // Rejects null at once, so a null module fails here rather than at build.
      this.goodsListPresenterModule = Preconditions.checkNotNull(goodsListPresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public GoodsListPresenterComponent build() {
      // Throws IllegalStateException naming the missing type if either setter was never called.
      Preconditions.checkBuilderRequirement(goodsListPresenterModule, GoodsListPresenterModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerGoodsListPresenterComponent(goodsListPresenterModule, appComponent);
    }
  }
}
