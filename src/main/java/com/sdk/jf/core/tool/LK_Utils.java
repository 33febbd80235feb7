/*
 * Static helpers for app screens: clipboard access, installed-package checks, external-storage
 * files and bitmap saving, media scanning, QR display, version parsing, regex input checks,
 * opening shop links, and starting the camera, gallery and crop activities. File URIs go through
 * FileProvider with AUTHORITY on API 24 and up, and plain file URIs are used below that. Results
 * from the camera, crop and gallery helpers come back through onActivityResult with the request
 * codes noted on each method.
 */
package com.sdk.jf.core.tool;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sdk.jf.core.configuration.Constant;
import com.sdk.jf.core.modular.view.photo.MultiImageSelectorActivity;
import com.sdk.jf.core.tool.file.FileManage;
import com.sdk.jf.core.tool.imageloader.BitmapUtil;
import com.sdk.jf.core.tool.system.DensityUtil;
import com.sdk.jf.core.tool.taobao.AlibcTradeUtil;

import java.io.File;
import java.io.FileOutputStream;

/**
 * App 通用工具：剪贴板、已装应用、SD 卡文件、拍照/相册/裁剪、二维码、版本号、校验等
 */
public class LK_Utils {
    /**
     * This must equal the authority of a FileProvider declared in the manifest, or getUriForFile
     * throws IllegalArgumentException.
     */
    private static final String AUTHORITY = "com.jf.lk.FileProvider";
    /**
     * 相机权限请求码，调用页在 onRequestPermissionsResult 里以 110 接着拍照
     */
    public static final int REQUEST_CAMERA_PERMISSION = 110;

    public static void copy(String content, Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // If there is no ClipboardManager, nothing is copied and no error is raised.
        if (cm != null) cm.setPrimaryClip(ClipData.newPlainText("text", content));
    }

