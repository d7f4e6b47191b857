/*
 * Creates merchant transaction list presenters from four providers. The view provider feeds the
 * constructor, and the other three fill fields afterwards. Every get builds a new presenter and
 * asks each provider for a value again. Field setup uses the same steps, in the same order, as the
 * members injector and the component: context, injectMethods, the dynamic repository, then the
 * bill repository.
 */
package com.evratix.thinksnsplus.modules.wallet.withdrawals.transactions;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.BillRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class MerchantTransactionsListPresenter_Factory implements Factory<MerchantTransactionsListPresenter> {
  private final Provider<MerchantTransactionsListContract.View> rootViewProvider;

  private final Provider<Application> contextProvider;

  private final Provider<BaseDynamicRepository> baseDynamicRepositoryProvider;

  private final Provider<BillRepository> billRepositoryProvider;

  public MerchantTransactionsListPresenter_Factory(
      Provider<MerchantTransactionsListContract.View> rootViewProvider,
      Provider<Application> mContextProvider,
      Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider,
      Provider<BillRepository> mBillRepositoryProvider) {
    this.rootViewProvider = rootViewProvider;
    this.contextProvider = mContextProvider;
    this.baseDynamicRepositoryProvider = mBaseDynamicRepositoryProvider;
    this.billRepositoryProvider = mBillRepositoryProvider;
  }

  @Override
  public MerchantTransactionsListPresenter get() {
    // Constructor injection happens first, so the view is in place before any field is set.
    MerchantTransactionsListPresenter instance = newInstance(rootViewProvider.get());
    BasePresenter_MembersInjector.injectMContext(instance, contextProvider.get());
    // injectMethods follows the context assignment, so it sees the context but not yet either
    // repository.
    BasePresenter_MembersInjector.injectMethods(instance);
    AppBasePresenter_MembersInjector.injectMBaseDynamicRepository(instance, baseDynamicRepositoryProvider.get());
    // The bill repository is set last, after the base-class fields.
    MerchantTransactionsListPresenter_MembersInjector.injectBillRepository(instance, billRepositoryProvider.get());
    return instance;
  }

  public static MerchantTransactionsListPresenter_Factory create(
      Provider<MerchantTransactionsListContract.View> rootViewProvider,
      Provider<Application> mContextProvider,
      Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider,
      Provider<BillRepository> mBillRepositoryProvider) {
    return new MerchantTransactionsListPresenter_Factory(rootViewProvider, mContextProvider, mBaseDynamicRepositoryProvider, mBillRepositoryProvider);
  }

  /**
   * This only calls the constructor and does no field injection. Callers such as the component's
   * createPresenter must inject the members themselves.
   */
  public static MerchantTransactionsListPresenter newInstance(
      MerchantTransactionsListContract.View rootView) {
    return new MerchantTransactionsListPresenter(rootView);
  }
}
