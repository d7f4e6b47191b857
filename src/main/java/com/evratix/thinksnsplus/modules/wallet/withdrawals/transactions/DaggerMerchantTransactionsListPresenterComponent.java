/*
 * Wires MerchantTransactionsListActivity through Dagger. The Builder collects a presenter module
 * and an AppComponent, and inject then builds a new presenter for each call. The view comes from
 * the module and the context comes from the AppComponent. Both repositories are created fresh from
 * the AppComponent's serviceManager. The presenter is constructed with its view, its fields are
 * filled in, and only then is it handed to the activity.
 */
package com.evratix.thinksnsplus.modules.wallet.withdrawals.transactions;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.evratix.common.base.BaseActivity_MembersInjector;
import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.BillRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DaggerMerchantTransactionsListPresenterComponent implements MerchantTransactionsListPresenterComponent {
  private final AppComponent appComponent;

  private final MerchantTransactionsListPresenterModule module;

  private DaggerMerchantTransactionsListPresenterComponent(
      MerchantTransactionsListPresenterModule merchantTransactionsListPresenterModuleParam,
      AppComponent appComponentParam) {
    this.module = merchantTransactionsListPresenterModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * No instance is kept, so each call makes a new repository around the shared serviceManager.
   */
  private BaseDynamicRepository baseDynamicRepository() {
    return new BaseDynamicRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
  }

  private BillRepository billRepository() {
    return new BillRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
  }

  @CanIgnoreReturnValue
  private MerchantTransactionsListActivity injectActivity(MerchantTransactionsListActivity instance) {
    // The presenter is fully built and injected before it is assigned to the activity.
    BaseActivity_MembersInjector.injectPresenter(instance, createPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private MerchantTransactionsListPresenter injectPresenter(MerchantTransactionsListPresenter instance) {
    // checkNotNullFromComponent throws if the AppComponent returns null for the application.
    BasePresenter_MembersInjector.injectMContext(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
    // injectMethods runs after the context is set and before the repositories are set, so it sees
    // the context but neither repository.
    BasePresenter_MembersInjector.injectMethods(instance);
    AppBasePresenter_MembersInjector.injectMBaseDynamicRepository(instance, baseDynamicRepository());
    MerchantTransactionsListPresenter_MembersInjector.injectBillRepository(instance, billRepository());
    return instance;
  }

  private MerchantTransactionsListPresenter createPresenter() {
    // The view passed to the constructor is the one the module's provideView returns, checked for
    // null by the factory.
    return injectPresenter(MerchantTransactionsListPresenter_Factory.newInstance(MerchantTransactionsListPresenterModule_ProvideContractView$app_releaseFactory.provideContractView(module)));
  }

  @Override
  public void inject(MerchantTransactionsListActivity activity) {
    injectActivity(activity);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private MerchantTransactionsListPresenterModule module;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponentParam) {
      // A null argument fails here with a NullPointerException instead of later at build.
      this.appComponent = Preconditions.checkNotNull(appComponentParam);
      return this;
    }

    public Builder merchantTransactionsListPresenterModule(
        MerchantTransactionsListPresenterModule merchantTransactionsListPresenterModuleParam) {
      this.module = Preconditions.checkNotNull(merchantTransactionsListPresenterModuleParam);
      return this;
    }

    public MerchantTransactionsListPresenterComponent build() {
      // build throws if either the module or the AppComponent was never supplied. The order of
      // setter calls before build does not matter.
      Preconditions.checkBuilderRequirement(module, MerchantTransactionsListPresenterModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerMerchantTransactionsListPresenterComponent(module, appComponent);
    }
  }
}
