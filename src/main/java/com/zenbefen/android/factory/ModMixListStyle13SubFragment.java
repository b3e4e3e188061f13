/*
 * Shows a mixed feed of news, ads and inline video in a pull-to-refresh recycler layout, with an
 * optional search header and floating buttons over it. Each refresh or load-more arrives in
 * onLoadMore. It builds the query, shows any cached response for a first load, then calls
 * loadDataFromNet. That method parses the page into Mix13Bean items and updates the shared paging
 * state (offsets, lastContentId, lastLoadId, existedIds, existedCount) used by the next request.
 * When data_mode is "2" or "3", paging goes by returned offsets and refresh pages are inserted at
 * the top; otherwise pages are appended and filtered by ids. Scroll events drive the fading search
 * header, the inline video player and per-item scroll callbacks, while lifecycle and EventUtil
 * events pause or destroy the player and re-sync subscribe flags.
 */
package com.zenbefen.android.factory;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.andview.refreshview.listener.RecyclerHeaderMoveListener;
import com.zenbefen.android.factory.adapter.MixList13OnVideoClicker;
import com.zenbefen.android.factory.adapter.ModMixListStyle13Adapter;
import com.zenbefen.android.factory.bean.CustomAdBean;
import com.zenbefen.android.factory.bean.DBListBean;
import com.zenbefen.android.factory.bean.ListVideoBean;
import com.zenbefen.android.factory.bean.Mix13Bean;
import com.zenbefen.android.factory.bean.Mix13CountBean;
import com.zenbefen.android.factory.constant.IStyle13OnTouchListener;
import com.zenbefen.android.factory.constants.Constants;
import com.zenbefen.android.factory.interfaces.DoNextListener;
import com.zenbefen.android.factory.list.recycler.VideoPlayerOfRecyclerView;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.listeners.VideoOrientationPortraitFullListener;
import com.zenbefen.android.factory.modmixliststyle13.R;
import com.zenbefen.android.factory.ui.ModMixListStyle13BaseUI;
import com.zenbefen.android.factory.ui.theme.util.ListUtils;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.DataRequestUtil;
import com.zenbefen.android.factory.util.Go2Util;
import com.zenbefen.android.factory.util.MixListAdUtil;
import com.zenbefen.android.factory.util.ModMixListStyle13Helper;
import com.zenbefen.android.factory.util.ModMixListStyle13JsonUtil;
import com.zenbefen.android.factory.util.ThirdStatisticsUtil;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.ValidateHelper;
import com.zenbefen.android.factory.util.fusion.SubscribeActionUtil;
import com.zenbefen.android.factory.util.json.JsonUtil;
import com.zenbefen.android.factory.util.newsfeed.HogeNewsFeedUtil;
import com.zenbefen.android.factory.util.statistics.NewsReportDataUtil;
import com.zenbefen.android.factory.util.ui.ImageLoaderUtil;
import com.zenbefen.android.factory.util.ui.NotchScreenUtil;
import com.zenbefen.android.factory.util.ui.ThemeUtil;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.views.DragTouchListener;
import com.zenbefen.android.factory.views.recyclerview.CCRecyclerViewLayout;
import com.zenbefen.android.factory.views.recyclerview.listener.RecyclerDataLoadListener;
import com.zenbefen.android.factory.views.recyclerview.listener.RecyclerListener;
import com.zenbefen.android.factory.views.xrefreshview.XRefreshRecycleView;
import com.zenbefen.android.library.EventUtil;
import com.zenbefen.android.library.bean.EventBean;
import com.zenbefen.android.statistics.HGLNewsReport;
import com.zenbefen.android.util.ConvertUtils;
import com.zenbefen.android.util.HGLNet;
import com.zenbefen.android.util.LogUtil;
import com.zenbefen.android.util.ResourceUtils;
import com.zenbefen.android.util.SizeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * Registered through mRecyclerView.setListLoadCall(this) in initView, so the list layout calls
 * onLoadMore with isRefresh true for pull-to-refresh and false for load-more.
 */
public class ModMixListStyle13SubFragment extends ModMixListBaseFragment implements RecyclerDataLoadListener {

