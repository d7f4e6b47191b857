/*
 * Sets the @Inject fields of an AuthRepository that already exists. injectMembers asks each of its
 * fourteen providers for a value and passes it to a static setter that assigns the field directly.
 * AuthRepository_Factory.get() uses the same setters, so both paths fill fields identically. There
 * is no provider for the ServiceManager, since the constructor consumes that value and this
 * injector never calls the constructor. Direct assignment works because AuthRepository's fields
 * are package-private or protected and both classes share a package.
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

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Unlike the factory, it neither creates nor returns the repository; callers supply the instance.
 */
@DaggerGenerated
public final class AuthRepository_MembersInjector implements MembersInjector<AuthRepository> {
  private final Provider<Application> mContextProvider;

  /**
   * The thirteen DAO providers from here on have the same types, in the same order, as the DAOs
   * that clearAuthBean empties.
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
   * Stores providers only; none is asked for a value until injectMembers runs.
   */
  public AuthRepository_MembersInjector(Provider<Application> mContextProvider,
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
    // Every assignment is to a final field, which fixes the providers for the life of the
    // injector.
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
    this.mUserTagBeanGreenDaoProvider = mUserTagBeanGreenDaoProvider;
  }

  /**
   * Returns the injector typed as the MembersInjector interface. The parameters keep the
   * constructor's order and, since each has its own type, cannot be swapped without a compile
   * error.
   */
  public static MembersInjector<AuthRepository> create(Provider<Application> mContextProvider,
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
    return new AuthRepository_MembersInjector(mContextProvider, mUserInfoBeanGreenDaoProvider, mDynamicDetailBeanGreenDaoProvider, mTopDynamicBeanGreenDaoProvider, mDynamicToolBeanGreenDaoProvider, mDynamicCommentBeanGreenDaoProvider, mHotExcluedIdGreenDaoProvider, mFeedTypeGreenDaoProvider, mDigedBeanGreenDaoProvider, mCommentedBeanGreenDaoProvider, mSystemConversationBeanGreenDaoProvider, mRechargeSuccessBeanGreenDaoProvider, mCircleListBeanGreenDaoProvider, mUserTagBeanGreenDaoProvider);
  }

  /**
   * Each call asks every provider again and overwrites all fourteen fields. Injecting the same
   * repository twice can therefore swap in other DAO instances if the providers hand out new ones.
   */
  @Override
  public void injectMembers(AuthRepository instance) {
    // The instance must already be constructed; mAuthClient, which the constructor sets, is not
    // touched here.
    injectContext(instance, mContextProvider.get());
    // The setters run in field declaration order; no setter reads another field, so the order does
    // not change the result.
    injectUserInfoBeanGreenDao(instance, mUserInfoBeanGreenDaoProvider.get());
    injectDynamicDetailBeanGreenDao(instance, mDynamicDetailBeanGreenDaoProvider.get());
    injectTopDynamicBeanGreenDao(instance, mTopDynamicBeanGreenDaoProvider.get());
    injectDynamicToolBeanGreenDao(instance, mDynamicToolBeanGreenDaoProvider.get());
    injectDynamicCommentBeanGreenDao(instance, mDynamicCommentBeanGreenDaoProvider.get());
    injectHotExcluedIdGreenDao(instance, mHotExcluedIdGreenDaoProvider.get());
    injectFeedTypeGreenDao(instance, mFeedTypeGreenDaoProvider.get());
    injectDigedBeanGreenDao(instance, mDigedBeanGreenDaoProvider.get());
    injectCommentedBeanGreenDao(instance, mCommentedBeanGreenDaoProvider.get());
    injectSystemConversationBeanGreenDao(instance, mSystemConversationBeanGreenDaoProvider.get());
    injectRechargeSuccessBeanGreenDao(instance, mRechargeSuccessBeanGreenDaoProvider.get());
    injectCircleListBeanGreenDao(instance, mCircleListBeanGreenDaoProvider.get());
    // After this line every injected field holds a provider value; the method returns nothing, and
    // the caller keeps using its own reference.
    injectUserTagBeanGreenDao(instance, mUserTagBeanGreenDaoProvider.get());
  }

  /**
   * The annotation string records the class and field that this setter writes.
   */
  @InjectedFieldSignature("com.evratix.thinksnsplus.data.source.repository.AuthRepository.mContext")
  public static void injectContext(AuthRepository instance, Application mContext) {
    // mContext is protected, so this class in the same package can assign it; a private field
    // would not compile here.
    instance.mContext = mContext;
  }

  /**
   * Public and static, so AuthRepository_Factory.get() can call it without an injector instance.
   */
  @InjectedFieldSignature("com.evratix.thinksnsplus.data.source.repository.AuthRepository.mUserInfoBeanGreenDao")
  public static void injectUserInfoBeanGreenDao(AuthRepository instance, UserInfoBeanGreenDaoImpl mUserInfoBeanGreenDao) {
    // A null argument is stored as is; clearAuthBean later skips a null DAO instead of clearing
    // it.
    instance.mUserInfoBeanGreenDao = mUserInfoBeanGreenDao;
  }

