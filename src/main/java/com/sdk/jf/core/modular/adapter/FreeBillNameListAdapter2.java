/*
 * Shows a list of people as rows, each with a round head image, a formatted mobile number and a
 * display name. Callers replace the data with setList or append to it with addList. Both change
 * the one backing list and trigger a full rebind, and onBindViewHolder reads each row from that
 * list by position.
 */
package com.sdk.jf.core.modular.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sdk.jf.core.R;
import com.sdk.jf.core.bean.FreeBillNameListBean2;
import com.sdk.jf.core.modular.view.CircleImageView;
import com.sdk.jf.core.tool.encode.EncodeUtil;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.imageloader.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class FreeBillNameListAdapter2 extends RecyclerView.Adapter<FreeBillNameListAdapter2.MyHolder> {

    private Context context;
    /**
     * Backing list, never null. setList and addList change it in place, so the adapter holds its
     * own list of entries rather than the caller's list object.
     */
    private List<FreeBillNameListBean2.ListBean> listBean = new ArrayList<>();

    public FreeBillNameListAdapter2(Context context) {
        this.context = context;
    }

    public void setList(List<FreeBillNameListBean2.ListBean> list) {
        if (listBean.size() > 0) {
            listBean.clear();
        }
        // Clearing first turns setList into a replace. addList then fills the list and notifies,
        // so one notification covers the clear as well.
        addList(list);
    }

    public void addList(List<FreeBillNameListBean2.ListBean> list) {
        listBean.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_freebillname2, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        String imagUrl = listBean.get(position).getHeadImg();
            ViewUtil.setImageNoScaleType(context,imagUrl,holder.ivHeadImage);

        // The bean formats its own mobile value, and the result is shown unchanged.
        holder.tvMobile.setText(listBean.get(position).setformatMobil(listBean.get(position).getMobile()));
        // The name view comes from findViewById in the holder and is null when the inflated layout
        // lacks that id; in that case the row shows no name at all.
        if (holder.tvName != null) {
            if (listBean.get(position).getName() != null && !"".equals(listBean.get(position).getName())) {
                // Names arrive URL-encoded and are decoded before display. An empty decode result
                // shows the "未设置" placeholder.
                String s = EncodeUtil.strToURLDecoded(listBean.get(position).getName());
                if (StringUtil.isEmpty(s)) s = "未设置";
                holder.tvName.setText(s);
            } else {
                // A null or empty name skips decoding and gets the same placeholder as an empty
                // decode result.
                holder.tvName.setText("未设置");
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns the list size, which is 0 for an empty list.
        if (listBean.size() > 0) {
            return listBean.size();
        }

        return 0;
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        private CircleImageView ivHeadImage;
        private TextView tvName;
        private TextView tvMobile;


        public MyHolder(View view) {
            super(view);
            ivHeadImage = (CircleImageView) view.findViewById(R.id.iv_freebill_name_detail_headimage);
            tvName = (TextView) view.findViewById(R.id.tv_freebill_name_detail_name);
            tvMobile = (TextView) view.findViewById(R.id.tv_freebill_name_detail_name_mobile);
        }
    }

}
