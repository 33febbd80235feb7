/*
 * Presents share choices in a dialog and reports the chosen one to a listener as one of the
 * ACTION_ codes, closing the dialog after every choice and on the close button. Two flags shape
 * the layout, and they are read only when the content is inflated and set up, so they must be set
 * before that. setIsComposeShow(true) hides the compose section, and hideMulShareToFriend(false)
 * shows the extra share row with new label text and icon. Outside taps cancel the dialog, as set
 * in initData.
 */
package com.sdk.jf.core.modular.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sdk.jf.core.R;
import com.sdk.jf.core.mvp.v.dialog.BaseDialog;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;

public class CircleShareDialog extends BaseDialog {

    private TextView tv_circle_share_friend;
    private ImageView iv_circle_share_friend;
    private LinearLayout ll_circle_compose;
    private LinearLayout ll_circle_compose_sharecirclefriends;
    private LinearLayout ll_circle_compose_sharefriends;
    private LinearLayout ll_circle_save;
    private LinearLayout ll_circle_sharefriends;
    private OnCircleShareDialogListener mOnCircleShareDialogListener;
    private ImageView iv_circle_close;

    public static final int ACTION_COMPOSE_SHARECIRCLEFRIENDS = 1;//分享到朋友圈
    public static final int ACTION_COMPOSE_SHAREFRIENDS = 2;//发给朋友
    public static final int ACTION_SAVE = 3;//保存图片
    /**
     * Reported by the extra share row, which is visible only when MUL_SHARE_TO_FREIEND is false.
     */
    public static final int ACTION_SHAREFRIENDS = 4;

    public interface OnCircleShareDialogListener{
        void onItemClick(int type);
    }


    private Context mContext;
    /**
     * Despite its name, true makes initView hide the compose section; the default false leaves
     * that section as the layout defines it.
     */
    private boolean isShowCompose=false;

    /**
     * Defaults to true, which keeps the extra share row invisible while it still takes up its
     * space.
     */
    private boolean MUL_SHARE_TO_FREIEND = true;

    public CircleShareDialog(Context context) {
        super(context);
        this.mContext=context;
    }

    public void setIsComposeShow(boolean isShow){
        isShowCompose=isShow;
    }

    @Override
    public View setDialogContentView() {
        View view = View.inflate(mContext, R.layout.dialog_circle_share, null);
        this.tv_circle_share_friend = (TextView) view.findViewById(R.id.tv_circle_share_friend);
        this.iv_circle_share_friend = (ImageView) view.findViewById(R.id.iv_circle_share_friend);
        this.ll_circle_compose = (LinearLayout) view.findViewById(R.id.ll_circle_compose);
        this.ll_circle_compose_sharecirclefriends = (LinearLayout) view.findViewById(R.id.ll_circle_compose_sharecirclefriends);
        this.ll_circle_compose_sharefriends = (LinearLayout) view.findViewById(R.id.ll_circle_compose_sharefriends);
        this.ll_circle_save = (LinearLayout) view.findViewById(R.id.ll_circle_save);
        this.ll_circle_sharefriends = (LinearLayout) view.findViewById(R.id.ll_circle_sharefriends);
        // When false, the row is shown and modifyLifeStyle swaps its label and icon. It can find
        // them because they were looked up just above.
        if(!MUL_SHARE_TO_FREIEND){//true不分享
            this.ll_circle_sharefriends.setVisibility(View.VISIBLE);
            modifyLifeStyle();
        }
        else {
            this.ll_circle_sharefriends.setVisibility(View.INVISIBLE);
        }

        this.iv_circle_close = (ImageView) view.findViewById(R.id.iv_circle_close);

        return view;
    }

    @Override
    public void initView() {
        if(isShowCompose){
            ll_circle_compose.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void initListener() {
        ll_circle_compose_sharecirclefriends.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // With no listener set, the choice is dropped and the dialog simply closes. The
                // callback runs before dismiss, so it fires while the dialog is still showing.
                if(mOnCircleShareDialogListener!=null)
                    mOnCircleShareDialogListener.onItemClick(ACTION_COMPOSE_SHARECIRCLEFRIENDS);
                CircleShareDialog.this.dismiss();
            }
        });
        ll_circle_compose_sharefriends.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if(mOnCircleShareDialogListener!=null)
                    mOnCircleShareDialogListener.onItemClick(ACTION_COMPOSE_SHAREFRIENDS);
                CircleShareDialog.this.dismiss();
            }
        });
        ll_circle_save.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if(mOnCircleShareDialogListener!=null)
                    mOnCircleShareDialogListener.onItemClick(ACTION_SAVE);
                CircleShareDialog.this.dismiss();
            }
        });
        ll_circle_sharefriends.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if(mOnCircleShareDialogListener!=null)
                    mOnCircleShareDialogListener.onItemClick(ACTION_SHAREFRIENDS);
                CircleShareDialog.this.dismiss();
            }
        });
        iv_circle_close.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                CircleShareDialog.this.dismiss();
            }
        });
    }

    public void setOnCircleShareDialogListener(OnCircleShareDialogListener listener){
        mOnCircleShareDialogListener = listener;
    }

    /**
     * The null checks let this be called before the content view exists, in which case it does
     * nothing. Once the views exist, it overwrites the label and sets the icon as the background.
     */
    public void modifyLifeStyle(){
        if(tv_circle_share_friend != null){
            tv_circle_share_friend.setText("分享到朋友圈");
        }
        if(iv_circle_share_friend != null){
            iv_circle_share_friend.setBackgroundResource(R.mipmap.ic_circle_compose_sharecirclefriends);
        }

    }
    //用于控制是否显示分享朋友
    public void hideMulShareToFriend(boolean isOk){
         // Takes effect only at the next inflation in setDialogContentView: true keeps the row
         // hidden and false shows it.
         MUL_SHARE_TO_FREIEND = isOk;
    }
}
