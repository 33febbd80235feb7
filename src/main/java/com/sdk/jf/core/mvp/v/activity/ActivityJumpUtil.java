/*
 * Turns server-supplied navigation data into screen launches: banner JSON, ad entries, H5 page
 * data and home category entries. bannerGotoActivity parses a JSON view class and optional extras,
 * picks a case by the action string, fills a Bundle and hands it to gotoIntentActivity. That
 * method launches by implicit Intent action, and only when some activity resolves. gotoAdActivity,
 * jumpPageWithApp and gotoDynamicActivity switch on string codes and call static JumpActivityUtil
 * helpers. gotoAdActivity's category case first converts its data into a HomeCateInfoBean and then
 * routes it through gotoDynamicActivity. No state is kept between calls, and codes that no case
 * matches do nothing.
 */
package com.sdk.jf.core.mvp.v.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.gson.Gson;
import com.sdk.jf.core.R;
import com.sdk.jf.core.bean.AdData;
import com.sdk.jf.core.bean.ExtrasBean;
import com.sdk.jf.core.bean.GoodsBean;
import com.sdk.jf.core.bean.HomeContentBean;
import com.sdk.jf.core.bean.SerializableMap;
import com.sdk.jf.core.bean.ViewClassBean;
import com.sdk.jf.core.tool.LK_Utils;
import com.sdk.jf.core.tool.UserUtil;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.jdong.JDKeplerUtil;
import com.sdk.jf.core.tool.log.LogUtil;
import com.sdk.jf.core.tool.umengdot.UMengEvent;
import com.sdk.jf.core.tool.webview.WebMixStyleOneBeen;

import java.util.HashMap;
import java.util.Map;

/**
 * Declares no fields, so any instance behaves the same and no call order is required between its
 * methods.
 */
public class ActivityJumpUtil {

