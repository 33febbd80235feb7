/*
 * Builds a horizontal row of share buttons. The caller creates it with a BaseActivity and an
 * OnShareInfo, then calls buildInstruct once per type string (it returns this, so calls chain).
 * Each call inflates that type's item layout, lets EnhanceShareViewStyle wire it, and queues it in
 * itemViews. show() moves the queued items into the share_group row, gives each an equal slice of
 * the screen width and empties the queue, and getView returns the root for the caller to insert.
 * Item clicks reach the optional OnShareItemClick through itemClickCall, and file cleanup is
 * delegated to the style object.
 */
package com.sdk.jf.core.modular.view.share;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.sdk.jf.core.R;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.tool.number.NumberUtils;

import java.util.ArrayList;

/**
 * 分享组件
 * 执行顺序
 * EnhanceShareView shareView = new EnhanceShareView(activity, this);
 * shareView.buildInstruct(EnhanceShareView.SHARE_SAVE_PHOTO);
 * ...
 * shareView.show();
 * insertView.addView(shareView.getView());
 */
public class EnhanceShareView {

    /******************************************* 常量*******************************************/
    // 微信分享
    public final static String SHARE_WECHAT_TYPE = "share_wechat";

    // 朋友圈分享
    public final static String SHARE_WECHAT_FRIEND_TYPE = "share_wechat_friend";

    // QQ分享
    public final static String SHARE_QQ_TYPE = "share_qq";

    // QQ空间
    public final static String SHARE_QQSPACE_TYPE = "share_qqspace";

    // 新浪微博
    public final static String SHARE_WEIBO_TYPE = "share_weibo";

    // 复制链接
    public final static String COPY_LINK = "copy_link";

    // 保存到相册
    public final static String SHARE_SAVE_PHOTO = "share_save_photo";

    // 空item类型
    public final static String EMPTY_TYPE = "empty_type";

    // 面对面扫描
    public final static String FACE_TO_FACE = "face_to_face";

    // 微信分享1
    public final static String SHARE_WECHAT_TYPE_NO1 = "share_wechat_no1";
    // 微信分享2
    public final static String SHARE_WECHAT_TYPE_NO2 = "share_wechat_no2";
    // 朋友圈分享1
    public final static String SHARE_WECHAT_FRIEND_TYPE_NO1 = "share_wechat_friend_no1";
    // 朋友圈分享2
    public final static String SHARE_WECHAT_FRIEND_TYPE_NO2 = "share_wechat_friend_no2";
    // QQ分享1
    public final static String SHARE_QQ_TYPE_NO1 = "share_qq_type_no1";
    // QQ分享2
    public final static String SHARE_QQ_TYPE_NO2 = "share_qq_no2";
    // QQ空间
    //分享1
    public final static String SHARE_QQSPACE_TYPE_NO1 = "share_qqspace_no1";
    // QQ空间分享2
    public final static String SHARE_QQSPACE_TYPE_NO2 = "share_qqspace_no2";
    // 新浪微博
    //分享1
    public final static String SHARE_WEIBO_TYPE_NO1 = "share_weibo_no1";
    //分享2
    public final static String SHARE_WEIBO_TYPE_NO2 = "share_weibo_no2";
    /********************************* 变量***************************************/
    private View view;
    // 展示的layout
    private LinearLayout share_group;

    private Context context;
    /**
     * Self reference, returned by buildInstruct for chaining and handed to the style object.
     */
    private EnhanceShareView shareView;
    /**
     * Items built but not yet shown; show() empties it, so a later show() adds only newly built
     * items.
     */
    private ArrayList<View> itemViews;
    /**
     * Screen width in pixels, read once in the constructor and split evenly among the items in
     * show().
     */
    private int window_width;
    /**
     * Does the per-type setup of each inflated item and owns the files it creates, which clearFile
     * releases.
     */
    private EnhanceShareViewStyle shareViewStyle;
    private OnShareInfo onShareInfo;


