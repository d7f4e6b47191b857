/*
 * Supplies the merchant transactions contract View by delegating to the module's provideView. It
 * fails at once if that method returns null.
 */
package com.evratix.thinksnsplus.modules.wallet.withdrawals.transactions;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class MerchantTransactionsListPresenterModule_ProvideContractView$app_releaseFactory implements Factory<MerchantTransactionsListContract.View> {
  private final MerchantTransactionsListPresenterModule module;

  public MerchantTransactionsListPresenterModule_ProvideContractView$app_releaseFactory(
      MerchantTransactionsListPresenterModule module) {
    this.module = module;
  }

  @Override
  public MerchantTransactionsListContract.View get() {
    return provideContractView(module);
  }

  public static MerchantTransactionsListPresenterModule_ProvideContractView$app_releaseFactory create(
      MerchantTransactionsListPresenterModule module) {
    return new MerchantTransactionsListPresenterModule_ProvideContractView$app_releaseFactory(module);
  }

  /**
   * Being static, this lets the component obtain the view without building a factory instance.
   */
  public static MerchantTransactionsListContract.View provideContractView(
      MerchantTransactionsListPresenterModule instance) {
    // checkNotNullFromProvides turns a null from provideView into an immediate
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
