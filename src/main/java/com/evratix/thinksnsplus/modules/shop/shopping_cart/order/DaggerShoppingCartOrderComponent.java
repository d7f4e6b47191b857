/*
 * Builds the cart checkout component from a ShoppingCartOrderPresenterModule and the AppComponent,
 * both set on its Builder before build. Each inject call makes a new ShoppingCartOrderPresenter
 * around the module's view, sets its context, base dynamic repository and shop repository, and
 * puts it into the activity. Both repositories are new for each presenter and built on the
 * AppComponent's serviceManager.
 */
package com.evratix.thinksnsplus.modules.shop.shopping_cart.order;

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
 * Injects a ShoppingCartOrderActivity with a new ShoppingCartOrderPresenter whose view is the module's.
 */
@DaggerGenerated
public final class DaggerShoppingCartOrderComponent implements ShoppingCartOrderComponent {
  /**
   * Source of the view the presenter is constructed with.
   */
  private final ShoppingCartOrderPresenterModule shoppingCartOrderPresenterModule;

  /**
   * Supplies the application context and the serviceManager that the repositories wrap.
   */
  private final AppComponent appComponent;

  private DaggerShoppingCartOrderComponent(ShoppingCartOrderPresenterModule shoppingCartOrderPresenterModuleParam, AppComponent appComponentParam) {
    this.shoppingCartOrderPresenterModule = shoppingCartOrderPresenterModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Nothing is cached, so every inject gets its own presenter.
   */
  private ShoppingCartOrderPresenter createShoppingCartOrderPresenter() {
    return injectShoppingCartOrderPresenter(new ShoppingCartOrderPresenter(shoppingCartOrderPresenterModule.provideView()));
  }

  @CanIgnoreReturnValue
  private ShoppingCartOrderPresenter injectShoppingCartOrderPresenter(ShoppingCartOrderPresenter instance) {
    // checkNotNullFromComponent throws a NullPointerException if the AppComponent returns null.
    BasePresenter_MembersInjector.injectMContext(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
    // Dagger runs method injection after field injection, so the context is already set here.
    BasePresenter_MembersInjector.injectMethods(instance);
    AppBasePresenter_MembersInjector.injectMBaseDynamicRepository(instance, new BaseDynamicRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    // The shop repository is written straight into the presenter's field.
    instance.mShopRepository = new ShopRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
    return instance;
  }

  @Override
  public void inject(ShoppingCartOrderActivity activity) {
    BaseActivity_MembersInjector.injectPresenter(activity, createShoppingCartOrderPresenter());
  }

  public static final class Builder {
    private ShoppingCartOrderPresenterModule shoppingCartOrderPresenterModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder shoppingCartOrderPresenterModule(ShoppingCartOrderPresenterModule shoppingCartOrderPresenterModule) {
      // A null module is rejected here rather than at build.
      this.shoppingCartOrderPresenterModule = Preconditions.checkNotNull(shoppingCartOrderPresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ShoppingCartOrderComponent build() {
      // build throws IllegalStateException when either setter was never called.
      Preconditions.checkBuilderRequirement(shoppingCartOrderPresenterModule, ShoppingCartOrderPresenterModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerShoppingCartOrderComponent(shoppingCartOrderPresenterModule, appComponent);
    }
  }
}
