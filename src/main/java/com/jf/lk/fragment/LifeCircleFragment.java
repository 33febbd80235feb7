/*
 * Shows a pull-to-refresh list of circle posts loaded from the circle service, and lets the user
 * copy a post's text, save its images to the device or share them to the friends circle. initData
 * builds the service, download helpers, progress dialog and adapter and then loads the list;
 * initListnner wires the adapter callbacks, pull listeners and back-to-top button, so it needs
 * initData to have created the adapter first. For images tied to a goods item, a share poster is
 * requested over the network, drawn on a pool thread with a QR code, and passed back through the
 * handler, which routes it to the save or share helper. A share records a flag and post id that
 * onResume later uses to report the share count once.
 */
package com.jf.lk.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.jf.lk.R;
import com.myhome.yuan.lk_resources.MyUrl;
import com.sdk.jf.core.bean.GoodsCircleBean;
import com.sdk.jf.core.bean.OneKeySharingBean;
import com.sdk.jf.core.bean.ShareGoodsEwmTextBeen;
import com.sdk.jf.core.modular.adapter.LifeCircleAdapter;
import com.sdk.jf.core.modular.dialog.CircleShareDialog;
import com.sdk.jf.core.modular.dialog.ProgressDialog;
import com.sdk.jf.core.modular.view.CircleImageView;
import com.sdk.jf.core.modular.view.ninegrid.NineImgBean;
import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;
import com.sdk.jf.core.mvp.m.oldrequest.net.helper.RxHelper;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.HttpService;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetHttpApi;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetParams;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.RxSubscribe;
import com.sdk.jf.core.mvp.m.threadmanage.DefaultThreadPool;
import com.sdk.jf.core.mvp.v.fragment.BaseFragment;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.LK_Utils;
import com.sdk.jf.core.tool.download.DownLoadShareUtil;
import com.sdk.jf.core.tool.download.DownLoadUtil;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.imageloader.BitmapUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;
import com.sdk.jf.core.tool.mosaic.MosaicBitMapStyleOne;
import com.sdk.jf.core.tool.mosaic.MosaicGoodsShareBitmap;

import java.util.List;

public class LifeCircleFragment extends BaseFragment {
	
    private Context mContext;
    private PullToRefreshRecyclerView refreshView;
	private LifeCircleAdapter mLifeCircleAdapter;
	private LinearLayoutManager linearLayoutManager;
	/**
	 * Target adapter position of the last moveToPosition call, read by RecyclerScrollListener when
	 * move is set.
	 */
	private int mIndex;
	/**
	 * Set when the target lay below the visible range, so the next onScrolled call can scroll it
	 * up to the top edge after scrollToPosition has only brought it into view.
	 */
	private boolean move;
	/**
	 * Back-to-top button, shown once the first visible item is position 3 or later and hidden
	 * otherwise.
	 */
	private CircleImageView civ_action;
	private HttpService httpService;
	private LinearLayout lin_not_data;
	
	private MosaicGoodsShareBitmap mMosaicGoodsShareBitmap;
	private DownLoadShareUtil downLoadShareUtil;
	private DownLoadUtil mDownLoadUtil;
	private ProgressDialog progressBar;
	private CircleShareDialog mCircleShareDialog;
	private View view;
	/**
	 * Id of the post last sent to the friends circle; together with isShareSuccess it lets
	 * onResume report that share exactly once.
	 */
	private String id="";
	// 判断是否分享成功
	private boolean isShareSuccess=false;
	@Override
	public View initView(LayoutInflater inflater, ViewGroup container,
                         Bundle savedInstanceState) {
		
		mContext = getActivity();
        view = View.inflate(mContext, R.layout.fragment_lifecircle, null);
        lin_not_data=view.findViewById(R.id.lin_not_data);
        refreshView = (PullToRefreshRecyclerView) view.findViewById(R.id.refreshView);
        civ_action=view.findViewById(R.id.civ_action);

		return view;
        
	}
	@Override
	public void initData() {
		// This service is bound to MyUrl.CIRCLE_URL and serves the list and share counts;
		// netReq_getSharePoster obtains its own service without that URL.
		httpService= NetHttpApi.getInstance().getService(MyUrl.CIRCLE_URL,HttpService.class);
		// handler is a field initializer, so it already exists when this runs; both download
		// helpers are given it.
		downLoadShareUtil=new DownLoadShareUtil(context,handler);
		downLoadShareUtil.setFileSort(true);
		progressBar = new ProgressDialog(getActivity());
		
        mLifeCircleAdapter=new LifeCircleAdapter(mContext);
        linearLayoutManager=new LinearLayoutManager(mContext);
        refreshView.getRefreshableView().setLayoutManager(linearLayoutManager);
        // This listener handles the deferred alignment and the back-to-top button; initListnner
        // adds a second listener for the nine-grid refresh.
        refreshView.getRefreshableView().addOnScrollListener(new RecyclerScrollListener());
    	refreshView.getRefreshableView().setAdapter(mLifeCircleAdapter);
		// First load; later pull-downs call the same method again.
		getLifeCircleList();
	}


