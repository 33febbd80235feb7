/*
 * Shows a swipeable, zoomable gallery of images passed in the intent as a serialized
 * ImageBrowseBeen, with an indicator and a save button. Tapping save runs on DefaultThreadPool,
 * which reads the current page and builds a Bitmap: type "0" items are fetched by URL and type "1"
 * items are decoded from bytes restored by FileManage. The result is handed back through the
 * main-thread handler to be written by ImageManage. A tap on an image calls the adapter's
 * callback, which closes the screen. onDestroy recycles every bitmap the adapter cached.
 */
package com.sdk.jf.core.modular.activity.imagereade;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.myhome.yuan.lk_resources.MyUrl;
import com.sdk.jf.core.R;
import com.sdk.jf.core.mvp.m.threadmanage.DefaultThreadPool;
import com.sdk.jf.core.mvp.v.activity.AppManager;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.APKPermission;
import com.sdk.jf.core.tool.file.FileManage;
import com.sdk.jf.core.tool.imageloader.ImageManage;
import com.sdk.jf.core.tool.imageloader.ViewUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;
import com.sdk.jf.core.tool.log.LogUtil;
import com.sdk.jf.core.tool.print.Print;

import java.util.ArrayList;
import java.util.List;

public class ImageBrowseActivity extends BaseActivity {
    private IndicatorView indicatorView;
    private com.sdk.jf.core.modular.activity.imagereade.ImageBrowseAdapter adapter;
    private ViewPager search_viewpager;

    private ArrayList<ImageBrowseItemBeen> imgs;
    private int position;
    private TextView tvSave;

    /**
     * Created when the activity is built, so it posts to the main thread; pool-thread code uses it
     * to show toasts and save on the UI thread.
     */
    private Handler handler = new Handler();
    public static final String IMAGE_BROWSEDATA = "image_browsedata";

    private Context context;
    private String goodid;

    private APKPermission apkPermission;
    /**
     * Nothing in this class reads or writes this field.
     */
    private int CurrentPosition = 0;

    private int bitmapTotolSize;

