/*
 * Carries one detail-page network request from DetailsPageDataManage to DetailsPageDataManageM and
 * routes the reply back. Each instance is built with one callback type and registers itself as the
 * RequestCallBack. It remembers the request bean, then dispatches the reply by action tag. On
 * success it parses the JSON with Gson, copies the request's identifying fields and a timestamp
 * onto the parsed bean, and passes it to the matching NetSuccess method; failures go to the
 * matching NetFail method.
 */
package com.sdk.jf.core.mvp.manage;

import com.google.gson.Gson;
import com.sdk.jf.core.bean.DetailPageImageBean;
import com.sdk.jf.core.bean.GoodsDetailBean;
import com.sdk.jf.core.bean.LoveGoodsBean;
import com.sdk.jf.core.bean.TaobaoDetailBean;
import com.sdk.jf.core.mvp.m.callbackmanage.RequestCallBack;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;

public class DetailsPageDataNetManage implements RequestCallBack {

	/**
	 * Only the callback matching the constructor used is set; the other three stay null, and the
	 * NetSuccess and NetFail methods skip a null callback.
	 */
	private DetailsPageDataManage.ObtainDetailsPageImageCall obtainDetailsPageImageCall;
	private DetailsPageDataManage.ObtainGoodsDetailCall obtainGoodsDetailCall;
	private DetailsPageDataManage.ObtainTaobaoDetailsCall obtainTaobaoDetailsCall;
	private DetailsPageDataManage.ObtainLoveGoodsCall obtainLoveGoodsCall;
	private BaseActivity baseActivity;
	private DetailsPageDataManageM detailsPageDataManageM;
	private DetailsPageDataManage detailsPageDataManage;

	/**
	 * Request beans kept so onSuccess can copy their key fields onto the parsed reply; only the
	 * one for the request actually sent is filled.
	 */
	private DetailPageImageBean detailPageImageBean;
	private GoodsDetailBean goodsDetailBean;
	private TaobaoDetailBean taobaoDetailBean;
	private LoveGoodsBean loveGoodsBean;

	/**
	 * Each constructor creates its own DetailsPageDataManageM with this object as the callback
	 * target, so replies come back only to this instance.
	 */
	protected DetailsPageDataNetManage( BaseActivity baseActivity, DetailsPageDataManage detailsPageDataManage, DetailsPageDataManage.ObtainDetailsPageImageCall obtainDetailsPageImageCall ){
		this.baseActivity = baseActivity;
		this.detailsPageDataManage = detailsPageDataManage;
		this.obtainDetailsPageImageCall = obtainDetailsPageImageCall;
		detailsPageDataManageM = new DetailsPageDataManageM( baseActivity ,this );
	}

	protected DetailsPageDataNetManage( BaseActivity baseActivity, DetailsPageDataManage detailsPageDataManage, DetailsPageDataManage.ObtainGoodsDetailCall obtainGoodsDetailCall ){
		this.baseActivity = baseActivity;
		this.detailsPageDataManage = detailsPageDataManage;
		this.obtainGoodsDetailCall = obtainGoodsDetailCall;
		detailsPageDataManageM = new DetailsPageDataManageM( baseActivity ,this );
	}

	protected DetailsPageDataNetManage( BaseActivity baseActivity, DetailsPageDataManage detailsPageDataManage, DetailsPageDataManage.ObtainLoveGoodsCall obtainLoveGoodsCall ){
		this.baseActivity = baseActivity;
		this.detailsPageDataManage = detailsPageDataManage;
		this.obtainLoveGoodsCall = obtainLoveGoodsCall;
		detailsPageDataManageM = new DetailsPageDataManageM( baseActivity ,this );
	}
	protected DetailsPageDataNetManage( BaseActivity baseActivity, DetailsPageDataManage detailsPageDataManage, DetailsPageDataManage.ObtainTaobaoDetailsCall obtainTaobaoDetailsCall ){
		this.baseActivity = baseActivity;
		this.detailsPageDataManage = detailsPageDataManage;
		this.obtainTaobaoDetailsCall = obtainTaobaoDetailsCall;
		detailsPageDataManageM = new DetailsPageDataManageM( baseActivity ,this );
	}

	protected void obtainLoveGoodsNet( LoveGoodsBean loveGoodsBean ){
		// The bean is stored before the request is sent because onSuccess reads it to rebuild the
		// cache key.
		this.loveGoodsBean = loveGoodsBean;
		String token = loveGoodsBean.token;
		String key = loveGoodsBean.key;
		String neGoodsId = loveGoodsBean.neGoodsId;
		detailsPageDataManageM.obtainLoveGoodsNet( token ,key,neGoodsId,"obtain_love_goods_action");
	}

