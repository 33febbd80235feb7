/*
 * Hosts MultiImageSelectorFragment in a screen where the user picks images and returns their file
 * paths to the caller as the EXTRA_RESULT string list. initView reads the caller's extras (max
 * count, single or multi mode, camera, preselected list, crop flag), forwards them in a Bundle to
 * the fragment and sets up the done button. The fragment then reports picks through the Callback
 * methods, which change the shared resultList and refresh the button text. On done, the list is
 * returned as is, or the first image goes to the system crop screen under IMAGEZOOM and
 * onActivityResult returns the cropped file's path. initListenner relies on mSubmitButton, which
 * is only assigned in initView.
 */
package com.sdk.jf.core.modular.view.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.sdk.jf.core.R;
import com.sdk.jf.core.mvp.v.activity.ActivityUtil;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.tool.file.FileUtils;
import com.sdk.jf.core.tool.file.StringUtil;

import java.io.File;
import java.util.ArrayList;

public class MultiImageSelectorActivity extends BaseActivity implements MultiImageSelectorFragment.Callback {

    // 返回的最大图片数量
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    // 单选多选模式
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    // 是否显示相机
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    // 返回的所选结果
    public static final String EXTRA_RESULT = "select_result";
    // 默认选择
    public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";

    /**
     * When true, the done button returns the selection unchanged; when false (the default), the
     * first selected image is sent to the crop screen first.
     */
    public static final String EXTRA_SELECT_CROP = "max_select_crop";

    // 单选
    public static final int MODE_SINGLE = 0;
    // 多选
    public static final int MODE_MULTI = 1;

    // 默认数量
    private static final int DEFAULT_IMAGE_SIZE = 9;

    /**
     * Request code for the crop screen; onActivityResult handles no other code.
     */
    private static final int IMAGEZOOM = 110; //比例截图

    /**
     * Maximum selection count, shown in the button text and forwarded to the fragment.
     */
    private int mDefaultCount = DEFAULT_IMAGE_SIZE;
    private Button mSubmitButton;
    /**
     * Selection shared by the callbacks, the button text and the crop steps; in multi mode it is
     * replaced by the caller's preselected list.
     */
    private ArrayList<String> resultList = new ArrayList<>();

    private Context context;

    private Button btn_back;

    private boolean isNoCrop = false;

