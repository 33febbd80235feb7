/*
 * Shows one image from a list of URLs in a centered dialog with two actions. One opens the whole
 * list in ImageBrowseActivity at the current index; the other downloads the current image and
 * saves it as a file. setImages supplies the list and index and creates the Handler the save
 * action needs, so call it before saving. The BaseDialog hooks share state: setDialogContentView
 * inflates the view that initView searches, and initData and both click handlers check the index
 * against the list first. Saving loads the bitmap on a pool thread, then posts the file write and
 * any toasts back through the Handler.
 */
package com.sdk.jf.core.mvp.v.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sdk.jf.core.R;
import com.sdk.jf.core.modular.activity.imagereade.ImageBrowseActivity;
import com.sdk.jf.core.modular.activity.imagereade.ImageBrowseBeen;
import com.sdk.jf.core.modular.activity.imagereade.ImageBrowseItemBeen;
import com.sdk.jf.core.mvp.m.threadmanage.DefaultThreadPool;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.imageloader.ImageManage;
import com.sdk.jf.core.tool.imageloader.ViewUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;

import java.util.ArrayList;

/***保存图片*/
public class SaveImageDialog extends BaseDialog {

    private Context context;
    /**
     * Starts as an empty list so the bounds checks work before setImages, which then replaces this
     * reference with the caller's list.
     */
    private ArrayList<String> imageUrl;
    private ImageView current_image;
    private TextView see_image,save_image;
    private View view;
    /**
     * -1 means no image is chosen, so initData shows nothing and both buttons take their error
     * paths.
     */
    private int position=-1;
    private Handler handler;

    public SaveImageDialog(Context context) {
        super(context);
        this.context = context;
        imageUrl=new ArrayList<>();
    }

    public void setImages(ArrayList<String> imageUrl,int position){
        this.imageUrl = imageUrl;
        this.position=position;
        // Handler() binds to the looper of the calling thread, so calling this on the UI thread
        // makes the posted toasts and the save run there.
        handler=new Handler();
    }

    @Override
    public View setDialogContentView() {
        // Kept in a field because initView looks up its children in it, so this hook must run
        // before initView.
        view=View.inflate(context, R.layout.dialog_save_image,null);
        return view;
    }

    @Override
    public void initView() {
        setDialogGravity(Gravity.CENTER);
        setWindowDispalay(-1.0,-1.0);
        setCanceledOnTouchOutside(true);
        current_image= (ImageView) view.findViewById(R.id.current_image);
        save_image= (TextView) view.findViewById(R.id.save_image);
        see_image= (TextView) view.findViewById(R.id.see_image);
    }

    @Override
    public void initData() {
        // Loads only when 0 <= position < size: with three URLs, positions 0 to 2 are displayed,
        // while 3 or -1 leave the image empty.
        if (position<imageUrl.size()&&position>-1){
            ViewUtil.showImageNoScaleType(context,imageUrl.get(position),current_image);
        }
    }

    @Override
    public void initListener() {
        see_image.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Same range check written as position <= size-1; with an empty list size-1 is -1,
                // so every position fails.
                if(position<=imageUrl.size()-1&&position>=0) {
                    // Every URL is passed to the browser, not only the current one: with three
                    // URLs and position 1 it gets three items and opens on the second.
                    ArrayList<ImageBrowseItemBeen> itemBeens = new ArrayList<>();
                    for (String url : imageUrl) {
                        ImageBrowseItemBeen itemBeen = new ImageBrowseItemBeen();
                        itemBeen.url = url;
                        itemBeen.type = "0";
                        itemBeens.add(itemBeen);
                    }
                    ImageBrowseBeen imageBrowseBeen = new ImageBrowseBeen();
                    imageBrowseBeen.imgs = itemBeens;
                    imageBrowseBeen.position = position;
                    imageBrowseBeen.fileNme = "" + System.currentTimeMillis();
                    Intent intent = new Intent(context, ImageBrowseActivity.class);
                    Bundle bundle = new Bundle();
                    // The browser receives all its data as one Serializable under the key
                    // image_browsedata.
                    bundle.putSerializable("image_browsedata", imageBrowseBeen);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    dismiss();
                }else{
                    new ToastView(context,"参数错误，跳转失败").show();
                    dismiss();
                }
            }
        });
        save_image.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The bitmap is fetched on a pool thread, away from the click; results come back
                // through handler, which stays null until setImages has run.
                DefaultThreadPool.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        if(position<=imageUrl.size()-1&&position>=0) {
                            String url = imageUrl.get(position);
                            if (url != null && !"".equals(url)) {
                                final Bitmap bitmap = ViewUtil.getSynchronizationBitMap(context, url);
                                // A failed load ends the task quietly, with no toast.
                                if (bitmap == null) {
                                    return;
                                }
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The file is written on the handler's thread and named by
                                        // the current time in milliseconds, so repeated saves get
                                        // separate names unless they fall in the same millisecond.
                                        ImageManage.saveBitmapFile(context,bitmap, System.currentTimeMillis() + "");
                                    }
                                });
                            } else {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        new ToastView(context, "获取不到图片链接").show();
                                    }
                                });
                            }
                        }else{
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    new ToastView(context,"参数错误，跳转失败").show();
                                    dismiss();
                                }
                            });
                        }
                    }
                });
                // Runs right after the task is queued, so the dialog closes before the download
                // ends; the posted toasts use context and still appear.
                dismiss();
            }
        });
    }

}
