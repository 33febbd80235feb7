/*
 * Shows a share panel whose rows forward taps to one optional callback. setDialogContentView
 * inflates the layout into view, and initView has to run after it because every lookup reads from
 * that view. initListener in turn relies on the fields that initView filled. Five share rows
 * dismiss the dialog and then call their callback method. The theme row leaves the dialog open and
 * hands the poster layout, image and save text to the callback so it can fill them in place, while
 * the mini row toggles isSelectMini.
 */
package com.sdk.jf.core.modular.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sdk.jf.core.R;
import com.sdk.jf.core.mvp.v.dialog.BaseDialog;

public class CircleShareDialog2 extends BaseDialog {

    /**
     * Inflated root, set by setDialogContentView and searched by initView; it stays null until
     * inflation.
     */
    private View view;
    private Context context;
    private LinearLayout ll_circle_share_wx, ll_circle_share_cir, ll_circle_share_theme;
    private LinearLayout ll_circle_share_qq, ll_circle_share_qqzone, ll_circle_share_wb;
    private LinearLayout ll_dialog_circle_share_mini_select;
    private LinearLayout ll_theme_poster_layout;
    private TextView tv_save_them_poster;  //保存主题海报
    private ImageView iv_theme_poster;  //主题海报
    private ImageView iv_dialog_circle_share_mini_select;
    /**
     * Optional receiver of every tap; each handler checks it for null, so with none set a tap only
     * dismisses or toggles.
     */
    private onCircleShareClickeCallBack onCircleShareClickeCallBack;
    /**
     * Toggle state of the mini row; it starts false and flips on every tap.
     */
    private boolean isSelectMini;

    public void setonCircleShareClickeCallBack(onCircleShareClickeCallBack l) {
        this.onCircleShareClickeCallBack = l;
    }

    public CircleShareDialog2(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    public View setDialogContentView() {
        // Inflating with a null parent returns the layout root itself, which is the view later
        // searched with findViewById.
        view = View.inflate(context, R.layout.dialog_circle_share2, null);
        return view;
    }

    @Override
    public void initView() {
        ll_dialog_circle_share_mini_select = (LinearLayout) view.findViewById(R.id.ll_dialog_circle_share_mini_select);
        iv_dialog_circle_share_mini_select = (ImageView) view.findViewById(R.id.iv_dialog_circle_share_mini_select);
        ll_circle_share_wx = (LinearLayout) view.findViewById(R.id.ll_circle_share_wx);
        ll_circle_share_cir = (LinearLayout) view.findViewById(R.id.ll_circle_share_cir);
        ll_circle_share_theme = (LinearLayout) view.findViewById(R.id.ll_circle_share_theme);
        ll_circle_share_qq = (LinearLayout) view.findViewById(R.id.ll_circle_share_qq);
        ll_circle_share_qqzone = (LinearLayout) view.findViewById(R.id.ll_circle_share_qqzone);
        ll_circle_share_wb = (LinearLayout) view.findViewById(R.id.ll_circle_share_wb);
        ll_theme_poster_layout = (LinearLayout) view.findViewById(R.id.ll_theme_poster_layout);
        iv_theme_poster = (ImageView) view.findViewById(R.id.iv_theme_poster);  //主题海报
        tv_save_them_poster = (TextView) view.findViewById(R.id.tv_save_them_poster);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        ll_dialog_circle_share_mini_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trace: from false, the first tap sets it true, shows icon_select_nornal and
                // calls miniCancel; the second tap sets it false, shows icon_select_selected and
                // calls miniSelect.
                isSelectMini = !isSelectMini;
                if (!isSelectMini) {
                    iv_dialog_circle_share_mini_select.setBackground(context.getResources().getDrawable(R.mipmap.icon_select_selected));
                    if (onCircleShareClickeCallBack != null) {
                        onCircleShareClickeCallBack.miniSelect();
                    }
                } else {
                    iv_dialog_circle_share_mini_select.setBackground(context.getResources().getDrawable(R.mipmap.icon_select_nornal));
                    if (onCircleShareClickeCallBack != null) {
                        onCircleShareClickeCallBack.miniCancel();
                    }
                }
            }
        });
        ll_circle_share_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss is requested before the callback, so the panel closes whatever the
                // callback then does; the circle, QQ, QQ zone and wb rows use the same order.
                dismiss();
                if (onCircleShareClickeCallBack != null) {
                    onCircleShareClickeCallBack.wxClick();
                }
            }
        });
        ll_circle_share_cir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onCircleShareClickeCallBack != null) {
                    onCircleShareClickeCallBack.wxCirClick();
                }
            }
        });
        ll_circle_share_theme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No dismiss here: the callback receives the poster layout, image and save text
                // while the dialog stays visible, so it can show the poster inside this panel.
                if (onCircleShareClickeCallBack != null) {
                    onCircleShareClickeCallBack.themePosterClick(ll_theme_poster_layout, iv_theme_poster, tv_save_them_poster);
                }
            }
        });
        ll_circle_share_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onCircleShareClickeCallBack != null) {
                    onCircleShareClickeCallBack.QQClick();
                }
            }
        });
        ll_circle_share_qqzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onCircleShareClickeCallBack != null) {
                    onCircleShareClickeCallBack.QQZoneClick();
                }
            }
        });
        ll_circle_share_wb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onCircleShareClickeCallBack != null) {
                    onCircleShareClickeCallBack.wbClick();
                }
            }
        });
    }

    /**
     * Callback for the panel, with one method per row; themePosterClick gets the views that
     * initView looked up.
     */
    public interface onCircleShareClickeCallBack {
        void wxClick();

        void wxCirClick();

        void themePosterClick(LinearLayout ll_theme_poster_layout, ImageView iv_theme_poster, TextView tv_save_them_poster);

        void miniSelect();

        void miniCancel();

        void QQClick();

        void QQZoneClick();

        void wbClick();
    }
}