    /**************************************** 接口回调****************************************/

    public interface OnShareInfo {

        /**
         * Host hooks handed to EnhanceShareViewStyle in the constructor; this class never calls
         * them itself.
         */
        void showDialog();

        void dismissDialog();

        void onError(String msg);

        // 获取分享参数
        ShareParamBean getShareParam();

        ShareNetworkReqParam getNetworkReqParam();
    }

    /********************************** 设置分享item监听******************************/
    public interface OnShareItemClick {
        void itemClick(String type);
    }

    /**
     * The listener is optional; itemClickCall does nothing while it is null.
     */
    public void setOnShareItemClick(OnShareItemClick shareItemClick) {
        this.onShareItemClick = shareItemClick;
    }

    private OnShareItemClick onShareItemClick;

    protected void itemClickCall(String type) {
        if (onShareItemClick != null) {
            onShareItemClick.itemClick(type);
        }
    }

    /**************************************       构造方法           *********************************/

    public EnhanceShareView(BaseActivity context, OnShareInfo onShareInfo) {
        // The context must be a BaseActivity, since it is cast for the style object and the window
        // manager. The style object is created before initView inflates the root.
        this.context = context;
        shareView = this;
        this.onShareInfo = onShareInfo;
        shareViewStyle = new EnhanceShareViewStyle((BaseActivity) this.context, shareView, onShareInfo);

        itemViews = new ArrayList<>();
        window_width = ((BaseActivity) this.context).getWindowManager().getDefaultDisplay().getWidth();
        initView();
    }

    /************************************* 初始化、对外方法 ********************************/

    private void initView() {
        // Root layout; share_group inside it is the row the items go into.
        view = View.inflate(context, R.layout.share_group, null);
        share_group = (LinearLayout) view.findViewById(R.id.share_group);
    }

    public View getView() {
        return view;
    }

    /**
     * 清除所有View
     */
    public void cleanView() {
        // Removes only the items already shown; items still queued in itemViews stay for the next
        // show().
        share_group.removeAllViews();
    }

