/*
 * Builds and drives the home screen: a search bar and category navigation added at runtime over a
 * pull-to-refresh goods list, whose header shows banners and theme modules. initView creates the
 * views, then initData shows the cached theme and list before fresh network requests replace them.
 * The theme response chooses the search-bar skin, the list style, the category tabs and the header
 * modules, and mHomeBean keeps the skin that later scroll handling reads. Scrolling fades the
 * search bar in by accumulated distance, and pulling up loads further pages. Item clicks lead to
 * detail, coupon, search, web and share screens, and a draggable ad button shows the currently
 * selected ad.
 */
package com.jf.lk.fragment;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.jf.lk.R;
import com.jf.lk.activity.CreateShapeActivity;
import com.jf.lk.activity.CreateShapeCanChoiceActivity;
import com.jf.lk.activity.DetailsPageActivity;
import com.jf.lk.activity.MainActivity;
import com.jf.lk.activity.NotificationMessageActivity;
import com.jf.lk.activity.SearchContentActivity;
import com.jf.lk.activity.SuperEarningsDetailActivity;
import com.myhome.yuan.lk_resources.MyUrl;
import com.sdk.jf.core.bean.AdData;
import com.sdk.jf.core.bean.GoodsBean;
import com.sdk.jf.core.bean.GoodsDetailShopInfoBean;
import com.sdk.jf.core.bean.HomeContentBean;
import com.sdk.jf.core.bean.HomeHeadGoods;
import com.sdk.jf.core.bean.HomePageBean;
import com.sdk.jf.core.bean.HomeSortBean;
import com.sdk.jf.core.bean.LoginBean;
import com.sdk.jf.core.bean.VoucherGuideBean;
import com.sdk.jf.core.configuration.AppConfig;
import com.sdk.jf.core.memory.LocalCacheUtil;
import com.sdk.jf.core.modular.activity.webview.WebViewActivity;
import com.sdk.jf.core.modular.view.CircleImageView;
import com.sdk.jf.core.modular.view.DragImgView;
import com.sdk.jf.core.modular.view.goodsview.GoodsListView;
import com.sdk.jf.core.modular.view.goodsview.base.BaseGoodsAdapter;
import com.sdk.jf.core.modular.view.homefixation.HomeNavigationView;
import com.sdk.jf.core.modular.view.homefixation.HomeSearchFixationView;
import com.sdk.jf.core.modular.view.homefixation.HomeSearchTopFixationStyle;
import com.sdk.jf.core.modular.view.homehead.lk.HomeHeadView;
import com.sdk.jf.core.modular.view.homehead.lk.headgoods.BaseAutoScrollTextView;
import com.sdk.jf.core.modular.view.maintab.MainTabDiyView;
import com.sdk.jf.core.mvp.m.oldrequest.net.helper.RxHelper;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.HttpService;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetHttpApi;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetParams;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.RxSubscribe;
import com.sdk.jf.core.mvp.m.threadmanage.DefaultThreadPool;
import com.sdk.jf.core.mvp.manage.AdDataManage;
import com.sdk.jf.core.mvp.v.activity.ActivityJumpUtil;
import com.sdk.jf.core.mvp.v.activity.ActivityUtil;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.activity.JumpActivityUtil;
import com.sdk.jf.core.mvp.v.fragment.BaseTaobaoAuthortionFragment;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.StatusBarUtil;
import com.sdk.jf.core.tool.UserUtil;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;
import com.sdk.jf.core.tool.log.LogUtil;
import com.sdk.jf.core.tool.sharedPrefernces.SharedPreferencesUtil;
import com.sdk.jf.core.tool.taobao.AlibcTradeUtil;
import com.sdk.jf.core.tool.time.ServerTime;
import com.sdk.jf.core.tool.time.TimeUtils;
import com.sdk.jf.core.tool.umengdot.UMengEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Goods-list fragment whose base class supplies the inherited data field and need2Authorion, which
 * the share flow uses.
 */
public class HomeFragment extends BaseTaobaoAuthortionFragment<GoodsBean> {
   private Context context;
   private View view;
   private GoodsListView goodsView;
   private PullToRefreshRecyclerView rcRefresh;
   private CircleImageView civHomeAction;
   private LoginBean loginBean;
   private View home_fixation_search, home_fixation_nav;
   private HomeSearchFixationView homeSearchFixationView;
   private HomeNavigationView homeNavigationView;
   private HomeHeadView homeHeadView;
   private SharedPreferencesUtil sharedPreferencesUtil;
   /**
    * Holds the most recent first page of goods so initListStyle can re-bind it after the list
    * style changes.
    */
   private List<GoodsBean> goodsList;
   private UserUtil userUtil;
   private HttpService mHttpService;
   private DragImgView ivHomeDialogBtn;
   private LocalCacheUtil localCacheUtil;
   private VoucherGuideBean mVoucherGuideBean;
   private String shareRecomText;
   private GoodsDetailShopInfoBean.ShopBean mShopBean;