	/**
	 * The action tag passed here must match a case in onSuccess and onFail, or the reply is
	 * dropped without reaching the caller.
	 */
	protected void obtainTaoBaoDetailDataNet( TaobaoDetailBean taobaoDetailBean ){
		this.taobaoDetailBean = taobaoDetailBean;
		String goodsId = taobaoDetailBean.goodsId;
		detailsPageDataManageM.obtainTaoBaoDetailDataNet( goodsId ,"obtain_taobaodetails_action");
	}

	protected void obtainGoodsDetailsDataNet( GoodsDetailBean goodsDetailBean ){
		this.goodsDetailBean = goodsDetailBean;
		String token = goodsDetailBean.token;
		String goodsId = goodsDetailBean.goodsId;
		detailsPageDataManageM.obtainGoodsDetailsDataNet( token ,goodsId,"obtain_goodsdetails_action");
	}

	protected void obtainDetailsImageDataNet( DetailPageImageBean detailPageImageBean ){
		this.detailPageImageBean = detailPageImageBean;
		String token = detailPageImageBean.token;
		String goodsId = detailPageImageBean.goodsId;
		detailsPageDataManageM.obtainDetailsImageDataNet(token,goodsId,"obtain_details_image_action");
	}

	@Override
	public void onSuccess(String result, String actionTag) {
		Gson gson = new Gson();

		switch ( actionTag ){
			case  "obtain_details_image_action" :
				DetailPageImageBean mainIconBeanCopy = gson.fromJson( result ,DetailPageImageBean.class );
				mainIconBeanCopy.partnerId = detailPageImageBean.partnerId;
				mainIconBeanCopy.token = detailPageImageBean.token;
				mainIconBeanCopy.goodsId = detailPageImageBean.goodsId;
				// This timestamp is what the one-day expiry check in DetailsPageDataManage
				// compares against.
				mainIconBeanCopy.time = System.currentTimeMillis();
				detailsPageDataManage.obtainDetailsImageDataNetSuccess( baseActivity , mainIconBeanCopy ,obtainDetailsPageImageCall );
				break;

			case "obtain_goodsdetails_action":
				GoodsDetailBean goodsDetailBeanCopy = gson.fromJson( result ,GoodsDetailBean.class );
				goodsDetailBeanCopy.token = goodsDetailBean.token;
				goodsDetailBeanCopy.goodsId = goodsDetailBean.goodsId;
				goodsDetailBeanCopy.time = System.currentTimeMillis();
				detailsPageDataManage.obtainGoodsDetailsDataNetSuccess( baseActivity , goodsDetailBeanCopy ,obtainGoodsDetailCall );
				break;
			case "obtain_taobaodetails_action":
				TaobaoDetailBean taobaoDetailBeanCopy = gson.fromJson( result, TaobaoDetailBean.class );
				// Only goodsId is copied, matching the only field in this bean's cache name.
				taobaoDetailBeanCopy.goodsId = taobaoDetailBean.goodsId;
				taobaoDetailBeanCopy.time = System.currentTimeMillis();
				detailsPageDataManage.obtainTaoBaoDetailDataNetSuccess( baseActivity, taobaoDetailBeanCopy ,obtainTaobaoDetailsCall );
				break;

			case "obtain_love_goods_action":
				LoveGoodsBean loveGoodsBeanCopy = gson.fromJson( result, LoveGoodsBean.class );
				loveGoodsBeanCopy.token = loveGoodsBean.token;
				// key and neGoodsId are both copied because together they form this bean's cache
				// file name.
				loveGoodsBeanCopy.key = loveGoodsBean.key;
				loveGoodsBeanCopy.neGoodsId = loveGoodsBean.neGoodsId;
				loveGoodsBeanCopy.time = System.currentTimeMillis();
				detailsPageDataManage.obtainLoveGoodsNetSuccess( baseActivity, loveGoodsBeanCopy ,obtainLoveGoodsCall );
				break;
		}
	}

	@Override
	public void onCookieExpired() {

	}

	@Override
	public void onFail(String result, String actionTag ,boolean succ) {
		switch ( actionTag ){
			case  "obtain_details_image_action" :
				detailsPageDataManage.obtainDetailsImageDataNetFail( baseActivity ,result,obtainDetailsPageImageCall ,succ);
				break;
			case "obtain_goodsdetails_action" :
				detailsPageDataManage.obtainGoodsDetailsDataNetFail( baseActivity ,result , obtainGoodsDetailCall ,succ);
				break;
			case "obtain_taobaodetails_action":
				detailsPageDataManage.obtainTaoBaoDetailDataNetFail(baseActivity,result,obtainTaobaoDetailsCall ,succ);
				break;
			case "obtain_love_goods_action":
				detailsPageDataManage.obtainLoveGoodsNetFail( baseActivity ,result,obtainLoveGoodsCall ,succ);
				break;
		}
	}
}
