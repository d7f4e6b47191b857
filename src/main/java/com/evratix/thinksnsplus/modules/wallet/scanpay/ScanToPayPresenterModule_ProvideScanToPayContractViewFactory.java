/*
 * Supplies ScanToPayContract.View from a ScanToPayPresenterModule in two ways: through a Factory
 * instance whose get delegates to the static method, or through that static method directly.
 */
package com.evratix.thinksnsplus.modules.wallet.scanpay;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class ScanToPayPresenterModule_ProvideScanToPayContractViewFactory implements Factory<ScanToPayContract.View> {
  private final ScanToPayPresenterModule module;

  public ScanToPayPresenterModule_ProvideScanToPayContractViewFactory(
      ScanToPayPresenterModule module) {
    this.module = module;
  }

  @Override
  public ScanToPayContract.View get() {
    // Calls provideRootView on every get with no caching here, and throws rather than return null.
    return provideScanToPayContractView(module);
  }

  public static ScanToPayPresenterModule_ProvideScanToPayContractViewFactory create(
      ScanToPayPresenterModule module) {
    return new ScanToPayPresenterModule_ProvideScanToPayContractViewFactory(module);
  }

  /**
   * Static path the component calls directly, without a factory instance. The module's value
   * passes through Preconditions.checkNotNullFromProvides.
   */
  public static ScanToPayContract.View provideScanToPayContractView(
      ScanToPayPresenterModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideRootView());
  }
}