   /**
    * Inflates the layout and adds the search bar and navigation bar to home_group in code, both
    * hidden until theme data arrives. The navigation bar is placed below the search bar by its id,
    * so the search view must be added first. The host activity is cast to MainActivity to reach
    * its tab view, so this fragment only works inside that activity. The ad button is shown only
    * for a logged-in user at this point.
    */
   @Override
   public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      super.initView(inflater, container, savedInstanceState);
      Log.e("--initView--", "--initView--");
      context = getActivity();
      view = View.inflate(context, R.layout.fragment_home, null);
      //动态添加搜索栏
      RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.home_group);
      homeSearchFixationView = new HomeSearchFixationView((BaseActivity) context);
      home_fixation_search = homeSearchFixationView.getView();
      relativeLayout.addView(home_fixation_search);
      ViewGroup.LayoutParams lp = home_fixation_search.getLayoutParams();
      lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
      home_fixation_search.setLayoutParams(lp);
      // Hidden until initSearchSkin receives a theme with a non-empty search style.
      home_fixation_search.setVisibility(View.GONE);
      //动态添加菜单栏
      homeNavigationView = new HomeNavigationView((BaseActivity) context);
      home_fixation_nav = homeNavigationView.getView();
      RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
              RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      layoutParams.addRule(RelativeLayout.BELOW, home_fixation_search.getId());
      home_fixation_nav.setLayoutParams(layoutParams);
      relativeLayout.addView(home_fixation_nav);
      // Shown only once initClassfiyData has a non-empty category list.
      home_fixation_nav.setVisibility(View.GONE);

      rcRefresh = (PullToRefreshRecyclerView) view.findViewById(R.id.pull_recyclerView);
      RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      rcRefresh.setLayoutParams(lps);
      civHomeAction = (CircleImageView) view.findViewById(R.id.civ_home_action);
      //头部banner
      homeHeadView = new HomeHeadView((BaseActivity) context);
      homeHeadView.setBannerStyle("banner_one");
      //显示商品的布局
      goodsView = new GoodsListView(context, civHomeAction, rcRefresh);
      goodsList = new ArrayList<>();
      sharedPreferencesUtil = new SharedPreferencesUtil(context, "config");
      mHttpService = NetHttpApi.getInstance().getService(HttpService.class);
      mActivityJumpUtil = new ActivityJumpUtil();
      ivHomeDialogBtn = (DragImgView) view.findViewById(R.id.iv_home_dialog_btn);
      MainTabDiyView mainFragmentTabView = ((MainActivity) getActivity()).getMainTabView();
      // The drag button is given the search bar and the main tab view, so both must exist before
      // this call.
      ivHomeDialogBtn.initView(homeSearchFixationView, mainFragmentTabView);
      //登录后才显示广告按钮
      if (!new UserUtil(getActivity()).isLogin()) {
         ivHomeDialogBtn.setVisibility(View.GONE);
      } else {
         ivHomeDialogBtn.setVisibility(View.VISIBLE);
      }
      return view;
   }

   /**
    * Sets up the user, the cache and the search-guide data first, so the cached theme applied here
    * can already use the guide bean loaded from cache. Cached content is drawn only when both the
    * theme and the list are cached; otherwise the screen waits for the network. Both network
    * requests then run and redraw the screen when they return. MsgCount is read from a separate
    * preferences file and decides which message icon setSearchBarViewAlpha shows.
    */
   @Override
   public void initData() {
      super.initData();
      userUtil = new UserUtil(context);
      loginBean = userUtil.getMember();
      localCacheUtil = new LocalCacheUtil(context);
      // Runs before updateThemeModule because that method passes mVoucherGuideBean to the search
      // views; the cached copy is set synchronously, and the network copy only later.
      http_getPartnerIcon();
      //先加载已经存在的主题和列表数据
      if ((localCacheUtil.getHomeThemeData() != null) && (localCacheUtil.getHomeListData() != null)) {
         HomeContentBean homeContentBean = localCacheUtil.getHomeThemeData();
         updateThemeModule(homeContentBean);
         HomePageBean homePageBean = localCacheUtil.getHomeListData();
         updateBannerAndListData(homePageBean);
      }
      String lastTime = TimeUtils.getDate();
      //上一次请求的暂存时间
      String perTime = sharedPreferencesUtil.getString("home_time_req_key", "");
      //拿取主题数据
      http_getNetThemeClassData();
      //商品列表数据
      http_getNetBannerAndListData();
      SharedPreferencesUtil centerShare = new SharedPreferencesUtil(context, "MAIN_FILE.pref");
      MsgCount = centerShare.getString("home_search_voucher_data_count");
   }

   /**
    * Re-runs the share flow with the goods stored in data by toShareOperate; nothing happens when
    * no goods was stored.
    */
   @Override
   public void onSuccessOperation() {
      if (data != null) {
         toShareOperate(data);
      }
   }


   /**
    * Registers every click, refresh and scroll listener. It relies on the views built in initView
    * and on the userUtil created in initData.
    */
   @Override
   public void initListnner() {
      super.initListnner();
      goodsView.setOnGoodsItemClick(new BaseGoodsAdapter.OnItemClickInterf() {
         @Override
         public void onActionListener(GoodsBean listBean, int selectposition) {
            Intent intent;
            // The adapter reports the tapped action as 0, 1 or 2; any other value is ignored.
            switch (selectposition) {
               case 0://获取优惠卡

                  if (!userUtil.isLogin()) {
                     //去登录
                     JumpActivityUtil.gotoLoginActivity(context);
                  } else {
                     //判断真优惠券
                     if (StringUtil.isEmpty(listBean.getCouponMoney()) || listBean.getCouponMoney().
                             equals("0")) {
                        String couponPrice = "1";
                        new AlibcTradeUtil().openTaobaoCoupons(getActivity(), listBean.getGoodsId(),
                                listBean.getCatId(), listBean.getActivityId(),
                                listBean.getItemUrl(), listBean.getGoodsName(), listBean.getPrice(), couponPrice);
                     }else {
                        String couponPrice = "0";
                        new AlibcTradeUtil().openTaobaoCoupons(getActivity(), listBean.getGoodsId(),
                                listBean.getCatId(), listBean.getActivityId(),
                                listBean.getItemUrl(), listBean.getGoodsName(), listBean.getPrice(), couponPrice);
                     }
                  }
                  break;
               case 1://浏览优惠卡
                  // The detail screen reads these extra keys, so renaming one here breaks what
                  // that screen receives.
                  intent = new Intent(context, DetailsPageActivity.class);
                  intent.putExtra("catId", listBean.getCatId());
                  intent.putExtra("pic", listBean.getGoodsPic());
                  intent.putExtra("name", listBean.getGoodsName());
                  intent.putExtra("endprice", listBean.getEndPrice());
                  intent.putExtra("price", listBean.getPrice());
                  intent.putExtra("couponmoney", listBean.getCouponMoney());
                  intent.putExtra("goodId", listBean.getGoodsId());
                  intent.putExtra("activityId", listBean.getActivityId());
                  intent.putExtra("commission", listBean.getCommission());
                  intent.putExtra("platform", listBean.getPlatform());
                  intent.putExtra("sales", listBean.getSales());
                  ((BaseActivity) context).startActivity(intent);
                  break;
               case 2://分享优惠卡
                  toShareOperate(listBean);
                  break;
            }
         }
      });

      rcRefresh.setScrollingWhileRefreshingEnabled(true);
      rcRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
         @Override
         public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
            // Pull-down restarts paging at page 1 and reloads both the theme and the first page.
            page = 1;
            http_getNetThemeClassData();
            http_getNetBannerAndListData();
            String label = DateUtils.formatDateTime(context.getApplicationContext(), System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
            // Update the LastUpdatedLabel
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
         }

         @Override
         public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
            // page is advanced before the request and stepped back in getNetListMoreData's error
            // handler, so a failed load of page 3 leaves page at 2 and the next pull asks for 3
            // again.
            page++;
            getNetListMoreData();
         }
      });
      rcRefresh.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener<RecyclerView>() {
         @Override
         public void onPullEvent(PullToRefreshBase<RecyclerView> refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
            // Before initView has built the search bar there is nothing to animate.
            if (home_fixation_search == null) return;
            if (state == PullToRefreshBase.State.PULL_TO_REFRESH && direction == PullToRefreshBase.Mode.PULL_FROM_START) {
               // The animators are created once and reused, so every pull fades the same view from
               // 1 to 0 and every reset fades it back from 0 to 1.
               if (objectAnimatorIn == null) {
                  objectAnimatorIn = ObjectAnimator.ofFloat(home_fixation_search, "alpha", 1f, 0f);
               }
               objectAnimatorIn.setDuration(400);
               objectAnimatorIn.start();
            } else if (state == PullToRefreshBase.State.RESET && direction == PullToRefreshBase.Mode.PULL_FROM_START) {
               // When the pull resets, the scroll distance returns to 0 and the bar background
               // becomes fully transparent before the delayed fade-in.
               mDistance = 0;
               setSearchBarViewAlpha(mDistance);
               if (objectAnimatorOut == null) {
                  objectAnimatorOut = ObjectAnimator.ofFloat(home_fixation_search, "alpha", 0f, 1f);
               }
               objectAnimatorOut.setDuration(400);
               objectAnimatorOut.setStartDelay(300);
               objectAnimatorOut.start();
            }
         }
      });
      rcRefresh.getRefreshableView().addOnScrollListener(new RecyclerView.OnScrollListener() {
         @Override
         public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Each scroll sizes status_bar_layout to the status-bar height; these views are only
            // found after initSearchSkin has run, so they are null before theme data arrives.
            if (status_bar_layout != null) {
               LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, StatusBarUtil.getStatusBarHeight(context));
               status_bar_layout.setLayoutParams(params);
            }
            if (view_search_line != null) view_search_line.setVisibility(View.GONE);

            // mDistance adds up dy, so it tracks how far the list has moved from the top since the
            // last reset.
            mDistance += dy;
            LogUtil.e("mDistance===========" + mDistance);
            if (mDistance <= maxDistance) {
               // Worked example: after 840 px of scrolling, scale is 840 / 1680 = 0.5 and alpha is
               // (int) 127.5 = 127; beyond maxDistance the alpha stays at 255.
               float scale = mDistance * 1.0f / maxDistance;
               //操作透明度(0-255)
               int alpha = (int) (255 * scale);
               setSearchBarViewAlpha(alpha);
            } else {
               setSearchBarViewAlpha(255);
            }
         }
      });
      goodsView.setOnScrollYtoTopListener(new GoodsListView.OnScrollYtoTopListener() {
         @Override
         public void scrollToTop() {
            // When the list reports it is back at the top, the distance is reset so the next
            // scroll fades in from zero again.
            mDistance = 0;
            setSearchBarViewAlpha(mDistance);
         }
      });
      homeHeadView.setOnSearchListenner(new HomeHeadView.OnSearchListenner() {
         @Override
         public void search(HomeContentBean.HomeBean homeBean, int selectposition, String type) {
            //判断是否已经登录，已经登录直接跳，
            if ((loginBean = userUtil.getMember()) != null) {
               ActivityUtil.goToActivity(getActivity(), SearchContentActivity.class);
               //友盟操作
               UMengEvent.onEvent(context, "D12");
               //没有登录，去登陆页
            } else {
               JumpActivityUtil.gotoLoginActivity(context);
            }
         }
      });
      homeNavigationView.setOnNavigationOneStyleListenner(new HomeNavigationView.OnNavigationOneStyleListenner() {
         @Override
         public void tabClick(List<HomeSortBean> sortList, int position) {
            // isRefresh is set before the checks, so it changes even when no jump follows.
            if (!isRefresh) isRefresh = true;
            //选择首页时不需要跳转
            if (position == 0) return;
            // Position 0 is the "首页" entry that initClassfiyData inserts, which is why the method
            // returns on 0 before this lookup.
            if (sortList == null || sortList.size() <= 0 || sortList.get(position) == null) return;
            HomeSortBean mSort = sortList.get(position);
            //跳转公共handTabLayout布局
            Map<String, String> params = new HashMap<String, String>();
            // Only the category id is sent as a parameter to the common tab screen, which lists
            // goods from "goods/list2.api" under the category name.
            params.put("catId", String.valueOf(mSort.getId()));
            JumpActivityUtil.gotoCommonTabActivity(context, params, "goods/list2.api", mSort.getName(), null);
            //跳转后重新选中首页
            homeNavigationView.setNavigationSelect(0);
            UMengEvent.onEventRole(context, "E13");
         }

      });

      homeSearchFixationView.setOnSearchFixationListenner(new HomeSearchFixationView.OnSearchFixationListenner() {
         @Override
         public void searchFixation(HomeContentBean.HomeBean homeBean, int selectposition, String type) {
            //判断是否已经登录，已经登录直接跳，
            if ((loginBean = userUtil.getMember()) != null) {
               ActivityUtil.goToActivity(getActivity(), SearchContentActivity.class);
               //友盟操作
               UMengEvent.onEvent(context, "D12");
               //没有登录，去登陆页
            } else {
               JumpActivityUtil.gotoLoginActivity(context);
            }
         }
      });

      homeHeadView.setOnYearModularListenner(new HomeHeadView.OnYearModularListenner() {
         @Override
         public void yearModular(HomeContentBean.HomeHeadContentBean model, int postion, String name) {
            // The earnings screen is opened with super_type "income_type" only for a logged-in
            // member.
            if ((loginBean = userUtil.getMember()) != null) {
               Bundle bundle = new Bundle();
               bundle.putString("super_type", "income_type");
               ActivityUtil.goToActivity(getActivity(), SuperEarningsDetailActivity.class, bundle);
            } else {
               JumpActivityUtil.gotoLoginActivity(context);
            }
         }
      });

      homeHeadView.setOnBottomCurrencyListenner(new HomeHeadView.OnBottomCurrencyListenner() {
         @Override
         public void bottomCurrencyClick(HomeContentBean.HomeCateInfoBean model, String title) {
            mActivityJumpUtil.gotoDynamicActivity(context, model);
         }
      });

      homeHeadView.setOnHomeBannerItemListenner(new HomeHeadView.OnHomeHeadBannerItemListenner() {
         @Override
         public void homeHeadBannerItem(String bannerType, HomePageBean.BannerListBean bean) {
            Intent intent;
            if (bean == null || bean.getToDo() == null) return;
            switch (bean.getToDo()) {
               case "1":
                  // The goods banner needs its goods object, and the extras match the list-item
                  // detail intent plus "smallpic", which gets the same picture.
                  if (bean.getGoods() == null) return;
                  intent = new Intent(getActivity(), DetailsPageActivity.class);
                  intent.putExtra("catId", bean.getGoods().getCatId());
                  intent.putExtra("pic", bean.getGoods().getGoodsPic());
                  intent.putExtra("smallpic", bean.getGoods().getGoodsPic());
                  intent.putExtra("name", bean.getGoods().getGoodsName());
                  intent.putExtra("endprice", bean.getGoods().getEndPrice());
                  intent.putExtra("price", bean.getGoods().getPrice());
                  intent.putExtra("couponmoney", bean.getGoods().getCouponMoney());
                  intent.putExtra("goodId", bean.getGoods().getGoodsId());
                  intent.putExtra("activityId", bean.getGoods().getActivityId());
                  intent.putExtra("commission", bean.getGoods().getCommission());
                  intent.putExtra("platform", bean.getGoods().getPlatform());
                  intent.putExtra("sales", bean.getGoods().getSales());
                  ((BaseActivity) context).startActivity(intent);
                  break;
               case "2":
                  if (StringUtil.isEmpty(bean.getLink())) return;
                  intent = new Intent(getActivity(), WebViewActivity.class);
                  intent.putExtra("url", bean.getLink());
                  intent.putExtra("title", "详情页");
                  ((BaseActivity) context).startActivity(intent);
                  break;
               case "3":
                  if (StringUtil.isEmpty(bean.getLink())) return;
                  intent = new Intent();
                  intent.setAction("android.intent.action.VIEW");
                  // Uri.parse takes the link as it is, so the system chooses whatever handles that
                  // URI.
                  Uri content_url = Uri.parse(bean.getLink());
                  intent.setData(content_url);
                  ((BaseActivity) context).startActivity(intent);
                  break;
            }
         }
      });
      homeSearchFixationView.setOnSearchTwoRightClickListenner(new HomeSearchFixationView.OnSearchTwoRightClickListenner() {
         @Override
         public void onSearchTwoRightClickCall(VoucherGuideBean beans) {
            // Type 0 opens the message screen and type 1 opens the guide url in the web view; type
            // 1 without a url, and any other type, do nothing.
            if (beans == null) return;
            switch (beans.getType()) {
               case 0:
                  //首页消息
                  ActivityUtil.goToActivity(getActivity(), NotificationMessageActivity.class);
                  break;
               case 1:
                  //首页引导开通
                  if (StringUtil.isEmpty(beans.getUrl())) return;
                  Bundle bundle = new Bundle();
                  bundle.putString("url", beans.getUrl());
                  ActivityUtil.goToActivity(getActivity(), WebViewActivity.class, bundle);
                  break;
            }
         }
      });
   }

   /**
    * Created lazily on the first pull and then reused for all later pulls.
    */
   private ObjectAnimator objectAnimatorIn = null;
   private ObjectAnimator objectAnimatorOut = null;

   /**
    * Scroll distance in pixels since the last reset; its ratio to maxDistance gives the search-bar
    * alpha.
    */
   private int mDistance = 0;
   /**
    * Scroll distance at which the search bar becomes fully opaque, alpha 255.
    */
   private int maxDistance = 1680;
   /**
    * Unread-message count read from preferences; null or "0" selects the plain message icon.
    */
   private String MsgCount = "";


   /**
    * Filters for the load-more request; they are all empty here, so extra pages come unfiltered
    * apart from the fixed arguments in getNetListMoreData.
    */
   private String catId = "", key = "", sortType = "", targetMoneyType = "", ifSuperDiscount = "",
           ifRand = "";
   /**
    * Page number for getNetListMoreData; pull-down sets it back to 1.
    */
   private int page = 1;
   private boolean isRefresh = false;

   private LinearLayout lin_white_search;
   private RelativeLayout status_bar_layout;
   private View view_search_line;

   /**
    * Looks up the parts of the current search bar whose background follows scrolling. It runs
    * after the style is applied in initSearchSkin, because the existing note ties these views to
    * the skin.
    */
   private void initSearchViewById() {
      lin_white_search = (LinearLayout) home_fixation_search.findViewById(R.id.lin_white_search);
      status_bar_layout = (RelativeLayout) home_fixation_search.findViewById(R.id.status_bar_layout);
      view_search_line = home_fixation_search.findViewById(R.id.view_search_line);
   }

   /**
    * 搜索栏透明度变化
    *
    * @param alpha
    */
   private void setSearchBarViewAlpha(int alpha) {
      // Does nothing until a theme with a search style has been stored in mHomeBean. Style
      // "1-1-0-1" tints the bar and status area with the same colour; any other style uses white
      // for the bar and grey for the status area, all at the given alpha.
      if (mHomeBean == null || StringUtil.isEmpty(mHomeBean.getSearchStyle())) return;
      if (mHomeBean.getSearchStyle().equals("1-1-0-1")) {
         if (lin_white_search != null) {
            //#E74D73
            lin_white_search.setBackgroundColor(Color.argb(alpha, 231, 77, 115));
         }
         if (status_bar_layout != null) {
            //#E74D73
            status_bar_layout.setBackgroundColor(Color.argb(alpha, 231, 77, 115));
         }

      } else {
         if (lin_white_search != null) {
            lin_white_search.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
         }
         if (status_bar_layout != null) {
            //#C1C1C1
            status_bar_layout.setBackgroundColor(Color.argb(alpha, 193, 193, 193));
         }
      }
      //消息提示
      if (alpha >= 200) {

         if (homeSearchFixationView != null) {
            HomeSearchTopFixationStyle homeSearchTopFixationStyle =
                    homeSearchFixationView.getHomeSearchTopFixationStyle();
            if (homeSearchTopFixationStyle != null) {
               ImageView messageView = homeSearchTopFixationStyle.getImageView();
               if (messageView != null) {
                  if (MsgCount == null || "0".equals(MsgCount)) {
                     messageView.setBackgroundResource(R.mipmap.homesearch_search_message_icon);
                  } else {
                     messageView.setBackgroundResource(R.mipmap.home_minefragment_hasmessage_icon);
                  }
               }
            }
         }
      } else {
         if (homeSearchFixationView != null) {
            HomeSearchTopFixationStyle homeSearchTopFixationStyle =
                    homeSearchFixationView.getHomeSearchTopFixationStyle();
            if (homeSearchTopFixationStyle != null) {
               ImageView messageView = homeSearchTopFixationStyle.getImageView();
               if (messageView != null) {
                  if (MsgCount == null || "0".equals(MsgCount)) {
                     messageView.setBackgroundResource(R.mipmap.minefragment_message_icon);
                  } else {
                     messageView.setBackgroundResource(R.mipmap.minefragment_hasmessage_icon);
                  }
               }
            }
         }
      }
   }

   /**
    * Shop info and the recommendation text from the last share are cleared first, so a failed shop
    * lookup cannot carry them over to a different goods. The goods is kept in data so
    * onSuccessOperation can run this flow again. The switch on the constant "2" always takes case
    * "2": it stops when need2Authorion returns true and otherwise fetches shop details.
    */
   private void toShareOperate(GoodsBean data) {
      mShopBean = null;//清空
      shareRecomText = null;
      this.data = data;
      //判断分享类型
      switch ("2") {
         case "1":
            goToCreatShareActivity(data);
            break;
         case "2":
            if (need2Authorion())
               return;
            else httpShopDetail(data);
            break;
         default:
            if (need2Authorion())
               return;
            else goToCreatShareActivity(data);
            break;
      }
   }


   /**
    * A goods without an id returns here, so no share screen opens. Otherwise the share screen
    * opens after the shop request returns, on any result and on error. Only an "OK" result fills
    * mShopBean and shareRecomText, and mShopBean is set only when the response holds a shop.
    */
   private void httpShopDetail(GoodsBean listBean) {
      if (StringUtil.isEmpty(listBean.getGoodsId())) return;
      // 获取店铺信息
      NetHttpApi.getInstance()
              .getService(MyUrl.GOODS_URL, HttpService.class).
              getGoodsDetailShopInfo(NetParams.getInstance().getGoodsDetailShopInfo(context, listBean.getGoodsId(), "1"))
              .compose(RxHelper.io_mianCall())
              .subscribe(new RxSubscribe<GoodsDetailShopInfoBean>(context, true) {
                 @Override
                 protected void _onResult(final GoodsDetailShopInfoBean shopInfoBean) {
                    if ("OK".equals(shopInfoBean.getResult())) {
                       if (shopInfoBean.getShop() != null)
                          mShopBean = shopInfoBean.getShop();
                       shareRecomText = shopInfoBean.getDes();
                       goToCreatShareActivity(listBean);
                    } else {
                       goToCreatShareActivity(listBean);
                    }
                 }

                 @Override
                 protected void _onError(String message) {
                    goToCreatShareActivity(listBean);
                 }
              });
   }

   /**
    * The switch on "2" always builds an intent for CreateShapeCanChoiceActivity. "remnContent" and
    * "shop" come from httpShopDetail and stay null when that lookup failed or was skipped.
    */
   private void goToCreatShareActivity(GoodsBean listBean) {
      Intent intent;
      switch ("2") {
         case "1":
            intent = new Intent(context, CreateShapeActivity.class);
            break;
         case "2":
            intent = new Intent(context, CreateShapeCanChoiceActivity.class);
            break;
         default:
            intent = new Intent(context, CreateShapeActivity.class);
            break;
      }
      intent.putExtra("catId", listBean.getCatId());
      intent.putExtra("goodsId", listBean.getGoodsId());
      intent.putExtra("activityId", listBean.getActivityId());
      intent.putExtra("endprice", listBean.getEndPrice());
      intent.putExtra("commission", listBean.getCommission());
      intent.putExtra("price", listBean.getPrice());
      intent.putExtra("name", listBean.getGoodsName());
      intent.putExtra("couponmoney", listBean.getCouponMoney());
      intent.putExtra("remnContent", shareRecomText);
      intent.putExtra("pic", listBean.getGoodsPic());
      intent.putExtra("platform", listBean.getPlatform());
      intent.putExtra("sales", listBean.getSales());
      intent.putExtra("shop", mShopBean);
      ((BaseActivity) context).startActivity(intent);
   }


   /**
    * Created in initView and used for dynamic-module and ad jumps.
    */
   private ActivityJumpUtil mActivityJumpUtil;
   /**
    * Set once an ad has been shown, so repeated onResume calls do not reload the image or
    * re-register the click listener.
    */
   private boolean hasRealAds = false;

   /**
    * Asks AdDataManage for the current ad; when there is none, the method returns without setting
    * the flag, so the next call tries again. The flag is set before the button null check. Image
    * paths starting with "http" are loaded as they are, and any other path is prefixed with
    * MyUrl.IMG_URL, so "a/b.gif" loads from IMG_URL + "a/b.gif". A ".gif" suffix makes Glide
    * decode it as an animated GIF.
    */
   public void setGifAd() {
      AdData.ActivityListBean listBean =
              AdDataManage.getAdDataManage().selectRealAds((BaseActivity) context);
      if (listBean == null) return;
      if (hasRealAds) return;
      hasRealAds = true;
      if (ivHomeDialogBtn == null) return;
      ivHomeDialogBtn.setVisibility(View.VISIBLE);
      if (listBean.img.startsWith("http")) {
         if (listBean.img.endsWith(".gif")) {
            Glide.with(context).load(listBean.img).asGif().into(ivHomeDialogBtn);
         } else {
            Glide.with(context).load(listBean.img).into(ivHomeDialogBtn);
         }
      } else {
         if (listBean.img.endsWith(".gif")) {
            Glide.with(context).load(MyUrl.IMG_URL + listBean.img).asGif().into(ivHomeDialogBtn);
         } else {
            Glide.with(context).load(MyUrl.IMG_URL + listBean.img).into(ivHomeDialogBtn);
         }
      }
      ivHomeDialogBtn.setOnClickListener(new NoDoubleClickListener() {
         @Override
         public void onNoDoubleClick(View v) {
            if (listBean != null && !StringUtil.isEmpty(listBean.toDo) && !listBean.toDo.equals("0")) {
               mActivityJumpUtil.gotoAdActivity(context, listBean);
            }
            List<AdData.ActivityListBean> activityListBeans =
                    AdDataManage.getAdDataManage().getLocalRealAds((BaseActivity) context);
            // Ads are matched by id, so every stored copy with the same id is marked ifUse along
            // with the shown bean.
            for (AdData.ActivityListBean activity : activityListBeans) {
               if (listBean.id.equals(activity.id)) {
                  activity.ifUse = true;
                  listBean.ifUse = true;
               }
            }
            //存储ifUse值
            DefaultThreadPool.getInstance().execute(new Runnable() {
               @Override
               public void run() {
                  AdDataManage.getAdDataManage().saveLocalRealAds((BaseActivity) context);
               }
            });
            //校验时间范围逻辑
            long nowTime = ServerTime.getServerTimeMillis();
            // Ads of type 6 skip the end-time check. For any other type, once server time reaches
            // endTime the button hides, the flag clears and setGifAd runs again to pick the next
            // ad, which may show the button again.
            if (listBean.type != 6 && nowTime >= listBean.endTime) {
               ivHomeDialogBtn.setVisibility(View.GONE);
               if (nowTime > listBean.endTime || nowTime == listBean.endTime) {
                  //是否可以获取真实广告控制关闭
                  hasRealAds = false;
                  setGifAd();
               }
            } else {
               ivHomeDialogBtn.setVisibility(View.VISIBLE);
            }
         }
      });
   }


   /**
    * Each resume checks for an ad to show; hasRealAds makes this a no-op after one ad is
    * displayed.
    */
   @Override
   public void onResume() {
      super.onResume();
      setGifAd();
   }

   /**
    * A null page is ignored. Otherwise the page is cached as JSON and the banners are updated. The
    * goods list is replaced only when the page has items; an empty or missing list hides the
    * recommendation area and leaves the goods already shown in place.
    */
   private void updateBannerAndListData(HomePageBean homePageBean) {
      if (homePageBean == null) return;
      homeHeadView.updateYearModular();
      localCacheUtil.putHomeList(new Gson().toJson(homePageBean));
      //首页banner数据更新
      homeHeadView.setBannerData(homePageBean);
      if (homePageBean.getList() != null && homePageBean.getList().size() > 0 && goodsView != null) {
         // goodsList is replaced with these items, which initListStyle uses to re-bind after a
         // style change.
         goodsList.clear();
         goodsList.addAll(homePageBean.getList());
         homeHeadView.isRecommendationVisible(true);
         goodsView.refreshData(homePageBean.getList(), true);
      } else {//没有数据设置为false
         homeHeadView.isRecommendationVisible(false);
      }
   }

   /**
    * The theme section chosen for this user; setSearchBarViewAlpha reads its search style on every
    * scroll.
    */
   private HomeContentBean.HomeBean mHomeBean;

   /**
    * checkUserRole picks list1 when true and list0 otherwise. A section without modules is dropped
    * whole, so the search skin, list style and tabs are also left unchanged. The search skin is
    * applied first because it stores mHomeBean and finds the views that scrolling later tints.
    */
   private void updateThemeModule(HomeContentBean homeContentBean) {
      //主题
      if (homeContentBean == null) return;
      HomeContentBean.HomeBean homeBean = null;
      UserUtil user = new UserUtil(context);
      if (user.checkUserRole()) homeBean = homeContentBean.list1;
      else homeBean = homeContentBean.list0;
      if (!checkDataBean(homeBean)) return;
      initSearchSkin(homeBean);
      initListStyle(homeBean);
      initClassfiyData(homeBean);
      initThemeModuleLayer(homeBean);
   }


   /**
    * 注意//若传入的参数不为空，则替换掉当前显示的样式
    *
    * @param homeBean
    */
   private void initListStyle(HomeContentBean.HomeBean homeBean) {
      // An empty style leaves the current list layout unchanged. Otherwise the header view is
      // attached under the new style, the stored page is re-bound, and the style is committed to
      // "list_style.spf" under "list_type_key".
      if (!checkStyleType(homeBean.getGoodsListStyle())) return;
      goodsView.updateListView(homeHeadView.getView(), homeBean.getGoodsListStyle());
      //当前有数据，再次刷新存放在goodsView里面，不会引起数据变化，故只更新加载样式不更新数据
      goodsView.refreshData(goodsList, true);
      //创建页面的首页列表样式
      SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(context,
              "list_style.spf");
      sharedPreferencesUtil.setString("list_type_key",
              homeBean.getGoodsListStyle());
      //同步操作
      sharedPreferencesUtil.editorCommit();
   }

   private void initSearchSkin(HomeContentBean.HomeBean homeBean) {
      // The search style is overwritten with "1-1-0-2" after the emptiness check, so this skin is
      // what mHomeBean stores and what setSearchBarViewAlpha compares against.
      if (homeBean == null || StringUtils.isEmpty(homeBean.getSearchStyle())) return;
      homeBean.setSearchStyle("1-1-0-2");
      mHomeBean = homeBean;//搜索栏改变字体样式时需要再次被赋值
      //新增搜索栏到头部
      home_fixation_search.setVisibility(View.VISIBLE);
      //首页加入搜索框
      homeSearchFixationView.setStyleView(homeBean, mVoucherGuideBean);
      homeHeadView.setSearchStyle(homeBean, mVoucherGuideBean);
      //根据皮肤初始化变量
      initSearchViewById();
   }

   /**
    * A "首页" entry without an id is inserted at index 0 of the theme's own list, so tab positions
    * in tabClick are one higher than the server's order and position 0 means home.
    */
   private void initClassfiyData(HomeContentBean.HomeBean homeBean) {
      //初始化分类数据
      if (homeBean.getSortList() == null || homeBean.getSortList().size() <= 0) return;
      List<HomeSortBean> sortList = homeBean.getSortList();
      //最前面添加首页item
      HomeSortBean homeSortBean = new HomeSortBean();
      homeSortBean.setName("首页");
      sortList.add(0, homeSortBean);
      homeNavigationView.setStyleView("", sortList);
      home_fixation_nav.setVisibility(View.VISIBLE);
   }

   /**
    * Header modules from a previous theme are removed before the new ones are added, so a theme
    * update does not duplicate them. ifNew 0 turns the global image-layer flag off and any other
    * value turns it on. Modules with an empty styleType are skipped, and the rest are added in
    * list order.
    */
   private void initThemeModuleLayer(HomeContentBean.HomeBean homeBean) {
      if (homeBean.getList() == null || homeBean.getList().size() == 0) return;
      homeHeadView.removeButtomView();
      //0为旧版，其他为新版
      AppConfig.OPEN_HOME_IMAGE_LAYER_STYLE = homeBean.getIfNew() != 0;
      LogUtil.e("speed:loadModel");
      for (int i = 0; i < homeBean.getList().size(); i++) {
         //初始化主题
         //0：没有样式类型，不显示
         if (!checkStyleType(homeBean.getList().get(i).getStyleType()))
            continue;
         homeHeadView.setStyleView(homeBean.getList().get(i));
      }
   }

   /**
    * True only for a non-null section with at least one module.
    */
   private boolean checkDataBean(HomeContentBean.HomeBean mHomeBean) {
      if (mHomeBean == null || mHomeBean.getList() == null || mHomeBean.getList().size() == 0)
         return false;
      else return true;
   }

   /**
    * A style counts as set when it is non-empty; the meaning of its value is left to the views.
    */
   private boolean checkStyleType(String styleType) {
      return !StringUtil.isEmpty(styleType);
   }

   /**
    * Every "OK" response is cached. The request time is stored only when at least one of list0 and
    * list1 is present. A non-OK result shows the result text as a toast. On success the refresh
    * indicator is not closed here; the banner request's handlers close it.
    */
   private void http_getNetThemeClassData() {
      mHttpService.getHomeClaThemeList(NetParams.getInstance().getParams(context)).
              compose(RxHelper.io_mianCall()).subscribe(new RxSubscribe<HomeContentBean>(getActivity(), false) {
         @Override
         protected void _onResult(HomeContentBean homeContentBean) {
            if ("OK".equals(homeContentBean.getResult())) {
               //保存主题本地数据
               localCacheUtil.putHomeTheme(new Gson().toJson(homeContentBean));
               if (homeContentBean.list0 != null || homeContentBean.list1 != null) {
                  //存当前请求的时间
                  sharedPreferencesUtil.setString("home_time_req_key", TimeUtils.getDate());
                  sharedPreferencesUtil.editorCommit();
               }
               updateThemeModule(homeContentBean);
            } else {
               if (getActivity() != null) new ToastView(context, homeContentBean.getResult()).show();
            }
         }

         @Override
         protected void _onError(String message) {
            finishRefresh();
            new ToastView(context, message).show();
         }
      });
   }

   /**
    * 搜索栏引导数据，先取本地缓存再请求
    */
   private void http_getPartnerIcon() {
      // The cached guide bean is applied before the request so themes drawn from cache already
      // have it; an "OK" response replaces it and re-caches it, and any other result is shown as a
      // toast.
      if (localCacheUtil.getHomeSearchVoucherData() != null)
         mVoucherGuideBean = localCacheUtil.getHomeSearchVoucherData();
      mHttpService.getPartnerIcon(NetParams.getInstance().getParams(context)).
              compose(RxHelper.io_mianCall()).
              subscribe(new RxSubscribe<VoucherGuideBean>(context, false) {
                 @Override
                 protected void _onResult(VoucherGuideBean voucherGuideBean) {
                    if (voucherGuideBean.getResult().equals("OK")) {
                       //更新数据
                       mVoucherGuideBean = voucherGuideBean;
                       //存本地缓存
                       localCacheUtil.putHomeSearchVoucher(new Gson().toJson(voucherGuideBean));
                    } else {
                       new ToastView(context, voucherGuideBean.getResult()).show();
                    }
                 }

                 @Override
                 protected void _onError(String message) {
                 }
              });
   }

   private void requestHomeHeadData() {
      NetHttpApi.getInstance().getService(MyUrl.SERVER + "app8061/", HttpService.class)
              .getHomeHeadGoods(NetParams.getInstance().getParams(getActivity(), "3147a4fd-d0ed-464e-b566-3ad205e13f4c"))
              .compose(RxHelper.io_mianCall())
              .subscribe(new RxSubscribe<HomeHeadGoods>(getActivity(), true) {
                 @Override
                 protected void _onResult(final HomeHeadGoods homeHeadGoods) {
                    if ("OK".equals(homeHeadGoods.getResult())) {
                       if (homeHeadView != null && homeHeadGoods != null && homeHeadGoods.getList() != null && homeHeadGoods.getList().size() > 0) {
                          homeHeadView.setHomeHeadGoodsData(homeHeadGoods.getList());
                          homeHeadView.setOnItemClickListener(new BaseAutoScrollTextView.OnItemClickListener() {
                             @Override
                             public void onItemClick(int position) {
                                HomePageBean.BannerListBean.GoodsBean listBean = homeHeadGoods.getList().get(position).getGoods();
                                Intent intent = new Intent(context, DetailsPageActivity.class);
                                intent.putExtra("catId", listBean.getCatId());
                                intent.putExtra("pic", listBean.getGoodsPic());
                                intent.putExtra("name", listBean.getGoodsName());
                                intent.putExtra("endprice", listBean.getEndPrice());
                                intent.putExtra("price", listBean.getPrice());
                                intent.putExtra("couponmoney", listBean.getCouponMoney());
                                intent.putExtra("goodId", listBean.getGoodsId());
                                intent.putExtra("activityId", listBean.getActivityId());
                                intent.putExtra("commission", listBean.getCommission());
                                intent.putExtra("platform", listBean.getPlatform());
                                intent.putExtra("sales", listBean.getSales());
                                ((BaseActivity) context).startActivity(intent);
                             }
                          });
                          LogUtil.e("speed:requestHomeHeadData");

                       }
                    } else {
                       if (getActivity() != null)
                          new ToastView(context, homeHeadGoods.getResult()).show();
                    }
                 }

                 @Override
                 protected void _onError(String message) {
                    finishRefresh();
                    new ToastView(context, message).show();
                 }
              });
   }

   /**
    * 首页banner和列表数据
    */
   private void http_getNetBannerAndListData() {
      //活动banner和超值推荐数据再加载
      mHttpService.homePage(NetParams.getInstance().getParams(getActivity()))
              .compose(RxHelper.io_mianCall())
              .subscribe(new RxSubscribe<HomePageBean>(getActivity(), true) {
                 // Requests the banners and first goods page used both at start-up and on
                 // pull-down.
                 @Override
                 protected void _onResult(HomePageBean homePageBean) {
                    // An "OK" page is cached here and again inside updateBannerAndListData; every
                    // outcome closes the refresh indicator.
                    if ("OK".equals(homePageBean.getResult())) {
                       LocalCacheUtil localCacheUtil = new LocalCacheUtil(context);
                       localCacheUtil.putHomeList(new Gson().toJson(homePageBean));
                       updateBannerAndListData(homePageBean);
                    } else {
                       if (getActivity() != null)
                          new ToastView(context, homePageBean.getResult()).show();
                    }
                    finishRefresh();
                 }

                 @Override
                 protected void _onError(String message) {
                    finishRefresh();
                    new ToastView(context, message).show();
                 }
              });
   }

   /**
    * 更多数据
    */
   private void getNetListMoreData() {
      // Requests the next page for the current page value with the empty filter fields; the fixed
      // arguments are passed as they stand.
      NetHttpApi.getInstance().getService(MyUrl.GOODS_URL, HttpService.class).goodList2(
              NetParams.getInstance().goodList2(context, catId, String.valueOf(page), key, sortType,
                      targetMoneyType, ifSuperDiscount, "", ifRand, "",
                      "1", "", "")
      ).compose(RxHelper.io_mianCall())
              .subscribe(new RxSubscribe<HomePageBean>(getActivity(), false) {
                 @Override
                 protected void _onResult(HomePageBean listGoodsBean) {
                    // A non-empty page is passed with false, where the first-page path passes
                    // true; an empty page only shows "没有更多商品" and leaves page advanced.
                    if ("OK".equals(listGoodsBean.getResult())) {
                       if (listGoodsBean.getList() != null && listGoodsBean.getList().size() > 0) {
                          goodsView.refreshData(listGoodsBean.getList(), false);
                       } else
                          new ToastView(context, "没有更多商品").show();
                    } else
                       new ToastView(context, listGoodsBean.getResult()).show();
                    finishRefresh();
                 }

                 @Override
                 protected void _onError(String message) {
                    // Undoes the increment made on pull-up so the same page is requested on the
                    // next try.
                    page--;
                    finishRefresh();
                 }
              });
   }


   /**
    * 关闭刷新
    */
   private void finishRefresh() {
      // Ends the pull-to-refresh state; every completion and error path of the list requests calls
      // this, as does the theme request's error path.
      rcRefresh.onRefreshComplete();
   }
}
