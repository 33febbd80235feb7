/*
 * Builds the HTTP parameters for the four detail-page requests and hands each to
 * HttpRemoteService. It passes the requestCallBack registered in the constructor and the action
 * tag chosen by DetailsPageDataNetManage, which routes the reply back. Each request adds its own
 * fields, then merges in the map returned by getMosaic for those fields.
 */
package com.sdk.jf.core.mvp.manage;

import android.content.Context;

import com.sdk.jf.core.mvp.m.BaseModel;
import com.sdk.jf.core.mvp.m.HttpRemoteService;
import com.sdk.jf.core.mvp.m.callbackmanage.RequestCallBack;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class DetailsPageDataManageM extends BaseModel {

	private Context context;

	/**
	 * The context is kept so each request can cast it to BaseActivity. DetailsPageDataNetManage
	 * always passes a BaseActivity, so the cast holds for instances built there.
	 */
	protected DetailsPageDataManageM( Context context, RequestCallBack requestCallBack) {
		super(context, requestCallBack);
		this.context = context;
	}


	protected void obtainDetailsImageDataNet( String token, String goodsId ,String action ){
		Map< String , Object > params = new HashMap<>();
		params.put("token",token);
		params.put("goodsId",goodsId);
		// getMosaic is called after the request fields are in the map, so it is given token and
		// goodsId.
		params.putAll(getMosaic(params));
		HttpRemoteService.getInstentce().invoke((BaseActivity) context, "obtain_details_image",params , getRequestCallBack(), action ,false);
	}
	protected void obtainGoodsDetailsDataNet(String token, String goodsId ,String action){
		Map< String , Object > params = new HashMap<>();
		params.put("token",token);
		params.put("goodsId",goodsId);
		params.putAll(getMosaic(params));
		HttpRemoteService.getInstentce().invoke((BaseActivity) context, "obtain_goodsdetails",params , getRequestCallBack(), action ,false);
	}

	/**
	 * This request sends only goodsId, with no token.
	 */
	protected void obtainTaoBaoDetailDataNet(String goodsId ,String action){
		Map< String , Object > params = new HashMap<>();
		params.put("goodsId",goodsId);
		params.putAll(getMosaic(params));
		HttpRemoteService.getInstentce().invoke((BaseActivity) context, "obtain_taobaodetails",params , getRequestCallBack(), action ,false);
	}

	/**
	 * The key and neGoodsId sent here are the same two values that form the cache file name in
	 * DetailsPageDataManage.
	 */
	protected void obtainLoveGoodsNet(String token, String key, String neGoodsId,String action){
		Map< String , Object > params = new HashMap<>();
		params.put("token",token);
		params.put("neGoodsId",neGoodsId);
		params.put("key",key);
		params.putAll(getMosaic(params));
		HttpRemoteService.getInstentce().invoke((BaseActivity) context, "obtain_love_goods",params , getRequestCallBack(), action ,false);
	}
}
