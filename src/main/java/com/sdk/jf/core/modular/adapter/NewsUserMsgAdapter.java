/*
 * Shows a list of NewsUserItem entries in which position 0 is an image banner and every later
 * position is a tappable title row. getItemViewType picks the layout by position,
 * onCreateViewHolder inflates it, and onBindViewHolder branches on the holder class. The banner's
 * height is set from the screen width, and its image URL is MyUrl.IMG_URL joined to the item's
 * title. Both holders cache findViewById results in a SparseArray.
 */
package com.sdk.jf.core.modular.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.myhome.yuan.lk_resources.MyUrl;
import com.sdk.jf.core.R;
import com.sdk.jf.core.bean.NewsUserMsgBean;
import com.sdk.jf.core.tool.LK_Utils;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.imageloader.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class NewsUserMsgAdapter extends RecyclerView.Adapter {
    /**
     * Used only for position 0, which gets the banner layout.
     */
    private static final int VIEW_ITEM0 = 1;
    private static final int VIEW_ITEM1 = 0;

    private Context mContext;
    private LayoutInflater inflater;
    private List<NewsUserMsgBean.NewsUserItem> mNewsUserItemList = new ArrayList<>();

    public NewsUserMsgAdapter(Context context, List<NewsUserMsgBean.NewsUserItem> list) {
        this.mContext = context;
        // The caller's list is kept by reference, so later changes to it appear after a notify
        // call.
        this.mNewsUserItemList = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_ITEM0;
        } else {
            return VIEW_ITEM1;
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,final int viewType) {
        if (viewType==VIEW_ITEM0){
            return new ViewHolder0(inflater.inflate(R.layout.item_newsusermsg0, parent,  false ));
        }else{
            return new ViewHolder1(inflater.inflate(R.layout.item_newsusermsg, parent,  false ));
        }
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,  int position ) {
        // item may be null. Both branches check for that.
        NewsUserMsgBean.NewsUserItem item = mNewsUserItemList.get(position);
        if (holder instanceof ViewHolder0){
            ImageView userImg = ((ViewHolder0)holder ).getView(R.id.id_news_user_img);
            if (item!=null&&!StringUtil.isEmpty(item.title)){
                //等比例显示高度75:30
                int mScreenWidth = LK_Utils.getScreenWidth(mContext);
                ViewGroup .LayoutParams linearParams =  userImg .getLayoutParams(); //取控件当前的布局参数
                linearParams. height = mScreenWidth *30/75 ;// 控件的高按屏幕宽度等比例设置
                userImg .setLayoutParams(linearParams);
                //显示用户头像
                String urls = MyUrl.IMG_URL + item.title;
                ViewUtil.showImagefitCenter(mContext ,urls, userImg );
                userImg .setVisibility(View. VISIBLE );
            }else {
                // A null item or an empty title hides the banner instead of leaving a previous
                // image showing.
                userImg .setVisibility(View. GONE );
            }
        }else if (holder instanceof ViewHolder1){
            TextView textView = ((ViewHolder1)holder ).getView(R.id.id_item_text_title);
            textView.setText(item != null ? item.title : "");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null){
                        // Reports the position captured at bind time, counted from the top and
                        // including the banner row.
                        onItemClickListener.onItemClick(position );
                    }
                }
            });
        }
    }
    @Override
    public int getItemCount() {
        return mNewsUserItemList == null? 0 : mNewsUserItemList.size();
    }

    /**
     * Public, so it can also be assigned directly without setOnItemClickListener.
     */
    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        public void onItemClick(int pos);
    }

  private class ViewHolder0 extends RecyclerView.ViewHolder {
        private SparseArray<View> mViews;
        public ViewHolder0( View itemView ) {
            super(itemView);
            this.mViews =  new SparseArray<View>();
        }
        /**
         * The first lookup of an id calls findViewById and caches the result, including null;
         * later calls reuse it. The cast is unchecked, so the caller's expected type must match
         * the layout.
         */
        public <T extends View > T getView( int viewId ) {
            View view = mViews.get(viewId);
            if (view == null ) {
                view = itemView.findViewById(viewId);
                mViews.put(viewId, view);
            }
            return (T) view;
        }

        public View getRootView() {
            return itemView;
        }
    }

    private class ViewHolder1 extends RecyclerView.ViewHolder {
        private SparseArray<View> mViews;
        public ViewHolder1(View itemView) {
            super(itemView);
            this.mViews = new SparseArray<View>();
        }

        /**
         * Same caching lookup as ViewHolder0, for the title row layout.
         */
        public <T extends View> T getView(int viewId) {
            View view = mViews.get(viewId);
            if (view == null ) {
                view = itemView.findViewById(viewId);
                mViews.put(viewId, view);
            }
            return (T) view;
        }

        public View getRootView() {
            return itemView;
        }
    }
}