    /**
     * 跳转banner
     *
     * @param activityListBean
     */
    public void bannerGotoActivity(Context context, AdData.ActivityListBean activityListBean) {

        // A null entry or an empty viewClass ends the call without any launch or log.
        if (activityListBean == null || StringUtil.isEmpty(activityListBean.viewClass)) return;

        Gson gson = new Gson();
        // Unlike the extras parse below, this parse sits outside a try block, so a JSON syntax
        // exception reaches the caller; a JSON literal null yields a null bean, which the next
        // check handles.
        ViewClassBean viewClassBean = gson.fromJson(activityListBean.viewClass, ViewClassBean.class);
        if (viewClassBean == null) return;
        if (StringUtil.isEmpty(viewClassBean.getAndClassName())) return;


        // Stays null when extras is empty or fails to parse, so each case below must guard against
        // a null extrasBean before reading it.
        ExtrasBean extrasBean = null;
        if (!StringUtil.isEmpty(activityListBean.extras)) {
            try {
                // A parse failure is only logged; execution continues with extrasBean null, and
                // every case that reads extras then skips its launch.
                extrasBean = new Gson().fromJson(activityListBean.extras, ExtrasBean.class);
            } catch (Exception e) {
                LogUtil.e("goto_banner_json_____________" + e.getMessage());
            }
        }
        String actionName = viewClassBean.getAndClassName();
        Bundle bundle = new Bundle();
        // The action string is both the switch key and, for most cases, the Intent action set in
        // gotoIntentActivity; an unknown action falls out of the switch and nothing happens.
        switch (actionName) {
            case "com.action.lk.webviewactivity": //跳转带有网络链接的webviewactivity
                // checkValue returns true when data is missing, so true means break without
                // launching.
                if (checkValue(extrasBean)) break;
                bundle.putString("url", extrasBean.getValue());
                // When extras carry no title, the title falls back to a string resource.
                bundle.putString("title", !StringUtil.isEmpty(extrasBean.getTitle()) ? extrasBean.getTitle() : context.getResources().getString(R.string.commongrid_detail_pager));
                // extraKey is null here, so the url and title entries become top-level Intent
                // extras.
                gotoIntentActivity(context, false, null, bundle, actionName);
                break;

            case "com.action.lk.webviewfromidactivity": //跳转带id的webviewactivity
                if (checkValue(extrasBean)) break;
                bundle.putString("id", extrasBean.getValue());
                bundle.putString("title", !StringUtil.isEmpty(extrasBean.getTitle()) ? extrasBean.getTitle() : context.getResources().getString(R.string.commongrid_detail_pager));
                // Passing "push_data" nests the whole Bundle under that one extra, so the
                // receiving screen must read id and title from that bundle, not from top-level
                // extras.
                gotoIntentActivity(context, false, "push_data", bundle, actionName);
                break;

            case "com.action.lk.goodslistactivity": //商品列表页面
            case "com.action.lk.sortactivity": //分类页面
            // Both list actions share this body. It requires a non-empty params map; return has
            // the same effect as break because nothing follows the switch.
            if (extrasBean == null || extrasBean.getParams() == null || extrasBean.getParams().size() == 0)
                return;

            // The params map is wrapped in SerializableMap so it can be stored with
            // putSerializable under "params".
            SerializableMap serializableMap = new SerializableMap();
            serializableMap.setMap(extrasBean.getParams());
            bundle.putString("title", !StringUtil.isEmpty(extrasBean.getTitle()) ? extrasBean.getTitle() : "");
            // The title defaults to an empty string here rather than a resource.
            bundle.putSerializable("params", serializableMap);
            gotoIntentActivity(context, false, null, bundle, actionName);

            break;

            // Needs no extras, so it launches even when extrasBean is null.
            case "com.action.lk.notificationmessageactivity": //通知页面
                bundle.putString("title", context.getResources().getString(R.string.system_mail_page));
                gotoIntentActivity(context, false, null, bundle, actionName);
                break;

            case "com.action.lk.sharemoneymailposteractivity":
                // Launches with an empty Bundle; extras are neither read nor required.
                gotoIntentActivity(context, false, null, bundle, actionName);
                break;

            case "com.action.lk.detailspageactivity": //详情页面
                if (checkValue(extrasBean)) break;
                bundle.putString("goodsId", extrasBean.getValue());
                bundle.putString("title", !StringUtil.isEmpty(extrasBean.getTitle()) ? extrasBean.getTitle() : "");
                // Like the id webview case, goodsId and title are nested under "push_data" rather
                // than put as top-level extras.
                gotoIntentActivity(context, false, "push_data", bundle, actionName);
                break;

            case "browser_open": //打开系统浏览器功能
                if (checkValue(extrasBean)) break;
                // This action is not used as an Intent action; the extras value is passed to
                // JumpActivityUtil.gotoBrowser instead.
                JumpActivityUtil.gotoBrowser(context, extrasBean.getValue());
                break;
            case "com.action.lk.pddsortgoodsListActivity": //拼多多商品分类列表页面
                // A non-empty value is required even though only the title is put into the Bundle.
                if (checkValue(extrasBean)) break;
                // The fallback title comes from the pinduoduo_name string resource.
                bundle.putString("title", !StringUtil.isEmpty(extrasBean.getTitle()) ? extrasBean.getTitle() : context.getResources().getString(R.string.pinduoduo_name));
                gotoIntentActivity(context, false, null, bundle, actionName);
                break;
        }
    }

    /**
     * 验证广告传递数据
     *
     * @param extrasBean
     * @return
     */
    private boolean checkValue(ExtrasBean extrasBean) {
        // True when there is nothing to use: a null bean or an empty value.
        return extrasBean == null || StringUtil.isEmpty(extrasBean.getValue());
    }

