/*
 * Starts screens of the app by building Intents and passing them to one private startActivity
 * helper. Most targets are named by custom action strings; the two browser methods use ACTION_VIEW
 * with the given URL. Data goes to the target either as single extras or through a Bundle, and
 * list filters travel as a SerializableMap. The helper does nothing on a null context or intent,
 * and only starts an Intent that the package manager resolves, so a missing target never throws.
 * Every public method except gotoLoginActivity casts the context to BaseActivity first, so callers
 * must pass one of those or null.
 */
package com.sdk.jf.core.mvp.v.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.sdk.jf.core.bean.SerializableMap;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.log.LogUtil;

import java.util.Map;

public class JumpActivityUtil {

	public static final int DEFAULF_NO = -1;
	public static final int TO_GOODSLIST = 0;
	public static final int TO_SORT = -1;

	/**login activity*/
	public static void gotoLoginActivity(Context context) {
		// The selector is fixed at 0, so the plain login action is the one started.
		switch (0) {
		//登陆页面
		case 0:
			Intent intent = new Intent("com.action.lk.loginactivity");
			// Any Context is passed through as is. A null context is ignored in startActivity.
			startActivity(context, intent);
			break;

		//微信登陆页面
		case 1:
			Intent intent1 = new Intent("com.action.lk.loginwechatactivity");
			startActivity((BaseActivity) context, intent1);
			break;
		default:
			break;
		}
	}

	/**goods list activity*/
	public static void gotoCommonTabActivity(Context context, Map<String, String> params, String url, String title, String flag) {
		Intent intent = new Intent("com.action.lk.goodslistactivity");
		Bundle bundle = new Bundle();
		//添加params列表
		if (params != null && params.size() > 0) {
			// The map goes through SerializableMap because a Bundle cannot hold a plain Map
			// directly.
			SerializableMap myMap = new SerializableMap();
			myMap.setMap(params);
			bundle.putSerializable("params", myMap);
		}
		//添加接口地址
		if (!StringUtil.isEmpty(url))
			bundle.putString("url", url);
		//添加title
		if (!StringUtil.isEmpty(title))
			bundle.putString("title", title);
		//判断第一级的特殊情况,视频或者限时抢购
		if (!StringUtil.isEmpty(flag) && !StringUtil.isEmpty(title)) {
			//视频直播
			if (title.contains("视频")) {
				bundle.putString("listType", "4");
			}
			//限时抢购
			else if (title.contains("限时抢购")) {
				bundle.putString("url", "goods/list4.api");
				bundle.putString("listType", "2");
			}
		}
		intent.putExtras(bundle);
		startActivity((BaseActivity) context, intent);
	}

	/**goods list activity (专题展示)*/
	public static void gotoOfficalActivity(Context context, Map<String, String> params, String url, String title, String flag) {
		Intent intent = new Intent("com.action.lk.goodslistactivity");
		Bundle bundle = new Bundle();
		//添加params列表
		if (params != null && params.size() > 0) {
			SerializableMap myMap = new SerializableMap();
			myMap.setMap(params);
			bundle.putSerializable("params", myMap);
		}
		//添加title
		if (!StringUtil.isEmpty(title))
			bundle.putString("title", title);
		//添加接口地址
		bundle.putString("url", "goods/list4.api");
		//限时抢购
		bundle.putString("listType", "2");
		intent.putExtras(bundle);
		startActivity((BaseActivity) context, intent);
	}


	/**details page activity*/
	public static void gotoDetailsPageActivity(Context context, String cat, String larImgUrl, String smallImage,
											   String nick, String jhsMoney, String originalMoney, String quan,
											   String id, String eventId, String comAmout, String taobaoType,
											   String credit, String taobaoUrl) {
		// Every value is put as given, null included, so the target must handle absent fields.
		// Goods id is "goodId" here but "goodsId" in gotoCreateShapeActivity.
		Intent intent = new Intent("com.action.lk.detailspageactivity");
		intent.putExtra("catId", cat);//catId
		intent.putExtra("pic", larImgUrl);
		intent.putExtra("smallpic", smallImage);
		intent.putExtra("name", nick);//商品标题
		intent.putExtra("endprice", jhsMoney);//券后价
		intent.putExtra("price", originalMoney);//原价
		intent.putExtra("couponmoney", quan);//优惠券金额
		intent.putExtra("goodId", id);//goodId
		LogUtil.d("GoodsId:" + id);
		intent.putExtra("activityId", eventId);//activityId
		intent.putExtra("commission", comAmout);//佣金
		intent.putExtra("platform", taobaoType);//平台
		intent.putExtra("sales", credit);//销量
		intent.putExtra("itemUrl", taobaoUrl);
		startActivity((BaseActivity) context, intent);
	}

