/*
 * Builds a row of share buttons that the caller adds to its own layout through getView(). Each
 * buildInstruct call inflates one item layout for a key, hands it to ShareViewStyle to set up and
 * queues it, and returns this ShareView so calls can be chained. show() then adds the queued items
 * to the share_group LinearLayout with equal widths and empties the queue. ShareViewStyle is built
 * with this ShareView and the OnShareInfo callback it uses for parameters and dialogs.
 * itemClickCall passes an item's type on to the OnShareItemClick listener, if one is set.
 */
package com.sdk.jf.core.modular.view.share;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.sdk.jf.core.R;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.tool.number.NumberUtils;

import java.util.ArrayList;

public class ShareView {
    /**
     * Keys accepted by buildInstruct, each picking a layout and a ShareViewStyle init method. The
     * _no1, _no2 and unsuffixed keys for one platform share a layout but use different init
     * methods.
     */
    public static final String SHARE_WEIBO_TYPE_NO1 = "share_weibo_no1";
    public static final String SHARE_WECHAT_TYPE_NO1 = "share_wechat_no1";
    public static final String SHARE_WECHAT_FRIEND_TYPE_NO1 = "share_wechat_friend_no1";
    public static final String SHARE_QQ_TYPE_NO1 = "share_qq_type_no1";
    public static final String SHARE_QQSPACE_TYPE_NO1 = "share_qqspace_no1";
    public static final String SHARE_SAVE_PHOTO = "share_save_photo";

    public static final String SHARE_WECHAT_TYPE_NO2 = "share_wechat_no2";
    public static final String SHARE_WECHAT_FRIEND_TYPE_NO2 = "share_wechat_friend_no2";
    public static final String SHARE_QQ_TYPE_NO2 = "share_qq_no2";
    public static final String SHARE_WEIBO_TYPE_NO2 = "share_weibo_no2";
    public static final String SHARE_QQSPACE_TYPE_NO2 = "share_qqspace_no2";

    public static final String FACE_TO_FACE = "face_to_face";

    public static final String SHARE_WEIBO_TYPE = "share_weibo";
    public static final String SHARE_WECHAT_TYPE = "share_wechat";
    public static final String SHARE_WECHAT_FRIEND_TYPE = "share_wechat_friend";
    public static final String SHARE_QQ_TYPE = "share_qq";
    public static final String SHARE_QQSPACE_TYPE = "share_qqspace";
    public static final String COPY_LINK = "copy_link";

    /**
     * Screen width in pixels, read once in the constructor; show() splits it among the queued
     * items.
     */
    private int window_width;

    private Context context;
    private View view;
    private LinearLayout share_group;

    /**
     * Returned by buildInstruct so calls can be chained.
     */
    private ShareView shareView = this;
    private OnShareInfo onShareInfo;
    private ShareViewStyle shareViewStyle;

    /**
     * Items queued by buildInstruct and not yet shown; show() moves them into share_group and then
     * empties this list.
     */
    private ArrayList<View> itemViews;

    private OnShareItemClick onShareItemClick;



    //初始化内容数组
    public ShareView(BaseActivity context, OnShareInfo onShareInfo) {
        this.context = context;
        this.shareView = this;
        this.onShareInfo = onShareInfo;
        // The style helper gets this ShareView and the info callback, and fills in each inflated
        // item view.
        shareViewStyle = new ShareViewStyle((BaseActivity) this.context,shareView,onShareInfo);
        itemViews = new ArrayList<>();
        // Read at construction only, so later changes to the display width are not picked up by
        // show().
        window_width = ((BaseActivity) this.context).getWindowManager().getDefaultDisplay().getWidth();
        initView();
    }

    private void initView() {
        // Inflated without a parent, so the caller must add getView() to a layout of its own.
        view = View.inflate(context, R.layout.share_group,null);
        share_group = (LinearLayout) view.findViewById(R.id.share_group);
    }

    public View getView() {
        return view;
    }

    /**
     * Removes only the items already shown; anything queued by buildInstruct and not yet shown
     * stays in itemViews.
     */
    public void cleanView(){
        share_group.removeAllViews();
    }

