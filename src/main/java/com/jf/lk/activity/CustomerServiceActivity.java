/*
 * Shows a customer-service screen with a QR image, a copyable contact label, a service-hours line
 * and a list of agent entries, all filled from one getKfInfo request. initView builds the views
 * and hands kfQQList to the adapter, and initListenner wires the taps and then starts the request.
 * parseData copies the response into wxNo, type and imageUrl, which the copy button and the
 * QR-image tap read later, so a tap before the response arrives sees their empty defaults and only
 * shows a toast. The copy button copies wxNo and then starts one of two external apps, chosen by
 * type; a list item opens a conversation through the WPA SDK.
 */
package com.jf.lk.activity;

import android.app.ActivityOptions;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jf.lk.R;
import com.sdk.jf.core.bean.ServiceBean;
import com.sdk.jf.core.modular.adapter.ServiceCustomerAdapter;
import com.sdk.jf.core.mvp.m.oldrequest.net.helper.RxHelper;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.HttpService;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetHttpApi;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetParams;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.RxSubscribe;
import com.sdk.jf.core.mvp.v.activity.AppManager;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.activity.BaseViewActivity;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.LK_Utils;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.imageloader.ViewUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;
import com.tencent.connect.auth.QQAuth;
import com.tencent.open.wpa.WPA;

import java.util.ArrayList;
import java.util.List;

public class CustomerServiceActivity extends BaseActivity {

    private View view;
    private Context context;
    private ImageView iv_custome_qr_code;
    private RecyclerView mListView;
    private ServiceCustomerAdapter serviceCustomerAdapter;
    /**
     * Passed to the adapter in initView; parseData appends to this same instance and calls
     * notifyDataSetChanged instead of handing the adapter a new list.
     */
    private List<ServiceBean.CustomerServerItem> kfQQList = new ArrayList<>();
    ServiceBean mServiceBean;
    private TextView tv_custome_copy;
    private TextView tv_custome_datetime;
    /**
     * Stays null until parseData runs; the QR tap handler checks it before opening the preview
     * screen.
     */
    private String imageUrl = null;
    private String wxNo = "";
    /**
     * Read by openWxOrQQ: "1" selects openWeChat, and any other value, including the empty
     * default, selects openQQ.
     */
    private String type = "";

    @Override
    public View initView() {
        this.context = this;
        view = View.inflate(context, R.layout.activity_customer_service, null);
        iv_custome_qr_code = (ImageView) view.findViewById(R.id.iv_custome_qr_code);
        mListView = (RecyclerView) view.findViewById(R.id.recyclerlist);
        serviceCustomerAdapter = new ServiceCustomerAdapter(context, kfQQList);
        // initListenner attaches listeners to these fields, so it needs initView to have run
        // first.
        mListView.setLayoutManager(new LinearLayoutManager(context));
        mListView.setAdapter(serviceCustomerAdapter);
        tv_custome_copy = (TextView) view.findViewById(R.id.tv_custome_copy);
        tv_custome_datetime = (TextView) view.findViewById(R.id.tv_custome_datetime);
        return view;
    }

    @Override
    public boolean slideRightBack() {
        return true;
    }

    @Override
    public void initData() {
        String title = "";
        Bundle mBundle = getIntent().getExtras();
        // The title extra is used only when extras exist and the title is non-empty; otherwise the
        // string resource is shown.
        if (mBundle != null && !StringUtil.isEmpty(mBundle.getString("title"))) {
            title = mBundle.getString("title");
        }
        showTitleBar(StringUtil.isEmpty(title) ? getString(R.string.customer_service_page) : title);
    }

