/*
 * Builds the personal-account screen: it inflates the layout, fills the header, balances and
 * unread-message badge from values cached by UserUtil, then on every resume with a cached member
 * refreshes the profile and unread count from the server and re-renders them. Row taps open the
 * matching activities, mostly through NoDoubleClickListener. Tapping the avatar or nickname starts
 * a WeChat authorization through UMShareAPI, whose listener fetches the WeChat profile with
 * OkHttp, parks nickname, image URL and openid in fields and posts to the handler, which uploads
 * them and reloads the profile. Server results are saved back through UserUtil so the next
 * initData shows them.
 */
package com.jf.lk.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.myhome.yuan.lk_resources.MyUrl;
import com.google.gson.Gson;
import com.sdk.jf.core.tool.JsonUtil;
import com.jf.lk.R;
import com.jf.lk.activity.AboutActivity;
import com.jf.lk.activity.AgencyCommissionActivity;
import com.jf.lk.activity.ApplyJoinProxyActivity;
import com.jf.lk.activity.ConsumerCommissionActivity;
import com.jf.lk.activity.CustomerServiceActivity;
import com.jf.lk.activity.NewWalletActivity;
import com.jf.lk.activity.NotificationMessageActivity;
import com.jf.lk.activity.OfficialRecommendActivity;
import com.jf.lk.activity.RankingActivity;
import com.jf.lk.activity.SetActivity;
import com.jf.lk.activity.TeamActivity;
import com.jf.lk.activity.VideoTutorialsActivity;
import com.sdk.jf.core.bean.CountNoReadMsgBean;
import com.sdk.jf.core.bean.LoginBean;
import com.sdk.jf.core.bean.MYBean;
import com.sdk.jf.core.bean.WeChatInfoBean;
import com.sdk.jf.core.modular.activity.webview.AlibaicWebViewActivity;
import com.sdk.jf.core.modular.dialog.ProgressDialog;
import com.sdk.jf.core.mvp.m.oldrequest.net.helper.RxHelper;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.HttpService;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetHttpApi;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetParams;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.RxSubscribe;
import com.sdk.jf.core.mvp.manage.LoginDataManage;
import com.sdk.jf.core.mvp.v.activity.ActivityUtil;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.activity.JumpActivityUtil;
import com.sdk.jf.core.mvp.v.fragment.BaseFragment;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.UserUtil;
import com.sdk.jf.core.tool.encode.EncodeUtil;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.imageloader.ViewUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;
import com.sdk.jf.core.tool.log.LogUtil;
import com.sdk.jf.core.tool.sharedPrefernces.SharedPreferencesUtil;
import com.sdk.jf.core.tool.umengdot.UMengEvent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MineFragment extends BaseFragment {

    private Context context;
    private View view;
    private ImageView iv_head_layoutbg;//背景
    private ImageView rciv_headimage;  //头像
    private TextView tv_notset_head;   //未设置头像
    private TextView tv_setinfo;       //立即设置
    private TextView tv_nickname;      //昵称
    private TextView tv_level_role;    //身份
    private TextView tv_phone_number;  //手机号码
    private TextView tv_use_date;      //使用期限
    private RelativeLayout rv_message; //消息
    private TextView tv_red_count;     //未读消息
    /**
     * Column strip shown instead of rv_item_myteam when checkUserRole() is true; the two are
     * always toggled together in initView.
     */
    private LinearLayout lin_columnLayout;
    private LinearLayout lin_agent_commission;
    private TextView tv_agent_commission;
    private LinearLayout lin_consumer_commission;
    private TextView tv_consumer_commission;
    private LinearLayout lin_myteam;
    private TextView tv_myteam;
    private RelativeLayout rv_item_sharemoney;
    private RelativeLayout rv_item_joinproxy;
    private RelativeLayout rv_item_taobao_shoppingcart;
    private RelativeLayout rv_item_myteam;
    private RelativeLayout rv_item_customerservice;
    private RelativeLayout rv_item_helpcore;
    private RelativeLayout rv_item_videocourse;
    private RelativeLayout rv_item_about;
    private RelativeLayout rv_item_recommend;
    private RelativeLayout rv_item_rankinglist;


    /**
     * Created in initView and created again in initData; every cached read and write (member,
     * token, role name, amounts, red count) goes through it.
     */
    private UserUtil userUtil;
    /**
     * Reloaded from the cache in onResume and used there only to decide whether to call the
     * server; initUserInfoView receives its bean as a parameter instead.
     */
    private LoginBean loginBean;
    private HttpService mHttpService;
    private SharedPreferencesUtil sharedPreferencesUtil;
    private ProgressDialog progressDialog;

    /**
     * Set in initView; used by both avatar and nickname taps to start authorization, with
     * umAuthListener receiving the result.
     */
    private UMShareAPI mShareAPI = null;
    /**
     * Written by the OkHttp callback from the WeChat profile; nothing in this class reads it back.
     */
    private int sex;
    /**
     * These three are written on the OkHttp callback thread before the handler message is sent,
     * and read when the handler runs; they start as empty strings and keep their last value when
     * the fetched profile field is empty.
     */
    private String openId = "";
    private String wx_nickname = "";
    private String wx_headimgurl = "";
    private static final int GET_WX_USERINFO = 1;
    /**
     * Moves work from the OkHttp callback thread onto the looper of the thread that created the
     * fragment, so the upload in updateWxHeadImg starts from there rather than from the network
     * thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == GET_WX_USERINFO) {
                // Passes the fields rather than message data, so their values must be assigned
                // before sendEmptyMessage, as getWxUserInfo does.
                updateWxHeadImg(openId, wx_headimgurl, wx_nickname);
            }
        }
    };

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The hosting activity; later cast to Activity for authorization and to BaseActivity for
        // the profile request, so the host must be a BaseActivity or those casts throw.
        context = getActivity();
        view = View.inflate(context, R.layout.fragment_mine, null);
        //用户信息
        iv_head_layoutbg = view.findViewById(R.id.iv_head_layoutbg);
        rciv_headimage = view.findViewById(R.id.rciv_headimage);
        tv_notset_head = view.findViewById(R.id.tv_notset_head);
        tv_setinfo = view.findViewById(R.id.tv_setinfo);
        tv_nickname = view.findViewById(R.id.tv_nickname);
        tv_level_role = view.findViewById(R.id.tv_level_role);
        tv_phone_number = view.findViewById(R.id.tv_phone_number);
        tv_use_date = view.findViewById(R.id.tv_use_date);
        //消息
        rv_message = view.findViewById(R.id.rv_message);
        tv_red_count = view.findViewById(R.id.tv_red_count);
        //补贴
        lin_columnLayout = view.findViewById(R.id.lin_columnLayout);
        lin_agent_commission = view.findViewById(R.id.lin_agent_commission);
        tv_agent_commission = view.findViewById(R.id.tv_agent_commission);
        lin_consumer_commission = view.findViewById(R.id.lin_consumer_commission);
        tv_consumer_commission = view.findViewById(R.id.tv_consumer_commission);
        lin_myteam = view.findViewById(R.id.lin_myteam);
        tv_myteam = view.findViewById(R.id.tv_myteam);
        //推文
        rv_item_sharemoney = view.findViewById(R.id.rv_item_sharemoney);
        rv_item_joinproxy = view.findViewById(R.id.rv_item_joinproxy);
        //购物
        rv_item_taobao_shoppingcart = view.findViewById(R.id.rv_item_taobao_shoppingcart);
        rv_item_myteam = view.findViewById(R.id.rv_item_myteam);
        rv_item_customerservice = view.findViewById(R.id.rv_item_customerservice);
        rv_item_helpcore = view.findViewById(R.id.rv_item_helpcore);
        rv_item_videocourse = view.findViewById(R.id.rv_item_videocourse);
        rv_item_about = view.findViewById(R.id.rv_item_about);
        //官方推荐
        rv_item_recommend = view.findViewById(R.id.rv_item_recommend);
        //奖励排行榜
        rv_item_rankinglist = view.findViewById(R.id.rv_item_rankinglist);

        userUtil = new UserUtil(context);
        loginBean = userUtil.getMember();
        mShareAPI = UMShareAPI.get(context);
        progressDialog = new ProgressDialog(getActivity());
        mHttpService = NetHttpApi.getInstance().getService(HttpService.class);
        // Preference file from which gotoRongPushMessage reads the openIm flag.
        sharedPreferencesUtil = new SharedPreferencesUtil(context, "rongPush.spf");
        // When the role check is true, the column strip with the commission and team figures is
        // shown and the team row in the list is hidden; otherwise the reverse.
        boolean isShow = userUtil.checkUserRole();
        if (isShow) {
            rv_item_myteam.setVisibility(View.GONE);
            lin_columnLayout.setVisibility(View.VISIBLE);
        } else {
            rv_item_myteam.setVisibility(View.VISIBLE);
            lin_columnLayout.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void initData() {
        // Everything below relies on the view fields found in initView; each section is filled
        // only when the cache holds a value, so an empty cache leaves the layout defaults.
        userUtil = new UserUtil(context);
        //初始化用户信息
        if (userUtil.getMember() != null) {
            initUserInfoView(userUtil.getMember());
        }

        //初始化用户金额
        if (userUtil.getUserAmount() != null) {
            initUserAmountView(userUtil.getUserAmount());
        }
        //初始化消息
        if (!StringUtil.isEmpty(userUtil.getRedCount())) {
            initMessageRedCount(userUtil.getRedCount());
        }
    }

    @Override
    public void initListnner() {
        //官方推荐
        rv_item_recommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtil.goToActivity(getActivity(), OfficialRecommendActivity.class);
            }
        });

        //消息
        rv_message.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                ActivityUtil.goToActivity(getActivity(), NotificationMessageActivity.class);
            }
        });

        //头像
        rciv_headimage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Both avatar and nickname taps start the same WeChat authorization; the result
                // comes back through umAuthListener, not through this method.
                mShareAPI.doOauthVerify((Activity) context, SHARE_MEDIA.WEIXIN, umAuthListener);
            }
        });
        tv_nickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mShareAPI.doOauthVerify((Activity) context, SHARE_MEDIA.WEIXIN, umAuthListener);
            }
        });
        //立即设置
        tv_setinfo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                ActivityUtil.goToActivity(getActivity(), SetActivity.class);
            }
        });
        //代理补贴
        lin_agent_commission.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Always takes case 1, so this entry opens the wallet screen, then records the
                // role event.
                switch (1) {
                    case 0:
                        ActivityUtil.goToActivity(getActivity(), AgencyCommissionActivity.class);
                        break;
                    case 1:
                        ActivityUtil.goToActivity(getActivity(), NewWalletActivity.class);
                        break;
                }
                UMengEvent.onEventRole(context, "AI11");
            }
        });
        lin_consumer_commission.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ActivityUtil.goToActivity(getActivity(), ConsumerCommissionActivity.class);
            }
        });
        lin_myteam.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ActivityUtil.goToActivity(getActivity(), TeamActivity.class);
            }
        });
        //分享赚钱
        rv_item_sharemoney.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Opens the proxy-application screen through JumpActivityUtil with an empty string
                // argument, while the join-proxy row below opens the same activity class directly.
                JumpActivityUtil.gotoApplyJoinProxyActivity(context, "");
            }
        });
        //加入代理
        rv_item_joinproxy.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ActivityUtil.goToActivity(getActivity(), ApplyJoinProxyActivity.class);
            }
        });
        //淘宝购物车
        rv_item_taobao_shoppingcart.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The title and a handleType string travel to the web-view activity as bundle
                // extras.
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.shopping_cart));
                bundle.putString("handleType", "open_taobao_carts");
                ActivityUtil.goToActivity(getActivity(), AlibaicWebViewActivity.class, bundle);
            }
        });
        //我的团队
        rv_item_myteam.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ActivityUtil.goToActivity(getActivity(), TeamActivity.class);
            }
        });
        //联系客服
        rv_item_customerservice.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ActivityUtil.goToActivity(getActivity(), CustomerServiceActivity.class);
            }
        });
        //帮助中心
        rv_item_helpcore.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
            }
        });
        //视频教程
        rv_item_videocourse.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ActivityUtil.goToActivity(getActivity(), VideoTutorialsActivity.class);
            }
        });
        //关于我们
        rv_item_about.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ActivityUtil.goToActivity(getActivity(), AboutActivity.class);
            }
        });
        //奖励排行榜
        rv_item_rankinglist.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ActivityUtil.goToActivity(getActivity(), RankingActivity.class);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The member is re-read each resume so a login or logout since the last visit decides
        // whether the two server refreshes run; the openIm check below runs either way.
        loginBean = userUtil.getMember();
        if (loginBean != null) {
            httpGet_infoData();
            //刷新消息数量
            getCountNoReadMsg();
        }
        gotoRongPushMessage();
    }

    /**
     * Fetches the current profile with the stored token, caches it and redraws the header; also
     * called after a successful WeChat avatar upload so the new image appears.
     */
    private void httpGet_infoData() {
        LoginBean bean = new LoginBean();
        bean.partnerId = "888";
        bean.setToken(new UserUtil(context).getToken());
        // The callback interface here is LoginDataManage's, so success and failure arrive through
        // onSuccsess and onFail rather than an Rx subscriber.
        LoginDataManage.getInstance().obtainInfoData((BaseActivity) context, bean, new LoginDataManage.LoginDataCallback() {
            @Override
            public void onSuccsess(LoginBean loginBean) {
                if (loginBean.getUser() != null) {
                    // The reply's token is replaced by the locally stored one whenever one exists,
                    // so saving the member never drops the session token.
                    if (!StringUtil.isEmpty(userUtil.getToken())) {
                        loginBean.setToken(userUtil.getToken());
                    }
                    // The whole reply is stored as JSON only when it carries a user; the header is
                    // still redrawn from it either way.
                    userUtil.saveMember(new Gson().toJson(loginBean));
                }
                if (!StringUtil.isEmpty(loginBean.getRoleName())) {
                    userUtil.putRoleName(loginBean.getRoleName());
                }
                initUserInfoView(loginBean);
            }

            @Override
            public void onFail(String result, boolean requstStayus) {
                new ToastView(context, result).show();
            }
        });

    }

    /**
     * Same refresh as httpGet_infoData but through HttpService, checking the result string itself:
     * "OK" caches and redraws, anything else is shown as a toast.
     */
    private void infoData2() {
        mHttpService.info(NetParams.getInstance().getParams(context))
                .compose(RxHelper.io_mianCall())
                .subscribe(new RxSubscribe<LoginBean>(getActivity(), false) {
                    @Override
                    protected void _onResult(LoginBean bean) {
                        if ("OK".equals(bean.getResult())) {
                            if (bean.getUser() != null) {
                                if (!StringUtil.isEmpty(userUtil.getToken())) {
                                    bean.setToken(userUtil.getToken());
                                }
                                userUtil.saveMember(new Gson().toJson(bean));
                            }
                            if (!StringUtil.isEmpty(bean.getRoleName())) {
                                userUtil.putRoleName(bean.getRoleName());
                            }
                            initUserInfoView(bean);
                        } else {
                            new ToastView(context, bean.getResult()).show();
                        }
                    }

                    // Network errors are dropped without a toast, unlike a non-OK result, which is
                    // shown.
                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    //获取消息总数量
    private void getCountNoReadMsg() {
        // Asks the server for the unread-message total; on "OK" with a non-empty count it caches
        // the count for initData and updates the badge, otherwise the result text is toasted.
        mHttpService.countNoReadMsg(NetParams.getInstance().getParams(context))
                .compose(RxHelper.io_mianCall())
                .subscribe(new RxSubscribe<CountNoReadMsgBean>(getActivity(), false) {
                    @Override
                    protected void _onResult(CountNoReadMsgBean bean) {
                        if ("OK".equals(bean.getResult())) {
                            if (!StringUtil.isEmpty(bean.getCount())) {
                                userUtil.putRedCount(bean.getCount());
                                initMessageRedCount(bean.getCount());
                            }
                        } else {
                            new ToastView(context, bean.getResult()).show();
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    // openIm 标记为真时进入我的团队
    private void gotoRongPushMessage() {
        // Whenever the stored flag is true the team screen is opened, and since this runs from
        // onResume it happens on every resume while the flag stays set.
        if (sharedPreferencesUtil.getBoolean("openIm")) {
            Intent intent = new Intent(getActivity(), TeamActivity.class);
            startActivity(intent);
        }
    }

    private void initUserInfoView(LoginBean loginBean) {
        // The user block runs only with a bean that has a user; the role and remaining-days blocks
        // below run regardless.
        if (loginBean != null && loginBean.getUser() != null) {
            // A non-empty image URL hides the "not set" label and loads the image into both the
            // round avatar and the header background.
            if (loginBean.getUser().getHeadImg() != null && !"".equals(loginBean.getUser().getHeadImg())) {
                if (tv_notset_head.getVisibility() == View.VISIBLE) {
                    tv_notset_head.setVisibility(View.GONE);
                }
                if (loginBean.getUser().getHeadImg() != null) {
                    ViewUtil.setImageNoPlaceholder(getActivity(), loginBean.getUser().getHeadImg(), rciv_headimage);//设置头像
                    ViewUtil.setImageNoPlaceholder(getActivity(), loginBean.getUser().getHeadImg(), iv_head_layoutbg);//设置背景
                } else {
                    rciv_headimage.setImageResource(R.mipmap.placeholder_icon);
                }
            } else {
                // An empty or null URL shows the "not set" label and leaves the avatar and
                // background as they were.
                if (tv_notset_head.getVisibility() == View.GONE) {
                    tv_notset_head.setVisibility(View.VISIBLE);
                }
            }
            // The stored value is URL-decoded, matching the URL-encoding applied to the WeChat
            // nickname before upload in getWxUserInfo; a decode to empty returns early, leaving
            // phone, role and remaining days unchanged.
            if (loginBean.getUser().getTaobaoAccount() != null && !"".equals(loginBean.getUser().getTaobaoAccount())) {
                String nickname = EncodeUtil.strToURLDecoded(loginBean.getUser().getTaobaoAccount());
                if (StringUtil.isEmpty(nickname)) {
                    return;
                }
                tv_nickname.setText(nickname);
            } else {
                tv_nickname.setText("未设置");
            }
            if (loginBean.getUser().getMobile() != null) {
                tv_phone_number.setText(loginBean.getUser().getMobile());
            }
        }
        //角色
        if (loginBean.getRoleName() != null && !"".equals(loginBean.getRoleName())) {
            tv_level_role.setText(loginBean.getRoleName());
        }
        //剩余时间
        tv_use_date.setVisibility(View.GONE);
        if (loginBean.getTimeinfo() != null && !"".equals(loginBean.getTimeinfo())) {
            tv_use_date.setVisibility(View.VISIBLE);
            tv_use_date.setText("剩余：" + loginBean.getTimeinfo() + "天");
        }
    }

    private void initUserAmountView(MYBean userAmount) {
        // Each amount is written only when present, so missing fields keep their earlier text;
        // proxyAmount "12.50" becomes "¥ 12.50" and myTeam "5" becomes "5 人".
        if (userAmount == null) {
            return;
        }
        if (userAmount.getProxyAmount() != null && !"".equals(userAmount.getProxyAmount())) {
            tv_agent_commission.setText("¥ " + userAmount.getProxyAmount());
        }
        if (userAmount.getConsumeAmount() != null && !"".equals(userAmount.getConsumeAmount())) {
            tv_consumer_commission.setText("¥ " + userAmount.getConsumeAmount());
        }
        if (userAmount.getMyTeam() != null && !"".equals(userAmount.getMyTeam())) {
            tv_myteam.setText(userAmount.getMyTeam() + " 人");
        }
    }

    private void initMessageRedCount(String count) {
        // Hidden first, then shown only for a non-empty count other than "0": "0" leaves it
        // hidden, "3" shows "3".
        tv_red_count.setVisibility(View.GONE);
        if (!StringUtil.isEmpty(count) && !"0".equals(count)) {
            tv_red_count.setVisibility(View.VISIBLE);
            tv_red_count.setText(count);
        }
    }

    /**
     * Every end path (complete, error, cancel) dismisses the dialog opened in onStart.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
            progressDialog.showDialog();
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> map) {
            progressDialog.dismissDialog();
            if (platform == SHARE_MEDIA.WEIXIN) {
                // Only the openid decides success; the access token is passed on as is to the
                // profile request.
                String openid = map.get("openid");
                String access_token = map.get("access_token");
                if (!StringUtil.isEmpty(openid)) {
                    getWxUserInfo(openid, access_token);
                } else {
                    // A completed authorization without an openid is reported with the
                    // login-method error text and nothing is fetched.
                    new ToastView(context, getResources().getString(R.string.login_login_way_error)).show();
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            progressDialog.dismissDialog();
            // Failure and cancellation are only logged, so the header stays unchanged.
            LogUtil.e("Authorize fail");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            progressDialog.dismissDialog();
            LogUtil.e("Authorize cancel");
        }
    };

    /**
     * Requests the WeChat profile from the app server with the token and openid as query
     * parameters; the OkHttp callback runs off the main thread, so it only fills fields and posts
     * to the handler.
     */
    private void getWxUserInfo(String openid, String access_token) {
        String url = MyUrl.SERVER + "wx/sns/userinfo" + "?access_token=" + access_token + "&openid=" + openid;
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .build();

        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is logged only; no message is posted, so no upload happens.
                LogUtil.e("========:" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response != null && response.body() != null) {
                    // The body is read fully into a string once, then parsed into WeChatInfoBean.
                    String result = response.body().string();
                    WeChatInfoBean weChatInfoBean = JsonUtil.jsonToObject(result, WeChatInfoBean.class);
                    // A reply that does not parse ends here, so the handler is never signalled.
                    if (weChatInfoBean == null) {
                        return;
                    }
                    if (!StringUtil.isEmpty(weChatInfoBean.getNickname())) {
                        // The nickname is URL-encoded before upload; initUserInfoView decodes it
                        // again when displaying.
                        wx_nickname = EncodeUtil.strToURLEncoded(weChatInfoBean.getNickname());
                    }
                    if (!StringUtil.isEmpty(weChatInfoBean.getHeadimgurl())) {
                        wx_headimgurl = weChatInfoBean.getHeadimgurl();
                    }
                    sex = weChatInfoBean.getSex();//0:未知 1.男 2.女
                    // The openid is stored last, just before posting, so the handler reads all
                    // values from this reply.
                    openId = openid;
                    handler.sendEmptyMessage(GET_WX_USERINFO);
                }
            }
        });
    }

    /**
     * Sends openid, image URL and nickname to the server; on "OK" it reloads the profile through
     * httpGet_infoData, otherwise the result or error text is shown as a toast.
     */
    private void updateWxHeadImg(String openId, String headImgUrl, String nickName) {
        mHttpService.updateWxHeadImg(NetParams.getInstance().updateWxHeadImg(context, openId, headImgUrl, nickName)).compose(RxHelper.io_mianCall()).subscribe(new RxSubscribe<LoginBean>(context, true) {
            @Override
            protected void _onResult(LoginBean bean) {
                if (bean.getResult().equals("OK")) {
                    httpGet_infoData();
                } else {
                    new ToastView(context, bean.getResult()).show();
                }
            }

            @Override
            protected void _onError(String message) {
                new ToastView(context, message).show();
            }
        });
    }

}
