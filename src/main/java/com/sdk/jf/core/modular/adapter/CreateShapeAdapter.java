/*
 * Shows a set of share images, each with a preview, a tap area and a selection toggle, and reports
 * taps and selection changes to an OnClickImgListener. Both addList and setList replace the
 * current images instead of appending. The selection flag lives on each image object, so toggles
 * persist across rebinds and the listener sees them through the shared list. The listener must be
 * set before the user taps a row, because both click handlers call it directly.
 */
package com.sdk.jf.core.modular.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.library.PhotoView;
import com.sdk.jf.core.R;
import com.sdk.jf.core.bean.ShapeShareImageBeen;
import com.sdk.jf.core.tool.imageloader.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class CreateShapeAdapter extends RecyclerView.Adapter<CreateShapeAdapter.CreateShapeHolder> {

    private Context mContext;
    private List<ShapeShareImageBeen> imgList = new ArrayList<>();
    private OnClickImgListener onClickImgListener;

    public CreateShapeAdapter(Context mContext) {
        this.mContext = mContext;
    }


    /**
     * Clears the existing images before adding, so the adapter holds only the latest list.
     */
    public void addList(List<ShapeShareImageBeen> shapeShareImageBeen) {
        if (imgList.size() > 0) imgList.clear();
        imgList.addAll(shapeShareImageBeen);
        notifyDataSetChanged();
    }


    public void setList(List<ShapeShareImageBeen> shapeShareImageBeen) {
        if (imgList.size() > 0) imgList.clear();
        addList(shapeShareImageBeen);
    }

    public void setOnClickImgListener(OnClickImgListener listener) {
        onClickImgListener = listener;
    }

    @Override
    public CreateShapeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_createshape, parent, false);
        return new CreateShapeHolder(view);
    }

    @Override
    public void onBindViewHolder(final CreateShapeHolder holder, final int position) {
        // Null entries are skipped without binding.
        if (imgList.get(position) == null) return;
        ShapeShareImageBeen been = imgList.get(position);

        // A loaded bitmap takes priority; otherwise the image is loaded from its url.
        if (been.url_bitmap != null) {
            holder.imageView2.setImageBitmap(been.url_bitmap);
        } else {
            ViewUtil.showImagefitCenter(mContext,been.url,holder.imageView2);
        }
        holder.checkBox.setSelected(been.isSelct);
        holder.imageView3.setTag(been);
        holder.imageView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShapeShareImageBeen been1 = (ShapeShareImageBeen) v.getTag();
                if (been1 != null) {
                    // An entry with an empty url and no bitmap has nothing to show, so the tap is
                    // ignored.
                    if ("".equals(been1.url) && been1.url_bitmap == null) return;
                    onClickImgListener.setOnClickImgListener(imgList, position, holder.imageView2);
                }
            }
        });

        holder.checkBox.setTag(been);
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShapeShareImageBeen mBeen = (ShapeShareImageBeen) v.getTag();
                // Flips the flag on the tagged entry itself, updates the toggle's selected state
                // and passes the new state, with the list and position, to the listener.
                if (mBeen.isSelct) {
                    mBeen.isSelct = false;
                } else {
                    mBeen.isSelct = true;
                }
                v.setSelected(mBeen.isSelct);
                onClickImgListener.setOnSelectImgListener(imgList, position, mBeen.isSelct);
            }
        });

    }

    @Override
    public int getItemCount() {
        return imgList.size() > 0 ? imgList.size() : 0;
    }

    public class CreateShapeHolder extends RecyclerView.ViewHolder {
        ImageView imageView3;
        PhotoView imageView2;
        TextView checkBox;

        public CreateShapeHolder(View itemView) {
            super(itemView);

            imageView3 = ((ImageView) itemView.findViewById(R.id.imageView3));
            imageView2 = ((PhotoView) itemView.findViewById(R.id.imageView2));
            checkBox = ((TextView) itemView.findViewById(R.id.checkBox));

        }
    }

    /**
     * Callbacks for a tap on an image, which also passes the preview view, and for a change in an
     * image's selection.
     */
    public interface OnClickImgListener {
        void setOnClickImgListener(List<ShapeShareImageBeen> imgList, int pos, PhotoView imageView);

        void setOnSelectImgListener(List<ShapeShareImageBeen> imgList, int pos, boolean isSelect);
    }
}