    /**
     * Inflates the layout and looks up the indicator, pager and save button; initData and
     * initListenner depend on these fields.
     */
    @Override
    public View initView() {
        context = this;
        apkPermission = new APKPermission();
        // The storage permission request is posted 100 ms later, so it runs after initView has
        // returned rather than while the view is being built.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                apkPermission.verifyStoragePermissions(ImageBrowseActivity.this);
            }
        }, 100);
        View view = View.inflate(context, R.layout.activity_image_browse, null);
        indicatorView = (IndicatorView) view.findViewById(R.id.idv_viewpager);
        search_viewpager = (ViewPager) view.findViewById(R.id.imgs_viewpager);
        tvSave = (TextView) view.findViewById(R.id.tv_save_imagebrowse);
        return view;
    }

    @Override
    public void initData() {
        // Missing extras leave the default bean: an empty list, position 0 and an empty file name.
        // Extras without the IMAGE_BROWSEDATA key give a null bean, so imgs, position and goodid
        // keep their field defaults.
        Bundle bundle = getIntent().getExtras();
        ImageBrowseBeen imageBrowseBeen = new ImageBrowseBeen();
        if (null != bundle) {
            imageBrowseBeen = (ImageBrowseBeen) bundle.getSerializable(IMAGE_BROWSEDATA);
        }
        if (imageBrowseBeen != null) {
            position = imageBrowseBeen.position;
            goodid = imageBrowseBeen.fileNme;
            imgs = imageBrowseBeen.imgs;
        }
        // The adapter is built here, so initListenner, which sets its callback, must run after
        // initData.
        adapter = new ImageBrowseAdapter(this, imgs);
        search_viewpager.setAdapter(adapter);
        // The indicator and the pager start on the same page index.
        indicatorView.setViewPager(search_viewpager, position);
        search_viewpager.setCurrentItem(position);
    }

    @Override
    public void initListenner() {

        tvSave.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                DefaultThreadPool.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        // Read on the pool thread when the task starts, so it is the page showing
                        // at that moment, not at the moment of the tap.
                        final int position = search_viewpager.getCurrentItem();
                        final ImageBrowseItemBeen imageBrowseItemBeen = imgs.get(position);
                        final Bitmap saveBitMap;
                        long currentTimeMillis = System.currentTimeMillis();
                        //type 0-url 1-byte
                        if ("0".equals(imageBrowseItemBeen.type)) {
                            if (imageBrowseItemBeen.url == null || "".equals(imageBrowseItemBeen.url)) {
                                //确定在该线程内是否开启消息循环,不开启消息循环则需要Looper.prepare()
                                // 来给这个线程开启一个Looper,也就是说如果一个线程中没有开启Looper,
                                // 默认是没有消息循环的,如果不给当前线程开启Looper就会报错
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastView toastView = new ToastView(context, "获取不到图片链接");
                                        toastView.show();
                                    }
                                });
                                return;
                            }
                            if (imageBrowseItemBeen.url.startsWith("http")) {
                                saveBitMap = ViewUtil.getSynchronizationBitMap(context, imageBrowseItemBeen.url);
                            } else {
                                saveBitMap = ViewUtil.getSynchronizationBitMap(context, MyUrl.IMG_URL+ imageBrowseItemBeen.url);
                            }
                            // Logs how many milliseconds the fetch took.
                            Print.println("time:" + (System.currentTimeMillis() - currentTimeMillis));
                        } else if ("1".equals(imageBrowseItemBeen.type)) {
                            // For type "1", url is the key passed to FileManage.restoreObject, and
                            // the restored object is expected to be the raw image bytes.
                            Object o = FileManage.restoreObject(imageBrowseItemBeen.url);
                            if (o == null) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastView toastView = new ToastView(context, "图片错误");
                                        toastView.show();
                                    }
                                });
                                return;
                            }
                            byte[] buff = (byte[]) o;
                            // A byte array that is not a valid image makes decodeByteArray return
                            // null, which the null check below reports as an image error.
                            saveBitMap = BitmapFactory.decodeByteArray(buff, 0, buff.length);
                        } else {
                            // Any type other than "0" or "1" yields no bitmap, which falls through
                            // to the error toast.
                            saveBitMap = null;
                        }
                        if (saveBitMap == null) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    ToastView toastView = new ToastView(context, "图片错误");
                                    toastView.show();
                                }
                            });
                            return;
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The file name is goodid followed by the page index as text. For
                                // example goodid "g12" on page 3 gives "g123".
                                saveBitMap(context, saveBitMap, goodid + position);
                            }
                        });
                    }
                });


            }
        });

        adapter.setOnClickCallBack(new ImageBrowseAdapter.onClickCallBack() {
            @Override
            public void onDissmiss() {
                // The adapter fires this when an image is tapped; the screen is closed through
                // AppManager.
                AppManager.getAppManager().finishActivity(ImageBrowseActivity.this);
            }
        });
    }

    @Override
    public String ActivityAnimotionStyle() {
        // Tells BaseActivity which enter animation to use.
        return "alpha_in";
    }

    // 存储权限被拒绝时再次提示开启
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled. If write access is still not granted after that result,
        // the user is asked again with the to_open_permission text.
        switch (requestCode) {
            case 1:
                int permissionCheck2 = ContextCompat.checkSelfPermission(ImageBrowseActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (permissionCheck2 != PackageManager.PERMISSION_GRANTED) {
                    apkPermission.reOpenPermissonAsk(ImageBrowseActivity.this, getResources().getString(R.string.to_open_permission));
                }
                break;
            default:
                break;
        }
    }

    private void saveBitMap(Context context, Bitmap view, String fileName) {
        ImageManage.saveBitmapFileAndRecycled(context, view, fileName);
    }

    @Override
    public boolean slideRightBack() {
        // Returning true turns on BaseActivity's swipe-right-to-go-back behaviour for this screen.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pages are detached before their bitmaps are recycled, so no view is left to draw a
        // recycled bitmap.
        ViewGroup organizeViewParent = (ViewGroup) search_viewpager.getParent();
        if (organizeViewParent != null) {
            organizeViewParent.removeAllViews();
        }
        // Holds only the type "1" bitmaps the adapter decoded; URL images are not in this list.
        List<ImageBrowseBitmapBeen> imgsBitmap = adapter.getImgsBitmap();
        //当前已释放内存
        for (ImageBrowseBitmapBeen imageBrowseBitmapBeen : imgsBitmap) {
            if (imageBrowseBitmapBeen.imgBitmap != null && !imageBrowseBitmapBeen.imgBitmap.isRecycled()) {
                imageBrowseBitmapBeen.imgBitmap.recycle();
                LogUtil.e("----bitmapSize----" + imageBrowseBitmapBeen.imgBitmap.getByteCount());
                imageBrowseBitmapBeen.imgBitmap = null;
            }
        }
        // Emptying the list drops the adapter's references to the freed beans.
        imgsBitmap.clear();
    }


}
