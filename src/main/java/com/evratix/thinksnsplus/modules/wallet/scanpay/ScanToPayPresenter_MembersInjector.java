/*
 * Fills ScanToPayPresenter's injected fields on an instance that is already constructed.
 * injectMembers sets the base presenter's context, runs injectMethods, and sets the base dynamic
 * repository. It then assigns the shop, bill and user-info repositories. The three static methods
 * each write one field, and the component and the presenter factory call them too.
 */
package com.evratix.thinksnsplus.modules.wallet.scanpay;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.BillRepository;
import com.evratix.thinksnsplus.data.source.repository.ShopRepository;
import com.evratix.thinksnsplus.data.source.repository.UserInfoRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ScanToPayPresenter_MembersInjector implements MembersInjector<ScanToPayPresenter> {
  /**
   * Unlike the factory, this class has no view provider: the view belongs to the constructor,
   * which this class never calls.
   */
  private final Provider<Application> contextProvider;

  private final Provider<BaseDynamicRepository> baseDynamicRepositoryProvider;

  private final Provider<ShopRepository> shopRepositoryProvider;

  private final Provider<BillRepository> billRepositoryProvider;

  private final Provider<UserInfoRepository> userInfoRepositoryProvider;

  /**
   * The providers are kept, not called, so each injectMembers fetches fresh values from them.
   */
  public ScanToPayPresenter_MembersInjector(Provider<Application> mContextProvider,
      Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider,
      Provider<ShopRepository> mShopRepositoryProvider,
      Provider<BillRepository> mBillRepositoryProvider,
      Provider<UserInfoRepository> mUserInfoRepositoryProvider) {
    this.contextProvider = mContextProvider;
    this.baseDynamicRepositoryProvider = mBaseDynamicRepositoryProvider;
    this.shopRepositoryProvider = mShopRepositoryProvider;
    this.billRepositoryProvider = mBillRepositoryProvider;
    this.userInfoRepositoryProvider = mUserInfoRepositoryProvider;
  }

  public static MembersInjector<ScanToPayPresenter> create(
      Provider<Application> mContextProvider,
      Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider,
      Provider<ShopRepository> mShopRepositoryProvider,
      Provider<BillRepository> mBillRepositoryProvider,
      Provider<UserInfoRepository> mUserInfoRepositoryProvider) {
    return new ScanToPayPresenter_MembersInjector(mContextProvider, mBaseDynamicRepositoryProvider, mShopRepositoryProvider, mBillRepositoryProvider, mUserInfoRepositoryProvider);
  }

  @Override
  public void injectMembers(ScanToPayPresenter instance) {
    // Each provider is called once per injectMembers, so injecting the same presenter twice
    // overwrites every field with the new values.
    BasePresenter_MembersInjector.injectMContext(instance, contextProvider.get());
    BasePresenter_MembersInjector.injectMethods(instance);
    AppBasePresenter_MembersInjector.injectMBaseDynamicRepository(instance, baseDynamicRepositoryProvider.get());
    injectShopRepository(instance, shopRepositoryProvider.get());
    injectBillRepository(instance, billRepositoryProvider.get());
    injectUserInfoRepository(instance, userInfoRepositoryProvider.get());
  }

  /**
   * A plain field write with no null check, so passing null leaves mShopRepository null. The field
   * must be visible from this package for the direct assignment to compile.
   */
  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.wallet.scanpay.ScanToPayPresenter.mShopRepository")
  public static void injectShopRepository(ScanToPayPresenter instance,
      ShopRepository mShopRepository) {
    instance.mShopRepository = mShopRepository;
  }

  /**
   * The same direct write for mBillRepository; calling it alone leaves the other fields untouched.
   */
  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.wallet.scanpay.ScanToPayPresenter.mBillRepository")
  public static void injectBillRepository(ScanToPayPresenter instance,
      BillRepository mBillRepository) {
    instance.mBillRepository = mBillRepository;
  }

  /**
   * The same direct write for mUserInfoRepository; the annotation string names the field it
   * writes.
   */
  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.wallet.scanpay.ScanToPayPresenter.mUserInfoRepository")
  public static void injectUserInfoRepository(ScanToPayPresenter instance,
      UserInfoRepository mUserInfoRepository) {
    instance.mUserInfoRepository = mUserInfoRepository;
  }
}
