/*
 * Builds a red-envelope popup from a plain Dialog subclass and a fluent Builder. The setters only
 * record values and return the builder for chaining. create() inflates the layout into a dialog
 * themed with CustomDialog. It then calls initStautsView, which applies image, gravity, animation,
 * outside-touch and width to the window, and initData, which fills the description and amount
 * texts. Options are read only inside create(), so setters called afterwards do not change a
 * dialog already built. The builder keeps the last created dialog so its dismiss() can close it.
 */
package com.sdk.jf.core.modular.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.sdk.jf.core.R;
import com.sdk.jf.core.tool.file.StringUtil;

public class GiveRedPackDialog extends Dialog {
    public GiveRedPackDialog(Context context) {
        super(context);
    }

    public GiveRedPackDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder implements View.OnClickListener {
        private Context mContext;
        private GiveRedPackDialog dialog;
        private View dialogView;
        /**
         * Defaults to false, so outside taps do not cancel unless setCanceledOnTouchOutside(true)
         * is called.
         */
        private boolean canceledOnOutside;
        /**
         * Zero, or any non-positive value, selects show_red_anim in initStautsView.
         */
        private int animStyle = 0;
        private int gravity=Gravity.CENTER;
        private boolean isFullScreen=true;
        /**
         * In dp. It is subtracted from the screen width when isFullScreen is true.
         */
        private int margin = 20;
        private ImageView ivRedPackBg;
        /**
         * Zero keeps whatever image the layout itself declares.
         */
        private int imageR=0;
        private TextView tvRedPackDescribe;
        private String mRedPackDescribe;
        private TextView tvRedPackGiveMoney;
        private String mRedPackGiveMoney;

        public Builder(Context mContext) {
            this.mContext = mContext;
        }

        public Builder setCanceledOnTouchOutside(boolean value) {
            this.canceledOnOutside = value;
            return this;
        }

        public Builder setImageResource(int imageR) {
            this.imageR = imageR;
            return this;
        }

        public Builder setDescribe(String mRedPackDescribe) {
            this.mRedPackDescribe=mRedPackDescribe;
            return this;
        }

        public Builder setMoney(String mRedPackGiveMoney) {
            this.mRedPackGiveMoney=mRedPackGiveMoney;
            return this;
        }

        public Builder setDialogAmin(int amin) {
            this.animStyle = amin;
            return this;
        }

        private OnClickBackListener mOnClickListener;

        public interface OnClickBackListener {
            void onItemClick();
        }

        public Builder setButtonListener(OnClickBackListener l) {
            this.mOnClickListener = l;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setFullScreen(boolean isFullScreen) {
            this.isFullScreen = isFullScreen;
            return this;
        }


        /**
         * Each call builds a new dialog and overwrites the dialog field, so dismiss() then closes
         * only the newest one.
         */
        public GiveRedPackDialog create() {
            dialog = new GiveRedPackDialog(mContext, R.style.CustomDialog);
            dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_open_red, null);
            ivRedPackBg = (ImageView) dialogView.findViewById(R.id.iv_red_pack_bg);
            tvRedPackDescribe = (TextView) dialogView.findViewById(R.id.tv_red_pack_describe);//红包描述
            tvRedPackGiveMoney = (TextView) dialogView.findViewById(R.id.tv_red_pack_give_money);//红包金额
            // Added with wrap_content sizes. The window width is then set explicitly in
            // initStautsView.
            dialog.addContentView(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            initStautsView();
            initData();
            return dialog;
        }

        private void initStautsView() {
            Window dialogWindow = dialog.getWindow();
            if(imageR>0){
                ivRedPackBg.setImageResource(imageR);
            }

            // Gravity.NO_GRAVITY is 0, so it and any negative value fall back to CENTER.
            if (gravity > 0) {
                dialogWindow.setGravity(gravity);
            }else
            {
                dialogWindow.setGravity(Gravity.CENTER);
            }
            // 设置动画
            if (animStyle > 0) {
                dialogWindow.setWindowAnimations(animStyle);
            } else {
                dialogWindow.setWindowAnimations(R.style.show_red_anim);
            }
            // 设置点击区域外边框消失
            dialog.setCanceledOnTouchOutside(canceledOnOutside);
            // 设置弹出框外层背景颜色透明
            dialogView.setBackgroundColor(Color.TRANSPARENT);
            // Full screen: a 1080 px wide display at density 3 gives 1080 - 60 = 1020 px.
            // Otherwise the width is fixed at 270 dp, which is 810 px at density 3.
            if(isFullScreen){
                Display d = dialogWindow.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
                WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
                lp.width = d.getWidth() - dip2px(mContext, margin);
                dialogWindow.setAttributes(lp);
            }else {
                Display d = dialogWindow.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
                WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
                lp.width = dip2px(mContext,270);
                dialogWindow.setAttributes(lp);
            }
        }

        private void initData(){
           // An empty or null description clears the text. A missing amount shows "0".
           if(!StringUtil.isEmpty(mRedPackDescribe)){
               tvRedPackDescribe.setText(mRedPackDescribe);
           }else {
               tvRedPackDescribe.setText("");
           }
            if(!StringUtil.isEmpty(mRedPackGiveMoney)){
                tvRedPackGiveMoney.setText(mRedPackGiveMoney);
            }else {
                tvRedPackGiveMoney.setText("0");
            }

        }
        @Override
        public void onClick(View v) {

        }

        /**
         * Does nothing before create() has been called.
         */
        public void dismiss() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
        /**
         * Adds 0.5 before truncating to round to the nearest pixel. For example, 20 dp at density
         * 2.625 gives 52.5 + 0.5 = 53. If reading the density throws, the dp value is returned
         * unchanged.
         */
        public int dip2px(Context context, float dipValue) {
            float scale;
            try {
                scale = context.getResources().getDisplayMetrics().density;
            } catch (Exception e) {
                return (int) dipValue;
            }
            return (int) (dipValue * scale + 0.5f);
        }
    }
}
