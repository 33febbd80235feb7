/*
 * Shows a horizontal strip of QR posters that the user can open in an image browser or share to
 * WeChat, Weibo, QQ or the photo album. initView builds the list and two share panels; initData
 * sets the title, picks the share buttons and loads posters. Posters cached as JSON in
 * SharedPreferences are shown first, with bitmaps read from saved files, and a network request
 * then refreshes the cache and replaces the adapter list. The adapter's select callback stores the
 * chosen poster in listBeans, which both share panels read when they build their share parameters.
 * checkLocalPoster fills posterList, so it must run before getLocalPoster.
 */
package com.jf.lk.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jf.lk.R;
import com.myhome.yuan.lk_resources.MyUrl;
import com.sdk.jf.core.bean.PostersBean;
import com.sdk.jf.core.configuration.Constant;
import com.sdk.jf.core.modular.activity.imagereade.ImageBrowseActivity;
import com.sdk.jf.core.modular.activity.imagereade.ImageBrowseBeen;
import com.sdk.jf.core.modular.activity.imagereade.ImageBrowseItemBeen;
import com.sdk.jf.core.modular.activity.webview.WebViewActivity;
import com.sdk.jf.core.modular.adapter.QrPostersAdapter;
import com.sdk.jf.core.modular.dialog.ProgressDialog;
import com.sdk.jf.core.modular.view.share.EnhanceShareImageBeen;
import com.sdk.jf.core.modular.view.share.EnhanceShareView;
import com.sdk.jf.core.modular.view.share.ShareNetworkReqParam;
import com.sdk.jf.core.modular.view.share.ShareParamBean;
import com.sdk.jf.core.mvp.m.oldrequest.net.helper.RxHelper;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.HttpService;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetHttpApi;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetParams;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.RxSubscribe;
import com.sdk.jf.core.mvp.m.threadmanage.DefaultThreadPool;
import com.sdk.jf.core.mvp.v.activity.ActivityUtil;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.activity.BaseViewActivity;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.APKPermission;
import com.sdk.jf.core.tool.LK_Utils;
import com.sdk.jf.core.tool.UserUtil;
import com.sdk.jf.core.tool.file.FileManage;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.imageloader.DownLoadImageService;
import com.sdk.jf.core.tool.imageloader.ImageDownLoadCallBack;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;
import com.sdk.jf.core.tool.print.Print;
import com.sdk.jf.core.tool.sharedPrefernces.SharedPreferencesUtil;
import com.umeng.socialize.UMShareAPI;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 二维码海报
 */
public class QRPostersActivity extends BaseActivity {

    /**
     * Set to the activity itself in initView and used by the later callbacks and requests.
     */
    private Context context;

    private View view;
    /**
     * Shown while tapped posters are written to cache files, and dismissed on the UI thread just
     * before the image browser opens.
     */
    public ProgressDialog progressBar;

    private LinearLayout qrposter_share_group;
    private LinearLayout qrposter_qq_share_group;
    /**
     * The first panel carries the WeChat, WeChat moments and Weibo buttons; the QQ panel carries
     * QQ, Qzone and save photo. Both are configured in initData.
     */
    private EnhanceShareView main_shareView;
    private EnhanceShareView main_qq_shareView;


    private TextView tv_reward_rules;
    private RecyclerView lkQrRecyclerView;
    private QrPostersAdapter mAdapter;

    /**
     * Decoded from cached JSON by checkLocalPoster; getLocalPoster then attaches bitmaps and local
     * file paths to these items.
     */
    private List<PostersBean.ListBean> posterList;
    /**
     * Blocks a second tap while a background save is running; it is set and cleared only on the UI
     * thread.
     */
    private boolean ifLoading = false;

    /**
     * Created during field initialisation on the main thread, so runnables posted from the thread
     * pool run on the UI thread.
     */
    private Handler handler = new Handler();
    /**
     * The poster to share. When it is null, both share panels return a ShareParamBean with no
     * images.
     */
    private PostersBean.ListBean listBeans;

