/*
 * Dagger-generated factory that exposes the module's provideView() result as the
 * EditStoreInfoContract.View binding. get delegates to the static provideContractView, which calls
 * the module on every request and throws a NullPointerException if provideView returns null.
 */
package com.evratix.thinksnsplus.modules.shop.store.edit;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EditStoreInfoPresenterModule_ProvideContractView$app_releaseFactory implements Factory<EditStoreInfoContract.View> {
  private final EditStoreInfoPresenterModule module;

  public EditStoreInfoPresenterModule_ProvideContractView$app_releaseFactory(
      EditStoreInfoPresenterModule module) {
    this.module = module;
  }

  @Override
  public EditStoreInfoContract.View get() {
    return provideContractView(module);
  }

  public static EditStoreInfoPresenterModule_ProvideContractView$app_releaseFactory create(
      EditStoreInfoPresenterModule module) {
    return new EditStoreInfoPresenterModule_ProvideContractView$app_releaseFactory(module);
  }

  public static EditStoreInfoContract.View provideContractView(EditStoreInfoPresenterModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
