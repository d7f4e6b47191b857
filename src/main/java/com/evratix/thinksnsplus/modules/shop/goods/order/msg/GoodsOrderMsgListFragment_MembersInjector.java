/*
 * Dagger-generated field injector for GoodsOrderMsgListFragment. injectMembers asks its provider
 * for a GoodsOrderMsgListPresenter and writes it straight into the fragment's
 * mGoodsOrderMsgListPresenter field.
 */
package com.evratix.thinksnsplus.modules.shop.goods.order.msg;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GoodsOrderMsgListFragment_MembersInjector implements MembersInjector<GoodsOrderMsgListFragment> {
  private final Provider<GoodsOrderMsgListPresenter> presenterProvider;

  public GoodsOrderMsgListFragment_MembersInjector(
      Provider<GoodsOrderMsgListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GoodsOrderMsgListFragment> create(
      Provider<GoodsOrderMsgListPresenter> presenterProvider) {
    return new GoodsOrderMsgListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GoodsOrderMsgListFragment instance) {
    // A fresh get call is made on every injection, so whether fragments share a presenter depends
    // on the provider passed to create.
    injectMGoodsOrderMsgListPresenter(instance, presenterProvider.get());
  }

  // Static so the assignment can be called without an injector instance; because it writes the
  // field directly, that field must not be private.
  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.shop.goods.order.msg.GoodsOrderMsgListFragment.mGoodsOrderMsgListPresenter")
  public static void injectMGoodsOrderMsgListPresenter(GoodsOrderMsgListFragment instance,
      GoodsOrderMsgListPresenter mGoodsOrderMsgListPresenter) {
    instance.mGoodsOrderMsgListPresenter = mGoodsOrderMsgListPresenter;
  }
}
