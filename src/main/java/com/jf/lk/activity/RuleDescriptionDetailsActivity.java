/*
 * Shows the text of one help entry. initData takes an "id" and a "title" from the launching
 * intent, shows the title in the title bar and requests the entry by id. The response handler puts
 * the entry's content into the single TextView.
 */
package com.jf.lk.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jf.lk.R;
import com.sdk.jf.core.bean.HelpDetailsBean;
import com.sdk.jf.core.mvp.m.oldrequest.net.helper.RxHelper;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.HttpService;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetHttpApi;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetParams;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.RxSubscribe;
import com.sdk.jf.core.mvp.v.activity.ActivityUtil;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.activity.BaseViewActivity;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.file.StringUtil;

/**
 * 通用问题的详情
 */
public class RuleDescriptionDetailsActivity extends BaseActivity {

    private View view;
    private Context context;
    private TextView tv_content;
    private HttpService mHttpService;
    /**
     * Stays empty when the intent carries no non-empty "id"; the request is then sent with this
     * empty string.
     */
    private String id = "";
    /**
     * Read together with the id, so a title is shown only when an id came along; otherwise the
     * title bar gets an empty string.
     */
    private String title = "";
    
    
    @Override
    public boolean slideRightBack() {
        return true;
    }

    @Override
    public View initView() {
        context = this;
        view = View.inflate(context, R.layout.activity_ruledescription_details, null);
        tv_content = (TextView) view.findViewById(R.id.tv_content);
        return view;
    }


    @Override
    public void initListenner() {
        setOnTitleBarListenner(new BaseViewActivity.OnTitleBarListenner() {
            @Override
            public void rightImageClick(View v) {
            }

            @Override
            public void leftImageClick(View v) {
                ActivityUtil.finish(RuleDescriptionDetailsActivity.this);
            }
        });
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if(!StringUtil.isEmpty(bundle.getString("id"))){//取传入的详情id和标题
            id = bundle.getString("id");
            title = bundle.getString("title");
        }
        showTitleBar(title);
        // The service must exist before http_getHelpById below uses it.
        mHttpService = NetHttpApi.getInstance().getService(HttpService.class);
        
        http_getHelpById();
    }
    
    
    
    /** 请求数据类----------------------------------------------------*/
    
    /**
     * 通用问题详情
     */
    private void http_getHelpById() {
        mHttpService.getHelpById(NetParams.getInstance().getHelpDetails(context,id)).compose(RxHelper.<HelpDetailsBean>io_mianCall())
                .subscribe(
                        new RxSubscribe<HelpDetailsBean>(context, true) {
                            @Override
                            protected void _onResult(HelpDetailsBean helpDetailBean) {
                                // On "OK" the text is set only when both the help object and its
                                // content are non-null; a null leaves the view as inflated. Any
                                // other result string is shown as a toast.
                                if(helpDetailBean.getResult().equals("OK")){
                                    if(helpDetailBean.getHelp() != null&&helpDetailBean.getHelp().getContent()!= null){
                                        tv_content.setText(helpDetailBean.getHelp().getContent());
                                    }
                                }else{
                                    new ToastView(context, helpDetailBean.getResult()).show();
                                }
                            }
                            @Override
                            protected void _onError(String message) {
                                new ToastView(context, message).show();
                            }
                        }
                );
    }
}