    private CCRecyclerViewLayout mRecyclerView; // 重用首页mix13的结构与样式
    /**
     * Holds the network-loaded items in display order. Its last item's offset drives native
     * load-more, and its size bounds startPosition. Rows shown from the database cache are not
     * added here.
     */
    private ArrayList<Mix13Bean> itemList;
    /**
     * Replaced in full by each valid ad_news response during a refresh, and handed to the adapter
     * only when non-empty.
     */
    private ArrayList<Mix13Bean> adBeans = new ArrayList<>();
    /**
     * True while rows from the cached response are on screen. It is reset after the next
     * successful network response, or at once when Util.isConnected() returns false. It picks the
     * request group and forces those rows to be cleared before live data is shown.
     */
    private boolean isDBData;
    /**
     * Set in getParams when data_mode is "2" or "3". It selects offset paging and top insertion of
     * refresh pages.
     */
    private boolean isNetEasyData;
    /**
     * Offset of the first item from the last non-empty refresh page, sent on the next refresh in
     * offset mode. "0" is sent instead while itemList is empty.
     */
    private String refreshOffset = "0";
    /**
     * Offset of the first item from the last non-empty load-more page, sent on the next load-more
     * in offset mode.
     */
    private String loadmoreOffset = "0";
    private String data_mode;        // 2、3 走网易请求方式
    private String channelTag;        // 展示栏目根据本地xml_config配置的channel_tag 网易要求
    /**
     * lastContentId is the id of the last item of the latest non-empty page, sent as
     * last_content_id on native load-more and cleared by an empty page. lastLoadId is the first id
     * of the latest native refresh page, sent as since_id on every later native request.
     */
    private String lastContentId, lastLoadId; // 获取下一页时候要求
    /**
     * Last value of Variable.Mix12SubscribeRefreshTime that subscribe flags were synced against.
     * refreshAllData does nothing while the two match.
     */
    private long lastLoadTimestamp;
    /**
     * Shared with ModMixListStyle13JsonUtil.getMix13List across pages. Both are reset on every
     * refresh and cache load. The loaded count of existedCount is the fallback offset for native
     * load-more.
     */
    public Mix13CountBean existedCount;
    public StringBuilder existedIds;
    /**
     * Last parsed page. Its last item carries the needRefresh marker, which callers clear before
     * each new load; those callers assume the list holds at least one item.
     */
    private ArrayList<Mix13Bean> currentList;
    private ModMixListStyle13Adapter mAdapter;
    /**
     * Background adapter. On each refresh it receives a snapshot of the front adapter's items,
     * shown in getRecycleViewBg below the header.
     */
    private ModMixListStyle13Adapter mBgAdapter;
    private ModMixListStyle13Helper mixHelper;
    /**
     * Passed with startPosition to appendPreData, and set equal to startPosition once a page has
     * been inserted.
     */
    private int endPosition = 0; // 终点位置 heder+ad+offset(startPosition)由于缓存others的加载
    private int startPosition;
    /**
     * 播放新闻视频
     */
    private VideoPlayerOfRecyclerView listVideoPlayer;
    /**
     * Bean of the video last started. A second tap on the same id while it is playing is ignored.
     */
    private ListVideoBean videoBean;
    /**
     * Wrap-content FrameLayout added to layout_4 in onCreateView and handed to the video player
     * through setParams.
     */
    private ViewGroup parent;
    /**
     * Both listeners are taken from the current player when playback starts. Scroll events are
     * forwarded only while a player exists, and the header listener is installed on the refresh
     * view.
     */
    private VideoPlayerOfRecyclerView.IListScrollListener listScrollListener;
    private RecyclerHeaderMoveListener headerMoveListener;
    /**
     * 可展示模块自定义参数 是否隐藏了搜索头部
     */
    private boolean hiddenSearchNav;
    /**
     * Read in getModuleData. When it is non-empty, onCreateView adds the draggable floating button
     * that opens this link.
     */
    private String suspensionButtonOutLink;
    private boolean isShowNewStyle = false;
    private String searchHint;
    /**
     * Starts inline playback for a tapped video item. The existing player is reused but torn down
     * first, or a new one is created, then sized to the tapped root's measured width and height.
     * Scroll and header listeners are wired, and the play sign is containerSign when non-empty,
     * else sign. The player is floated over root and a play statistic is sent. Any exception is
     * caught and printed, leaving no playback.
     */
    MixList13OnVideoClicker imgListener = new MixList13OnVideoClicker() {
        @Override
        public void onClickEffective(View root, View target) {
            try {
                // Ignores the tap only when the tag is a ListVideoBean with the same id as
                // videoBean and the player reports it is playing.
                if (videoBean != null && target.getTag() != null && target.getTag() instanceof ListVideoBean && TextUtils.equals(videoBean.getId(), ((ListVideoBean) target.getTag()).getId()) &&
                        listVideoPlayer != null && listVideoPlayer.isPlaying()) {
                    LogUtil.d("列表播放同一个视频");
                    return;
                }
                if (listVideoPlayer == null) {
                    listVideoPlayer = new VideoPlayerOfRecyclerView();
                } else {
                    // Stops the previous playback before the same instance is initialised again
                    // for the new bean.
                    listVideoPlayer.onDestroy();
                }
                // A tag that is not a ListVideoBean throws here, and the catch swallows it after
                // the previous video was already destroyed.
                videoBean = (ListVideoBean) target.getTag();
                listVideoPlayer.initVideoView(mContext, module_data, root.getMeasuredWidth(), root.getMeasuredHeight());
                listVideoPlayer.setParams(parent, ((LinearLayoutManager) mRecyclerView.getRecyclerview().getLayoutManager()));
                listVideoPlayer.setFragmentParent(tintManager, layout_4);
                listVideoPlayer.setRefreshIsDestory(true);
                listScrollListener = listVideoPlayer.getScrollListener();
                headerMoveListener = listVideoPlayer.getHeaderMoveListener();
                mRecyclerView.getxRefreshRecycleView().setHeaderMoveListener(headerMoveListener);
                if (Util.isEmpty(containerSign)) {
                    listVideoPlayer.setPlayInfo(videoBean, sign);
                } else {
                    listVideoPlayer.setPlayInfo(videoBean, containerSign);
                }
                listVideoPlayer.setVideoTitle(videoBean.getTitle());
                listVideoPlayer.startMoveFloatContainer(root, true);

                // Portrait full-screen changes go to verticalFullListener, which hides or shows
                // the list.
                listVideoPlayer.getVideoPlayer().setVideoVerticalFullListener(verticalFullListener);
                //列表视频播放统计
                Bundle bundle = new Bundle();
                bundle.putString("id", videoBean.getId());
                ThirdStatisticsUtil.onListVideoPlayAction(mContext, bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    //搜索View
    private View mSearchView;
    private int mSerchViewY;
    /**
     * Accumulated vertical scroll in pixels since the last reset. It is zeroed on refresh, on
     * reaching the top, and by the RefreshData event. It drives the search header transform.
     */
    private int currentY;
    /**
     * Nearest ViewPager ancestor, found in onViewCreated, and this page's index from the
     * "vp_position" argument. -1 means no index was given. Both feed isVisibleToUser.
     */
    private ViewPager mHostViewPager = null;
    private int vpPosition = -1;
    private static final int LOGO_SIZE = SizeUtils.dp2px(60); // 60
    /**
     * Scroll distance in pixels over which the search header fades, rises and shrinks.
     */
    private static final int LOGO_DISTANCE = SizeUtils.dp2px(300);
    /**
     * Maps adapter positions to view holders that receive onListScrolled. Entries are added for
     * completely visible items and dropped once they leave that range.
     */
    private HashMap<Integer, ModMixListStyle13BaseUI> scrollViews = new HashMap<>();


    /**
     * Registers with EventUtil so onEventMainThread receives events; onDestroy unregisters.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventUtil.getInstance().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            vpPosition = bundle.getInt("vp_position", -1);
        }
    }

    /**
     * Returns layout_4 after adding the FrameLayout later handed to the video player. The floating
     * link button is added only when suspensionButtonOutLink is non-empty at this point.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        parent = new FrameLayout(mContext);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        parent.setLayoutParams(params);
        layout_4.addView(parent);
        if (!TextUtils.isEmpty(suspensionButtonOutLink)) {
            initScrollToTopBtn();
        }
        return layout_4;
    }

    /**
     * Walks up the view parents to the first ViewPager. mHostViewPager stays null when there is
     * none.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //获取宿主ViewPage
        ViewParent parent = view.getParent();
        while (parent != null) {
            if (parent instanceof ViewPager) {
                mHostViewPager = (ViewPager) parent;
                break;
            }
            parent = parent.getParent();
        }
    }

    /**
     * Reads the search and button attributes from module_data; hiddenSearchNav and isShowNewStyle
     * are converted to booleans with ConvertUtils.
     */
    @Override
    protected void getModuleData() {
        super.getModuleData();
        hiddenSearchNav = ConvertUtils.toBoolean(ConfigureUtils.getMultiValue(module_data, "attrs/hiddenSearchNav", ""));
        suspensionButtonOutLink = ConfigureUtils.getMultiValue(module_data, "attrs/suspensionButtonOutLink", "");
        isShowNewStyle = ConvertUtils.toBoolean(ConfigureUtils.getMultiValue(module_data, "attrs/isShowNewStyle", "0"));
        searchHint = ConfigureUtils.getMultiValue(module_data, "attrs/searchBoardText", "");
    }

    /**
     * Builds the recycler layout, reads arguments, creates adapters and listeners, then starts the
     * first refresh. The floating ad is loaded 500 ms later. The returned view is the search
     * wrapper unless hiddenSearchNav is set.
     */
    @Override
    protected View getContentView(LayoutInflater inflater) {
        mRecyclerView = new CCRecyclerViewLayout(mContext);
        mRecyclerView.getRecyclerview().setBackgroundColor(Color.TRANSPARENT);
        mRecyclerView.setBackgroundColor(ConfigureUtils.getMultiColor(
                module_data, "attrs/listBackground", "#ffffff"));
        // getParams runs before initView because the helper built there takes city_name and
        // column_id, and isNetEasyData must be set before any load.
        getParams();
        initView();
        setListener();
        // Comes after initView: onLoadMore, the listener registered there, uses mAdapter,
        // mixHelper and itemList.
        mRecyclerView.startRefreshWithAnim();
        Util.getHandler(mContext).postDelayed(new Runnable() {
            @Override
            public void run() {
                loadAdData2View();
            }
        }, 500);
        View hostView = null;
        // With the search header shown, the recycler is wrapped together with it; otherwise the
        // bare recycler is the content view.
        if (!hiddenSearchNav) {
            hostView = createSearchView();
        } else {
            hostView = mRecyclerView;
        }
        return hostView;
    }

    /**
     * Uses the "fid_name" argument as the action bar title when it is non-empty.
     */
    @Override
    protected void initActionBar() {
        super.initActionBar();
        if (getArguments() != null) {
            String name = getArguments().getString("fid_name");
            if (!Util.isEmpty(name)) {
                actionBar.setTitle(name);
            }
        }

    }

    /**
     * Creates the front and background adapters with the same sign, the helper that renders header
     * modules, and adapter callbacks for refresh taps and the fade-in animation.
     */
    private void initView() {
        itemList = new ArrayList<>();
        mRecyclerView.setListLoadCall(this);
        mixHelper = new ModMixListStyle13Helper(mContext, city_name, column_id, module_data, api_data, mRecyclerView, imgListener);
        mAdapter = new ModMixListStyle13Adapter(mContext);
        mBgAdapter = new ModMixListStyle13Adapter(mContext);
        mAdapter.setParams(sign);
        mBgAdapter.setParams(sign);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setBgAdapter(mBgAdapter);
        mAdapter.setVideoPlayListener(imgListener);
        // Tapping the refresh marker clears it on the last item of currentList, resets column and
        // local scroll tracking, jumps to the top and starts a refresh.
        mAdapter.setRefreshListener(new DoNextListener() {
            @Override
            public void doNext() {
                currentList.get(currentList.size() - 1).setNeedRefresh(false);
                if (columnScrollChangedListener != null) {
                    columnScrollChangedListener.setScrollY(0);
                }
                currentY = 0;
                ((LinearLayoutManager) mRecyclerView.getRecyclerview().getLayoutManager()).scrollToPositionWithOffset(0, 0);
                mRecyclerView.startRefreshWithAnim();
            }
        });
        mAdapter.setOnAnimationStartListener(new ModMixListStyle13Adapter.OnAnimationStartListener() {
            @Override
            public void onAnimationStart() {
                // Fades the refresh view from transparent to opaque over 350 ms.
                mRecyclerView.getxRefreshRecycleView().setAlpha(0f);
                mRecyclerView.getxRefreshRecycleView().animate().alpha(1.0f).setDuration(350).start();
            }
        });
    }

    /**
     * 悬浮按钮 点击跳转外链
     */
    private void initScrollToTopBtn() {
        ImageView scrollToTop = new ImageView(mContext);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Util.dip2px(60), Util.dip2px(60));
        layoutParams.rightMargin = Util.dip2px(20); // 右间距
        layoutParams.bottomMargin = Util.dip2px(menuHeight + 20); // 底部间距
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ThemeUtil.setImageResource(scrollToTop, R.drawable.mix13_float_button);
        layout_4.addView(scrollToTop, layoutParams);
        scrollToTop.setOnTouchListener(new DragTouchListener());
        scrollToTop.setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View view) {
                if (!TextUtils.isEmpty(suspensionButtonOutLink)) {
                    Go2Util.goTo(mContext, "", suspensionButtonOutLink, "", null);
                }
            }
        });
    }

