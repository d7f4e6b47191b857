/*
 * Dagger-generated injector that sets the injectable members of an EditStoreInfoPresenter that has
 * already been constructed. injectMembers runs the BasePresenter injectors for the Application
 * context and method injection, then the AppBasePresenter injector for the BaseDynamicRepository,
 * then its own injectShopRepository. It draws a value from each provider on every call.
 */
package com.evratix.thinksnsplus.modules.shop.store.edit;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.ShopRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EditStoreInfoPresenter_MembersInjector implements MembersInjector<EditStoreInfoPresenter> {
  private final Provider<Application> mContextProvider;

  private final Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider;

  private final Provider<ShopRepository> shopRepositoryProvider;

  public EditStoreInfoPresenter_MembersInjector(Provider<Application> mContextProvider,
      Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider,
      Provider<ShopRepository> shopRepositoryProvider) {
    this.mContextProvider = mContextProvider;
    this.mBaseDynamicRepositoryProvider = mBaseDynamicRepositoryProvider;
    this.shopRepositoryProvider = shopRepositoryProvider;
  }

  public static MembersInjector<EditStoreInfoPresenter> create(
      Provider<Application> mContextProvider,
      Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider,
      Provider<ShopRepository> shopRepositoryProvider) {
    return new EditStoreInfoPresenter_MembersInjector(mContextProvider, mBaseDynamicRepositoryProvider, shopRepositoryProvider);
  }

  // The order follows the class hierarchy from BasePresenter down to EditStoreInfoPresenter, which
  // is the same order EditStoreInfoPresenter_Factory.get uses.
  @Override
  public void injectMembers(EditStoreInfoPresenter instance) {
    BasePresenter_MembersInjector.injectMContext(instance, mContextProvider.get());
    BasePresenter_MembersInjector.injectMethods(instance);
    AppBasePresenter_MembersInjector.injectMBaseDynamicRepository(instance, mBaseDynamicRepositoryProvider.get());
    injectShopRepository(instance, shopRepositoryProvider.get());
  }

  // Public and static so EditStoreInfoPresenter_Factory can reuse this assignment without building
  // an injector; it writes shopRepository directly, so that field must stay non-private.
  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.shop.store.edit.EditStoreInfoPresenter.shopRepository")
  public static void injectShopRepository(EditStoreInfoPresenter instance,
      ShopRepository shopRepository) {
    instance.shopRepository = shopRepository;
  }
}
