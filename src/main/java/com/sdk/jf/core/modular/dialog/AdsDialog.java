package com.sdk.jf.core.modular.dialog;

import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sdk.jf.core.R;
import com.sdk.jf.core.bean.AdData;
import com.sdk.jf.core.mvp.v.activity.ActivityJumpUtil;
import com.sdk.jf.core.mvp.v.dialog.BaseDialog;
import com.sdk.jf.core.tool.UserUtil;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.imageloader.ViewUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;

public class AdsDialog extends BaseDialog {


    private Context context;
    /**
     * May be null, in which case no picture is loaded and taps only close the dialog.
     */
    private AdData.ActivityListBean dataBean;
    private ImageView ad_image;
    private ImageView ad_close;
    private View view;
    private ActivityJumpUtil activityJumpUtil;

    public AdsDialog(Context context) {
        this(context, null);
    }

    public AdsDialog(Context context, AdData.ActivityListBean dataBean) {
        super(context);
        this.context = context;
        this.dataBean = dataBean;

        activityJumpUtil = new ActivityJumpUtil();
    }

    public void setAdData(AdData.ActivityListBean dataBean) {
        this.dataBean = dataBean;
    }

    @Override
    public View setDialogContentView() {
        view = View.inflate(context, R.layout.dialog_advertising, null);
        return view;
    }

    @Override
    public void initView() {
        setDialogGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);
        setWindowDispalay(-1.0, -1.0);

        // view is assigned in setDialogContentView, so these lookups depend on that call having
        // run first.
        ad_image = (ImageView) view.findViewById(R.id.iv_advertising);
        ad_close = (ImageView) view.findViewById(R.id.iv_advertising_close);

    }

    @Override
    public void initData() {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int screenWidth = display.getWidth();
        // The width is integer three fifths of the screen, so 1080 px gives 1080 * 3 / 5 = 648 px;
        // the height follows the image.
        RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(screenWidth * 3 / 5, RelativeLayout.LayoutParams.WRAP_CONTENT);
        ad_image.setLayoutParams(linearParams);


        if (dataBean != null) {
            ViewUtil.setImageNoScaleType(context, dataBean.img, ad_image);
        }

        UserUtil userUtil = new UserUtil(context);

        if (!userUtil.isLogin()) {
            ad_image.setVisibility(View.GONE);
        } else {
            ad_image.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initListener() {
        ad_image.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The dialog closes first, so it is gone whether or not a jump follows.
                dismiss();
                if (dataBean != null && !StringUtil.isEmpty(dataBean.toDo) && !dataBean.toDo.equals("0")) {
                    activityJumpUtil.gotoAdActivity(context,dataBean);
                }
            }
        });
        ad_close.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });
    }

}