  /**
   * Follows the same pattern as the setters above: one plain assignment, with no check and no
   * effect on other fields.
   */
  @InjectedFieldSignature("com.evratix.thinksnsplus.data.source.repository.AuthRepository.mDynamicDetailBeanGreenDao")
  public static void injectDynamicDetailBeanGreenDao(AuthRepository instance, DynamicDetailBeanGreenDaoImpl mDynamicDetailBeanGreenDao) {
    instance.mDynamicDetailBeanGreenDao = mDynamicDetailBeanGreenDao;
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.data.source.repository.AuthRepository.mTopDynamicBeanGreenDao")
  public static void injectTopDynamicBeanGreenDao(AuthRepository instance, TopDynamicBeanGreenDaoImpl mTopDynamicBeanGreenDao) {
    instance.mTopDynamicBeanGreenDao = mTopDynamicBeanGreenDao;
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.data.source.repository.AuthRepository.mDynamicToolBeanGreenDao")
  public static void injectDynamicToolBeanGreenDao(AuthRepository instance, DynamicToolBeanGreenDaoImpl mDynamicToolBeanGreenDao) {
    instance.mDynamicToolBeanGreenDao = mDynamicToolBeanGreenDao;
  }

  /**
   * mDynamicCommentBeanGreenDao, like the other DAOs, is package-private in AuthRepository; only
   * classes in this package can reach it this way.
   */
  @InjectedFieldSignature("com.evratix.thinksnsplus.data.source.repository.AuthRepository.mDynamicCommentBeanGreenDao")
  public static void injectDynamicCommentBeanGreenDao(AuthRepository instance, DynamicCommentBeanGreenDaoImpl mDynamicCommentBeanGreenDao) {
    instance.mDynamicCommentBeanGreenDao = mDynamicCommentBeanGreenDao;
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.data.source.repository.AuthRepository.mHotExcluedIdGreenDao")
  public static void injectHotExcluedIdGreenDao(AuthRepository instance, HotExcluedIdGreenDaoImpl mHotExcluedIdGreenDao) {
    instance.mHotExcluedIdGreenDao = mHotExcluedIdGreenDao;
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.data.source.repository.AuthRepository.mFeedTypeGreenDao")
  public static void injectFeedTypeGreenDao(AuthRepository instance, FeedTypeGreenDaoImpl mFeedTypeGreenDao) {
    instance.mFeedTypeGreenDao = mFeedTypeGreenDao;
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.data.source.repository.AuthRepository.mDigedBeanGreenDao")
  public static void injectDigedBeanGreenDao(AuthRepository instance, DigedBeanGreenDaoImpl mDigedBeanGreenDao) {
    instance.mDigedBeanGreenDao = mDigedBeanGreenDao;
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.data.source.repository.AuthRepository.mCommentedBeanGreenDao")
  public static void injectCommentedBeanGreenDao(AuthRepository instance, CommentedBeanGreenDaoImpl mCommentedBeanGreenDao) {
    instance.mCommentedBeanGreenDao = mCommentedBeanGreenDao;
  }

  /**
   * Each setter touches one field only, so a caller can set a single DAO on a repository from
   * newInstance without running the others.
   */
  @InjectedFieldSignature("com.evratix.thinksnsplus.data.source.repository.AuthRepository.mSystemConversationBeanGreenDao")
  public static void injectSystemConversationBeanGreenDao(AuthRepository instance, SystemConversationBeanGreenDaoImpl mSystemConversationBeanGreenDao) {
    instance.mSystemConversationBeanGreenDao = mSystemConversationBeanGreenDao;
  }

  /**
   * No copy is made; the repository keeps the very DAO object passed in.
   */
  @InjectedFieldSignature("com.evratix.thinksnsplus.data.source.repository.AuthRepository.mRechargeSuccessBeanGreenDao")
  public static void injectRechargeSuccessBeanGreenDao(AuthRepository instance, RechargeSuccessBeanGreenDaoImpl mRechargeSuccessBeanGreenDao) {
    instance.mRechargeSuccessBeanGreenDao = mRechargeSuccessBeanGreenDao;
  }

  /**
   * Setting a DAO here changes which table clearAuthBean empties for this repository from then on.
   */
  @InjectedFieldSignature("com.evratix.thinksnsplus.data.source.repository.AuthRepository.mCircleListBeanGreenDao")
  public static void injectCircleListBeanGreenDao(AuthRepository instance, CircleListBeanGreenDaoImpl mCircleListBeanGreenDao) {
    instance.mCircleListBeanGreenDao = mCircleListBeanGreenDao;
  }

  /**
   * Last setter. The repository's fields are not final, which is what lets these setters assign
   * them after construction.
   */
  @InjectedFieldSignature("com.evratix.thinksnsplus.data.source.repository.AuthRepository.mUserTagBeanGreenDao")
  public static void injectUserTagBeanGreenDao(AuthRepository instance, UserTagBeanGreenDaoImpl mUserTagBeanGreenDao) {
    // Overwrites any earlier value without returning it.
    instance.mUserTagBeanGreenDao = mUserTagBeanGreenDao;
  }
}
