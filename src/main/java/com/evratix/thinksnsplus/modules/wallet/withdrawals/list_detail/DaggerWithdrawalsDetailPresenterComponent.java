/*
 * Builds WithdrawalsDetailActivity's presenter by hand. The presenter is created through its
 * factory from the module's view. It then gets the Application context, runs injectMethods, and
 * receives a BaseDynamicRepository, a WithdrawalsListBeanGreenDaoImpl and a BillRepository, in
 * that order. It is finally set on the activity as its presenter. Each helper method builds a new
 * object every time it is called, so nothing is shared between injections.
 */
package com.evratix.thinksnsplus.modules.wallet.withdrawals.list_detail;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.evratix.common.base.BaseActivity_MembersInjector;
import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.data.source.local.WithdrawalsListBeanGreenDaoImpl;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.BillRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DaggerWithdrawalsDetailPresenterComponent implements WithdrawalsDetailPresenterComponent {
  private final WithdrawalsDetailPresenterModule withdrawalsDetailPresenterModule;

  private final AppComponent appComponent;

  private DaggerWithdrawalsDetailPresenterComponent(
      WithdrawalsDetailPresenterModule withdrawalsDetailPresenterModuleParam,
      AppComponent appComponentParam) {
    this.withdrawalsDetailPresenterModule = withdrawalsDetailPresenterModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Both repositories are built on AppComponent's service manager, and this throws if AppComponent
   * returns null for it.
   */
  private BaseDynamicRepository baseDynamicRepository() {
    return new BaseDynamicRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
  }

  private BillRepository billRepository() {
    return new BillRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
  }

  /**
   * The local withdrawals store is built from AppComponent's Application.
   */
  private WithdrawalsListBeanGreenDaoImpl withdrawalsListBeanGreenDao() {
    return new WithdrawalsListBeanGreenDaoImpl(Preconditions.checkNotNullFromComponent(appComponent.Application()));
  }

  @CanIgnoreReturnValue
  private WithdrawalsDetailActivity injectWithdrawalsDetailActivity(WithdrawalsDetailActivity instance) {
    BaseActivity_MembersInjector.injectPresenter(instance, withdrawalsDetailPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private WithdrawalsDetailPresenter injectWithdrawalsDetailPresenter(WithdrawalsDetailPresenter instance) {
    BasePresenter_MembersInjector.injectMContext(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
    BasePresenter_MembersInjector.injectMethods(instance);
    AppBasePresenter_MembersInjector.injectMBaseDynamicRepository(instance, baseDynamicRepository());
    WithdrawalsDetailPresenter_MembersInjector.injectMWithdrawalsListBeanGreenDao(instance, withdrawalsListBeanGreenDao());
    WithdrawalsDetailPresenter_MembersInjector.injectMBillRepository(instance, billRepository());
    return instance;
  }

  private WithdrawalsDetailPresenter withdrawalsDetailPresenter() {
    // The module's view goes through WithdrawalsDetailPresenterModule_ProvideViewFactory, and the
    // factory passes it to the presenter's constructor.
    return injectWithdrawalsDetailPresenter(WithdrawalsDetailPresenter_Factory.newInstance(WithdrawalsDetailPresenterModule_ProvideViewFactory.provideView(withdrawalsDetailPresenterModule)));
  }

  @Override
  public void inject(WithdrawalsDetailActivity activity) {
    injectWithdrawalsDetailActivity(activity);
  }

  public static final class Builder {
    private WithdrawalsDetailPresenterModule withdrawalsDetailPresenterModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder withdrawalsDetailPresenterModule(
        WithdrawalsDetailPresenterModule withdrawalsDetailPresenterModule) {
      // A null argument throws at once, so build never sees a module that was set to null.
      this.withdrawalsDetailPresenterModule = Preconditions.checkNotNull(withdrawalsDetailPresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException when either the module or AppComponent was never given to the
     * builder.
     */
    public WithdrawalsDetailPresenterComponent build() {
      Preconditions.checkBuilderRequirement(withdrawalsDetailPresenterModule, WithdrawalsDetailPresenterModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerWithdrawalsDetailPresenterComponent(withdrawalsDetailPresenterModule, appComponent);
    }
  }
}
