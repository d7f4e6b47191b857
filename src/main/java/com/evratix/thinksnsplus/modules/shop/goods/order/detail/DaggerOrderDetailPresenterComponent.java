/*
 * Dagger component for the order-detail screen. build requires an OrderDetailPresenterModule and
 * an AppComponent. inject creates an OrderDetailPresenter from the module's view and fills its
 * context, base repository, ShopRepository and a DynamicDetailBeanGreenDaoImpl built from the
 * Application. It then sets the presenter as the activity's presenter. Each inject call makes a
 * new presenter with new repositories, and nothing is kept between calls.
 */
package com.evratix.thinksnsplus.modules.shop.goods.order.detail;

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
 * Injects an OrderDetailActivity with a new OrderDetailPresenter whose view is the module's.
 */
@DaggerGenerated
public final class DaggerOrderDetailPresenterComponent implements OrderDetailPresenterComponent {
  private final OrderDetailPresenterModule orderDetailPresenterModule;

  private final AppComponent appComponent;

  private DaggerOrderDetailPresenterComponent(OrderDetailPresenterModule orderDetailPresenterModuleParam, AppComponent appComponentParam) {
    this.orderDetailPresenterModule = orderDetailPresenterModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Constructor first, then field injection, so the fields are unset during construction.
   */
  private OrderDetailPresenter createOrderDetailPresenter() {
    return injectOrderDetailPresenter(new OrderDetailPresenter(orderDetailPresenterModule.provideView()));
  }

  @CanIgnoreReturnValue
  private OrderDetailPresenter injectOrderDetailPresenter(OrderDetailPresenter instance) {
    // Throws if AppComponent returns null for the Application or the service manager.
    BasePresenter_MembersInjector.injectMContext(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
    BasePresenter_MembersInjector.injectMethods(instance);
    AppBasePresenter_MembersInjector.injectMBaseDynamicRepository(instance, new BaseDynamicRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    instance.mShopRepository = new ShopRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
    // Written fully qualified because the class is not imported; a new instance is made for each
    // presenter.
    instance.mDynamicDetailBeanV2GreenDao = new com.evratix.thinksnsplus.data.source.local.DynamicDetailBeanGreenDaoImpl(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    return instance;
  }

  @Override
  public void inject(OrderDetailActivity activity) {
    // The presenter reaches the activity through the base-activity injector.
    BaseActivity_MembersInjector.injectPresenter(activity, createOrderDetailPresenter());
  }

  public static final class Builder {
    private OrderDetailPresenterModule orderDetailPresenterModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder orderDetailPresenterModule(OrderDetailPresenterModule orderDetailPresenterModule) {
      // A null module is rejected here.
      this.orderDetailPresenterModule = Preconditions.checkNotNull(orderDetailPresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public OrderDetailPresenterComponent build() {
      // Throws IllegalStateException if either setter was skipped.
      Preconditions.checkBuilderRequirement(orderDetailPresenterModule, OrderDetailPresenterModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerOrderDetailPresenterComponent(orderDetailPresenterModule, appComponent);
    }
  }
}
