/*
 * Lists promotional codes and styles each row by whether the code has been used. A code with a
 * non-empty useMobile gets the used background, shows its user and has no copy action. An unused
 * code gets the theme background and a copy button that reports the row position to
 * OnItemClickListener. Views inside a row are fetched through ViewHolder1, which caches them by
 * id.
 */
package com.sdk.jf.core.modular.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sdk.jf.core.R;
import com.sdk.jf.core.bean.PromoCodeBean;
import com.sdk.jf.core.tool.file.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class PromoCodeAdapter extends RecyclerView.Adapter {
    private List<PromoCodeBean.PromoCodeItem> mPromoCodeItemList = new ArrayList<>();
    private LayoutInflater inflater;
    private Context mContext;
    public OnItemClickListener onItemClickListener;


    /**
     * The list passed in is kept by reference and not copied, so the caller's later changes appear
     * after a notify call. It may be null, which getItemCount treats as empty.
     */
    public PromoCodeAdapter(Context context, List<PromoCodeBean.PromoCodeItem> promoCodeItems) {
        mContext = context;
        mPromoCodeItemList = promoCodeItems;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = new ViewHolder1(inflater.inflate(R.layout.item_promo_code, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        PromoCodeBean.PromoCodeItem promoCodeItem = mPromoCodeItemList.get(position);
        ViewHolder1 holder1 = (ViewHolder1) holder;
        final TextView itemTextCode = holder1.getView(R.id.id_item_text_code);
        TextView itemTextCodeCopy = holder1.getView(R.id.id_item_text_code_copy);
        TextView itemTextUser = holder1.getView(R.id.id_item_text_user);

        // Concatenating an empty string turns the code into text whatever the field's type.
        itemTextCode.setText(promoCodeItem.code + "");

        if (!StringUtil.isEmpty(promoCodeItem.useMobile)) {//已使用
            itemTextCode.setBackgroundResource(R.drawable.promocode_item_bg_codeuse);
            itemTextCodeCopy.setBackgroundResource(R.drawable.promocode_item_bg_codeuse);

            itemTextUser.setText("使用者：" + promoCodeItem.useMobile);
            itemTextUser.setVisibility(View.VISIBLE);
            // The click listener is cleared on purpose, so a recycled row that earlier showed an
            // unused code cannot copy a used one.
            itemTextCodeCopy.setOnClickListener(null);
        } else {//未使用
            itemTextCode.setBackgroundResource(R.drawable.bg_theme);
            itemTextCodeCopy.setBackgroundResource(R.drawable.bg_theme);

            itemTextUser.setVisibility(View.GONE);
            itemTextCodeCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // Passes on the position captured at bind time as it is.
                        onItemClickListener.onItemCopy(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mPromoCodeItemList == null ? 0 : mPromoCodeItemList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    private class ViewHolder1 extends RecyclerView.ViewHolder {
        /**
         * Caches child views by id, so each findViewById runs at most once per holder and id.
         */
        private SparseArray<View> mViews;

        public ViewHolder1(View itemView) {
            super(itemView);
            mViews = new SparseArray<>();
        }

        /**
         * Returns the cached view for viewId, looking it up and storing it on first use. The cast
         * is unchecked, so asking for the wrong view type fails at the caller's assignment.
         */
        @SuppressWarnings("unchecked")
        public <T extends View> T getView(int viewId) {
            View view = mViews.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                mViews.put(viewId, view);
            }
            return (T) view;
        }

        public View getRootView() {
            return itemView;
        }


    }


    public interface OnItemClickListener {
        void onItemCopy(int postion);
    }
}
