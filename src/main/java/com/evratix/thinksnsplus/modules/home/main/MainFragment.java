/*
 * Builds the home screen: a header with search, publish and message buttons, an advert banner, a
 * five-column grid of category shortcuts, and a view pager of feed lists below it. onCreate loads
 * the feed types, initView runs setupHeader, and setupHeader starts the advert load and fills the
 * grid. initFragments and initTitles both read feedTypeBeans and must produce pages and titles in
 * the same order. initData then wires the throttled header clicks and the pager listener.
 * Callbacks from child feed pages, the photo selector, the app bar behavior and the event bus all
 * arrive here, and the comment and publish callbacks are passed on to outer listeners.
 */
package com.evratix.thinksnsplus.modules.home.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.jakewharton.rxbinding.view.RxView;
import com.youth.banner.Banner;
import com.evratix.baseproject.base.ITSListView;
import com.evratix.baseproject.base.TSViewPagerFragment;
import com.evratix.baseproject.impl.photoselector.ImageBean;
import com.evratix.baseproject.impl.photoselector.PhotoSelectorImpl;
import com.evratix.baseproject.widget.popwindow.ActionPopupWindow;
import com.evratix.common.utils.ConvertUtils;
import com.evratix.common.utils.DeviceUtils;
import com.evratix.common.utils.FileUtils;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.AllAdverListBean;
import com.evratix.thinksnsplus.data.beans.DynamicDetailBean;
import com.evratix.thinksnsplus.data.beans.FeedTypeBean;
import com.evratix.thinksnsplus.data.beans.HomeTopClassifyBean;
import com.evratix.thinksnsplus.data.beans.RealAdvertListBean;
import com.evratix.thinksnsplus.data.beans.SendDynamicDataBean;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.evratix.thinksnsplus.data.beans.VerifiedBean;
import com.evratix.thinksnsplus.modules.activities.container.ActivitiesActivity;
import com.evratix.thinksnsplus.modules.certification.detail.CertificationDetailActivity;
import com.evratix.thinksnsplus.modules.certification.input.CertificationInputActivity;
import com.evratix.thinksnsplus.modules.home.message.MessageActivity;
import com.evratix.thinksnsplus.modules.circle.main.CircleActivity;
import com.evratix.thinksnsplus.modules.dynamic.list.DynamicContract;
import com.evratix.thinksnsplus.modules.dynamic.list.DynamicFragment;
import com.evratix.thinksnsplus.modules.dynamic.list.NearbyDynamicFragment;
import com.evratix.thinksnsplus.modules.dynamic.list.video.DynamicVideoListActivity;
import com.evratix.thinksnsplus.modules.dynamic.send.SendDynamicActivity;
import com.evratix.thinksnsplus.modules.home.OnPublishClickListener;
import com.evratix.thinksnsplus.modules.home.mine.invite.InvitePicActivity;
import com.evratix.thinksnsplus.modules.infomation.container.InfoActivity;
import com.evratix.thinksnsplus.modules.qa.main.QAMainActivity;
import com.evratix.thinksnsplus.modules.search.container.SearchContainerActivity;
import com.evratix.thinksnsplus.modules.shortvideo.list.comment.CommentFragment;
import com.evratix.thinksnsplus.modules.task.PublishTaskFragment;
import com.evratix.thinksnsplus.modules.task.list.TaskListActivity;
import com.evratix.thinksnsplus.modules.task.service.find.FindServiceUserListActivity;
import com.evratix.thinksnsplus.utils.HomeTopBannerImageLoaderUtil;
import com.evratix.thinksnsplus.widget.coordinatorlayout.MainBehavior;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Emitter;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Serves as comment-click listener, refresh-state listener and photo callback for the feed pages
 * it creates. It also acts as the refresh listener of the app bar's MainBehavior.
 */
