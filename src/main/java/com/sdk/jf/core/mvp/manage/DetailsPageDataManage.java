/*
 * Supplies data for a goods detail page, with four request kinds: detail images, goods details,
 * TaobaoDetailBean details and LoveGoodsBean lists. Each public obtain method first checks the
 * request bean. It then either goes straight to the network or tries a cached file first, using
 * the network when that file is missing or older than one day. Network requests go through a new
 * DetailsPageDataNetManage, which calls back into the matching NetSuccess or NetFail method here.
 * On success, the result is written to its cache file on DefaultThreadPool and handed to the
 * caller's callback. All synchronized members lock the single shared instance, including the cache
 * reads and writes.
 */
package com.sdk.jf.core.mvp.manage;

import com.sdk.jf.core.bean.DetailPageImageBean;
import com.sdk.jf.core.bean.GoodsDetailBean;
import com.sdk.jf.core.bean.LoveGoodsBean;
import com.sdk.jf.core.bean.TaobaoDetailBean;
import com.sdk.jf.core.mvp.m.threadmanage.DefaultThreadPool;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.tool.file.FileManage;

public class DetailsPageDataManage extends AllDataManage {

	/**
	 * Callback pairs used by the four request kinds. When a request is rejected by the checks in
	 * this class, onFail receives a message and succ is false; network failures pass on whatever
	 * succ the HTTP layer reports.
	 */
	public interface ObtainDetailsPageImageCall {
		void onSussess( DetailPageImageBean detailPageImageBean );
		void onFail( String reason ,boolean succ);
	}
	public interface ObtainGoodsDetailCall{
		void onSussess(GoodsDetailBean goodsDetailBean);
		void onFail( String reason ,boolean succ);
	}
	public interface ObtainTaobaoDetailsCall{
		void onSussess(TaobaoDetailBean taobaoDetailBean);
		void onFail( String reason ,boolean succ);
	}

	public interface ObtainLoveGoodsCall{
		void onSussess(LoveGoodsBean loveGoodsBean);
		void onFail( String reason ,boolean succ);
	}

	/**
	 * volatile lets the unsynchronized first null check in getInstance see a fully built instance
	 * published by another thread.
	 */
	private static volatile DetailsPageDataManage mDetailsPageDataManage;

	private DetailsPageDataManage(){}

	/**
	 * Double-checked locking: the class lock is only taken while the instance is still null, and
	 * the second check inside it stops two threads from each creating one.
	 */
	public static DetailsPageDataManage getInstance(){
		if( mDetailsPageDataManage == null ){
			synchronized( DetailsPageDataManage.class ){
				if( mDetailsPageDataManage == null ){
					mDetailsPageDataManage = new DetailsPageDataManage();
				}
			}
		}
		return mDetailsPageDataManage;
	}


	/**
	 * 获取图片
	 * @param baseActivity 当前 Activity父类
	 * @param detailPageImageBean DetailPageImageBean
	 * @param isRefresh 是否查询网络数据
	 * @param obtainDetailsPageImageCall ObtainDetailsPageImageCall
	 */
	public synchronized void obtainDetailsImageData( BaseActivity baseActivity ,DetailPageImageBean detailPageImageBean , boolean isRefresh , ObtainDetailsPageImageCall obtainDetailsPageImageCall ){
		// The check has already reported the problem through onFail, so nothing more happens here.
		if( !testingImageData(detailPageImageBean,obtainDetailsPageImageCall) ) return ;

		// isRefresh true skips the cache entirely and always asks the network; the fresh result
		// then overwrites the cache file.
		if( isRefresh ){
			obtainDetailsImageDataNet(baseActivity,detailPageImageBean,obtainDetailsPageImageCall);
		}else {
			// Null here covers both a missing or unreadable file and an entry older than 24 hours,
			// so either way the network is used instead.
			DetailPageImageBean detailPageImageBeanLocal = getDetailImageLocal( baseActivity ,detailPageImageBean );
			if( detailPageImageBeanLocal != null ){
				if( obtainDetailsPageImageCall != null ) obtainDetailsPageImageCall.onSussess(detailPageImageBeanLocal);
			}else {
				obtainDetailsImageDataNet( baseActivity,detailPageImageBean,obtainDetailsPageImageCall );
			}
		}

	}

