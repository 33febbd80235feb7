/*
 * Shows a pull-to-refresh list of goods-circle posts and turns a post's images into shares or
 * saved pictures. A fetched list fills the adapter, and the adapter's share callback copies the
 * post text and opens a dialog with four choices: a mosaic or single poster to WeChat Moments or a
 * WeChat friend, save to the device, or a plain Moments share. Goods images become posters through
 * a server request, then a QR code and bitmap composed on a pool thread. The finished bitmap is
 * handed to the Handler by message code, and the Handler passes it to the download and share
 * utilities. State shared across these steps (target flag, shared item id, pending-share flag,
 * progress dialog) lives in fields, and onResume reports the share count once after a share was
 * started.
 */
package com.jf.lk.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.jf.lk.R;
import com.myhome.yuan.lk_resources.MyUrl;
import com.sdk.jf.core.bean.GoodsBean;
import com.sdk.jf.core.bean.GoodsCircleBean;
import com.sdk.jf.core.bean.MosaicPosterBean;
import com.sdk.jf.core.bean.OneKeySharingBean;
import com.sdk.jf.core.bean.ShareGoodsEwmTextBeen;
import com.sdk.jf.core.modular.adapter.GoodsCircleAdapter;
import com.sdk.jf.core.modular.dialog.CircleShareDialog;
import com.sdk.jf.core.modular.dialog.ProgressDialog;
import com.sdk.jf.core.modular.view.CircleImageView;
import com.sdk.jf.core.modular.view.ninegrid.NineImgBean;
import com.sdk.jf.core.modular.view.share.ShareUtils;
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
import com.sdk.jf.core.tool.edit.TextUtils;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.goods.MosaicGoodsDataUtil;
import com.sdk.jf.core.tool.imageloader.BitmapUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;
import com.sdk.jf.core.tool.mosaic.MosaicBitMapStyleOne;
import com.sdk.jf.core.tool.mosaic.MosaicGoodsShareBitmap;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GoodsCircleFragment extends BaseFragment implements UMShareListener {

    /**
     * Root view inflated in initView; the other views are looked up from it there.
     */
    private View view;

    private Context mContext;
    private LinearLayout lin_not_data;

    private PullToRefreshRecyclerView refreshView;

    private GoodsCircleAdapter mGoodsCircleAdapter;

    private HttpService httpService;

    private CircleImageView civ_action;
    private LinearLayoutManager linearLayoutManager;

    private DownLoadShareUtil downLoadShareUtil;

    private MosaicGoodsShareBitmap mMosaicGoodsShareBitmap;

    private ProgressDialog progressBar;

    private CircleShareDialog mCircleShareDialog;

    private DownLoadUtil mDownLoadUtil;

    /**
     * Id of the post most recently sent to a WeChat share; onResume posts it to the share-count
     * endpoint when isShareSuccess is set.
     */
    private String id = "";

    /**
     * Set when a share starts and cleared by onResume after the count request is sent, so each
     * started share is counted at most once.
     */
    private boolean isShareSuccess = false;
    /**
     * True for Moments and false for a WeChat friend; the poster requests copy it when they start,
     * so later changes do not redirect a request already in flight.
     */
    private boolean isFriendsCircle = false;
    /**
     * move and mIndex form a pending scroll alignment: moveToPosition sets them when the target
     * row is below the screen, and the scroll listener finishes the job on the next onScrolled.
     */
    private boolean move = false;
    private int mIndex = 0;

    private MosaicGoodsDataUtil mosaicGoodsDataUtil;

    /**
     * 分享类
     */
    private ShareUtils shareUtils;
    /**
     * Built with the no-arg constructor, so messages run on the looper of the thread that
     * constructs the fragment; the pool thread in netReq_getSharePoster relies on this to get back
     * to the UI. The same Handler is passed to DownLoadShareUtil, DownLoadUtil and
     * MosaicGoodsDataUtil. This class itself only sends codes 4, 5, 7 and 99; the other codes come
     * from those utilities.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every message, success or failure, closes the progress dialog first, so whichever
            // step posts last ends the spinner.
            dismiss();
            switch (msg.what) {
                // Code 10: images saved; the toast tells the user to look in the photo album.
                case 10:


                    dismiss();
                    new ToastView(context,
                            "图片保存成功，请在相册查看").show();


                    break;
                // Codes 20 and 21 report storage problems: permission not granted, or an SD card
                // fault or lack of space.
                case 20:
                    new ToastView(context,
                            "您还没有开启sd卡存取权限，请先去设置开启权限").show();
                    break;
                case 21:
                    new ToastView(context,
                            "sd卡异常，请检查sd卡空间").show();
                    break;
                // Codes 1, 2 and 3: a bad image source, a failed download, and a phone that only
                // supports single-image sharing.
                case 1:
                    new ToastView(context,
                            "图片源错误").show();
                    break;
                case 2:
                    new ToastView(context,
                            "图片下载失败").show();
                    break;
                case 3:
                    new ToastView(context,
                            "你的手机版本暂时只支持单图分享").show();
                    break;
                // Code 99 is sent when poster composition returns null or throws; the toast asks
                // the user to try again later.
                case 99:
                    new ToastView(context,
                            "亲，太火爆了，请稍后再试").show();
                    break;
                // Code 4 sends the poster to a WeChat friend. The file name is built from the item
                // index, e.g. index 2 gives "load2.png", so files stay in list order, which
                // DownLoadShareUtil is asked to keep by setFileSort(true). The poster is not
                // recycled here, unlike in code 5.
                case 4:
                    OneKeySharingBean hy = (OneKeySharingBean) msg.obj;
                    if (hy == null || hy.goodsPoster == null) {
                        return;
                    }

                    downLoadShareUtil.downloadBitmap("wx"
                            , hy.text, hy.goodsPoster, hy.goodsSize, "load" + hy.index + ".png");

                    break;
                // Code 5 is the Moments path for the same poster. The bitmap is recycled right
                // after downloadBitmap returns, so that call must be finished with it by then.
                case 5:
                    OneKeySharingBean pyq = (OneKeySharingBean) msg.obj;
                    if (pyq == null || pyq.goodsPoster == null) {
                        return;
                    }
                    downLoadShareUtil.downloadBitmap("wxcircle"
                            , pyq.text, pyq.goodsPoster, pyq.goodsSize, "load" + pyq.index + ".png");
                    recycleBitmap(pyq);
                    break;
                // Code 6 shares an already written file together with the post text, using an
                // empty string when the text is missing; an empty fileDir shares nothing.
                case 6: {
                    OneKeySharingBean pyqs = (OneKeySharingBean) msg.obj;
                    if (pyqs == null) {
                        return;
                    }

                    if (!StringUtil.isEmpty(pyqs.fileDir)) {
                        shareUtils.WechatShareCopyText(new File(pyqs.fileDir)
                                , !StringUtil.isEmpty(pyqs.text) ? pyqs.text : "");
                    }

                }

                break;
                // Code 7 saves a poster to the device under a name from the current millisecond
                // time, then frees the bitmap.
                case 7:
                    OneKeySharingBean pyqc = (OneKeySharingBean) msg.obj;
                    if (pyqc == null || pyqc.goodsPoster == null) {
                        return;
                    }

                    mDownLoadUtil.downloadBitmap(pyqc.goodsPoster, "" + System.currentTimeMillis());
                    recycleBitmap(pyqc);
                    break;
            }
        }

    };


    /**
     * Frees the poster only if it is still alive and then clears the reference, so a second call
     * on the same bean does nothing.
     */
    private void recycleBitmap(OneKeySharingBean bean) {
        if (bean.goodsPoster != null) {
            if (!bean.goodsPoster.isRecycled()) {
                bean.goodsPoster.recycle();
                bean.goodsPoster = null;
            }
        }
    }

    /**
     * Inflates without a parent, so layout params come from the layout file alone; initData and
     * initListnner later use refreshView and civ_action, so this has to run before them.
     */
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        view = View.inflate(mContext, R.layout.fragment_goodscircle, null);
        lin_not_data = view.findViewById(R.id.lin_not_data);
        refreshView = view.findViewById(R.id.refreshView);
        civ_action = view.findViewById(R.id.civ_action);
        return view;
    }

    /**
     * The list and share-count calls use a service bound to MyUrl.CIRCLE_URL, while the poster
     * requests further down ask NetHttpApi for HttpService without a URL. The adapter is created
     * here, so initListnner can only run after this method.
     */
    @Override
    public void initData() {
        //网络请求服务对象实例化
        httpService = NetHttpApi.getInstance().getService(MyUrl.CIRCLE_URL, HttpService.class);

        downLoadShareUtil = new DownLoadShareUtil(context, handler);

        shareUtils = new ShareUtils(getActivity(), this);
        downLoadShareUtil.setFileSort(true);

        /**等待图标**/
        progressBar = new ProgressDialog(getActivity());

        mGoodsCircleAdapter = new GoodsCircleAdapter(mContext);


        linearLayoutManager = new LinearLayoutManager(mContext);
        refreshView.getRefreshableView().setLayoutManager(linearLayoutManager);
        refreshView.getRefreshableView().addOnScrollListener(new RecyclerScrollListener());
        refreshView.getRefreshableView().setAdapter(mGoodsCircleAdapter);
        // First load of the list; pulling down later repeats this same request.
        netReq_getGoodsCircleList();
    }

    /**
     * Wires the adapter callbacks, pull-to-refresh and the back-to-top button; it dereferences
     * mGoodsCircleAdapter, so it depends on initData having run first.
     */
    @Override
    public void initListnner() {

        mGoodsCircleAdapter.setOnGoodsCircleShareListener(new GoodsCircleAdapter.OnGoodsCircleShareListener() {
            @Override
            public void onShare(GoodsCircleBean.GoodsCirContent bean, List<NineImgBean> imgInfos) {

                // Text is copied to the clipboard before the dialog opens, so the user can paste
                // it as the caption in WeChat.
                if (!TextUtils.isEmpty(bean.getText())) {
                    LK_Utils.copy(bean.getText(), context);
                    new ToastView(context, "文案已复制").show();
                }

                showCircleShareDialog(bean, imgInfos);

            }

            @Override
            public void onCopyText(GoodsCircleBean.GoodsCirContent bean) {
                if (!TextUtils.isEmpty(bean.getText())) {
                    LK_Utils.copy(bean.getText(), context);
                    new ToastView(context, "文案已复制").show();
                }
            }

            // Left empty, so taps routed here do nothing.
            @Override
            public void onInList(final GoodsCircleBean.GoodsCirContent bean) {

            }
        });

        // Pulling down reloads the whole list. Pulling up has no next page, so it just ends the
        // refresh animation.
        refreshView.setScrollingWhileRefreshingEnabled(true);
        refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                netReq_getGoodsCircleList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                refreshView.onRefreshComplete();
            }
        });

        // The back-to-top button scrolls to row 0; NoDoubleClickListener filters repeated taps.
        civ_action.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                moveToPosition(0);
            }
        });

    }

    /**
     * 展示分享弹框
     */
    private void showCircleShareDialog(final GoodsCircleBean.GoodsCirContent bean, final List<NineImgBean> imgInfos) {
        // One dialog is reused, but its listener is replaced on every call so the closures see the
        // post just tapped rather than an earlier one.
        if (mCircleShareDialog == null) {
            mCircleShareDialog = new CircleShareDialog(context);
        }
        mCircleShareDialog.setOnCircleShareDialogListener(new CircleShareDialog.OnCircleShareDialogListener() {
            @Override
            public void onItemClick(int position) {
                // An empty or null image list makes every option a no-op, and no progress dialog
                // is shown.
                if (imgInfos == null || imgInfos.size() == 0) {
                    return;
                }
                switch (position) {
                    // Options 1 and 2 share the same mosaic/single poster path and differ only in
                    // isFriendsCircle. Both set id, so the share count is reported on the next
                    // resume.
                    case 1:
                        isFriendsCircle = true;
                        //分享朋友圈
                        id = bean.getId();
                        shareComposesFriendsCircle(bean.getText(), imgInfos);
                        break;

                    case 2:
                        //分享微信好友
                        isFriendsCircle = false;
                        id = bean.getId();
                        shareComposesFriendsCircle(bean.getText(), imgInfos);
                        break;

                    case 3:
                        //保存图片
                        savaPicture(bean, imgInfos);
                        break;

                    case 4:
                        //普通分享
                        shareFriendsCircle(bean, imgInfos);
                        break;

                }
            }
        });
        mCircleShareDialog.show();
    }

    /**
     * 接入拼图分享
     */
    private void shareComposesFriendsCircle(String text, List<NineImgBean> imgInfos) {
        // Decides the route by the number of images that carry goods: two or fewer use a single
        // poster, more build a mosaic. isShareSuccess is set before any request is made, and
        // clearFile drops files left from an earlier share.
        boolean single = isSingle(imgInfos);
        isShareSuccess = true;
        downLoadShareUtil.clearFile();
        progressBar.showDialog();
        // The single route shares only the first image that has goods, with goodsSize 1. For
        // example, images [plain, goodsA, goodsB] send only goodsA at index 1. If no image has
        // goods, the spinner is dismissed and nothing is shared.
        if (single) {
            for (int i = 0; i < imgInfos.size(); i++) {
                GoodsCircleBean.GoodsInfo goodsInfo = imgInfos.get(i).getGoods();
                if (goodsInfo != null) {
                    String bitmapUrl = imgInfos.get(i).getLargeImgUrl();
                    netReq_getSharePoster(false, goodsInfo, i, text, 1, bitmapUrl);
                    return;
                }
            }
            dismiss();
        } else {

            // Mosaic route: collects a GoodsBean and an id for each goods image, using empty
            // strings for missing fields. Plain images are skipped, so the ids and beans stay the
            // same length.
            List<String> goodIds = new ArrayList<>();
            ArrayList<GoodsBean> goodsBeen = new ArrayList<>();

            for (int i = 0; i < imgInfos.size(); i++) {
                GoodsCircleBean.GoodsInfo goodsInfo = imgInfos.get(i).getGoods();
                if (goodsInfo != null) {
                    String bitmapUrl = imgInfos.get(i).getLargeImgUrl();

                    GoodsBean goodsBean = new GoodsBean();
                    goodsBean.setEndPrice(goodsInfo.getEndPrice());
                    goodsBean.setGoodsName(!StringUtil.isEmpty(goodsInfo.getGoodsName()) ? goodsInfo.getGoodsName() : "");
                    goodsBean.setPrice(!StringUtil.isEmpty(goodsInfo.getPrice()) ? goodsInfo.getPrice() : "");
                    goodsBean.setSmallPic(StringUtil.isEmpty(bitmapUrl) ? "" : bitmapUrl);

                    goodsBeen.add(goodsBean);
                    goodIds.add(!StringUtil.isEmpty(goodsInfo.getGoodsId()) ? goodsInfo.getGoodsId() : "");
                }
            }

            String goodIdTxt = getGoodsIds(goodIds);
            if (!StringUtil.isEmpty(goodIdTxt) && goodsBeen.size() > 0) {
                netReq_getMiniPosterInfo(goodIdTxt, goodsBeen);
            }

        }

    }

    /**
     * Joins the ids with commas and drops the trailing one, e.g. ["a","b","c"] gives "a,b,c". The
     * only caller reaches this with more than two ids, so the final substring always has a comma
     * to remove.
     */
    private String getGoodsIds(List<String> goodIds) {
        StringBuffer goodids = new StringBuffer();
        for (int i = 0; i < goodIds.size(); i++) {
            goodids.append(goodIds.get(i));
            goodids.append(",");
        }

        return goodids.substring(0, goodids.length() - 1);

    }

    /**
     * 分享是否是单张图片
     */
    private boolean isSingle(List<NineImgBean> imgInfos) {
        // Counts only images that have goods attached; plain images do not count toward the limit.
        int count = 0;
        boolean single = false;
        for (int i = 0; i < imgInfos.size(); i++) {
            if (imgInfos.get(i).getGoods() != null) {
                count++;
            }
        }


        if (count <= 2) {
            single = true;
        }


        return single;
    }

    /**
     * 保存本地
     */
    private void savaPicture(GoodsCircleBean.GoodsCirContent bean, List<NineImgBean> imgInfos) {
        // isFriendsCircle is set to true here, although saving uses message code 7 and ignores the
        // target. The DownLoadUtil is created on first use and then kept.
        isFriendsCircle = true;
        if (mDownLoadUtil == null) {
            mDownLoadUtil = new DownLoadUtil(context, handler);
        }

        int imgSize = imgInfos.size();
        progressBar.showDialog();
        for (int i = 0; i < imgInfos.size(); i++) {
            GoodsCircleBean.GoodsInfo goodsInfo = imgInfos.get(i).getGoods();
            if (goodsInfo != null) {
                // Goods images go through the server poster request and come back as code 7. Plain
                // images are downloaded directly under the name millis + i + ".png", where the
                // long and the int are added before concatenation: 1000 plus index 2 gives
                // "1002.png".
                netReq_getSharePoster(true, goodsInfo, i, bean.getText(), imgSize, imgInfos.get(i).getLargeImgUrl());
            } else {
                mDownLoadUtil.downloadUrlImg(imgInfos.get(i).getLargeImgUrl(), System.currentTimeMillis() + i + ".png");
            }
        }
    }


    /**
     * 分享朋友圈
     */
    private void shareFriendsCircle(GoodsCircleBean.GoodsCirContent bean, List<NineImgBean> imgInfos) {

        // Plain Moments share: every image is sent, in order, with the same total imgSize. Goods
        // images become posters (code 5, because isFriendsCircle is true when the request starts),
        // and plain images are downloaded straight to "load" + i + ".png", so both kinds share one
        // index-based naming scheme.
        if (mMosaicGoodsShareBitmap == null) {
            mMosaicGoodsShareBitmap = new MosaicGoodsShareBitmap();
        }

        isFriendsCircle = true;
        downLoadShareUtil.clearFile();

        int imgSize = imgInfos.size();
        progressBar.showDialog();
        for (int i = 0; i < imgInfos.size(); i++) {
            GoodsCircleBean.GoodsInfo goodsInfo = imgInfos.get(i).getGoods();
            if (goodsInfo != null) {
                netReq_getSharePoster(false, goodsInfo, i, bean.getText(), imgSize, imgInfos.get(i).getLargeImgUrl());
            } else {
                downLoadShareUtil.downloadUrlImg("wxcircle", imgInfos.get(i).getLargeImgUrl(), bean.getText(), imgSize, "load" + i + ".png");
            }
        }
        // id and isShareSuccess are set after the requests are started; the responses arrive
        // later, so onResume still sees the values.
        isShareSuccess = true;
        id = bean.getId();
    }

    /**
     * 混合分享
     */
    private void netReq_getMiniPosterInfo(String text, ArrayList<GoodsBean> goodsBeen) {
        // Sends the comma-joined ids and the goods count. On an "OK" result the domain defaults to
        // an empty string, and the layout and share work passes to MosaicGoodsDataUtil, which is
        // built once with this Handler and ShareUtils.
        final boolean friendsCircle = isFriendsCircle;
        NetHttpApi.getInstance()
                .getService(HttpService.class)
                .getMiniGoodsPoster(NetParams.getInstance().getMosaicComposePoster(context, text, goodsBeen.size()))
                .compose(RxHelper.io_mianCall())
                .subscribe(new RxSubscribe<MosaicPosterBean>(context, true) {

                    @Override
                    protected void _onResult(MosaicPosterBean baseBean) {
                        if (baseBean.getResult().equals("OK")) {
                            String domain = "";
                            if (!StringUtil.isEmpty(baseBean.getDomain())) {
                                domain = baseBean.getDomain();
                            }
                            if (mosaicGoodsDataUtil == null) {
                                mosaicGoodsDataUtil = new MosaicGoodsDataUtil(context, handler, shareUtils);
                            }
                            // The share target is the value of isFriendsCircle when the
                            // request began.
                            mosaicGoodsDataUtil.setShareType(friendsCircle);
                            mosaicGoodsDataUtil.settingMosaicLocalData(domain, goodsBeen, baseBean);
                        } else {
                            // For a result other than "OK", the result string itself is shown as
                            // the toast and the spinner is dismissed; errors do the same with the
                            // message.
                            new ToastView(context, baseBean.getResult()).show();
                            dismiss();
                        }

                    }

                    @Override
                    protected void _onError(String message) {
                        new ToastView(context, message).show();
                        dismiss();
                    }
                });

    }

    /**
     * 滑动到指定位置
     */
    private void moveToPosition(int position) {
        // Three cases. At or above the first visible row, jump directly. Inside the visible range,
        // scroll by the row's top offset, e.g. first visible 3 and target 5 uses child 2. Below
        // the screen, jump there first and let the scroll listener align the row on the next
        // onScrolled.
        mIndex = position;
        int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = linearLayoutManager.findLastVisibleItemPosition();
        if (position <= firstItem) {
            refreshView.getRefreshableView().scrollToPosition(position);
        } else if (position <= lastItem) {
            int top = refreshView.getRefreshableView().getChildAt(position - firstItem).getTop();
            refreshView.getRefreshableView().scrollBy(0, top);
        } else {
            refreshView.getRefreshableView().scrollToPosition(position);
            move = true;

        }
    }


    /**
     * isDownloadSave picks code 7; otherwise the snapshot of isFriendsCircle picks 5 or 4. index
     * and goodsSize pass through unchanged into the message bean so the handler can name and count
     * the files. Missing goods fields become empty strings before the request is built.
     */
    private void netReq_getSharePoster(final boolean isDownloadSave, GoodsCircleBean.GoodsInfo goodsBean, final int index, final
    String text, final int goodsSize, final String bitmapUrl) {


        final boolean friendsCircle = isFriendsCircle;
        String goodId = !StringUtil.isEmpty(goodsBean.getGoodsId()) ? goodsBean.getGoodsId() : "";
        final String name = !StringUtil.isEmpty(goodsBean.getGoodsName()) ? goodsBean.getGoodsName() : "";
        final String price = !StringUtil.isEmpty(goodsBean.getPrice()) ? goodsBean.getPrice() : "";
        final String endPrice = !StringUtil.isEmpty(goodsBean.getEndPrice()) ? goodsBean.getEndPrice() : "";
        final String couponMoney = !StringUtil.isEmpty(goodsBean.getCouponMoney()) ? goodsBean.getCouponMoney() : "";

        NetParams netParams = NetParams.getInstance();
        NetHttpApi.getInstance().getService(HttpService.class)
                .getShareGoodsEwmText(netParams.getSharePoster(context
                        , goodId, name, bitmapUrl, price, endPrice, couponMoney, ""))
                .compose(RxHelper.io_mianCall())
                .subscribe(new RxSubscribe<ShareGoodsEwmTextBeen>(context, true) {
                    @Override
                    protected void _onResult(final ShareGoodsEwmTextBeen baseBean) {
                        // Result is compared with "OK".equals, so a null result falls to the else
                        // branch instead of throwing. An "OK" result without a URL stops here,
                        // because the QR code is built from that URL.
                        if ("OK".equals(baseBean.getResult())) {

                            if (StringUtil.isEmpty(baseBean.url)) {
                                return;
                            }

                            DefaultThreadPool.getInstance().execute(new Runnable() {
                                @Override
                                public void run() {
                                    // Runs on a pool thread, so posters and the QR code are built
                                    // off the main thread and only the finished bitmap is handed
                                    // back through the handler. Every route out posts exactly one
                                    // message; an empty poster posts 99.
                                    System.gc();
                                    try {
                                        // QR code is built from the returned URL at size 300 and
                                        // drawn into the poster along with the name, prices,
                                        // coupon amount and product image URL.
                                        Bitmap mCout = BitmapUtil.createQRBitmap(baseBean.url, 300);


                                        Bitmap saveBitmap = MosaicBitMapStyleOne.jointBitmap(context,
                                                name,
                                                "" + price,
                                                "" + couponMoney,
                                                "" + endPrice,
                                                bitmapUrl,
                                                "", mCout);


                                        if (saveBitmap == null) {
                                            handler.sendEmptyMessage(99);
                                            return;
                                        }


                                        Message msg = new Message();
                                        OneKeySharingBean bean = new OneKeySharingBean();
                                        bean.goodsPoster = saveBitmap;
                                        bean.text = text;
                                        bean.goodsSize = goodsSize;
                                        bean.index = index;
                                        if (isDownloadSave) {
                                            msg.what = 7;
                                        } else {
                                            // The share target is the value of isFriendsCircle
                                            // when the request began, so a share started from
                                            // another item in the meantime does not change where
                                            // this poster goes.
                                            if (friendsCircle) {
                                                msg.what = 5;
                                            } else {
                                                msg.what = 4;
                                            }
                                        }

                                        msg.obj = bean;

                                        handler.sendMessage(msg);
                                    } catch (Exception e) {
                                        Message msg = new Message();
                                        msg.what = 99;
                                        handler.sendMessage(msg);
                                    }
                                }
                            });


                        } else {
                            // A result other than "OK" is shown as a toast, and the spinner is
                            // closed directly because no message will be posted.
                            new ToastView(context, baseBean.getResult()).show();
                            dismiss();
                        }

                    }

                    @Override
                    protected void _onError(String message) {
                        new ToastView(context, message).show();
                        dismiss();
                    }
                });

    }

    /**
     * 商品圈列表
     */
    public void netReq_getGoodsCircleList() {
        // Posts carry only the common request params; there is no page number, so each call
        // replaces the adapter data through refreshData(true, ...).
        httpService
                .getGoodsCircleList(NetParams.getInstance()
                        .getParams(context))
                .compose(RxHelper.io_mianCall())
                .subscribe(new RxSubscribe<GoodsCircleBean>(context, true) {

                    @Override
                    protected void _onResult(GoodsCircleBean baseBean) {

                        if (baseBean.getResult().equals("OK")) {
                            if (baseBean.getData() != null && baseBean.getData().size() > 0) {

                                // With data, the empty-state view is hidden. With an empty list,
                                // both views are shown, so the empty notice appears over an empty
                                // list.
                                lin_not_data.setVisibility(View.GONE);
                                refreshView.setVisibility(View.VISIBLE);

                                mGoodsCircleAdapter.refreshData(true, baseBean.getData());
                            } else {
                                refreshView.setVisibility(View.VISIBLE);
                                lin_not_data.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // A result other than "OK" only shows a toast and leaves the current
                            // list in place. Both the result path and the error path end the
                            // refresh animation, so the pull indicator never stays stuck.
                            new ToastView(context, baseBean.getResult()).show();
                        }
                        refreshView.onRefreshComplete();
                    }

                    @Override
                    protected void _onError(String message) {
                        new ToastView(context, message).show();
                        refreshView.onRefreshComplete();
                    }
                });

    }

    /**
     * 更新分享数量
     */
    public void netReq_updateShareCount(final String id) {
        // On "OK" the adapter bumps the count of the row with this id, so the list updates without
        // a reload; errors are ignored without a message.
        httpService
                .updateGoodsCircleShareCount(id, NetParams.getInstance()
                        .getParams(context))
                .compose(RxHelper.io_mianCall())
                .subscribe(new RxSubscribe<BaseBean>(context, true) {

                    @Override
                    protected void _onResult(BaseBean baseBean) {

                        if (baseBean.getResult().equals("OK")) {
                            mGoodsCircleAdapter.updateItemShareCount(id);
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });

    }


    /**
     * The share SDK callbacks are all empty; the share count is driven by onResume, not by these
     * callbacks.
     */
    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {

    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }

    /**
     * After a share was started with a known id, the first resume sends the count update and
     * clears the flag, so further resumes do not count it again. The whole adapter is redrawn on
     * every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isShareSuccess && !StringUtil.isEmpty(id)) {
            netReq_updateShareCount(id);
            isShareSuccess = false;
        }

        if (mGoodsCircleAdapter != null) {
            mGoodsCircleAdapter.notifyDataSetChanged();
        }


    }

    /**
     * Closes any spinner left open when the fragment leaves the screen, e.g. while the share app
     * is in front.
     */
    @Override
    public void onStop() {
        super.onStop();
        dismiss();
    }

    /**
     * Safe before initData runs, since it checks progressBar for null.
     */
    private void dismiss() {
        if (progressBar != null) {
            progressBar.dismissDialog();
        }
    }

    /**
     * Finishes pending moveToPosition alignments and shows the back-to-top button once the list
     * has scrolled past the second row.
     */
    public class RecyclerScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView mRecyclerView, int newState) {
            super.onScrollStateChanged(mRecyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView mRecyclerView, int dx, int dy) {
            super.onScrolled(mRecyclerView, dx, dy);

            // move is cleared before scrollBy, because that scroll fires onScrolled again and
            // would otherwise align twice. n is the target's child index, and the range check
            // skips alignment if the row is still not laid out on screen.
            if (move) {
                move = false;
                int n = mIndex - linearLayoutManager.findFirstVisibleItemPosition();
                if (0 <= n && n < mRecyclerView.getChildCount()) {
                    int top = mRecyclerView.getChildAt(n).getTop();
                    mRecyclerView.scrollBy(0, top);
                }
            }

            // Both values come from the plain visible-position calls, so partly visible rows
            // count. The button shows when the first visible row is 2 or later, e.g. rows 2–5 show
            // it, and hides in both other cases, e.g. rows 1–4 or 0–1.
            int firstCompletelyVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            //结束的位置
            int lastCompletelyVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();

            if (2 <= firstCompletelyVisibleItemPosition) {
                if (civ_action.getVisibility() == View.GONE) {
                    civ_action.setVisibility(View.VISIBLE);
                }
            } else if (2 <= lastCompletelyVisibleItemPosition) {
                if (civ_action.getVisibility() == View.VISIBLE) {
                    civ_action.setVisibility(View.GONE);
                }
            } else {
                if (civ_action.getVisibility() == View.VISIBLE) {
                    civ_action.setVisibility(View.GONE);
                }
            }
        }

    }
}
