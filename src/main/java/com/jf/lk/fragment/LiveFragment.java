/*
 * Shows a live-selling page made of three parts: a banner, a horizontal strip of live sessions and
 * a pull-to-refresh list of goods whose header holds a countdown. initData calls getLiveIndex,
 * which fills the banner and tabs and picks the session whose id and remaining time drive the
 * page. On an OK reply it then calls getLiveGoods for page 1. A one-second scheduled task posts to
 * handler, which lowers downTime; when the time runs out, handler starts a two-second timer that
 * resets paging and reloads the index. Tab clicks, pulls and that timer share page, isRefresh,
 * isLive, isShowTime, liveTimeId and downTime, so each one resets the fields the next request
 * reads.
 */
package com.jf.lk.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.jf.lk.R;
import com.jf.lk.activity.DetailsPageActivity;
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
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.activity.JumpActivityUtil;
import com.sdk.jf.core.mvp.v.fragment.BaseFragment;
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

/**
 * Expects its host activity to be a BaseActivity, because the banner, the goods adapter and the
 * detail launch all cast context to that type.
 */
public class LiveFragment extends BaseFragment {

    private PullToRefreshRecyclerView lkLiveRefresh;
    private View view;
    /**
     * One-based page number of the goods list; pull-up raises it before the request and a failed
     * load-more lowers it again.
     */
    private int page = 1;
    /**
     * True when the next goods reply should replace the list and false when it should be appended;
     * pull-down, tab clicks and the reload timer set it to true, and pull-up sets it to false.
     */
    private boolean isRefresh = true;
    private Context context;
    private LinearLayoutManager linearLayoutManager;
    private LinearLayoutManager linearLayoutManagerTap;
    private UserUtil userUtil;
    private HttpService mHttpService;
    private LoginBean loginBean;
    private LiveAdapter liveAdapter;
    private BannerView bannerView;
    private LinearLayout live_banner_group;
    private View firstView;
    private TextView lkLiveDownTime;
    private CircleImageView lkLiveAction;
    /**
     * Target adapter position of a pending list scroll; onScrolled reads it only while move is
     * true.
     */
    private int mIndex = 0;
    /**
     * Set when moveToPosition had to smooth-scroll to an item below the screen, so that onScrolled
     * can finish aligning it to the top once and then clear the flag.
     */
    private boolean move = false;
    private int mIndex1 = 0;
    private boolean move1 = false;
    /**
     * Single worker thread that drives the one-second countdown tick; onDestroy shuts it down.
     */
    private ScheduledExecutorService scheduledThreadPool = Executors.newScheduledThreadPool(1);
    /**
     * Tick period in milliseconds and also the amount taken off downTime on each tick, so the two
     * stay in step.
     */
    private long DOWN_COUNT_TIME = 1000;
    /**
     * Remaining countdown time in milliseconds, taken from a session's rest time and lowered by
     * the handler; after expiry it keeps falling below zero until a new value is loaded.
     */
    private long downTime;
    /**
     * Neither this field nor ifTomorrow is reassigned in this class, so every goods request sends
     * their initial values.
     */
    private String ifYestoday = "";
    private String ifTomorrow = "";
    /**
     * Id of the chosen live session, sent as the nowTime argument of the goods request; it is set
     * from the index reply only while isShowTime is true, or from a clicked tab that has a
     * non-empty id.
     */
    private String liveTimeId = "";
    /**
     * Day type sent with goods requests; it starts as "2" and is replaced by the clicked tab's
     * value.
     */
    private String dayType = "2";
    private LiveTabAdapter liveTabAdapter;
    private RecyclerView lkTabRecycler;
    /**
     * Marks that a live session's rest time has already been taken, so later entries in the same
     * index reply cannot overwrite downTime; tab clicks and the reload timer clear it.
     */
    private boolean isLive = false;
    private LinearLayout lkDownTime;
    /**
     * While true, the next index reply may set liveTimeId; it starts true and only the reload
     * timer sets it back to true.
     */
    private boolean isShowTime = true;