public class MainFragment extends TSViewPagerFragment implements DynamicFragment.OnCommentClickListener,
        PhotoSelectorImpl.IPhotoBackListener, MainBehavior.onRefreshChangeListener, DynamicFragment.OnRefreshStateChangeLisenler {

    @BindView(com.xulianfuwu.www.R.id.tv_home_top_search)
    public TextView tvHomeTopSearch;
    @BindView(com.xulianfuwu.www.R.id.banner_home_top)
    public Banner mTopBanner;
    @BindView(R.id.rv_home_top_classify)
    public RecyclerView mRvTopClassify;
    @BindView(R.id.ll_main_contiaenr)
    public LinearLayout mLlMainCoanter;
    @BindView(com.xulianfuwu.www.R.id.al_appbar)
    public AppBarLayout mAppBarLayout;
    @BindView(R.id.tv_homt_top_right)
    public ImageView mTopRightIcon;
    @BindView(com.xulianfuwu.www.R.id.iv_plus)
    public ImageView mTopRightPlus;
    @BindView(com.youth.banner.R.id.toolbar)
    public Toolbar mMainToolbar;
    @BindView(R.id.v_status_bar_placeholder)
    public View mStatusBarPlaceholder;

    /**
     * Set through newInstance; showCommentView forwards to it, and while it is null comment clicks
     * are dropped.
     */
    public DynamicFragment.OnCommentClickListener commentClickListener;
    private CommonAdapter<HomeTopClassifyBean> classifyAdapter;
    /**
     * Backing list for the grid adapter; a click position indexes straight into it, so the order
     * of appends in addClassifyItems is the on-screen order.
     */
    private List<HomeTopClassifyBean> classifyBeans = new ArrayList<>();
    /**
     * Filled in onCreate; each entry adds one feed page in initFragments and one tab title in
     * initTitles, at the same index.
     */
    private List<FeedTypeBean> feedTypeBeans;
    /**
     * Written on an io thread by fetchAdvertList and read on the main thread by initTopBanner once
     * the stream completes.
     */
    private List<RealAdvertListBean> advertList;
    private PhotoSelectorImpl photoSelector;
    private ActionPopupWindow actionPopupWindow;
    /**
     * Kept so onDestroyView can cancel an advert load still in flight.
     */
    private Subscription advertSubscription;
    public static final int HUNDRED_PERCENT = 100;
    /**
     * Grid entry ids; the item click handler compares against these to pick the screen to open, so
     * each value has to be distinct.
     */
    public static final long CLASSIFY_ID_CIRCLE = 1;
    public static final long CLASSIFY_ID_INFO = 2;
    public static final long CLASSIFY_ID_SHORT_VIDEO = 5;
    public static final long CLASSIFY_ID_QA = 6;
    public static final long CLASSIFY_ID_INVITE = 8;
    public static final long CLASSIFY_ID_ACTIVITY = 10;
    public static final long CLASSIFY_ID_DELIVERY = 11;// 外卖
    public static final long CLASSIFY_ID_PICK_TASK = 12;
    public static final long CLASSIFY_ID_PUBLISH_TASK = 13;
    public static final long CLASSIFY_ID_FIND_SERVICE = 14;
    public static final long CLASSIFY_ID_CERTIFICATION = 15;
    /**
     * Used both as the grid span count and in the spacing formula, which divides by
     * CLASSIFY_COLUMN_COUNT - 1, so it must stay at least 2.
     */
    public static final int CLASSIFY_COLUMN_COUNT = 5;

    /**
     * The bundle is empty; the listener is held as a field and is not saved in the arguments.
     */
    public static MainFragment newInstance(DynamicFragment.OnCommentClickListener onCommentClickListener) {
        MainFragment fragment = new MainFragment();
        fragment.setCommentClickListener(onCommentClickListener);
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.fragment_main_viewpager;
    }

    /**
     * Casts the current page to ITSListView; a page that does not implement it would throw
     * ClassCastException here.
     */
    public void refreshCurrentList() {
        ((ITSListView) mFragmentList.get(mVpFragment.getCurrentItem())).startRefrsh();
    }

    public void setCommentClickListener(DynamicFragment.OnCommentClickListener commentClickListener) {
        this.commentClickListener = commentClickListener;
    }

    /**
     * followTabShown is set by initTitles, so position 1 is kept once titles are built. Before
     * that, a request for 1 falls back to 0.
     */
    public void selectTab(int pos) {
        if (pos == 1 && !followTabShown) {
            // 关注Tab不显示
            pos = pos - 1;
        }
        mVpFragment.setCurrentItem(pos, true);
    }

    /**
     * setRightClick is called before the guest check. The bean uses dynamic type 1, while
     * getPhotoSuccess uses type 0 with photos attached.
     */
    public void openSendDynamicPage() {
        setRightClick();
        if (isGuest()) {
            showLoginPop();
        } else {
            SendDynamicDataBean sendDynamicDataBean = new SendDynamicDataBean();
            sendDynamicDataBean.setDynamicBelong(0);
            sendDynamicDataBean.setDynamicType(1);
            SendDynamicActivity.startToSendDynamicActivity(getContext(), sendDynamicDataBean);
        }
    }


    private void openSearchContainer() {
        startActivity(new Intent(mActivity, SearchContainerActivity.class));
    }

    /**
     * links and titles were filled in the same loop as the banner images, so one banner position
     * indexes all three lists in step.
     */
    private void onAdvertClick(final List advertLinks, final List advertTitle, int position) {
        RealAdvertListBean.handleAdervtClick(mActivity, (String) advertLinks.get(position), (String) advertTitle.get(position));
    }

    /**
     * Always false here, so every isGuest check in this class takes the logged-in branch.
     */
    public boolean isGuest() {
        return false;
    }

    /**
     * Lets the current feed page consume back first; returns false for any other page type so the
     * caller handles back itself.
     */
    public boolean backPressed() {
        if (mFragmentList.get(mVpFragment.getCurrentItem()) instanceof DynamicContract.View) {
            return ((DynamicContract.View) mFragmentList.get(mVpFragment.getCurrentItem())).backPressed();
        } else {
            return false;
        }

    }

    @Override
    public boolean usePermisson() {
        return true;
    }

    /**
     * Refreshes only the visible page, and only when it is a DynamicContract.View; other page
     * types are ignored.
     */
    @Override
    public void doRefresh() {
        if (mFragmentList.get(mVpFragment.getCurrentItem()) instanceof DynamicContract.View) {
            ((DynamicContract.View) mFragmentList.get(mVpFragment.getCurrentItem())).refreshDataWithNoAnimation();
        }
    }

    /**
     * Banner auto-play follows visibility: it starts in onStart and stops in onStop, so it does
     * not cycle while hidden.
     */
    @Override
    public void onStart() {
        super.onStart();
        mTopBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        mTopBanner.stopAutoPlay();
    }

    /**
     * The call arrives through a posted runnable that may run after the fragment is detached or
     * its views released, hence the null checks.
     */
    private void startBanner() {
        if (mActivity != null && mTopBanner != null) {
            mTopBanner.start();
        }
    }

    /**
     * Does nothing when there are no adverts, so the banner's visibility stays as the layout
     * defines it. Otherwise it shows the banner and sets its height to a third of the screen width
     * minus two side margins. For example, on a 1080 px screen with a 15 px margin the height is
     * (1080 - 30) / 3 = 350 px.
     */
    private void initTopBanner() {
        if (advertList == null || advertList.isEmpty()) {
            return;
        }

        List<String> urls = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        List<String> links = new ArrayList<>();
        for (RealAdvertListBean advertListBean : advertList) {
            titles.add(advertListBean.getTitle());
            urls.add(advertListBean.getAdvertFormat().getImage().getImage());
            links.add(advertListBean.getAdvertFormat().getImage().getLink());
        }
        // 没有广告不显示
        if (urls.isEmpty()) {
            return;
        }
        mTopBanner.setVisibility(View.VISIBLE);
        mTopBanner.getLayoutParams().height = (DeviceUtils.getScreenWidth(getContext()) - getResources().getDimensionPixelOffset(R.dimen.spacing_mid) * 2) / 3;
        mTopBanner.setShape(1, getResources().getDimensionPixelOffset(R.dimen.spacing_mid_small_6dp));
        // Each page stays 5000 ms before auto-advancing, and the slide between pages animates for
        // 800 ms.
        mTopBanner.setDelayTime(5000);
        mTopBanner.setScrollTime(800);
        mTopBanner.setImageLoader(new HomeTopBannerImageLoaderUtil());
        mTopBanner.setImages(urls);
        mTopBanner.setBannerStyle(1);
        mTopBanner.setOnBannerListener(position -> {
            onAdvertClick(links, titles, position);
        });
        // start is posted so it runs after the new layout height has been applied.
        mTopBanner.post(() -> {
            startBanner();
        });
    }

    @Override
    public void initData() {
        // throttleFirst keeps the first tap in any one-second window and drops the rest, so a
        // double tap opens the search page only once.
        RxView.clicks(tvHomeTopSearch).throttleFirst(1L, TimeUnit.SECONDS).subscribe((click) -> onSearchClicked(click));
        RxView.clicks(mTopRightPlus).throttleFirst(1L, TimeUnit.SECONDS).subscribe(void1 -> onPublishClicked(void1));
        RxView.longClicks(mTopRightPlus).throttleFirst(1L, TimeUnit.SECONDS).subscribe(void1 -> onPublishLongClicked(void1));
        RxView.clicks(mTopRightIcon).throttleFirst(1L, TimeUnit.SECONDS).subscribe(void1 -> startActivity(new Intent(mActivity, MessageActivity.class)));
        mVpFragment.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Guest redirect: selecting page 0 as a guest shows the login prompt and moves to page
            // 2.
            @Override
            public void onPageSelected(int position) {
                if (position == 0 && isGuest()) {
                    showLoginPop();
                    mVpFragment.setCurrentItem(2);
                }
            }

            // State 1 is ViewPager's dragging state; when a swipe starts, the current feed page's
            // input view is closed before the page changes.
            @Override
            public void onPageScrollStateChanged(int state) {
                // 1 为开始拖动
                if (state == 1) {
                    if (mFragmentList.get(mVpFragment.getCurrentItem()) instanceof DynamicContract.View) {
                        ((DynamicContract.View) mFragmentList.get(mVpFragment.getCurrentItem())).closeInputView();
                    }
                }
            }
        });
    }

    private void onSearchClicked(Void v) {
        startActivity(new Intent(mActivity, SearchContainerActivity.class));
    }

    /**
     * Publishing is handed to the parent fragment when it implements OnPublishClickListener; under
     * any other parent the tap does nothing. A long press skips this and opens the send page
     * directly.
     */
    private void onPublishClicked(Void v) {
        if (isGuest()) {
            showLoginPop();
        } else {
            if (getParentFragment() instanceof OnPublishClickListener) {
                ((OnPublishClickListener) getParentFragment()).onPublish();
            }
        }
    }

    private void onPublishLongClicked(Void v) {
        openSendDynamicPage();
    }

    /**
     * Built only once; later calls return the same list. The order here must match initTitles:
     * new, newFollow, hot, shopkeeper, nearby, one page per feed type, then goods_comment. With
     * two feed types that makes 8 pages.
     */
    @Override
    public List<Fragment> initFragments() {
        if (null == mFragmentList) {
            mFragmentList = new ArrayList<>();
            if (!isGuest()) {
                mFragmentList.add(DynamicFragment.newInstance("new", this, false, true));
                mFragmentList.add(DynamicFragment.newInstance("newFollow", this, false));
                mFragmentList.add(DynamicFragment.newInstance("hot", this, false));
                mFragmentList.add(DynamicFragment.newInstance("shopkeeper", this, false, true));
                mFragmentList.add(NearbyDynamicFragment.newNearbyInstance("nearby", this, false));

                if (feedTypeBeans != null) {
                    for (FeedTypeBean feedTypeBean : feedTypeBeans) {
                        mFragmentList.add(DynamicFragment.newInstance("" + feedTypeBean.getId(), this, false, true));
                    }
                }
                mFragmentList.add(DynamicFragment.newInstance("goods_comment",this, false, true));
            } else {
                mFragmentList.add(DynamicFragment.newInstance("empty", this, false));
            }
        }
        return mFragmentList;
    }

    /**
     * Read by selectTab to decide whether tab index 1 exists.
     */
    private boolean followTabShown = false;

    /**
     * "All" is inserted at index 0 last, so the list lines up with initFragments. With two feed
     * types it is All, Follow, Hot, Business, Nearby, type A, type B, Comments, which is 8 titles
     * for 8 pages.
     */
    @Override
    public List<String> initTitles() {
        List<String> baseTitles = Arrays.asList(getString(R.string.follow)
                , getString(R.string.hot)
                , getString(R.string.dynamic_business)
                , getString(R.string.nearby));
        List<String> titles = new ArrayList<>(baseTitles);

        if (feedTypeBeans != null) {
            for (FeedTypeBean feedTypeBean : feedTypeBeans) {
                titles.add(feedTypeBean.getName());
            }
        }

        titles.add(getString(R.string.goods_point_comment));

        titles.add(0, getString(R.string.feed_type_all));
        followTabShown = true;

        return titles;
    }

    @Override
    public int getTabNormalTextSize() {
        return R.dimen.size_content_assist;
    }

    @Override
    public int getTabChoosedTextSize() {
        return R.dimen.size_content_assist;
    }

    /**
     * Gap between tabs, in pixels resolved from a dimension resource, unlike the two text-size
     * methods above, which return resource ids.
     */
    @Override
    public int tabSpacing(){
        return getResources().getDimensionPixelOffset(R.dimen.spacing_mid_small_6dp);
    }

    /**
     * Photos picked through the selector open the send page with dynamic type 0 and the photos
     * preloaded.
     */
    @Override
    public void getPhotoSuccess(List<ImageBean> photoList) {
        SendDynamicDataBean sendDynamicDataBean = new SendDynamicDataBean();
        sendDynamicDataBean.setDynamicBelong(0);
        sendDynamicDataBean.setDynamicPrePhotos(photoList);
        sendDynamicDataBean.setDynamicType(0);
        SendDynamicActivity.startToSendDynamicActivity(getContext(), sendDynamicDataBean);
    }

    @Override
    public void getPhotoFailure(String errorMsg) {
    }

    @Override
    public void stopRefresh() {
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        setupHeader();
    }

    /**
     * Returns the page count so the pager keeps every feed page alive off-screen. The value 3
     * applies only before initFragments has built the list.
     */
    @Override
    public int getOffsetPage() {
        return mFragmentList != null ? mFragmentList.size() : 3;
    }

    /**
     * Fixes the tab bar at 41 dp and its indicator row at 40 dp. It then takes the MainBehavior
     * attached to the app bar and registers this fragment as its listener; the reference is kept
     * so onRefreshClosed can stop its refreshing.
     */
    @Override
    public void initViewPager(View rootView) {
        super.initViewPager(rootView);

        // 顶部tab栏高度
        mTsvToolbar.getLayoutParams().height = ConvertUtils.dp2px(mActivity, 41);
        mTsvToolbar.findViewById(R.id.rl_indicator_container).getLayoutParams().height = ConvertUtils.dp2px(mActivity, 40);

        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams();
        mainBehavior = (MainBehavior) params.getBehavior();
        if (mainBehavior != null) {
            mainBehavior.setOnRefreshChangeListener(this);
        }
    }

    /**
     * The toolbar is padded by the status bar height, and the content container by status bar plus
     * toolbar height, so the content starts below the header.
     */
    private void setupHeader() {
        mMainToolbar.setPadding(0, DeviceUtils.getStatuBarHeight(getContext()), 0, 0);
        mLlMainCoanter.setPadding(0, DeviceUtils.getStatuBarHeight(getContext()) + getResources().getDimensionPixelOffset(R.dimen.toolbarHeight), 0, 0);

        mTsvToolbar.setLeftImg(0);
        mTsvToolbar.setRightClickListener(this, () -> openSearchContainer());
        loadAdvertsOnInit();
        setupTopClassify();
    }

    private MainBehavior mainBehavior;

    /**
     * 初始化首页顶部分类
     */
    private void setupTopClassify() {
        final int classifyWidth = getResources().getDimensionPixelOffset(R.dimen.home_top_classify_width);

        final int spaceWidth = (DeviceUtils.getScreenWidth(getContext()) - classifyWidth * CLASSIFY_COLUMN_COUNT) / (CLASSIFY_COLUMN_COUNT - 1);
        mRvTopClassify.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The column index picks the offsets: the first column gets no left offset and the
                // last gets no right offset, so the outer items sit flush with the edges.
                switch (parent.getChildLayoutPosition(view) % CLASSIFY_COLUMN_COUNT) {
                    case 0:
                        outRect.left = 0;
                        outRect.right = spaceWidth / 2;
                        break;
                    case CLASSIFY_COLUMN_COUNT - 1:
                        outRect.left = spaceWidth / 2;
                        outRect.right = 0;
                        break;
                    default:
                        outRect.left = spaceWidth / 2;
                        outRect.right = spaceWidth / 2;

                }
                outRect.top = getResources().getDimensionPixelOffset(R.dimen.spacing_mid_small_8dp);
                outRect.bottom = getResources().getDimensionPixelOffset(R.dimen.spacing_mid_small_8dp);
            }
        });
        mRvTopClassify.setLayoutManager(new GridLayoutManager(getContext(), CLASSIFY_COLUMN_COUNT));
        // The adapter is given classifyBeans itself, which addClassifyItems then fills.
        classifyAdapter = new HomTopClassifyAdapter(getContext(), R.layout.item_home_top_classify, classifyBeans);
        mRvTopClassify.setAdapter(classifyAdapter);
        addClassifyItems();
        classifyAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The clicked position is turned into an entry id, and the id, not the position,
                // decides which screen opens.
                long id = classifyBeans.get(position).getId();
                if (id == CLASSIFY_ID_CIRCLE) {
                    startActivity(new Intent(MainFragment.this.getActivity(), CircleActivity.class));
                } else if (id == CLASSIFY_ID_INFO) {
                    startActivity(new Intent(MainFragment.this.getActivity(), InfoActivity.class));
                } else if (id == CLASSIFY_ID_SHORT_VIDEO) {
                    startActivity(new Intent(MainFragment.this.getActivity(), DynamicVideoListActivity.class));
                } else if (id == CLASSIFY_ID_QA) {
                    MainFragment.this.startActivity(new Intent(MainFragment.this.getActivity(), QAMainActivity.class));
                } else if (id == CLASSIFY_ID_INVITE) {
                    startActivity(new Intent(MainFragment.this.getActivity(), InvitePicActivity.class));
                } else if (id == CLASSIFY_ID_ACTIVITY) {
                    startActivity(new Intent(mActivity, ActivitiesActivity.class));
                } else if (id == CLASSIFY_ID_DELIVERY) {
                    // Delivery opens task publishing with category id 1 and the default delivery
                    // category name.
                    PublishTaskFragment.startWithCategoryName(mActivity, 1L, getString(R.string.default_task_category_delivery));
                } else if (id == CLASSIFY_ID_PICK_TASK) {
                    MainFragment.this.startActivity(new Intent(mActivity, TaskListActivity.class)); //接任务列表
                } else if (id == CLASSIFY_ID_PUBLISH_TASK) {
                    PublishTaskFragment.start(mActivity);
                } else if (id == CLASSIFY_ID_FIND_SERVICE) {
                    startActivity(new Intent(mActivity, FindServiceUserListActivity.class));
                } else if (id == CLASSIFY_ID_CERTIFICATION) {
                    // Without a login or a user record, nothing happens. A verified status of -1
                    // or 1 opens the detail screen and 0 reopens the input form with the existing
                    // record; any other status does nothing. With no verification record, the
                    // input form opens with type "user" and no data.
                    if (AppApplication.getCurrentLoginAuth() == null) return;
                    UserInfoBean userInfo = AppApplication.getCurrentLoginAuth().getUser();
                    if (userInfo == null) return;
                    if (userInfo.getVerified() != null) {
                        switch (userInfo.getVerified().getStatus()) {
                            case -1:
                            case 1:
                                startCertificationDetail(userInfo.getVerified());
                                break;
                            case 0:
                                CertificationInputActivity.start(mActivity, userInfo.getVerified().getType(), userInfo.getVerified());
                                break;
                            default:
                        }
                    } else {
                        CertificationInputActivity.start(mActivity, "user", null);
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /***
     *
     * 添加首页顶部分类
     *
     */
    private void addClassifyItems() {
        // 圈子分类
        HomeTopClassifyBean homeTopClassifyBean = new HomeTopClassifyBean();
        homeTopClassifyBean.setId(CLASSIFY_ID_CIRCLE);
        homeTopClassifyBean.setName(getString(R.string.circle));
        homeTopClassifyBean.setIconRes(R.mipmap.ico_circle);
        classifyBeans.add(homeTopClassifyBean);

        // 外卖分类
        homeTopClassifyBean = new HomeTopClassifyBean();
        homeTopClassifyBean.setId(CLASSIFY_ID_DELIVERY);
        homeTopClassifyBean.setName(getString(R.string.delivery));
        homeTopClassifyBean.setIconRes(R.mipmap.ico_delivery);
        classifyBeans.add(homeTopClassifyBean);

        // 接任务
        homeTopClassifyBean = new HomeTopClassifyBean();
        homeTopClassifyBean.setId(CLASSIFY_ID_PICK_TASK);
        homeTopClassifyBean.setName(getString(R.string.pick_task));
        homeTopClassifyBean.setIconRes(R.mipmap.ico_pick_task);
        classifyBeans.add(homeTopClassifyBean);

        // 发任务
        homeTopClassifyBean = new HomeTopClassifyBean();
        homeTopClassifyBean.setId(CLASSIFY_ID_PUBLISH_TASK);
        homeTopClassifyBean.setName(getString(R.string.publish_task));
        homeTopClassifyBean.setIconRes(R.mipmap.ico_publish_task);
        classifyBeans.add(homeTopClassifyBean);

        // 找服务人员
        homeTopClassifyBean = new HomeTopClassifyBean();
        homeTopClassifyBean.setId(CLASSIFY_ID_FIND_SERVICE);
        homeTopClassifyBean.setName(getString(R.string.find_service_members));
        homeTopClassifyBean.setIconRes(R.mipmap.ico_find_service);
        classifyBeans.add(homeTopClassifyBean);

        // 认证中心
        homeTopClassifyBean = new HomeTopClassifyBean();
        homeTopClassifyBean.setId(CLASSIFY_ID_CERTIFICATION);
        homeTopClassifyBean.setName(getString(R.string.certification_personage_home));
        homeTopClassifyBean.setIconRes(R.mipmap.ico_main_certification);
        classifyBeans.add(homeTopClassifyBean);

        // 短视频分类
        homeTopClassifyBean = new HomeTopClassifyBean();
        homeTopClassifyBean.setId(CLASSIFY_ID_SHORT_VIDEO);
        homeTopClassifyBean.setName(getString(R.string.short_video));
        homeTopClassifyBean.setIconRes(R.mipmap.ico_minivideo);
        classifyBeans.add(homeTopClassifyBean);

        //问答分类
        homeTopClassifyBean = new HomeTopClassifyBean();
        homeTopClassifyBean.setId(CLASSIFY_ID_QA);
        homeTopClassifyBean.setName(getString(R.string.qa_and_answer));
        homeTopClassifyBean.setIconRes(R.mipmap.ico_question);
        classifyBeans.add(homeTopClassifyBean);

        // 活动
        homeTopClassifyBean = new HomeTopClassifyBean();
        homeTopClassifyBean.setId(CLASSIFY_ID_ACTIVITY);
        homeTopClassifyBean.setName(getString(R.string.activity));
        homeTopClassifyBean.setIconRes(R.mipmap.ico_activity);
        classifyBeans.add(homeTopClassifyBean);

        // 邀请好友
        homeTopClassifyBean = new HomeTopClassifyBean();
        homeTopClassifyBean.setId(CLASSIFY_ID_INVITE);
        homeTopClassifyBean.setName(getString(R.string.invite_friends));
        homeTopClassifyBean.setIconRes(R.mipmap.ico_invite);
        classifyBeans.add(homeTopClassifyBean);

    }

    private boolean isVideoFileExists(SendDynamicDataBean sendDynamicDataBean) {
        if (sendDynamicDataBean != null) {
            return FileUtils.isFileExists(sendDynamicDataBean.getVideoInfo().getPath());
        }
        return false;
    }

    /**
     * The bean goes into a Bundle under "bundle_detail_data", and that Bundle goes into the intent
     * under "bundle_detail_type". The receiving screen must read this nested layout.
     */
    private void startCertificationDetail(VerifiedBean bean) {
        Intent intent = new Intent(getActivity(), CertificationDetailActivity.class);
        Bundle data = new Bundle();
        data.putParcelable("bundle_detail_data", bean);
        intent.putExtra("bundle_detail_type", data);
        startActivity(intent);
    }

    /**
     * fetchAdvertList runs on an io thread, and completion is delivered on the main thread, where
     * initTopBanner touches views. onNext is empty because nothing is emitted; only completion
     * matters. Errors are only printed, so a failed load leaves the banner unset.
     */
    private void loadAdverts() {
        advertSubscription = Observable.create(emitter -> fetchAdvertList(emitter)
                , Emitter.BackpressureMode.LATEST)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        initTopBanner();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Object object) {
                    }
                });
    }

    private void loadAdvertsOnInit() {
        loadAdverts();
    }

    /**
     * When the repository returns null, the emitter is never completed, so initTopBanner is not
     * called and the banner is not set up.
     */
    private void fetchAdvertList(Emitter emitter) {
        AllAdverListBean adverts = AppApplication.getAppComponent().repositoryManager().advertRepository().getHomeTopAdvertList();
        if (adverts == null) {
            return;
        }
        advertList = adverts.getMRealAdvertListBeen();
        emitter.onCompleted();
    }

    /**
     * Called by a feed page when its refresh ends, so the header's refresh state stops too.
     */
    @Override
    public void onRefreshClosed() {
        if (mainBehavior != null) {
            mainBehavior.stopRefreshing();
        }
    }

    @Override
    public boolean showToolbar() {
        return false;
    }

    @Override
    public boolean setNeedShadowViewClick() {
        return false;
    }

    @Override
    public boolean setUseSatusbar() {
        return true;
    }

    /**
     * Feed types come from the login record when it holds them. Otherwise they come from the local
     * cache, and the result is written back into the login record for later reads.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppApplication.getCurrentLoginAuth() != null) {
            feedTypeBeans = AppApplication.getCurrentLoginAuth().getFeedTypeBeans();
        }
        if (feedTypeBeans == null) {
            feedTypeBeans = AppApplication.getAppComponent().localCacheManager().feedTypeBeanCache().getMultiDataFromCache();
            if (AppApplication.getCurrentLoginAuth() != null) {
                AppApplication.getCurrentLoginAuth().setFeedTypeBeans(feedTypeBeans);
            }
        }
    }

    /**
     * The advert subscription is cancelled before the views are released, so a late completion
     * cannot reach initTopBanner on destroyed views.
     */
    @Override
    public void onDestroyView() {
        dismissPop(actionPopupWindow);
        if (advertSubscription != null && !advertSubscription.isUnsubscribed()) {
            advertSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    /**
     * Passes results on to the photo selector only when one exists.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (photoSelector != null) {
            photoSelector.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Acts only when PhotoSelectorImpl reports this class as the page that requested photos. It
     * then replays the intent as request code 1000 with RESULT_OK through the selector's normal
     * result path.
     */
    @org.simple.eventbus.Subscriber(tag = "sendDynamicPhotFirstOpenSendDynamicPage")
    public void sendDynamicPhotFirstOpenSendDynamicPage(Intent intent) {
        if (photoSelector != null && MainFragment.class.getSimpleName().equals(PhotoSelectorImpl.CURRENT_REQUST_PHOTO_PAGE_SIMPLE_NAME)) {
            photoSelector.onActivityResult(1000, Activity.RESULT_OK, intent);
        }
    }

    /**
     * Delegates to the listener given in newInstance; does nothing while it is null.
     */
    @Override
    public void showCommentView(DynamicDetailBean dynamicDetailBean, int commentPosition, CommentFragment.OnCommentCountUpdateListener onCommentCountUpdateListener) {
        if (commentClickListener != null) {
            commentClickListener.showCommentView(dynamicDetailBean, commentPosition, onCommentCountUpdateListener);
        }
    }

    /**
     * Header alpha changes from MainBehavior are received but not applied.
     */
    @Override
    public void alphaChange(float offset, int titleColor, int themeColor, int status) {
    }
}
