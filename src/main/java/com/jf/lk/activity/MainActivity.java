package com.jf.lk.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jf.lk.R;
import com.jf.lk.fragment.DiscountSearchFragment;
import com.jf.lk.fragment.FreeBillPlaceFragment;
import com.jf.lk.fragment.FriendsCircleFragment;
import com.jf.lk.fragment.GoodsListFragment;
import com.jf.lk.fragment.HomeFragment;
import com.jf.lk.fragment.JDSortGoodsListFragment;
import com.jf.lk.fragment.JdongChoiceFragment;
import com.jf.lk.fragment.LiveFragment;
import com.jf.lk.fragment.MineDynamicFragment;
import com.jf.lk.fragment.MineFragment;
import com.jf.lk.fragment.NetwordBuyOrderFragment;
import com.jf.lk.fragment.NewcomersUpRoadFragment;
import com.jf.lk.fragment.OfficialReFragment;
import com.jf.lk.fragment.PddSortGoodsListFragment;
import com.jf.lk.fragment.SortFragment;
import com.jf.lk.fragment.SuperWalletFragment;
import com.jf.lk.fragment.TaobaolineFragment;
import com.jf.lk.fragment.VideoTutorialsFragment;
import com.jf.lk.fragment.WPHSortGoodsListFragment;
import com.jf.lk.receiver.JPushRecevicer;
import com.sdk.jf.core.bean.AdData;
import com.sdk.jf.core.bean.CountNoReadMsgBean;
import com.sdk.jf.core.bean.DomainUrlRsp;
import com.sdk.jf.core.bean.LoginBean;
import com.sdk.jf.core.bean.MainTabBean;
import com.sdk.jf.core.bean.SerializableMap;
import com.sdk.jf.core.bean.ShareStatusBean;
import com.sdk.jf.core.bean.VcheckBean;
import com.sdk.jf.core.memory.LocalCacheUtil;
import com.sdk.jf.core.modular.dialog.AdsDialog;
import com.sdk.jf.core.modular.dialog.UploadDialog;
import com.sdk.jf.core.modular.fragment.WebFragment;
import com.sdk.jf.core.modular.view.maintab.MainTabDiyView;
import com.sdk.jf.core.modular.view.maintab.MainTabItemView;
import com.sdk.jf.core.modular.view.video.JZVideoPlayer;
import com.sdk.jf.core.mvp.m.oldrequest.net.helper.RxHelper;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.HttpService;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetHttpApi;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetParams;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.RxSubscribe;
import com.sdk.jf.core.mvp.m.threadmanage.DefaultThreadPool;
import com.sdk.jf.core.mvp.manage.AdDataManage;
import com.sdk.jf.core.mvp.manage.MainManage;
import com.sdk.jf.core.mvp.manage.PersonalInfoModuleManage;
import com.sdk.jf.core.mvp.manage.VcheckDataManage;
import com.sdk.jf.core.mvp.v.activity.ActivityUtil;
import com.sdk.jf.core.mvp.v.activity.AppManager;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.fragment.BaseFragment;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.APKPermission;
import com.sdk.jf.core.tool.JsonUtil;
import com.sdk.jf.core.tool.LK_Utils;
import com.sdk.jf.core.tool.UserUtil;
import com.sdk.jf.core.tool.domain.DomainUrlUtil;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.im.OpenIM;
import com.sdk.jf.core.tool.sharedPrefernces.SharedPreferencesUtil;
import com.sdk.jf.core.tool.time.TimeUtils;
import com.umeng.analytics.MobclickAgent;