	/**
	 * 获取商品详情
	 * @param baseActivity 当前 Activity父类
	 * @param goodsDetailBean
	 * @param isRefresh 是否查询网络数据
	 * @param obtainGoodsDetailCall ObtainGoodsDetailCall
	 */
	public synchronized void obtainGoodsDetailsData( BaseActivity baseActivity, GoodsDetailBean goodsDetailBean , boolean isRefresh , ObtainGoodsDetailCall obtainGoodsDetailCall ){
		// Same flow as the image request, keyed only by goodsId.
		if( !testingGoodsDetails(goodsDetailBean,obtainGoodsDetailCall) ) return ;

		if( isRefresh ){
			obtainGoodsDetailsDataNet(baseActivity,goodsDetailBean,obtainGoodsDetailCall);
		}else {
			GoodsDetailBean goodsDetailBeanLocal = getGoodsDetailLocal( baseActivity ,goodsDetailBean );
			if( goodsDetailBeanLocal == null ){
				obtainGoodsDetailsDataNet(baseActivity,goodsDetailBean,obtainGoodsDetailCall);
			}else {
				if( obtainGoodsDetailCall != null ) obtainGoodsDetailCall.onSussess( goodsDetailBeanLocal );
			}
		}
	}

	/**
	 * 获取淘宝商品详情
	 * @param baseActivity 当前 Activity父类
	 * @param taobaoDetailBean
	 * @param isRefresh 是否查询网络数据
	 * @param obtainTaobaoDetailsCall ObtainTaobaoDetailsCall
	 */
	public synchronized void obtainTaoBaoDetailData( BaseActivity baseActivity, TaobaoDetailBean taobaoDetailBean, boolean isRefresh, ObtainTaobaoDetailsCall obtainTaobaoDetailsCall ){
		// Same flow, validated by goodsId; the request bean carries no token field used here.
		if( !testingTaoBaoDetail(baseActivity,taobaoDetailBean,obtainTaobaoDetailsCall) ) return ;

		if( isRefresh ){
			obtainTaoBaoDetailDataNet(baseActivity,taobaoDetailBean,obtainTaobaoDetailsCall);
		}else {
			TaobaoDetailBean goodsDetailBeanLocal = getTaobaoDetailLocal( baseActivity ,taobaoDetailBean );
			if( goodsDetailBeanLocal == null ){
				obtainTaoBaoDetailDataNet(baseActivity,taobaoDetailBean,obtainTaobaoDetailsCall);
			}else {
				if( obtainTaobaoDetailsCall != null ) obtainTaobaoDetailsCall.onSussess( goodsDetailBeanLocal );
			}
		}

	}

	/**
	 * 获取猜你喜欢数据
	 * @param baseActivity 当前 Activity父类
	 * @param loveGoodsBean
	 * @param isRefresh 是否查询网络数据
	 * @param obtainLoveGoodsCall ObtainLoveGoodsCall
	 */
	public synchronized void obtainLoveGoodsData( BaseActivity baseActivity, LoveGoodsBean loveGoodsBean, boolean isRefresh, ObtainLoveGoodsCall obtainLoveGoodsCall ){
		// Same flow; the cache key is key plus neGoodsId, but only neGoodsId is checked for
		// emptiness.
		if( !testingLoveGoods(baseActivity,loveGoodsBean,obtainLoveGoodsCall) ) return ;

		if( isRefresh ){
			obtainLoveGoodsNet(baseActivity,loveGoodsBean,obtainLoveGoodsCall);
		}else {
			LoveGoodsBean goodsBeanLocal = getLoveGoodsLocal( baseActivity ,loveGoodsBean );
			if( goodsBeanLocal == null ){
				obtainLoveGoodsNet(baseActivity,loveGoodsBean,obtainLoveGoodsCall);
			}else {
				if( obtainLoveGoodsCall != null ) obtainLoveGoodsCall.onSussess( goodsBeanLocal );
			}
		}

	}



