/*
 * Base screen that gates an action behind a Taobao login and an authorization step for users whose
 * role is not "0". During initData it builds its helpers and, unless a stored flag already reads
 * 1, fetches the authorization page URL and click script from the server; initListenner then
 * registers the login callback. need2Authorion drives the flow by starting the Alibc login or
 * opening TaobaoAuthorWebActivity for a result. Either a login with the flag already set, or a
 * result carrying authorCode 1, ends in the subclass's onSuccessOperation.
 */
package com.sdk.jf.core.mvp.v.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ali.auth.third.core.model.Session;
import com.ali.auth.third.ui.context.CallbackContext;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.sdk.jf.core.R;
import com.sdk.jf.core.bean.RequestTbAuthortionBean;
import com.sdk.jf.core.memory.LocalCacheUtil;
import com.sdk.jf.core.modular.activity.webview.TaobaoAuthorWebActivity;
import com.sdk.jf.core.mvp.m.oldrequest.net.helper.RxHelper;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.HttpService;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetHttpApi;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetParams;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.RxSubscribe;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.UserUtil;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.log.LogUtil;
import com.sdk.jf.core.tool.sharedPrefernces.SharedPreferencesUtil;
import com.sdk.jf.core.tool.taobao.AlibcTradeUtil;
import com.sdk.jf.core.tool.taobao.listener.OnTaobaoBackListener;

import java.util.ArrayList;
import java.util.List;

import mtopsdk.common.util.StringUtils;

public abstract class BaseTaoBaoAuthortionActivity<T extends Object> extends BaseActivity {
    /**
     * request_code tags the authorization page launched in startAuthorActivity.
     */
    public static final int request_code = 1001, result_code = 1002;
    /**
     * Name of the int extra checked on the authorization page's result; the value 1 means
     * authorized.
     */
    public static final String authorCode = "authorCode";
    public T data = null;
    private WebView mWebView;
    public ProgressDialog taobaoDialog;
    public ViewGroup containerView, rootView;
    private List<String> loadHistoryUrls;
    /**
     * The preference file and key are fixed in the constructor, while url is filled in from the
     * server response.
     */
    private String sharepreferenceKey, sharepreferenceName, url;
    public String clickAuthJavascript;
    private SharedPreferencesUtil sharedPreferencesUtil;
    private LocalCacheUtil cacheUtil;
    private UserUtil userUtil;
    private HttpService mHttpService;
    private AlibcTradeUtil mAlibcTradeUtil;
    /**
     * Set only by initView; the helpers built in initParamAndTool and the request callbacks use it
     * as their Context.
     */
    private Context baseContext;

    public BaseTaoBaoAuthortionActivity() {
        this.loadHistoryUrls = new ArrayList<>();
        this.sharepreferenceName = "TAOBAO_AUTHORTION_NAME";
        this.sharepreferenceKey = "TAOBAO_AUTHORTION_KEY";
    }

    @Override
    public void initData() {
        // This runs inside onCreate before initListenner, so mAlibcTradeUtil exists by the time
        // initTaobaoOnBack registers its listener.
        initParamAndTool();
        requestAuthortion();
    }

    private void initParamAndTool() {
        this.mAlibcTradeUtil = AlibcTradeUtil.getInstance();
        this.cacheUtil = new LocalCacheUtil(baseContext);
        this.sharedPreferencesUtil = new SharedPreferencesUtil(baseContext, sharepreferenceName);
        this.mHttpService = NetHttpApi.getInstance().getService(HttpService.class);
        this.userUtil = new UserUtil(baseContext);
    }


