/*
 * Lets the signed-in user bind an Alipay account by entering a real name, the account number and
 * an SMS verification code sent to a phone number. initView inflates the form and obtains the HTTP
 * service. initData reads the stored member to prefill the phone and relies on userUtil having
 * been created in initView. A successful sendCode disables the code link and starts the shared
 * 90-second countDownTimer, and a successful updateAli cancels that timer and opens MainActivity.
 * The timer is also cancelled on the back action and in onDestroy, because its callbacks write to
 * this activity's views.
 */
package com.jf.lk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jf.lk.R;
import com.sdk.jf.core.bean.LK_StarupImgBean;
import com.sdk.jf.core.bean.LoginBean;
import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;
import com.sdk.jf.core.mvp.m.oldrequest.net.helper.RxHelper;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.HttpService;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetHttpApi;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetParams;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.RxSubscribe;
import com.sdk.jf.core.mvp.v.activity.ActivityUtil;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.activity.BaseViewActivity;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.UserUtil;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;

public class BindAlipayActivity extends BaseActivity {
    private View view;
    private Context context;
    private EditText lkBindName;
    private EditText lkBindNumber;
    private EditText lkBindPhone;
    private EditText lkBindCode;
    private TextView lkBindDowntime;
    private Button lkBindSubmit;
    private UserUtil userUtil;
    private LoginBean userBean;
    /**
     * Service proxy obtained once in initView and used by both sendCode and updateAli.
     */
    private HttpService mHttpService;

    @Override
    public View initView() {
        //1.获取Context
        context = this;

        //自定义工具类
        userUtil = new UserUtil(context);

        //2.绘制Content页面
        view = View.inflate(context, R.layout.activity_bind, null);
        //输入姓名
        lkBindName = (EditText) view.findViewById(R.id.lk_bind_name);
        //输入支付宝账号
        lkBindNumber = (EditText) view.findViewById(R.id.lk_bind_number);
        //输入手机号码
        lkBindPhone = (EditText) view.findViewById(R.id.lk_bind_phone);
        //验证码
        lkBindCode = (EditText) view.findViewById(R.id.lk_bind_code);
        //计时器
        lkBindDowntime = (TextView) view.findViewById(R.id.lk_bind_downtime);
        //保存按钮
        lkBindSubmit = (Button) view.findViewById(R.id.lk_bind_submit);
        //创建请求框架的接口
        mHttpService = NetHttpApi.getInstance().getService(HttpService.class);
        return view;
    }

    @Override
    public boolean slideRightBack() {
        return true;
    }

    @Override
    public void initData() {
        showTitleBar(getResources().getString(R.string.bind_zfb_page));
        //根据本地保存的可得到用户的手机号
        userBean = userUtil.getMember();
        //判断用户信息是不是空
        if (userBean != null && userBean.getUser() != null) {
            //得到用户手机号
            lkBindPhone.setText(userBean.getUser().getMobile());
        }

    }