	/**
	 * A new DetailsPageDataNetManage is built for every request, so each one holds just this
	 * caller's callback and request bean until the reply arrives.
	 */
	private synchronized void obtainLoveGoodsNet( BaseActivity baseActivity , LoveGoodsBean loveGoodsBean , ObtainLoveGoodsCall obtainLoveGoodsCall ){
		DetailsPageDataNetManage detailsPageDataNetManage = new DetailsPageDataNetManage( baseActivity , this ,obtainLoveGoodsCall );
		detailsPageDataNetManage.obtainLoveGoodsNet( loveGoodsBean );
	}

	/**
	 * The cache write runs on the pool thread while the callback fires right away on the calling
	 * thread. A non-refresh request made immediately afterwards can therefore still miss the
	 * cache.
	 */
	protected synchronized void obtainLoveGoodsNetSuccess( final BaseActivity baseActivity , final LoveGoodsBean loveGoodsBean , ObtainLoveGoodsCall obtainLoveGoodsCall ){
		DefaultThreadPool.getInstance().execute(new Thread(){
			@Override
			public void run() {
				saveLoveGoods( baseActivity ,loveGoodsBean );
			}
		});
		if( obtainLoveGoodsCall != null ) obtainLoveGoodsCall.onSussess( loveGoodsBean );
	}


	/**
	 * Forwards the HTTP layer's message and succ flag to the caller unchanged.
	 */
	protected synchronized void obtainLoveGoodsNetFail( BaseActivity baseActivity , String content , ObtainLoveGoodsCall obtainLoveGoodsCall ,boolean succ){
		if( obtainLoveGoodsCall != null ) obtainLoveGoodsCall.onFail(content,succ);
	}

