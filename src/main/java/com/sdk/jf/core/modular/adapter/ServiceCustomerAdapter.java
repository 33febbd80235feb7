/*
 * Binds customer-service entries to item_service_qq rows through BaseAdapter, showing each entry's
 * qqName and reporting taps on the row's button area. The click listener can be set through
 * setOnItemClickListner or directly on the public field.
 */
package com.sdk.jf.core.modular.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sdk.jf.core.R;
import com.sdk.jf.core.bean.ServiceBean;

import java.util.List;

/**
 * 客服
 */

public class ServiceCustomerAdapter extends BaseAdapter<ServiceBean.CustomerServerItem> {

    public interface OnItemClickListener {
        void onItemClick(ServiceBean.CustomerServerItem data);
    }

    public OnItemClickListener onItemClickListener;// 当前条目点击监听

    public ServiceCustomerAdapter(Context context, List<ServiceBean.CustomerServerItem> datas) {
        super(context, datas, R.layout.item_service_qq);
    }

    @Override
    protected void bindData(BaseViewHolder holder, final ServiceBean.CustomerServerItem data, final int position) {
        LinearLayout lin_qq_service_btn = (LinearLayout) holder.getView(R.id.id_qq_service_btn_2);
        TextView tv_item_service_text_name = (TextView) holder.getView(R.id.id_item_service_text_name);
        tv_item_service_text_name.setText(""+data.qqName);

        lin_qq_service_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(data);
                }
            }
        });
    }

    public void setOnItemClickListner(OnItemClickListener listener) {
        onItemClickListener = listener;
    }
}