    @Override
    public void initListenner() {
        //保存按钮
        lkBindSubmit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Input is trimmed, so a field holding only spaces counts as empty. Only name,
                // account and code are checked here; the phone field is not required for saving.
                String name = lkBindName.getText().toString().trim();
                String number = lkBindNumber.getText().toString().trim();
                String code = lkBindCode.getText().toString().trim();
                //判断各项是不是空的
                if (StringUtil.isEmpty(name) || StringUtil.isEmpty(number) || StringUtil.isEmpty(code)) {
                    new ToastView(context, getResources().getString(R.string.bind_info_incomplete)).show();
                    return;
                }
                // With no stored member the click is ignored without any toast.
                if (userBean != null) {
                    // Arguments are passed as code, account, name to match updateAli's parameter
                    // order.
                    updateAli(code, number, name);
                }
            }
        });
        //获取验证码按钮(计时器)
        lkBindDowntime.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //当支付宝账号为空的情况下
                if (StringUtil.isEmpty(lkBindNumber.getText().toString().trim())) {
                    new ToastView(context, "支付宝账号不能为空").show();
                    return;
                }
                //当支付宝实名为空的情况下
                if (StringUtil.isEmpty(lkBindName.getText().toString().trim())) {
                    new ToastView(context, "支付宝实名不能为空").show();
                    return;
                }
                //当用户手机号为空的情况下
                String phone = lkBindPhone.getText().toString().trim();
                if (StringUtil.isEmpty(phone)) {
                    new ToastView(context, "手机号码不能为空").show();
                    return;
                }
                // The phone sent is whatever the field holds at click time, which can differ from
                // the stored member's mobile if the user edited it.
                sendCode(phone);
            }
        });
        //TitleBar返回按钮
        setOnTitleBarListenner(new BaseViewActivity.OnTitleBarListenner() {
            @Override
            public void leftImageClick(View view) {
                // countDownTimer is created with the instance, so cancel can be called even when
                // no code was ever requested.
                countDownTimer.cancel();
                ActivityUtil.finish(BindAlipayActivity.this);
            }

            @Override
            public void rightImageClick(View rightimg) {

            }
        });

    }

    /*
    * 发送验证码（获得验证码）
    * */
    private void sendCode(String mobile) {
        // NetParams builds the request from the phone plus the fixed literal "2", and
        // RxHelper.io_mianCall chooses the threads on which the call runs and delivers its result.
        mHttpService.sendCode(NetParams.getInstance().sendCode(context, mobile, "2"))
                .compose(RxHelper.<BaseBean>io_mianCall())
                .subscribe(new RxSubscribe<BaseBean>(this, true) {

                    @Override
                    protected void _onResult(BaseBean bean) {
                        // Only an exact "OK" result starts the countdown; any other result text
                        // becomes the toast message itself.
                        if ("OK".equals(bean.getResult())) {
                            // Disabling the link blocks further code requests until onFinish
                            // re-enables it after 90 seconds.
                            lkBindDowntime.setEnabled(false);
                            countDownTimer.start();
                        } else {
                            new ToastView(context, bean.getResult()).show();
                        }

                    }

                    @Override
                    protected void _onError(String error) {
                        new ToastView(context, error).show();
                    }
                });
    }

    /*
    * 保存
    * */
    private void updateAli(String verifcation_code, String alipay_number, String alipay_name) {
        mHttpService.updateAli(NetParams.getInstance().updateAli(context, verifcation_code, alipay_number, alipay_name))
                .compose(RxHelper.<LK_StarupImgBean>io_mianCall())
                .subscribe(new RxSubscribe<LK_StarupImgBean>(this, true) {

                    @Override
                    public void _onResult(LK_StarupImgBean bean) {
                        // On "OK" the timer is stopped so it no longer updates this screen, and
                        // MainActivity receives the success string under the "bind" extra.
                        if ("OK".equals(bean.getResult())) {
                            countDownTimer.cancel();//计时器
                            Toast.makeText(context, getResources().getString(R.string.bind_bind_succeed), Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(BindAlipayActivity.this, MainActivity.class);
                            intent.putExtra("bind", getResources().getString(R.string.bind_bind_succeed));
                            startActivity(intent);
                        } else {
                            new ToastView(context, bean.getResult()).show();
                        }

                    }

                    @Override
                    public void _onError(String error) {
                        new ToastView(context, error).show();
                    }
                });
    }

    /*
    * 计时器90秒
    *
    * */
    CountDownTimer countDownTimer = new CountDownTimer(90000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates; for example, 45300 ms remaining shows as "45秒".
            lkBindDowntime.setText(String.valueOf(millisUntilFinished / 1000) + "秒");
        }

        @Override
        public void onFinish() {
            countDownTimer.cancel();
            // Re-enables the link and replaces the seconds label with the resend text so another
            // code can be requested.
            lkBindDowntime.setEnabled(true);
            lkBindDowntime.setText(getResources().getString(R.string.login_send_again));
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any pending ticks once the activity is destroyed, since onTick and onFinish touch
        // this activity's views.
        countDownTimer.cancel();
    }
}