import cn.jpush.android.api.JPushInterface;
import io.rong.imlib.RongIMClient;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseActivity implements MainTabDiyView.OnItemClick {

    private final int IM_MSGCOUNT_KEY = 1; // 聊天消息未读数

    private final int TAB_TAO_QIANG_GOU = 10;

    private final int TAB_SHOR_VIDEO = 12;
    private final int TAB_BRAND_GROUP = 13;
    private final int TAB_JU_HUA_SUAN = 14;

    private final int TAB_OFFICIAL_RECOMMED = 16;
    private final int TAB_SUPER_TICKET = 17;
    private final int TAB_JIU_KUAI_JIU = 18;
    private final int TAB_CLASSIFY = 19;

    private final int TAB_BABY_SEARCH = 21;
    private final int TAB_HEADLINE = 22;
    private final int TAB_NETBUYORDER = 23;
    private final int TAB_SUPERWALLET = 24;
    private final int TAB_NOVICE = 25;

    private final int TAB_TODAYRECOMMED = 26;
    private final int TAB_TODAYWILLPUSH = 27;
    private final int TAB_WELFARE_MALL = 28;
    private final int TAB_VIDEO_TUTORIALS = 29;
    private final int TAB_WEBVIEW = 30;

    private final int TAB_FRIEND_CIRCLE = 32;     // 朋友圈发单

    private final int TAB_PDD_PAGE = 33;     // 拼多多

    private final int TAB_JD_PAGE = 34;     // 京东

    private final int TAB_WPH_PAGE = 35;     // 唯品会

    private final String TAB_HOME = "tab_home";

    private final String TAB_WEB = "tab_web";


    private Context context;

    private MainTabDiyView mainTabDiyView;

    private HomeFragment homeFragment;
    private MineFragment mineFragment;

    private LoginBean mLoginBean;
    private MineDynamicFragment mineDynamicFragment;
    private GoodsListFragment mTodayWillPushFragment;
    private FreeBillPlaceFragment mFreeBillPlaceFragment;        // 福利商城
    private VideoTutorialsFragment mVideoTutorialsFragment;    //达人技巧

    private DiscountSearchFragment lookDiscountFragment;
    private GoodsListFragment mJuHuaSuan;

    private SortFragment sortFragment;
    private GoodsListFragment mDiscountFragment;

    private JdongChoiceFragment jdongChoiceFragment;
    private GoodsListFragment mBrandGroupFragment;
    private GoodsListFragment mJiuKuaiJiuFragment;
    private LiveFragment liveFragment;
    private TaobaolineFragment taobaolineFragment;
    private NewcomersUpRoadFragment mNewcomersUpRoadFragment;

    private NetwordBuyOrderFragment mNetwordBuyOrderFragment;
    private SuperWalletFragment superWalletFragment;
    private WebFragment webFragment;
    private GoodsListFragment mTodayRecommedFragment;
    private OfficialReFragment officialRecommed;
    private GoodsListFragment videoGoodsFragment;
    private FriendsCircleFragment friendsCircleFragment;

    private PddSortGoodsListFragment pddSortGoodsListFragment;

    private WPHSortGoodsListFragment wphSortGoodsListFragment;
    private JDSortGoodsListFragment jdSortGoodsListFragment;

    private ArrayList<BaseFragment> tabFragment;
    private LocalCacheUtil localCacheUtil;
    private UploadDialog uploadDialog;
    private SharedPreferencesUtil mSharedPreferencesUtil;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case IM_MSGCOUNT_KEY:  // 更新未读数

                    showMineRedCount();

                    if (mineDynamicFragment != null) {
                        mineDynamicFragment.getTeamRongImRedCount();
                    }

                    Context context_ = TeamActivity.getContext();
                    if (context_ != null) {
                        ((TeamActivity) context_).getRongImRedCount();
                    }

                    break;
            }
        }
    };

    private SharedPreferencesUtil imSpUtil;

    private boolean isLogin() {
        return !(mLoginBean == null || mLoginBean.getUser() == null);
    }

    @SuppressLint("InflateParams")
    @Override
    public View initView() {
        notSetStatusBarColor();

        context = this;
        mSharedPreferencesUtil = new SharedPreferencesUtil(context, "main_tab.spf");
        imSpUtil = new SharedPreferencesUtil(context, "rongPush.spf");

        http_getDynamicDomainUrl();
        hrefBc();
        isStart = 1;

        mainTabDiyView = new MainTabDiyView((BaseActivity) context);
        mainTabDiyView.setOnItemClickListener(this);
        View view = mainTabDiyView.getView();

        mLoginBean = new UserUtil(context).getMember();
        if (isLogin()) {
            initRongImConnect();
            RongIMClient.setOnReceiveMessageListener(onReceiveMessageListener);
        }


        return view;
    }

    /**
     * 获取分享参数
     */

    private void getShareState() {

        NetHttpApi.getInstance()
                .getService(HttpService.class)
                .getShareStatusBean(NetParams.getInstance().getPartnerId(context))
                .compose(RxHelper.io_mianCall())
                .subscribe(new RxSubscribe<ShareStatusBean>(context, false) {

                    @Override
                    protected void _onResult(ShareStatusBean loginWechatRsp) {

                        if (loginWechatRsp.getResult().equals("OK")) {
                            List<ShareStatusBean.ListBean> list = loginWechatRsp.getList();
                            if (list != null && list.size() > 0) {
                                new UserUtil(MainActivity.this).saveShareStateBean(new Gson().toJson(loginWechatRsp));
                                for (int i = 0; i < list.size(); i++) {
                                    if (list.get(i).getType() == 2) {  // 获取精选分享参数
                                        if (list.get(i).getStatus() == 0) {
                                            refreshGoodsFragmentTitle(0);
                                        } else {
                                            refreshGoodsFragmentTitle(1);
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }


    // 监听消息
    private RongIMClient.OnReceiveMessageListener onReceiveMessageListener = new RongIMClient.OnReceiveMessageListener() {

        @Override
        public boolean onReceived(io.rong.imlib.model.Message message, int i) {

            handler.sendEmptyMessage(IM_MSGCOUNT_KEY);

            return false;
        }

    };

    @Override
    public void onResume() {
        super.onResume();

        if (imSpUtil.getBoolean("openIm")) {
            mainTabDiyView.showMineFragment();
        }

        ejectAdDialog();

        if (isLogin()) {
            http_getRedMessageCount();
            showMineRedCount();
        }
    }

    @Override
    public void initListenner() {
    }

    @Override
    public void initData() {
        tabFragment = new ArrayList<>();
        hideTitleBar();
        checkVersionUpdate();
        initBottomNavFragment();
        localCacheUtil = new LocalCacheUtil(context);

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                new APKPermission().verifyStoragePermissions(MainActivity.this);

                if (new UserUtil(MainActivity.this).isLogin()) {

                    if (new UserUtil(MainActivity.this).isLogin()) {
                        getActivityPageNet();
                    }
                }

            }
        }, 100);

        getShareState();
        openPush();
    }


    private void getActivityPageNet() {

        AdDataManage.getAdDataManage().obtainAdDatasNet(MainActivity.this, new AdDataManage.OnAdDataListenner() {

            @Override
            public void adNetSussess(ArrayList<AdData.ActivityListBean> topActivityList, ArrayList<AdData.ActivityListBean> middleActivityList, ArrayList<AdData.ActivityListBean> bottomActivityList) {

                ejectAdDialog();

                if (homeFragment != null)
                    homeFragment.setGifAd();

            }

            @Override
            public void adDataNetFail(String message) {

            }

        });

    }

    @Override
    public boolean isCheckCommand() {
        return true;
    }

    private boolean hasEjectAds;

    private void ejectAdDialog() {
        AdData.ActivityListBean ad = AdDataManage.getAdDataManage().selectEjectAds(MainActivity.this);

        if (ad == null) return;

        if (hasEjectAds) return;

        hasEjectAds = true;

        ad.ifUse = true;

        DefaultThreadPool.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                AdDataManage.getAdDataManage().saveLocalEjectAds((BaseActivity) context);
            }

        });

        AdsDialog d = new AdsDialog(context);
        d.setAdData(ad);
        d.show();

    }

    private void initBottomNavFragment() {
        MainTabBean mainTab = JsonUtil.jsonToObject(mSharedPreferencesUtil.getString("main_tab_cache", ""), MainTabBean.class);

        if (mainTab != null) {
            setFragment(mainTab);
        } else {
            MainTabBean mainTabLocal = new MainTabBean();
            setFragment(mainTabLocal);
        }

        TimeUtils.getDate();
        mSharedPreferencesUtil.getString("tab_req_time", "");

        getNet_mainTabList();
    }

    private void setFragment(MainTabBean tabBean) {

        if (new UserUtil(context).checkUserRole()) {
            updateSetFragment(tabBean.list1);
        } else {
            updateSetFragment(tabBean.list0);
        }
    }

    private void updateSetFragment(List<MainTabBean.ListBean> tabBeanList) {

        if (tabBeanList == null) {
            return;
        }

        mainTabDiyView.clear();

        Resources resources = context.getResources();

        MainTabItemView mainTabItemView = new MainTabItemView(context, resources.getDrawable(R.mipmap.mainactivity_homeicon_noselect), resources.getDrawable(R.mipmap.mainactivity_homeicon_select), getString(R.string.home_page), 0, 0, getHomeFragment(), TAB_HOME);
        mainTabDiyView.buildInstruct(mainTabItemView);

        if (tabBeanList != null && tabBeanList.size() > 0) {
            for (MainTabBean.ListBean bean :
                    tabBeanList) {
                switch (bean.getViewType()) {
                    case TAB_TAO_QIANG_GOU:   //  淘抢购

                        mainTabDiyView.buildInstruct(mainTabItemView = new MainTabItemView(
                                context,
                                resources.getDrawable(R.mipmap.homeactivity_tqgicon_noselect),
                                resources.getDrawable(R.mipmap.homeactivity_tqgicon_select),
                                (!StringUtil.isEmpty(bean.getTitle()))
                                        ? bean.getTitle()
                                        : getString(R.string.live_activity_page),
                                0, 0,
                                getLiveFragment((!StringUtil.isEmpty(bean.getTitle()))
                                        ? bean.getTitle()
                                        : getString(R.string.live_activity_page)),
                                String.valueOf(10)));
                        tabFragment.add(liveFragment);
                        break;

                    case TAB_SHOR_VIDEO: // 短视频

                        mainTabDiyView.buildInstruct(mainTabItemView = new MainTabItemView(
                                context,
                                resources.getDrawable(R.mipmap.homeactivity_shortvicon_noselect),
                                resources.getDrawable(R.mipmap.homeactivity_shortvicon_select),
                                (!StringUtil.isEmpty(bean.getTitle()))
                                        ? bean.getTitle()
                                        : getString(R.string.short_video_page),
                                0, 0,
                                getShorVideoFragment((!StringUtil.isEmpty(bean.getTitle()))
                                        ? bean.getTitle()
                                        : getString(R.string.short_video_page)),
                                String.valueOf(12)));
                        tabFragment.add(videoGoodsFragment);
                        break;

                    case TAB_BRAND_GROUP: // 品牌团

                        mainTabDiyView.buildInstruct(mainTabItemView = new MainTabItemView(
                                context,
                                resources.getDrawable(R.mipmap.homeactivity_brandgroup_noselect),
                                resources.getDrawable(R.mipmap.homeactivity_brandgroup_select),
                                (!StringUtil.isEmpty(bean.getTitle()))
                                        ? bean.getTitle()
                                        : getString(R.string.brand_group_page),
                                0, 0,
                                getBrandGroupFragment((!StringUtil.isEmpty(bean.getTitle()))
                                        ? bean.getTitle()
                                        : getString(R.string.brand_group_page)),
                                String.valueOf(13)));
                        tabFragment.add(mBrandGroupFragment);
                        break;

                    case TAB_JU_HUA_SUAN: // 聚划算

                        mainTabDiyView.buildInstruct(mainTabItemView = new MainTabItemView(
                                context,
                                resources.getDrawable(R.mipmap.homeactivity_juhuasuan_noselect),
                                resources.getDrawable(R.mipmap.homeactivity_juhuasuan_select),
                                (!StringUtil.isEmpty(bean.getTitle()))
                                        ? bean.getTitle()
                                        : getString(R.string.juhuasuan_page),
                                0, 0,
                                getJuHuaSuan((!StringUtil.isEmpty(bean.getTitle()))
                                        ? bean.getTitle()
                                        : getString(R.string.juhuasuan_page)),
                                String.valueOf(14)));
                        tabFragment.add(mJuHuaSuan);
                        break;

                    case TAB_OFFICIAL_RECOMMED: // 官方推荐

                        mainTabDiyView.buildInstruct(mainTabItemView = new MainTabItemView(
                                context,
                                resources.getDrawable(R.mipmap.homeactivity_gficon_noselect),
                                resources.getDrawable(R.mipmap.homeactivity_gficon_select),
                                (!StringUtil.isEmpty(bean.getTitle()))
                                        ? bean.getTitle()
                                        : getString(R.string.official_recommend_page),
                                0, 0,
                                getOfficialRecommed((!StringUtil.isEmpty(bean.getTitle()))
                                        ? bean.getTitle()
                                        : getString(R.string.official_recommend_page)),
                                String.valueOf(16)));
                        tabFragment.add(officialRecommed);
                        break;

                    case TAB_SUPER_TICKET: // =超级券  精选折扣区

                        mainTabDiyView.buildInstruct(mainTabItemView = new MainTabItemView(
                                context,
                                resources.getDrawable(R.mipmap.homeactivity_supericon_noselect),
                                resources.getDrawable(R.mipmap.homeactivity_supericon_select),
                                (!StringUtil.isEmpty(bean.getTitle()))
                                        ? bean.getTitle()
                                        : getString(R.string.super_discount_page),
                                0, 0,
                                getDiscountFragment((!StringUtil.isEmpty(bean.getTitle()))
                                        ? bean.getTitle()
                                        : getString(R.string.super_discount_page)),
                                String.valueOf(17)));
                        tabFragment.add(mDiscountFragment);
                        break;

                    case TAB_JIU_KUAI_JIU: // 9.9 icon

                        mainTabDiyView.buildInstruct(mainTabItemView = new MainTabItemView(
                                context,
                                resources.getDrawable(R.mipmap.homeactivity_99icon_noselect),
                                resources.getDrawable(R.mipmap.homeactivity_99icon_select),
                                (!StringUtil.isEmpty(bean.getTitle()))
                                        ? bean.getTitle()
                                        : getString(R.string.nine_nine_page),
                                0, 0,
                                getJiuKuaiJiuFragment((!StringUtil.isEmpty(bean.getTitle()))
                                        ? bean.getTitle()
                                        : getString(R.string.nine_nine_page)),
                                String.valueOf(18)));
                        tabFragment.add(mJiuKuaiJiuFragment);
                        break;

                    case TAB_CLASSIFY: // 分类

                        mainTabDiyView.buildInstruct(mainTabItemView = new MainTabItemView(
                                context,
                                resources.getDrawable(R.mipmap.homeactivity_sorticon_noselect),
                                resources.getDrawable(R.mipmap.homeactivity_sorticon_select),
                                (!StringUtil.isEmpty(bean.getTitle()))
                                        ? bean.getTitle()
                                        : getString(R.string.sort_page),
                                0, 0,
                                getSortFragment(),
                                String.valueOf(19)));
                        tabFragment.add(sortFragment);
                        break;

                    case TAB_BABY_SEARCH: // 宝贝搜索

                        mainTabDiyView.buildInstruct(mainTabItemView = new MainTabItemView(
                                context,
                                resources.getDrawable(R.mipmap.homeactivity_babysearch_noselect),
                                resources.getDrawable(R.mipmap.homeactivity_babysearch_select),
                                (!StringUtil.isEmpty(bean.getTitle()))
                                        ? bean.getTitle()
                                        : getString(R.string.search_page),
                                0, 0, getLookDiscountFragment(),
                                String.valueOf(21)));
                        tabFragment.add(lookDiscountFragment);
                        break;

                    case TAB_HEADLINE: // 淘宝头条

                        mainTabDiyView.buildInstruct(mainTabItemView = new MainTabItemView(
                                context,
                                resources.getDrawable(R.mipmap.homeactivity_headlineicon_noselect),
                                resources.getDrawable(R.mipmap.homeactivity_headlineicon_select),
                                (!StringUtil.isEmpty(bean.getTitle()))
                                        ? bean.getTitle()
                                        : getString(R.string.taobao_headline_page),
                                0, 0,
                                getTaobaolineFragment((!StringUtil.isEmpty(bean.getTitle()))
                                        ? bean.getTitle()
                                        : getString(R.string.taobao_headline_page)),
                                String.valueOf(22)));
                        tabFragment.add(taobaolineFragment);
                        break;

                    case TAB_NETBUYORDER: // 网购订单

                        mainTabDiyView.buildInstruct(mainTabItemView = new MainTabItemView(
                                context,
                                resources.getDrawable(R.mipmap.homeactivity_tborder_noselect),
                                resources.getDrawable(R.mipmap.homeactivity_tborder_select),
                                (!StringUtil.isEmpty(bean.getTitle()))
                                        ? bean.getTitle()
                                        : getString(R.string.taobao_order_page),
                                0, 0,
                                getNetwordBuyOrderFragment((!StringUtil.isEmpty(bean.getTitle()))
                                        ? bean.getTitle()
                                        : getString(R.string.taobao_order_page)),
                                String.valueOf(23)));
                        tabFragment.add(mNetwordBuyOrderFragment);
                        break;

                    case TAB_SUPERWALLET: // 超级钱包

                        mainTabDiyView.buildInstruct(mainTabItemView = new MainTabItemView(
                                context,
                                resources.getDrawable(R.mipmap.homeactivity_superwallet_noselect),
                                resources.getDrawable(R.mipmap.homeactivity_superwallet_select),
                                (!StringUtil.isEmpty(bean.getTitle()))
                                        ? bean.getTitle()
                                        : getString(R.string.superwallet_page),
                                0, 0,
                                getSuperWalletFragment((!StringUtil.isEmpty(bean.getTitle()))
                                        ? bean.getTitle()
                                        : getString(R.string.superwallet_page)),
                                String.valueOf(24)));
                        tabFragment.add(superWalletFragment);
                        break;

                    case TAB_NOVICE: // 新手上路

                        mainTabDiyView.buildInstruct(mainTabItemView = new MainTabItemView(
                                context,
                                resources.getDrawable(R.mipmap.homeactivity_news_unselect),
                                resources.getDrawable(R.mipmap.homeactivity_news_select),
                                (!StringUtil.isEmpty(bean.getTitle()))
                                        ? bean.getTitle()
                                        : getString(R.string.newscomers_up_road_page),
                                0, 0,
                                getNewcomersUpRoadFragment((!StringUtil.isEmpty(bean.getTitle()))
                                        ? bean.getTitle()
                                        : getString(R.string.newscomers_up_road_page)),
                                String.valueOf(25)));
                        tabFragment.add(mNewcomersUpRoadFragment);
                        break;

                    case TAB_TODAYRECOMMED: // 今日推荐

                        mainTabDiyView.buildInstruct(
                                mainTabItemView = new MainTabItemView(
                                        context,
                                        resources.getDrawable(R.mipmap.homeactivity_todayrecommen_unselect),
                                        resources.getDrawable(R.mipmap.homeactivity_todayrecommen_select),
                                        (!StringUtil.isEmpty(bean.getTitle()))
                                                ? bean.getTitle()
                                                : getString(R.string.today_recommend_page),
                                        0, 0,
                                        getTodayRecommend((!StringUtil.isEmpty(bean.getTitle()))
                                                ? bean.getTitle()
                                                : getString(R.string.today_recommend_page)),
                                        String.valueOf(26)));
                        tabFragment.add(mTodayRecommedFragment);
                        break;

                    case TAB_TODAYWILLPUSH: // 今日可上架

                        mainTabDiyView.buildInstruct(mainTabItemView = new MainTabItemView(
                                        context,
                                        resources.getDrawable(R.mipmap.mainactivity_todypush_unselect),
                                        resources.getDrawable(R.mipmap.mainactivity_todypush_select),
                                        (!StringUtil.isEmpty(bean.getTitle()))
                                                ? bean.getTitle()
                                                : getString(R.string.today_wallpush_page),
                                        0, 0,
                                        getTodayWillPushFragment((!StringUtil.isEmpty(bean.getTitle()))
                                                ? bean.getTitle()
                                                : getString(R.string.today_wallpush_page)),
                                        String.valueOf(27)
                                )
                        );
                        tabFragment.add(mTodayWillPushFragment);
                        break;

                    case TAB_WELFARE_MALL: // 福利商城

                        mainTabDiyView.buildInstruct(mainTabItemView = new MainTabItemView(
                                context,
                                resources.getDrawable(R.mipmap.homeactivity_welfare_noselect),
                                resources.getDrawable(R.mipmap.homeactivity_welfare_select),
                                (!StringUtil.isEmpty(bean.getTitle()))
                                        ? bean.getTitle()
                                        : getString(R.string.free_bill_place_page),
                                0, 0,
                                getFreeBillPlaceFragment((!StringUtil.isEmpty(bean.getTitle()))
                                        ? bean.getTitle()
                                        : getString(R.string.free_bill_place_page)),
                                String.valueOf(28)));
                        tabFragment.add(mFreeBillPlaceFragment);
                        break;

                    case TAB_VIDEO_TUTORIALS: // 达人技巧

                        mainTabDiyView.buildInstruct(mainTabItemView = new MainTabItemView(
                                context,
                                resources.getDrawable(R.mipmap.homeactivity_videotutorials_noselect),
                                resources.getDrawable(R.mipmap.homeactivity_videotutorials_select),
                                (!StringUtil.isEmpty(bean.getTitle()))
                                        ? bean.getTitle()
                                        : getString(R.string.video_tutorials_page),
                                0, 0,
                                getVideoTutorialsFragment((!StringUtil.isEmpty(bean.getTitle()))
                                        ? bean.getTitle()
                                        : getString(R.string.video_tutorials_page)),
                                String.valueOf(29)));
                        tabFragment.add(mVideoTutorialsFragment);
                        break;

                    case TAB_WEBVIEW:  // webView

                        mainTabDiyView.buildInstruct(mainTabItemView = new MainTabItemView(
                                context,
                                resources.getDrawable(R.mipmap.homeactivity_h5icon_noselect),
                                resources.getDrawable(R.mipmap.homeactivity_h5icon_select),
                                !StringUtil.isEmpty(bean.getTitle())
                                        ? bean.getTitle()
                                        : "网购",
                                0, 0,
                                getWebFragment((!StringUtil.isEmpty(bean.getTitle()))
                                                ? bean.getTitle()
                                                : "网购",
                                        bean.getLink()),
                                TAB_WEB));

                        tabFragment.add(webFragment);
                        break;

                    case TAB_FRIEND_CIRCLE:   // 朋友圈发单

                        mainTabDiyView.buildInstruct(mainTabItemView = new MainTabItemView(
                                context,
                                resources.getDrawable(R.mipmap.homeactivity_friendcircleicon_noselect),
                                resources.getDrawable(R.mipmap.homeactivity_friendcircleicon_select),
                                !StringUtil.isEmpty(bean.getTitle())
                                        ? bean.getTitle()
                                        : "一键发圈",
                                0, 0,
                                getFriendsCircleFragment((!StringUtil.isEmpty(bean.getTitle()))
                                                ? bean.getTitle()
                                                : "一键发圈",
                                        bean.getLink()),
                                String.valueOf(32)));
                        break;

                    case TAB_PDD_PAGE:      // 多多

                        mainTabDiyView.buildInstruct(mainTabItemView = new MainTabItemView(
                                context,
                                resources.getDrawable(R.mipmap.homeactivity_pddicon_noselect),
                                resources.getDrawable(R.mipmap.homeactivity_pddicon_select),
                                (!StringUtil.isEmpty(bean.getTitle()))
                                        ? bean.getTitle()
                                        : getString(R.string.pinduoduo_name),
                                0, 0,
                                getPddSortFragment((!StringUtil.isEmpty(bean.getTitle()))
                                        ? bean.getTitle()
                                        : getString(R.string.pinduoduo_name)),
                                String.valueOf(33)));
                        tabFragment.add(pddSortGoodsListFragment);
                        break;

                    case TAB_JD_PAGE: // 京东

                        mainTabDiyView.buildInstruct(mainTabItemView = new MainTabItemView(
                                context,
                                resources.getDrawable(R.mipmap.homeactivity_jdicon_noselect),
                                resources.getDrawable(R.mipmap.homeactivity_jdicon_select),
                                (!StringUtil.isEmpty(bean.getTitle()))
                                        ? bean.getTitle()
                                        : "京东精选",
                                0, 0,
                                getJDSortFragment((!StringUtil.isEmpty(bean.getTitle()))
                                        ? bean.getTitle()
                                        : "京东精选"),
                                String.valueOf(34)));
                        tabFragment.add(jdSortGoodsListFragment);
                        break;

                    case TAB_WPH_PAGE:    // 唯品会

                        mainTabDiyView.buildInstruct(mainTabItemView = new MainTabItemView(
                                context,
                                resources.getDrawable(R.mipmap.homeactivity_pddicon_noselect),
                                resources.getDrawable(R.mipmap.homeactivity_pddicon_select),
                                (!StringUtil.isEmpty(bean.getTitle()))
                                        ? bean.getTitle()
                                        : getString(R.string.weipinhui_name),
                                0, 0,
                                getWPHSortFragment((!StringUtil.isEmpty(bean.getTitle()))
                                        ? bean.getTitle()
                                        : getString(R.string.weipinhui_name)),
                                String.valueOf(35)));
                        tabFragment.add(wphSortGoodsListFragment);

                        break;
                }
            }
        }

        mainTabDiyView.buildInstruct(
                mainTabItemView = new MainTabItemView(
                        context,
                        resources.getDrawable(R.mipmap.homeactivity_mineicon_noselect),
                        resources.getDrawable(R.mipmap.homeactivity_mineicon_select),
                        getString(R.string.mine_page),
                        0, 0,
                        getMineDynamicFragment(), MINEFRAGMENTTYPE)
        ).show();

        swicthMainFragment();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        for (BaseFragment baseFragment : tabFragment) {
            if (baseFragment != null) {
                baseFragment.onWindowFocusChanged(hasFocus);
            }
        }
    }

    @Override
    public String ActivityAnimotionStyle() {
        return "right_in_left_out";
    }

    private final String MINEFRAGMENTTYPE = "mine_fragment";
    private boolean isIndexClick = false;

    private Fragment getHomeFragment() {
        homeFragment = new HomeFragment();
        return homeFragment;
    }

    public MineFragment getMineFragment() {
        mineFragment = new MineFragment();
        return mineFragment;
    }

    public MineDynamicFragment getMineDynamicFragment() {
        mineDynamicFragment = new MineDynamicFragment();

        return mineDynamicFragment;
    }

    private Fragment getTodayWillPushFragment(String title) {
        mTodayWillPushFragment = new GoodsListFragment();

        Map<String, String> hashmap = new HashMap<>();
        hashmap.put("activateType", "3");
        SerializableMap serializableMap = new SerializableMap();
        serializableMap.setMap(hashmap);

        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", "goods/list2.api");
        bundle.putSerializable("params", serializableMap);
        mTodayWillPushFragment.setArguments(bundle);

        return mTodayWillPushFragment;
    }

    private Fragment getFreeBillPlaceFragment(String title) {
        mFreeBillPlaceFragment = new FreeBillPlaceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        mFreeBillPlaceFragment.setArguments(bundle);
        return mFreeBillPlaceFragment;
    }

    private Fragment getVideoTutorialsFragment(String title) {
        mVideoTutorialsFragment = new VideoTutorialsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        mVideoTutorialsFragment.setArguments(bundle);
        return mVideoTutorialsFragment;
    }


    private void hrefBc() {
        new View(this).setBackgroundResource(R.drawable.yw_1222);
    }

    private Fragment getLookDiscountFragment() {

        lookDiscountFragment = new DiscountSearchFragment();

        Map<String, String> hashmap = new HashMap<>();
        hashmap.put("activateType", "1");
        SerializableMap serializableMap = new SerializableMap();
        serializableMap.setMap(hashmap);

        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.look_discount_page));
        bundle.putString("url", "goods/list2.api");
        bundle.putSerializable("params", serializableMap);
        lookDiscountFragment.setArguments(bundle);

        return lookDiscountFragment;
    }

    private Fragment getJuHuaSuan(String title) {

        mJuHuaSuan = new GoodsListFragment();

        Map<String, String> hashmap = new HashMap<>();
        hashmap.put("activateType", "1");
        SerializableMap serializableMap = new SerializableMap();
        serializableMap.setMap(hashmap);

        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", "goods/list2.api");
        bundle.putSerializable("params", serializableMap);

        mJuHuaSuan.setArguments(bundle);

        return mJuHuaSuan;
    }

    private Fragment getSortFragment() {
        sortFragment = new SortFragment();
        return sortFragment;
    }

    private Fragment getDiscountFragment(String title) {
        mDiscountFragment = new GoodsListFragment();

        Map<String, String> hashmap = new HashMap<>();
        hashmap.put("ifSuperDiscount", "1");
        SerializableMap serializableMap = new SerializableMap();
        serializableMap.setMap(hashmap);

        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", "goods/list2.api");
        bundle.putSerializable("params", serializableMap);
        mDiscountFragment.setArguments(bundle);

        return mDiscountFragment;
    }

    private Fragment getJdongChoiceFragment(String title) {
        jdongChoiceFragment = new JdongChoiceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        jdongChoiceFragment.setArguments(bundle);

        return jdongChoiceFragment;
    }

    private Fragment getBrandGroupFragment(String title) {
        mBrandGroupFragment = new GoodsListFragment();


        Map<String, String> hashmap = new HashMap<>();
        hashmap.put("ifBrand", "1");
        SerializableMap serializableMap = new SerializableMap();
        serializableMap.setMap(hashmap);

        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", "goods/list2.api");
        bundle.putSerializable("params", serializableMap);
        mBrandGroupFragment.setArguments(bundle);
        return mBrandGroupFragment;
    }

    private Fragment getJiuKuaiJiuFragment(String title) {
        mJiuKuaiJiuFragment = new GoodsListFragment();


        Map<String, String> hashmap = new HashMap<>();
        hashmap.put("targetMoneyType", "1");
        SerializableMap serializableMap = new SerializableMap();
        serializableMap.setMap(hashmap);

        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", "goods/list2.api");
        bundle.putSerializable("params", serializableMap);
        mJiuKuaiJiuFragment.setArguments(bundle);

        return mJiuKuaiJiuFragment;
    }

    private Fragment getLiveFragment(String title) {

        liveFragment = new LiveFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        liveFragment.setArguments(bundle);
        return liveFragment;
    }

    public TaobaolineFragment getTaobaolineFragment(String title) {
        taobaolineFragment = new TaobaolineFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        taobaolineFragment.setArguments(bundle);
        return taobaolineFragment;
    }

    // 新手上路
    private Fragment getNewcomersUpRoadFragment(String title) {
        mNewcomersUpRoadFragment = new NewcomersUpRoadFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        mNewcomersUpRoadFragment.setArguments(bundle);

        return mNewcomersUpRoadFragment;
    }

    public Fragment getNetwordBuyOrderFragment(String title) {
        mNetwordBuyOrderFragment = new NetwordBuyOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        mNetwordBuyOrderFragment.setArguments(bundle);
        return mNetwordBuyOrderFragment;
    }

    public SuperWalletFragment getSuperWalletFragment(String title) {
        superWalletFragment = new SuperWalletFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        superWalletFragment.setArguments(bundle);
        return superWalletFragment;
    }

    public WebFragment getWebFragment(String title, String link) {
        webFragment = new WebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", link);
        webFragment.setArguments(bundle);
        return webFragment;
    }


    public FriendsCircleFragment getFriendsCircleFragment(String title, String link) {
        friendsCircleFragment = new FriendsCircleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", link);
        friendsCircleFragment.setArguments(bundle);
        return friendsCircleFragment;
    }

    public Fragment getShorVideoFragment(String title) {

        Map<String, String> hashmap = new HashMap<>();
        hashmap.put("ifVideo", "1");
        SerializableMap serializableMap = new SerializableMap();
        serializableMap.setMap(hashmap);

        Bundle bundle = new Bundle();

        if (!title.contains("视频")) {
            bundle.putString("title", getString(R.string.short_video_page));
        } else {
            bundle.putString("title", title);
        }


        bundle.putString("url", "goods/list2.api");
        bundle.putString("listType", "4");
        bundle.putSerializable("params", serializableMap);
        videoGoodsFragment = new GoodsListFragment();
        videoGoodsFragment.setArguments(bundle);


        return videoGoodsFragment;
    }

    public Fragment getOfficialRecommed(String title) {
        officialRecommed = new OfficialReFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        officialRecommed.setArguments(bundle);
        return officialRecommed;
    }

    public OfficialReFragment getOfficialRecommedFragment() {
        return officialRecommed;
    }

    // 今日推荐
    private Fragment getTodayRecommend(String title) {

        Map<String, String> hashmap = new HashMap<>();
        hashmap.put("activateType", "5");
        SerializableMap serializableMap = new SerializableMap();
        serializableMap.setMap(hashmap);

        Bundle bundle = new Bundle();

        bundle.putString("title", title);
        bundle.putSerializable("params", serializableMap);

        mTodayRecommedFragment = new GoodsListFragment();
        mTodayRecommedFragment.setArguments(bundle);


        return mTodayRecommedFragment;
    }

    // 拼多多
    private PddSortGoodsListFragment getPddSortFragment(String title) {

        Bundle bundle = new Bundle();

        bundle.putString("title", title);

        pddSortGoodsListFragment = new PddSortGoodsListFragment();
        pddSortGoodsListFragment.setArguments(bundle);

        return pddSortGoodsListFragment;
    }

    // 唯品会
    private WPHSortGoodsListFragment getWPHSortFragment(String title) {

        Bundle bundle = new Bundle();

        bundle.putString("title", title);

        wphSortGoodsListFragment = new WPHSortGoodsListFragment();
        wphSortGoodsListFragment.setArguments(bundle);

        return wphSortGoodsListFragment;
    }


    // 京东
    private JDSortGoodsListFragment getJDSortFragment(String title) {

        Bundle bundle = new Bundle();

        bundle.putString("title", title);

        jdSortGoodsListFragment = new JDSortGoodsListFragment();
        jdSortGoodsListFragment.setArguments(bundle);

        return jdSortGoodsListFragment;
    }

    private void initRongImConnect() {

        LoginBean loginResult = new UserUtil(context).getMember();

        if (loginResult != null &&
                loginResult.getUser() != null &&
                !StringUtil.isEmpty(loginResult.getUser().getRcImToken())) {
            OpenIM.connect(loginResult.getUser().getRcImToken(), new OpenIM.OnRongIMConnect() {

                @Override
                public void onSuccess() {
                    showMineRedCount();
                }
            });
        }

    }

    // 我的消息数

    private void showMineRedCount() {
        OpenIM.imMessageRedCount(mainTabDiyView.getMineRedCountTextView());
    }

    /* ********************* 从外部进入到此 params  ********************* */

    private String lashTab = "tab_home";

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        swicthMainFragment();
        openPush();
    }

    /** 推送在 MainActivity 启动前点开时（见 JPushRecevicer），由此打开推送的页面 */
    private void openPush() {
        Intent intent = getIntent();
        if (!"pushData".equals(intent.getStringExtra("push_data"))) return;
        intent.removeExtra("push_data");
        Bundle bundle = new Bundle();
        bundle.putString(JPushInterface.EXTRA_EXTRA, "{\"type\":" + JSONObject.quote(intent.getStringExtra("type"))
                + ",\"content\":" + JSONObject.quote(intent.getStringExtra("content")) + "}");
        Intent target = new JPushRecevicer().getMyIntent(this, bundle);
        if (target != null) startActivity(target);
    }

    public void swicthMainFragment() {
        String isBindSuccess = getIntent().getStringExtra("bind");

        if (isBindSuccess != null) {
            if ("绑定成功".equals(isBindSuccess)) {
                mainTabDiyView.tabNotify();
                mainTabDiyView.setTab(MINEFRAGMENTTYPE);
            } else if (getString(R.string.pay_succeed).equals(isBindSuccess)) {
                mainTabDiyView.tabNotify();
                mainTabDiyView.setTab(MINEFRAGMENTTYPE);
            }
        }
    }

    private void getNet_mainTabList() {
        NetHttpApi.getInstance()
                .getService(HttpService.class)
                .getMainTabList(NetParams.getInstance().getPartnerId(context))
                .compose(RxHelper.io_mianCall())
                .subscribe(new RxSubscribe<MainTabBean>(context, false) {

                    @Override
                    protected void _onResult(MainTabBean mainTabBean) {
                        if (mainTabBean.getResult().equals("OK")) {
                            if (mainTabBean.list0 != null && mainTabBean.list0.size() > 0 && mainTabBean.list1 != null && mainTabBean.list1.size() > 0) {
                                mSharedPreferencesUtil.setString("main_tab_cache", new Gson().toJson(mainTabBean));
                                mSharedPreferencesUtil.setString("tab_req_time", TimeUtils.getDate());
                                mSharedPreferencesUtil.editorCommit();

                                setFragment(mainTabBean);
                            }
                        } else {
                            new ToastView(context, mainTabBean.getResult()).show();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        new ToastView(context, message).show();
                    }
                });
    }


    private void http_getDynamicDomainUrl() {
        MainManage.getInstance().obtainDomianUrlData((BaseActivity) context, new DomainUrlRsp(), true, new MainManage.ObtainMainCall() {

            @Override
            public void onSussess(DomainUrlRsp rsp) {
                if (rsp == null) {
                    return;
                }

                DomainUrlUtil domainUrlUtil = new DomainUrlUtil();

                domainUrlUtil.domainUrlDynamicUpdate(context, rsp);
            }

            @Override
            public void onFail(String result, boolean isInterNet) {
                new ToastView(context, result).show();
            }
        });
    }

    private void http_getRedMessageCount() {
        CountNoReadMsgBean countRedReq = new CountNoReadMsgBean();
        countRedReq.token = new UserUtil(context).getToken();

        PersonalInfoModuleManage.getInstance().obtainPersonalRedMsgCountData((BaseActivity) context, countRedReq, true, new PersonalInfoModuleManage.ObtainPersonalRedMsgCountCall() {

            @Override
            public void onSussess(CountNoReadMsgBean countRedRsp) {
                if (countRedRsp == null) {
                    return;
                }
                if ("OK".equals(countRedRsp.getResult())) {
                    initMessageRedCount(countRedRsp.getCount());
                } else {
                    new ToastView(context, countRedRsp.getResult()).show();
                }
            }

            @Override
            public void onFail(String result, boolean isInterNet) {
            }
        });
    }

    private void initMessageRedCount(String count) {
        TextView t = mainTabDiyView.getMineRedCountTextView();

        if (t == null || localCacheUtil == null) {
            return;
        }

        if (!StringUtil.isEmpty(count) && !count.equals("0")) {
            localCacheUtil.putHomeSearchMsgCount(count);
            t.setVisibility(View.VISIBLE);
        }

        if (mineDynamicFragment != null) {
            mineDynamicFragment.initMessageRedCount(count);
        }

    }

    private void checkVersionUpdate() {
        VcheckBean vcheckBean = new VcheckBean();
        vcheckBean.token = new UserUtil(context).getToken();
        vcheckBean.partnerId = "888";
        VcheckDataManage.getVcheckDataManage().obtainVcheckDatasNet((BaseActivity) context, vcheckBean, new VcheckDataManage.OnVcheckDataListenner() {

            @Override
            public void vcheckDataNetSussess(VcheckBean vcheckRsp) {
                if ("OK".equals(vcheckRsp.getResult())) {
                    String version = LK_Utils.getVersion(MainActivity.this);

                    if (!StringUtil.isEmpty(vcheckRsp.getLastest()) && !StringUtil.isEmpty(version)) {
                        SharedPreferencesUtil s = new SharedPreferencesUtil(context, "newest_version_name");
                        s.setString("newest_version_number", vcheckRsp.getLastest());
                        s.editorCommit();

                        if (vcheckRsp.getUpgradeForce() == 1) {
                            showUploadDialog(vcheckRsp.getDownload(), vcheckRsp.getContent(), true);
                        } else {
                            int localVersionNumber = Integer.parseInt(LK_Utils.getNumber(version));
                            int remoteVersionNumber = Integer.parseInt(LK_Utils.getNumber(vcheckRsp.getLastest()));
                            if (remoteVersionNumber > localVersionNumber) {
                                showUploadDialog(vcheckRsp.getDownload(), vcheckRsp.getContent(), false);
                            }

                        }
                    }
                }
            }

            @Override
            public void vcheckDataNetFail(VcheckBean vcheckRsp, String result) {

            }
        });
    }

    private void showUploadDialog(String url, String desc, final boolean isForceUpdate) {
        if (uploadDialog == null) {
            uploadDialog = new UploadDialog(MainActivity.this, desc, url, new UploadDialog.OnUpdataAPP() {
                @Override
                public void uploadCancel() {
                    uploadDialog.dismiss();
                    if (isForceUpdate) {
                        finish();
                    }
                }

                @Override
                public void upload() {
                    uploadDialog.dismiss();
                    if (isForceUpdate) {
                        finish();
                    }
                }
            });
        }
        uploadDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The storage answer asked for by the update dialog or a page's share goes back to its callbacks.
        APKPermission.onRequestPermissionsResult(requestCode, grantResults);
    }

    /* ********************* 过滤手机罩系统返回键 ********************* */

    private long firstTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (mVideoTutorialsFragment != null) {
                boolean fullPlayer = mVideoTutorialsFragment instanceof VideoTutorialsFragment;
                if (fullPlayer) {
                    if (JZVideoPlayer.backPress()) {
                        return true;
                    }
                }
            }

            long secondTime = System.currentTimeMillis();

            if (secondTime - firstTime > 800) {//如果两次按键时间间隔大于800毫秒，则不退出
                new ToastView(context, context.getResources().getString(R.string.exitlk)).show();
                firstTime = secondTime;// 更新firstTime
                return true;
            }

            MobclickAgent.onKillProcess(context);
            AppManager.getAppManager().AppExit();
            System.exit(0);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void itemClick(String tabName) {
        switch (tabName) {
            case MINEFRAGMENTTYPE:   // 未登录跳转到登录页面
                if (!isLogin()) {
                    ActivityUtil.goToActivity(MainActivity.this, LoginActivity.class);
                    mainTabDiyView.setTab(lashTab);
                }

                break;
            case "24": // 超级钱包
                if (!isLogin()) {
                    ActivityUtil.goToActivity(MainActivity.this, LoginActivity.class);
                    mainTabDiyView.setTab(lashTab);
                }

                break;
            case "23":
                // 网购订单
                if (!isLogin()) {
                    ActivityUtil.goToActivity(MainActivity.this, LoginActivity.class);
                    mainTabDiyView.setTab(lashTab);
                }

                break;
            case "28": // 福利商城

                if (!isLogin()) {
                    ActivityUtil.goToActivity(MainActivity.this, LoginActivity.class);
                    mainTabDiyView.setTab(lashTab);
                }

                break;

            /* 标签切换选择初始化数据 */
            case "27":
            case "26":
            case "13":
            case "18":
            case "17":
            case "14":

                if (!isIndexClick) {
                    SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(context, "list_style.spf");
                    String listType = sharedPreferencesUtil.getString("list_type_key");
                    if (!StringUtil.isEmpty(listType)) {
                        refreshGoodsFragment(listType);
                    }
                    isIndexClick = true;
                }
                // 继续记录当前标签
            default:
                lashTab = tabName;
                break;
        }
    }

    private void refreshGoodsFragment(String type) {
        if (mTodayRecommedFragment != null) mTodayRecommedFragment.notifyListAdapter(type);

        if (mBrandGroupFragment != null) mBrandGroupFragment.notifyListAdapter(type);

        if (mJiuKuaiJiuFragment != null) mJiuKuaiJiuFragment.notifyListAdapter(type);

        if (mDiscountFragment != null) mDiscountFragment.notifyListAdapter(type);

        if (mJuHuaSuan != null) mJuHuaSuan.notifyListAdapter(type);

        if (mTodayWillPushFragment != null) mTodayWillPushFragment.notifyListAdapter(type);

    }

    private void refreshGoodsFragmentTitle(int status) {
        if (mTodayRecommedFragment != null) mTodayRecommedFragment.updateTitleStatus(status);

        if (mBrandGroupFragment != null) mBrandGroupFragment.updateTitleStatus(status);

        if (mJiuKuaiJiuFragment != null) mJiuKuaiJiuFragment.updateTitleStatus(status);

        if (mDiscountFragment != null) mDiscountFragment.updateTitleStatus(status);

        if (mJuHuaSuan != null) mJuHuaSuan.updateTitleStatus(status);

        if (mTodayWillPushFragment != null) mTodayWillPushFragment.updateTitleStatus(status);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        if (uploadDialog != null) {
            uploadDialog.shopUpdataService();
        }

        if (onReceiveMessageListener != null)
            onReceiveMessageListener = null;

        OpenIM.disconnect();
    }

    public static int isStart;

    public MainTabDiyView getMainTabView() {
        return mainTabDiyView;
    }
}
