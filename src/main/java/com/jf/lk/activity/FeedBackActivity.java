/*
 * Collects user feedback: a question category picked from radio buttons loaded from the server,
 * free text, and up to max images shown in a three-column grid whose trailing cell is an "add"
 * placeholder. On the normal entry path the page restores a draft from a cache file, lets the user
 * save the draft again, and on leaving compares the page with that draft to decide whether to ask
 * about saving. Slow work (draft encoding, image decoding, preview files) runs on
 * DefaultThreadPool and posts its result back through handler, while ifLoading keeps save and
 * preview from overlapping. Submitting builds signed form parameters and posts them with the
 * images as a multipart OkHttp request wrapped in an Observable; an "OK" result clears the draft
 * and opens FeedBackResultActivity.
 */
package com.jf.lk.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.gson.Gson;
import com.jf.lk.R;
import com.myhome.yuan.lk_resources.MyUrl;
import com.sdk.jf.core.bean.FeedBackImageBeen;
import com.sdk.jf.core.bean.FeedBackQuestsBean;
import com.sdk.jf.core.bean.FeedSaveBeen;
import com.sdk.jf.core.bean.FeedSaveImageBeen;
import com.sdk.jf.core.modular.activity.imagereade.ImageBrowseActivity;
import com.sdk.jf.core.modular.activity.imagereade.ImageBrowseBeen;
import com.sdk.jf.core.modular.activity.imagereade.ImageBrowseItemBeen;
import com.sdk.jf.core.modular.adapter.FeedBackAdapter;
import com.sdk.jf.core.modular.dialog.CommonTextDialog;
import com.sdk.jf.core.modular.dialog.ProgressDialog;
import com.sdk.jf.core.modular.view.MultiEditInputView;
import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;
import com.sdk.jf.core.mvp.m.oldrequest.net.helper.RxHelper;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.HttpService;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetHttpApi;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetParams;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.RxSubscribe;
import com.sdk.jf.core.mvp.m.threadmanage.DefaultThreadPool;
import com.sdk.jf.core.mvp.v.activity.ActivityUtil;
import com.sdk.jf.core.mvp.v.activity.AppManager;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.activity.BaseViewActivity;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.APKPermission;
import com.sdk.jf.core.tool.LK_Utils;
import com.sdk.jf.core.tool.UserUtil;
import com.sdk.jf.core.tool.file.FileManage;
import com.sdk.jf.core.tool.file.FileUtils;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.imageloader.BitmapUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;
import com.sdk.jf.core.tool.system.DensityUtil;
import com.sdk.jf.core.tool.umengdot.UMengEvent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FeedBackActivity extends BaseActivity {
    private Context context;
    private View view;
    private String type;                //type:1反馈后进入 type""正常进入
    private RadioGroup radioGroup;
    private MultiEditInputView lkFeedback;
    private Button lkFeedbackSubmit;
    private RecyclerView lkFeedbackRecyclerview;
    private FeedBackAdapter feedBackAdapter;

    /**
     * Image cells shared with FeedBackAdapter: entries with hasBitMap true carry url_bitmap, and
     * one entry with hasBitMap false is the add placeholder, kept last only while the list has
     * fewer than max entries; every method that edits the list rebuilds that layout and then calls
     * setList.
     */
    public ArrayList<FeedBackImageBeen> path = new ArrayList<>();
    /**
     * Free image slots worked out when a cell is tapped, read later by the permission callback and
     * onRequestPermissionsResult, which open the picker after the tap handler has returned.
     */
    private int picSize;

    private HttpService mHttpService;
    /**
     * Labels from the server, in order; parseData gives each radio button the index of its label
     * as its view id.
     */
    private List<String> feedbackQuests = new ArrayList<>();    //问题选项

    private APKPermission apkPermission;            //权限

    public ProgressDialog progressBar;
    private String goodsId = ""; //商品id
    private CommonTextDialog mCommonDialog;
    private Handler handler;
    /**
     * 最多选择图片的个数
     */
    private int max = 3;
    /**
     * Set before save or seePicture starts background work and cleared only in the runnable posted
     * back to the main thread, so a second call made in between returns at once.
     */
    private boolean ifLoading = false;
    /**
     * Set by picker results and removals and cleared after a save; testingSave treats it as a
     * change. Restoring draft images does not set it.
     */
    private boolean hasModifyImage=false;           //相册内容是否修改

    /**
     * 此处只持久化存储
     * 文本信息：选择的反馈内容，填写的反馈内容
     * 图像信息：图片字节数组集合
     */
    private FeedSaveBeen saveData;
    public static final int RESULT_IMGAGE_READE = 0X000003;

    @Override
    public View initView() {
        this.context = this;
        view = View.inflate(context, R.layout.activity_feedback, null);
        // Created here on the main thread, so every runnable that the worker threads post to it
        // runs on the UI thread and may touch views and path.
        handler=new Handler();
        mCommonDialog = new CommonTextDialog(context,"编辑内容尚未保存，退出将清空内容","保存","不保存");
        mCommonDialog.setCanceledOnTouchOutside(true);

        lkFeedbackSubmit = (Button) view.findViewById(R.id.lk_feedback_submit);
        radioGroup = (RadioGroup) view.findViewById(R.id.id_feedback_group);
        lkFeedback = (MultiEditInputView) view.findViewById(R.id.lk_feedback);
        lkFeedbackRecyclerview = (RecyclerView) view.findViewById(R.id.lk_feedback_recyclerview);

        // Three columns, which matches max, so a full set of images fills exactly one row.
        lkFeedbackRecyclerview.setLayoutManager(new GridLayoutManager(context, 3));
        // The list starts with only the placeholder, so an empty page shows a single add cell.
        FeedBackImageBeen addItem = new FeedBackImageBeen();
        addItem.hasBitMap = false;
        path.add(addItem);
        feedBackAdapter = new FeedBackAdapter(context, path);
        lkFeedbackRecyclerview.setAdapter(feedBackAdapter);

        progressBar = new ProgressDialog(this);
        mHttpService = NetHttpApi.getInstance().getService(HttpService.class);
        return view;
    }

    @Override
    public void initData() {
        type = getIntent().getStringExtra("type");
        apkPermission = new APKPermission();
        // Type "1" hides the question group and shows the result title; no draft is loaded and no
        // questions are requested on that path.
        if (type != null && "1".equals(type)) {
            radioGroup.setVisibility(View.GONE);
            showTitleBar(getString(R.string.feed_back_result_page));
        } else {
            //设置title
            setTitleType("ImageLeft_TextContent_TextRight");
            showTitleBar(getString(R.string.fee_back_page),getString(R.string.save),context.getResources().getColor(R.color.mycolor_theme));
            if (getIntent() != null) {
                goodsId = getIntent().getStringExtra("goodsId");
            }
            // saveData must be set before the questions request, because parseData reads
            // saveData.selectContent to re-check the saved category when the response arrives.
            saveData=getFeedBack();
            //设置相关问题选项
            httpFeedBackQuests();
            if(saveData!=null) {
                if(saveData.content!=null){
                    lkFeedback.setContentText(saveData.content);
                }
            }
            // Draft images are stored as encoded bytes, so they are decoded off the main thread
            // and then handed to setImagesResult(ArrayList) on the UI thread; bytes that fail to
            // decode are dropped.
            DefaultThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    if(saveData==null||saveData.feedSaveImageBeens.size()==0){
                        return;
                    }
                    final ArrayList<Bitmap> bitmaps=new ArrayList<Bitmap>();
                    for (FeedSaveImageBeen imageBeen:saveData.feedSaveImageBeens){
                        Bitmap bitmap= BitmapFactory.decodeByteArray(imageBeen.bitmapByte,0, imageBeen.bitmapByte.length);
                        if(bitmap!=null){
                            bitmaps.add(bitmap);
                        }
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            setImagesResult(bitmaps);
                        }
                    });
                }
            });

        }
    }

    @Override
    public void initListenner() {
        //问题点击监听
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int radioButtonId = group.getCheckedRadioButtonId();
                RadioButton radioButton = (RadioButton) FeedBackActivity.this.findViewById(radioButtonId);
                int radio_index = 0;
                if (feedbackQuests != null && feedbackQuests.size() > 0) {
                    radio_index = feedbackQuests.size();
                }
            }
        });

        feedBackAdapter.setOnItemClickListener(new FeedBackAdapter.OnItemClickListener() {
            @Override
            public void itemClick(List<FeedBackImageBeen> datas, int index) {
                //防止有删除图片时候,再选择图片,还能选择当前下标的图片
                picSize = max - index;
                // Tapping an image opens the preview, and tapping the placeholder starts the
                // picker.
                if (datas.get(index).hasBitMap) {
                    seePicture(datas, index);
                } else {
                    //选择图片
                    if (Build.VERSION.SDK_INT >= 23) {
                        apkPermission.verifyStoragePermissions(FeedBackActivity.this);
                    } else {
                        LK_Utils.openPhoto(FeedBackActivity.this, 10002, max - index, true);
                        return;
                    }
                }
            }

            @Override
            public void removeItem(int index) {
                removeImages(index);
            }
        });

        apkPermission.setOnPermissonPermitCallback(new APKPermission.onPermissonPermitCallback() {
            @Override
            public void Permited() {
                LK_Utils.openPhoto(FeedBackActivity.this, 10002, picSize, true);
            }
        });

        lkFeedbackSubmit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                submit();
            }
        });

        // "保存" saves and then finishes once the save is done, while "不保存" finishes at once and
        // leaves the stored draft as it was.
        mCommonDialog.setOnConfirmClickListener(new CommonTextDialog.OnConfirmClickListener() {
            @Override
            public void onCancel() {
                mCommonDialog.dismiss();
                ActivityUtil.finish(FeedBackActivity.this);
            }

            @Override
            public void onConfirm() {

                mCommonDialog.dismiss();
                save(true);
            }
        });
        setOnTitleBarListenner(new BaseViewActivity.OnTitleBarListenner() {
            @Override
            public void leftImageClick(View view) {
                // Only an empty type gets the unsaved-changes prompt; any other value, including
                // null, finishes the page directly.
                if ("".equals(type)) {
                    if(testingSave()){
                        mCommonDialog.show();
                    }else{
                        ActivityUtil.finish(FeedBackActivity.this);
                    }
                } else {
                    ActivityUtil.finish(FeedBackActivity.this);
                }
            }

            @Override
            public void rightImageClick(View v) {
                // The save text in the title bar stores the draft and keeps the page open.
                save(false);
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled; the write-storage permission is checked again here
        // instead of reading grantResults.
        if (requestCode == 1) {
            //已授权则打开相册,否则引导用户去开启权限
            if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                LK_Utils.openPhoto(this, 10002, picSize, true);
            } else {
                apkPermission.reOpenPermissonAsk(this, getResources().getString(R.string.to_open_permission));
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back follows the same rule as the title bar's left button. The method returns true for
        // every key, so key events never reach the default handling and leaving always goes
        // through ActivityUtil.finish.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            if ("".equals(type)) {
                if(testingSave()){
                    mCommonDialog.show();
                }else{
                    ActivityUtil.finish(FeedBackActivity.this);
                }
            } else {
                ActivityUtil.finish(FeedBackActivity.this);
            }
        }
        return true;
    }

    @Override
    public boolean slideRightBack() {
        return true;
    }

    /**
     * 获取本地反馈信息
     * @return
     */
    private FeedSaveBeen getFeedBack(){
        // The draft lives at a fixed cache path; a null read means no draft, otherwise the stored
        // object is cast to FeedSaveBeen.
        Object obect = FileManage.restoreObject("/data/data/com.jf.lk/cache/feedback");
        if (obect == null) {
            return  null;
        }else{
            FeedSaveBeen saveBeen= (FeedSaveBeen)obect;
            return saveBeen;
        }
    }
    /**
     * 设置本地信息
     */
    private void save(final boolean isFinish){
        // Returns without doing anything while another save or preview is pending, so only one
        // background job runs at a time.
        if(ifLoading){
            return;
        }
        ifLoading=true;
        progressBar.showDialog();
        DefaultThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Builds a new snapshot: PNG bytes for each cell that has a bitmap (the
                // placeholder is skipped), the typed text, and the label of the checked radio
                // button.
                final FeedSaveBeen feedSaveBeen= new FeedSaveBeen();
                for (FeedBackImageBeen imageBeen : path) {
                    if(imageBeen.hasBitMap) {
                    byte[] bitbyte=FeedBackActivity.this.getBitMapToByte(imageBeen.url_bitmap);
                    FeedSaveImageBeen feedSaveImageBeen = new FeedSaveImageBeen();
                    feedSaveImageBeen.bitmapByte = bitbyte;
                        feedSaveBeen.feedSaveImageBeens.add(feedSaveImageBeen);
                    }
                }
                feedSaveBeen.content=lkFeedback.getContentText();

                int id = radioGroup.getCheckedRadioButtonId();

                // An id of -1 means no button is checked, which is stored as an empty selection so
                // testingSave can compare it with equals.
                if(id==-1){
                    feedSaveBeen.selectContent="";
                }else{
                    View v=FeedBackActivity.this.findViewById(id);
                    if ( v!= null) {
                        RadioButton RadioButton = (RadioButton) FeedBackActivity.this.findViewById(id);
                        if(RadioButton != null && !StringUtil.isEmpty(RadioButton.getText())) {
                            feedSaveBeen.selectContent= RadioButton.getText().toString();
                        }
                    }
                }
                FileManage.saveObject("/data/data/com.jf.lk/cache/feedback", feedSaveBeen);
                // Back on the main thread, saveData is replaced with the snapshot just written, so
                // later testingSave calls compare against it, and the image-change flag is
                // cleared.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.dismissDialog();
                        ifLoading=false;
                        new ToastView(context,"保存成功").show();
                        saveData=feedSaveBeen;
                        hasModifyImage=false;
                        if(isFinish){
                            ActivityUtil.finish(FeedBackActivity.this);
                        }
                    }
                });
            }
        });
    }
    /**
     * 查看图片
     *
     * @param imgs
     * @param position
     */
    private void seePicture(final List<FeedBackImageBeen> imgs, final int position) {
        if(ifLoading){
            return;
        }
        progressBar.showDialog();
        ifLoading=true;
        DefaultThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Each bitmap is written to its own cache file whose name ends with its index in
                // imgs, and the viewer gets that file path with type "1". The placeholder has no
                // bitmap, so it produces no entry.
                final ArrayList<ImageBrowseItemBeen> ims = new ArrayList<ImageBrowseItemBeen>();
                for (int i = 0; i < imgs.size(); i++) {
                    FeedBackImageBeen feedBackImageBeen = imgs.get(i);
                    Bitmap source;
                    if (feedBackImageBeen.url_bitmap != null) {
                        source = feedBackImageBeen.url_bitmap;
                        byte[] bitbyte=FeedBackActivity.this.getBitMapToByte(source);
                        FileManage.saveObject("/data/data/com.jf.lk/cache/createpicture"+i, bitbyte);
                        ImageBrowseItemBeen bzeen = new ImageBrowseItemBeen();
                        bzeen.url= ("/data/data/com.jf.lk/cache/createpicture"+i);
                        bzeen.type = "1";
                        ims.add(bzeen);
                    }
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.dismissDialog();
                        ifLoading=false;
                        ImageBrowseBeen been = new ImageBrowseBeen();
                        been.imgs = ims;
                        // The images come before the placeholder, so the tapped index in path is
                        // also the index of the same image in ims.
                        been.position = position;
                        been.fileNme = goodsId;
                        Intent intent = new Intent(context, ImageBrowseActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("image_browsedata", been);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Recycles every bitmap still held by the cells and empties the list, so nothing may use
        // path after destruction.
        if (path != null) {
            for (FeedBackImageBeen feedback : path) {
                if (feedback.url_bitmap != null && !feedback.url_bitmap.isRecycled()) {
                    feedback.url_bitmap.recycle();
                    feedback.url_bitmap = null;
                }
            }
            path.clear();
        }
        //释放dialog
        mCommonDialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10002 is the request code passed to LK_Utils.openPhoto, and only a successful result is
        // handled.
        if (requestCode == 10002 && resultCode == RESULT_OK) {
            setImagesResult(data);
        }
    }

    /**
     * 恢复本地保存的图片
     * @param list
     */
    private void setImagesResult(ArrayList<Bitmap> list) {
        if (list==null)
            return;
        // Example: path is [add] and two images are restored, so the placeholder is removed, two
        // image cells are added, and because 2 < 3 a new placeholder is appended, giving [img,
        // img, add].
        int positon =  path.size();
        if (positon > 0) {
            if (path.get(positon - 1) != null && !path.get(positon - 1).hasBitMap) {
                path.remove(positon - 1);
            }
        }
        for (Bitmap imagePath : list) {
            FeedBackImageBeen feedBackImageBeen = new FeedBackImageBeen();
            feedBackImageBeen.url_bitmap = imagePath;
            feedBackImageBeen.hasBitMap = true;
            path.add(feedBackImageBeen);
        }
        if (path.size() < max) {
            FeedBackImageBeen addItem = new FeedBackImageBeen();
            addItem.hasBitMap = false;
            path.add(addItem);
        }
        feedBackAdapter.setList(path);
    }
    /**
     * intent:返回结果
     */
    private void setImagesResult(Intent data) {
        // Nothing changes when the picker returns no "select_result" list; otherwise the
        // image-change flag is set even if every path then fails to load.
        if (data == null || data.getStringArrayListExtra("select_result") == null)
            return;
            hasModifyImage=true;
        int positon =  path.size();
        if (positon > 0) {
            if (path.get(positon - 1) != null && !path.get(positon - 1).hasBitMap) {
                path.remove(positon - 1);
            }
        }
        for (String imagePath : data.getStringArrayListExtra("select_result")) {
            FeedBackImageBeen feedBackImageBeen = new FeedBackImageBeen();
            // From API 24 the file is read through a FileProvider content URI with this authority,
            // and older versions open the path directly. In both cases the image is scaled by
            // BitmapUtil.comp, and any path that yields no bitmap is skipped.
            if (Build.VERSION.SDK_INT >= 24) {
                Uri imageURI = FileProvider.getUriForFile(this, "com.jf.lk.FileProvider", new File(imagePath));
                if (imageURI == null) {
                    continue;
                }
                Bitmap bitmap = FileUtils.getBitmap(this, imageURI);
                Bitmap innerBitmap = BitmapUtil.comp(context, bitmap);
                if (innerBitmap == null) {
                    continue;
                }
                feedBackImageBeen.url_bitmap = innerBitmap;
                feedBackImageBeen.hasBitMap = true;
            } else {
                FileInputStream fis = null;
                Bitmap bitmap = null;
                try {
                    fis = new FileInputStream(imagePath);
                    bitmap = BitmapFactory.decodeStream(fis);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    FileManage.close(fis);
                }
                if (bitmap == null) {
                    continue;
                }
                Bitmap innerBitmap = BitmapUtil.comp(context, bitmap);
                if (innerBitmap == null) {
                    continue;
                }
                feedBackImageBeen.url_bitmap = innerBitmap;
                feedBackImageBeen.hasBitMap = true;
            }
            path.add(feedBackImageBeen);
        }

        // Example: [img, add] plus two picked images gives [img, img, img] with no placeholder,
        // because the size has reached max.
        if (path.size() < max) {
            FeedBackImageBeen addItem = new FeedBackImageBeen();
            addItem.hasBitMap = false;
            path.add(addItem);
        }
        feedBackAdapter.setList(path);
    }

    /**
     * 移除下标index的图片
     *
     * @param index
     */
    private void removeImages(int index) {
        // Counts as a change even when the draft held the same images.
        hasModifyImage=true;
        FeedBackImageBeen feedBackImageBeen = path.get(index);
        if (feedBackImageBeen.url_bitmap != null && !feedBackImageBeen.url_bitmap.isRecycled()) {
            feedBackImageBeen.url_bitmap.recycle();
            feedBackImageBeen.url_bitmap = null;
        }
        // After the cell is removed, every placeholder is taken out and, if there is room, one is
        // appended. Example: [img, img, img] minus index 1 gives [img, img], then [img, img, add].
        path.remove(index);
        ArrayList<FeedBackImageBeen> temp = new ArrayList<>();
        for (FeedBackImageBeen feedBackImageBeen1 : path) {
            if (!feedBackImageBeen1.hasBitMap) {
                temp.add(feedBackImageBeen1);
            }
        }
        for (FeedBackImageBeen feedBackImageBeen1 : temp) {
            path.remove(feedBackImageBeen1);
        }
        if (path.size() < max) {
            FeedBackImageBeen addItem = new FeedBackImageBeen();
            addItem.hasBitMap = false;
            path.add(addItem);
        }
        feedBackAdapter.setList(path);
    }

    /**
     * 反馈问题选项
     */
    private void httpFeedBackQuests() {
        // Requests the question labels with the common request parameters; a successful result
        // goes to parseData and an error message is shown as a toast.
        mHttpService.feedBackQuests(NetParams.getInstance().getParams(context))
                .compose(RxHelper.<FeedBackQuestsBean>io_mianCall())
                .subscribe(new RxSubscribe<FeedBackQuestsBean>(FeedBackActivity.this, true) {
                    @Override
                    protected void _onResult(final FeedBackQuestsBean beens) {
                        parseData(beens);
                    }

                    @Override
                    protected void _onError(String error) {
                        new ToastView(context, error).show();
                    }
                });
    }

    /**
     * A null response or list leaves the group untouched.
     */
    private void parseData(FeedBackQuestsBean beens) {
        if (beens != null && beens.list != null) {
            String selectContent="";
            if(saveData!=null){
                selectContent=saveData.selectContent;
            }
            feedbackQuests.clear();
            feedbackQuests.addAll(beens.list);
            int checkId=-1;
            // If the saved label appears more than once, the last matching index is checked,
            // because the loop keeps overwriting checkId.
            for (int i = 0; i < feedbackQuests.size(); i++) {
                if(selectContent.equals(feedbackQuests.get(i))){
                    checkId=i;
                }
                RadioButton mRadioButton = new RadioButton(context);
                // Padding is given in dp and converted to pixels for this device.
                int square4dp = DensityUtil.dip2px(context, 4);
                int square10dp = DensityUtil.dip2px(context, 10);
                mRadioButton.setTextColor(getResources().getColor(R.color.mycolor_666666));
                mRadioButton.setButtonDrawable(R.drawable.base_draw_btn_box);
                mRadioButton.setTextSize(14);
                // The view id equals the list index, so a checked id of 2 refers to
                // feedbackQuests.get(2) and to the button found by findViewById(2).
                mRadioButton.setId(i);
                mRadioButton.setText(feedbackQuests.get(i));
                mRadioButton.setPadding(square4dp, square10dp, 0, square10dp);
                mRadioButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                radioGroup.addView(mRadioButton);
            }
            if(checkId!=-1){
                radioGroup.check(checkId);
            }
        }
    }

    /**
     * 对比判断页面内容是否修改
     * @return
     */
    private boolean testingSave(){
        // Returns true when leaving should offer to save. selectContent is "" when nothing is
        // checked and null when the checked id gives no view or no text.
        String selectContent;
        String content=lkFeedback.getContentText();
        int id = radioGroup.getCheckedRadioButtonId();
        if(id==-1){
            selectContent="";
        }else{
            View v=this.findViewById(id);
            if ( v!= null) {
                RadioButton RadioButton = (RadioButton) FeedBackActivity.this.findViewById(id);
                if(RadioButton != null && !StringUtil.isEmpty(RadioButton.getText())) {
                    selectContent= RadioButton.getText().toString();
                }else{
                    selectContent=null;
                }
            }else{
                selectContent=null;
            }
        }
        // Any image added or removed since the last save counts as a change, whatever the text
        // says.
        if(hasModifyImage){
            return true;
        }
        // Without a draft, any non-empty text or selection counts as a change.
        if(saveData==null){
            if(!StringUtil.isEmpty(content)){
                return true;
            }
            if(!StringUtil.isEmpty(selectContent)){
                return true;
            }
            return false;
        }else{
            // With a draft, a text or selection that differs from the saved values counts as a
            // change; a null selection never equals the saved string.
            if(content!=null&&!saveData.content.equals(content)){
                return true;
            }
            if(!saveData.selectContent.equals(selectContent)){
                return true;
            }
            return false;
        }
    }


    /**
     * 提交信息
     */
    private void submit() {
        String type1 = "";

        int id = radioGroup.getCheckedRadioButtonId();
        // A category is required only when type is empty; for type "1" the content parameter stays
        // "".
        if ("".equals(type)) {
            View v=this.findViewById(id);
            if ( v== null) {
                new ToastView(context, getString(R.string.feeback_choose_type)).show();
                return;
            }else{
                if (StringUtil.isEmpty(goodsId)) {
                    new ToastView(context, getString(R.string.feeback_no_this_goods)).show();
                }
                RadioButton RadioButton = (RadioButton) FeedBackActivity.this.findViewById(id);
                if(RadioButton == null || StringUtil.isEmpty(RadioButton.getText())) {
                    new ToastView(context, getString(R.string.feeback_choose_type)).show();
                    return;
                }
                type1 = RadioButton.getText().toString();
            }
        }
        final String content = lkFeedback.getContentText();
        // Text equal to "更多意见" is rejected in the same way as empty text.
        if (content == null || "".equals(content) || "更多意见".equals(content)) {
            new ToastView(context, "请输入反馈内容").show();
            return;
        }
        // The analytics event code depends on the entry type, and goodsId is sent as its
        // parameter.
        if("1".equals(type)){
            UMengEvent.onEventParamRole(context, "AG2", "goodsid", goodsId);
        }else{
            UMengEvent.onEventParamRole(context, "W5", "goodsid", goodsId);
        }
        //拼接参数
        /** 上传的其他参数信息 */
        Map<String, Object> params = new HashMap<String, Object>();
        UserUtil userUtil = new UserUtil(context);
        params.put("token", userUtil.getMember().getToken());
        params.put("content", type1);
        params.put("des", content);
        params.put("goodsId", goodsId);
        params.put("type", type);
        // NetParams.sign is computed from the map as it stands at this point, so every parameter
        // to be signed must be added before this call.
        params.putAll(NetParams.sign(context, params));
        // The whole path list is passed, but only cells with a bitmap become file parts. The
        // request is built on a new thread and results are delivered on the main thread.
        sendMultipart(MyUrl.API_URL + "feedback/save.api", params, "imgFile",path)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        progressBar.dismissDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressBar.dismissDialog();
                        new ToastView(context, getString(R.string.feeback_commit_fail)).show();
                    }

                    @Override
                    public void onNext(String info) {
                        progressBar.dismissDialog();
                        // The body is parsed as a BaseBean. On "OK", the draft file is cleared
                        // only for the normal entry, then the result page opens and this page
                        // finishes; any other result text is shown as a toast.
                        BaseBean baseBean = new Gson().fromJson(info, BaseBean.class);
                        if ("OK".equals(baseBean.getResult())) {
                            if("".equals(type)){
                                FileManage.saveObject("/data/data/com.jf.lk/cache/feedback", null);
                            }
                            ActivityUtil.goToActivity(FeedBackActivity.this, FeedBackResultActivity.class);
                            AppManager.getAppManager().finishActivity(FeedBackActivity.this);
                        }else{
                            new ToastView(context, baseBean.getResult()).show();
                        }
                    }
                });
    }

    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");

    /**
     * One client per activity instance, used only by sendMultipart.
     */
    OkHttpClient mOkHttpClient = new OkHttpClient();

    /**
     * @param reqUrl         上传路径(注：不带参数）
     * @param params         请求参数
     * @param pic_key        上传图片的key值
     * @return okhttp的异步请求，所以我们需要嵌套一个Observable来发出请求和返回数据，
     *
     */
    public Observable<String> sendMultipart(final String reqUrl, final Map<String, Object> params, final String pic_key, final List<FeedBackImageBeen> feedBackImageBeens) {
        // The body is built only when the Observable is subscribed. Each parameter is turned into
        // text with String.valueOf, so a null value is sent as "null", and each bitmap is written
        // to a temporary file and attached under pic_key with the image/png media type.
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                MultipartBody.Builder builder = new MultipartBody.Builder();
                builder.setType(MultipartBody.FORM);
                if (params != null) {
                    for (String key : params.keySet()) {
                        builder.addFormDataPart(key, String.valueOf(params.get(key)));
                    }
                }
                if (feedBackImageBeens != null) {
                    for (FeedBackImageBeen feedBackImageBeen : feedBackImageBeens)
                        if(feedBackImageBeen.url_bitmap!=null){
                            File file=setFile(feedBackImageBeen.url_bitmap);
                            if(file!=null) {
                                builder.addFormDataPart(pic_key, file.getName(), RequestBody.create(MEDIA_TYPE_PNG, file));
                            }
                        }
                }
                RequestBody requestBody = builder.build();
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(reqUrl);
                requestBuilder.post(requestBody);
                Request request = requestBuilder.build();
                // The call is enqueued, so the Observable completes from OkHttp's callback thread
                // and not from the subscribing thread. A failure passes the IOException to
                // onError, and a response passes its body text to onNext and then calls
                // onCompleted.
                mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(final Call call, final IOException e) {
                        subscriber.onError(e);
                        subscriber.onCompleted();
                        call.cancel();
                    }

                    @Override
                    public void onResponse(final Call call, final Response response) throws IOException {
                        // The body is read as a string whatever the HTTP status, so a server error
                        // page still reaches onNext and fails later when parsed as JSON.
                        final String result = response.body().string();
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                        call.cancel();
                    }
                });

            }
        });
    }

    /**
     * bitmap 转化成文件
     * @param mbitmap
     * @return
     */
    private File setFile(Bitmap mbitmap) {
        // The file name includes the current time in milliseconds. The bitmap is written in JPEG
        // format at quality 100; the method returns null when creating or writing the file throws,
        // and the caller then leaves that image out.
        File filef = LK_Utils.createFile("MAIN_FILE", "m" + System.currentTimeMillis() + ".png");
        /**保存文件**/
        FileOutputStream out = null;
        try {
            filef.createNewFile();
            out = new FileOutputStream(filef);
            /**写入到文件*/
            mbitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            return filef;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            FileManage.close(out);
        }
        return null;
    }
    /**
     * Encodes losslessly as PNG (the quality argument has no effect for PNG). These bytes are what
     * the draft stores and what the preview files hold, and BitmapFactory.decodeByteArray in
     * initData reads them back.
     */
    private byte[] getBitMapToByte(Bitmap bitmap){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }
}
