/*
 * Shows poster images in a list, each row with a check box, and keeps the checked state per
 * position in map so recycled views are restored on bind. Checking a box first resets every listed
 * position to unchecked, then marks that one, notifies the listener and posts a full refresh, so
 * only the newly checked poster stays selected among the listed ones. Unchecking only clears that
 * position. Tapping an image reports the bean, the whole list and the position to
 * onDeleteClickListener.
 */
package com.sdk.jf.core.modular.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.sdk.jf.core.R;
import com.sdk.jf.core.bean.PostersBean;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.imageloader.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QrPostersAdapter extends RecyclerView.Adapter<QrPostersAdapter.qrPostersHolder> {

    private List<PostersBean.ListBean> mList;
    private Context mContext;
    /**
     * Checked state by adapter position; entries are added on first bind and reset to false by
     * initMap.
     */
    private Map<Integer, Boolean> map = new HashMap<>();
    private onDeleteClickListener deleteClickListener;
    /**
     * Width in pixels applied to every poster image, as given by the caller.
     */
    private int mWidth;

    public QrPostersAdapter(Context context, int width) {
        mList = new ArrayList<>();
        mContext = context;
        mWidth = width;
        initMap();
    }

    /**
     * Sets every position from 0 to the list size minus one to false; in the constructor the list
     * is still empty, so there it does nothing.
     */
    private void initMap() {
        for (int i = 0; i < mList.size(); i++) {

            map.put(i, false);
        }
    }

    /**
     * Flips the stored state of one position and redraws only that row; the position must already
     * have an entry in map.
     */
    public void setSelectItem(int position) {
        if (map.get(position)) {
            map.put(position, false);
        } else {
            map.put(position, true);
        }
        //刷新
        notifyItemChanged(position);
    }


    /**
     * Posts notifyDataSetChanged to the current thread's looper, so it runs after the check-change
     * callback has returned instead of inside it.
     */
    private void specialUpdate() {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }


    /**
     * A null or empty list is ignored, so this cannot be used to empty the adapter; any other list
     * replaces the contents.
     */
    public void setList(List<PostersBean.ListBean> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        if (mList != null || mList.size() > 0) {
            mList.clear();
        }
        this.mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the live selection map rather than a copy, so callers see the adapter's state and
     * can change it.
     */
    public Map<Integer, Boolean> getMap() {
        return map;
    }

    public void setDeleteClickListener(onDeleteClickListener listener) {
        this.deleteClickListener = listener;
    }

    @Override
    public qrPostersHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_qrposters, parent, false);
        return new qrPostersHolder(view);
    }

    @Override
    public void onBindViewHolder(final qrPostersHolder holder, final int position) {
        final PostersBean.ListBean listBean = mList.get(position);
        ViewGroup.LayoutParams layoutParams = holder.qrImageView.getLayoutParams();
        // Only the width is forced; the height stays as the layout defines it.
        layoutParams.width = mWidth;
        holder.qrImageView.setLayoutParams(layoutParams);

        if (listBean.getPosterUrl() != null && !StringUtil.isEmpty(listBean.getPosterUrl())) {
            ViewUtil.showImagefitCenter(mContext, listBean.getPosterUrl(), holder.qrImageView);
        }

        holder.qrImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteClickListener != null) {
                    deleteClickListener.onQrClickListener(listBean, mList, position);
                }
            }
        });

        // The old listener is removed before setChecked, so binding a recycled check box does not
        // fire it. The new listener is set afterwards.
        holder.qrIsSelect.setOnCheckedChangeListener(null);
        // A position seen for the first time defaults to unchecked, which also keeps setChecked
        // from unboxing a null.
        if (map.get(position) == null) {
            map.put(position, false);
        }
        holder.qrIsSelect.setChecked(map.get(position));

        holder.qrIsSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Resets all listed positions before marking this one, and the deferred
                    // refresh then redraws the rows so previously checked boxes appear cleared.
                    initMap();
                    map.put(position, isChecked);
                    if (deleteClickListener != null) {
                        deleteClickListener.onQrSelectListener(listBean, position, isChecked);
                    }

                    specialUpdate();

                } else {
                    map.put(position, isChecked);
                    if (deleteClickListener != null) {
                        deleteClickListener.onQrSelectListener(listBean, position, isChecked);
                    }
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size() > 0 ? mList.size() : 0;
    }

    public class qrPostersHolder extends RecyclerView.ViewHolder {
        private ImageView qrImageView;
        private CheckBox qrIsSelect;

        public qrPostersHolder(View itemView) {
            super(itemView);

            qrImageView = itemView.findViewById(R.id.lk_gallery_image);
            qrIsSelect = itemView.findViewById(R.id.lk_qr_is_select);
        }
    }


    /**
     * Callbacks for image taps and check changes; both receive the adapter position.
     */
    public interface onDeleteClickListener {
        void onQrClickListener(PostersBean.ListBean listt, List<PostersBean.ListBean> list, int position);

        void onQrSelectListener(PostersBean.ListBean list, int position, boolean isSelect);
    }
}
