/*
 * Shows a list of picture paths in a zoomable ViewPager, with a "current/total" title, a back
 * button and a delete button. initData reads the "imgs" list and the "position" index from the
 * extras into the static dataList. The delete button removes the current path, refreshes the
 * adapter and moves to a valid page, and when only one picture is left it empties the list and
 * closes. Pages are PhotoViews loaded with Glide. Because getItemPosition returns POSITION_NONE,
 * every page is rebuilt after a deletion.
 */
package com.sdk.jf.core.modular.activity.imagereade;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.sdk.jf.core.R;
import com.sdk.jf.core.mvp.v.activity.AppManager;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ImageReadeActivity extends BaseActivity {
    private Context context;
    private View view;

    private ViewPager mVpImgs;
    private TextView mTextTitle;
    /**
     * Being static, the list outlives each activity instance; initData empties it first, and then
     * may replace it with the list from the extras.
     */
    public static ArrayList<String> dataList = new ArrayList<>();
    private MyPageAdapter adapter;

    private TextView delet_image;
    private ImageView back;

    /**
     * The index of the current page, kept up to date by onPageSelected and by deletion.
     */
    private int position = 0;

    @Override
    public void initListenner() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishActivity(ImageReadeActivity.this);
            }
        });
        delet_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes only when more than one picture remains. Otherwise the else branch
                // empties the list and closes the screen, so deleting the last picture leaves
                // dataList empty.
                if (dataList != null && dataList.size() > 1 && position < dataList.size()) {
                    dataList.remove(position);
                    adapter.notifyDataSetChanged();
                    // Page 0 stays at 0, and any other page moves to the new last index. For
                    // example, with 4 paths on page 2, removing it leaves 3 paths and position
                    // becomes 2.
                    position = position <= 0 ? 0 : dataList.size() - 1;
                    mVpImgs.setCurrentItem(position);
                    // The number is added before the text is joined. For example position 1 of 3
                    // shows "2/3".
                    mTextTitle.setText(position+1 + "/" + dataList.size());
                } else {
                    dataList.clear();
                    finish();
                }
            }
        });

        mVpImgs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Copies the pager's index into the field that the delete button uses.
                ImageReadeActivity.this.position = position;
                mTextTitle.setText(ImageReadeActivity.this.position+1 + "/" + dataList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void initData() {
        // Empties the list so paths from an earlier visit are not shown.
        dataList.clear();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.getStringArrayList("imgs") != null) {
                dataList = bundle.getStringArrayList("imgs");
            }
            // getInt gives 0 when "position" is absent.
            position = bundle.getInt("position");
        }
        mTextTitle.setText(position+1 + "/" + dataList.size());
        adapter = new MyPageAdapter(context, dataList);
        mVpImgs.setAdapter(adapter);
        mVpImgs.setCurrentItem(position);
    }

    @Override
    public View initView() {
        context = this;
        view = View.inflate(context, R.layout.imageread_activity_image_reade, null);
        mTextTitle = (TextView) view.findViewById(R.id.lk_actionbar_title);
        back = (ImageView) view.findViewById(R.id.jf_actionbar_back);
        delet_image = (TextView) view.findViewById(R.id.id_delete);
        mVpImgs = (ViewPager) view.findViewById(R.id.id_photo_read_vp_imgs);
        return view;
    }

    @Override
    public boolean slideRightBack() {
        return true;
    }

    public class MyPageAdapter extends PagerAdapter {
        private Context mContext;
        private List<String> allPicturePaths;

        public MyPageAdapter(Context context, List<String> allPicturePaths) {
            mContext = context;
            this.allPicturePaths = allPicturePaths;
        }

        @Override
        public int getCount() {
            return allPicturePaths.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // The view is built with the activity's context field rather than mContext; both refer
            // to this activity.
            PhotoView photoView = new PhotoView(context);
            photoView.setBackgroundColor(Color.BLACK);
            photoView.enable();
            photoView.setMaxScale(3.0f);
            photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(photoView);
            String path = allPicturePaths.get(position);
            // Null paths, or paths of four characters or fewer, are not loaded, so the page stays
            // black.
            if (null != path && path.length() > 4) {
                Glide.with(mContext).load(path).into(photoView);
            }
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            PhotoView v = (PhotoView) object;
            if (v == null) return;
            // Stops Glide's request for this view before the page is removed.
            Glide.clear(v);
            container.removeView(v);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and recreate all pages on notifyDataSetChanged,
            // so a deleted picture does not stay on screen.
            return POSITION_NONE;
        }
    }

}
