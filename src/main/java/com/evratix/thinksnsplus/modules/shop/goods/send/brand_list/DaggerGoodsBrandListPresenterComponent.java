/*
 * The Builder takes a module and the app component, and build checks that both were given. Each
 * inject call creates a fresh presenter and sets it on the activity. The presenter's view comes
 * from the module. Its context and its two repositories come from the app component, and each
 * repository is built around the component's service manager.
 */
package com.evratix.thinksnsplus.modules.shop.goods.send.brand_list;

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
 * Injects a GoodsBrandListActivity with a new GoodsBrandListPresenter whose view is the module's.
 */
@DaggerGenerated
public final class DaggerGoodsBrandListPresenterComponent implements GoodsBrandListPresenterComponent {
  private final GoodsBrandListPresenterModule goodsBrandListPresenterModule;

  private final AppComponent appComponent;

  private DaggerGoodsBrandListPresenterComponent(GoodsBrandListPresenterModule goodsBrandListPresenterModuleParam, AppComponent appComponentParam) {
    this.goodsBrandListPresenterModule = goodsBrandListPresenterModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Constructor injection comes first, with the module's view; field injection follows on the new
   * instance.
   */
  private GoodsBrandListPresenter createGoodsBrandListPresenter() {
    return injectGoodsBrandListPresenter(new GoodsBrandListPresenter(goodsBrandListPresenterModule.provideView()));
  }

  @CanIgnoreReturnValue
  private GoodsBrandListPresenter injectGoodsBrandListPresenter(GoodsBrandListPresenter instance) {
    // A null Application or service manager from the app component throws here, instead of
    // surfacing later inside the presenter.
    BasePresenter_MembersInjector.injectMContext(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
    BasePresenter_MembersInjector.injectMethods(instance);
    // Each repository is constructed anew for this presenter, around whatever service manager the
    // component returns.
    AppBasePresenter_MembersInjector.injectMBaseDynamicRepository(instance, new BaseDynamicRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    instance.mShopRepository = new ShopRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
    return instance;
  }

  @Override
  public void inject(GoodsBrandListActivity activity) {
    // Every inject call builds another presenter, so injecting twice gives the activity a second,
    // separate instance.
    BaseActivity_MembersInjector.injectPresenter(activity, createGoodsBrandListPresenter());
  }

  public static final class Builder {
    private GoodsBrandListPresenterModule goodsBrandListPresenterModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder goodsBrandListPresenterModule(GoodsBrandListPresenterModule goodsBrandListPresenterModule) {
      // A null argument fails here at once rather than later at build.
      this.goodsBrandListPresenterModule = Preconditions.checkNotNull(goodsBrandListPresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public GoodsBrandListPresenterComponent build() {
      // Throws if either setter was skipped, naming the missing type.
      Preconditions.checkBuilderRequirement(goodsBrandListPresenterModule, GoodsBrandListPresenterModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerGoodsBrandListPresenterComponent(goodsBrandListPresenterModule, appComponent);
    }
  }
}