	/**
	 * Rejects a null bean or a null or empty neGoodsId; a null key is let through and becomes part
	 * of the cache file name.
	 */
	private boolean testingLoveGoods( BaseActivity baseActivity , LoveGoodsBean loveGoodsBean , ObtainLoveGoodsCall obtainLoveGoodsCall ){
		if( loveGoodsBean == null ){
			if( obtainLoveGoodsCall != null ) obtainLoveGoodsCall.onFail( "请求体不能为 null" ,false);
			return false;
		}

		if( loveGoodsBean.neGoodsId == null || loveGoodsBean.neGoodsId.equals("") ){
			if( obtainLoveGoodsCall != null ) obtainLoveGoodsCall.onFail( "neGoodsId 不能为空" ,false);
			return false;
		}

		return true;
	}
	/**
	 * Same pattern as the other success handlers: save in the background, then hand the bean to
	 * the callback.
	 */
	protected void obtainTaoBaoDetailDataNetSuccess(final BaseActivity baseActivity, final TaobaoDetailBean taobaoDetailBean, ObtainTaobaoDetailsCall obtainTaobaoDetailsCall ){
		DefaultThreadPool.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				saveTaobaoDetail( baseActivity ,taobaoDetailBean );
			}
		});
		if( obtainTaobaoDetailsCall != null ) obtainTaobaoDetailsCall.onSussess( taobaoDetailBean );
	}


	protected void obtainTaoBaoDetailDataNetFail( BaseActivity baseActivity , String content , ObtainTaobaoDetailsCall obtainTaobaoDetailsCall ,boolean succ){
		if( obtainTaobaoDetailsCall != null ) obtainTaobaoDetailsCall.onFail(content,succ);
	}


	private synchronized void obtainTaoBaoDetailDataNet( BaseActivity baseActivity, TaobaoDetailBean taobaoDetailBean , ObtainTaobaoDetailsCall obtainTaobaoDetailsCall ){
		DetailsPageDataNetManage detailsPageDataNetManage = new DetailsPageDataNetManage( baseActivity , this ,obtainTaobaoDetailsCall );
		detailsPageDataNetManage.obtainTaoBaoDetailDataNet( taobaoDetailBean );
	}

	private boolean testingTaoBaoDetail( BaseActivity baseActivity, TaobaoDetailBean taobaoDetailBean, ObtainTaobaoDetailsCall obtainTaobaoDetailsCall ){
		if( taobaoDetailBean == null ){
			if( obtainTaobaoDetailsCall != null ){
				obtainTaobaoDetailsCall.onFail( "请求体为null" ,false );
			}
			return false;
		}
		// An empty goodsId is rejected as well as null, since it would produce a cache name shared
		// by every such request.
		if( taobaoDetailBean.goodsId == null || taobaoDetailBean.goodsId.equals("") ){
			if( obtainTaobaoDetailsCall != null ){
				obtainTaobaoDetailsCall.onFail("goodsId 不能为空" ,false);
			}
			return false;
		}
		return true;
	}

	/**
	 * Same two checks as testingTaoBaoDetail, reporting failures through the goods-detail
	 * callback.
	 */
	private boolean testingGoodsDetails( GoodsDetailBean goodsDetailBean, ObtainGoodsDetailCall obtainGoodsDetailCall ){
		if( goodsDetailBean == null ){
			if( obtainGoodsDetailCall != null ){
				obtainGoodsDetailCall.onFail( "请求体为null" ,false );
			}
			return false;
		}
		if( goodsDetailBean.goodsId == null || goodsDetailBean.goodsId.equals("") ){
			if( obtainGoodsDetailCall != null ){
				obtainGoodsDetailCall.onFail( "goodsId 不能为空" ,false );
			}
			return false;
		}
		return true;
	}


	/**
	 * Builds a per-request network helper tied to this singleton so the reply can come back to
	 * obtainGoodsDetailsDataNetSuccess or obtainGoodsDetailsDataNetFail.
	 */
	private synchronized void obtainGoodsDetailsDataNet( BaseActivity baseActivity, GoodsDetailBean goodsDetailBean , ObtainGoodsDetailCall obtainGoodsDetailCall ){
		DetailsPageDataNetManage detailsPageDataNetManage = new DetailsPageDataNetManage( baseActivity , this ,obtainGoodsDetailCall );
		detailsPageDataNetManage.obtainGoodsDetailsDataNet( goodsDetailBean );
	}

	/**
	 * 获取图片的网络数据
	 * @param baseActivity
	 * @param detailPageImageBean
	 * @param obtainDetailsPageImageCall
	 */
	private synchronized void obtainDetailsImageDataNet(  BaseActivity baseActivity , DetailPageImageBean detailPageImageBean , ObtainDetailsPageImageCall obtainDetailsPageImageCall ){
		DetailsPageDataNetManage detailsPageDataNetManage = new DetailsPageDataNetManage( baseActivity , this ,obtainDetailsPageImageCall );
		detailsPageDataNetManage.obtainDetailsImageDataNet( detailPageImageBean );
	}

	/**
	 * 下载商品详情成功
	 * @param baseActivity
	 * @param goodsDetailBean
	 * @param obtainGoodsDetailCall
	 */
	protected synchronized void obtainGoodsDetailsDataNetSuccess( final BaseActivity baseActivity, final GoodsDetailBean goodsDetailBean,  ObtainGoodsDetailCall obtainGoodsDetailCall ){
		// The bean saved here is the parsed copy, which already has goodsId and time set, so
		// getGoodsDetailLocal later finds it under the same file name.
		DefaultThreadPool.getInstance().execute(new Thread(){
			@Override
			public void run() {
				super.run();
				saveGoodsDetail( baseActivity ,goodsDetailBean );
			}
		});
		if( obtainGoodsDetailCall != null ) obtainGoodsDetailCall.onSussess(goodsDetailBean);
	}

	/**
	 * 下载商品详情失败
	 * @param baseActivity
	 * @param content
	 * @param obtainGoodsDetailCall
	 */
	protected synchronized void obtainGoodsDetailsDataNetFail( BaseActivity baseActivity, String content ,  ObtainGoodsDetailCall obtainGoodsDetailCall ,boolean succ){
		if( obtainGoodsDetailCall != null ) obtainGoodsDetailCall.onFail(content,succ);
	}

	/**
	 * 图片获取数据成功
	 * @param baseActivity
	 * @param detailPageImageBean
	 * @param obtainDetailsPageImageCall
	 */
	protected synchronized void obtainDetailsImageDataNetSuccess( final BaseActivity baseActivity , final DetailPageImageBean detailPageImageBean  , ObtainDetailsPageImageCall obtainDetailsPageImageCall ){
		// The saved bean carries partnerId and goodsId copied from the request, matching the name
		// getDetailImageLocal builds.
		DefaultThreadPool.getInstance().execute(new Thread(){
			@Override
			public void run() {
				super.run();
				saveDetailImage( baseActivity ,detailPageImageBean );
			}
		});
		if( obtainDetailsPageImageCall != null ) obtainDetailsPageImageCall.onSussess(detailPageImageBean);
	}

	/**
	 * 获取图片失败
	 * @param baseActivity
	 * @param content
	 * @param obtainDetailsPageImageCall
	 */
	protected synchronized void obtainDetailsImageDataNetFail( BaseActivity baseActivity , String content , ObtainDetailsPageImageCall obtainDetailsPageImageCall ,boolean succ){
		if( obtainDetailsPageImageCall != null ) obtainDetailsPageImageCall.onFail(content,succ);
	}

	/**
	 * 判断请求体不为空
	 * @param detailPageImageBean
	 * @param obtainDetailsPageImageCall
	 * @return
	 */
	private boolean testingImageData( DetailPageImageBean detailPageImageBean , ObtainDetailsPageImageCall obtainDetailsPageImageCall ){
		if( detailPageImageBean == null ){
			if( obtainDetailsPageImageCall != null ){
				obtainDetailsPageImageCall.onFail("请求体不能为null",false);
			}
			return false;
		}

		// Any partnerId other than that exact string, including null, is rejected before the cache
		// or network is touched.
		if( detailPageImageBean.partnerId == null || !detailPageImageBean.partnerId.equals("888") ){
			if( obtainDetailsPageImageCall != null ){
				obtainDetailsPageImageCall.onFail( "partnerId 错误" ,false);
			}
			return false;
		}
		if( detailPageImageBean.goodsId == null || detailPageImageBean.goodsId.equals("") ){
			if( obtainDetailsPageImageCall != null ){
				obtainDetailsPageImageCall.onFail( "goodsId 不能为空" ,false);
			}
			return false;
		}
		return true;
	}

	private synchronized void saveDetailImage( BaseActivity baseActivity , DetailPageImageBean detailPageImageBean  ){
		// The file name is the prefix with partnerId and goodsId appended directly, with no
		// separator. For example, partnerId "888" and goodsId "12" give a name ending
		// "detail_image88812".
		String file = "/data/data/com.jf.lk/cache/detail_image"+detailPageImageBean.partnerId + detailPageImageBean.goodsId;
		FileManage.saveObject( file ,detailPageImageBean );
	}
	/**
	 * 获取图片的本地数据
	 * @param baseActivity
	 * @param detailPageImageBean
	 * @return
	 */
	private synchronized DetailPageImageBean getDetailImageLocal(BaseActivity baseActivity , DetailPageImageBean detailPageImageBean  ){
		String file = "/data/data/com.jf.lk/cache/detail_image"+detailPageImageBean.partnerId + detailPageImageBean.goodsId;
		// FileManage.restoreObject returns an Object that is cast below, so a file written under
		// this name must hold a DetailPageImageBean.
		Object object = FileManage.restoreObject(file);
		if( object == null ){
			return null;
		}else {
			detailPageImageBean = (DetailPageImageBean) object;
			// The time limit is 1000*60*60*24 = 86,400,000 ms. A bean stamped at T is returned up
			// to T+86,400,000 and treated as absent at T+86,400,001. The long literal keeps the
			// product in long arithmetic.
			if( System.currentTimeMillis()-detailPageImageBean.time > 1000l*60*60*24 ){
				return null;
			}else {
				return detailPageImageBean;
			}
		}
	}

	private synchronized void saveGoodsDetail( BaseActivity baseActivity , GoodsDetailBean goodsDetailBean  ){
		// Keyed by goodsId alone; the token is not part of the name, so different tokens share one
		// cached entry.
		String file = "/data/data/com.jf.lk/cache/goods_detail"+ goodsDetailBean.goodsId;
		FileManage.saveObject( file ,goodsDetailBean );
	}
	/**
	 * 获取商品详情的本地数据
	 * @param baseActivity
	 * @param goodsDetailBean
	 * @return
	 */
	private synchronized GoodsDetailBean getGoodsDetailLocal(BaseActivity baseActivity , GoodsDetailBean goodsDetailBean  ){
		// Must build exactly the same name as saveGoodsDetail or the cache is never hit.
		String file = "/data/data/com.jf.lk/cache/goods_detail"+ goodsDetailBean.goodsId;
		Object object = FileManage.restoreObject(file);
		if( object == null ){
			return null;
		}else {
			goodsDetailBean = (GoodsDetailBean) object;
			// Same 86,400,000 ms expiry, measured from the time set when the network reply was
			// parsed.
			if( System.currentTimeMillis()-goodsDetailBean.time > 1000l*60*60*24 ){
				return null;
			}else {
				return goodsDetailBean;
			}
		}
	}

	private synchronized void saveTaobaoDetail( BaseActivity baseActivity , TaobaoDetailBean taobaoDetailBean  ){
		// Keyed by goodsId with its own prefix, so it does not collide with goods_detail files for
		// the same id.
		String file = "/data/data/com.jf.lk/cache/taobao_detail"+ taobaoDetailBean.goodsId;
		FileManage.saveObject( file ,taobaoDetailBean );
	}
	/**
	 * 获取淘宝商品详情的本地数据
	 * @param baseActivity
	 * @param taobaoDetailBean
	 * @return
	 */
	private synchronized TaobaoDetailBean getTaobaoDetailLocal(BaseActivity baseActivity , TaobaoDetailBean taobaoDetailBean  ){
		String file = "/data/data/com.jf.lk/cache/taobao_detail"+ taobaoDetailBean.goodsId;
		Object object = FileManage.restoreObject(file);
		if( object == null ){
			return null;
		}else {
			taobaoDetailBean = (TaobaoDetailBean) object;
			// Same one-day expiry as the other cache reads.
			if( System.currentTimeMillis()-taobaoDetailBean.time > 1000l*60*60*24 ){
				return null;
			}else {
				return taobaoDetailBean;
			}
		}
	}

	private synchronized void saveLoveGoods( BaseActivity baseActivity , LoveGoodsBean loveGoodsBeanLocal  ){
		// Both key and neGoodsId are appended. A null key becomes the text "null" through string
		// concatenation, and the read side builds the same name.
		String file = "/data/data/com.jf.lk/cache/love_goods"+ loveGoodsBeanLocal.key + loveGoodsBeanLocal.neGoodsId;
		FileManage.saveObject( file ,loveGoodsBeanLocal );
	}
	/**
	 * 获取猜你喜欢的本地数据
	 * @param baseActivity
	 * @param loveGoodsBean
	 * @return
	 */
	private synchronized LoveGoodsBean getLoveGoodsLocal(BaseActivity baseActivity , LoveGoodsBean loveGoodsBean  ){
		String file = "/data/data/com.jf.lk/cache/love_goods" + loveGoodsBean.key + loveGoodsBean.neGoodsId;
		Object object = FileManage.restoreObject(file);
		if( object == null ){
			return null;
		}else {
			loveGoodsBean = (LoveGoodsBean) object;
			// Entries older than one day count as missing, which sends the request to the network.
			if( System.currentTimeMillis()-loveGoodsBean.time > 1000l*60*60*24 ){
				return null;
			}else {
				return loveGoodsBean;
			}
		}
	}
}
