/*
 * Shows the share text templates fetched from the server, lets the user tick one and save it as
 * the chosen template, and reports back whether a save succeeded. initData creates the HTTP
 * service and loads the list into the adapter. The confirm button sends the adapter's selected id
 * through saveShareTemple, which sets isHasSava on success. On leaving through the title bar's
 * left image or the back key, activityResultRefresh turns that flag into the activity result.
 */
package com.jf.lk.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.myhome.yuan.lk_resources.MyUrl;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.jf.lk.R;
import com.sdk.jf.core.bean.BeautifulTemplateBean;
import com.sdk.jf.core.modular.adapter.BeautifulTemplateAdapter;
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
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;

/**
 * 美文的模板
 */

public class BeautifulTextTemplateActivity extends BaseActivity {
    /**
     * Used as the result code in setResult, and only after a save has succeeded.
     */
    public static final int BEAUTIFULTEXTTEMPLATE_CODE = 11;           //美文模板的请求嘛

    private Context context;
    private View view;
    private TextView tv_select_ok;
    private PullToRefreshRecyclerView refreshView;
    private BeautifulTemplateAdapter beautifulTemplateAdapter;         //美文模板的adapter
    private HttpService mHttpService;                                  //网络请求

    /**
     * Set only when a save answers OK and never cleared, so one success is enough for the result
     * to be sent on exit, even if later saves fail.
     */
    private boolean isHasSava = false;                                 //是否修改了保存

    @Override
    public View initView() {
        context = this;
        view = View.inflate(context, R.layout.activity_beautiful_template, null);
        beautifulTemplateAdapter = new BeautifulTemplateAdapter(context);
        refreshView = (PullToRefreshRecyclerView) view.findViewById(R.id.refreshView);
        // Pull-to-refresh is off, so the list is loaded once in initData and gestures do not
        // reload it.
        refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
        refreshView.getRefreshableView().setLayoutManager(new LinearLayoutManager(this));
        refreshView.getRefreshableView().setAdapter(beautifulTemplateAdapter);
        tv_select_ok= (TextView) view.findViewById(R.id.tv_select_ok);

        return view;
    }
    @Override
    public void initData() {

        showTitleBar(getResources().getString(R.string.beautiful_template));
        // The service is built on the server base plus the app8010/ path. It must exist before
        // getShareTempleList runs just below and before any save, since both use it.
        mHttpService = NetHttpApi.getInstance().getService(MyUrl.SERVER + "app8010/", HttpService.class);
        getShareTempleList();
    }
    @Override
    public void initListenner() {
        setOnTitleBarListenner(new BaseViewActivity.OnTitleBarListenner() {

            @Override
            public void leftImageClick(View v) {
                // Setting the result before finishing lets the caller see the save status on this
                // exit.
                activityResultRefresh();
                ActivityUtil.finish(BeautifulTextTemplateActivity.this);

            }

            @Override
            public void rightImageClick(View v) {

            }
        });
        //选择 完成
        tv_select_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                int type = beautifulTemplateAdapter.getType();             //美文id
                // A type of 0 or less means no template is ticked, so a toast asks the user to
                // tick one; a type of 3, for example, is sent as saveShareTemple(3).
                if(type > 0){
                    saveShareTemple(type);
                }else{
                    new ToastView(context,"请勾选要保存的美文!").show();
                }
            }
        });

    }

    //获取分享模板列表
    private void getShareTempleList() {
        mHttpService.getShareTemple(NetParams.getInstance().getParams(context))
                .compose(RxHelper.io_mianCall())
                .subscribe(new RxSubscribe<BeautifulTemplateBean>(context, false) {
                    @Override
                    protected void _onResult(BeautifulTemplateBean bean) {
                        // Only a result of "OK" counts as success; any other value is shown as the
                        // toast text itself.
                        if (bean.getResult().equals("OK")) {
                            // A null or empty list leaves the adapter as it was. Otherwise the
                            // list and the server's current selection from getSel go to
                            // refreshData.
                            if (bean.getList() != null && bean.getList().size() > 0) {

                                beautifulTemplateAdapter.refreshData(bean.getList(),bean.getSel(),true);
                            }
                        } else {
                            new ToastView(context, bean.getResult()).show();
                        }
                    }

                    @Override
                    protected void _onError(String errorMessage) {
                        new ToastView(context, errorMessage).show();
                    }
                });
    }
    //保存美文模板
    private void saveShareTemple(int type) {
        // NetParams.getShareTemple wraps the chosen template id into the request parameters.
        mHttpService.saveShareTemple(NetParams.getInstance().getShareTemple(context, type))
                .compose(RxHelper.io_mianCall())
                .subscribe(new RxSubscribe<BaseBean>(context, false) {
                    @Override
                    protected void _onResult(BaseBean bean) {
                        if (bean.getResult().equals("OK")) {
                            // Marked before the toast, so leaving at any point afterwards reports
                            // the save.
                            isHasSava = true;
                            new ToastView(context, "保存成功").show();
                        } else {
                            new ToastView(context, bean.getResult()).show();
                        }
                    }

                    @Override
                    protected void _onError(String errorMessage) {
                        // A failed request leaves isHasSava unchanged, so the exit result does not
                        // change.
                        new ToastView(context, errorMessage).show();
                    }
                });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The result is set before super handles the key and closes the page.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            activityResultRefresh();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 退出页面设置跳转的保存的状态
     */
    private void activityResultRefresh() {
        // With no successful save, no result is set and the caller gets no "status" extra. After
        // one, the caller gets "yesSave" with result code 11.
        if(isHasSava){
            Intent intent = new Intent();
            intent.putExtra("status","yesSave");
            setResult(BEAUTIFULTEXTTEMPLATE_CODE,intent);
        }
    }
}
