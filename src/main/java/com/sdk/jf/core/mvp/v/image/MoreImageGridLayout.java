/*
 * Grid that loads each picture through ImageLoaderUtil, draws a price strip once a picture
 * arrives, and forwards taps to an optional OnClickImage listener. A lone image is sized from its
 * own bitmap after loading, while grid cells keep the square size the base class gave them.
 */
package com.sdk.jf.core.mvp.v.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.sdk.jf.core.modular.view.ninegrid.NineImgBean;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.imageloader.ImageLoaderUtil;

import java.util.List;

public class MoreImageGridLayout extends MoreGridLayout {

	private OnClickImage onClickImage;
	/**
	 * The bean of the single image being loaded; displayImage sets it to null so that a late
	 * single-image callback can tell it is stale.
	 */
	private NineImgBean oneImageBean;
	protected static final int MAX_W_H_RATIO = 3;

	public MoreImageGridLayout(Context context) {
		super(context);
	}

	public MoreImageGridLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected boolean displayOneImage(final RatioImageView imageView, final NineImgBean imgBean, final int parentWidth) {
		oneImageBean = imgBean;
		ImageLoaderUtil.displayImage(this.mContext, imageView, imgBean.getLargeImgUrl(),
				ImageLoaderUtil.getPhotoImageOption(), new ImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					}

					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						// Returns when a later refresh has started another load, so an old bitmap
						// cannot resize the view.
						if (oneImageBean != imgBean) {
							return;
						}
						int w = loadedImage.getWidth();
						int h = loadedImage.getHeight();
						int newW;
						int newH;
						// With parentWidth 300: a 100x400 image is over three times taller than
						// wide and gets 150x250; a 400x200 image gets 200x133; a 200x300 image
						// gets 150 wide and 300*150/200 = 225 high.
						if (h > w * MAX_W_H_RATIO) {// Imge is too long
							newW = parentWidth / 2;
							newH = newW * 5 / 3;
						} else if (h < w) {// image is too width
							newW = parentWidth * 2 / 3;
							newH = newW * 2 / 3;
						} else {// image width is suitable
							newW = parentWidth / 2;
							newH = (h * newW) / w;
						}
						setOneImageLayoutParams(imageView, newW, newH);
						if(imgBean.getGoods()!=null){
							if(!StringUtil.isEmpty(imgBean.getGoods().getCouponMoney())){
								String couponMoney = imgBean.getGoods().getCouponMoney();
							}
							if(!StringUtil.isEmpty(imgBean.getGoods().getEndPrice())){
								String endPrice = imgBean.getGoods().getEndPrice();
							}
							// The strip is positioned using the computed height.
							imageView.showPriceBitmap(imgBean,newH);
						}
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {
					}
				});
		// False tells the base class to add the view as it is; its size is set later in the load
		// callback.
		return false;
	}

	@Override
	protected void displayImage(final RatioImageView imageView, final NineImgBean imgBean) {
		oneImageBean = null;
		ImageLoaderUtil.displayImage(this.mContext, imageView, imgBean.getLargeImgUrl(),
				ImageLoaderUtil.getPhotoImageOption(), new ImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					}

					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						// The cell was laid out before loading began, so getHeight returns the
						// cell side.
						imageView.showPriceBitmap(imgBean,imageView.getHeight());
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {
					}
				});
	}

	@Override
	protected void onClickImage(int i, NineImgBean url, List<NineImgBean> urlList) {
		// Taps are ignored until a listener is set.
		if (onClickImage != null) {
			onClickImage.onClickImage(i, url, urlList);
		}
	}

	public void setOnClickImage(OnClickImage onClickImage) {
		this.onClickImage = onClickImage;
	}

	public interface OnClickImage {
		void onClickImage(int i, NineImgBean url, List<NineImgBean> urlList);
	}
}