    /**
     * 进行试图构建
     *
     * @param shareType 分享类型
     * @return 当前分享组件
     */
    public EnhanceShareView buildInstruct(String shareType) {
        // A null type queues nothing but still returns this, so chained calls go on.
        if (shareType == null) {
            return shareView;
        }

        View view = null;

        // Several types share one layout and differ only in the style method; e.g. SHARE_QQ_TYPE,
        // SHARE_QQ_TYPE_NO1 and SHARE_QQ_TYPE_NO2 all inflate share_qq_item. An unmatched string
        // leaves view null, so nothing is queued.
        switch (shareType) {
            // 微信分享
            case SHARE_WECHAT_TYPE:
                view = View.inflate(context, R.layout.share_wechat_item, null);
                shareViewStyle.initWechatView(view, shareType);
                break;
            case SHARE_WECHAT_FRIEND_TYPE:
                view = View.inflate(context, R.layout.share_wechat_friends_item, null);
                shareViewStyle.initWechatFriendView(view, shareType);
                break;

            // 新浪微博
            case SHARE_WEIBO_TYPE:
                view = View.inflate(context, R.layout.share_weibo_item, null);
                shareViewStyle.initWeiBoView(view, shareType);
                break;

            // QQ分享
            case SHARE_QQ_TYPE:
                view = View.inflate(context, R.layout.share_qq_item, null);
                shareViewStyle.initQQView(view, shareType);
                break;
            case SHARE_QQSPACE_TYPE:
                view = View.inflate(context, R.layout.share_qqspace_item, null);
                shareViewStyle.initQQSpaceView(view, shareType);
                break;

            // 复制链接
            case COPY_LINK:
                view = View.inflate(context, R.layout.share_copylink_item, null);
                shareViewStyle.initCopyLinkView(view, shareType);
                break;
            //分享样式2
            case SHARE_QQSPACE_TYPE_NO2:
                view = View.inflate(context, R.layout.share_qqspace_item, null);
                shareViewStyle.initQQSpaceView_no2(view, shareType);
                break;
            case SHARE_WECHAT_FRIEND_TYPE_NO2:
                view = View.inflate(context, R.layout.share_wechat_friends_item, null);
                shareViewStyle.initWechatFriendView_no2(view, shareType);
                break;
            case SHARE_WEIBO_TYPE_NO2:
                view = View.inflate(context, R.layout.share_weibo_item, null);
                shareViewStyle.initWeiBoView_no2(view, shareType);
                break;
            //分享样式1
            case SHARE_QQSPACE_TYPE_NO1:
                view = View.inflate(context, R.layout.share_qqspace_item, null);
                shareViewStyle.initQQSpaceView_no1(view, shareType);
                break;
            case SHARE_QQ_TYPE_NO1:
                view = View.inflate(context, R.layout.share_qq_item, null);
                shareViewStyle.initQQView_no1(view, shareType);
                break;
            case SHARE_WEIBO_TYPE_NO1:
                view = View.inflate(context, R.layout.share_weibo_item, null);
                shareViewStyle.initWeiBoView_no1(view, shareType);
                break;
            case SHARE_WECHAT_TYPE_NO1:
                view = View.inflate(context, R.layout.share_wechat_item, null);
                shareViewStyle.initWechatView_no1(view, shareType);
                break;
            case SHARE_WECHAT_FRIEND_TYPE_NO1:
                view = View.inflate(context, R.layout.share_wechat_friends_item, null);
                shareViewStyle.initWechatFriendView_no1(view, shareType);
                break;
            //保存到相册
            case SHARE_SAVE_PHOTO:
                view = View.inflate(context, R.layout.share_save_photo_item, null);
                shareViewStyle.initPhotoView(view, shareType);
                break;
            case SHARE_QQ_TYPE_NO2:
                view = View.inflate(context, R.layout.share_qq_item, null);
                shareViewStyle.initQQView_no2(view, shareType);
                break;
            case SHARE_WECHAT_TYPE_NO2:
                view = View.inflate(context, R.layout.share_wechat_item, null);
                shareViewStyle.initWechatView_no2(view, shareType);
                break;
            //当前面对面扫描
            case FACE_TO_FACE:
                view = View.inflate(context, R.layout.share_facetoface_item, null);
                shareViewStyle.initFaceToFaceView(view, shareType);
                break;
            // 空item
            case EMPTY_TYPE:
                // The empty item gets no style setup but still takes one width slot in the row.
                view = View.inflate(context, R.layout.share_empty_type_item, null);
                break;
        }

        if (view != null) {
            this.itemViews.add(view);
        }

        return shareView;
    }

    /**
     * 清理文件, 文件分享结束要进行清理
     */
    public void clearFile() {
        shareViewStyle.clearFile();
    }

    public void show() {
        addItemView();
    }

    private void addItemView() {
        int count = itemViews.size();
        // Each item's width is the screen width split by the item count; e.g. 1080 px and 4 items
        // give 270 px each.
        int reWidth = NumberUtils.divide(window_width, count);

        // When the computed width is 0, nothing is added and the queue is kept for a later show().
        if (reWidth == 0) {
            return;
        }

        for (View v : itemViews) {
            share_group.addView(v);

            // Items were inflated with no parent, so they get LinearLayout params only when
            // addView adds them; the cast is valid only after that call.
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) v.getLayoutParams(); //取控件当前的布局参数
            linearParams.width = reWidth;// 每个item平分屏幕宽度

            v.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
        }

        itemViews.clear();
    }

    /**
     * Updates only the style object's hook; the onShareInfo field of this class keeps the value
     * given in the constructor.
     */
    public void setOnShareInfo(OnShareInfo onShareInfo) {
        shareViewStyle.setOnShareInfo(onShareInfo);
    }
}
