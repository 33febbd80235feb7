/*
 * Runs the member settings screen. It shows the avatar, nickname, Alipay account, WeChat payment
 * QR code, bound WeChat name, Taobao authorization and notification state, and sends each row to
 * the flow that edits it. initView inflates and binds the views and reads the cached member,
 * initData fills the rows and asks the server for fresh member info, and initListenner wires the
 * clicks. Background results come back through the handler: what 2 redraws the rows and what 3
 * continues WeChat binding, so the UI changes run on the main thread. Picked images go through
 * CropImageUtils in onActivityResult and end in makePicture, which uploads them as a multipart
 * part.
 */
package com.jf.lk.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.bumptech.glide.util.Util;
import com.sdk.jf.core.tool.JsonUtil;
import com.jf.lk.R;
import com.myhome.yuan.lk_resources.MyUrl;
import com.sdk.jf.core.bean.LK_StarupImgBean;
import com.sdk.jf.core.bean.LoginBean;
import com.sdk.jf.core.bean.WeChatInfoBean;
import com.sdk.jf.core.modular.activity.imagereade.ImageBrowseActivity;
import com.sdk.jf.core.modular.activity.imagereade.ImageBrowseBeen;
import com.sdk.jf.core.modular.activity.imagereade.ImageBrowseItemBeen;
import com.sdk.jf.core.modular.view.CornerImageView;
import com.sdk.jf.core.mvp.m.oldrequest.net.helper.RxHelper;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.HttpService;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetHttpApi;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetParams;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.RxSubscribe;
import com.sdk.jf.core.mvp.v.activity.ActivityUtil;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.activity.BaseViewActivity;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.APKPermission;
import com.sdk.jf.core.tool.UserUtil;
import com.sdk.jf.core.tool.encode.EncodeUtil;
import com.sdk.jf.core.tool.file.FileUtils;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.imageloader.ViewUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;
import com.sdk.jf.core.tool.log.LogUtil;
import com.sdk.jf.core.tool.photo.CropImageUtils;
import com.sdk.jf.core.tool.taobao.AlibcTradeUtil;
import com.sdk.jf.core.tool.taobao.listener.OnTaobaoBackListener;
import com.sdk.jf.core.tool.umengdot.UMengEvent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The code needs initView, then initData, then initListenner. initData reads loginBean and the
 * views set in initView, and initListenner registers a listener on mAlibcTradeUtil, which initData
 * assigns.
 */
public class SetActivity extends BaseActivity {

    private Context context;
    private View view;
    private CornerImageView lkSetHeadimage;

    private TextView lkSetNo, lkSetNoewm,lkPhoneContent;
    private ImageView lkSetQr;

    /**
     * Request codes that open_photo passes to requestPermissions and that
     * onRequestPermissionsResult matches: 5 for write storage, 6 for read storage, 7 for camera.
     */
    public static final int ALBUM_PERMISSION = 5;
    public static final int ALBUM_PERMISSION_a = 6;
    public static final int ALBUM_PERMISSION_b = 7;

    private HttpService mHttpService;
    /**
     * Picks where makePicture sends a processed image: true uploads it as the avatar under
     * "headImg", false as the QR code under "wxEwm". The avatar row sets it to true before opening
     * the album.
     */
    private boolean isHeader = true;
    /**
     * The file sent in the multipart upload. On API 24 and above it is the file FileUtils.getPath
     * returns for the decoded bitmap; below that it is the picked path itself.
     */
    private File uploadFile;
    /**
     * Paths read from "select_result" in onActivityResult; only the first entry is processed. The
     * field keeps its last value between results.
     */
    private List<String> path;
    private UserUtil userUtil;
    /**
     * The member shown on screen. It starts as the cached copy from UserUtil and is replaced when
     * infoData's reply reaches the handler. It may be null, which checkUser treats as not logged
     * in.
     */
    private LoginBean loginBean;
    // 根布局
    private RelativeLayout lkSetLayoutHead,lkPhoneLayout,lkSetLayoutZhifubaocode,lkSetLayoutQr,mLayoutBindWx;
    private LinearLayout lin_nickname_click,lin_taobao_author_click,lin_bindwx_click;
    private TextView tv_nickname,lkSetZhifubaocode,mTvBindWx,tvSettingTaobaoNickname,tvSettingPushNotice;
    private ImageView ivSettingPushNoticeOpen;
    private RelativeLayout rvSettingPushNotice,rv_setting_taobao;
    /**
     * Request code for the WeChat binding screen. updateHead also uses this value, 12, as the
     * result code when it finishes after an avatar upload.
     */
    public static final int REQ_SETHEADIMAGE_CODE = 12;