    @Override
    public void initListenner() {
        tv_custome_copy.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                openWxOrQQ();
            }
        });

        serviceCustomerAdapter.setOnItemClickListner(new ServiceCustomerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ServiceBean.CustomerServerItem qq) {
                // Appending an empty string turns qqNo into the uin text that openQQService passes
                // to the WPA conversation.
                openQQService(qq.qqNo + "");
            }
        });
        setOnTitleBarListenner(new BaseViewActivity.OnTitleBarListenner() {

            @Override
            public void leftImageClick(View v) {
                AppManager.getAppManager().finishActivity(CustomerServiceActivity.this);
            }

            @Override
            public void rightImageClick(View v) {

            }
        });
        iv_custome_qr_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // imageUrl is null before the response and may also be null or empty if the
                // response had no wxExm; either case only shows a toast.
                if (TextUtils.isEmpty(imageUrl)) {
                    new ToastView(context, "当前无图片预览").show();
                    return;
                }
                Intent intent = new Intent(CustomerServiceActivity.this, ShowImageViewActivity.class);
                intent.putExtra("url", imageUrl);
                // Scene transitions from ActivityOptions need API 21, and the shared-element name
                // must match the transition name set on the receiving view; older devices get a
                // plain start.
                if (Build.VERSION.SDK_INT >= 21) {
                    startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(CustomerServiceActivity.this, iv_custome_qr_code, "qrServicePic").toBundle());
                } else {
                    startActivity(intent);
                }
            }
        });
        // The request starts only after every listener is attached; a successful response goes to
        // parseData and a failure becomes a toast with its message.
        httpService();
    }

    private void httpService() {
        NetHttpApi.getInstance().getService(HttpService.class)
                .getKfInfo(NetParams.getInstance().getParams(context))
                .compose(RxHelper.<ServiceBean>io_mianCall())
                .subscribe(new RxSubscribe<ServiceBean>(CustomerServiceActivity.this, true) {
                    @Override
                    protected void _onResult(ServiceBean mBaseBean) {
                        parseData(mBaseBean);

                    }

                    @Override
                    protected void _onError(String msg) {
                        new ToastView(context, msg).show();
                    }
                });
    }

    private void openWxOrQQ() {
        // An empty wxNo means no response yet or no contact number configured, so nothing is
        // copied or launched.
        if (StringUtil.isEmpty(wxNo)) {
            new ToastView(context, getResources().getString(R.string.customerservice_resting)).show();
            return;
        }
        try {
            // The number is copied before any launch, so it stays on the clipboard even if
            // starting the other app fails; the catch only logs.
            LK_Utils.copy(wxNo, context);
            new ToastView(context, getResources().getString(R.string.customerservice_copy_clipboard)).show();
            // Example: type "1" calls openWeChat; type "2" or "" calls openQQ.
            if (!StringUtil.isEmpty(type) && type.equals("1")) {
                openWeChat();
            } else {
                openQQ();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void parseData(ServiceBean mBaseBean) {
        mServiceBean = mBaseBean;
        // A null response or a missing partner leaves every view and field at its default, so wxNo
        // stays empty.
        if (mServiceBean == null || mServiceBean.partner == null) {
            return;
        }
        // The copy button shows only when both the number and its label are present, and the hours
        // line only when kfTime is present.
        if (StringUtil.isEmpty(mBaseBean.partner.wxNo) || StringUtil.isEmpty(mBaseBean.partner.wxLabel)) {
            tv_custome_copy.setVisibility(View.GONE);
        }else {
            tv_custome_copy.setVisibility(View.VISIBLE);
        }
        if (StringUtil.isEmpty(mBaseBean.partner.kfTime)) {
            tv_custome_datetime.setVisibility(View.GONE);
        }else {
            tv_custome_datetime.setVisibility(View.VISIBLE);
        }
        // These fields are set even when the button is hidden, so wxNo can be non-empty while its
        // label is empty and the button is gone.
        wxNo = mBaseBean.partner.wxNo;
        type = mBaseBean.partner.type;
        tv_custome_copy.setText(mBaseBean.partner.wxLabel);
        tv_custome_datetime.setText(mBaseBean.partner.kfTime);
        // imageUrl keeps the same wxExm that is loaded into the view, so the tap preview opens the
        // image shown here.
        imageUrl = mBaseBean.partner.wxExm;
        ViewUtil.setImage(context, mBaseBean.partner.wxExm, iv_custome_qr_code);
        if (mBaseBean.partner.qqList != null) {
            // Entries are added after whatever the list already holds, and the adapter is
            // refreshed.
            kfQQList.addAll(mBaseBean.partner.qqList);
            serviceCustomerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 直接通过QQ号打开QQ会话，uin为聊天对象的QQ号码
     **/
    private void openQQService(String uin) {
        try {
            QQAuth mQQAuth = QQAuth.createInstance("YOUR_QQ_APP_ID", context);
            WPA mWPA = new WPA(CustomerServiceActivity.this, mQQAuth.getQQToken());
            int result = mWPA.startWPAConversation(CustomerServiceActivity.this,
                    uin, getResources().getString(R.string.customerservice_hello));
            // Any non-zero result counts as failure; the code is appended to the error text, so
            // result 3 shows that message followed by "3".
            if (result != 0) {
                Toast.makeText(
                        getApplicationContext(),
                        getResources().getString(R.string.customerservice_service_error) + result,
                        Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动qq
     */
    private void openQQ() {
        try {
            // An explicit component is started; if that app is not installed, startActivity throws
            // ActivityNotFoundException, which the catch only logs.
            ComponentName mComponentName = new ComponentName("com.tencent.mobileqq",
                    "com.tencent.mobileqq.activity.SplashActivity");
            Intent mIntent = new Intent();
            mIntent.setComponent(mComponentName);
            // Starting another app's activity from here uses NEW_TASK so it opens in its own task.
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //判断是否有安装微信应用
    public static boolean isWeixinAvilible(Context context) {
        // Scans every installed package for an exact package-name match and returns false when the
        // list is null or has no match.
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 启动微信
     */
    private void openWeChat() {
        try {
            Intent mIntent = new Intent();
            ComponentName mComponentName = new ComponentName("com.tencent.mm",
                    "com.tencent.mm.ui.LauncherUI");
            // MAIN plus LAUNCHER with an explicit component starts the app the same way its
            // launcher icon would.
            mIntent.setAction(Intent.ACTION_MAIN);
            mIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mIntent.setComponent(mComponentName);
            startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
