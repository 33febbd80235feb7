/*
 * Shows one image, taken from the "url" intent extra, fitted and centred in a full-screen
 * ImageView; tapping the image closes the page. initView creates the ImageView that initData and
 * initListenner use. When the extra is missing, nothing is loaded and only the empty view is
 * shown.
 */
package com.jf.lk.activity;

import android.view.View;
import android.widget.ImageView;

import com.jf.lk.R;
import com.sdk.jf.core.mvp.v.activity.ActivityUtil;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.tool.imageloader.ViewUtil;

public class ShowImageViewActivity extends BaseActivity {

    private ImageView imageView;
    private String url = null;

    @Override
    public void initListenner() {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtil.finish(ShowImageViewActivity.this);
            }
        });

    }

    @Override
    public void initData() {
        url = getIntent().getStringExtra("url");
        // Without a "url" extra the ImageView is left empty, but tapping it still closes the page.
        if (url != null) {
            ViewUtil.showImagefitCenter(this, url, imageView);

        }
    }

    @Override
    public View initView() {
        View view = View.inflate(this, R.layout.activity_showimageview, null);
        imageView = (ImageView) view.findViewById(R.id.iv_show_imageview);
        return view;
    }

    @Override
    public String ActivityAnimotionStyle() {
        return "alpha_in";
    }

    @Override
    public boolean slideRightBack() {
        return true;
    }

}