    private NotificationManagerCompat notificationManager;
    private UMShareAPI mShareAPI = null;

    private AlibcTradeUtil mAlibcTradeUtil;

    private ProgressDialog taobaoDialog;

    /**
     * WeChat values filled by umAuthListener and getWxUserMesg and forwarded by bindWx. headimgurl
     * and nickname start empty, so the extras are never null even when the profile lacks them.
     * mobile stays empty unless the cached member has a phone number, and bindWx stops when it is
     * empty.
     */
    private String access_token,openid,headimgurl="",nickname="",mobile="";
    /**
     * Holds the system notification state as of the last initNoticeOpen call.
     * gotoSystemAppNoticeSettting acts only when it is false.
     */
    private boolean isNoticeOpen=false;//通知栏打开状态

    @Override
    public View initView() {
        // The context is the activity itself, so the later casts (SetActivity) context and
        // (Activity) context hold.
        context=this;
        view = View.inflate(context, R.layout.activity_set, null);
        userUtil=new UserUtil(context);
        // Read before the views are bound, so initData can decide whether to fill the rows and
        // request fresh info.
        loginBean=userUtil.getMember();
        mShareAPI = UMShareAPI.get(this);
        lkSetHeadimage = (CornerImageView) view.findViewById(R.id.lk_set_headimage);
        lkSetLayoutHead = (RelativeLayout) view.findViewById(R.id.lk_set_layout_head);
        tv_nickname = (TextView) view.findViewById(R.id.tv_nickname);//昵称
        lin_nickname_click = (LinearLayout) view.findViewById(R.id.lin_nickname_click);
        lkSetZhifubaocode = (TextView) view.findViewById(R.id.lk_set_zhifubaocode);
        lkSetLayoutZhifubaocode = (RelativeLayout) view.findViewById(R.id.lk_set_layout_zhifubaocode);
        lkSetQr = (ImageView) view.findViewById(R.id.lk_set_qr);//微信二维码
        lkSetLayoutQr = (RelativeLayout) view.findViewById(R.id.lk_set_layout_qr);
        lkSetNoewm = (TextView) view.findViewById(R.id.lk_set_noewm);
        lkSetNo = (TextView) view.findViewById(R.id.lk_set_no);
        lkPhoneLayout = (RelativeLayout) view.findViewById(R.id.lk_set_phone_layout);
        lkPhoneContent = (TextView) view.findViewById(R.id.lk_set_phone_content);
        //绑定微信
        mLayoutBindWx = (RelativeLayout) view.findViewById(R.id.lk_set_bindwx_layout);
        lin_bindwx_click = (LinearLayout) view.findViewById(R.id.lin_bindwx_click);
        mTvBindWx = (TextView) view.findViewById(R.id.lk_set_bindwx_content);
        //淘宝授权
        rv_setting_taobao = (RelativeLayout) view.findViewById(R.id.rv_setting_taobao);
        lin_taobao_author_click = (LinearLayout) view.findViewById(R.id.lin_taobao_author_click);
        tvSettingTaobaoNickname = (TextView) view.findViewById(R.id.tv_setting_taobao_nickname);
        //消息推送
        rvSettingPushNotice = (RelativeLayout) view.findViewById(R.id.rv_setting_push_notice);
        ivSettingPushNoticeOpen = (ImageView) view.findViewById(R.id.iv_setting_push_notice_open);
        tvSettingPushNotice = (TextView) view.findViewById(R.id.tv_setting_push_notice);
        //检测通知栏事件
        mHttpService = NetHttpApi.getInstance().getService(HttpService.class);
        initNoticeOpen();

        return view;
    }

