/*
 * Builds a ready AuthRepository for Dagger in two steps. get() first calls the constructor with
 * the ServiceManager, then fills the context and the thirteen DAO fields through the static
 * setters of AuthRepository_MembersInjector. The factory keeps one provider per input, fifteen in
 * all, and asks each for a value only inside get(), never in its own constructor. Because fields
 * are filled after the constructor, the AuthRepository constructor can rely only on the
 * ServiceManager.
 */
package com.evratix.thinksnsplus.data.source.repository;

import android.app.Application;

import com.evratix.thinksnsplus.data.source.local.UserInfoBeanGreenDaoImpl;
import com.evratix.thinksnsplus.data.source.local.DynamicDetailBeanGreenDaoImpl;
import com.evratix.thinksnsplus.data.source.local.TopDynamicBeanGreenDaoImpl;
import com.evratix.thinksnsplus.data.source.local.DynamicToolBeanGreenDaoImpl;
import com.evratix.thinksnsplus.data.source.local.DynamicCommentBeanGreenDaoImpl;
import com.evratix.thinksnsplus.data.source.local.HotExcluedIdGreenDaoImpl;
import com.evratix.thinksnsplus.data.source.local.FeedTypeGreenDaoImpl;
import com.evratix.thinksnsplus.data.source.local.DigedBeanGreenDaoImpl;
import com.evratix.thinksnsplus.data.source.local.CommentedBeanGreenDaoImpl;
import com.evratix.thinksnsplus.data.source.local.SystemConversationBeanGreenDaoImpl;
import com.evratix.thinksnsplus.data.source.local.RechargeSuccessBeanGreenDaoImpl;
import com.evratix.thinksnsplus.data.source.local.CircleListBeanGreenDaoImpl;
import com.evratix.thinksnsplus.data.source.local.UserTagBeanGreenDaoImpl;
import com.evratix.thinksnsplus.data.source.remote.ServiceManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() call builds a new AuthRepository and asks every provider for a value again.
 */
@DaggerGenerated
public final class AuthRepository_Factory implements Factory<AuthRepository> {
  /**
   * Feeds the constructor only; the other fourteen providers feed fields.
   */
  private final Provider<ServiceManager> serviceManagerProvider;

  /**
   * Matches AuthRepository.mContext, the one injected field that clearAuthBean does not clear.
   */
  private final Provider<Application> mContextProvider;

  /**
   * This provider and the twelve DAO providers after it map one-to-one, in order, to
   * AuthRepository's DAO fields and to the entries of clearAuthBean's array.
   */
  private final Provider<UserInfoBeanGreenDaoImpl> mUserInfoBeanGreenDaoProvider;

  private final Provider<DynamicDetailBeanGreenDaoImpl> mDynamicDetailBeanGreenDaoProvider;

  private final Provider<TopDynamicBeanGreenDaoImpl> mTopDynamicBeanGreenDaoProvider;

  private final Provider<DynamicToolBeanGreenDaoImpl> mDynamicToolBeanGreenDaoProvider;

  private final Provider<DynamicCommentBeanGreenDaoImpl> mDynamicCommentBeanGreenDaoProvider;

  private final Provider<HotExcluedIdGreenDaoImpl> mHotExcluedIdGreenDaoProvider;

  private final Provider<FeedTypeGreenDaoImpl> mFeedTypeGreenDaoProvider;

  private final Provider<DigedBeanGreenDaoImpl> mDigedBeanGreenDaoProvider;

  private final Provider<CommentedBeanGreenDaoImpl> mCommentedBeanGreenDaoProvider;

  private final Provider<SystemConversationBeanGreenDaoImpl> mSystemConversationBeanGreenDaoProvider;

  private final Provider<RechargeSuccessBeanGreenDaoImpl> mRechargeSuccessBeanGreenDaoProvider;

  private final Provider<CircleListBeanGreenDaoImpl> mCircleListBeanGreenDaoProvider;

  private final Provider<UserTagBeanGreenDaoImpl> mUserTagBeanGreenDaoProvider;

