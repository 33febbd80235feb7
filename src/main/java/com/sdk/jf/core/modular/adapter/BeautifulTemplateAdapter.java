/*
 * Shows a list of template entries, each with its text and a selected or unselected icon, and lets
 * the user toggle one selection at a time. refreshData loads entries and pre-marks those whose
 * sorts matches a given value. Clicking a row flips that row and clears all others through
 * notifySelectState. getType then reports the sorts of the selected entry. The adapter adds
 * incoming entries to a list it holds itself.
 */
package com.sdk.jf.core.modular.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sdk.jf.core.R;
import com.sdk.jf.core.bean.BeautifulTemplateBean;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class BeautifulTemplateAdapter extends RecyclerView.Adapter<BeautifulTemplateAdapter.ViewHodler> {

    private Context mContext;
    private List<BeautifulTemplateBean.BeautifulTemplateContent> mList;

    public BeautifulTemplateAdapter(Context context) {
        mContext = context;
        mList = new ArrayList<>();
    }

    /**
     * Entries whose sorts equals the given value are marked selected before they are added, so the
     * preselection shows on first bind; other entries keep the flag they already carry. With
     * isDelete true the old entries are dropped first, otherwise the new ones are appended. A null
     * list leaves everything unchanged.
     */
    public void refreshData(List<BeautifulTemplateBean.BeautifulTemplateContent> beautifulTemplateBeen, int sorts, boolean isDelete) {
        if (beautifulTemplateBeen == null) {
            return;
        }
        for (int i = 0; i < beautifulTemplateBeen.size(); i++) {
            if (beautifulTemplateBeen.get(i).getSorts() == sorts) {
                beautifulTemplateBeen.get(i).setIsSelect(true);
            }
        }
        if (isDelete && mList.size() > 0) {
            mList.clear();
        }
        mList.addAll(beautifulTemplateBeen);
        notifyDataSetChanged();
    }

    /**
     * Toggles the clicked entry and clears every other one, so afterwards at most one entry is
     * selected; e.g. clicking the already selected row at position 2 leaves none selected.
     */
    private void notifySelectState(int position) {
        for (int i = 0; i < mList.size(); i++) {
            if (i == position) {
                mList.get(i).setIsSelect(!mList.get(i).isSelect());
            } else {
                mList.get(i).setIsSelect(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Scans the whole list and keeps the sorts of the last selected entry it meets, returning -1
     * when nothing is selected.
     */
    public int getType() {
        int type = -1;
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).isSelect()) {
                type = mList.get(i).getSorts();
            }
        }
        return type;
    }

    @Override
    public BeautifulTemplateAdapter.ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_beautiful_template, null, false);
        return new ViewHodler(view);
    }

    @Override
    public void onBindViewHolder(BeautifulTemplateAdapter.ViewHodler holder, int position) {

        final BeautifulTemplateBean.BeautifulTemplateContent dataBean = mList.get(position);
        // Empty or missing text is set as "" so a recycled row shows no text from its previous
        // entry.
        if (!StringUtil.isEmpty(dataBean.getValue())) {
            holder.tv_beautiful_template_content.setText(dataBean.getValue());
        } else {
            holder.tv_beautiful_template_content.setText("");
        }
        if (dataBean.isSelect()) {
            holder.iv_beautiful_template_select.setBackgroundResource(R.mipmap.beautiful_template_select);
        } else {
            holder.iv_beautiful_template_select.setBackgroundResource(R.mipmap.beautiful_template_unselect);
        }
        // The position is stored as a tag and read back in the click handler to find which entry
        // to toggle.
        holder.rv_beautiful_template_item.setTag(position);
        holder.rv_beautiful_template_item.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                int pos = (int) v.getTag();
                // The icon is flipped at once; notifySelectState then rebinds all rows from the
                // updated flags.
                if (dataBean.isSelect()) {
                    v.findViewById(R.id.iv_beautiful_template_select).setBackgroundResource(R.mipmap.beautiful_template_unselect);
                } else {
                    v.findViewById(R.id.iv_beautiful_template_select).setBackgroundResource(R.mipmap.beautiful_template_select);
                }

                notifySelectState(pos);
            }
        });

    }

    @Override
    public int getItemCount() {
        return (mList != null && mList.size() > 0) ? mList.size() : 0;
    }

    protected class ViewHodler extends RecyclerView.ViewHolder {
        private TextView tv_beautiful_template_content;
        private ImageView iv_beautiful_template_select;
        private RelativeLayout rv_beautiful_template_item;

        public ViewHodler(View itemView) {
            super(itemView);
            tv_beautiful_template_content = ((TextView) itemView.findViewById(R.id.tv_beautiful_template_content));
            iv_beautiful_template_select = ((ImageView) itemView.findViewById(R.id.iv_beautiful_template_select));
            rv_beautiful_template_item = ((RelativeLayout) itemView.findViewById(R.id.rv_beautiful_template_item));
        }
    }
}
