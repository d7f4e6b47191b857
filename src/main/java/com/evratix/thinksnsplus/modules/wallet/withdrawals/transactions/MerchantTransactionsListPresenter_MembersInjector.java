/*
 * Fills the injectable fields of an already constructed MerchantTransactionsListPresenter. The
 * context and dynamic repository are delegated to the base-class injectors, and the bill
 * repository is assigned directly. Each injectMembers call asks every provider for a value again.
 */
package com.evratix.thinksnsplus.modules.wallet.withdrawals.transactions;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.BillRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class MerchantTransactionsListPresenter_MembersInjector implements MembersInjector<MerchantTransactionsListPresenter> {
  private final Provider<Application> contextProvider;

  private final Provider<BaseDynamicRepository> baseDynamicRepositoryProvider;

  private final Provider<BillRepository> billRepositoryProvider;

  public MerchantTransactionsListPresenter_MembersInjector(
      Provider<Application> mContextProvider,
      Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider,
      Provider<BillRepository> mBillRepositoryProvider) {
    this.contextProvider = mContextProvider;
    this.baseDynamicRepositoryProvider = mBaseDynamicRepositoryProvider;
    this.billRepositoryProvider = mBillRepositoryProvider;
  }

  public static MembersInjector<MerchantTransactionsListPresenter> create(
      Provider<Application> mContextProvider,
      Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider,
      Provider<BillRepository> mBillRepositoryProvider) {
    return new MerchantTransactionsListPresenter_MembersInjector(mContextProvider, mBaseDynamicRepositoryProvider, mBillRepositoryProvider);
  }

  @Override
  public void injectMembers(MerchantTransactionsListPresenter instance) {
    // The order matters for injectMethods: it runs after the context is assigned but before either
    // repository is set.
    BasePresenter_MembersInjector.injectMContext(instance, contextProvider.get());
    BasePresenter_MembersInjector.injectMethods(instance);
    AppBasePresenter_MembersInjector.injectMBaseDynamicRepository(instance, baseDynamicRepositoryProvider.get());
    // The bill repository is always set last, after the base-class fields are complete.
    injectBillRepository(instance, billRepositoryProvider.get());
  }

  /**
   * The annotation records the fully qualified field this method writes.
   */
  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.wallet.withdrawals.transactions.MerchantTransactionsListPresenter.mBillRepository")
  public static void injectBillRepository(MerchantTransactionsListPresenter instance,
      BillRepository billRepository) {
    // The field is assigned directly, so it must stay non-private for this to compile.
    instance.mBillRepository = billRepository;
  }
}
