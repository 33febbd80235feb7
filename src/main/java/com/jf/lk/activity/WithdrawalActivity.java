/*
 * Withdrawal screen: it shows a balance passed in by the caller and enables the submit button only
 * while a non-zero amount is typed. On submit it sends the amount to one of five request methods,
 * chosen from the intent extras. Each request reports back through its subscriber. A result of
 * exactly "OK" opens WithdrawalSuccessfulActivity and closes this screen, while any other result
 * or an error is shown as a toast. The extras read in initData are the shared state that both the
 * shown balance and the routing in GoWithdrawal depend on.
 */
package com.jf.lk.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jf.lk.R;
import com.sdk.jf.core.bean.InterestBean;
import com.sdk.jf.core.bean.LK_ResultBean;
import com.sdk.jf.core.bean.LoginBean;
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

import java.text.SimpleDateFormat;

public class WithdrawalActivity extends BaseActivity {
    private Context context;
    EditText lkWithdrawalLines;
    TextView lkWithdrawalMoney;
    TextView lkWithdrawal;
    TextView tvZfbName;
    TextView tv_update_zfb;
    /**
     * Balance text from the "context" extra, shown when state is anything other than "monry".
     */
    private String money;
    private LoginBean logiBean;
    private ProgressDialog dialog;
    /**
     * state chooses which balance is shown and, when it is "0", routes submits by platform. A
     * non-empty monryStr sends every submit to the interest endpoint whatever state holds.
     */
    private String state, monryStr;
    /**
     * initData overwrites this with the "platform" extra, so it may be null. GoWithdrawal only
     * calls equals on string literals with it, so null falls through to the default getWDC branch.
     */
    private String platform = "";
    private SimpleDateFormat format;
    private boolean HasCheckWx;//用户是否绑定微信
    private UserUtil userUtil;
    private HttpService mHttpService;
    /**
     * Sent unchanged as the wdBy parameter of every withdrawal request this screen makes.
     */
    private String wdBy = "1";

    @Override
    public View initView() {
        // Kept in a field because the layout inflation, request parameters and every toast below
        // use it.
        context = this;
        // initData writes into the views looked up here, so it relies on this method having run
        // first.
        View view = View.inflate(context, R.layout.activity_withdrawal, null);
        lkWithdrawalLines = (EditText) view.findViewById(R.id.lk_withdrawal_lines);
        lkWithdrawalMoney = (TextView) view.findViewById(R.id.lk_tv_tixian_yuer);
        lkWithdrawal = (TextView) view.findViewById(R.id.lk_withdrawal);
        tvZfbName = (TextView) view.findViewById(R.id.tv_withdrawal_Zfbname);
        tv_update_zfb = (TextView) view.findViewById(R.id.tv_update_zfb);
        return view;
    }

    @Override
    public void initData() {
        showTitleBar("提现");
        // GoWithdrawal uses this service, so a click can only be handled after initData has run.
        mHttpService = NetHttpApi.getInstance().getService(HttpService.class);
        userUtil = new UserUtil(context);
        // May be null when no member is stored. GoWithdrawal then returns without sending
        // anything, and isUser guards the alias display below.
        logiBean = userUtil.getMember();
        Intent intent = getIntent();
        // The extra names must match what the calling screen puts in its intent; a missing extra
        // gives null here.
        money = intent.getStringExtra("context");
        state = intent.getStringExtra("state");
        monryStr = intent.getStringExtra("monrystr");
        platform = intent.getStringExtra("platform");
        // For example, state "monry" with monrystr "12.50" shows 12.50. If the chosen extra is
        // missing, the label keeps its layout text.
        if (state != null && "monry".equals(state)) {//利息
            if (monryStr != null)
                lkWithdrawalMoney.setText(monryStr);

        } else {//账户余额
            if (money != null)
                lkWithdrawalMoney.setText(money);
        }
        // Initial label only; afterTextChanged replaces text, background and enabled state on
        // every edit.
        lkWithdrawal.setText("提现");

        if (isUser()) {
            // Shows the bound Alipay account number, or an empty label when none is set.
            tvZfbName.setText(!StringUtil.isEmpty(logiBean.getUser().getAliNo()) ? logiBean.getUser().getAliNo() : "");
        }
    }

    /**
     * True only when both the stored login and its user object exist, so getUser() can be
     * dereferenced safely afterwards.
     */
    private boolean isUser() {
        if (logiBean != null && logiBean.getUser() != null) {
            return true;
        }
        return false;
    }