    /**
     * 首页广告页
     *
     * @param activityListBean
     */
    public void gotoAdActivity(Context context, AdData.ActivityListBean activityListBean) {

        if (activityListBean.toDo == null) return;

        switch (activityListBean.toDo) {

            case "1"://商品详情
                // Without goods data the details case returns without launching.
                if (activityListBean.goods == null) return;

                GoodsBean goods = activityListBean.goods;

                // Thirteen goods fields are passed by position, so their order must match the
                // parameter order of gotoDetailsPageActivity.
                JumpActivityUtil.gotoDetailsPageActivity(context,
                        goods.getCatId(),   //分类ID
                        goods.getGoodsPic(),//商品图像
                        goods.getSmallPic(),//商品小图
                        goods.getGoodsName(),//商品名称
                        goods.getEndPrice(),//商品尾价
                        goods.getPrice(),   //商品原价
                        goods.getCouponMoney(),//优惠券面额（元）
                        goods.getGoodsId(), //商品id
                        goods.getActivityId(),//优惠券id
                        goods.getCommission(),//商品提成
                        goods.getPlatform(),//商品平台
                        goods.getSales(),    //月销量
                        goods.getItemUrl()//商品优惠券链接
                );

                break;

            case "2"://独立网页
                // Title and link are passed without empty checks, unlike the other cases here.
                JumpActivityUtil.gotoWebViewActivity(context, activityListBean.title, activityListBean.link,true);
                break;

            case "3"://分类页面
                if (activityListBean.category == null) return;

                AdData.ActivityListBean.CategoryBean categoryBean = activityListBean.category;
                // Copies the category into a HomeCateInfoBean, turning empty or null strings into
                // "" so gotoDynamicActivity can route it; an empty listViewType makes that method
                // return without launching.
                HomeContentBean.HomeCateInfoBean homeCateInfoBean = new HomeContentBean.HomeCateInfoBean();
                homeCateInfoBean.setLink(!StringUtil.isEmpty(categoryBean.getLink()) ? categoryBean.getLink() : "");
                homeCateInfoBean.setImg(!StringUtil.isEmpty(categoryBean.getImg()) ? categoryBean.getImg() : "");
                homeCateInfoBean.setListViewType(!StringUtil.isEmpty(categoryBean.getListViewType()) ? categoryBean.getListViewType() : "");
                // openType is copied unchanged because gotoDynamicActivity compares it as a
                // number.
                homeCateInfoBean.setOpenType(categoryBean.getOpenType());
                homeCateInfoBean.setTitle(!StringUtil.isEmpty(categoryBean.getTitle()) ? categoryBean.getTitle() : "");
                homeCateInfoBean.setSubtitle(!StringUtil.isEmpty(categoryBean.getSubtitle()) ? categoryBean.getSubtitle() : "");
                // Params are set only when non-empty; otherwise the new bean keeps its default.
                if (categoryBean.getParams() != null && categoryBean.getParams().size() > 0)
                    homeCateInfoBean.setParams(categoryBean.getParams());
                gotoDynamicActivity(context, homeCateInfoBean);
                break;
            case "4"://分享赚
                // An empty ad title falls back to "分享app".
                JumpActivityUtil.gotoShareMoneyActivity(context, !StringUtil.isEmpty(activityListBean.title) ? activityListBean.title : "分享app");
                break;
            case "5": //申请代理成为会员
                // An empty ad title becomes "" before the apply-proxy screen is opened.
                JumpActivityUtil.gotoApplyJoinProxyActivity(context, !StringUtil.isEmpty(activityListBean.title) ? activityListBean.title : "");
                break;
        }
    }

