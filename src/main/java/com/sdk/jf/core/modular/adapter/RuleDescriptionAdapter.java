/*
 * Lists rule-description entries as titled rows and forwards a tapped entry to a registered
 * listener. refreshData either replaces or appends the entries and then refreshes the whole list.
 * Each row stores its HelpDetailsContent as the row view's tag. The click handler reads the item
 * back from that tag instead of from the bind position.
 */
package com.sdk.jf.core.modular.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sdk.jf.core.R;
import com.sdk.jf.core.bean.HelpDetailsContent;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 规则说明数据集合
 */
public class RuleDescriptionAdapter extends RecyclerView.Adapter<RuleDescriptionAdapter.RuleDescriptionHolder> {
    private Activity mContext;//  上下文
    private List<HelpDetailsContent> ruleList = new ArrayList<>();//规则说明集合
    private OnRuleDescriptionListner mOnRuleDescriptionListner;

    public RuleDescriptionAdapter(Activity mContext) {
        this.mContext = mContext;
        ruleList = new ArrayList<>();
    }

    /**
     * When isRefresh is true the contents are replaced; when false the new entries are appended. A
     * null list leaves both the data and the display unchanged.
     */
    public void refreshData(List<HelpDetailsContent> list, boolean isRefresh) {
        if (list == null) {
            return;
        }
        if (isRefresh && ruleList.size() > 0) {
            ruleList.clear();
        }
        ruleList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RuleDescriptionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rule_description, parent, false);
        RuleDescriptionHolder holder = new RuleDescriptionHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RuleDescriptionHolder holder, int position) {
        HelpDetailsContent info = ruleList.get(position);
        // Empty titles clear the text view.
        if (!StringUtil.isEmpty(info.getTitle())) {
            holder.tv_rule_title.setText(info.getTitle());
        } else {
            holder.tv_rule_title.setText("");
        }

        // The tag is set again on every bind, so a recycled row reports the item it currently
        // shows and not an earlier one.
        holder.lin_rule_item.setTag(info);
        holder.lin_rule_item.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {// 规则说明item点击事件
                HelpDetailsContent helpDetailsContent = (HelpDetailsContent) view.getTag();
                // The click is dropped when no listener is registered or the tag holds no item.
                if (mOnRuleDescriptionListner != null && helpDetailsContent != null) {
                    mOnRuleDescriptionListner.onItemClick(helpDetailsContent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list is null or empty, and its size otherwise.
        if (ruleList == null || ruleList.size() == 0) {
            return 0;
        }
        return ruleList.size();
    }

    public void setOnRuleDescriptionListner(OnRuleDescriptionListner onRuleDescriptionListner) {
        this.mOnRuleDescriptionListner = onRuleDescriptionListner;
    }

    protected class RuleDescriptionHolder extends RecyclerView.ViewHolder {
        private TextView tv_rule_title;//标题文本
        private LinearLayout lin_rule_item;

        public RuleDescriptionHolder(View v) {
            super(v);
            tv_rule_title = (TextView) v.findViewById(R.id.tv_rule_title);
            lin_rule_item = (LinearLayout) v.findViewById(R.id.lin_rule_item);
        }
    }

    /**
     * Callback that receives the entry whose row was tapped.
     */
    public interface OnRuleDescriptionListner {
        void onItemClick(HelpDetailsContent helpBean);
    }

}
