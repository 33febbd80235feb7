/*
 * Wraps Taobao login, cart opening and coupon-link opening behind one shared instance. alibcAction
 * checks the login state first. If the user is logged in, it opens the cart right away; if not, it
 * shows the login screen and continues the requested action in the login callback. getBuy asks the
 * backend for a coupon or landing link and hands the chosen URL to openActivity. openActivity uses
 * the Taobao app when it is installed and an in-app web page otherwise. Callers should set the
 * OnTaobaoBackListener before starting an action, because each action reads the field at the
 * moment it runs.
 */
package com.sdk.jf.core.tool.taobao;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.sdk.jf.core.bean.BuyBean;
import com.sdk.jf.core.modular.activity.webview.AlibaicWebViewActivity;
import com.sdk.jf.core.mvp.m.oldrequest.net.helper.RxHelper;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.HttpService;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetHttpApi;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetParams;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.RxSubscribe;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.LK_Utils;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.log.LogUtil;
import com.sdk.jf.core.tool.taobao.listener.OnTaobaoBackListener;

public class AlibcTradeUtil {

    /**
     * These are action codes passed as actionType to alibcAction and login.
     */
    public static final int TB_LOGIN = 1; // 淘宝login
    public static final int TB_OPEN_SHOPPINGCART = 2; // 淘宝购物车

    /**
     * These are action strings passed back to OnTaobaoBackListener so the caller can tell which
     * flow produced the callback.
     */
    static public final String ACTION_LOGIN = "action_login"; // 仅登陆
    static public final String GOTO_SEARCH_ACTIVITY = "goto_search_activity"; // 跳转搜索界面

    /**
     * The field is volatile so the double-checked lock in getInstance publishes a fully built
     * object to other threads.
     */
    private static volatile AlibcTradeUtil mAlibcTradeUtil;
    private OnTaobaoBackListener mOnTaobaoBackListener;

    private TaobaoShoppingCart mTaobaoShoppingCart;
    private AlibcLogin alibcLogin;

    /**
     * The constructor is public, so separate instances can exist beside the shared one from
     * getInstance.
     */
    public AlibcTradeUtil() {
    }

    public static AlibcTradeUtil getInstance() {
        if (mAlibcTradeUtil == null) {
            synchronized (AlibcTradeUtil.class) {
                if (mAlibcTradeUtil == null) {
                    mAlibcTradeUtil = new AlibcTradeUtil();
                }
            }
        }
        return mAlibcTradeUtil;
    }

    /**
     * The AlibcLogin handle is fetched lazily once and cached per instance. The lock is on
     * AlibcLogin.class rather than on this class.
     */
    public AlibcLogin alibcInstance() {
        if (alibcLogin == null) {
            synchronized (AlibcLogin.class) {
                if (alibcLogin == null) {
                    alibcLogin = AlibcLogin.getInstance();
                }
            }
        }
        return alibcLogin;
    }

    /**
     * 淘宝登录和week执行跳转
     *
     * @param activity
     * @param actionType
     */
    public void alibcAction(Activity activity, int actionType) {
        alibcAction(activity, actionType, false, null);
    }

    /**
     * 淘宝登录和week执行跳转
     *
     * @param activity
     * @param actionType
     * @param isShowDialog
     * @param webView
     */
    public void alibcAction(Activity activity, int actionType, boolean isShowDialog, WebView webView) {
        // When the user is already logged in, only TB_OPEN_SHOPPINGCART does anything here.
        // TB_LOGIN falls to the default branch and no listener is called.
        if (isLogin()) {// 判断是否登录
            switch (actionType) {
                case TB_OPEN_SHOPPINGCART:
                    // Made for each call, so it uses the current activity and the listener set at
                    // that moment.
                    mTaobaoShoppingCart = new TaobaoShoppingCart(activity, mOnTaobaoBackListener);
                    // Passes the shared singleton rather than this, so the cart always gets the
                    // getInstance() object.
                    mTaobaoShoppingCart.openMyShoppingCart(getInstance(), isShowDialog, webView);
                    break;
                default:
                    break;
            }
        } else {
            // Not logged in, so the same action is repeated from the login success callback.
            login(activity, actionType, isShowDialog, webView);
        }
    }