	/**create shape activity*/
	public static void gotoCreateShapeActivity(Context context, String cat, String id, String eventId, String endPrice, String comAmout, String nick, String originalMoney, String quan, String larImgUrl, String taobaoUrl, String taobaoType) {
		Intent intent = null;
		// String.hashCode of a one-char string is that char's code. "2" gives 50, which equals
		// '2', so the choosable create-shape action is used.
		switch ("2".hashCode()) {
		case '1'://类型1的处理
			intent = new Intent("com.action.lk.createshapeactivity");
			break;
		case '2'://类型2的处理
			intent = new Intent("com.action.lk.createshapecanchoiceactivity");
			break;
		default:
			intent = new Intent("com.action.lk.createshapeactivity");
			break;
		}
		// The key set matches the details page except "goodsId", and "smallpic", "sales" are not
		// sent.
		intent.putExtra("catId", cat);//catId
		intent.putExtra("goodsId", id);//goodsId
		intent.putExtra("activityId", eventId);//activityId
		intent.putExtra("endprice", endPrice);//券后价
		intent.putExtra("commission", comAmout);//佣金
		intent.putExtra("name", nick);//商品标题
		intent.putExtra("price", originalMoney);//原价
		intent.putExtra("couponmoney", quan);//优惠券金额
		intent.putExtra("pic", larImgUrl);//商品大图
		intent.putExtra("itemUrl", taobaoUrl);
		intent.putExtra("platform", taobaoType);
		startActivity((BaseActivity) context, intent);
	}

	/**web view activity */
	public static void gotoWebViewActivity(Context context, String title, String url, boolean is_share) {
		Intent intent = new Intent("com.action.lk.webviewactivity");
		// A null or empty title is sent as "" so the target always reads a non-null title. The url
		// is sent unchecked.
		intent.putExtra("title", StringUtil.isEmpty(title)?"":title);
		intent.putExtra("url",url);
		intent.putExtra("is_share", is_share);
		startActivity((BaseActivity) context, intent);
	}

	/**wechat pay web view activity */
	public static void gotoWeChatWebViewActivity(Context context, String title, String url, boolean is_share) {
		Intent intent = new Intent("com.action.lk.wechatpaywebviewactivity");
		intent.putExtra("title", StringUtil.isEmpty(title)?"":title);
		intent.putExtra("url",url);
		intent.putExtra("is_share", is_share);
		startActivity((BaseActivity) context, intent);
	}

	/**gotoOpenBrowser*/
	public static void gotoOpenBrowser(Context context, String url) {
		// No check is made on the URL here; if no app handles it, the helper skips the launch
		// quietly. gotoBrowser below adds an http check.
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		Uri content_url = Uri.parse(url);
		intent.setData(content_url);
		startActivity((BaseActivity) context, intent);
	}

	/**gotoJdongChoiceActivity*/
	public static void gotoJdongChoiceActivity(Context context) {
		Intent intent = new Intent("com.action.lk.jdsortgoodslistactivity");
		startActivity((BaseActivity) context, intent);
	}

	/**gotoFriendsCircleActivity*/
	public static void gotoFriendsCircleActivity(Context context) {
		Intent intent = new Intent("com.action.lk.friendscircleactivity");
		startActivity((BaseActivity) context, intent);
	}


	/**gotoOfficialRecommendActivity*/
	public static void gotoOfficialRecommendActivity(Context context, String title) {
		// The title-only methods below share one pattern. A Bundle is attached only for a
		// non-empty title, so without one the target gets no extras at all.
		Intent intent = new Intent("com.action.lk.officialrecommendactivity");
		//添加title
		if (!StringUtil.isEmpty(title)) {
			Bundle bundle = new Bundle();
			bundle.putString("title", title);
			intent.putExtras(bundle);
		}
		startActivity((BaseActivity) context, intent);
	}

	/**gotoRankingActivity*/
	public static void gotoRankingActivity(Context context, String title) {
		Intent intent = new Intent("com.action.lk.rankingactivity");
		//添加title
		if (!StringUtil.isEmpty(title)) {
			Bundle bundle = new Bundle();
			bundle.putString("title", title);
			intent.putExtras(bundle);
		}
		startActivity((BaseActivity) context, intent);
	}

	/**gotoCustomerServiceActivity*/
	public static void gotoCustomerServiceActivity(Context context, String title) {
		Intent intent = new Intent("com.action.lk.customerserviceactivity");
		//添加title
		if (!StringUtil.isEmpty(title)) {
			Bundle bundle = new Bundle();
			bundle.putString("title", title);
			intent.putExtras(bundle);
		}
		startActivity((BaseActivity) context, intent);
	}