    @Override
    public void initListenner() {

        setOnTitleBarListenner(new BaseViewActivity.OnTitleBarListenner() {
            @Override
            public void leftImageClick(View view) {
                ActivityUtil.finish(WithdrawalActivity.this);
            }

            @Override
            public void rightImageClick(View view) {

            }
        });

        lkWithdrawal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoWithdrawal();
            }
        });

        lkWithdrawalLines.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button is grey and disabled while the field is blank or parses to zero, as
                // with "0" or "000". Any other number, such as "50", gives the theme background
                // and enables it.
                if (StringUtil.isEmpty(lkWithdrawalLines.getText().toString().trim()) ||
                        Long.parseLong(lkWithdrawalLines.getText().toString().trim()) == 0) {
                    lkWithdrawal.setText("立即提现");
                    lkWithdrawal.setBackgroundResource(R.drawable.withdrawth_shape_bg_gray50);
                    lkWithdrawal.setEnabled(false);
                } else {
                    lkWithdrawal.setText("提现");
                    lkWithdrawal.setBackgroundResource(R.drawable.withdrawth_shape_bg_theme50);
                    lkWithdrawal.setEnabled(true);
                }
            }
        });

        tv_update_zfb.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Opens the screen for binding or changing the Alipay account shown in tvZfbName.
                ActivityUtil.goToActivity(WithdrawalActivity.this, BindAlipayActivity.class);
            }
        });

        dialog = new ProgressDialog(this);
    }

    /**
     * 提现
     */
    private void GoWithdrawal() {
        // Only emptiness is checked here. The trimmed text is sent to the server as a string, and
        // the server's result decides whether it is accepted.
        final String amount = lkWithdrawalLines.getText().toString().trim();
        // Returns silently, with no message, when there is no login or no amount.
        if (logiBean == null || StringUtil.isEmpty(amount)) return;
        // Interest withdrawal takes precedence and is chosen by monryStr alone, before state is
        // looked at.
        if (!StringUtil.isEmpty(monryStr)) {
            //获取利息提现
            getInterestWithDraw(amount);
        } else {
            // With state "0" the platform picks both the endpoint and the wdSource code. For
            // example, platform "2" calls getPddWDC with "3", and platform "6" calls getWphWDC
            // with "4".
            if (state != null && "0".equals(state)) {
                if ("6".equals(platform)) {//唯品会

                    getWphWDC(amount, "4");

                } else if ("2".equals(platform)) {//拼多多

                    getPddWDC(amount, "3");

                } else if ("京东".equals(platform)) {//京东


                    // Several platforms share the getWphWDC endpoint and differ only in the
                    // wdSource they send.
                    getWphWDC(amount, "2");

                } else if ("拉新".equals(platform)) {//拉新

                    getWphWDC(amount, "42");

                } else if ("运营商".equals(platform)) {

                    getWphWDC(amount, "55");

                } else {
                    /*WPH  该值的区别 1.淘宝,  2.京东 , 3. 拼多多, 4. 唯品会,  42. 拉新提现, 55. 运营商*/
                    //获取消费提现
                    getWDC(amount, "1");
                }
                //收入提现
            } else {

                // Any other state, including null, uses the plain income withdrawal, which sends
                // no wdSource.
                getWD(amount);

            }

        }
    }

    /**
     * 获取利息提现
     */
    private void getInterestWithDraw(String amount) {
        // The parameters carry amount and wdBy only, with no source code.
        mHttpService.interestWithDraw(NetParams.getInstance().interestWithDraw(context, amount, wdBy))
                .compose(RxHelper.<InterestBean>io_mianCall())
                .subscribe(new RxSubscribe<InterestBean>(this, true) {
                    @Override
                    protected void _onResult(InterestBean interestBean) {
                        // Only an exact "OK" counts as success; any other result string is shown
                        // to the user as the message.
                        if ("OK".equals(interestBean.getResult())) {
                            Intent intent = new Intent(WithdrawalActivity.this, WithdrawalSuccessfulActivity.class);
                            startActivity(intent);
                            ActivityUtil.finish(WithdrawalActivity.this);
                        } else {
                            new ToastView(WithdrawalActivity.this.context, interestBean.getResult()).show();
                        }
                    }

                    @Override
                    protected void _onError(String as) {
                        new ToastView(WithdrawalActivity.this.context, as).show();
                    }
                });

    }

    /**
     * 获取消费提现
     */
    private void getWDC(String amount, String wdSource) {
        // A null source is sent as an empty string. GoWithdrawal itself always passes "1".
        wdSource = wdSource == null ? "" : wdSource;
        // Parameters are built with wdConsumeapi, the same builder that getPddWDC and getWphWDC
        // use, but here they go to the wdConsumeapi endpoint.
        mHttpService.wdConsumeapi(NetParams.getInstance().wdConsumeapi(context, amount, wdBy, wdSource))
                .compose(RxHelper.<LK_ResultBean>io_mianCall())
                .subscribe(new RxSubscribe<LK_ResultBean>(this, true) {
                    @Override
                    protected void _onResult(LK_ResultBean entity) {
                        if ("OK".equals(entity.getResult())) {
                            Intent intent = new Intent(WithdrawalActivity.this, WithdrawalSuccessfulActivity.class);
                            // This method is only reached from the state "0" branch, so this check
                            // holds there and the success screen always receives state "0".
                            if (state != null && "0".equals(state)) {
                                intent.putExtra("state", "0");
                            }
                            startActivity(intent);
                            ActivityUtil.finish(WithdrawalActivity.this);
                        } else {
                            new ToastView(WithdrawalActivity.this.context, entity.getResult()).show();
                        }
                    }

                    @Override
                    protected void _onError(String as) {
                        new ToastView(WithdrawalActivity.this.context, as).show();
                    }
                });
    }

    /**
     * 获取拼多多提现
     */
    private void getPddWDC(String amount, String wdSource) {
        // A null or empty source defaults to "3"; GoWithdrawal passes "3" explicitly.
        wdSource = StringUtil.isEmpty(wdSource) ? "3" : wdSource;
        // Same parameter builder as getWDC, but sent to the pddwdPdd endpoint.
        mHttpService.pddwdPdd(NetParams.getInstance().wdConsumeapi(context, amount, wdBy, wdSource))
                .compose(RxHelper.<LK_ResultBean>io_mianCall())
                .subscribe(new RxSubscribe<LK_ResultBean>(this, true) {
                    @Override
                    protected void _onResult(LK_ResultBean entity) {
                        if ("OK".equals(entity.getResult())) {
                            Intent intent = new Intent(WithdrawalActivity.this, WithdrawalSuccessfulActivity.class);
                            if (state != null && "0".equals(state)) {
                                intent.putExtra("state", "0");
                            }
                            startActivity(intent);
                            ActivityUtil.finish(WithdrawalActivity.this);
                        } else {
                            new ToastView(WithdrawalActivity.this.context, entity.getResult()).show();
                        }
                    }

                    @Override
                    protected void _onError(String as) {
                        new ToastView(WithdrawalActivity.this.context, as).show();
                    }
                });
    }

    /**
     * 获取唯品会提现
     */
    private void getWphWDC(String amount, final String wdSource) {
        // wdSource is passed as given, with no default. The caller decides the code: "4", "2",
        // "42" or "55".
        mHttpService.getWphWithDraw(NetParams.getInstance().wdConsumeapi(context, amount, wdBy, wdSource))
                .compose(RxHelper.<LK_ResultBean>io_mianCall())
                .subscribe(new RxSubscribe<LK_ResultBean>(this, true) {
                    @Override
                    protected void _onResult(LK_ResultBean entity) {
                        if ("OK".equals(entity.getResult())) {
                            Intent intent = new Intent(WithdrawalActivity.this, WithdrawalSuccessfulActivity.class);
                            if (state != null && "0".equals(state)) {
                                intent.putExtra("state", "0");
                            }
                            startActivity(intent);
                            ActivityUtil.finish(WithdrawalActivity.this);
                        } else {
                            new ToastView(WithdrawalActivity.this.context, entity.getResult()).show();
                        }
                    }

                    @Override
                    protected void _onError(String as) {
                        new ToastView(WithdrawalActivity.this.context, as).show();
                    }
                });
    }

    /**
     * 获取提现
     */
    private void getWD(String amount) {
        // The income withdrawal uses the wd parameter builder, which takes amount and wdBy only.
        mHttpService.wd(NetParams.getInstance().wd(context, amount, wdBy))
                .compose(RxHelper.<LK_ResultBean>io_mianCall())
                .subscribe(new RxSubscribe<LK_ResultBean>(this, true) {
                    @Override
                    protected void _onResult(LK_ResultBean entity) {
                        // Unlike the consumption paths, success here does not forward state to the
                        // next screen.
                        if ("OK".equals(entity.getResult())) {
                            Intent intent = new Intent(WithdrawalActivity.this, WithdrawalSuccessfulActivity.class);
                            startActivity(intent);
                            ActivityUtil.finish(WithdrawalActivity.this);
                        } else {
                            new ToastView(WithdrawalActivity.this.context, entity.getResult()).show();
                        }
                    }

                    @Override
                    protected void _onError(String as) {
                        new ToastView(WithdrawalActivity.this.context, as).show();
                    }
                });
    }

    @Override
    public boolean slideRightBack() {
        return true;
    }
}