  /**
   * Only stores the providers; no get() is called here, so building the factory resolves nothing.
   */
  public AuthRepository_Factory(Provider<ServiceManager> serviceManagerProvider,
      Provider<Application> mContextProvider,
      Provider<UserInfoBeanGreenDaoImpl> mUserInfoBeanGreenDaoProvider,
      Provider<DynamicDetailBeanGreenDaoImpl> mDynamicDetailBeanGreenDaoProvider,
      Provider<TopDynamicBeanGreenDaoImpl> mTopDynamicBeanGreenDaoProvider,
      Provider<DynamicToolBeanGreenDaoImpl> mDynamicToolBeanGreenDaoProvider,
      Provider<DynamicCommentBeanGreenDaoImpl> mDynamicCommentBeanGreenDaoProvider,
      Provider<HotExcluedIdGreenDaoImpl> mHotExcluedIdGreenDaoProvider,
      Provider<FeedTypeGreenDaoImpl> mFeedTypeGreenDaoProvider,
      Provider<DigedBeanGreenDaoImpl> mDigedBeanGreenDaoProvider,
      Provider<CommentedBeanGreenDaoImpl> mCommentedBeanGreenDaoProvider,
      Provider<SystemConversationBeanGreenDaoImpl> mSystemConversationBeanGreenDaoProvider,
      Provider<RechargeSuccessBeanGreenDaoImpl> mRechargeSuccessBeanGreenDaoProvider,
      Provider<CircleListBeanGreenDaoImpl> mCircleListBeanGreenDaoProvider,
      Provider<UserTagBeanGreenDaoImpl> mUserTagBeanGreenDaoProvider) {
    this.serviceManagerProvider = serviceManagerProvider;
    this.mContextProvider = mContextProvider;
    this.mUserInfoBeanGreenDaoProvider = mUserInfoBeanGreenDaoProvider;
    this.mDynamicDetailBeanGreenDaoProvider = mDynamicDetailBeanGreenDaoProvider;
    this.mTopDynamicBeanGreenDaoProvider = mTopDynamicBeanGreenDaoProvider;
    this.mDynamicToolBeanGreenDaoProvider = mDynamicToolBeanGreenDaoProvider;
    this.mDynamicCommentBeanGreenDaoProvider = mDynamicCommentBeanGreenDaoProvider;
    this.mHotExcluedIdGreenDaoProvider = mHotExcluedIdGreenDaoProvider;
    this.mFeedTypeGreenDaoProvider = mFeedTypeGreenDaoProvider;
    this.mDigedBeanGreenDaoProvider = mDigedBeanGreenDaoProvider;
    this.mCommentedBeanGreenDaoProvider = mCommentedBeanGreenDaoProvider;
    this.mSystemConversationBeanGreenDaoProvider = mSystemConversationBeanGreenDaoProvider;
    this.mRechargeSuccessBeanGreenDaoProvider = mRechargeSuccessBeanGreenDaoProvider;
    this.mCircleListBeanGreenDaoProvider = mCircleListBeanGreenDaoProvider;
    // All fifteen references are final and set once, so the factory reads the same providers on
    // every get().
    this.mUserTagBeanGreenDaoProvider = mUserTagBeanGreenDaoProvider;
  }

