/*
 * Builds and at once shows a share dialog from the dialog_share layout, with an editable text box
 * and tappable share targets. The constructor stores the size, gravity, cancel flag, text and
 * callback, then init() sets up the window, looks up the views and makes this object their click
 * handler. onClick passes each platform tap to one method of OnClickShareListener. The copy button
 * is handled here instead: its text goes to the clipboard and a toast is shown. show() and
 * cancel() reuse the single Dialog made in init().
 */
package com.sdk.jf.core.mvp.v.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.sdk.jf.core.R;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.LK_Utils;

/**
 * Android分享布局
 */
public class LK_ShareDialog implements View.OnClickListener{
    private Context mContext;
    private Window window;
    private int width;
    private int height;
    private Dialog dialog;
    private int gravity;
    private boolean bool;

    /**
     * 微信图标
     */
    LinearLayout lkShareWeixin;
    /**
     * 朋友圈图标
     */
    LinearLayout lkShareFirend;
    /**
     * 支付宝图标
     */
    LinearLayout lkShareZhifubao;
    /**
     * qq图标
     */
    LinearLayout lkShareQq;
    /**
     * qq空间图标
     */
    LinearLayout lkShareQqkonj;
    /**
     * 复制内容
     */
    Button lkShareCopy;
    /**
     * 新浪微博
     */
    LinearLayout lkShareXinlan;
    /**
     * 腾讯微博
     */
    LinearLayout lkShareTxweibo;
    /**
     * 显示的内容
     */
    private String mContent;
    EditText lkContent;

    /**
     * @param context
     * @param width  弹出的宽度
     * @param height 弹出的高度
     * @param gravity  dialog位置
     * @param bool 是否 可以点击其他地方消失
     */
    public LK_ShareDialog(Context context, int width, int height,int gravity ,boolean bool,String mContent,OnClickShareListener onClickShareListener) {
        // Every field, the listener included, is assigned before init(), because init() reads them
        // and shows the dialog straight away.
        this.mContext = context;
        this.width = width;
        this.height = height;
        this.gravity = gravity;
        this.bool=bool;
        this.mContent=mContent;
        this.onClickShareListener=onClickShareListener;
        init();
    }

    /**
     * 初始化dialog
     */
    private void init() {
        dialog = new Dialog(mContext, R.style.dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With bool false the dialog is not cancelable, so neither the back key nor a touch
        // outside it closes it.
        dialog.setCancelable(bool);
        window = dialog.getWindow();
        // The content view must be set before the findViewById calls below, because they search
        // this window's layout.
        window.setContentView(R.layout.dialog_share);
        // Width and height go straight to the window, so layout constants such as MATCH_PARENT
        // work as well as pixel sizes.
        window.setLayout(width,height);
        window.setGravity(gravity);
        lkShareCopy= (Button) window.findViewById(R.id.lk_share_copy);
        lkShareXinlan= (LinearLayout) window.findViewById(R.id.lk_share_xinlan);
        lkShareQq= (LinearLayout) window.findViewById(R.id.lk_share_qq);
        lkShareQqkonj= (LinearLayout) window.findViewById(R.id.lk_share_qqkonj);
        lkShareWeixin= (LinearLayout) window.findViewById(R.id.lk_share_weixin);
        lkShareFirend= (LinearLayout) window.findViewById(R.id.lk_share_firend);
        lkShareZhifubao= (LinearLayout) window.findViewById(R.id.lk_share_zhifubao);
        lkContent= (EditText) window.findViewById(R.id.lk_dialog_content);
        // A null content leaves whatever text the layout itself defines in the box.
        if (mContent!=null)
        {
            lkContent.setText(mContent);
        }
        lkShareXinlan.setOnClickListener(this);
        lkShareQq.setOnClickListener(this);
        lkShareQqkonj.setOnClickListener(this);
        lkShareWeixin.setOnClickListener(this);
        lkShareFirend.setOnClickListener(this);
        lkShareZhifubao.setOnClickListener(this);
        lkShareCopy.setOnClickListener(this);
        // The dialog is visible as soon as it is built, so show() is only needed to bring it back
        // after cancel().
        dialog.show();
    }

    /**
     * 显示dialog
     */
    public void show() {
        dialog.show();
    }

    /**
     * 取消dialog
     */
    public void cancel() {
        // Uses dismiss rather than cancel, so the dialog is hidden without going through the
        // cancel path.
        dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Each of the six platform ids maps to exactly one callback, so the listener given to the
        // constructor must be non-null for these taps.
        int id = v.getId();
      if (id==R.id.lk_share_xinlan)
      {
          onClickShareListener.XinlanListener();

      }else if (id==R.id.lk_share_qq)
      {
          onClickShareListener.QQListener();

      }else if (id==R.id.lk_share_qqkonj)
      {
          onClickShareListener.QQSpaceListener();

      }else if (id==R.id.lk_share_weixin)
      {
          onClickShareListener.WeixinListener();

      }else if (id==R.id.lk_share_firend)
      {
          onClickShareListener.FirendListener();

      }else if (id==R.id.lk_share_zhifubao)
      {

          onClickShareListener.ZhifubaoListener();
      }else if (id==R.id.lk_share_copy)
      {
          // Copies the box's current, possibly edited, text after trimming: "  hi " is copied as
          // "hi", while blank or whitespace-only text copies nothing and shows no toast.
          String trim = lkContent.getText().toString().trim();
            if (trim !=null && !"".equals(trim ))
            {
                LK_Utils.copy(trim , mContext);
                new ToastView(mContext,"复制成功").show();
            }
      }
    }

    private OnClickShareListener onClickShareListener;

    /**
     * Callbacks for the six share targets; there is none for copying because the dialog handles
     * that itself.
     */
    public interface OnClickShareListener{

        void XinlanListener();
        void QQListener();
        void QQSpaceListener();
        void WeixinListener();
        void FirendListener();
        void ZhifubaoListener();
    }
}
