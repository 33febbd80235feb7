/*
 * Shows feedback image slots, each holding a bitmap, a remote image loaded with Glide or an
 * add-photo placeholder, and shows a delete button only on filled slots. Taps on an image and on
 * its delete button go to an OnItemClickListener. Binding also records on each entry whether it
 * holds an image, so the list owner can read hasBitMap after the slots are shown. The constructor
 * and setList keep the caller's list object itself, so later changes to that list appear after the
 * next refresh.
 */
package com.sdk.jf.core.modular.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sdk.jf.core.R;
import com.sdk.jf.core.bean.FeedBackImageBeen;

import java.util.ArrayList;
import java.util.List;

public class FeedBackAdapter extends RecyclerView.Adapter<FeedBackAdapter.FeedBackHolder> {
    private Context mContext;
    private List<FeedBackImageBeen> picketList = new ArrayList<>();
    private OnItemClickListener listener;

    /**
     * The given list becomes the backing list in place of the empty default; getItemCount reads it
     * directly, so it should not be null.
     */
    public FeedBackAdapter(Context context, List<FeedBackImageBeen> list) {
        mContext = context;
        picketList = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void addList(List<FeedBackImageBeen> list) {
        // A null input is ignored, and a null backing list is replaced by an empty one before
        // appending.
        if (list == null) return;
        if (picketList == null) picketList = new ArrayList<>();
        picketList.addAll(list);
        notifyDataSetChanged();
    }

    public void setList(List<FeedBackImageBeen> list) {
        if (list == null) return;
        picketList = list;
        notifyDataSetChanged();
    }

    @Override
    public FeedBackHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_feedback, null, false);

        return new FeedBackHolder(view);
    }

    @Override
    public void onBindViewHolder(FeedBackHolder holder, final int position) {
        FeedBackImageBeen been = picketList.get(position);
        // Priority goes to the bitmap, then to a non-empty url, then to the placeholder; e.g. an
        // entry with neither a bitmap nor a url shows the add-photo icon and no delete button.
        if (been.url_bitmap != null) {
            holder.lkAddImage.setImageBitmap(been.url_bitmap);
            holder.feedback_item_imagedelet.setVisibility(View.VISIBLE);
            been.hasBitMap = true;
        } else if (been.url != null && !"".equals(been.url)) {
            Glide.with(mContext).load(been.url).placeholder(R.mipmap.placeholder_icon).into(holder.lkAddImage);
            holder.feedback_item_imagedelet.setVisibility(View.VISIBLE);
            been.hasBitMap = true;
        } else {
            holder.lkAddImage.setImageResource(R.mipmap.add_photo);
            holder.feedback_item_imagedelet.setVisibility(View.GONE);
            been.hasBitMap = false;
        }

        // Both handlers pass the position captured at bind time, and the listener decides what
        // removing or picking means.
        holder.feedback_item_imagedelet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.removeItem(position);
                }
            }
        });
        holder.lkAddImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.itemClick(picketList, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return picketList.size();
    }

    public class FeedBackHolder extends RecyclerView.ViewHolder {
        ImageView lkAddImage;
        ImageView feedback_item_imagedelet;

        public FeedBackHolder(View itemView) {
            super(itemView);
            lkAddImage = ((ImageView) itemView.findViewById(R.id.lk_addImage));
            feedback_item_imagedelet = ((ImageView) itemView.findViewById(R.id.feedback_item_imagedelet));
        }
    }

    public interface OnItemClickListener {
        void itemClick(List<FeedBackImageBeen> picketList, int position);

        void removeItem(int position);
    }
}