  @Override
  public AuthRepository get() {
    // Constructor injection comes first, so mAuthClient is set before any field; the
    // ServiceManager provider is read once per repository.
    AuthRepository instance = newInstance(serviceManagerProvider.get());
    // Field injection follows in declaration order, with one provider get() per field. An
    // exception from any provider propagates out of get(), so no repository is returned.
    AuthRepository_MembersInjector.injectContext(instance, mContextProvider.get());
    AuthRepository_MembersInjector.injectUserInfoBeanGreenDao(instance, mUserInfoBeanGreenDaoProvider.get());
    // The DAO order here matches the field order and clearAuthBean's array, which keeps the three
    // lists easy to compare when one changes.
    AuthRepository_MembersInjector.injectDynamicDetailBeanGreenDao(instance, mDynamicDetailBeanGreenDaoProvider.get());
    AuthRepository_MembersInjector.injectTopDynamicBeanGreenDao(instance, mTopDynamicBeanGreenDaoProvider.get());
    AuthRepository_MembersInjector.injectDynamicToolBeanGreenDao(instance, mDynamicToolBeanGreenDaoProvider.get());
    AuthRepository_MembersInjector.injectDynamicCommentBeanGreenDao(instance, mDynamicCommentBeanGreenDaoProvider.get());
    AuthRepository_MembersInjector.injectHotExcluedIdGreenDao(instance, mHotExcluedIdGreenDaoProvider.get());
    AuthRepository_MembersInjector.injectFeedTypeGreenDao(instance, mFeedTypeGreenDaoProvider.get());
    AuthRepository_MembersInjector.injectDigedBeanGreenDao(instance, mDigedBeanGreenDaoProvider.get());
    AuthRepository_MembersInjector.injectCommentedBeanGreenDao(instance, mCommentedBeanGreenDaoProvider.get());
    AuthRepository_MembersInjector.injectSystemConversationBeanGreenDao(instance, mSystemConversationBeanGreenDaoProvider.get());
    AuthRepository_MembersInjector.injectRechargeSuccessBeanGreenDao(instance, mRechargeSuccessBeanGreenDaoProvider.get());
    AuthRepository_MembersInjector.injectCircleListBeanGreenDao(instance, mCircleListBeanGreenDaoProvider.get());
    // This is the last setter; after it, every @Inject field of AuthRepository holds a provider
    // value.
    AuthRepository_MembersInjector.injectUserTagBeanGreenDao(instance, mUserTagBeanGreenDaoProvider.get());
    // The instance is handed out only after all fourteen fields are set, so get() never returns a
    // repository with only some fields filled.
    return instance;
  }

  /**
   * Takes the parameters in the same order as the constructor. Every parameter has its own type,
   * so swapped arguments fail to compile rather than wiring a DAO into the wrong field.
   */
  public static AuthRepository_Factory create(Provider<ServiceManager> serviceManagerProvider,
      Provider<Application> mContextProvider,
      Provider<UserInfoBeanGreenDaoImpl> mUserInfoBeanGreenDaoProvider,
      Provider<DynamicDetailBeanGreenDaoImpl> mDynamicDetailBeanGreenDaoProvider,
      Provider<TopDynamicBeanGreenDaoImpl> mTopDynamicBeanGreenDaoProvider,
      Provider<DynamicToolBeanGreenDaoImpl> mDynamicToolBeanGreenDaoProvider,
      Provider<DynamicCommentBeanGreenDaoImpl> mDynamicCommentBeanGreenDaoProvider,
      Provider<HotExcluedIdGreenDaoImpl> mHotExcluedIdGreenDaoProvider,
      Provider<FeedTypeGreenDaoImpl> mFeedTypeGreenDaoProvider,
      Provider<DigedBeanGreenDaoImpl> mDigedBeanGreenDaoProvider,
      Provider<CommentedBeanGreenDaoImpl> mCommentedBeanGreenDaoProvider,
      Provider<SystemConversationBeanGreenDaoImpl> mSystemConversationBeanGreenDaoProvider,
      Provider<RechargeSuccessBeanGreenDaoImpl> mRechargeSuccessBeanGreenDaoProvider,
      Provider<CircleListBeanGreenDaoImpl> mCircleListBeanGreenDaoProvider,
      Provider<UserTagBeanGreenDaoImpl> mUserTagBeanGreenDaoProvider) {
    // Plain delegation; no provider is read here.
    return new AuthRepository_Factory(serviceManagerProvider, mContextProvider, mUserInfoBeanGreenDaoProvider, mDynamicDetailBeanGreenDaoProvider, mTopDynamicBeanGreenDaoProvider, mDynamicToolBeanGreenDaoProvider, mDynamicCommentBeanGreenDaoProvider, mHotExcluedIdGreenDaoProvider, mFeedTypeGreenDaoProvider, mDigedBeanGreenDaoProvider, mCommentedBeanGreenDaoProvider, mSystemConversationBeanGreenDaoProvider, mRechargeSuccessBeanGreenDaoProvider, mCircleListBeanGreenDaoProvider, mUserTagBeanGreenDaoProvider);
  }

  /**
   * Runs the constructor alone. A repository made this way has null context and DAO fields until
   * injected, and its clearAuthBean then only drops the login.
   */
  public static AuthRepository newInstance(ServiceManager serviceManager) {
    return new AuthRepository(serviceManager);
  }
}
