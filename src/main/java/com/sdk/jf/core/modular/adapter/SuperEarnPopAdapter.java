/*
 * Lists filter options for earnings, each row showing an EarnPopBean title with a checkbox bound
 * to that bean's select flag. Tapping a row makes it the only selected option and reports its
 * position, title and type through OnClickPopListener. The list passed to the constructor is kept
 * as is, so the select flags are written into the caller's own beans.
 */
package com.sdk.jf.core.modular.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.sdk.jf.core.R;
import com.sdk.jf.core.bean.EarnPopBean;

import java.util.List;

/**
 * 收益筛选
 */

public class SuperEarnPopAdapter extends RecyclerView.Adapter<SuperEarnPopAdapter.EarnPopViewHoder> {

    private Context context;

    private OnClickPopListener listener;

    private List<EarnPopBean> dataBean;

    public void setOnClickPopListener(OnClickPopListener listener){
        this.listener = listener;
    }

    public SuperEarnPopAdapter(List<EarnPopBean> dataBean, Context context) {
        this.context = context;
        this.dataBean = dataBean;
    }

    @Override
    public EarnPopViewHoder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_earn_pop, parent, false);
        return new EarnPopViewHoder(inflate);
    }

    /**
     * Each tap first clears every bean's flag and then sets the tapped one, so at most one stays
     * selected. For example, tapping row 2 after row 0 leaves only row 2 true. The tapped row's
     * checkbox is updated at once; the other rows show their cleared flags on the next full
     * redraw.
     */
    @Override
    public void onBindViewHolder(final EarnPopViewHoder holder, final int position) {
        holder.itemStr.setText(dataBean.get(position).getTitle());
        holder.checkBox.setChecked(dataBean.get(position).isSelect());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0 ; i < dataBean.size() ; i++){
                    dataBean.get(i).setSelect(false);
                }
                dataBean.get(position).setSelect(true);
                holder.checkBox.setChecked(dataBean.get(position).isSelect());
                if (listener!= null){
                    listener.popItemClick(position,dataBean.get(position).getTitle(),dataBean.get(position).getType());
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty and yields no rows.
        if( dataBean != null && dataBean.size() > 0)
        {
            return dataBean.size();
        }
        return 0;
    }

    class EarnPopViewHoder extends RecyclerView.ViewHolder {
        TextView itemStr;
        CheckBox checkBox;
        public EarnPopViewHoder(View itemView) {
            super(itemView);
            itemStr = itemView.findViewById(R.id.tv_pop_earn);
            checkBox = itemView.findViewById(R.id.checkbox_pop_earn);
        }
    }

    /**
     * Receives the tapped row's index together with its title and type strings.
     */
    public interface OnClickPopListener{
        void popItemClick(int position,String title,String type);
    }
}
