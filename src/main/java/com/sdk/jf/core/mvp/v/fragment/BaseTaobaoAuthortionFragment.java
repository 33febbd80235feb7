/*
 * Gates operator accounts behind a Taobao login and a separate server-side authorization. initView
 * stores the activity as context. initData builds the helpers and, unless the stored flag is 1,
 * fetches the authorization page URL and script. initListnner registers the login callback.
 * need2Authorion starts a Taobao login when no session nickname exists, or opens
 * TaobaoAuthorWebActivity when the flag is missing. A successful login callback or a returned
 * authorCode of 1 both lead to onSuccessOperation.
 */
package com.sdk.jf.core.mvp.v.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ali.auth.third.core.model.Session;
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

public abstract class BaseTaobaoAuthortionFragment<T> extends BaseFragment {

    //请求淘宝授权中间码
    public static final int request_code = 1003;
    public static final int result_code = 1004;
    //授权是否成功的key
    public static final String authorCode = "authorCode";
    //数据
    public T data = null;

    //是否授权参数
    private String sharepreferenceName = "TAOBAO_AUTHORTION_NAME";
    /**
     * The flag under this key counts as authorized only when it equals 1; an absent value reads as
     * 0.
     */
    private String sharepreferenceKey = "TAOBAO_AUTHORTION_KEY";

    private AlibcTradeUtil mAlibcTradeUtil;
    public ProgressDialog taobaoDialog;
    private Context baseContext;//基础上下文
    /**
     * url and clickAuthJavascript stay null until a response with code 2 carries non-empty values;
     * startAuthorActivity passes whatever they hold at that moment.
     */
    private String url;
    private String clickAuthJavascript;
    private SharedPreferencesUtil authorShareUtil;
    private LocalCacheUtil cacheUtil;
    private UserUtil authorUserUtil;
    private HttpService mHttpService;
    private List<String> loadHistoryUrls = new ArrayList<>();


    /**
     * Uses baseContext, which is set only in initView, so initView must have run before this.
     */
    private void initParamAndTool() {
        mAlibcTradeUtil = AlibcTradeUtil.getInstance();
        cacheUtil = new LocalCacheUtil(baseContext);
        authorShareUtil = new SharedPreferencesUtil(baseContext, sharepreferenceName);
        mHttpService = NetHttpApi.getInstance().getService(HttpService.class);
        authorUserUtil = new UserUtil(baseContext);
    }


