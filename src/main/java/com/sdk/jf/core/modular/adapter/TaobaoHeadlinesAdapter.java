/*
 * Shows a list of headline entries, each with a name, a source name and a first picture, and
 * forwards a tapped entry's detail URL to ItemClickInterf. The adapter owns its list: setList
 * replaces the rows and addList appends to them. getLastPublishId returns the publish id of the
 * last held entry, or an empty string when none is held.
 */
package com.sdk.jf.core.modular.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sdk.jf.core.R;
import com.sdk.jf.core.bean.TaoBaoHeadlinsRsp;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.imageloader.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class TaobaoHeadlinesAdapter extends RecyclerView.Adapter<TaobaoHeadlinesAdapter.ViewHolder> {


    private Context mContext;
    private List<TaoBaoHeadlinsRsp.TaoBaoHeadlinsBean> mList;
    private ItemClickInterf mItemClickInterf;
    public TaobaoHeadlinesAdapter(Context context) {
        this.mContext = context;
        mList=new ArrayList<>();
    }

    /**
     * Clears before delegating to addList, so the given list replaces the current rows.
     */
    public void setList(List<TaoBaoHeadlinsRsp.TaoBaoHeadlinsBean> list) {
        if (mList.size() > 0) {
            mList.clear();
        }
        addList(list);
    }

    public void addList(List<TaoBaoHeadlinsRsp.TaoBaoHeadlinsBean> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the publish id of the last row (the third entry's when three are held), or an empty
     * string when the list is empty.
     */
    public String getLastPublishId(){
        if(mList!=null&&mList.size()>0){
           return mList.get(mList.size()-1).getPublishId();
        }else {
            return "";
        }

    }


    @Override
    public TaobaoHeadlinesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.item_taobao_headlines,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TaobaoHeadlinesAdapter.ViewHolder holder, int position) {
        final TaoBaoHeadlinsRsp.TaoBaoHeadlinsBean dataBean=mList.get(position);
        // A null or empty name or source name is shown as empty text, which also clears any text
        // left over from a recycled row.
        holder.tvTitle.setText(StringUtil.isEmpty(dataBean.getName())?"" :dataBean.getName());
        holder.tvBizSourceName.setText(StringUtil.isEmpty(dataBean.getBizSourceName())?"" :dataBean.getBizSourceName());
        // The first picture is loaded through ViewUtil only when the publish id is non-null and
        // picList has at least one entry. Otherwise the placeholder image is set, so a recycled
        // row never keeps an old picture.
        if(dataBean.getPublishId()!=null&&dataBean.getPicList().size()>0){
            ViewUtil.setImage(mContext,dataBean.getPicList().get(0),holder.ivImage);
        }else{
            holder.ivImage.setImageResource(R.mipmap.placeholder_icon);
        }
        holder.linItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entries without a detail URL ignore the tap.
                if(!StringUtil.isEmpty(dataBean.getDetailUrl())){
                    mItemClickInterf.onItemClick(dataBean.getDetailUrl());
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        if(mList!=null&&mList.size()>0){
            return mList.size();
        }
        return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linItem;
        TextView tvTitle;
        TextView tvBizSourceName;
        ImageView ivImage;

        public ViewHolder(View itemView) {
            super(itemView);
            linItem=itemView.findViewById(R.id.lin_item);
            tvTitle=itemView.findViewById(R.id.tv_title);
            tvBizSourceName=itemView.findViewById(R.id.tv_bizSourceName);
            ivImage=itemView.findViewById(R.id.iv_image);
        }
    }

    public void setItemClickInterf(ItemClickInterf itemClickInterf) {
        this.mItemClickInterf = itemClickInterf;
    }

    /**
     * Receives the non-empty detail URL of the tapped entry.
     */
    public interface ItemClickInterf{

        void onItemClick(String url);
    }
}