    /**
     * 根据数据跳转到app
     *
     * @param context
     * @param dataBeen
     */
    public void jumpPageWithApp(Context context, WebMixStyleOneBeen.DataBean dataBeen) {
        // dataBeen must be non-null; an empty data type or a missing page bean ends the call
        // silently.
        if (StringUtil.isEmpty(dataBeen.getDataType())) return;
        if (dataBeen.getPageBean() == null) return;

        WebMixStyleOneBeen.DataBean.PageBeanBean pageBean = dataBeen.getPageBean();
        String dataType = dataBeen.getDataType();
        // Logs the routing inputs before dispatch to help trace which code was received.
        LogUtil.d("h5_dataType: " + dataType + " goodsId:" + pageBean.getGoodsId() + " catId:" + pageBean.getCatId());
        // Codes "1" to "22" are handled; in most cases an empty page title is replaced by a fixed
        // fallback title.
        switch (dataType) {
            case "1":
                JumpActivityUtil.gotoDetailsPageActivity(context,
                        pageBean.getCatId(),    //分类ID
                        pageBean.getGoodsPic(),    //商品大图
                        pageBean.getSmallPic(),    //商品小图
                        pageBean.getGoodsName(),   //商品名称
                        pageBean.getEndPrice(),    //商品尾价
                        pageBean.getPrice(),       //商品原价
                        pageBean.getCouponMoney(), //优惠券面额（元）
                        pageBean.getGoodsId(),     //商品id
                        pageBean.getActivityId(),  //优惠券id
                        pageBean.getCommission(),  //商品提成
                        pageBean.getPlatform(),    //商品平台(淘宝、京东)
                        pageBean.getSales(),  //月销量
                        pageBean.getItemUrl()      //商品优惠券链接
                );
                break;
            case "2":
                // An empty page title falls back to "淘抢购".
                JumpActivityUtil.gotoLiveActivity(context, !StringUtil.isEmpty(pageBean.getPageTitle()) ? pageBean.getPageTitle() : "淘抢购");//App直播间
                break;
            case "3":
                // The final argument is "2" here, "3" for code "7" and null elsewhere; it is
                // passed straight through to gotoCommonTabActivity.
                JumpActivityUtil.gotoCommonTabActivity(context, null, "goods/list4.api", !StringUtil.isEmpty(pageBean.getPageTitle()) ? pageBean.getPageTitle() : "限时抢购", "2");
                break;
            case "4":
                JumpActivityUtil.gotoOfficialRecommendActivity(context, !StringUtil.isEmpty(pageBean.getPageTitle()) ? pageBean.getPageTitle() : "");
                break;
            case "5":
                UserUtil mUserUtils = new UserUtil(context);
                // Login gate: a user who is not logged in is sent to the login screen instead of
                // the free bill screen.
                if (!mUserUtils.isLogin()) {
                    JumpActivityUtil.gotoLoginActivity(context);
                } else
                    JumpActivityUtil.gotoFreeBillPlaceActivity(context, !StringUtil.isEmpty(pageBean.getPageTitle()) ? pageBean.getPageTitle() : "福利商城");
                break;
            case "6":
                JumpActivityUtil.gotoNewUserActivity(context, !StringUtil.isEmpty(pageBean.getPageTitle()) ? pageBean.getPageTitle() : "新手上路");
                break;
            case "7":
                // Code "7" passes a null endpoint, unlike the other tab cases.
                JumpActivityUtil.gotoCommonTabActivity(context, null, null, !StringUtil.isEmpty(pageBean.getPageTitle()) ? pageBean.getPageTitle() : "短视频", "3");
                break;
            case "8":
                // Code "8" uses the goods/jiyouojia.api endpoint with no filter map.
                JumpActivityUtil.gotoCommonTabActivity(context, null, "goods/jiyouojia.api", !StringUtil.isEmpty(pageBean.getPageTitle()) ? pageBean.getPageTitle() : "极有家", null);
                break;
            case "9":
                // The map variable declared in this case stays in scope for the later cases of the
                // same switch, which reassign it to a fresh HashMap.
                Map<String, String> map = new HashMap<>();
                // Codes "9" to "16" all open goods/list2.api and differ only in one filter entry,
                // e.g. "9" sends targetMoneyType=1 and "10" sends targetMoneyType=2, both with
                // default title "9.9包邮".
                map.put("targetMoneyType", "1");
                JumpActivityUtil.gotoCommonTabActivity(context, map, "goods/list2.api", !StringUtil.isEmpty(pageBean.getPageTitle()) ? pageBean.getPageTitle() : "9.9包邮", null);
                break;
            case "10":
                map = new HashMap<>();
                map.put("targetMoneyType", "2");
                JumpActivityUtil.gotoCommonTabActivity(context, map, "goods/list2.api", !StringUtil.isEmpty(pageBean.getPageTitle()) ? pageBean.getPageTitle() : "9.9包邮", null);
                break;
            case "11":
                map = new HashMap<>();
                map.put("ifSuperDiscount", "1");
                JumpActivityUtil.gotoCommonTabActivity(context, map, "goods/list2.api", !StringUtil.isEmpty(pageBean.getPageTitle()) ? pageBean.getPageTitle() : "超级券", null);
                break;
            case "12":
                map = new HashMap<>();
                map.put("ifBrand", "1");
                JumpActivityUtil.gotoCommonTabActivity(context, map, "goods/list2.api", !StringUtil.isEmpty(pageBean.getPageTitle()) ? pageBean.getPageTitle() : "品牌团", null);
                break;
            case "13":
                map = new HashMap<>();
                map.put("activateType", "1");
                JumpActivityUtil.gotoCommonTabActivity(context, map, "goods/list2.api", !StringUtil.isEmpty(pageBean.getPageTitle()) ? pageBean.getPageTitle() : "聚划算", null);
                break;
            case "14":
                map = new HashMap<>();
                map.put("activateType", "3");
                JumpActivityUtil.gotoCommonTabActivity(context, map, "goods/list2.api", !StringUtil.isEmpty(pageBean.getPageTitle()) ? pageBean.getPageTitle() : "今日必推", null);
                break;
            case "15":
                map = new HashMap<>();
                map.put("activateType", "5");
                JumpActivityUtil.gotoCommonTabActivity(context, map, "goods/list2.api", !StringUtil.isEmpty(pageBean.getPageTitle()) ? pageBean.getPageTitle() : "今日推荐", null);
                break;
            case "16":
                map = new HashMap<>();
                map.put("activateType", "4");
                JumpActivityUtil.gotoCommonTabActivity(context, map, "goods/list2.api", !StringUtil.isEmpty(pageBean.getPageTitle()) ? pageBean.getPageTitle() : "超人气", null);
                break;
            case "17":
                map = new HashMap<>();
                // Filters the list by the page bean's category id.
                map.put("catId", pageBean.getCatId());
                JumpActivityUtil.gotoCommonTabActivity(context, map, "goods/list2.api", !StringUtil.isEmpty(pageBean.getPageTitle()) ? pageBean.getPageTitle() : "", null);
                break;
            case "18":
                JumpActivityUtil.gotoShareMoneyActivity(context, !StringUtil.isEmpty(pageBean.getPageTitle()) ? pageBean.getPageTitle() : "分享app");
                break;
            case "19":
                // The argument order differs from the details-page call: catId, goodsId,
                // activityId, endPrice, commission, goodsName, price, couponMoney, goodsPic,
                // itemUrl, platform.
                JumpActivityUtil.gotoCreateShapeActivity(context, pageBean.getCatId(), pageBean.getGoodsId(),
                        pageBean.getActivityId(), pageBean.getEndPrice(), pageBean.getCommission(), pageBean.getGoodsName()
                        , pageBean.getPrice(), pageBean.getCouponMoney(), pageBean.getGoodsPic(), pageBean.getItemUrl(), pageBean.getPlatform());
                break;
            case "20":
                JumpActivityUtil.gotoApplyJoinProxyActivity(context, !StringUtil.isEmpty(pageBean.getPageTitle()) ? pageBean.getPageTitle() : "");
                break;
            case "21":
                JumpActivityUtil.gotoCustomerServiceActivity(context, !StringUtil.isEmpty(pageBean.getPageTitle()) ? pageBean.getPageTitle() : "联系客服");
                break;
            case "22":
                // An empty page title falls back to "排行榜".
                JumpActivityUtil.gotoRankingActivity(context, !StringUtil.isEmpty(pageBean.getPageTitle()) ? pageBean.getPageTitle() : "排行榜");
                break;

            default:
                break;
        }
    }