    @Override
    public View initView() {
        context = this;
        View view = View.inflate(context, R.layout.activity_multi_imageselector, null);
        // setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 状态栏设为黑色
            getWindow().setStatusBarColor(Color.BLACK);
        }
        ImageView back_image = (ImageView)view.findViewById(R.id.selector_button_back);
        back_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Intent intent = getIntent();
        mDefaultCount = intent.getIntExtra(EXTRA_SELECT_COUNT, DEFAULT_IMAGE_SIZE);
        int mode = intent.getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI);
        boolean isShow = intent.getBooleanExtra(EXTRA_SHOW_CAMERA, true);
        // The preselected list is honoured only in multi mode, so in single mode the list starts
        // empty and onSingleImageSelected returns exactly one path.
        if (mode == MODE_MULTI && intent.hasExtra(EXTRA_DEFAULT_SELECTED_LIST)) {
            resultList = intent.getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST);
        }

        isNoCrop = intent.getBooleanExtra(EXTRA_SELECT_CROP, false);

        mSubmitButton = (Button) view.findViewById(R.id.commit);
        // Single mode hides the done button because a tap on an image returns at once through
        // onSingleImageSelected.
        if (mode == MODE_MULTI) {
            updateDoneText(resultList);
            mSubmitButton.setVisibility(View.VISIBLE);
        } else {
            mSubmitButton.setVisibility(View.GONE);
        }

        // The fragment gets the same keys as the incoming intent, so it reads count, mode, camera,
        // preselection and crop flag exactly as the caller set them.
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_SELECT_COUNT, mDefaultCount);
        bundle.putInt(EXTRA_SELECT_MODE, mode);
        bundle.putBoolean(EXTRA_SHOW_CAMERA, isShow);
        bundle.putStringArrayList(EXTRA_DEFAULT_SELECTED_LIST, resultList);
        bundle.putBoolean(EXTRA_SELECT_CROP, isNoCrop);
        getSupportFragmentManager().beginTransaction().add(R.id.image_grid, Fragment.instantiate(this, MultiImageSelectorFragment.class.getName(), bundle)).commit();
        return view;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListenner() {
        // 完成按钮
        mSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected, only a canceled result is set and the screen stays open.
                if (resultList != null && resultList.size() > 0) {
                    // Only the first selected path is cropped; the crop result then stands in for
                    // the whole selection.
                    if (isNoCrop){
                        Intent data = new Intent();
                        data.putStringArrayListExtra(EXTRA_RESULT, resultList);
                        setResult(RESULT_OK, data);
                        MultiImageSelectorActivity.this.finish();
                    } else {
                        // 裁剪第一张图片
                        startZoom(new File(resultList.get(0)));
                    }
                } else {
                    setResult(RESULT_CANCELED);
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case IMAGEZOOM: //比例截图
                // From API 24 the crop was started with a FileProvider content URI and an output
                // file, so the cropped bitmap may or may not come back in the "data" extra.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    if (data != null) {
                        Bundle extras = data.getExtras();
                        if (extras != null) {
                            Bitmap bitmap = extras.getParcelable("data");
                            if (bitmap != null) {
                                // Clearing first makes the result hold only the cropped image's
                                // path.
                                if (resultList.size() > 0) {
                                    resultList.clear();
                                }
                                // FileUtils.getPath turns the bitmap into a path string; an empty
                                // path leaves the result unset.
                                String path = FileUtils.getPath(MultiImageSelectorActivity.this, bitmap);
                                if (!StringUtil.isEmpty(path)) {
                                    File file = new File(path);
                                    resultList.add(file.getPath());
                                    Intent intent = new Intent();
                                    intent.putStringArrayListExtra(EXTRA_RESULT, resultList);
                                    setResult(Activity.RESULT_OK, intent);

                                }
                            } else {
                                // With no bitmap returned, the first selected file is reloaded
                                // through its content URI and its new path is appended without
                                // clearing, so the list then holds the original path followed by
                                // the new one.
                                if (resultList != null && resultList.size() > 0) {
                                    if (resultList.get(0) != null) {
                                        Uri contentUri = FileProvider.getUriForFile(this, "com.jf.lk.FileProvider",  new File(resultList.get(0)));
                                        if (contentUri != null){
                                            Bitmap bitmap2 = FileUtils.getBitmap(this, contentUri);
                                            if (bitmap2 != null){
                                                String path = FileUtils.getPath(MultiImageSelectorActivity.this, bitmap2);
                                                if (!StringUtil.isEmpty(path)) {
                                                    File file = new File(path);
                                                    resultList.add(file.getPath());
                                                    Intent intent = new Intent();
                                                    intent.putStringArrayListExtra(EXTRA_RESULT, resultList);
                                                    setResult(Activity.RESULT_OK, intent);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // Same reload of the first selected file as above, for a crop result
                            // that has no extras.
                            if (resultList != null && resultList.size() > 0) {
                                if (resultList.get(0) != null) {
                                    Uri contentUri = FileProvider.getUriForFile(this, "com.jf.lk.FileProvider",  new File(resultList.get(0)));
                                    if (contentUri != null){
                                        Bitmap bitmap2 = FileUtils.getBitmap(this, contentUri);
                                        if (bitmap2 != null){
                                            String path = FileUtils.getPath(MultiImageSelectorActivity.this, bitmap2);
                                            if (!StringUtil.isEmpty(path)) {
                                                File file = new File(path);
                                                resultList.add(file.getPath());
                                                Intent intent = new Intent();
                                                intent.putStringArrayListExtra(EXTRA_RESULT, resultList);
                                                setResult(Activity.RESULT_OK, intent);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The screen finishes only when the crop returned an Intent; with none, it
                        // stays on the grid.
                        finish();
                    }
                } else {
                    // Below API 24 startImageZoom asked for return-data, so the bitmap is expected
                    // in "data"; otherwise the result Intent's own data URI is loaded instead.
                    if (data != null) {
                        if (resultList.size() > 0) {
                            resultList.clear();
                        }
                        Bundle extras = data.getExtras();
                        if (extras != null) {
                            Bitmap bitmap = extras.getParcelable("data");
                            if (bitmap != null) {
                                String path = FileUtils.getPath(MultiImageSelectorActivity.this, bitmap);
                                if (!StringUtil.isEmpty(path)) {
                                    File file = new File(path);
                                    resultList.add(file.getPath());
                                    Intent intent = new Intent();
                                    intent.putStringArrayListExtra(EXTRA_RESULT, resultList);
                                    setResult(Activity.RESULT_OK, intent);
                                }
                            }
                        } else {
                            Uri uri = data.getData();
                            if (uri != null){
                                Bitmap bitmap2 = FileUtils.getBitmap(this, uri);
                                if (bitmap2 != null){
                                    String path = FileUtils.getPath(MultiImageSelectorActivity.this, bitmap2);
                                    if (!StringUtil.isEmpty(path)) {
                                        File file = new File(path);
                                        resultList.add(file.getPath());
                                        Intent intent = new Intent();
                                        intent.putStringArrayListExtra(EXTRA_RESULT, resultList);
                                        setResult(Activity.RESULT_OK, intent);
                                    }
                                }
                            }
                        }
                        // Finishes after either pre-24 branch, whether or not a path was produced.
                        finish();
                    }
                }
                break;
        }
    }

    /**
     * 比例剪切图片
     */
    public void startZoom(File uri){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            startPhotoZoom(uri);
        } else {
            startImageZoom();
        }
    }

    /**
     * Builds the API 24+ crop request: the source is shared as a content URI with read permission,
     * and the output URI points to the same file path as the source.
     */
    public void startPhotoZoom(File uri){
        if (!uri.exists()) {
            uri.mkdirs();
        }
        Uri imageUri = Uri.fromFile(new File(uri.getPath()));
        Intent intent = new Intent("com.android.camera.action.CROP");
        Uri contentUri = FileProvider.getUriForFile(this, "com.jf.lk.FileProvider",  uri);
        // 授予读取uri的权限
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // 无人脸识别
        intent.putExtra("noFaceDetection", true);
        //设置数据uri和类型为图片类型
        intent.setDataAndType(contentUri, "image/*");
        //显示View为可裁剪的
        intent.putExtra("crop", "true");
        //裁剪宽高比为19：20
        intent.putExtra("aspectX", 19);
        // Crop box ratio 19:20, scaled to a 600×600 output written as JPEG.
        intent.putExtra("aspectY", 20);
        //限制图片大小
        intent.putExtra("outputX", 600);
        intent.putExtra("outputY", 600);
        //输出路径
        intent.putExtra("output", imageUri);
        //输出格式
        intent.putExtra("outputFormat", "JPEG");

        // The result arrives in onActivityResult under IMAGEZOOM.
        startActivityForResult(intent, IMAGEZOOM);
    }

    /**
     * Pre-API-24 crop of the first selected path as a file URI, square 1:1 at 150×150, with
     * return-data so the bitmap comes back in the "data" extra.
     */
    public void startImageZoom() {
        // 调用系统的裁剪
        Intent intent = new Intent("com.android.camera.action.CROP");
//    获取uri
        Uri uri1 = Uri.fromFile(new File(resultList.get(0)));
        intent.setDataAndType(uri1, "image/*");
        // 下面这个crop=true是设置在开启的Intent中设置显示的VIEW可裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, IMAGEZOOM);
    }
    
    /**
     * Enables the button only when at least one path is selected, and fills action_button_string
     * with the done label, the count and the maximum; e.g. 3 picked of 9 gives the arguments
     * (done, 3, 9). The plain label set in the empty case is overwritten by the final setText.
     */
    private void updateDoneText(ArrayList<String> resultList) {
        int size = 0;
        if (resultList != null && resultList.size() > 0) {
            size = resultList.size();
            mSubmitButton.setEnabled(true);
        } else {
            mSubmitButton.setText(R.string.action_done);
            mSubmitButton.setEnabled(false);
        }
        mSubmitButton.setText(getString(R.string.action_button_string,
                getString(R.string.action_done),
                size, mDefaultCount));
    }

    @Override
    public void onSingleImageSelected(String path) {
        Intent data = new Intent();
        resultList.add(path);
        data.putStringArrayListExtra(EXTRA_RESULT, resultList);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onImageSelected(String path) {
        // The contains check keeps duplicates out when the fragment reports the same path twice.
        if (!resultList.contains(path)) {
            resultList.add(path);
        }
        // 有图片之后，改变按钮状态
        updateDoneText(resultList);
    }

    @Override
    public void onImageUnselected(String path) {
        // Removes the first matching path and then refreshes the count on the button.
        if (resultList.contains(path)) {
            resultList.remove(path);
        }
        updateDoneText(resultList);
    }

    @Override
    public void onCameraShot(File imageFile) {
        if (imageFile != null) {
            // notify system
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(imageFile)));
            Intent data = new Intent();
            resultList.add(imageFile.getAbsolutePath());
            data.putStringArrayListExtra(EXTRA_RESULT, resultList);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (resultList != null) {
            resultList.clear();
        }
        ActivityUtil.finish(this);
        super.onBackPressed();
    }
}