    /**
     * 检测消息通知是否打开
     */
    private void initNoticeOpen(){
        notificationManager = NotificationManagerCompat.from(context);
        isNoticeOpen = notificationManager.areNotificationsEnabled();
        // With notifications enabled the reminder row is hidden. With them off the row shows, and
        // both the row and the switch icon lead to system settings. For example, notifications off
        // gives a VISIBLE row, the already_close text and the switch_bg_close icon.
        if (isNoticeOpen){
            rvSettingPushNotice.setVisibility(View.GONE);
        }else {
            rvSettingPushNotice.setVisibility(View.VISIBLE);
        }
        tvSettingPushNotice.setText(getString(isNoticeOpen?R.string.already_opened:R.string.already_close));
        ivSettingPushNoticeOpen.setImageResource(isNoticeOpen?R.mipmap.ic_set_open:R.mipmap.switch_bg_close);
    }

    @Override
    public void initData() {
        showTitleBar(getString(R.string.set_page));
        // onRequestPermissionsResult uses this object. Permission requests come only from clicks,
        // which happen after initData, so it is set by then.
        apkPermission=new APKPermission();
        // The rows are filled first from the cached member. They are filled again when infoData's
        // reply reaches the handler with what 2.
        if (loginBean!=null){
            infoData();
            //编辑用户信息
            initSetInfoView(loginBean);
        }

        mAlibcTradeUtil = AlibcTradeUtil.getInstance();

        //显示淘宝授权昵称
        if (isTaobaoNickName()) {
            AlibcLogin mAlibcLogin = mAlibcTradeUtil.alibcInstance();
            tvSettingTaobaoNickname.setText(mAlibcLogin.getSession().nick);
        } else {
            tvSettingTaobaoNickname.setText("未授权");
        }

        // mobile is taken only from the cached member, not from the refreshed reply, and it
        // decides whether bindWx goes on.
        if (loginBean != null && loginBean.getUser() != null && !StringUtil.isEmpty(loginBean.getUser().getMobile())){
            mobile = loginBean.getUser().getMobile();
        }
    }

    @Override
    public void onResume() {
        // Runs each time the screen comes back, so a user who turns on notifications in system
        // settings no longer sees the reminder row on return.
        super.onResume();
        //查缺通知栏状态事件
        initNoticeOpen();
    }

    /**
     * 淘宝是否授权
     */
    private boolean isTaobaoNickName(){
        // Counts as authorized only when all three hold: logged in, a session present, and a
        // non-empty nick. A logged-in session with an empty nick counts as not authorized.
        AlibcLogin mAlibcLogin = mAlibcTradeUtil.alibcInstance();
        if (mAlibcLogin.isLogin() && mAlibcLogin.getSession() != null && !StringUtil.isEmpty(mAlibcLogin.getSession().nick)) {
            return true;
        } else {
            return false;
        }
    }