	@Override
	public void initListnner() {
        mLifeCircleAdapter.setOnLifeCircleShareListener(new LifeCircleAdapter.OnLifeCircleShareListener() {
                    @Override
                    public void onShare(GoodsCircleBean.GoodsCirContent bean,List<NineImgBean> imgInfos) {
                        // Sharing copies the text first, the same way onCopyText does, then opens
                        // the dialog.
                        if(!TextUtils.isEmpty(bean.getText())){
                            LK_Utils.copy(bean.getText(),context);
                            new ToastView(context,"文案已复制").show();
                        }
                        showCircleShareDialog(bean,imgInfos);


                    }
                    //复制文案
                    @Override
                    public void onCopyText(GoodsCircleBean.GoodsCirContent bean) {
                        if(!TextUtils.isEmpty(bean.getText())){
                            LK_Utils.copy(bean.getText(),context);
                            new ToastView(context,"文案已复制").show();
                        }
                    }
		});
		//滚动停止时刷新九宫格图片
        refreshView.getRefreshableView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The nine-grid images are refreshed only when scrolling stops.
                if (newState==RecyclerView.SCROLL_STATE_IDLE){
                    mLifeCircleAdapter.refreshNineGrid();

                }
            }
        });
        // Lets the list keep scrolling while a pull-down refresh is in progress.
        refreshView.setScrollingWhileRefreshingEnabled(true);
        refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                        getLifeCircleList();
                    }

                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                        // Pull-up loads no further page; it only ends the refresh indicator at
                        // once.
                        refreshView.onRefreshComplete();
                    }
                });
        civ_action.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        moveToPosition(0);
                    }
                });
    }
	/**
	 * 显示分享的dailog
	 * @param bean
	 * @param imgInfos
	 */
    private void showCircleShareDialog(final GoodsCircleBean.GoodsCirContent bean, final List<NineImgBean> imgInfos) {
        // The dialog is built once and reused, but its listener is replaced on every call so the
        // callbacks capture the post and images of the current tap.
        if(mCircleShareDialog ==null) {
            mCircleShareDialog = new CircleShareDialog(context);
            mCircleShareDialog.setIsComposeShow(true);
            mCircleShareDialog.hideMulShareToFriend(false);
        }
        mCircleShareDialog.setOnCircleShareDialogListener(new CircleShareDialog.OnCircleShareDialogListener() {
            @Override
            public void onItemClick(int position) {
                // A post with no images ignores both actions.
                if (imgInfos==null||imgInfos.size()==0){
                    return;
                }
                // Only items 3 and 4 are handled here; other positions do nothing in this
                // listener.
                switch (position) {
                    // 保存图片
                    case 3:
                        savaPicture(bean,imgInfos);
                        break;
                    case 4:
                        shareFriendsCircle(bean,imgInfos);
                        break;
                }
            }
        });
        mCircleShareDialog.show();
    }
	/**
	 * 下载图片到本地
	 * @param bean
	 * @param imgInfos
	 */
	private void savaPicture(GoodsCircleBean.GoodsCirContent bean, List<NineImgBean> imgInfos) {
        // Created lazily here; handler case 7 uses it, and code 7 is only sent when isSave is
        // true, which only this method passes, so it is non-null by then.
        if (mDownLoadUtil==null){
            mDownLoadUtil=new DownLoadUtil(context,handler);
        }
        int size=imgInfos.size();
        // The dialog stays open until the handler receives a code that closes it.
        progressBar.showDialog();
        for (int i = 0; i < imgInfos.size(); i++) {
            GoodsCircleBean.GoodsInfo goods =imgInfos.get(i).getGoods();
            if (goods!=null){
                // Goods images go through the poster request; plain images are saved directly
                // under the current time plus the index, e.g. time 1000 and i 2 give the long 1002
                // and the name "1002.png".
                netReq_getSharePoster(true, goods, i,bean.getText(),size,imgInfos.get(i).getLargeImgUrl());
            }else {
                mDownLoadUtil.downloadUrlImg(imgInfos.get(i).getLargeImgUrl(),System.currentTimeMillis()+i+".png");

            }



        }
	}
	/**
	 * 分享到朋友圈
	 * @param bean
	 * @param imgInfos
	 */
	private void shareFriendsCircle(GoodsCircleBean.GoodsCirContent bean, List<NineImgBean> imgInfos) {
        if (mMosaicGoodsShareBitmap==null){
            mMosaicGoodsShareBitmap=new MosaicGoodsShareBitmap();
        }
		downLoadShareUtil.clearFile();
        // size is the total image count handed to every download, and index i names each file
        // "load"+i+".png", the same name case 5 uses for a poster at that index, so posters and
        // plain images share one numbering.
        int size=imgInfos.size();
        progressBar.showDialog();
        for (int i = 0; i < imgInfos.size(); i++) {
            GoodsCircleBean.GoodsInfo  goods=imgInfos.get(i).getGoods();
            if (goods!=null){
                netReq_getSharePoster(false, goods, i,bean.getText(),size,imgInfos.get(i).getLargeImgUrl());
            }else {
                downLoadShareUtil.downloadUrlImg("wxcircle",imgInfos.get(i).getLargeImgUrl(),bean.getText(),size,"load"+i+".png");
            }

			

        }
        // The dialog is closed as soon as the requests are started, and the share is recorded
        // right away so onResume reports it when the user comes back.
        progressBar.dismissDialog();
        isShareSuccess=true;
        id=bean.getId();
	}

	/**
	 * Three cases. With items 5 to 9 visible: n 0 is above, so scrollToPosition is enough; n 7 is
	 * child 2, so scrolling by its top puts it at the top edge; n 12 is below, so scrollToPosition
	 * brings it in at the bottom and move lets onScrolled finish the alignment.
	 */
	private void moveToPosition(int n) {
		mIndex = n;
		int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
		int lastItem = linearLayoutManager.findLastVisibleItemPosition();
		if (n <= firstItem ){
			refreshView.getRefreshableView().scrollToPosition(n);
		}else if ( n <= lastItem ){
			int top = refreshView.getRefreshableView().getChildAt(n - firstItem).getTop();
			refreshView.getRefreshableView().scrollBy(0, top);
		}else{
			refreshView.getRefreshableView().scrollToPosition(n);
			move = true;
		}
	}


    /**
     * Recycles the poster after it was handed to a helper and clears the field so it is never
     * recycled twice.
     */
    private void recycleBitmap(OneKeySharingBean bean) {
        if (bean.goodsPoster != null && !bean.goodsPoster.isRecycled()) {
            bean.goodsPoster.recycle();
            bean.goodsPoster = null;
        }
    }
	/**
	 * Performs the second step of moveToPosition and toggles the back-to-top button on every
	 * scroll.
	 */
	public class RecyclerScrollListener extends  RecyclerView.OnScrollListener{

		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
			super.onScrolled(recyclerView, dx, dy);
			if ( move ){
				 move = false;
			      // For mIndex 12 with first visible 10, child 2 is scrolled up by its top; the
			      // range check skips it when the target is not among the attached children.
			      int n = mIndex -  linearLayoutManager.findFirstVisibleItemPosition();
			      if ( 0 <= n && n < recyclerView.getChildCount()){
	                	recyclerView.scrollBy(0, recyclerView.getChildAt(n).getTop());
			      }
			}
			int position = linearLayoutManager.findFirstVisibleItemPosition();
			int lastItem = linearLayoutManager.findLastVisibleItemPosition();
			// Visible only when the first visible position is at least 3; both other branches hide
			// the button.
			if (3 <= position) {
				if(civ_action.getVisibility()==View.GONE){
					civ_action.setVisibility(View.VISIBLE);
				}

			}else if (3 <= lastItem){
				if(civ_action.getVisibility()==View.VISIBLE){
					civ_action.setVisibility(View.GONE);
				}
			}else {
				if(civ_action.getVisibility()==View.VISIBLE){
					civ_action.setVisibility(View.GONE);
				}

			}
			
		}

		@Override
		public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
			super.onScrollStateChanged(recyclerView, newState);

		}
		

	}
	/**
     * 通过GoodsId 获取分享海报信息
     * @param isSave  是否只保存图片到相册
     * @param goods
     */
    private void netReq_getSharePoster(final boolean isSave, final GoodsCircleBean.GoodsInfo goods, int index, String content, int size,final String goodsPic) {
        // Copied into finals so the anonymous callback and Runnable below can read them.
        final int mIndex=index;
    	final  int mSize=size;
    	final   String mContent=content;
        // Each goods field falls back to an empty string when StringUtil.isEmpty reports it empty,
        // so the request never receives the raw value in that case.
        final String goodsId= !StringUtil.isEmpty(goods.getGoodsId())?goods.getGoodsId():"";
        final String goodsName= !StringUtil.isEmpty(goods.getGoodsName())?goods.getGoodsName():"";
        final String price= !StringUtil.isEmpty(goods.getPrice())?goods.getPrice():"";
        final String endPrice= !StringUtil.isEmpty(goods.getEndPrice())?goods.getEndPrice():"";
        final String couponMoney=  !StringUtil.isEmpty(goods.getCouponMoney())?goods.getCouponMoney():"";

        HttpService httpService = NetHttpApi.getInstance().getService( HttpService.class);
        httpService.getShareGoodsEwmText(NetParams.getInstance().getSharePoster(context,goodsId,goodsName,goodsPic,price,endPrice,couponMoney,""))
                .compose(RxHelper.io_mianCall())
                .subscribe(new RxSubscribe<ShareGoodsEwmTextBeen>(context,true) {
                    @Override
                    protected void _onResult(final ShareGoodsEwmTextBeen data) {
                        // Only an "OK" result goes on, and then only with a non-empty url; an OK
                        // result with an empty url sends nothing to the handler. Any other result
                        // text is shown as a toast.
                        if ("OK".equals(data.getResult())) {
                            if (!StringUtil.isEmpty(data.url)) {
                                // Bitmap work runs on a pool thread; results go back through the
                                // handler so the download helpers are called on the handler's
                                // thread.
                                DefaultThreadPool.getInstance().execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Requests a collection before allocating the QR code and
                                        // poster bitmaps.
                                        System.gc();
                                        try {
                                            // Encodes the returned url as a 300-pixel QR code that
                                            // the poster includes.
                                            Bitmap qrCodeImage = BitmapUtil.createQRBitmap(data.url, 300);
                                            Bitmap goodsShare = MosaicBitMapStyleOne.jointBitmap(context ,goodsName, price + "", couponMoney + "", endPrice + "",goodsPic , "", qrCodeImage);
                                            // A null poster is reported with the same code 99 as
                                            // an exception.
                                            if (goodsShare==null){
                                                handler.sendEmptyMessage(99);
                                                return;
                                            }
                                            Message msg = new Message();
                                            OneKeySharingBean oneKeySharingBean = new OneKeySharingBean();
                                            oneKeySharingBean.goodsPoster = goodsShare;
                                            oneKeySharingBean.text=mContent;
                                            oneKeySharingBean.goodsSize=mSize;
                                            oneKeySharingBean.index=mIndex;
                                            // The same bean goes to code 7 when saving and code 5
                                            // when sharing, and the handler picks the helper from
                                            // that code.
                                            if (isSave) {
                                                msg.what = 7;
                                            } else {
                                                msg.what = 5;
                                            }
                                            msg.obj = oneKeySharingBean;
                                            handler.sendMessage(msg);
                                        } catch (Exception e) {
                                            Message msg = new Message();
                                            msg.what = 99;
                                            handler.sendMessage(msg);
                                        }
                                    }
                                });

                            }
                        } else {
                            new ToastView(context, data.getResult()).show();
                        }
                    }



                    @Override
                    protected void _onError(String message) {
                        new ToastView(context, message).show();
                    }
                });
    }

    /**
     * Loads the post list; every outcome, error, empty or full, ends the pull-down indicator.
     */
    public void getLifeCircleList(){
		httpService.getLifeCircleList(NetParams.getInstance().getParams(context))
		.compose(RxHelper.io_mianCall())
		.subscribe(new RxSubscribe<GoodsCircleBean>(context, true) {
			@Override
			protected void _onError(String message) {
				new ToastView(context,message).show();
				refreshView.onRefreshComplete();
			}

			@Override
			protected void _onResult(GoodsCircleBean data) {
				if(data.getResult().equals("OK")){
				if (data.getData()!=null&&data.getData().size()>0){
					lin_not_data.setVisibility(View.GONE);
					// A non-empty list is passed with true to refreshData and hides the empty
					// view; an empty or null list shows the empty view instead.
					mLifeCircleAdapter.refreshData(true, data.getData());

				}else {
                    lin_not_data.setVisibility(View.VISIBLE);



                }
				refreshView.onRefreshComplete();
				}else{
				// A non-OK result shows its text as a toast.
				new ToastView(context,data.getResult()).show();
				refreshView.onRefreshComplete();
				}
			}
		});
	}
	/**
	 * Reports one share for the given post; errors are ignored, and only an OK result updates that
	 * item's count in the adapter.
	 */
	public void updateShareCount(final String id){
		httpService.updateLifeCircleShareCount(id, NetParams.getInstance().getParams(context))
		.compose(RxHelper.io_mianCall())
				   .subscribe(new RxSubscribe<BaseBean>(context, true) {
					   @Override
					   protected void _onError(String message) {

					   }

					   @Override
					   protected void _onResult(BaseBean data) {
						   if(data.getResult().equals("OK")){
							   mLifeCircleAdapter.updateItemShareCount(id);
						   }
					   }
				   });
	}
    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared once the request is sent, so a later resume does not report the same
        // share again.
        if (isShareSuccess&&!StringUtil.isEmpty(id)){
            updateShareCount(id);
            isShareSuccess=false;
        }
    }

	/**
	 * Message codes: 1, 2, 3 and 99 report failures, 5 carries a poster to share, 7 carries a poster
	 * to save and 10 reports a finished save. Codes 1, 2, 3, 10 and 99 close the progress dialog; 5
	 * and 7 leave it open.
	 */
	private Handler handler=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// A null bean or poster in cases 5 and 7 returns without closing the dialog.
			switch (msg.what) {
				case 1:
					//源图片有问题
				dismiss();
					new ToastView(context, "图片源错误").show();
					break;
				case 2:
					//下载失败
				dismiss();
					new ToastView(context, "图片下载失败").show();
					break;
				case 3:
				dismiss();
					new ToastView(context, "你的手机版本暂时只支持单图分享").show();
					break;
				case 5:
					//生成一张分享图片，微圈分享
					OneKeySharingBean oneKeySharingBean5 = (OneKeySharingBean) msg.obj;
					if (oneKeySharingBean5 == null || oneKeySharingBean5.goodsPoster == null) {
						return;
					}
					downLoadShareUtil.downloadBitmap("wxcircle",oneKeySharingBean5.text ,oneKeySharingBean5.goodsPoster, oneKeySharingBean5.goodsSize, "load"+oneKeySharingBean5.index+".png");
					recycleBitmap(oneKeySharingBean5);
					break;
				case 7:
					//生成一张分享图片，下载到本地
					OneKeySharingBean oneKeySharingBean7 = (OneKeySharingBean) msg.obj;
					if (oneKeySharingBean7==null||oneKeySharingBean7.goodsPoster==null){
						return;
					}
					// The poster is saved under the current time in milliseconds as its name.
					mDownLoadUtil.downloadBitmap(oneKeySharingBean7.goodsPoster,System.currentTimeMillis()+"");
					recycleBitmap(oneKeySharingBean7);
					break;
				case 99:
					//海报生成失败
					dismiss();
					new ToastView(context, "海报生成失败").show();
					break;
				case 10:
					//图片保存成功提示
					dismiss();
					new ToastView(context, "图片保存成功，请在相册查看").show();
					break;
				
			}
		}
		
	};


	@Override
	public void onStop() {
		super.onStop();
		// Closes the progress dialog when the fragment stops, since pending downloads may never
		// send a closing code.
		dismiss();
	}

	private void dismiss(){
		// progressBar is only created in initData, so it may still be null here.
		if(progressBar!=null){
			progressBar.dismissDialog();
		}
	}
}