    /**
     * 如果没授权，先去拿到淘宝的授权网页
     */
    private void requestAuthortion() {
        // Skips the network call when the flag is already 1; the no-argument form never opens the
        // authorization screen.
        if (hasAuthortion()) return;

        mHttpService.saveTbUpgrade(NetParams.getInstance().getParams(baseContext))
                .compose(RxHelper.io_mianCall())
                .subscribe(new RxSubscribe<RequestTbAuthortionBean>(baseContext, true) {
                    @Override
                    protected void _onResult(RequestTbAuthortionBean response) {
                        // Only a result of "OK" with code 2 stores the callback URL and script.
                        // Any other result text is shown as a toast, and "OK" with another code
                        // changes nothing.
                        if (response.getResult().equals("OK")) {
                            if (response != null && response.getCode() == 2) {
                                if (response.getCallback() != null && !StringUtils.isEmpty(response.getCallback())) {
                                    url = response.getCallback();
                                }
                                if (response.getClickAuthJavascript() != null && !StringUtils.isEmpty(response.getClickAuthJavascript())) {
                                    clickAuthJavascript = response.getClickAuthJavascript();
                                }
                            }
                        } else {
                            new ToastView(baseContext, response.getResult()).show();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        new ToastView(baseContext, message).show();
                    }
                });
    }



    /*============================默认方法，子类可以根据需求重写===============================*/

    /**
     * 是否是运营商
     */
    public boolean isOperator() {
        // A null or "0" role means not an operator; any other value, for example "1", counts as
        // operator.
        boolean isOperator = true;
        String role = authorUserUtil.getRole();
        if (role == null || role.equals("0")) {
            isOperator = false;
        }
        return isOperator;
    }

    /**
     * 运营商未登录淘宝或未授权时需要授权，未授权时直接跳转授权
     */
    public boolean need2Authorion() {
        // Evaluation order matters. For a non-operator this returns false with no Taobao call. For
        // an operator without a session, isBCAuthortion starts login and returns false, so the
        // result is true and the flag check is skipped. Only when the operator is logged in does
        // hasAuthortion(true) run. Example: an operator who is logged in with flag 0 gets the
        // authorization page opened, and the method returns true.
        return isOperator() && (!isBCAuthortion() || !hasAuthortion(true));
    }


    /**
     * 运营商是否有淘宝授权，无授权去进行淘宝授权
     */
    public boolean hasAuthortion(boolean isAuthorter) {
        boolean isAuthortion = true;
        int sharedPreferencesUtilCode = authorShareUtil.getInt(sharepreferenceKey, 0);
        LogUtil.d("TB_TEST: hasAuthortion_sharedPreferencesUtil_code=" + sharedPreferencesUtilCode);
        if (sharedPreferencesUtilCode != 1) {
            isAuthortion = false;
        }
        LogUtil.d("author_log: isAuthortion=" + isAuthortion);
        // Only the true-argument form has the side effect of opening the authorization screen.
        if (!isAuthortion && isAuthorter) {
            startAuthorActivity();
        }
        return isAuthortion;
    }

    public boolean hasAuthortion() {
        return hasAuthortion(false);
    }

    private void initContext() {
        baseContext = getActivity();
    }

    private void initTaobaoOnBack() {
        mAlibcTradeUtil.setOnTaobaoBackListener(new OnTaobaoBackListener() {
            @Override
            public void onSuccess(String action, Session data, String head, String body) {
                // Only "action_login" is handled; a null session or empty nick shows a failure
                // toast, otherwise successOnTaoBaoBack continues. Failures are ignored.
                switch (action) {
                    case "action_login":
                        LogUtil.d("author:setOnTaobaoBackListener()_nick" + (data != null ? data.nick : null));
                        //如果nick不为空则授权成功
                        if (data == null || StringUtil.isEmpty(data.nick)) {
                            //淘宝授权失败
                            new ToastView(baseContext, getString(R.string.taobao_author_failure)).show();
                            return;
                        }
                        //淘宝授权成功了
                        successOnTaoBaoBack();
                        break;
                }
            }

            @Override
            public void onFailure(String msg, int errCode) {
            }
        });
    }

    /**
     * 在淘宝授权回调成功之后，进行淘宝授权操作，可重写
     */
    public void successOnTaoBaoBack() {
        // After login the flag decides: not 1 opens the authorization page, while 1 goes straight
        // to onSuccessOperation.
        if (!hasAuthortion()) {
            startAuthorActivity();
        } else {
            //授权完成，完成其它业务逻辑
            onSuccessOperation();
        }
    }

    /**
     * 验证是否已登录淘宝，未登录则显示进度框并拉起淘宝登录
     */
    public boolean isBCAuthortion() {
        LogUtil.d("author_log: isOperator=" + isOperator());
        // With no nickname, this shows a progress dialog that is created once and reused, then
        // starts the Taobao login. The outcome arrives later through the listener, so the method
        // returns false at once.
        if (!isTaobaoNickName()) {
            if (taobaoDialog == null) {
                taobaoDialog = new ProgressDialog(baseContext);
            }
            taobaoDialog.show();
            initTaobaoOnBack(); // the login answers the screen that asked, not the last one set up
            mAlibcTradeUtil.alibcAction(getActivity(), 1);
            return false;
        } else {
            return true;
        }
    }


    /**
     * 从淘宝登录会话中找到用户的昵称，
     * 判断是否登陆过淘宝
     */
    private boolean isTaobaoNickName() {
        // Logged in only if the SDK reports login, a session exists and its nick is non-empty.
        AlibcLogin alibcLogin = AlibcTradeUtil.getInstance().alibcInstance();
        //判断是否登陆过
        if (alibcLogin.isLogin() && alibcLogin.getSession() != null && !StringUtil.isEmpty(alibcLogin.getSession().nick)) {
            return true;
        }
        return false;
    }


    /**
     * 界面停止时关闭进度框
     */
    @Override
    public void onStop() {
        super.onStop();
        // Dismisses the progress dialog opened by isBCAuthortion so it does not remain after the
        // fragment stops.
        if (taobaoDialog != null) taobaoDialog.dismiss();
    }

    /**
     * 跳转到自己写的淘宝授权
     */
    public void startAuthorActivity() {
        //获取自己授权的界面
        Bundle bundle  = new Bundle();
        bundle.putBoolean("is_dynamic_title", false);//是否使用动态title

        bundle.putString("title", "淘宝授权");//title
        bundle.putString("clickAuthJavascript", clickAuthJavascript);//授权的js
        bundle.putString("url", url);//授权的网页的url

        Intent i = new Intent();
        i.putExtras(bundle);
        i.setClass(getActivity(), TaobaoAuthorWebActivity.class);
        // The result comes back to onActivityResult, which reads authorCode from the returned
        // intent.
        startActivityForResult(i, BaseTaobaoAuthortionFragment.request_code);
    }

    //授权成功的方法
    public abstract void onSuccessOperation();

    //初始化上下文（可重写）
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initContext();
        // Returns no view; a subclass that shows content overrides this and must call super so
        // that baseContext gets set.
        return null;
    }

    //初始化监听事件（可重写）
    @Override
    public void initListnner() {
        initTaobaoOnBack();
    }

    @Override
    public void initData() {
        // The helpers must exist first, because requestAuthortion reads the flag through
        // authorShareUtil and calls mHttpService.
        initParamAndTool();
        //请求淘宝授权
        requestAuthortion();
    }

    /**
     * 授权页面返回
     *
     * @param requestCode 请求码
     * @param resultCode  返回码
     * @param data        回传的数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Success depends only on authorCode being 1 in the returned intent; requestCode and
        // resultCode are not compared, and a null intent or any other value is ignored.
        if (data != null && data.getIntExtra(authorCode, 0) == 1) {
            //授权成功回调用
            onSuccessOperation();
            // Clears the generic data field after the success handler has had the chance to use
            // it.
            this.data = null;
            LogUtil.d("TB_TEST: onActivityResult_OK");
        }
    }

}