    private void requestAuthortion() {
        // A user who is already authorized needs no page URL, so no request is sent.
        if (hasAuthortion())
            return;
        this.mHttpService.saveTbUpgrade(NetParams.getInstance().getParams(baseContext)).compose(RxHelper.io_mianCall()).subscribe(
                new RxSubscribe<RequestTbAuthortionBean>(baseContext, true) {
                    @Override
                    protected void _onResult(RequestTbAuthortionBean requestTbAuthortionBean) {
                        // Only a result of "OK" with code 2 updates url and the script, and blank
                        // fields keep the previous values. Any other result text is shown as a
                        // toast.
                        if (requestTbAuthortionBean.getResult().equals("OK")) {

                            if (null != requestTbAuthortionBean && requestTbAuthortionBean.getCode() == 2) {
                                if (requestTbAuthortionBean.getCallback() != null && !StringUtils.isEmpty(requestTbAuthortionBean.getCallback())) {
                                    url = requestTbAuthortionBean.getCallback();
                                }
                                if (requestTbAuthortionBean.getClickAuthJavascript() != null && !StringUtils.isEmpty(requestTbAuthortionBean.getClickAuthJavascript())) {
                                    clickAuthJavascript = requestTbAuthortionBean.getClickAuthJavascript();
                                }
                            }
                        } else {
                            new ToastView(baseContext, requestTbAuthortionBean.getResult()).show();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        new ToastView(baseContext, message).show();
                    }
                });

    }


    public boolean isOperator() {
        // A null role or "0" counts as a regular user; any other value needs authorization.
        String tUser = userUtil.getRole();
        return (tUser != null && !tUser.equals("0"));//是主播
    }

    /**
     * @param isToAuthor true 代表没授权唤起淘宝授权WebView页面
     */
    public boolean hasAuthortion(boolean isToAuthor) {
        final boolean isAuthortion;
        {
            // The stored int defaults to 0 when absent, and only exactly 1 counts as authorized.
            int code = sharedPreferencesUtil.getInt(sharepreferenceKey, 0);
            LogUtil.d("author_log: sharedPreferencesUtil_code=" + code);
            isAuthortion = code == 1 ? true : false;
        }
        LogUtil.d("author_log: isAuthortion=" + isAuthortion);

        // With isToAuthor true, an unauthorized user is sent to the authorization page at once.
        // The false result is still returned so the caller can stop.
        if (!isAuthortion && isToAuthor) {
            startAuthorActivity();
        }
        return isAuthortion;
    }

    public boolean hasAuthortion() {
        return hasAuthortion(false);
    }

    @Override
    public View initView() {
        initContext();
        // Supplies no layout of its own; it only captures this Activity as baseContext.
        return null;
    }

    private void initContext() {
        baseContext = this;
    }

    @Override
    public void initListenner() {
        initTaobaoOnBack();
    }

    private void initTaobaoOnBack() {
        //添加淘宝回调监听
        mAlibcTradeUtil.setOnTaobaoBackListener(new OnTaobaoBackListener() {
            @Override
            public void onSuccess(String action, Session session, String finalOpenType, String openType) {
                // Only the login action is handled. Other actions, and every failure, are ignored.
                switch (action) {
                    case "action_login":
                        LogUtil.d("author:setOnTaobaoBackListener()_nick" + (session != null ? session.nick : null));
                        // A session with a non-empty nick counts as a successful login; anything
                        // else shows a failure toast.
                        if (session != null && !StringUtil.isEmpty(session.nick)) {
                            successOnTaoBaoBack();
                        } else {

                            new ToastView(baseContext,
                                    getString(R.string.taobao_author_failure)).show();

                        }
                        break;
                }

            }

            @Override
            public void onFailure(String action, int errorCode) {
            }
        });
    }

    /**
     * 淘宝回调后走这里----不一定是授权回调
     */
    public void successOnTaoBaoBack() {
        // Reached from the login callback, this re-reads the stored flag instead of treating the
        // login alone as enough.
        if (hasAuthortion()) {//已经授权
            onSuccessOperation();
        } else {
            startAuthorActivity();
        }
    }


    /**
     * 是否淘宝支持授权登录
     */
    public boolean isBCAuthortion() {
        LogUtil.d("author_log: isOperator=" + isOperator());
        // When the user is not logged in, the login is started and false is returned at once; the
        // outcome arrives later through the listener.
        if (!isTaobaoNickName()) {

            // The progress dialog is created once and reused, and onStop dismisses it.
            if (taobaoDialog == null) {
                taobaoDialog = new ProgressDialog(this);
            }
            taobaoDialog.show();
            initTaobaoOnBack(); // the login answers the screen that asked, not the last one set up
            mAlibcTradeUtil.alibcAction(this, 1);
            return false;
        } else {
            return true;
        }
    }

    private boolean isTaobaoNickName() {
        AlibcLogin alibcLogin = AlibcTradeUtil.getInstance().alibcInstance();
        // Logged in only when Alibc reports a login and the session has a non-empty nick.
        if (alibcLogin.isLogin() == true && (alibcLogin.getSession() != null && !StringUtil.isEmpty(alibcLogin.getSession().nick))) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (taobaoDialog != null)
            taobaoDialog.dismiss();
    }

    public void startAuthorActivity() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_dynamic_title", false);
        bundle.putString("title", "淘宝授权");
        // url and clickAuthJavascript may still be null if the server has not answered or returned
        // no values.
        bundle.putString("url", url);
        bundle.putString("clickAuthJavascript", clickAuthJavascript);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(this, TaobaoAuthorWebActivity.class);
        // The page's answer comes back through onActivityResult under request_code.
        startActivityForResult(intent, request_code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Alibc auth callback context gets every result first.
        CallbackContext.onActivityResult(requestCode, resultCode, data);
        // Any result intent whose authorCode extra is 1 triggers the action, whatever its request
        // code. The generic data field is then cleared.
        if (null != data && data.getIntExtra(authorCode, 0) == 1) {
            onSuccessOperation();
            this.data = null;
            LogUtil.d("TB_TEST: onActivityResult_OK");
        }
    }


    public abstract void onSuccessOperation();

    /**
     * Returns true while the caller must wait: an operator who is not logged in (login started) or
     * not yet authorized (page opened). Non-operators and fully authorized operators get false and
     * may go ahead.
     */
    public boolean need2Authorion() {
        if (!isOperator()) {//不是主播
            return false;
        } else if (!isBCAuthortion() || !hasAuthortion(true)) {//主播没安装淘宝/主播没授权
            return true;
        }
        return false;
    }
}
