/*
 * Factory that returns the module's view on each get by calling provideView on the held module. A
 * null result fails inside checkNotNullFromProvides instead of being passed on to the presenter.
 */
package com.evratix.thinksnsplus.modules.wallet.withdrawals.list_detail;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class WithdrawalsDetailPresenterModule_ProvideViewFactory implements Factory<WithdrawalsDetailConstract.View> {
  private final WithdrawalsDetailPresenterModule module;

  public WithdrawalsDetailPresenterModule_ProvideViewFactory(WithdrawalsDetailPresenterModule module) {
    this.module = module;
  }

  @Override
  public WithdrawalsDetailConstract.View get() {
    return provideView(module);
  }

  /**
   * create and the constructor do the same thing: each only stores the module, and nothing is
   * provided until get.
   */
  public static WithdrawalsDetailPresenterModule_ProvideViewFactory create(
      WithdrawalsDetailPresenterModule module) {
    return new WithdrawalsDetailPresenterModule_ProvideViewFactory(module);
  }

  public static WithdrawalsDetailConstract.View provideView(WithdrawalsDetailPresenterModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
