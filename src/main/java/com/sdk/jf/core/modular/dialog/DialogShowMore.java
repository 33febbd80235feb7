/*
 * Shows a bottom share sheet with WeChat friend, WeChat circle, more and cancel entries, plus an
 * outside-touch hook. setDialogContentView inflates the root, and initView asks for bottom gravity
 * and finds the four views. initListener then wires each view to the matching listener method. No
 * handler here calls dismiss, so every reaction, closing included, belongs to the listener.
 */
package com.sdk.jf.core.modular.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sdk.jf.core.R;
import com.sdk.jf.core.mvp.v.dialog.BaseOutOfBoundsDialog;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;

public class DialogShowMore extends BaseOutOfBoundsDialog {

    /**
     * Optional; every handler and onTouchOutside check it for null, so with none set the sheet
     * ignores taps.
     */
    private OnDialogItemClickListenter listener;
    private View view;
    private Context context;
    private LinearLayout llWeChat;
    private LinearLayout llWeChatCir;
    private LinearLayout llMore;
    private TextView tvCancel;

    public DialogShowMore(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    public View setDialogContentView() {
        view = View.inflate(context, R.layout.dialog_showmore, null);
        return view;
    }

    @Override
    public void initView() {
        // Requests bottom gravity so the sheet sits at the lower edge.
        setDialogGravity(Gravity.BOTTOM);
        setWindowDispalay(-1, -1);
        this.llWeChat = (LinearLayout) view.findViewById(R.id.dialog_show_more_weixin);
        this.llWeChatCir = (LinearLayout) view.findViewById(R.id.dialog_show_more_weixin_frient);
        this.llMore = (LinearLayout) view.findViewById(R.id.dialog_show_more_more);
        this.tvCancel = (TextView) view.findViewById(R.id.dialog_show_more_cancel);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {

        // Each entry maps one-to-one to a listener method; the order of wiring has no effect.
        this.llWeChat.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (listener != null) {
                    listener.itemWeChat();
                }
            }
        });

        this.llWeChatCir.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (listener != null) {
                    listener.itemWeChatCir();
                }
            }
        });

        this.llMore.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (listener != null) {
                    listener.itemMore();
                }
            }
        });

        // Cancel only reports to the listener; it does not close the sheet itself.
        this.tvCancel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (listener != null) {
                    listener.cancel();
                }
            }
        });
    }

    /**
     * Override of the base hook for outside touches; it only forwards, which lets the listener
     * tell an outside touch apart from the cancel entry.
     */
    @Override
    protected void onTouchOutside() {
        if (listener != null) {
            listener.touchOutside();
        }
    }

    /**
     * 设置dialog点击监听
     *
     * @param listener
     */
    public void setOnDialogItemClickListenter(OnDialogItemClickListenter listener) {
        this.listener = listener;
    }

    /**
     * dialog监听
     */
    public interface OnDialogItemClickListenter {

        void itemWeChat();//微信好友

        void itemWeChatCir();//微信朋友圈

        void itemMore();//更多

        void cancel();//取消窗口

        void touchOutside();//点击外部

    }

}