	/**gotoApplyJoinProxyActivity*/
	public static void gotoApplyJoinProxyActivity(Context context, String title) {
		// The selector is fixed at 0, so "applyjoinproxyactivity" is the one started.
		switch (0) {
		//申请代理页面1
		case 0:
			Intent intent = new Intent("com.action.lk.applyjoinproxyactivity");
			//添加title
			if (!StringUtil.isEmpty(title)) {
				Bundle bundle = new Bundle();
				bundle.putString("title", title);
				intent.putExtras(bundle);
			}
			startActivity((BaseActivity) context, intent);
			break;

		//申请代理页面2
		case 1:
			Intent intent1 = new Intent("com.action.lk.applyjoinproxyactivity2");
			//添加title
			if (!StringUtil.isEmpty(title)) {
				Bundle bundle1 = new Bundle();
				bundle1.putString("title", title);
				intent1.putExtras(bundle1);
			}
			startActivity((BaseActivity) context, intent1);
			break;
		default:
			break;
		}

	}

	/**gotoShareMoneyActivity*/
	public static void gotoShareMoneyActivity(Context context, String title) {
		// The selector is fixed at 1, so the mail poster screen is started, not
		// "sharemoneyactivity".
		switch (1) {
		//分享赚钱页面
		case 0:
			Intent intent = new Intent("com.action.lk.sharemoneyactivity");
			//添加title
			if (!StringUtil.isEmpty(title)) {
				Bundle bundle = new Bundle();
				bundle.putString("title", title);
				intent.putExtras(bundle);
			}
			startActivity((BaseActivity) context, intent);
			break;

		//推广页面
		case 1:

			Intent intent1 = new Intent("com.action.lk.sharemoneymailposteractivity");
			//添加title
			if (!StringUtil.isEmpty(title)) {
				Bundle bundle1 = new Bundle();
				bundle1.putString("title", title);
				intent1.putExtras(bundle1);
			}
			startActivity((BaseActivity) context, intent1);
			break;
		default:
			break;
		}

	}

	/**gotoLiveActivity*/
	public static void gotoLiveActivity(Context context, String title) {
		Intent intent = new Intent("com.action.lk.liveActivity");
		//添加title
		if (!StringUtil.isEmpty(title)) {
			Bundle bundle = new Bundle();
			bundle.putString("title", title);
			intent.putExtras(bundle);
		}
		startActivity((BaseActivity) context, intent);
	}

	/**gotoNewUserActivity*/
	public static void gotoNewUserActivity(Context context, String title) {
		Intent intent = new Intent("com.action.lk.newsusermsgactivity");
		//添加title
		if (!StringUtil.isEmpty(title)) {
			Bundle bundle = new Bundle();
			bundle.putString("title", title);
			intent.putExtras(bundle);
		}
		startActivity((BaseActivity) context, intent);
	}

	/**gotoFreeBillPlaceActivity*/
	public static void gotoFreeBillPlaceActivity(Context context, String title) {
		Intent intent = new Intent("com.action.lk.freebillplaceactivity");
		//添加title
		if (!StringUtil.isEmpty(title)) {
			Bundle bundle = new Bundle();
			bundle.putString("title", title);
			intent.putExtras(bundle);
		}
		startActivity((BaseActivity) context, intent);
	}

	/**gotoTaobaoHeadlinesActivity*/
	public static void gotoTaobaoHeadlinesActivity(Context context, String title) {
		Intent intent = new Intent("com.action.lk.taobaoheadlinesactivity");
		//添加title
		if (!StringUtil.isEmpty(title)) {
			Bundle bundle = new Bundle();
			bundle.putString("title", title);
			intent.putExtras(bundle);
		}
		startActivity((BaseActivity) context, intent);
	}

	/**gotoBrowser*/
	public static void gotoBrowser(Context context, String url) {
		//只打开http开头的链接
		if (!StringUtil.isEmpty(url) && url.startsWith("http")) {
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			Uri content_url = Uri.parse(url);
			intent.setData(content_url);
			startActivity((BaseActivity) context, intent);
		}
	}

	/**gotoPddSortGoodsList */
	public static void gotoPddSortGoodsListActivity(Context context, String title) {
		Intent intent = new Intent("com.action.lk.pddsortgoodsListActivity");
		//添加title
		if (!StringUtil.isEmpty(title)) {
			Bundle bundle = new Bundle();
			bundle.putString("title", title);
			intent.putExtras(bundle);
		}
		startActivity((BaseActivity) context, intent);
	}

	/**
	 * 处理跳转逻辑，先判断context和intent是否为空，再判断intent能否被解析
	 */
	private static void startActivity(Context context, Intent intent) {
		// Returning early here is what makes the null-context calls in the methods above harmless:
		// a null cast to BaseActivity passes and ends here.
		if (context == null || intent == null)
			return;
		// MATCH_DEFAULT_ONLY limits matching to activities that accept implicit launches, the same
		// set startActivity would use. With no match, nothing is started or logged.
		if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
			try {
				context.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				LogUtil.e("not to find this intention");
			}
		}
	}

	
}
