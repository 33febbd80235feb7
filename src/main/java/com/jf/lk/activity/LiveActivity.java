/*
 * Runs a live-sales screen with a banner, a horizontal strip of sessions and a pull-to-refresh
 * goods list whose header holds a countdown. getLiveIndex loads the banner and sessions and picks
 * the session to show, either the live one or the one a tab click chose. On success it calls
 * getLiveGoods, which replaces or appends a page of goods depending on isRefresh. A one-thread
 * scheduler posts a message every second to the main-thread handler, which lowers downTime; when
 * it runs out, countDownTimer waits two seconds and reloads the sessions. page, isRefresh, isLive,
 * downTime and liveTimeId are shared by the pull, tab and timer paths.
 */
package com.jf.lk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.jf.lk.R;
import com.myhome.yuan.lk_resources.MyUrl;
import com.sdk.jf.core.bean.GoodsBean;
import com.sdk.jf.core.bean.HomePageBean;
import com.sdk.jf.core.bean.LiveUbdexBean;
import com.sdk.jf.core.bean.LoginBean;
import com.sdk.jf.core.manage.FastLinearScrollManager;
import com.sdk.jf.core.modular.adapter.LiveAdapter;
import com.sdk.jf.core.modular.adapter.LiveTabAdapter;
import com.sdk.jf.core.modular.view.CircleImageView;
import com.sdk.jf.core.modular.view.banner.BannerView;
import com.sdk.jf.core.mvp.m.oldrequest.net.helper.RxHelper;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.HttpService;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetHttpApi;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetParams;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.RxSubscribe;
import com.sdk.jf.core.mvp.v.activity.ActivityUtil;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.activity.BaseViewActivity;
import com.sdk.jf.core.mvp.v.activity.JumpActivityUtil;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.CommonUtil;
import com.sdk.jf.core.tool.UserUtil;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;
import com.sdk.jf.core.tool.taobao.AlibcTradeUtil;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class LiveActivity extends BaseActivity{
    private Context context;
    private View view;//主视图
    private LinearLayout live_banner_group;
    private BannerView bannerView;
    private RecyclerView lkTabRecycler;
    private LiveTabAdapter liveTabAdapter;
    private PullToRefreshRecyclerView lkLiveRefresh;
    private LiveAdapter liveAdapter;
    /**
     * 1-based page of the goods list. Pull-up raises it before requesting; pull-down, tab clicks,
     * session reloads and countdown expiry set it back to 1.
     */
    private int page = 1;
    private LinearLayoutManager linearLayoutManager;
    private LinearLayoutManager linearLayoutManagerTap;
    /**
     * True means the next goods response replaces the list and false means it is appended; only
     * pull-up sets it to false.
     */
    private boolean isRefresh = true;
    /**
     * Target position and pending flag for moveToPosition. When the target starts below the
     * screen, move stays true until onScrolled finishes aligning its top.
     */
    private int mIndex = 0;
    private boolean move = false;
    private int mIndex1 = 0;
    private boolean move1 = false;
    private LoginBean loginBean;
    private ScheduledExecutorService scheduledThreadPool = Executors.newScheduledThreadPool(1);
    private long DOWN_COUNT_TIME = 1000; //倒计时间隔 MS
    /**
     * Remaining time of the chosen session in milliseconds, taken from a session's rest time and
     * lowered by DOWN_COUNT_TIME on each handler tick. The countdown row is made visible only
     * while this is above zero.
     */
    private long downTime;
    private TextView lkLiveDownTime;
    /**
     * Sent unchanged with every goods request; nothing in this class assigns them after
     * initialization.
     */
    private String ifYestoday = "";
    private String ifTomorrow = "";
    /**
     * Session id sent with goods requests. It is set by the first pick in getLiveIndex while
     * isShowTime is true, and afterwards by tab clicks whose id is non-empty.
     */
    private String liveTimeId = "";
    /**
     * Day type sent with goods requests; it stays "2" until a tab click replaces it with that
     * tab's value.
     */
    private String dayType = "2";
    /**
     * Set once a session has supplied downTime, so later entries in the same response cannot
     * overwrite it. Tab clicks and countdown expiry clear it.
     */
    private boolean isLive = false;
    private LinearLayout lkDownTime;
    private View firstView;
    private HttpService mHttpService;
    private UserUtil userUtil;
    private CircleImageView lkLiveAction;
    private ArrayList<String> imageList;
    /**
     * Starts true and is cleared the first time getLiveIndex picks a session, so only that first
     * pick in getLiveIndex writes liveTimeId.
     */
    private boolean isShowTime = true;

    @Override
    public View initView() {
        context = this;
        view = View.inflate(context, R.layout.activity_live, null);
        live_banner_group = (LinearLayout) view.findViewById(R.id.live_banner_group);
        bannerView = new BannerView((BaseActivity) context);
        live_banner_group.addView(bannerView.getView(), 0);
        lkTabRecycler = (RecyclerView) view.findViewById(R.id.lk_tab_recycler);
        linearLayoutManagerTap = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        lkTabRecycler.setLayoutManager(linearLayoutManagerTap);
        liveTabAdapter = new LiveTabAdapter(context);
        lkTabRecycler.setAdapter(liveTabAdapter);
        liveAdapter = new LiveAdapter(this);
        firstView = LayoutInflater.from(context).inflate(R.layout.lk_item_first, null, false);
        lkLiveDownTime = (TextView) firstView.findViewById(R.id.lk_live_downtime);
        lkDownTime = (LinearLayout) firstView.findViewById(R.id.lk_downtime);
        liveAdapter.setHeaderView(firstView);
        lkLiveRefresh = (PullToRefreshRecyclerView) view.findViewById(R.id.lk_live_refresh);
        linearLayoutManager = new FastLinearScrollManager(context);
        lkLiveRefresh.getRefreshableView().setLayoutManager(linearLayoutManager);
        lkLiveRefresh.getRefreshableView().addOnScrollListener(new RecyclerScrollListener());
        lkLiveRefresh.getRefreshableView().setAdapter(liveAdapter);
        mHttpService = NetHttpApi.getInstance().getService(HttpService.class);
        // Ticks keep coming until onDestroy shuts the pool down.
        scheduledThreadPool.scheduleAtFixedRate(downCount, 0, DOWN_COUNT_TIME, TimeUnit.MILLISECONDS);
        lkLiveAction = (CircleImageView) view.findViewById(R.id.lk_live_action);
        return view;
    }

    /**查询直播商品接口
     * @param page
     * @param ifYestoday
     * @param ifTomorrow
     * @param liveTimeId
     * @param dayType
     */
    private void getLiveGoods(String page, String ifYestoday, String ifTomorrow, String liveTimeId,String dayType) {
        NetHttpApi.getInstance().getService(MyUrl.GOODS_URL,HttpService.class)
                .liveGoods(NetParams.getInstance().liveGoods(context, page,ifYestoday, ifTomorrow,liveTimeId,dayType))
                .compose(RxHelper.<HomePageBean>io_mianCall()).subscribe(new RxSubscribe<HomePageBean>(this, false) {
            @Override
            protected void _onResult(HomePageBean bean) {
                if ("OK".equals(bean.getResult())) {
                    // The countdown row is synced to downTime only when the first returned item
                    // has ifGet "1" or "2": it is shown if time remains and hidden otherwise. Any
                    // other response leaves its visibility as it was.
                    if(bean.getList() != null && bean.getList().size() > 0 && ("1".equals(bean.getList().get(0).getIfGet()) || "2".equals(bean.getList().get(0).getIfGet()))) {
                        if(downTime > 0){
                            if(lkDownTime.getVisibility() == View.GONE){
                                lkDownTime.setVisibility(View.VISIBLE);
                            }
                        }else{
                            if(lkDownTime.getVisibility() == View.VISIBLE){
                                lkDownTime.setVisibility(View.GONE);
                            }
                        }
                    }
                    if (bean.getList() != null) {
                        if (isRefresh) {
                            liveAdapter.setList(bean.getList());
                        } else {
                            liveAdapter.addList(bean.getList());
                            // An empty appended page beyond the first tells the user there is
                            // nothing more to load.
                            if (bean.getList().size() <= 0 && !"1".equals(page)) {
                                new ToastView(context, getResources().getString(R.string.commongrid_no_more_content)).show();
                            }
                        }
                    }
                } else {
                    new ToastView(context, bean.getResult()).show();
                }
                lkLiveRefresh.onRefreshComplete();
            }

            @Override
            protected void _onError(String errorMessage) {
                // Undoes the page increment from pull-up, so the next pull-up asks for the same
                // page again. For example, if page 3 fails the field returns to 2 and the next
                // pull-up requests "3". The equality check skips the rollback if the field changed
                // in the meantime, for example when a pull-down reset it to 1. The parameter
                // shadows the field, hence LiveActivity.this.page.
                if (!isRefresh && String.valueOf(LiveActivity.this.page).equals(page)) {
                    LiveActivity.this.page--;
                }
                lkLiveRefresh.onRefreshComplete();
            }
        });
    }

    @Override
    public void initListenner() {
        liveAdapter.setOnLiveAdapterItemListenner(new LiveAdapter.OnLiveAdapterItemListenner() {
            @Override
            public void onItemClick(int flag, GoodsBean bean) {
                // Flag 0 opens the detail page with the item's fields as extras, but only when
                // ifGet is set. Flag 1 opens the trade helper, and only after a login check.
                switch (flag){
                    case 0:
                        if(bean.getIfGet() != null){
                            Intent intent = new Intent(context, DetailsPageActivity.class);
                            intent.putExtra("catId",bean.getCatId());
                            intent.putExtra("pic",bean.getGoodsPic());
                            intent.putExtra("smallpic",bean.getSmallPic());
                            intent.putExtra("name",bean.getGoodsName());
                            intent.putExtra("endprice",bean.getEndPrice());
                            intent.putExtra("price",bean.getPrice());
                            intent.putExtra("couponmoney",bean.getCouponMoney());
                            intent.putExtra("goodId",bean.getGoodsId());
                            intent.putExtra("activityId",bean.getActivityId());
                            intent.putExtra("commission",bean.getCommission());
                            intent.putExtra("platform",bean.getPlatform());
                            intent.putExtra("sales",bean.getSales());
                            startActivity(intent);
                        }
                        break;
                    case 1:
                        if (!userUtil.isLogin()){
                            //登录页面
                            JumpActivityUtil.gotoLoginActivity(context);
                            return;
                        }
                        // The last argument is "0" when the coupon amount is neither empty nor
                        // "0", and "1" otherwise.
                        if (!StringUtil.isEmpty(bean.getCouponMoney())&&
                                !bean.getCouponMoney().equals("0")){
                            //有优惠券
                            new AlibcTradeUtil().openTaobaoCoupons(LiveActivity.this, bean.getGoodsId(),
                                    bean.getCatId(),bean.getActivityId(), bean.getItemUrl(), bean.getGoodsName(),bean.getPrice(),"0");
                            return;
                        }
                        new AlibcTradeUtil().openTaobaoCoupons(LiveActivity.this, bean.getGoodsId(),
                                bean.getCatId(),bean.getActivityId(), bean.getItemUrl(), bean.getGoodsName(),bean.getPrice(),"1");
                        break;
                }
            }
        });
        lkLiveAction.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Scrolls the goods list back so position 0, the countdown header, sits at the
                // top.
                moveToPosition(0);
            }
        });
        lkLiveRefresh.setScrollingWhileRefreshingEnabled(true);
        lkLiveRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-down restarts at page 1 in replace mode and keeps the current session id
                // and day type.
                if (page != 1) {
                    page = 1;
                }
                if (!isRefresh) {
                    isRefresh = true;
                }
                getLiveGoods(String.valueOf(page), ifYestoday, ifTomorrow,liveTimeId,dayType);
                String lable = DateUtils.formatDateTime(context.getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(lable);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-up raises the page before the request; _onError in getLiveGoods undoes this
                // if the request fails.
                page++;
                if (isRefresh) {
                    isRefresh = false;
                }
                getLiveGoods(String.valueOf(page), ifYestoday, ifTomorrow,liveTimeId,dayType);
            }
        });
        setOnTitleBarListenner(new BaseViewActivity.OnTitleBarListenner() {
            @Override
            public void leftImageClick(View v) {
                ActivityUtil.finish(LiveActivity.this);
            }

            @Override
            public void rightImageClick(View v) {

            }
        });
        liveTabAdapter.setListener(new LiveTabAdapter.onClickLiveListener() {
            @Override
            public void setOnClickLiveListener(LiveUbdexBean.ListBean bean,int position) {
                // A tab click resets paging and takes the tab's day type and rest time; a rest
                // time of -1 keeps the current downTime. It hides the countdown and clears isLive
                // so that getLiveIndex can evaluate this tab again.
                if (page != 1) {
                    page = 1;
                }
                if (!isRefresh) {
                    isRefresh = true;
                }
                dayType = bean.getDayType();
                if (bean.getRestTime() != -1) {
                    downTime = bean.getRestTime();
                }
                if(lkDownTime.getVisibility() == View.VISIBLE){
                    lkDownTime.setVisibility(View.GONE);
                }
                if(isLive){
                    isLive = false;
                }
                liveTabAdapter.setShowBox(position);
                // A missing or empty id keeps the previous liveTimeId.
                if(bean.getId() != null&&!"".equals(bean.getId())) {
                    liveTimeId = bean.getId();
                }
                // No goods request is made here because getLiveIndex fetches goods once the
                // sessions arrive.
                getLiveIndex(position);
            }
        });
    }

    @Override
    public void initData() {
        if (!StringUtil.isEmpty(getIntent().getStringExtra("title"))) {
            showTitleBar(getIntent().getStringExtra("title"));
        } else {
            showTitleBar(getString(R.string.live_activity_page));
        }
        imageList = new ArrayList<>();
        userUtil = new UserUtil(context);
        loginBean = userUtil.getMember();
        getLiveIndex(-1);
    }

    /**
     * 查询直播场次和轮播图，post 为 -1 时自动定位正在直播的场次
     *
     * @param post
     */
    private void getLiveIndex(int post){
        mHttpService.liveIndex(NetParams.getInstance().getParams(context))
                .compose(RxHelper.<LiveUbdexBean>io_mianCall()).subscribe(new RxSubscribe<LiveUbdexBean>(this, true) {
            @Override
            protected void _onResult(LiveUbdexBean bean) {
                if ("OK".equals(bean.getResult())) {
                    if(bean.getBannerList() != null && bean.getBannerList().size() > 0){
                        imageList.clear();
                        for (int i = 0; i < bean.getBannerList().size(); i++) {
                            imageList.add(bean.getBannerList().get(i).getImg());
                        }
                        bannerView.setBannerData(imageList);
                    }
                    if(bean.getList() != null && bean.getList().size() > 0){
                        // Auto mode scans every session. The first entry with ifLiving 1 scrolls
                        // the tab strip to it and locks the choice through isLive; entries with
                        // ifLiving 2 that come before it each overwrite downTime. For example,
                        // statuses [2,1,2] with rest times 5000, 9000 and 3000 set 5000, then 9000
                        // and isLive, and the third entry is ignored. With [2,2] the last rest
                        // time wins, while liveTimeId comes from the first because isShowTime was
                        // cleared there.
                        if(post ==-1) {
                              for(int i = 0;i < bean.getList().size();i ++){
                                    if(bean.getList().get(i).getIfLiving() == 1 ){
                                        moveToPosition1(i);
                                        if(!isLive){
                                            isLive =true;
                                            downTime = bean.getList().get(i).getRestTime();
                                            if(isShowTime){
                                                liveTimeId = bean.getList().get(i).getId();
                                                isShowTime = false;
                                            }
                                            if(downTime >0){
                                                if(lkDownTime.getVisibility() == View.GONE){
                                                    lkDownTime.setVisibility(View.VISIBLE);
                                                }
                                                lkLiveDownTime.setText(CommonUtil.formatTime(downTime));
                                            }
                                        }
                                    }else if(bean.getList().get(i).getIfLiving() == 2){//即将直播
                                        if(!isLive){
                                            downTime = bean.getList().get(i).getRestTime();
                                            if(isShowTime){
                                                liveTimeId = bean.getList().get(i).getId();
                                                isShowTime = false;
                                            }
                                            if(downTime >0){
                                                if(lkDownTime.getVisibility() == View.GONE){
                                                    lkDownTime.setVisibility(View.VISIBLE);
                                                }
                                                lkLiveDownTime.setText(CommonUtil.formatTime(downTime));
                                            }
                                        }
                                    }
                             }
                        }else{
                            // Tab mode reads only the entry at post, which must be a valid index
                            // into the returned list. Unlike auto mode, both live and upcoming
                            // entries set isLive here. Since isShowTime is normally already false,
                            // the liveTimeId chosen by the tab click is kept.
                            if(bean.getList().get(post).getIfLiving() == 1 ){
                                if(!isLive){
                                    isLive =true;
                                    downTime = bean.getList().get(post).getRestTime();
                                    if(isShowTime){
                                        liveTimeId = bean.getList().get(post).getId();
                                        isShowTime = false;
                                    }
                                    if(downTime >0){
                                        if(lkDownTime.getVisibility() == View.GONE){
                                            lkDownTime.setVisibility(View.VISIBLE);
                                        }
                                        lkLiveDownTime.setText(CommonUtil.formatTime(downTime));
                                    }
                                }
                            }else if(bean.getList().get(post).getIfLiving() == 2){//即将直播
                                if(!isLive){
                                    isLive =true;
                                    downTime = bean.getList().get(post).getRestTime();
                                    if(isShowTime){
                                        liveTimeId = bean.getList().get(post).getId();
                                        isShowTime = false;
                                    }
                                    if(downTime >0){
                                        if(lkDownTime.getVisibility() == View.GONE){
                                            lkDownTime.setVisibility(View.VISIBLE);
                                        }
                                        lkLiveDownTime.setText(CommonUtil.formatTime(downTime));
                                    }
                                }
                            }
                        }
                        // The tab strip is refilled only when sessions come back.
                        liveTabAdapter.setList(bean.getList());
                    }
                    // After any OK session response, goods reload from the first page, even when
                    // no sessions were returned.
                    if(page != 1){
                        page = 1;
                    }
                    getLiveGoods(String.valueOf(page), ifYestoday, ifTomorrow,liveTimeId,dayType);
                } else {
                    new ToastView(context, bean.getResult()).show();
                }
            }

            @Override
            protected void _onError(String errorMessage) {
                lkLiveRefresh.onRefreshComplete();
            }
        });
    }

    /**
     * Scrolls the goods list so that position n ends at the top. If n is at or above the first
     * visible item, smoothScrollToPosition stops with it at the top. If n is visible, the list
     * scrolls by that child's top offset; for example, with first 4, last 9 and n 6 it uses child
     * index 2. If n is below the screen, the scroll only brings it into view at the bottom, so
     * move hands the last step to onScrolled.
     */
    private void moveToPosition(int n) {
        mIndex = n;
        /*第一个可见位置*/
        int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
        /*最后一个可见位置*/
        int lastItem = linearLayoutManager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            lkLiveRefresh.getRefreshableView().smoothScrollToPosition(n);
        } else if (n <= lastItem) {
            int top = lkLiveRefresh.getRefreshableView().getChildAt(n - firstItem).getTop();
            lkLiveRefresh.getRefreshableView().smoothScrollBy(0, top);
        } else {
            lkLiveRefresh.getRefreshableView().smoothScrollToPosition(n);
            move = true;
        }
    }

    /**
     * Applies the same three cases to the horizontal session strip, using the child's left edge
     * instead of its top. getLiveIndex calls it to bring the live session into view.
     */
    private void moveToPosition1(int n) {
        mIndex1 = n;
        /*第一个可见位置*/
        int firstItem = linearLayoutManagerTap.findFirstVisibleItemPosition();
        /*最后一个可见位置*/
        int lastItem = linearLayoutManagerTap.findLastVisibleItemPosition();
        if (n <= firstItem) {
            lkTabRecycler.smoothScrollToPosition(n);
        } else if (n <= lastItem) {
            /*横向列表，按左边距滚动*/
            int left = lkTabRecycler.getChildAt(n - firstItem).getLeft();
            lkTabRecycler.smoothScrollBy(left, 0);
        } else {
            lkTabRecycler.smoothScrollToPosition(n);
            move1 = true;
        }
    }

    /**
     * Receives the ticks on the main thread. For what 2 it lowers downTime and updates the text
     * while time remains. Once downTime reaches zero or less, the visibility check makes the
     * expiry step run once: the row is hidden and countDownTimer starts, and later ticks only keep
     * lowering downTime. For example, 3000 shows 2000 and then 1000, and the third tick hides the
     * row and starts the timer.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    downTime -= DOWN_COUNT_TIME;
                    if (downTime > 0) {
                        if (lkLiveDownTime != null) {
                            lkLiveDownTime.setText(CommonUtil.formatTime(downTime));
                        }
                    } else {
                        if (lkDownTime.getVisibility() == View.VISIBLE) {
                            lkDownTime.setVisibility(View.GONE);
                            countDownTimer.start();
                        }
                    }
                    break;
            }
        }
    };


    private Runnable downCount = new Runnable() {
        @Override
        public void run() {
            // Runs on the pool thread once per DOWN_COUNT_TIME and only posts a tick; the handler
            // subtracts DOWN_COUNT_TIME on the main thread. Because the decrement and the
            // period share that one value, downTime is counted in milliseconds: 5000 becomes 0
            // after five ticks. downTime and the views are only touched through the handler, which
            // runs on the main thread.

            handler.sendEmptyMessage(2);
        }
    };

    /**
     * Adds a two-second delay after the countdown ends; onTick does nothing and only onFinish
     * matters.
     */
    CountDownTimer countDownTimer = new CountDownTimer(2000, 1000) {

        @Override
        public void onTick(long arg0) {
        }

        @Override
        public void onFinish() {
            // Resets paging, isLive and replace mode and clears the tab selection, then reloads
            // with -1 so the current session is found again. isShowTime is already false at this
            // point, so this reload can change downTime but leaves liveTimeId as it is.
            if (page != 1) {
                page = 1;
            }
            if (isLive) {
                isLive = false;
            }
            if (!isRefresh) {
                isRefresh = true;
            }
            liveTabAdapter.setAllUnSelect();
            countDownTimer.cancel();
            getLiveIndex(-1);
        }
    };

    /**
     * Attached to the goods list to finish a pending moveToPosition scroll and to toggle the
     * back-to-top button.
     */
    public class RecyclerScrollListener extends RecyclerView.OnScrollListener {


        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // This is the second stage of moveToPosition: once the target has come into view, the
            // list scrolls by its top offset. The flag is cleared first so that the onScrolled
            // calls from this final scroll do not repeat it. The bounds check skips the step when
            // the target is not among the attached children.
            if (move) {
                move = false;
                /*获取第一个可见view的位置*/
                int i = mIndex - linearLayoutManager.findFirstVisibleItemPosition();
                if (0 <= i && i < recyclerView.getChildCount()) {
                    /*获取要置顶的项顶部离RecyclerView顶部的距离*/
                    int top = recyclerView.getChildAt(i).getTop();
                    /*最后的移动*/
                    recyclerView.smoothScrollBy(0, top);
                }
            }
            int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
            int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
            // The button shows only when the first visible position is 10 or more, and both other
            // branches hide it. For example, first 12 shows it, while first 3 with last 11 hides
            // it.
            if(10 <= firstPosition){
                if(lkLiveAction.getVisibility() == View.GONE){
                    lkLiveAction.setVisibility(View.VISIBLE);
                }
            }else if(10 <= lastPosition){
                if(lkLiveAction.getVisibility() == View.VISIBLE){
                    lkLiveAction.setVisibility(View.GONE);
                }
            }else{
                if(lkLiveAction.getVisibility() == View.VISIBLE){
                    lkLiveAction.setVisibility(View.GONE);
                }
            }
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (scheduledThreadPool != null) {
            scheduledThreadPool.shutdown();
        }
        if(countDownTimer != null){
            countDownTimer.cancel();
        }
    }
    @Override
    public boolean slideRightBack() {
        return true;
    }
}
