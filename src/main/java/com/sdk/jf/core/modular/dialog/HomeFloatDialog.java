/*
 * Homepage floating popup with a background image, title, message and action button. The
 * five-argument constructor stores its values and sets hasPreset. After looking up the widgets in
 * the inflated view, initView loads the URL as a GIF with Glide and fills the texts only when that
 * flag is set. The one-argument constructor therefore leaves the layout's defaults. The close icon
 * only dismisses. The action button first notifies the optional OnHomeDialogListener and then
 * dismisses.
 */
package com.sdk.jf.core.modular.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sdk.jf.core.R;
import com.sdk.jf.core.mvp.v.dialog.BaseDialog;

/**
 * 主页浮窗显示的dialog
 */

public class HomeFloatDialog extends BaseDialog {
    private View view;
    /**
     * 整个对话框的布局
     */
    private RelativeLayout diaolgLayout ;
    /**
     * 对话框的背景图
     */
    private ImageView BackGrond ;
    /**
     * 对话框的关闭按钮
     */
    private ImageView Close ;
    /**
     * 对话框的标题
     */
    private TextView Title ;
    /**
     * 对话框的信息
     */
    private TextView Content ;
    /**
     * 对话框的按钮
     */
    private TextView Btn ;

    private Context context ;

    private OnHomeDialogListener listener ;

    private String presetUrl ;
    private String presetTitle ;
    private String presetContent ;
    private String presetBtnText ;
    /**
     * Set only by the five-argument constructor. Null arguments passed there still count as
     * preset.
     */
    private boolean hasPreset ;

    public HomeFloatDialog(Context context) {
        super(context);
        this.context =context ;
    }

    //在使用dialog的时候通过构造方法进行赋值
    public HomeFloatDialog(Context context,String url,String title,String content,String btnText){
        super(context);
        this.context = context ;
        this.presetUrl = url ;
        this.presetTitle = title ;
        this.presetContent = content ;
        this.presetBtnText = btnText ;
        this.hasPreset = true ;

    }


    @Override
    public View setDialogContentView() {
        view = View.inflate(context, R.layout.dialog_home_float,null);
        return view;
    }

    @Override
    public void initView() {
        setDialogGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);
        diaolgLayout = (RelativeLayout) view.findViewById(R.id.rl_home_dialog_layout);
        BackGrond = (ImageView) view.findViewById(R.id.iv_home_dialog_img);
        Close = (ImageView) view.findViewById(R.id.iv_home_dialog_close);
        Title = (TextView) view.findViewById(R.id.tv_home_dialog_title);
        Content = (TextView) view.findViewById(R.id.tv_home_dialog_content);
        Btn = (TextView) view.findViewById(R.id.tv_home_dialog_enter);
        // This runs in initView rather than initData because the widgets must already be found.
        // With DiskCacheStrategy.SOURCE, Glide caches the downloaded source data on disk.
        if (hasPreset) {
            Glide.with(context)
                    .load(presetUrl)
                    .asGif()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(BackGrond);
            Title.setText(presetTitle);
            Content.setText(presetContent);
            Btn.setText(presetBtnText);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, the button just closes the dialog like the close icon does.
                if (listener != null) {
                    listener.onDialogClick();
                }
                dismiss();
            }
        });
    }

    public void setOnHomeDialogListener(OnHomeDialogListener listener){
        this.listener = listener ;
    }

    public interface OnHomeDialogListener{
        void onDialogClick();
    }
}