    /**
     * Runs on the scheduler thread, so it only hands each tick to the handler, which updates the
     * counter on the main thread. downTime is in milliseconds: a rest time of 5000 reaches 0 after
     * five ticks.
     */
    private Runnable downCount = new Runnable() {
        @Override
        public void run() {
            handler.sendEmptyMessage(2);
        }
    };

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // context is kept for the fragment's lifetime and used by requests, toasts and the item
        // click handler.
        context = getActivity();
        view = View.inflate(context, R.layout.fragment_live, null);
        live_banner_group = (LinearLayout) view.findViewById(R.id.live_banner_group);

        // The banner builds its own view, which is added into the placeholder group from the
        // layout.
        bannerView = new BannerView((BaseActivity) context);
        live_banner_group.addView(bannerView.getView());

        lkTabRecycler = (RecyclerView) view.findViewById(R.id.lk_tab_recycler);
        // The session tabs scroll sideways; moveToPosition1 queries this manager for the visible
        // range.
        linearLayoutManagerTap = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        lkTabRecycler.setLayoutManager(linearLayoutManagerTap);
        liveTabAdapter = new LiveTabAdapter(context);
        lkTabRecycler.setAdapter(liveTabAdapter);

        liveAdapter = new LiveAdapter((BaseActivity) context);
        // The countdown views live in this inflated header, which is handed to the goods adapter,
        // so lkDownTime and lkLiveDownTime are found here and not in the fragment layout.
        firstView = LayoutInflater.from(context).inflate(R.layout.lk_item_first, null, false);
        lkLiveDownTime = (TextView) firstView.findViewById(R.id.lk_live_downtime);
        lkDownTime = (LinearLayout) firstView.findViewById(R.id.lk_downtime);
        liveAdapter.setHeaderView(firstView);
        lkLiveRefresh = (PullToRefreshRecyclerView) view.findViewById(R.id.lk_live_refresh);
        // RecyclerScrollListener and moveToPosition query this same manager for visible positions,
        // so it must stay the list's layout manager.
        linearLayoutManager = new FastLinearScrollManager(context);
        lkLiveRefresh.getRefreshableView().setLayoutManager(linearLayoutManager);