    /**
     * 剪贴板第一项的文字，没有时为 ""
     */
    public static String paste(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = cm == null ? null : cm.getPrimaryClip();
        // Clip items without text, such as a URI-only item, have null text and so also yield "".
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) return "";
        return clip.getItemAt(0).getText().toString();
    }

    public static boolean isInstallApp(String packageName, Context context) {
        try {
            // getPackageInfo throws NameNotFoundException for a missing package, and catching
            // Exception turns that, or any other failure, into false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isHasJdong(Context context) {
        // Checks one fixed package name through isInstallApp.
        return isInstallApp("com.jingdong.app.mall", context);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static boolean hasSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String getSDPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * SD 卡 dir 目录（不存在则建）下名为 name 的文件
     */
    public static File createFile(String dir, String name) {
        File folder = new File(getSDPath(), dir);
        // mkdirs also returns false when the folder already exists, so its result is ignored; the
        // returned File may not exist yet.
        folder.mkdirs();
        return new File(folder, name);
    }

    /**
     * 查找已存在的 SD 卡 dir 目录下名为 name 的文件，没有时为 null
     */
    public static File saveBitmapSdCard(String name, String dir) {
        File file = new File(new File(getSDPath(), dir), name);
        return file.exists() ? file : null;
    }

    /**
     * 图片存为 SD 卡 dir/name（.png 结尾存 PNG，否则 JPEG）
     */
    public static void lkSavePosBitmap(Context context, String dir, String name, Bitmap bitmap) {
        if (bitmap == null) return;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(createFile(dir, name));
            // The format follows the lower-cased name: "a.PNG" is saved as PNG, while "a.jpg" or a
            // name with no extension is saved as JPEG. Both use quality 100, which PNG ignores.
            bitmap.compress(name.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            FileManage.close(out);
        }
    }

    /**
     * 图片存为 SD 卡 MAIN_FILE 下的新 png，返回其路径
     */
    public static String getPath(Bitmap bitmap) {
        // The timestamp in the name gives each call its own file unless two calls land in the same
        // millisecond.
        File file = createFile("MAIN_FILE", "LK_" + System.currentTimeMillis() + ".png");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            FileManage.close(out);
        }
        // The path is returned whether or not the write succeeded, because failures are only
        // printed.
        return file.getPath();
    }

    /**
     * 通知媒体库收录文件（相册可见）
     */
    public static void MediaScanner(File file, Context context) {
        // The scan runs asynchronously and has no completion callback.
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{file.getAbsolutePath()}, null, null);
    }

    /**
     * 生成二维码并显示在 imageView 上
     */
    public static Bitmap create2QR(String url, int size, ImageView imageView) {
        Bitmap bitmap = BitmapUtil.createQRBitmap(url, size);
        // The bitmap is returned even when imageView is null; a null bitmap leaves the view
        // unchanged.
        if (imageView != null && bitmap != null) imageView.setImageBitmap(bitmap);
        return bitmap;
    }

    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // Any lookup failure gives "", which getNumber then turns into "0".
            return "";
        }
    }

    /**
     * 版本号里的数字连起来，如 "1.2.3" 得 "123"；没有数字时为 "0"
     */
    public static String getNumber(String version) {
        // Example: "v1.0-beta" strips down to "10", and null or "beta" gives "0".
        String number = version == null ? "" : version.replaceAll("[^0-9]", "");
        return number.length() == 0 ? "0" : number;
    }

    public static boolean checkPhone(String phone) {
        // Accepts exactly 11 digits, where the first is 1 and the second is 3 to 9; spaces, dashes
        // or a country prefix fail.
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 邀请码：4~12 位字母或数字
     */
    public static boolean checkInviCode(String code) {
        // matches checks the whole string, so "ab1" fails for being too short and "abc_12" fails
        // for the underscore.
        return code != null && code.matches("^[A-Za-z0-9]{4,12}$");
    }

    /**
     * 打开淘宝商品（有 activityId 时打开领券页）
     */
    public static void openTaobaoShopping(Activity activity, String goodsId, String activityId) {
        // A null or empty activityId opens the plain item page; otherwise the coupon page URL
        // carries both ids. goodsId is concatenated exactly as given.
        String url = activityId == null || activityId.length() == 0
                ? "https://item.taobao.com/item.htm?id=" + goodsId
                : "https://uland.taobao.com/coupon/edetail?activityId=" + activityId + "&itemId=" + goodsId;
        AlibcTradeUtil.getInstance().openActivity(activity, url);
    }

    /**
     * 打开给定的淘宝链接，链接为空时按商品 id 打开
     */
    public static void openTaobaoShoppingWithUrl(Context context, String goodsId, String activityId, String url) {
        if (url == null || url.length() == 0) {
            // The context is cast to Activity on both branches, so an application context throws
            // ClassCastException.
            openTaobaoShopping((Activity) context, goodsId, activityId);
        } else {
            AlibcTradeUtil.getInstance().openActivity((Activity) context, url.startsWith("taobao://") ? url.replace("taobao://", "https://") : url);
        }
    }

    /**
     * 浏览器中打开下载链接
     */
    public static void webDowload(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK allows starting from a non-activity context; if no app can handle the URL,
        // startActivity throws ActivityNotFoundException.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 选一张图并裁剪，结果在 onActivityResult 的 "select_result"
     */
    public static void openPhoto(Activity activity, int requestCode) {
        openPhoto(activity, requestCode, 1, false);
    }

    /**
     * 打开图片选择页，最多选 max 张；noCrop 为 false 时第一张经系统裁剪。结果在 "select_result"
     */
    public static void openPhoto(Activity activity, int requestCode, int max, boolean noCrop) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, max);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_MULTI);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_CROP, noCrop);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 拍照存到 file，结果回到请求码 Constant.PHOTO_REQUEST_TAKEPHOTO；没有相机权限时先申请（REQUEST_CAMERA_PERMISSION）
     */
    public static void showCameraAction(Activity activity, File file) {
        // Before API 23 the permission is granted at install time, so only API 23 and up are
        // checked at runtime.
        if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no camera app can handle the intent, the method returns silently without starting
        // anything.
        if (intent.resolveActivity(activity.getPackageManager()) == null) return;
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, AUTHORITY, file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(intent, Constant.PHOTO_REQUEST_TAKEPHOTO);
    }

    /**
     * 系统裁剪 file（1:1，300×300），裁剪图随结果的 "data" 返回；API 24 以下同时写到 output
     */
    public static void startZoom(Activity activity, File file, Uri output, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Only a read grant is needed on this branch, because no output URI is passed for the
            // crop app to write.
            intent.setDataAndType(FileProvider.getUriForFile(activity, AUTHORITY, file), "image/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setDataAndType(Uri.fromFile(file), "image/*");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        }
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        // return-data puts the cropped bitmap inside the result Intent, and the small 300×300
        // output keeps that bitmap within Intent size limits.
        intent.putExtra("return-data", true);
        intent.putExtra("noFaceDetection", true);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * TabLayout 每个标签宽度取文字宽度、左右各留 dp 间距，下划线随之与文字等宽
     */
    public static void reflex(final TabLayout tabLayout, final int dp) {
        // post defers the work until after layout, when the tab views exist and getWidth returns a
        // real value.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                // The TabLayout's first child is taken as the strip that holds one view per tab,
                // and each tab view is cast to ViewGroup.
                ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
                int margin = DensityUtil.dip2px(tabLayout.getContext(), dp);
                for (int i = 0; i < strip.getChildCount(); i++) {
                    ViewGroup tabView = (ViewGroup) strip.getChildAt(i);
                    int width = 0;
                    for (int j = 0; j < tabView.getChildCount(); j++) {
                        View child = tabView.getChildAt(j);
                        if (child instanceof TextView && child.getVisibility() == View.VISIBLE) {
                            TextView tv = (TextView) child;
                            // Example: a 96-pixel label with a 30-pixel margin gives a tab 96
                            // pixels wide that takes 156 pixels of the row.
                            width = Math.max(width, (int) tv.getPaint().measureText(tv.getText().toString()));
                        }
                    }
                    // Without a visible TextView, such as in an icon-only tab, the tab keeps its
                    // current width.
                    if (width == 0) width = tabView.getWidth();
                    // Padding is cleared so that the width set below equals the text width
                    // exactly.
                    tabView.setPadding(0, 0, 0, 0);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                    params.width = width;
                    params.leftMargin = margin;
                    params.rightMargin = margin;
                    tabView.setLayoutParams(params);
                    tabView.invalidate();
                }
            }
        });
    }
}