    @Override
    public void initListenner() {
        lin_bindwx_click.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // WeChat OAuth starts only when a member is present; otherwise the network-failure
                // toast shows. The OAuth outcome arrives in umAuthListener.
                if (checkUser()){
                    mShareAPI.doOauthVerify(SetActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener);
                }else {
                    new ToastView(context,getString(R.string.Network_failure)).show();
                }
            }
        });

        //点击事件
        lin_taobao_author_click.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (isTaobaoNickName()) {
                    new ToastView(context, getString(R.string.yes_author)).show();
                } else {
                    // The progress dialog is created once and reused on later taps. It is
                    // dismissed in onStop.
                    if (taobaoDialog == null) {
                        taobaoDialog = new ProgressDialog(context);
                    }
                    taobaoDialog.show();
                    mAlibcTradeUtil.alibcAction(SetActivity.this, 1);
                }
            }
        });

        mAlibcTradeUtil.setOnTaobaoBackListener(new OnTaobaoBackListener() {
            @Override
            public void onSuccess(String from, Session mSession, String orderCode, String orderUrl) {
                // Only "action_login" is handled. Other from values are ignored, and onFailure
                // does nothing. A login whose session has no nickname shows the
                // authorization-failure toast instead of updating the row.
                switch (from) {
                    case "action_login":
                        UMengEvent.onEvent(context,"AP11");
                        if (mSession != null && !StringUtil.isEmpty(mSession.nick)) {
                            tvSettingTaobaoNickname.setText(mSession.nick);
                        }else {
                            new ToastView(context, getString(R.string.taobao_author_failure)).show();
                        }
                        break;
                }
            }

            @Override
            public void onFailure(String from, int code) {
            }
        });



        /**
         * 绑定支付宝
         */
        lkSetLayoutZhifubaocode.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The update screen opens only when the user is logged in, has an Alipay account
                // and has a mobile number. The Alipay account goes as "alipaynumber" and the real
                // name as "alipayname". An account with no mobile only gets a toast.
                if (checkUser()&&!StringUtil.isEmpty(loginBean.getUser().getAliNo())){
                    Bundle bun =null;
                    if (!StringUtil.isEmpty(loginBean.getUser().getMobile())){
                        bun=new Bundle();
                        bun.putString("alipaynumber",loginBean.getUser().getAliNo());
                        bun.putString("alipayname",loginBean.getUser().getName());
                        ActivityUtil.goToActivity(SetActivity.this,BindAlipayUpdateActivity.class,bun);
                    }else {
                        new ToastView(context,getString(R.string.set_has_bind_zfb)).show();
                    }


                }else {
                    // Without a logged-in member, or when the member has no Alipay account, the
                    // tap opens the first-time binding screen.
                    UMengEvent.onEvent(context,"AP4");
                    ActivityUtil.goToActivity(SetActivity.this,BindAlipayActivity.class);
                }
            }
        });

        //修改昵称
        lin_nickname_click.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                UMengEvent.onEvent(context,"AP3");
                // The trimmed nickname now on screen goes out under the key "context". The edited
                // value comes back in onActivityResult with request code 11 under "head_name".
                String contentString = tv_nickname.getText().toString().trim();
                Bundle bundle = new Bundle();
                bundle.putString("context", contentString);
                ActivityUtil.goToActivityForResult(SetActivity.this, SetNameActivity.class, bundle, 11);
            }
        });

        /**
         * 获取头像
         */
        lkSetLayoutHead.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Marks the next cropped image as an avatar before the album opens.
                isHeader = true;
                UMengEvent.onEvent(context,"AP2");
                // Runtime permissions apply from API 23, so older devices open the album without
                // checking any permission.
                if (Build.VERSION.SDK_INT>=23){
                    open_photo();
                }else {
                    CropImageUtils.getInstance().openAlbum((SetActivity) context);
                }

            }
        });

        /**
         * 通知栏推送是否打开
         */
        rvSettingPushNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row and the switch icon both call this method, so they behave the same.
                gotoSystemAppNoticeSettting();
            }
        });
        ivSettingPushNoticeOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoSystemAppNoticeSettting();
            }
        });

        setOnTitleBarListenner(new BaseViewActivity.OnTitleBarListenner() {
            @Override
            public void leftImageClick(View view) {
                ActivityUtil.finish(SetActivity.this);
            }

            @Override
            public void rightImageClick(View view) {

            }
        });
        lkSetHeadimage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Opens a one-item full-screen viewer at position 0. An empty string is passed
                // when the member has no head image, and the tap does nothing without a logged-in
                // member. fileNme is the current time in milliseconds as text.
                if (loginBean != null && loginBean.getUser() != null) {
                    UMengEvent.onEvent(context, "AP12");
                    ArrayList<String> imgUrlList = new ArrayList<String>();
                    imgUrlList.add(!StringUtil.isEmpty(loginBean.getUser().getHeadImg())?loginBean.getUser().getHeadImg():"");
                    ArrayList<ImageBrowseItemBeen> imageBrowseItemBeens = new ArrayList<>();
                    for (String imgUrl : imgUrlList) {
                        ImageBrowseItemBeen imageBrowseItemBeen = new ImageBrowseItemBeen();
                        imageBrowseItemBeen.url = imgUrl;
                        imageBrowseItemBeen.type = "0";
                        imageBrowseItemBeens.add(imageBrowseItemBeen);
                    }
                    ImageBrowseBeen imageBrowseBeen = new ImageBrowseBeen();
                    imageBrowseBeen.imgs = imageBrowseItemBeens;
                    imageBrowseBeen.position = 0;
                    imageBrowseBeen.fileNme = System.currentTimeMillis() + "";
                    Intent intent = new Intent(context, ImageBrowseActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("image_browsedata", imageBrowseBeen);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }

            }
        });

    }

    /**
     * 获取头像
     */
    private void open_photo() {
        UMengEvent.onEvent(context, "AP2");
        //检测权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED){
            //申请权限,第二个参数是一个字符串数组，用来标示您要申请哪一个/些权限，可以申请一个或着多个
            ActivityCompat.requestPermissions(this,new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE},ALBUM_PERMISSION);
        }else if (ContextCompat.checkSelfPermission(this,Manifest.permission.READ_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},ALBUM_PERMISSION_a);
        }else if (ContextCompat.checkSelfPermission(this,Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CAMERA},ALBUM_PERMISSION_b);
        }else {
            //如果有读相册权限则打开相册
            CropImageUtils.getInstance().openAlbum((SetActivity) context);
        }
    }

    /**
     * 打开app通知栏菜单
     */
    private void gotoSystemAppNoticeSettting(){
        // When notifications are already enabled the tap does nothing. Otherwise it opens this
        // app's detail page in system settings, built from the package name as a "package" URI.
        if (!isNoticeOpen){
            UMengEvent.onEvent(context, "AP7");

            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package",getPackageName() , null));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * 检测用户是否登录
     */
    private boolean checkUser() {
        // "Logged in" means only a LoginBean with a non-null user. No token or server check is
        // made.
        if (loginBean == null || loginBean.getUser() == null) {
            return false;
        }
        return true;
    }


    /**
     * 绑定微信
     */
    private void bindWx() {
        UMengEvent.onEvent(context,"AP5");
        // Binding needs the member's phone number. Without one, the flow stops here with a toast,
        // after OAuth and the profile lookup have already run.
        if (StringUtil.isEmpty(mobile)){
            new ToastView(context,"授权失败").show();
            return;
        }
        Bundle bundle=new Bundle();
        bundle.putString("openid",openid);
        bundle.putString("access_token",access_token);
        bundle.putString("headImage",headimgurl);
        bundle.putString("nickname",nickname);
        bundle.putString("mobile", mobile);
        Intent intent = new Intent(context, UpdateWeChatAuthorActivity.class);
        intent.putExtras(bundle);
        // Started for a result with REQ_SETHEADIMAGE_CODE. onActivityResult shows the WeChat
        // nickname when this screen returns "isRefresh" as true.
        startActivityForResult(intent, REQ_SETHEADIMAGE_CODE);
    }

    /**
     * 获取微信信息
     */
    private void getWxUserMesg(String accessToken,String openId) {
        // The profile lookup goes to the app server's wx/sns/userinfo path with the token and
        // openid as query values, for example ".../wx/sns/userinfo?access_token=T&openid=O".
        String getAccess_token = MyUrl.SERVER + "wx/sns/userinfo?access_token="+accessToken+"&openid="+openId;
        OkHttpClient mOkHttpClient = new OkHttpClient();
        final Request request = new Request.Builder().url(getAccess_token).build();
        Call call = mOkHttpClient.newCall(request);
        // enqueue runs these callbacks off the main thread, so no view is touched here; the result
        // goes to the handler instead.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e("========:"+e.getMessage());
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // On a non-success status the body is closed and binding stops after logging the
                // code. A network failure likewise only logs.
                if (!response.isSuccessful()) {
                    LogUtil.e("========:" + response.code());
                    response.body().close();
                    return;
                }
                String wxUserinfo =response.body().string();
                WeChatInfoBean userBean = JsonUtil.jsonToObject(wxUserinfo, WeChatInfoBean.class);
                if (userBean == null) {
                    return;
                }
                // Empty fields keep their earlier values, so a profile with no nickname or image
                // leaves the empty defaults in place.
                if (!StringUtil.isEmpty(userBean.getNickname())){
                    nickname = userBean.getNickname();
                }
                if (!StringUtil.isEmpty(userBean.getHeadimgurl())){
                    headimgurl = userBean.getHeadimgurl();
                }
                // what 3 makes the handler call bindWx on the main thread. The handler does not
                // read obj.
                Message message = Message.obtain();
                message.what = 3;
                message.obj = "WeiXinBind";
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Built when the activity is constructed, so it uses the main looper and handleMessage runs on
     * the main thread. what 2 carries a LoginBean to show and what 3 continues WeChat binding; any
     * other code is ignored.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 2:
                    // Replaces the field, so later clicks such as the Alipay row use the refreshed
                    // member.
                    loginBean = (LoginBean) msg.obj;
                    initSetInfoView(loginBean);
                    break;
                case 3:
                    bindWx();
                    break;
            }
        }
    };

    private UMAuthListener umAuthListener = new UMAuthListener() {
        //授权开始的回调
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Only WeChat results are handled. access_token is stored even when missing, but the
            // profile lookup runs only for a non-empty openid; otherwise the user is told this
            // login method can't be used.
            if (platform == SHARE_MEDIA.WEIXIN) {
                openid = data.get("openid");
                access_token = data.get("access_token");
                if (!StringUtil.isEmpty(openid)){
                    getWxUserMesg(access_token,openid);
                }else {
                    new ToastView(context,getString(R.string.set_cant_use_this_login_way)).show();
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            LogUtil.e("Authorize fail");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            LogUtil.e("Authorize cancel");
        }
    };

    /**
     * 初始化列表数据
     * @param bean
     */
    private void initSetInfoView(LoginBean bean){
        // With a null bean or user, every row stays as inflated.
        if (bean != null && bean.getUser() != null) {
            bean.getUser().getIfAuth();

            // 头像
            if (bean.getUser().getHeadImg() != null && !"".equals(bean.getUser().getHeadImg())) {
                if (lkSetHeadimage.getVisibility() == View.GONE) {
                    lkSetHeadimage.setVisibility(View.VISIBLE);
                }
                if (lkSetNo.getVisibility() == View.VISIBLE) {
                    lkSetNo.setVisibility(View.GONE);
                }

                // Image loading is skipped off the main thread or while the activity is finishing.
                // The visibility changes above still apply.
                if (Util.isOnMainThread() && !((Activity) context).isFinishing()) {
                    // Absolute http or https URLs load as they are. Any other value is treated as
                    // a path under MyUrl.IMG_URL, so "head/a.png" loads MyUrl.IMG_URL +
                    // "head/a.png".
                    if (bean.getUser().getHeadImg().startsWith("http://")||bean.getUser().getHeadImg().startsWith("https://")){
                        ViewUtil.setImageNoPlaceholder(context, bean.getUser().getHeadImg(), lkSetHeadimage);
                    }else {
                        ViewUtil.setImageNoPlaceholder(context, MyUrl.IMG_URL + bean.getUser().getHeadImg(), lkSetHeadimage);
                    }
                }
            } else {
                if (lkSetHeadimage.getVisibility() == View.VISIBLE) {
                    lkSetHeadimage.setVisibility(View.GONE);
                }
                if (lkSetNo.getVisibility() == View.GONE) {
                    lkSetNo.setVisibility(View.VISIBLE);
                }
                lkSetNo.setText(R.string.set_no_set);
            }

            //昵称
            if (bean.getUser().getTaobaoAccount() != null && !"".equals(bean.getUser().getTaobaoAccount())) {
                // The taobaoAccount field, not a separate nickname field, fills the nickname row,
                // after passing through EncodeUtil.strToURLDecoded.
                String taobaoAccount = EncodeUtil.strToURLDecoded(bean.getUser().getTaobaoAccount());
                tv_nickname.setText(taobaoAccount);
            } else {
                tv_nickname.setText(getString(R.string.set_no_set));
            }

            // 支付宝
            if (bean.getUser().getAliNo() != null && !"".equals(bean.getUser().getAliNo())) {
                lkSetZhifubaocode.setText(bean.getUser().getAliNo());
            } else {
                lkSetZhifubaocode.setText(getString(R.string.set_no_bind));
            }

            //微信收款二维码
            if (bean.getUser().getWxEwm() != null && !"".equals(bean.getUser().getWxEwm())) {
                if (lkSetQr.getVisibility() == View.GONE) {
                    lkSetQr.setVisibility(View.VISIBLE);
                }
                if (lkSetNoewm.getVisibility() == View.VISIBLE) {
                    lkSetNoewm.setVisibility(View.GONE);
                }
                // Unlike the head image, the QR value is passed to the loader as it is, with no
                // base URL added.
                ViewUtil.setImage(context, bean.getUser().getWxEwm(), lkSetQr);
            } else {
                if (lkSetQr.getVisibility() == View.VISIBLE) {
                    lkSetQr.setVisibility(View.GONE);
                }
                if (lkSetNoewm.getVisibility() == View.GONE) {
                    lkSetNoewm.setVisibility(View.VISIBLE);
                }
                lkSetNoewm.setText(getString(R.string.set_no_set));
            }

            //微信昵称
            if (!StringUtil.isEmpty(bean.getUser().getWxName())){
                String wxName = bean.getUser().getWxName();
                String wechatName = EncodeUtil.strToURLDecoded(wxName);
                // If decoding yields an empty name, the method returns and the WeChat row keeps
                // its earlier text. This is the last section, so nothing else is skipped.
                if (StringUtil.isEmpty(wechatName)) {
                    return;
                }
                mTvBindWx.setText(wechatName);
            }else {
                mTvBindWx.setText(getString(R.string.set_no_set));
            }
        }
    }

    private void infoData() {
        // Fetches member info with the common request parameters. A result of "OK" goes to the
        // handler as what 2 to redraw the rows; any other result text, or an error message, shows
        // as a toast.
        mHttpService
                .info(NetParams.getInstance().getParams(context))
                .compose(RxHelper.<LoginBean>io_mianCall())
                .subscribe(new RxSubscribe<LoginBean>(this, true) {
                    @Override
                    protected void _onError(String message) {
                        new ToastView(context,message).show();
                    }

                    @Override
                    protected void _onResult(LoginBean obj) {
                        if ("OK".equals(obj.getResult())) {
                            Message message = new Message();
                            message.what = 2;
                            message.obj = obj;
                            handler.sendMessage(message);
                        }else {
                            new ToastView(context,obj.getResult()).show();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // CropImageUtils sees every result first. A selected picture goes on to cropping, and a
        // finished crop goes to makePicture, so the avatar flow uploads from here without the
        // switch below.
        CropImageUtils.getInstance().onActivityResult(SetActivity.this, requestCode,
                resultCode, data, new CropImageUtils.OnResultListener() {

                    @Override
                    public void takePhotoFinish(String path) {

                    }

                    @Override
                    public void selectPictureFinish(String path) {
                        CropImageUtils.getInstance().cropPicture(SetActivity.this, path);
                    }

                    @Override
                    public void cropPictureFinish(String path) {
                        makePicture(path);
                    }

                });
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // There is no break here. After the nickname is updated, control falls into case 2,
            // which with RESULT_OK and a non-empty "select_result" list also passes its first path
            // to makePicture.
            case 11://设置昵称
                if (data != null && data.getExtras()!=null && !StringUtil.isEmpty(data.getExtras().getString("head_name"))) {
                    String headName=data.getExtras().getString("head_name");
                    headName=EncodeUtil.strToURLDecoded(headName);
                    tv_nickname.setText(headName);
                }
                // 继续处理选中的图片
            case 2:
                // When data is null the earlier path list is kept. A null or empty list ends the
                // method, which also skips the remaining cases.
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        path = data.getStringArrayListExtra("select_result");
                    }
                    if (path == null || path.size() == 0) {
                        return;
                    }
                    makePicture(path.get(0));
                }
                break;
            case REQ_SETHEADIMAGE_CODE://绑定微信后返回
                // Shows the nickname fetched in getWxUserMesg only when the bind screen reports
                // "isRefresh" as true; otherwise the row keeps its text.
                if (data != null && data.getExtras() != null && data.getExtras().getBoolean("isRefresh")) {
                    String wechatName = EncodeUtil.strToURLDecoded(nickname);
                    mTvBindWx.setText(wechatName);
                }
                break;
        }
    }

    /**
     * 生成图片
     *
     * @param imgPath
     */
    private void makePicture(String imgPath) {
        // A null or empty path does nothing.
        if (imgPath != null && !"".equals(imgPath)) {
            // From API 24 the path is turned into a content URI through the app's FileProvider
            // authority, decoded to a bitmap, and turned into a file path by FileUtils.getPath. If
            // any step gives null or empty, the upload is dropped.
            if (Build.VERSION.SDK_INT >= 24) {
                Uri uri = FileProvider.getUriForFile(this, "com.jf.lk.FileProvider", new File(imgPath));
                if (uri == null) {
                    return;
                }
                Bitmap orientationBm = FileUtils.getBitmap(this, uri);
                if (orientationBm == null) {
                    return;
                }
                String url = FileUtils.getPath(this, orientationBm);
                if (StringUtil.isEmpty(url)) {
                    return;
                }
                uploadFile = new File(url);
            } else {
                uploadFile = new File(imgPath);
            }
            // The preview shows the original path even when uploadFile is the re-encoded copy.
            // Both parts are sent as image/png with fixed file names.
            if (isHeader) {
                ViewUtil.setImage(this, imgPath, lkSetHeadimage);
                MultipartBody.Part body = MultipartBody.Part.createFormData("headImg", "headImg.png", RequestBody.create(MediaType.parse("image/png"), uploadFile));
                updateHead(NetParams.getInstance().getParams(context), imgPath, body);
            } else {
                ViewUtil.setImage(this, imgPath, lkSetQr);
                MultipartBody.Part body = MultipartBody.Part.createFormData("wxEwm", "wxEwm.png", RequestBody.create(MediaType.parse("image/png"), uploadFile));
                updateEWM(NetParams.getInstance().getParams(context), body);
            }

        }
    }

    /**
     * 修改头像
     *
     * @param map
     */
    private void updateHead(Map<String, Object> map,final String imgPath,MultipartBody.Part body) {
        // Uploads to the MyUrl.IMAGEURL service. On "OK" the screen returns the local path under
        // "headImage" with result code 12 and closes, so the caller can show the new picture. Any
        // other result shows the server text as a toast.
        NetHttpApi.getInstance().getService(MyUrl.IMAGEURL, HttpService.class).updateHeadImg(map, body)
                .compose(RxHelper.io_mianCall())
                .subscribe(new RxSubscribe<LK_StarupImgBean>(this, true) {
                    @Override
                    protected void _onResult(LK_StarupImgBean bean) {
                        if ("OK".equals(bean.getResult())) {
                            Intent intent=new Intent();
                            intent.putExtra("headImage",imgPath);
                            setResult(REQ_SETHEADIMAGE_CODE,intent);
                            ActivityUtil.finish(SetActivity.this);
                        } else {
                            new ToastView(context,bean.getResult()).show();
                        }
                    }

                    @Override
                    protected void _onError(String msg) {
                        new ToastView(context,msg).show();
                    }
                });
    }

    /**
     * 修改二维码
     *
     * @param map
     */
    private void updateEWM(Map<String, Object> map,MultipartBody.Part body) {
        NetHttpApi.getInstance().getService(MyUrl.IMAGEURL, HttpService.class).updateWxEwm(map,body)
                .compose(RxHelper.io_mianCall())
                .subscribe(new RxSubscribe<LK_StarupImgBean>(this, true) {
                    @Override
                    protected void _onResult(LK_StarupImgBean bean) {
                        // On "OK" the screen toasts and closes without setting a result. Any other
                        // result text shows as a toast.
                        if ("OK".equals(bean.getResult())) {
                            new ToastView(context,getString(R.string.set_upload_succeed)).show();
                            finish();
                        } else {
                            new ToastView(context,bean.getResult()).show();
                        }
                    }

                    @Override
                    protected void _onError(String msg) {
                    }
                });
    }

    @Override
    public boolean slideRightBack() {
        return true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismisses the Taobao progress dialog whenever the screen stops. This is the only place
        // in the activity that dismisses it.
        if (taobaoDialog != null) {
            taobaoDialog.dismiss();
        }
    }

    /**
     * Assigned in initData and used only in the write-storage branch below.
     */
    private APKPermission apkPermission;
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        switch (requestCode) {
            case ALBUM_PERMISSION:
                // For write storage the grant is checked again rather than read from grantResults.
                // A denial shows APKPermission's to_open_permission prompt, while a denial under
                // code 6 or 7 does nothing.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED){
                    //如果有读相册权限则打开相册
                    CropImageUtils.getInstance().openAlbum(this);
                }else {
                    apkPermission.reOpenPermissonAsk(this,getResources().getString(R.string.to_open_permission));
                }
                break;
            case ALBUM_PERMISSION_a:
                // grantResults[0] is read only when permissions is non-empty. open_photo requests
                // one permission per code, so index 0 is that permission.
                if (permissions.length > 0 && permissions[0].equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    //授权成功打开相册
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        CropImageUtils.getInstance().openAlbum(this);
                    }
                }
                break;
            case ALBUM_PERMISSION_b:
                if (permissions.length > 0 &&permissions[0].equals(Manifest.permission.CAMERA)) {
                    //授权成功打开相册
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        CropImageUtils.getInstance().openAlbum(this);
                    }
                }
                break;

            default:
                break;
        }
    }

}