        // The listener finishes pending scrolls and also toggles the back-to-top button.
        lkLiveRefresh.getRefreshableView().addOnScrollListener(new RecyclerScrollListener());
        lkLiveRefresh.getRefreshableView().setAdapter(liveAdapter);
        // Used for the index request; getLiveGoods builds its own service bound to
        // MyUrl.GOODS_URL.
        mHttpService = NetHttpApi.getInstance().getService(HttpService.class);
        // Ticks start at once with no delay, before any reply has set downTime, and repeat every
        // DOWN_COUNT_TIME milliseconds until onDestroy.
        scheduledThreadPool.scheduleAtFixedRate(downCount, 0, DOWN_COUNT_TIME, TimeUnit.MILLISECONDS);
        // Back-to-top button, which RecyclerScrollListener shows and hides.
        lkLiveAction = (CircleImageView) view.findViewById(R.id.lk_live_action);
        return view;
    }


    /**
     * 直播专场商品接口
     *
     * @param page
     * @param ifYestoday
     * @param ifTomorrow
     */
    private void getLiveGoods(final String page, String ifYestoday, String ifTomorrow, String nowTime, String dayType) {
        // Builds the request from the page string and the filters, then reports through _onResult
        // or _onError; both paths end the pull-to-refresh spinner.
        NetHttpApi.getInstance().getService(MyUrl.GOODS_URL, HttpService.class)
                .liveGoods(NetParams.getInstance().liveGoods(context, page, ifYestoday, ifTomorrow, nowTime, dayType))
                .compose(RxHelper.<HomePageBean>io_mianCall())
                .subscribe(new RxSubscribe<HomePageBean>(context, false) {
                    @Override
                    protected void _onResult(HomePageBean bean) {

                        if ("OK".equals(bean.getResult())) {
                            // The countdown header is only adjusted when the first goods item's
                            // ifGet is "1" or "2". It is shown while downTime is positive and
                            // hidden once it is zero or less; for any other first item its
                            // visibility is left as it was.
                            if (bean.getList() != null && bean.getList().size() > 0 && ("1".equals(bean.getList().get(0).getIfGet()) || "2".equals(bean.getList().get(0).getIfGet()))) {
                                if (downTime > 0) {
                                    if (lkDownTime.getVisibility() == View.GONE) {
                                        lkDownTime.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    if (lkDownTime.getVisibility() == View.VISIBLE) {
                                        lkDownTime.setVisibility(View.GONE);
                                    }
                                }
                            }
                            if (bean.getList() != null) {
                                // A refresh replaces the adapter's list, while a load-more
                                // appends, and an empty page past the first shows the
                                // no-more-goods toast. An empty page is not rolled back, so the
                                // next pull-up asks for the page after it.
                                if (isRefresh) {
                                    liveAdapter.setList(bean.getList());
                                } else {
                                    liveAdapter.addList(bean.getList());
                                    if (bean.getList().size() <= 0) {
                                        if (!"1".equals(page)) {
                                            new ToastView(context, "没有更多商品").show();
                                        }
                                    }
                                }
                            }
                        } else {
                            // A reply other than "OK" shows its result text as the toast message.
                            new ToastView(context, bean.getResult()).show();
                        }
                        lkLiveRefresh.onRefreshComplete();
                    }

                    @Override
                    protected void _onError(String message) {
                        // A failed load-more undoes the increment from onPullUpToRefresh, so the
                        // next pull-up asks for the same page again: if page 3 fails, page goes
                        // back to 2 and the retry requests 3. A failed refresh leaves page at 1.
                        if (!isRefresh && LiveFragment.this.page > 1) {
                            LiveFragment.this.page--;
                        }
                        lkLiveRefresh.onRefreshComplete();
                    }
                });
    }


    @Override
    public void initListnner() {

        // Only position values 0 and 1 are handled; any other value does nothing.
        liveAdapter.setOnLiveAdapterItemListenner(new LiveAdapter.OnLiveAdapterItemListenner() {
            @Override
            public void onItemClick(int position, GoodsBean bean) {
                switch (position) {
                    // Opens DetailsPageActivity with the goods fields copied into extras, but only
                    // when the item's ifGet is non-null.
                    case 0: {
                        if (bean.getIfGet() != null) {
                            Intent intent = new Intent(context, DetailsPageActivity.class);
                            intent.putExtra("catId", bean.getCatId());
                            intent.putExtra("pic", bean.getGoodsPic());
                            intent.putExtra("smallpic", bean.getSmallPic());
                            intent.putExtra("name", bean.getGoodsName());
                            intent.putExtra("endprice", bean.getEndPrice());
                            intent.putExtra("price", bean.getPrice());
                            intent.putExtra("couponmoney", bean.getCouponMoney());
                            intent.putExtra("goodId", bean.getGoodsId());
                            intent.putExtra("activityId", bean.getActivityId());
                            intent.putExtra("commission", bean.getCommission());
                            intent.putExtra("platform", bean.getPlatform());
                            intent.putExtra("sales", bean.getSales());
                            ((BaseActivity) context).startActivity(intent);
                        }
                    }
                    break;
                    case 1: {
                        // This relies on initData having already created userUtil. Logged-out
                        // users go to the login screen. Logged-in users open the coupon page,
                        // which gets "0" as its last argument when couponMoney is non-empty and
                        // not "0", and "1" otherwise: a coupon of "5" passes "0", and an empty one
                        // passes "1".
                        if (!userUtil.isLogin()) {
                            JumpActivityUtil.gotoLoginActivity(context);
                        } else {
                            if (!StringUtil.isEmpty(bean.getCouponMoney()) && !bean.getCouponMoney().equals("0")) {
                                AlibcTradeUtil alibcTradeUtil = new AlibcTradeUtil();
                                alibcTradeUtil.openTaobaoCoupons(getActivity(), bean.getGoodsId(), bean.getCatId(), bean.getActivityId(), bean.getItemUrl(), bean.getGoodsName(), bean.getPrice(), "0");
                            } else {
                                AlibcTradeUtil alibcTradeUtil = new AlibcTradeUtil();
                                alibcTradeUtil.openTaobaoCoupons(getActivity(), bean.getGoodsId(), bean.getCatId(), bean.getActivityId(), bean.getItemUrl(), bean.getGoodsName(), bean.getPrice(), "1");
                            }
                        }
                    }
                    break;
                }
            }
        });
        lkLiveAction.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Scrolls the goods list back to its first position.
                moveToPosition(0);
            }
        });
        // Lets the user keep scrolling the list while a refresh is running.
        lkLiveRefresh.setScrollingWhileRefreshingEnabled(true);
        lkLiveRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Switches to replace mode and restarts at page 1, then reloads goods with the
                // current session id and day type; a pull-down does not reload the index.
                if (!isRefresh) {
                    isRefresh = true;
                }

                if (page != 1) {
                    page = 1;
                }

                getLiveGoods(String.valueOf(page), ifYestoday, ifTomorrow, liveTimeId, dayType);
                // The label shows the abbreviated date and time of this pull.
                String label = DateUtils.formatDateTime(context.getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // 显示最后更新的时间
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // The page is raised before the request and isRefresh is cleared, so the reply is
                // appended; _onError lowers page again on failure.
                page++;
                if (isRefresh) {
                    isRefresh = false;
                }
                getLiveGoods(String.valueOf(page), ifYestoday, ifTomorrow, liveTimeId, dayType);
            }
        });

        liveTabAdapter.setListener(new LiveTabAdapter.onClickLiveListener() {
            @Override
            public void setOnClickLiveListener(LiveUbdexBean.ListBean bean, int position) {
                // A tab click restarts paging in replace mode and takes the tab's dayType; a rest
                // time of -1 keeps the current downTime instead of replacing it.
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
                // The countdown is hidden and isLive cleared so that the index reply below can
                // take a fresh rest time and show it again.
                if (lkDownTime.getVisibility() == View.VISIBLE) {
                    lkDownTime.setVisibility(View.GONE);
                }
                if (isLive) {
                    isLive = false;
                }
                // Marks the clicked tab as selected; its id replaces liveTimeId only when
                // non-empty. Once an earlier index reply has consumed isShowTime, the coming reply
                // keeps this id.
                liveTabAdapter.setShowBox(position);
                if (bean.getId() != null && !"".equals(bean.getId())) {
                    liveTimeId = bean.getId();
                }
                // Reloads the index with this tab's position, and that reply then loads page 1 of
                // the goods.
                getLiveIndex(position);
            }
        });
    }

    /**
     * Receives the ticks posted by downCount and updates the countdown views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    // Each tick takes DOWN_COUNT_TIME off: from 3000 the ticks show 2000 and then
                    // 1000, and the next tick reaches 0 and ends the countdown.
                    downTime -= DOWN_COUNT_TIME;
                    if (downTime > 0) {
                        if (lkLiveDownTime != null) {
                            lkLiveDownTime.setText(CommonUtil.formatTime(downTime));
                        }
                    } else {
                        // Hiding the header here means only the first expired tick starts
                        // countDownTimer; later ticks find it already gone and do nothing while
                        // downTime keeps falling. If the header was not visible when the time ran
                        // out, no reload is started.
                        if (lkDownTime.getVisibility() == View.VISIBLE) {
                            lkDownTime.setVisibility(View.GONE);
                            countDownTimer.start();
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void initData() {
        // The title comes from the "title" argument and stays empty when no arguments were given.
        Bundle bundle = getArguments();
        String tag = "";
        if (bundle != null) {
            tag = bundle.getString("title");
        }
        showTitleBar(tag);
        // userUtil and loginBean must exist before any item click, since the click handler checks
        // login through userUtil.
        userUtil = new UserUtil(context);
        loginBean = userUtil.getMember();
        // imageList has to exist before getLiveIndex runs, because its reply callback clears and
        // refills it.
        imageList = new ArrayList<String>();
        // -1 tells getLiveIndex to pick the session itself instead of using a clicked tab.
        getLiveIndex(-1);
    }

    /**
     * Banner image addresses from the last index reply, reused on each reload.
     */
    private ArrayList<String> imageList;

    /**
     * 直播主页接口
     */
    private void getLiveIndex(final int post) {
        // Sends only the common params. The reply fills the banner and tabs and sets downTime and
        // liveTimeId; on "OK" it then resets page to 1 and calls getLiveGoods.
        mHttpService.liveIndex(NetParams.getInstance().getParams(context)).compose(RxHelper.<LiveUbdexBean>io_mianCall()).subscribe(new RxSubscribe<LiveUbdexBean>(context, false) {
            @Override
            protected void _onResult(LiveUbdexBean bean) {
                if ("OK".equals(bean.getResult())) {
                    // The banner is replaced only when the reply has images; an empty or missing
                    // list leaves the previous banner.
                    if (bean.getBannerList() != null && bean.getBannerList().size() > 0) {
                        imageList.clear();
                        for (int i = 0; i < bean.getBannerList().size(); i++) {
                            imageList.add(bean.getBannerList().get(i).getImg());
                        }
                        bannerView.setBannerData(imageList);
                    }

                    if (bean.getList() != null && bean.getList().size() > 0) {

                        // With post -1 every session is scanned. Each entry with ifLiving 1
                        // scrolls the tab strip to itself, and the first such entry sets isLive
                        // and takes its rest time; entries with ifLiving 2 set downTime only while
                        // isLive is false. For states [2, 2, 1], downTime ends with the third
                        // entry's rest time, and for [2, 2] with the second's. liveTimeId, when
                        // isShowTime allows, comes from the first entry in either state.
                        if (post == -1) {
                            for (int i = 0; i < bean.getList().size(); i++) {
                                if (bean.getList().get(i).getIfLiving() == 1) {
                                    moveToPosition1(i);
                                    if (!isLive) {
                                        isLive = true;
                                        downTime = bean.getList().get(i).getRestTime();
                                        // isShowTime is cleared here and set again when the
                                        // countdown expires, so liveTimeId is taken from the index
                                        // response on the first load and on each reload after
                                        // expiry. Other reloads keep the id unless a tab click
                                        // replaces it.
                                        if (isShowTime) {
                                            liveTimeId = bean.getList().get(i).getId();
                                            isShowTime = false;
                                        }
                                        // The countdown is shown and filled in at once only for a
                                        // positive rest time; otherwise its visibility is left as
                                        // it was.
                                        if (downTime > 0) {
                                            if (lkDownTime.getVisibility() == View.GONE) {
                                                lkDownTime.setVisibility(View.VISIBLE);
                                            }
                                            lkLiveDownTime.setText(CommonUtil.formatTime(downTime));
                                        }
                                    }
                                } else if (bean.getList().get(i).getIfLiving() == 2) {
                                    if (!isLive) {
                                        downTime = bean.getList().get(i).getRestTime();
                                        if (isShowTime) {
                                            liveTimeId = bean.getList().get(i).getId();
                                            isShowTime = false;
                                        }
                                        if (downTime > 0) {
                                            if (lkDownTime.getVisibility() == View.GONE) {
                                                lkDownTime.setVisibility(View.VISIBLE);
                                            }
                                            lkLiveDownTime.setText(CommonUtil.formatTime(downTime));
                                        }
                                    }
                                }
                            }
                        } else {
                            // With a clicked tab, post indexes the reply list directly, so it
                            // relies on the tabs being in the reply's order; states 1 and 2 are
                            // handled alike here, and both set isLive.
                            if (bean.getList().get(post).getIfLiving() == 1) {
                                if (!isLive) {
                                    isLive = true;
                                    downTime = bean.getList().get(post).getRestTime();
                                    if (isShowTime) {
                                        liveTimeId = bean.getList().get(post).getId();
                                        isShowTime = false;
                                    }
                                    if (downTime > 0) {
                                        if (lkDownTime.getVisibility() == View.GONE) {
                                            lkDownTime.setVisibility(View.VISIBLE);
                                        }
                                        lkLiveDownTime.setText(CommonUtil.formatTime(downTime));
                                    }
                                }
                            } else if (bean.getList().get(post).getIfLiving() == 2) {
                                if (!isLive) {
                                    isLive = true;
                                    downTime = bean.getList().get(post).getRestTime();
                                    if (isShowTime) {
                                        liveTimeId = bean.getList().get(post).getId();
                                        isShowTime = false;
                                    }
                                    if (downTime > 0) {
                                        if (lkDownTime.getVisibility() == View.GONE) {
                                            lkDownTime.setVisibility(View.VISIBLE);
                                        }
                                        lkLiveDownTime.setText(CommonUtil.formatTime(downTime));
                                    }
                                }
                            }
                        }

                        // The tab strip always shows the full session list from the latest reply.
                        liveTabAdapter.setList(bean.getList());
                    }
                    // A goods request on page 1 follows every OK index reply, so it always sees
                    // the liveTimeId just chosen above.
                    if (page != 1) {
                        page = 1;
                    }
                    getLiveGoods(String.valueOf(page), ifYestoday, ifTomorrow, liveTimeId, dayType);
                } else {
                    new ToastView(context, bean.getResult()).show();
                }
            }

            @Override
            protected void _onError(String message) {
                // A failed index request only stops the spinner; no goods request is made.
                lkLiveRefresh.onRefreshComplete();
            }
        });
    }

    /**
     * Finishes scrolls left pending by moveToPosition, and shows the back-to-top button only when
     * the first visible position is 10 or more.
     */
    public class RecyclerScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (move) {
                move = false;
                // n is the target's index among the attached children: with mIndex 25 and first
                // visible 22 it is child 3, whose top offset is scrolled away so the item sits at
                // the top.
                int n = mIndex - linearLayoutManager.findFirstVisibleItemPosition();
                if (0 <= n && n < recyclerView.getChildCount()) {
                    int top = recyclerView.getChildAt(n).getTop();
                    recyclerView.scrollBy(0, top);
                }
            }
            int one = linearLayoutManager.findFirstVisibleItemPosition();
            int two = linearLayoutManager.findLastVisibleItemPosition();

            // Both other branches hide the button, so with first visible 4 and last visible 12 it
            // stays hidden until the first visible position reaches 10.
            if (one >= 10) {
                if (lkLiveAction.getVisibility() == View.GONE) {
                    lkLiveAction.setVisibility(View.VISIBLE);
                }
            } else if (two >= 10) {
                if (lkLiveAction.getVisibility() == View.VISIBLE) {
                    lkLiveAction.setVisibility(View.GONE);
                }
            } else {
                if (lkLiveAction.getVisibility() == View.VISIBLE) {
                    lkLiveAction.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Scrolls the goods list so that item n ends at the top. An item at or above the first visible
     * one is reached by a smooth scroll, and a visible one by scrolling its top offset away. An
     * item below the screen is reached by a smooth scroll that stops with it at the bottom, so
     * move is set and onScrolled does the final alignment.
     */
    private void moveToPosition(int n) {
        mIndex = n;
        int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = linearLayoutManager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            lkLiveRefresh.getRefreshableView().smoothScrollToPosition(n);
        } else if (n <= lastItem) {
            int top = lkLiveRefresh.getRefreshableView().getChildAt(n - firstItem).getTop();
            lkLiveRefresh.getRefreshableView().scrollBy(0, top);
        } else {
            lkLiveRefresh.getRefreshableView().smoothScrollToPosition(n);
            move = true;
        }
    }

    /**
     * Brings tab n into view on the horizontal strip; tabs outside the visible range are reached
     * with an instant jump instead of a smooth scroll.
     */
    private void moveToPosition1(int n) {
        mIndex1 = n;
        int firstItem = linearLayoutManagerTap.findFirstVisibleItemPosition();
        int lastItem = linearLayoutManagerTap.findLastVisibleItemPosition();
        if (n <= firstItem) {
            lkTabRecycler.scrollToPosition(n);
        } else if (n <= lastItem) {
            int top = lkTabRecycler.getChildAt(n - firstItem).getTop();
            lkTabRecycler.scrollBy(0, top);
        } else {
            lkTabRecycler.scrollToPosition(n);
            move1 = true;
        }
    }

    /**
     * Runs once for about two seconds after the countdown expires; its ticks do nothing and only
     * onFinish matters.
     */
    CountDownTimer countDownTimer = new CountDownTimer(2000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // Resets paging, replace mode and isLive, and sets isShowTime so the index reply can
            // choose liveTimeId again; the tab selection is then cleared and the index reloaded
            // with -1 so the session is picked automatically.
            if (page != 1) {
                page = 1;
            }
            if (isLive) {
                isLive = false;
            }
            if (!isRefresh) {
                isRefresh = true;
            }
            isShowTime = true;
            liveTabAdapter.setAllUnSelect();
            countDownTimer.cancel();
            getLiveIndex(-1);
        }
    };


    @Override
    public void onDestroy() {
        // Shutting down the scheduler stops further ticks, and cancelling the timer stops a
        // pending reload from firing after the fragment is gone.
        super.onDestroy();
        if (scheduledThreadPool != null) {
            scheduledThreadPool.shutdown();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

}