    /**
     * 淘宝登录
     *
     * @param activity
     * @param actionType
     * @param isShowDialog
     * @param webView
     */
    public void login(final Activity activity, final int actionType, final boolean isShowDialog, final WebView webView) {
        final AlibcLogin alibcLogin = alibcInstance();
        alibcLogin.showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int loginResult, String openId, String nickName) {
                LogUtil.d("taobaoLoginResult:onSuccess" + loginResult + "  " + openId + "____" + nickName);
                switch (actionType) {
                    case TB_LOGIN:
                        // For TB_LOGIN the listener gets the session only when both the listener
                        // and a session exist; otherwise success is only logged.
                        if (mOnTaobaoBackListener != null && alibcLogin.getSession() != null) {
                            mOnTaobaoBackListener.onSuccess(ACTION_LOGIN, alibcLogin.getSession(), null, null);
                        }
                        break;
                    case TB_OPEN_SHOPPINGCART:
                        mTaobaoShoppingCart = new TaobaoShoppingCart(activity, mOnTaobaoBackListener);
                        mTaobaoShoppingCart.openMyShoppingCart(getInstance(), isShowDialog, webView);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtil.d("taobaoLoginResult:onFailure" + code + "  " + msg);
                // Only failure code 10004 during a cart request is reported, as
                // GOTO_SEARCH_ACTIVITY. Every other failure, and every TB_LOGIN failure, is only
                // logged.
                if (actionType == TB_OPEN_SHOPPINGCART && code == 10004) {
                    if (mOnTaobaoBackListener != null) {
                        mOnTaobaoBackListener.onFailure(GOTO_SEARCH_ACTIVITY, code);
                    }
                }
            }
        });
    }


    /**
     * 退出  淘宝  登录
     */
    public void loginOut(Activity activity) {
        alibcInstance().logout(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int i, String s, String s2) {
                LogUtil.e("alibc out login onSuccess");
            }

            @Override
            public void onFailure(int i, String s) {
                LogUtil.e("alibc out login onFailure  error message:" + s);
            }
        });
    }

    /**
     * The eleme_key argument goes into getBuy's outer_code slot and tl_id into its subType slot.
     */
    public void openTaobaoCoupons(Activity activity, String itemId, String sellerId, String activityId,
                                  String relationId, String special_id, String eleme_key, String tl_id) {
        getBuy(activity, itemId, sellerId, activityId, relationId, special_id, eleme_key, tl_id);

    }

    /**
     * 获取淘宝领券连接
     *
     * @param activity       返回容器
     * @param itemId         商品id
     * @param sellerId       商家id
     * @param activityId     活动id
     * @param relationId     招商渠道id 没有可以传空
     * @param special_id     自定义渠道 没有可以传空
     * @param outer_code     自定义参数  没有可以传空
     * @param subType
     */
    public void getBuy(final Activity activity, final String itemId, final String sellerId, final String activityId,
                       String relationId, String special_id, String outer_code, String subType) {
        // Empty or null relationId, special_id and outer_code are sent as "". subType is passed as
        // given.
        NetHttpApi.getInstance().getService(HttpService.class)
                .buy(NetParams.getInstance().buy(activity, itemId, sellerId, activityId,
                        StringUtil.isEmpty(relationId) ? "" : relationId,
                        StringUtil.isEmpty(special_id) ? "" : special_id,
                        StringUtil.isEmpty(outer_code) ? "" : outer_code,
                        subType))
                .compose(RxHelper.<BuyBean>io_mianCall())
                .subscribe(new RxSubscribe<BuyBean>(activity, true) {
                    @Override
                    protected void _onResult(BuyBean buyBean) {
                        // A URL is chosen in priority order: url, then marketingLink, then a built
                        // uland coupon page. A result other than "OK" is shown as a toast instead.
                        if ("OK".equals(buyBean.getResult())) {
                            if (!StringUtil.isEmpty(buyBean.getUrl())) {
                                if (buyBean.getUrl().startsWith("taobao://")) {
                                    String url = buyBean.getUrl().replace("taobao://", "https://");
                                    openActivity(activity, url);
                                } else {
                                    openActivity(activity, buyBean.getUrl());
                                }
                            } else if (!StringUtil.isEmpty(buyBean.getMarketingLink())) {//跳转至主会场
                                if (buyBean.getMarketingLink().startsWith("taobao://")) {
                                    // The marketing link gets pid and src appended as a new query
                                    // string. It assumes the link has no "?" already.
                                    String url = buyBean.getMarketingLink().replace("taobao://", "https://") +
                                            "?pid=" + buyBean.getPid() + "&src=" + buyBean.getSrc();
                                    openActivity(activity, url);
                                } else {
                                    openActivity(activity, buyBean.getMarketingLink());
                                }
                            } else if (StringUtil.isEmpty(buyBean.getIfDx())) {
                                String url = "https://uland.taobao.com/coupon/edetail?activityId=" + activityId + "&pid="
                                        + buyBean.getPid() + "&itemId=" + itemId
                                        + "&src=" + buyBean.getSrc() + "&dx=0";
                                openActivity(activity, url);
                            } else {
                                String url = "https://uland.taobao.com/coupon/edetail?activityId=" + activityId + "&pid="
                                        + buyBean.getPid() + "&itemId=" + itemId
                                        + "&src=" + buyBean.getSrc() + "&dx=" + buyBean.getIfDx();
                                openActivity(activity, url);
                            }

                        } else {
                            new ToastView(activity, buyBean.getResult()).show();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // Network or parse errors reach the user only as a toast with the message.
                        new ToastView(activity, message).show();
                    }
                });

    }

    public void openActivity(Activity activity, String url) {
        // Checks the Taobao app package. If it is present, the URL opens through the Baichuan SDK;
        // if not, AlibaicWebViewActivity shows it with a fixed title.
        if (LK_Utils.isInstallApp("com.taobao.taobao", activity)) {
            new TaoBaoDetailsPage(activity).openTaoBaoDetailsPage(activity, url);
        } else {
            Intent intent = new Intent(activity, AlibaicWebViewActivity.class);
            intent.putExtra("title", "粉丝福利券");
            intent.putExtra("url", url);
            activity.startActivity(intent);
        }
    }

    /**
     * Returns false if no AlibcLogin handle could be obtained, and otherwise returns the SDK's own
     * login state.
     */
    public boolean isLogin() {
        if (alibcInstance() == null) {
            return false;
        }
        if (alibcInstance().isLogin()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The listener is read when an action runs, so set it before calling alibcAction.
     */
    public void setOnTaobaoBackListener(OnTaobaoBackListener onTaobaoBackListener) {
        this.mOnTaobaoBackListener = onTaobaoBackListener;
    }

}