    /**
     * 根据分类类型跳转页面
     *
     * @param homeCateInfoBean
     */
    public void gotoDynamicActivity(Context context, HomeContentBean.HomeCateInfoBean homeCateInfoBean) {
        // Returns without launching on a null context, a null bean or an empty listViewType.
        if (context == null || homeCateInfoBean == null || StringUtil.isEmpty(homeCateInfoBean.getListViewType()))
            return;

        // Type "5" and types "10" to "29" have no case and do nothing.
        switch (homeCateInfoBean.getListViewType()) {
            case "1"://通用分类
                JumpActivityUtil.gotoCommonTabActivity(context, homeCateInfoBean.getParams(), homeCateInfoBean.getLink(), homeCateInfoBean.getTitle(), null);
                break;
            case "2"://官方
                JumpActivityUtil.gotoOfficalActivity(context, homeCateInfoBean.getParams(), homeCateInfoBean.getLink(), homeCateInfoBean.getTitle(), homeCateInfoBean.getListViewType());
                break;
            case "3"://短视频或官方推荐
                // Type "3" chooses by title: a title containing "视频" opens the tab screen, and
                // anything else opens official recommend.
                if (!StringUtil.isEmpty(homeCateInfoBean.getTitle()) && homeCateInfoBean.getTitle().contains("视频")) { //短视频
                    JumpActivityUtil.gotoCommonTabActivity(context, homeCateInfoBean.getParams(), homeCateInfoBean.getLink(), homeCateInfoBean.getTitle(), homeCateInfoBean.getListViewType());
                } else { //跳转 官方推荐
                    JumpActivityUtil.gotoOfficialRecommendActivity(context, !StringUtil.isEmpty(homeCateInfoBean.getTitle()) ? homeCateInfoBean.getTitle() : "官方推荐");
                }

                break;
            case "4"://直播列表（淘抢购）
                JumpActivityUtil.gotoLiveActivity(context, homeCateInfoBean.getTitle());
                // Each analytics event is sent after the launch call, with a fixed event id per
                // case.
                UMengEvent.onEvent(context, "J12");
                break;
            case "6": //跳转 "头条分类"
                JumpActivityUtil.gotoTaobaoHeadlinesActivity(context, homeCateInfoBean.getTitle());
                break;
            case "7"://福利商城（聚划算）
                UserUtil mUserUtils = new UserUtil(context);
                // Returns right after the login redirect, so the "O12" event is only recorded when
                // the free bill screen is opened.
                if (!mUserUtils.isLogin()) {
                    JumpActivityUtil.gotoLoginActivity(context);
                    return;
                }
                JumpActivityUtil.gotoFreeBillPlaceActivity(context, homeCateInfoBean.getTitle());
                UMengEvent.onEvent(context, "O12");
                break;
            case "8": //网页栏目
                JumpActivityUtil.gotoWebViewActivity(context, homeCateInfoBean.getTitle(), homeCateInfoBean.getLink(),true);
                break;
            case "9":  //新手上路
                JumpActivityUtil.gotoNewUserActivity(context, homeCateInfoBean.getTitle());
                UMengEvent.onEvent(context, "K12");
                break;
            case "30":  //京东精选
                JumpActivityUtil.gotoJdongChoiceActivity(context);
                UMengEvent.onEvent(context, "Q12");
                break;
            case "31"://按平台和打开方式打开链接
                // An empty link ends the call before the platform switch.
                if (StringUtil.isEmpty(homeCateInfoBean.getLink())) return;
                // Switches on an int platform; values other than 0, 1 and 2 do nothing. Platforms
                // 0 and 1 behave the same: openType 2 opens the external browser, and any other
                // openType opens the in-app webview with true.
                switch (homeCateInfoBean.getPlatform()) {
                    case 0:
                        if (homeCateInfoBean.getOpenType() == 2) {
                            JumpActivityUtil.gotoOpenBrowser(context, homeCateInfoBean.getLink());
                        } else {
                            JumpActivityUtil.gotoWeChatWebViewActivity(context, homeCateInfoBean.getTitle(), homeCateInfoBean.getLink(), true);
                        }
                        break;
                    case 1:
                        if (homeCateInfoBean.getOpenType() == 2) {
                            JumpActivityUtil.gotoOpenBrowser(context, homeCateInfoBean.getLink());
                        } else {
                            JumpActivityUtil.gotoWeChatWebViewActivity(context, homeCateInfoBean.getTitle(), homeCateInfoBean.getLink(), true);
                        }
                        break;
                    case 2:
                        // Platform 2 reverses the rule: openType 1 tries an app page, and any
                        // other openType opens the browser.
                        if (homeCateInfoBean.getOpenType() == 1) {
                            // When LK_Utils.isHasJdong reports true, the context is cast to
                            // Activity for JDKeplerUtil, so it must be an Activity here or the
                            // cast throws; otherwise the webview opens with false.
                            if (LK_Utils.isHasJdong(context))
                                JDKeplerUtil.openJdAppPage((Activity) context, homeCateInfoBean.getLink());
                            else
                                JumpActivityUtil.gotoWeChatWebViewActivity(context, homeCateInfoBean.getTitle(), homeCateInfoBean.getLink(), false);
                        } else {
                            JumpActivityUtil.gotoOpenBrowser(context, homeCateInfoBean.getLink());
                        }
                        break;
                }
                break;
            case "32": //跳转朋友圈
                JumpActivityUtil.gotoFriendsCircleActivity(context);
                break;
            case "33": //跳转 拼多多活动
                // Type "33" opens the category goods list screen with the entry title.
                JumpActivityUtil.gotoPddSortGoodsListActivity(context, homeCateInfoBean.getTitle());
                break;
        }
    }

    /**
     * 组件启动跳转
     *
     * @param newTask      boolean  是否开启新任务
     * @param extraKey     数据传递
     * @param actionString 组件标识字符串
     */
    public void gotoIntentActivity(Context context, boolean newTask, String extraKey, Bundle bundle, String actionString) {
        // The action given to the constructor is replaced at once by setAction, so the final
        // action is always actionString.
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setAction(actionString);
        // With a non-empty extraKey the whole Bundle becomes one nested extra; otherwise each
        // Bundle entry is copied as a top-level extra.
        if (!StringUtil.isEmpty(extraKey))
            intent.putExtra(extraKey, bundle);
        else
            intent.putExtras(bundle);

        // Checks for a matching activity first with MATCH_DEFAULT_ONLY, the same filter
        // startActivity uses for implicit intents; with no match the method returns without
        // launching or logging.
        if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) == null)
            return;
        try {
            // The new-task flag is only added on request; every call in this class passes false.
            if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            // Handles a start failure after resolution succeeded by logging it instead of
            // throwing.
            LogUtil.e("not to find this intention");
        }
    }

}