    public ShareView buildInstruct(String key) {
        // A null key returns at once, since a switch on a null String would throw
        // NullPointerException.
        if(key == null) {
            return shareView;
        }

        // An unknown key matches no case and leaves item_view null, so nothing is queued. A key
        // passed twice queues two separate views.
        View item_view = null;
        switch (key) {
            case SHARE_WEIBO_TYPE_NO1:
                item_view = View.inflate(context, R.layout.share_weibo_item, null);
                shareViewStyle.initWeiBoView_no1(item_view, key);
                break;
            case SHARE_WEIBO_TYPE_NO2:
                item_view = View.inflate(context, R.layout.share_weibo_item, null);
                shareViewStyle.initWeiBoView_no2(item_view, key);
                break;
            case SHARE_WECHAT_TYPE_NO1:
                item_view = View.inflate(context, R.layout.share_wechat_item, null);
                shareViewStyle.initWechatView_no1(item_view, key);
                break;
            case SHARE_WECHAT_FRIEND_TYPE_NO1:
                item_view = View.inflate(context, R.layout.share_wechat_friends_item, null);
                shareViewStyle.initWechatFriendView_no1(item_view, key);
                break;

            case SHARE_QQ_TYPE_NO1:
                item_view = View.inflate(context, R.layout.share_qq_item, null);
                shareViewStyle.initQQView_no1(item_view, key);
                break;
            case SHARE_QQSPACE_TYPE_NO1:
                item_view = View.inflate(context, R.layout.share_qqspace_item, null);
                shareViewStyle.initQQSpaceView_no1(item_view, key);

                break;
            case SHARE_WECHAT_TYPE_NO2:
                item_view = View.inflate(context, R.layout.share_wechat_item, null);
                shareViewStyle.initWechatView_no2(item_view, key);
                break;
            case SHARE_WECHAT_FRIEND_TYPE_NO2:
                item_view = View.inflate(context, R.layout.share_wechat_friends_item, null);
                shareViewStyle.initWechatFriendView_no2(item_view, key);
                break;
            case SHARE_QQ_TYPE_NO2:
                item_view = View.inflate(context, R.layout.share_qq_item, null);
                shareViewStyle.initQQView_no2(item_view, key);
                break;
            case SHARE_QQSPACE_TYPE_NO2:
                item_view = View.inflate(context, R.layout.share_qqspace_item, null);
                shareViewStyle.initQQSpaceView_no2(item_view, key);
                break;

            case SHARE_SAVE_PHOTO:
                item_view = View.inflate(context, R.layout.share_save_photo_item, null);
                shareViewStyle.initPhotoView(item_view, key);
                break;

            case FACE_TO_FACE:
                item_view = View.inflate(context, R.layout.share_facetoface_item, null);
                shareViewStyle.initFaceToFaceView(item_view, key);
                break;

            case SHARE_WECHAT_TYPE:
                item_view = View.inflate(context, R.layout.share_wechat_item, null);
                shareViewStyle.initWechatView(item_view, key);
                break;
            case SHARE_WECHAT_FRIEND_TYPE:
                item_view = View.inflate(context, R.layout.share_wechat_friends_item, null);
                shareViewStyle.initWechatFriendView(item_view, key);
                break;
            case SHARE_WEIBO_TYPE:
                item_view = View.inflate(context, R.layout.share_weibo_item, null);
                shareViewStyle.initWeiBoView(item_view, key);
                break;
            case SHARE_QQ_TYPE:
                item_view = View.inflate(context, R.layout.share_qq_item, null);
                shareViewStyle.initQQView(item_view, key);
                break;
            case SHARE_QQSPACE_TYPE:
                item_view = View.inflate(context, R.layout.share_qqspace_item, null);
                shareViewStyle.initQQSpaceView(item_view, key);
                break;
            case COPY_LINK:
                item_view = View.inflate(context, R.layout.share_copylink_item, null);
                shareViewStyle.initCopyLinkView(item_view, key);
                break;

        }

        if(item_view != null) {
            itemViews.add(item_view);
        }

        return shareView;
    }

    //清除文件
    public void clearFile() {
        // Delegates to the style helper, which decides what is removed.
        shareViewStyle.clearFile();
    }

    public void show() {
        addItemView();
    }

    private void addItemView() {
        int count = itemViews.size();

        // The width is split among this batch only, not among items already in share_group from an
        // earlier show().
        int item_width = NumberUtils.divide(window_width, count);
        // A zero width, as when nothing is queued, returns early and leaves the queue as it is.
        if(item_width == 0){
            return;
        }

        ///遍历出分享的内容设置宽度展示
        for(View item_view :itemViews) {
            // Added before the layout params are read. The view was inflated with no parent and
            // has none until addView gives it LinearLayout params, which the cast below needs.
            share_group.addView(item_view);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) item_view.getLayoutParams();
            layoutParams.width = item_width;
            item_view.setLayoutParams(layoutParams);
        }

        // Emptied so a later show() does not add the same views again; adding a view that already
        // has a parent would throw.
        itemViews.clear();
    }

    public void setOnShareInfo(OnShareInfo onShareInfo) {
        // Passed only to the style helper; the onShareInfo field keeps the constructor's value.
        this.shareViewStyle.setOnShareInfo(onShareInfo);
    }

    public void setOnShareItemClick(OnShareItemClick onShareItemClick) {
        this.onShareItemClick = onShareItemClick;
    }

    protected void itemClickCall(String type) {
        // Forwards a tapped item's type to the listener and does nothing if none is set.
        if(onShareItemClick != null) {
            onShareItemClick.itemClick(type);
        }
    }

    //底部分享的回调
    public interface OnShareItemClick{
        void itemClick(String shareType);
    }

    //接口将数据切换到底层
    public interface OnShareInfo {

        /**
         * Implemented by the host to supply the share and network-request parameters, to show or
         * dismiss a dialog and to take an error text; ShareViewStyle receives it.
         */
        ShareParamBean getShareParam();
        ShareNetworkReqParam getNetworkReqParam();
        void showDialog();
        void dismissDialog();
        void onError(String mag);

    }

}
