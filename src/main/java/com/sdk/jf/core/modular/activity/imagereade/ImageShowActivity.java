/*
 * Shows one zoomable image from the "url" extra, loaded through ViewUtil with no placeholder and
 * up to 5x zoom. A tap on the image or the back key closes the screen, and the back key also
 * applies ActivityUtil's alpha transition. windowStyle asks BaseActivity for a full-window layout.
 */
package com.sdk.jf.core.modular.activity.imagereade;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.bm.library.PhotoView;
import com.sdk.jf.core.R;
import com.sdk.jf.core.mvp.v.activity.ActivityUtil;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.tool.imageloader.ViewUtil;

public class ImageShowActivity extends BaseActivity {
	private Context context;
	private View view;
	private PhotoView lkPostersImageview;
	private LinearLayout lkPosters;
	private String url;


	@Override
	public View initView() {
		context = this;
		view = View.inflate(context, R.layout.activity_image_show, null);
		lkPostersImageview = (PhotoView) view.findViewById(R.id.lk_posters_imageview);
		lkPosters = (LinearLayout) view.findViewById(R.id.lk_posters_layout);
		return view;
	}

	@Override
	public void initData() {
		url = getIntent().getStringExtra("url");
		// A missing or empty url leaves the view blank with zoom never enabled.
		if(url != null && !"".equals(url)){
			lkPostersImageview.enable();
			lkPostersImageview.setMaxScale(5.0f);
			ViewUtil.setNoPlaceholder(ImageShowActivity.this,url,lkPostersImageview);
		}
	}

	@Override
	public void initListenner() {
		lkPostersImageview.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			finish();
			// Runs after finish so the closing transition uses the alpha animation.
			ActivityUtil.jumpAnimWithAlpha(ImageShowActivity.this);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public String windowStyle() {
		return "full_window";
	}
}
