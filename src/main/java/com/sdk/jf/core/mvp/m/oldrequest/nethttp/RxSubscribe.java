/*
 * Base RxJava subscriber for network requests that turns results and failures into two hooks,
 * _onResult and _onError, which subclasses implement. onStart checks connectivity and can show a
 * progress dialog. onNext expects each item to be a BaseBean and either passes it on or, when its
 * result is "login", first runs CheckLoginUtil and delivers the outcome through a Handler. onError
 * maps HTTP status codes and timeouts to user-facing messages, and completion or error dismisses
 * the dialog.
 */
package com.sdk.jf.core.mvp.m.oldrequest.nethttp;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.sdk.jf.core.modular.dialog.ProgressDialog;
import com.sdk.jf.core.mvp.m.oldrequest.net.Interface.NetConstant;
import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;
import com.sdk.jf.core.mvp.m.oldrequest.net.util.CheckLoginUtil;
import com.sdk.jf.core.mvp.m.oldrequest.net.util.NetStateUtil;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.log.LogUtil;

import java.net.SocketTimeoutException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

/**
 * 网络请求 订阅 处理类
 * 调用者必须重写_onResult()和_onError()
 */
public abstract class RxSubscribe<T> extends Subscriber<T> implements NetConstant {

    private Context mContext;
    /**
     * When false, no progress dialog is created or dismissed.
     */
    private boolean isShowDialog = false;

    /**
     * Created in onStart and set back to null in dismissDialog.
     */
    private ProgressDialog progressBar;

    public RxSubscribe(Context context, boolean isShowDialog) {
        this.mContext = context;
        this.isShowDialog = isShowDialog;
    }

    @Override
    public void onCompleted() {
        if (!isUnsubscribed()) {
            unsubscribe();
        }
        dismissDialog();
    }

    @Override
    public void onStart() {
        // With no network the subscription is cancelled and the caller gets _onError immediately;
        // no dialog is shown.
        if (!NetStateUtil.checkEnable(mContext)) {
            if (!isUnsubscribed()) {
                unsubscribe();
            }
            _onError("网络连接失败，请检查网络");
        } else {
            // The null check keeps a second dialog from being created if onStart runs again while
            // one is held.
            if (progressBar == null && isShowDialog) {
                progressBar = new ProgressDialog(mContext);
                progressBar.showDialog();
            }
        }
    }

    /**
     * Created with no Looper argument, so it runs on the thread that constructs this subscriber;
     * it carries the login-check result from OkHttp's worker thread back to that thread, with what
     * 1 delivering the bean and what 2 an error message.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    _onResult((T) msg.obj);
                    break;
                case 2:
                    _onError("不好意思，当前用户无法验证");
                    break;
            }
        }
    };

    @Override
    public void onNext(final T t) {
        // Every item must be a BaseBean; any other type makes this cast throw ClassCastException.
        final BaseBean data = (BaseBean) t;
        if (data == null || StringUtil.isEmpty(data.getResult())) {
            _onError("请求资源不可用! ");
            return;
        }

        // A result of "login" triggers a login check; on code 1 the same bean has its result
        // rewritten to "OK" and is delivered, so "login" plus code 1 reaches _onResult with result
        // "OK" without repeating the original request.
        if (data.getResult().equals("login")) {
            CheckLoginUtil.checkLogin(mContext, new CheckLoginUtil.OnCheckLoginInterf() {
                @Override
                public void onResultCode(int resultCode) {
                    Message message = new Message();
                    if (resultCode == 1) {
                        data.setResult("OK");
                        message.what = 1;
                        message.obj = data;
                    } else {
                        message.what = 2;
                    }
                    mHandler.sendMessage(message);
                }
            });
        } else {
            // Any other non-empty result is passed to _onResult unchanged; this class does not
            // inspect it further.
            _onResult(t);
        }

    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // The dialog is dismissed before the message is chosen, so each error path leaves no
        // dialog showing.
        dismissDialog();
        // HttpException carries the Retrofit response, and its status code selects the message;
        // e.g. 404 gives the cannot-reach-server text, while an unlisted code such as 418 takes
        // the default server-unresponsive text.
        if (e instanceof HttpException) {
            switch (((HttpException) e).response().code()) {
                case 202://正紧急通知服务器处理您的请求
                    _onError("正紧急通知服务器处理您的请求!");
                    break;
                case 400://参数有误，您的操作姿势有待改进哦!
                    _onError("参数有误，您的操作姿势有待改进哦!");
                    break;
                case 401://不好意思，当前用户无法验证
                    _onError("不好意思，当前用户无法验证");
                    break;
                case 403://太频繁啦，您先歇息一下!
                    _onError("太频繁啦，您先歇息一下!");
                    break;
                case 404://您的请求失败，无法连接到服务器
                    _onError("您的请求失败，无法连接到服务器");
                    break;
                case 408://超时
                    _onError("哎呀，超时啦");
                    break;
                case 409://请求内容和请求资源存在冲突!
                    _onError("请求内容和请求资源存在冲突!");
                    break;
                case 410://请求资源不可用
                    _onError("请求资源不可用! ");
                    break;
                case 413://您的文件太大，请缩小后再试!
                    _onError("您的文件太大，请缩小后再试!");
                    break;
                case 414://请求链接过长，服务器无法处理!
                    _onError("请求链接过长，服务器无法处理!");
                    break;
                case 415://请求格式不支持，服务器无法处理!
                    _onError("请求格式不支持，服务器无法处理!");
                    break;
                case 421://您今天的请求数量已用完!
                    _onError("您今天的请求数量已用完!");
                    break;
                case 422://您的语义错误啦
                    _onError("您的语义错误啦");
                    break;
                case 500://服务器正努力地从百忙中抽身!
                    _onError("服务器正努力地从百忙中抽身!");
                    break;
                case 501://您的请求过于复杂，服务器无法识别
                    _onError("您的请求过于复杂，服务器无法识别");
                    break;
                case 502://服务器未响应！您先歇息一会!
                    _onError("服务器未响应！您先歇息一会!");
                    break;
                case 503://服务器内部繁忙，您先歇息一会!
                    _onError("服务器内部繁忙，您先歇息一会!");
                    break;
                case 504://哎呀，请求服务器超时啦!
                    _onError("哎呀，请求服务器超时啦!");
                    break;
                case 505://您输入的http过于复杂，服务器无法识别!
                    _onError("您输入的http过于复杂，服务器无法识别!");
                    break;
                case 507://服务器努力过，但依然无法储存当前的数据!
                    _onError("服务器努力过，但依然无法储存当前的数据!");
                    break;
                default:
                    _onError("服务器未响应！您先歇息一会!");
                    break;
            }
        } else if (e instanceof SocketTimeoutException) {//网络超时
            _onError("哎呀，超时啦");
        } else {
            _onError("服务器未响应！您先歇息一会!");
        }
        LogUtil.e("_____________" + e.getMessage());

    }

    /**
     * The dialog is only dismissed when isShowDialog is set, but the field is always cleared.
     */
    private void dismissDialog() {
        if (progressBar != null && isShowDialog) {
            progressBar.dismissDialog();
        }
        progressBar = null;
    }


    /**
     * 需要 重写 方法
     */
    protected abstract void _onResult(T t);

    /**
     * 需要 重写 方法
     */
    protected abstract void _onError(String message);
}