    /**
     * Reads channelTag and data_mode from the arguments. isNetEasyData is true only for mode "2"
     * or "3", so a missing mode means native paging.
     */
    @Override
    protected void getParams() {
        super.getParams();
        Bundle bundle = getArguments();
        if (bundle != null) {
            channelTag = bundle.getString("channelTag");
            data_mode = bundle.getString("data_mode");
            isNetEasyData = TextUtils.equals(data_mode, "2") || TextUtils.equals(data_mode, "3");
        }

        //判断底部导航栏是否占位
        if (menuHeight == 0 && !ConfigureUtils.isMoreModule(sign)) {
            menuHeight = ConfigureUtils.getMultiNum(ConfigureUtils.config_map, "attrs/menuActualHeight", ConfigureUtils.getMultiNum(ConfigureUtils.config_map, "attrs/menuHeight", 0));
        }

    }

    /**
     * One scroll listener feeds column scroll tracking, the video player, the adapter animation
     * flag, the search header transform and per-item scroll callbacks, in that order.
     */
    private void setListener() {
        mRecyclerView.getRecyclerview().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (listVideoPlayer != null && listScrollListener != null) {
                    listScrollListener.onScrollStateChanged(recyclerView, newState);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is signed, so scrolling down 40 then up 15 leaves currentY at 25.
                currentY += dy;
                if (columnScrollChangedListener != null) {
                    columnScrollChangedListener.setDy(dy);
                    // Moving up while the list can no longer scroll up means the top is reached,
                    // so the column's scroll Y is reset.
                    if (!recyclerView.canScrollVertically(-1) && dy < 0) {
                        columnScrollChangedListener.setScrollY(0);
                    }
                }
                if (listVideoPlayer != null && listScrollListener != null) {
                    listScrollListener.onScrolled(recyclerView, dx, dy);
                }
                // Any downward scroll turns item animation off; it stays off until a successful
                // load sets it from isRefresh.
                if (dy > 0) {
                    mAdapter.setShowAnimation(false);
                }
                if (mSearchView != null) {
                    if (!recyclerView.canScrollVertically(-1) && dy < 0) {
                        currentY = 0;
                    }
                    if (currentY > 0) {
                        // The distance is capped at LOGO_DISTANCE. At a quarter of it, alpha is
                        // 2*(0.75)-1 = 0.5 and scale is 0.75; from halfway on, alpha is 0 and
                        // scale reaches its 0.5 floor. The header is lifted by 1.2 times the
                        // distance.
                        int y = Math.min(currentY, LOGO_DISTANCE);
                        //滑动距离所占屏幕高度的百分比
                        float percent = (float) y / LOGO_DISTANCE;//0~1
                        mSearchView.setAlpha(Math.max(0f, 2 * (1 - percent) - 1));
                        mSearchView.setTranslationY(-y * 1.2f);
                        mSearchView.setScaleX(Math.max(0.5f, 1 - percent));
                        mSearchView.setScaleY(Math.max(0.5f, 1 - percent));
                    } else {
                        mSearchView.setAlpha(1);
                        mSearchView.setTranslationY(0);
                        mSearchView.setScaleY(1);
                        mSearchView.setScaleX(1);
                    }
                }
                // 将滚动分发给可见的条目
                itemScrollAction(dx,dy);
            }
        });
    }

    /**
     * Tracks view holders of completely visible positions and forwards dx and dy to each tracked
     * holder. Every holder at those positions is cast to ModMixListStyle13BaseUI.
     */
    private void itemScrollAction(int dx ,int dy){
        LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) mRecyclerView.getRecyclerview().getLayoutManager();
        if (mLinearLayoutManager != null) {
            int firstVisible = mLinearLayoutManager.findFirstCompletelyVisibleItemPosition();
            int lastVisible = mLinearLayoutManager.findLastCompletelyVisibleItemPosition();
            // When no item is completely visible the first position comes back negative and is
            // clamped to 0. The last position stays negative, so nothing is collected and every
            // tracked entry is dropped.
            if (firstVisible < 0) {
                firstVisible = 0;
            }
            if (firstVisible <= lastVisible) {
                for (int i = firstVisible; i < lastVisible + 1; i++) {
                    if (!scrollViews.containsKey(i)) {
                        ModMixListStyle13BaseUI view = (ModMixListStyle13BaseUI) mRecyclerView.getRecyclerview().findViewHolderForAdapterPosition(i);
                        if (view != null) {
                            scrollViews.put(i, view);
                        }
                    }
                }
            }
            if (scrollViews != null && scrollViews.size() > 0) {
                Iterator<Integer> iterator = scrollViews.keySet().iterator();
                while (iterator.hasNext()) {
                    int key = iterator.next();
                    ModMixListStyle13BaseUI view = scrollViews.get(key);
                    if (view != null) {
                        // The holder is notified before the range check, so one leaving the
                        // visible range still gets this last scroll.
                        view.onListScrolled(dx, dy);
                    }
                    if (key < firstVisible || key > lastVisible) {
                        iterator.remove();
                        scrollViews.remove(key);
                    }
                }
            }
        }
    }

    /**
     * Stacks the full-size recycler and the search header in a RelativeLayout. The header layout
     * is picked by isShowNewStyle. Each header widget gets a click action: the avatar opens
     * navLeftLogoLink or the user center, the scan icon opens searchBoxRightBtnLink or
     * Go2Util.gotoEWM, the search board opens searchSign, and the logo opens navLeftLogoLink.
     */
    private View createSearchView() {
        RelativeLayout parentView = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        parentView.setLayoutParams(layoutParams);
        int layoutId = R.layout.mix13_search_layout1;
        if (isShowNewStyle) {
            layoutId = R.layout.mix13_search_layout2;
        }
        mSearchView = LayoutInflater.from(mContext).inflate(layoutId, null);
        ImageView avatar = (ImageView) mSearchView.findViewById(R.id.mix13_avatar_iv);
        ImageView scan = (ImageView) mSearchView.findViewById(R.id.mix13_scan_iv);
        TextView searchBorad = (TextView) mSearchView.findViewById(R.id.mix13_search_tv);
        ImageView search_logo = (ImageView) mSearchView.findViewById(R.id.mix13_search_logo);
        if (!TextUtils.isEmpty(searchHint)) {
            searchBorad.setText(searchHint);
        }
        // Read once when the header is built; the logo handler below reads the same key again at
        // tap time.
        final String navLeftLogoLink = ConfigureUtils.getMultiValue(module_data, "attrs/navLeftLogoLink", "");
        if (avatar != null) {
            avatar.setOnClickListener(new OnClickEffectiveListener() {
                @Override
                public void onClickEffective(View view) {
                if (!Util.isEmpty(navLeftLogoLink)) {
                    Go2Util.goTo(mContext, "", navLeftLogoLink, "", null);
                } else {
                    Go2Util.goUserCenterActivity(mContext, sign, false);
                }
                }
            });
         }
        final String searchBoxRightBtnLink = ConfigureUtils.getMultiValue(module_data, "attrs/searchBoxRightBtnLink", "");
        if (scan != null) {
            scan.setOnClickListener(new OnClickEffectiveListener() {
                @Override
                public void onClickEffective(View view) {
                    if (!Util.isEmpty(searchBoxRightBtnLink)) {
                        Go2Util.goTo(mContext, "", searchBoxRightBtnLink, "", null);
                    } else {
                        Go2Util.gotoEWM(mContext);
                    }
                }
            });
        }

        if (searchBorad != null) {
            searchBorad.setOnClickListener(new OnClickEffectiveListener() {
                @Override
                public void onClickEffective(View view) {
                    String searchSign = ConfigureUtils.getMultiValue(module_data, "attrs/searchSign", "");
                    Go2Util.goTo(mContext, null, searchSign,null,null);
                }
            });
        }
        if(search_logo != null){
            search_logo.setOnClickListener(new OnClickEffectiveListener() {
                @Override
                public void onClickEffective(View view) {
                    String navLeftLogoLink = ConfigureUtils.getMultiValue(module_data, "attrs/navLeftLogoLink", "");
                    Go2Util.goTo(mContext, null, navLeftLogoLink,null,null);
                }
            });
        }
        RelativeLayout.LayoutParams searchParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The header sits below the status bar, or below the notch plus 5dp when that is taller.
        // For example, a 72px status bar and an 80px notch with 5dp = 15px give a top margin of
        // 95px.
        int topHeight = Util.getStatusBarHeight2(mActivity);
        if (NotchScreenUtil.hasNotch(mContext)) {
            int[] rect = NotchScreenUtil.getNotchSize(mContext);
            if (rect != null && rect.length > 1) {
                topHeight = Math.max(topHeight, rect[1] + SizeUtils.dp2px(5));
            }
        }
        searchParams.topMargin = topHeight;
        // The recycler is added first so the header draws on top of it.
        parentView.addView(mRecyclerView, layoutParams);
        parentView.addView(mSearchView, searchParams);
        return parentView;
    }

    /**
     * Hiding the page destroys the video, marks the adapter hidden (1) and pauses the helper.
     * Showing it marks the adapter visible (0) and re-syncs subscribe flags.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            if (listVideoPlayer != null) {
                listVideoPlayer.onDestroy();
            }
        }
        if (isVisibleToUser) {
            //播放评论刷新操作
            setOnWindowVisibilityChangedListener(0);
            refreshAllData();
        } else {
            setOnWindowVisibilityChangedListener(1);
            if (mixHelper != null) {
                mixHelper.onPause();
            }
        }
    }

    /**
     * Resumes the helper and player, re-syncs subscribe flags, then marks the adapter visible.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mixHelper != null) {
            mixHelper.onResume();
        }
        if (listVideoPlayer != null) {
            listVideoPlayer.onResume();
        }
        refreshAllData();
        setOnWindowVisibilityChangedListener(0);
    }

    /**
     * Re-applies subscribe state from SubscribeActionUtil.subscribeMap to every item with a
     * subscribe_id. An id missing from the map or mapped to false becomes "0". The timestamp is
     * recorded only when the adapter has items, so an empty list retries on the next call. Items
     * are rebound with the "notifyChange" payload.
     */
    private void refreshAllData() {
        if (lastLoadTimestamp == Variable.Mix12SubscribeRefreshTime) {
            return;
        }
        try {
            if (mAdapter != null && !ListUtils.isEmpty(mAdapter.getItems())) {
                lastLoadTimestamp = Variable.Mix12SubscribeRefreshTime;
                int size = mAdapter.getItems().size();
                for (int i = 0; i < size; i++) {
                    Mix13Bean data = mAdapter.getItems().get(i);
                    if (!TextUtils.isEmpty(data.getSubscribe_id())) {
                        Boolean value = SubscribeActionUtil.subscribeMap.get(data.getSubscribe_id());
                        data.setIsSubscribe(value != null && value ? "1" : "0");
                    }
                }
                mAdapter.notifyItemRangeChanged(0, mAdapter.getAdapterItemCount(), "notifyChange");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * In portrait the player is destroyed; otherwise it is only paused. Exceptions from this step
     * are ignored, and the adapter is then marked hidden.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mixHelper != null) {
            mixHelper.onPause();
        }
        try {
            if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (listVideoPlayer != null) {
                    listVideoPlayer.onDestroy();
                }
            } else {
                if (listVideoPlayer != null) {
                    listVideoPlayer.onPause();
                }
            }
        }catch (Exception e){}
        setOnWindowVisibilityChangedListener(1);
    }

    /**
     * Callers pass 0 when the page becomes visible and 1 when it is hidden.
     */
    private void setOnWindowVisibilityChangedListener(int visibility) {
        if (mAdapter != null) {
            mAdapter.setOnWindowVisibilityChangedListener(visibility);
        }
    }

    /**
     * Entering portrait full screen hides the list and switches the player to full; leaving
     * restores both.
     */
    protected VideoOrientationPortraitFullListener verticalFullListener = new VideoOrientationPortraitFullListener() {
        @Override
        public void verticalFull(boolean isFull) {
            if (isFull) {
                if (listVideoPlayer != null) {
                    listVideoPlayer.updateVericalFull();
                }
                Util.setVisibility(mRecyclerView, View.GONE);
            } else {
                if (listVideoPlayer != null) {
                    listVideoPlayer.updatePortraitVideo();
                }
                Util.setVisibility(mRecyclerView, View.VISIBLE);
            }
        }

    };


    /**
     * Requests the "adc" ad through MixListAdUtil. On callback it inflates a floating ad at the
     * bottom right of the recycler layout with 10dp margins, hidden when the material is empty.
     * The image is loaded at 76 x 70 dp. A tap opens the outlink and reports the action; close
     * removes the view.
     */
    private void loadAdData2View() {
        String contentUrl = ConfigureUtils.getUrl(api_data, "adc");
        MixListAdUtil.showAdData(mActivity, contentUrl, module_data, new MixListAdUtil.FloatADViewImpl() {
            @Override
            public void showFloatAdView(Object data) {
                CustomAdBean bean = (CustomAdBean) data;
                final View contentView = mLayoutInflater.inflate(R.layout.mix13_float_ad_layout, null);
                ImageView adImg = (ImageView) contentView.findViewById(R.id.float_ad_img);
                ImageView close = (ImageView) contentView.findViewById(R.id.float_ad_close);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.setMargins(0, 0, SizeUtils.dp2px(10), SizeUtils.dp2px(10));
                mRecyclerView.addView(contentView, layoutParams);
                contentView.setVisibility(TextUtils.isEmpty(bean.getAd_material()) ? View.GONE : View.VISIBLE);
                ImageLoaderUtil.loadingImg(mContext, bean.getAd_material(), adImg, R.drawable.transparent_pic, SizeUtils.dp2px(76), SizeUtils.dp2px(70));
                adImg.setOnClickListener(new OnClickEffectiveListener() {
                    @Override
                    public void onClickEffective(View v) {
                        if (!Util.isEmpty(bean.getAd_outlink())) {
                            Go2Util.goTo(mContext, null, bean.getAd_outlink(), "", null);
                            HGLNewsReport.sendNewsReportWithDict(NewsReportDataUtil.getAdActionParams(mContext, "广告", bean.getAd_title(), bean.getAd_outlink()));
                        }
                    }
                });
                close.setOnClickListener(new OnClickEffectiveListener() {
                    @Override
                    public void onClickEffective(View view) {
                        mRecyclerView.removeView(contentView);
                    }
                });
            }
        });
    }

    /**
     * Looks up a cached response stored under the same request URL. If one exists, it resets the
     * dedupe state, marks isDBData, and renders header modules without the divider line. Its items
     * are appended to the adapter only.
     */
    private void loadDataFromDB(String url) {
        DBListBean dbListBean = (DBListBean) Util.find(fdb, DBListBean.class, url);
        if (dbListBean != null) {
            existedIds = new StringBuilder();
            if (existedCount != null) {
                existedCount.setLoadedCount(0);
            } else {
                existedCount = new Mix13CountBean();
            }
            isDBData = true;
            adapterMixHelper(dbListBean.getData(), false);
            currentList = ModMixListStyle13JsonUtil.getMix13List(dbListBean.getData(), existedIds, existedCount);
            mAdapter.appendData(currentList);
            mRecyclerView.setPullLoadEnable(true);
            mRecyclerView.showSuccess();
            if (!Util.isConnected()) {
                isDBData = false;
            }
        }
    }

    /**
     * Builds the request for either direction. isRefresh selects offsets, group and snapshot
     * handling, and the URL doubles as the cache key.
     */
    @Override
    public void onLoadMore(RecyclerListener recyclerLayout, final boolean isRefresh) {
        mAdapter.setShowAnimation(false);
        // Clears the refresh marker left by the previous page; this needs currentList to be
        // non-null whenever the adapter has items.
        if (mAdapter.getAdapterItemCount() > 0 && currentList.size() > 0) {
            // 清除上次的刷新标记
            currentList.get(currentList.size() - 1).setNeedRefresh(false);
        }
        // On refresh the background list is padded below the tip and header height and filled with
        // the current items before new data arrives.
        if (isRefresh) {
            currentY = 0;
            mRecyclerView.getRecycleViewBg().setPadding(0, CCRecyclerViewLayout.TIP_HEIGHT + mixHelper.getHeaderHeight(), 0, 0);
            mBgAdapter.clearData();
            mBgAdapter.appendData(mAdapter.getItems());
        }
        HashMap map = new HashMap<>();
        //网易数据以offset偏移量获取下一页
        if (isNetEasyData) {
            if (isRefresh) {
                map.put("offset", itemList == null || itemList.size() <= 0 ? "0" : refreshOffset);
            } else {
                map.put("offset", itemList == null || itemList.size() <= 0 ? "0" : loadmoreOffset);
            }
            map.put("channelTag", channelTag);
            map.put("platform", "1");
            map.put("deviceId", HogeNewsFeedUtil.getUniqueIDImp(mContext));
            map.put("data_mode", data_mode);
        } else {
            //原生刷新为数量控制 过滤重复数据获取下一页
            if (!isRefresh) {
                String offset = "0";
                if (itemList != null && itemList.size() > 0
                        && !TextUtils.isEmpty(itemList.get(itemList.size() - 1).getOffset())) {
                    offset = itemList.get(itemList.size() - 1).getOffset();
                } else if (existedCount != null) {
                    offset = String.valueOf(existedCount.getLoadedCount());
                }
                map.put("offset", offset);

                if (!TextUtils.isEmpty(lastContentId)) { // 优先以最后一个id为标准 防止新插入id的影响
                    map.put("last_content_id", lastContentId);
                }
            }
            // since_id is sent on native refreshes and load-mores alike once a native refresh has
            // produced a first id.
            if (!TextUtils.isEmpty(lastLoadId)) { //防止因为分类过滤引起重复 如new_data、slide_show、common_list等
                map.put("since_id", lastLoadId);
            }
        }
        if (!Util.isEmpty(column_id)) {
            map.put("column_id", column_id);
        }
        // Load-more sends group "0". A refresh sends "1" when rows or cached data are already
        // shown, and "2" on a first load.
        String group = "0";
        if (isRefresh) {
            group = (mAdapter.getAdapterItemCount() > 0 || isDBData) ? "1" : "2";
        }
        map.put("group", group);
        String contentUrl = ConfigureUtils.getUrl(api_data, "content_url", map) + mxu_params + DataRequestUtil.getPrivacyInfo();
        // On a first refresh the cached page is shown at once; the network request below is still
        // made.
        if (isRefresh && mAdapter.getAdapterItemCount() == 0) {
            loadDataFromDB(contentUrl);
        }
        loadDataFromNet(contentUrl, isRefresh);
    }

    /**
     * On refresh it also requests ad_news for the column. The content request then either reports
     * an invalid response, or parses the page and updates paging state and the adapter. A network
     * error shows the failure view only when nothing is displayed.
     */
    private void loadDataFromNet(final String contentUrl, final boolean isRefresh) {
        if (isRefresh) {
            String params = TextUtils.isEmpty(column_id) ? "" : "&colid=" + column_id;
            String adUrl = ConfigureUtils.getUrl(api_data, "ad_news") + params;
            mDataRequestUtil.request(adUrl, new HGLNet.SuccessResponseListener() {
                @Override
                public void successResponse(String response) {
                    // An invalid ad response leaves the previous adBeans in place.
                    if (!ValidateHelper.isHogeValidData(mContext, response, false)) {
                        return;
                    }
                    ArrayList<Mix13Bean> adList = ModMixListStyle13JsonUtil.getAdBeans(response);
                    adBeans.clear();
                    adBeans.addAll(adList);
                    if (mAdapter != null && !ListUtils.isEmpty(adBeans)) {
                        mAdapter.setAdBeans(adBeans);
                    }
                }
            }, null);
        }

        mDataRequestUtil.request(contentUrl, new HGLNet.SuccessResponseListener() {
            @Override
            public void successResponse(String response) {
                // An invalid response with nothing shown switches to the empty state and still
                // passes the response to the helper; with rows shown it only stops the refresh.
                if (!ValidateHelper.isValidData(mContext, response)) {
                    if (mAdapter.getAdapterItemCount() == 0) {
                        mRecyclerView.showEmpty();
                        adapterMixHelper(response, false);
                    } else {
                        mRecyclerView.stopRefresh();
                    }
                    return;
                }
                //因先请求缓存数据有一定概率会出现额外数据，在此处做数据清除
                if (isDBData || isRefresh && !isNetEasyData) {
                    mAdapter.clearData();
                    itemList.clear();
                }
                // A refresh resets dedupe state and shows the response's message as the refresh
                // count. It renders header modules with a divider line only when live rows were
                // already on screen.
                if (isRefresh) {
                    existedIds = new StringBuilder();
                    if (existedCount != null) {
                        existedCount.setLoadedCount(0);
                    } else {
                        existedCount = new Mix13CountBean();
                    }
                    mRecyclerView.showRefreshNum(getRefreshNum(response));
                    //如果有缓存并且已经展示 下拉刷新 顶部展示线
                    adapterMixHelper(response, !isDBData && mAdapter.getAdapterItemCount() > 0);
                    // 移除上次插入在顶部的数据
                    if (startPosition > 0 && itemList.size() >= startPosition) {
                        // Removes startPosition items from the top of both itemList and the
                        // adapter.
                        for (int i = 0; i < startPosition; i++) {
                            itemList.remove(0);
                            mAdapter.removeTopData(0);
                        }
                    }
                }
                // Parsing shares existedIds and existedCount with earlier pages since the last
                // refresh.
                currentList = ModMixListStyle13JsonUtil.getMix13List(response, existedIds, existedCount);
                if (currentList != null && currentList.size() > 0) {
                    if (isRefresh) {
                        //offset基于下拉刷新时保存 下拉刷新组装缓存数据时也获取
                        refreshOffset = currentList.get(0).getOffset();
                        // Only non-empty refresh pages are cached, under the same URL
                        // loadDataFromDB looks up.
                        Util.save(fdb, DBListBean.class, response, contentUrl);
                        if (isNetEasyData) {
                            // 在顶部插入新数据
                            if (!isDBData && mAdapter.getAdapterItemCount() > 0) {
                                // 标记本次数据的最后一条为刷新位置
                                currentList.get(currentList.size() - 1).setNeedRefresh(true);
                            }
                            // 防止插入位置越界
                            if (startPosition > itemList.size()) {
                                // Clamps the insertion index so addAll cannot go past the end of
                                // itemList.
                                startPosition = itemList.size();
                            }

                            itemList.addAll(startPosition, currentList);
                            mAdapter.appendPreData(startPosition, endPosition, currentList);
                            mRecyclerView.setPullLoadEnable(true);
                        } else {
                            // Only native refreshes set lastLoadId, which later requests send as
                            // since_id.
                            lastLoadId = currentList.get(0).getId(); //刷新时获取最新id 过滤分类时候使用
                            itemList.addAll(currentList);
                            mAdapter.appendData(currentList);
                            mRecyclerView.setPullLoadEnable(true);
                        }
                    } else {
                        //offset基于上拉加载时保存 上拉加载组装缓存数据时也获取
                        loadmoreOffset = currentList.get(0).getOffset();
                        itemList.addAll(currentList);
                        mAdapter.appendData(currentList);
                        mRecyclerView.setPullLoadEnable(true);
                    }
                    lastContentId = currentList.get(currentList.size() - 1).getId();  //为下次获取做准备
                } else {
                    // An empty load-more page shows the no-more toast and disables load-more; an
                    // empty refresh page leaves load-more unchanged. Both clear lastContentId.
                    if (!isRefresh) {
                        showToast(ResourceUtils.getString(R.string.mix13_no_more));
                        mRecyclerView.setPullLoadEnable(false);
                    }
                    lastContentId = null;
                }
                // Item animation runs only after a refresh.
                mAdapter.setShowAnimation(isRefresh);
                mRecyclerView.showData(false);
                endPosition = startPosition; // 插入完数据再标记终点位置
                // Cleared here so later refreshes use group "1" only when rows are present.
                isDBData = false;
            }
        }, new HGLNet.ErrorResponseListener() {
            @Override
            public void errorResponse(String voliError) {
                // Failure view only when nothing is shown; otherwise the refresh indicator just
                // stops.
                if (mAdapter.getAdapterItemCount() == 0) {
                    mRecyclerView.showFailure();
                } else {
                    mRecyclerView.stopRefresh();
                }
            }
        });

    }

    /**
     * Returns the "message" field of the response, or "" when parsing fails.
     */
    private String getRefreshNum(String response) {
        String message = "";
        try {
            JSONObject jsonObject = new JSONObject(response);
            message = JsonUtil.parseJsonBykey(jsonObject, "message");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return message;
    }


    /**
     * @param items 原始接口数据
     */
    private void adapterMixHelper(String items, boolean showLine) {
        IStyle13OnTouchListener listener = new IStyle13OnTouchListener() {
            @Override
            public void setDisallowInterceptTouchEvent(boolean disallowIntercept) {
                try {
                    XRefreshRecycleView mListView = (XRefreshRecycleView) mRecyclerView.getRecyclerview().getParent();
                    mListView.disallowInterceptTouchEvent(disallowIntercept);
                } catch (Exception e) {
                }
            }
        };
        mixHelper.adapterData(items, mxu_params, city_name, showLine, listener);
    }


    @Override
    protected void destoryRequest() {

    }


    /**
     * Destroys the player and unregisters from EventUtil, pairing with onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (listVideoPlayer != null) {
            listVideoPlayer.onDestroy();
        }
        /**
         * 注销EventBus
         */
        EventUtil.getInstance().unregister(this);
    }

    /**
     * Like onPause: portrait destroys the player, other orientations only stop it.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (listVideoPlayer != null) {
                listVideoPlayer.onDestroy();
            }
        } else {
            if (listVideoPlayer != null) {
                listVideoPlayer.onStop();
            }
        }
    }

    /**
     * The player gets the new configuration only when it holds a video player. The list is visible
     * only in portrait.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        /**
         * 屏幕旋转时的处理
         */
        if (listVideoPlayer != null && listVideoPlayer.getVideoPlayer() != null) {
            listVideoPlayer.onConfigurationChanged(newConfig);
        }
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            Util.setVisibility(mRecyclerView, View.VISIBLE);
        } else {
            Util.setVisibility(mRecyclerView, View.GONE);
        }
    }

    /**
     * Handles four events. A city change updates city_name, scrolls to top and refreshes. A
     * subscribe change patches matching items. Login results re-sync subscribe flags. RefreshData
     * restarts the list when this page is visible.
     */
    @Override
    public void onEventMainThread(EventBean event) {
        if (EventUtil.isEvent(event, sign, "fresh_cityName")) {
            city_name = event.object.toString();
            mRecyclerView.getxRefreshRecycleView().getRecyclerview().scrollToPosition(0);
            mRecyclerView.startRefreshWithAnim();
        } else if (EventUtil.isEvent(event, "refresh_subscribe_sign", "action_refresh_subscribe_list")) {
            try {
                // Recording the current timestamp first means refreshAllData will not redo a full
                // re-sync for the change this event already applies.
                lastLoadTimestamp = Variable.Mix12SubscribeRefreshTime;
                Bundle bundle = (Bundle) event.object;
                String subscribe_id = bundle.getString("id", "");
                boolean isSubscribe = bundle.getBoolean("isSubsbried");
                if (mAdapter != null && mAdapter.getItems() != null) {
                    int size = mAdapter.getItems().size();
                    for (int i = 0; i < size; i++) {
                        Mix13Bean data = mAdapter.getItems().get(i);
                        // Every item sharing the subscribe id is updated, so duplicates in the
                        // list stay consistent.
                        if (TextUtils.equals(subscribe_id, data.getSubscribe_id())) {
                            data.setIsSubscribe(isSubscribe ? "1" : "0");
                        }
                    }
                    mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount(), "notifyChange");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals("AUTHORITY_LOGIN_SUCCESS", event.action) ||
                TextUtils.equals("AUTHORITY_PRMS_FAIL", event.action)) {
            // Re-syncs only if the subscribe refresh time has changed since the last sync.
            refreshAllData();
        } else if (EventUtil.isEvent(event, "sign", Constants.RefreshData)) {
            // Only the page the user sees refreshes, so other pages given the same event ignore
            // it.
            if (isVisibleToUser()) {
                if (currentList != null && currentList.size() > 0) {
                    currentList.get(currentList.size() - 1).setNeedRefresh(false);
                }
                if (columnScrollChangedListener != null) {
                    columnScrollChangedListener.setScrollY(0);
                }
                currentY = 0;
                mRecyclerView.startRefreshWithAnim();
                mRecyclerView.getRecyclerview().smoothScrollToPosition(0);
            }
        }
    }

    /**
     * Visible when the user-visible hint is set, or, when both the host pager and this page's
     * index are known, when the pager's current item is this index.
     */
    private boolean isVisibleToUser() {
        if (mHostViewPager != null && vpPosition != -1) {
            return getUserVisibleHint() || (mHostViewPager.getCurrentItem() == vpPosition);
        } else {
            return getUserVisibleHint();
        }
    }


}