    private HttpService mHttpService;

    /**
     * A platform progress dialog shown during sharing; dismiss() closes it, both from the share
     * callbacks and in onStop.
     */
    private android.app.ProgressDialog shareDialog;
    /**
     * Reused on every pass of the loop in getLocalPoster, so it only keeps the last file checked.
     */
    private File postersUrl2;

    @Override
    public View initView() {
        context = this;
        // Posted 100 ms later on the main looper, so the storage permission request runs after
        // initView has returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new APKPermission().verifyStoragePermissions(QRPostersActivity.this);
            }
        }, 100);
        view = View.inflate(context, R.layout.activity_qrposters, null);

        qrposter_share_group = (LinearLayout) view.findViewById(R.id.qrposter_share_group);
        // Each panel's view is added to its layout group here, but its buttons only appear after
        // initData calls show().
        main_shareView = new EnhanceShareView((BaseActivity) context, null);
        qrposter_share_group.addView(main_shareView.getView());

        qrposter_qq_share_group = (LinearLayout) view.findViewById(R.id.qrposter_qq_share_group);
        main_qq_shareView = new EnhanceShareView((BaseActivity) context, null);
        qrposter_qq_share_group.addView(main_qq_shareView.getView());

        tv_reward_rules = (TextView) view.findViewById(R.id.tv_reward_rules);//奖励规则
        tv_reward_rules.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);  //下划线

        lkQrRecyclerView = (RecyclerView) view.findViewById(R.id.lk_qr_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        lkQrRecyclerView.setLayoutManager(layoutManager);

        int with = getWindowManager().getDefaultDisplay().getWidth();
        // Half the display width is passed to the adapter, so a 1080-pixel-wide display gives 540.
        int width = with / 2;
        mAdapter = new QrPostersAdapter(context, width);
        lkQrRecyclerView.setAdapter(mAdapter);

        progressBar = new ProgressDialog(this);

        shareDialog = new android.app.ProgressDialog(context);

        // getPosters uses this service, so it must be set before initData starts a request.
        mHttpService = NetHttpApi.getInstance().getService(HttpService.class);
        return view;
    }

    @Override
    public void initData() {
        String title = "";
        Bundle bundle = getIntent().getExtras();
        // A non-empty "title" extra overrides the default; a missing or empty one falls back to
        // share_posters.
        if (bundle != null && !StringUtil.isEmpty(bundle.getString("title"))) {
            title = bundle.getString("title");
        }
        showTitleBar(StringUtil.isEmpty(title) ? getString(R.string.share_posters) : title);

        // Each instruction key picks one button for the panel, and the chain must end with show()
        // for the panel to display them.
        main_shareView.buildInstruct("share_wechat_no1")
                .buildInstruct("share_wechat_friend_no1")
                .buildInstruct("share_weibo_no1").show();

        main_qq_shareView.buildInstruct("share_qq_type_no1")
                .buildInstruct("share_qqspace_no1")
                .buildInstruct("share_save_photo")
                .show();


        // checkLocalPoster also fills posterList as a side effect, which getLocalPoster needs. The
        // quiet request that follows replaces the adapter list only if it returns posters.
        if (checkLocalPoster()) {//如果本地有数据，优先使用本地数据，再联网更新
            getLocalPoster();
            getPosters(false);
        } else {//本地无海报信息，加载动画
            getPosters(true);

        }


    }

    @Override
    public void initListenner() {
        mAdapter.setDeleteClickListener(new QrPostersAdapter.onDeleteClickListener() {

            @Override
            public void onQrClickListener(final PostersBean.ListBean bean, final List<PostersBean.ListBean> imgs, final int position) {
                // A tap while the previous save is still running is ignored.
                if (ifLoading)
                    return;
                progressBar.showDialog();
                ifLoading = true;

                DefaultThreadPool.getInstance().execute(new Runnable() {//保存图片
                    @Override
                    public void run() {
                        // Builds one browse item per poster, in list order, so position still
                        // points at the tapped poster. A poster with a decoded bitmap is
                        // compressed to PNG and written to a cache file named by its index (the
                        // third becomes posters_picture2) with type "1". Any other poster passes
                        // its URL with type "0".
                        final ArrayList<ImageBrowseItemBeen> ims = new ArrayList<ImageBrowseItemBeen>();
                        for (int i = 0; i < imgs.size(); i++) {
                            PostersBean.ListBean ib = imgs.get(i);
                            if (ib.posterBitmap != null) {
                                //Bitmap转换成byte[]
                                byte[] temp = getBitMapToByte(ib.posterBitmap);
                                //保存图片
                                FileManage.saveObject("/data/data/com.jf.lk/cache/" + "posters_picture" + i, temp);
                                ImageBrowseItemBeen b = new ImageBrowseItemBeen();
                                b.url = "/data/data/com.jf.lk/cache/" + "posters_picture" + i;
                                b.type = "1";
                                ims.add(b);
                            } else {
                                ImageBrowseItemBeen b = new ImageBrowseItemBeen();
                                b.url = ib.getPosterUrl();
                                b.type = "0";
                                ims.add(b);
                            }
                        }
                        // Switches back to the UI thread to close the dialog, clear the flag and
                        // start the browser.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.dismissDialog();
                                ifLoading = false;
                                ImageBrowseBeen imageBeen = new ImageBrowseBeen();
                                imageBeen.imgs = ims;
                                imageBeen.position = position;
                                imageBeen.fileNme = "poster";

                                Intent intent = new Intent(context, ImageBrowseActivity.class);
                                ImageBrowseBeen notice = imageBeen;
                                Bundle bundle = new Bundle();
                                // The browser receives all images plus the starting index under
                                // the key "image_browsedata".
                                bundle.putSerializable("image_browsedata", notice);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        });

                    }
                });
            }

            @Override
            public void onQrSelectListener(PostersBean.ListBean bean, int position, boolean selected) {
                // Selecting a poster makes it the share target at once. Deselecting clears the
                // target only if no entry in the adapter's selection map is still true; the loop
                // looks up keys 0 to size minus one.
                if (selected) {
                    listBeans = bean;
                } else {
                    HashMap<Integer, Boolean> mapc = (HashMap<Integer, Boolean>) mAdapter.getMap();
                    boolean ifSlected = false;
                    for (int i = 0; i < mapc.size(); i++) {
                        if (mapc.get(i)) {
                            ifSlected = true;
                        }
                    }
                    if (!ifSlected) {
                        listBeans = null;
                    }

                }

            }
        });

        //微信分享
        main_shareView.setOnShareInfo(new EnhanceShareView.OnShareInfo() {
            @Override
            public void showDialog() {
                shareDialog.show();
            }

            @Override
            public void dismissDialog() {
                dismiss();
            }

            @Override
            public void onError(String errorMsg) {
            }

            @Override
            public ShareParamBean getShareParam() {
                ShareParamBean paramBean = new ShareParamBean();
                ArrayList<EnhanceShareImageBeen> list = new ArrayList<EnhanceShareImageBeen>();
                // With nothing selected, or a poster without a URL, the share request carries no
                // images.
                if (listBeans == null || listBeans.getPosterUrl() == null || "".equals(listBeans.getPosterUrl()))
                    return paramBean;
                EnhanceShareImageBeen been = new EnhanceShareImageBeen();
                // A path starting "/storage", as set by getLocalPoster after it loads a saved
                // file, sends the decoded bitmap as type "1". An "http" URL is sent as it is.
                // Anything else counts as relative and gets MyUrl.IMG_URL in front, so "a/b.png"
                // becomes IMG_URL + "a/b.png".
                if (listBeans.getPosterUrl().startsWith("/storage")) {
                    been.image_bitmap = listBeans.posterBitmap;
                    been.shareImageType = "1";
                } else if (listBeans.getPosterUrl().startsWith("http")) {
                    been.image_url = listBeans.getPosterUrl();
                    been.shareImageType = "0";
                } else {
                    been.image_url = MyUrl.IMG_URL + listBeans.getPosterUrl();
                    been.shareImageType = "0";
                }
                list.add(been);
                paramBean.shareImageUrls = list;
                return paramBean;
            }

            @Override
            public ShareNetworkReqParam getNetworkReqParam() {
                return null;
            }
        });

        //QQ分享
        main_qq_shareView.setOnShareInfo(new EnhanceShareView.OnShareInfo() {
            @Override
            public void showDialog() {
                shareDialog.show();
            }

            @Override
            public void dismissDialog() {
                dismiss();
            }

            @Override
            public void onError(String errorMsg) {

            }

            @Override
            public ShareParamBean getShareParam() {
                // Builds its parameters by the same three path rules as the WeChat panel, from the
                // same shared selection.
                ShareParamBean paramBean = new ShareParamBean();
                ArrayList<EnhanceShareImageBeen> list = new ArrayList<EnhanceShareImageBeen>();
                if (listBeans == null || listBeans.getPosterUrl() == null || "".equals(listBeans.getPosterUrl()))
                    return paramBean;
                EnhanceShareImageBeen been = new EnhanceShareImageBeen();
                if (listBeans.getPosterUrl().startsWith("/storage")) {
                    been.image_bitmap = listBeans.posterBitmap;
                    been.shareImageType = "1";
                } else if (listBeans.getPosterUrl().startsWith("http")) {
                    been.image_url = listBeans.getPosterUrl();
                    been.shareImageType = "0";
                } else {
                    been.image_url = MyUrl.IMG_URL + listBeans.getPosterUrl();
                    been.shareImageType = "0";
                }
                list.add(been);
                paramBean.shareImageUrls = list;

                return paramBean;
            }

            @Override
            public ShareNetworkReqParam getNetworkReqParam() {
                return null;
            }
        });

        setOnTitleBarListenner(new BaseViewActivity.OnTitleBarListenner() {
            @Override
            public void leftImageClick(View view) {
                ActivityUtil.finish(QRPostersActivity.this);
            }

            @Override
            public void rightImageClick(View view) {

            }
        });
        tv_reward_rules.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                Intent intent = new Intent(context, WebViewActivity.class);
                // Appends the current user's token directly after Constant.REWARDRULES, followed
                // by a fixed partnerId parameter.
                intent.putExtra("url", Constant.REWARDRULES + new UserUtil(context).getToken() + "&partnerId=888");
                intent.putExtra("title", getString(R.string.rule_award_rule));
                startActivity(intent);
            }
        });
    }

    /**
     * _showDialog is passed to RxSubscribe; initData passes true only when there are no cached
     * posters to show meanwhile.
     */
    private void getPosters(boolean _showDialog) {
        mHttpService.posters(NetParams.getInstance().getParams(context))
                .compose(RxHelper.<PostersBean>io_mianCall())
                .subscribe(new RxSubscribe<PostersBean>(QRPostersActivity.this, _showDialog) {
                    @Override
                    protected void _onResult(PostersBean _bean) {
                        // Only an "OK" result with a non-empty list is used. Any other reply
                        // leaves both the cache and the adapter unchanged.
                        if ("OK".equals(_bean.getResult()) && _bean.getList() != null && _bean.getList().size() > 0) {
                            //  本地存数据
                            SharedPreferencesUtil localUtil = new SharedPreferencesUtil(context, "config");
                            // Saves the whole list as JSON under "poster_list_data" in the
                            // "config" preferences, where checkLocalPoster reads it on the next
                            // launch.
                            localUtil.setString("poster_list_data", new Gson().toJson(_bean.getList()));
                            localUtil.editorCommit();
                            List<PostersBean.ListBean> list = _bean.getList();
                            Print.println("my------" + list.get(0).getPosterUrl());
                            for (int i = 0; i < _bean.getList().size(); i++) {
                                if (null != _bean.getList().get(i).getPosterUrl()) {
                                    // Relative poster paths get the MyUrl.IMG_URL prefix, and each
                                    // image starts its own download thread.
                                    String fileUrl = _bean.getList().get(i).getPosterUrl().startsWith("http") ? _bean.getList().get(i).getPosterUrl() : MyUrl.IMG_URL + _bean.getList().get(i).getPosterUrl();
                                    onDownLoad(fileUrl);
                                }
                            }
                            mAdapter.setList(_bean.getList());

                        }
                    }

                    @Override
                    protected void _onError(String message) {

                        // On a network error, posters are reloaded from the cache if possible, and
                        // the message is shown either way.
                        if (checkLocalPoster()) {
                            getLocalPoster();
                        }
                        new ToastView(context, message).show();
                    }
                });
    }

    /**
     * 获取本地海报
     */
    private void getLocalPoster() {

        for (int i = 0; i < posterList.size(); i++) {
            //此处只能获取到保存的文件，实际显示使用下面的解码bitmap
            postersUrl2 = LK_Utils.saveBitmapSdCard(posterList.get(i).getPosterUrl().substring(posterList.get(i).getPosterUrl().lastIndexOf("/")), "MAIN_FILE_Posters");

            // File.length() is 0 for a missing file, so only existing, non-empty files are
            // decoded.
            if (postersUrl2 != null && postersUrl2.length() > 0) {

                try {
                    //获取SD卡中的文件
                    FileInputStream fis = new FileInputStream(postersUrl2);
                    //将文件解码成Bitmap图片
                    posterList.get(i).posterBitmap = BitmapFactory.decodeStream(fis);
                    // Replacing the URL with the local path lets the share panels recognise the
                    // poster by its path prefix. If decoding throws, the item keeps its remote
                    // URL.
                    posterList.get(i).setPosterUrl(postersUrl2.getPath());
                    fis.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        if (mAdapter != null) {
            mAdapter.setList(posterList);
        }

    }

    /**
     * 检测本地海报
     *
     * @return
     */
    private boolean checkLocalPoster() {
        // Returns true only when the cached JSON decodes to a non-empty list. posterList is
        // reassigned whenever cached text exists, even if it decodes to an empty list.
        SharedPreferencesUtil localUtil = new SharedPreferencesUtil(context, "config");
        String getLocalData = localUtil.getString("poster_list_data", "");
        if (!StringUtil.isEmpty(getLocalData)) {
            posterList = new Gson().fromJson(getLocalData, new TypeToken<List<PostersBean.ListBean>>() {
            }.getType());

            if (posterList != null && posterList.size() > 0) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }

    }

    private void onDownLoad(String fileUrl) {
        // All callbacks are empty, so this only starts the download on a new thread; nothing in
        // this activity reacts when it completes.
        DownLoadImageService service = new DownLoadImageService(this,
                fileUrl,
                new ImageDownLoadCallBack() {

                    @Override
                    public void onDownLoadSuccess(File file) {
                    }

                    @Override
                    public void onDownLoadSuccess(Bitmap bitmap) {
                    }

                    @Override
                    public void onDownLoadFailed() {
                    }
                }, true);
        //启动图片下载线程
        new Thread(service).start();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Passes results on to UMShareAPI so the share SDK gets the outcome of share screens it
        // opened.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public boolean slideRightBack() {
        return false;
    }

    /**
     * Bitmap转换成PNG格式的byte[]
     *
     * @param bitmap
     * @return
     */
    private byte[] getBitMapToByte(Bitmap bitmap) {
        // An empty array is returned if flushing or copying the stream throws. PNG is lossless, so
        // the quality value 100 has no effect.
        byte[] bt = new byte[0];
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        try {
            out.flush();
            bt = out.toByteArray();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bt;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes the share progress dialog when the activity stops, for example while another app
        // handles the share.
        dismiss();
    }

    private void dismiss() {
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
    }
}
