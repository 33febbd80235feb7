/*
 * Shows one image taken from the launching Intent, a head image or a WeChat QR image, and lets the
 * user replace it from the gallery or from the camera followed by a crop. initView builds the
 * layout and the photo dialog, and initData reads the extras, sets the title and loads the picture
 * with Glide. The title bar's right button opens the dialog, and the gallery, camera and crop
 * results all return through onActivityResult. There the shared headName field decides whether the
 * new file goes to the head-image upload or the QR upload. The tempFile field links the take-photo
 * result to the later crop result, and a reply of "OK" from either upload closes the screen.
 */
package com.jf.lk.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jf.lk.R;
import com.myhome.yuan.lk_resources.MyUrl;
import com.sdk.jf.core.bean.LK_StarupImgBean;
import com.sdk.jf.core.bean.LoginBean;
import com.sdk.jf.core.configuration.Constant;
import com.sdk.jf.core.modular.dialog.PhotoSelectDialog;
import com.sdk.jf.core.mvp.m.oldrequest.net.helper.RxHelper;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.HttpService;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetHttpApi;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetParams;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.RxSubscribe;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.activity.BaseViewActivity;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.APKPermission;
import com.sdk.jf.core.tool.LK_Utils;
import com.sdk.jf.core.tool.UserUtil;
import com.sdk.jf.core.tool.file.FileUtils;
import com.sdk.jf.core.tool.imageloader.ViewUtil;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 显示二维码
 */
public class ShowQRCODEActivity extends BaseActivity {

    /**
     * Set to this activity in initView and used as the context for every toast, Glide load and
     * FileProvider lookup below.
     */
    private Context context;
    private View view;
    /**
     * Supplies the logged-in member that onActivityResult checks before any upload.
     */
    private UserUtil userUtil;
    /**
     * When non-null the screen is in head-image mode: it is the title and it routes uploads to
     * updateHead. When null, ewm becomes the title and uploads go to updateEWM.
     */
    private String headName;
    /**
     * When present this image is shown; wxewm is used only when this is null.
     */
    private String headImage;
    /**
     * Built in initData against MyUrl.IMAGEURL; both upload helpers call it, so they must not run
     * before initData.
     */
    private HttpService mHttpService;
    /**
     * Shows the loaded image and, after a pick or crop, the new picture before its upload
     * finishes.
     */
    private ImageView qrcode_show_image;
    /**
     * Used only as the title text when no head_name extra was passed.
     */
    private String ewm;
    private String wxewm;
    /**
     * Written only by the take-photo result and read by the crop result, so it carries the camera
     * file between those two callbacks.
     */
    private File tempFile;
    private PhotoSelectDialog photoSelectDialog;
    /**
     * Gallery selection from the "select_result" extra; only its first entry is used.
     */
    private List<String> path;
    /**
     * File built from the first gallery path and sent as the multipart body.
     */
    private File file;

    /**
     * Inflates the layout without a parent and caches the views and helpers the other callbacks
     * rely on. The dialog gets this activity cast to BaseActivity, which holds because the class
     * extends BaseActivity.
     */
    @Override
    public View initView() {
        context = this;
        userUtil = new UserUtil(context);
        view = View.inflate(context, R.layout.activity_show_qrcode, null);
        qrcode_show_image = (ImageView) view.findViewById(R.id.qrcode_show_image);
        photoSelectDialog = new PhotoSelectDialog((BaseActivity) context);
        return view;
    }

    /**
     * Reads four extras, requests storage permission, creates the HTTP service and then sets the
     * title and image. Each value below comes from these extras.
     */
    @Override
    public void initData() {
        Intent intent = getIntent();
        headName = intent.getStringExtra("head_name");
        headImage = intent.getStringExtra("headImage");
        ewm = intent.getStringExtra("ewm");

        wxewm = intent.getStringExtra("wxqr");
        // Asks for storage access up front because the camera and crop steps later read and write
        // files on external storage.
        new APKPermission().verifyStoragePermissions(this);
        mHttpService = NetHttpApi.getInstance().getService(MyUrl.IMAGEURL, HttpService.class);

        // Picks the title bar layout before showTitleBar fills its slots.
        setTitleType("ImageLeft_TextLeft_TextContent_ImageRight");
        // Both branches put the more icon and the "set" string on the right; only the title text
        // differs.
        if (headName != null) {
            showTitleBar(headName, context.getResources().getDrawable(R.mipmap.more_icon),
                    getString(R.string.set));
        } else {
            showTitleBar(ewm, context.getResources().getDrawable(R.mipmap.more_icon),
                    getString(R.string.set));
        }

        if(headImage!=null){
            if (headImage.startsWith("http://") || headImage.startsWith("https://")) {
                Glide.with(context).load(headImage).diskCacheStrategy(DiskCacheStrategy.ALL).into(qrcode_show_image);
            } else {
                Glide.with(context).load(MyUrl.IMG_URL +  headImage).diskCacheStrategy(DiskCacheStrategy.ALL).into(qrcode_show_image);
            }
        }else{
            if (wxewm.startsWith("http://") || wxewm.startsWith("https://") ) {
                Glide.with(context).load(wxewm).diskCacheStrategy(DiskCacheStrategy.ALL).into(qrcode_show_image);
            } else {
                Glide.with(context).load(MyUrl.IMG_URL + wxewm).diskCacheStrategy(DiskCacheStrategy.ALL).into(qrcode_show_image);
            }
        }
    }

    /**
     * Left title button closes the screen. The right one opens the photo dialog, whose gallery or
     * camera choice comes back through onRequestPermissionsResult and onActivityResult.
     */
    @Override
    public void initListenner() {
        setOnTitleBarListenner(new BaseViewActivity.OnTitleBarListenner() {
            @Override
            public void leftImageClick(View v) {
                ShowQRCODEActivity.this.finish();
            }

            @Override
            public void rightImageClick(View v) {
                photoSelectDialog.show();
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // On a grant of the camera permission the camera writes to MAIN_FILE/LK_Head.png, which the
        // PHOTO_REQUEST_TAKEPHOTO case of onActivityResult expects. Other codes go to the superclass.
        if (requestCode == LK_Utils.REQUEST_CAMERA_PERMISSION) {
            // Android delivers an empty grantResults when the permission request is interrupted,
            // so the length is checked before index 0.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LK_Utils.showCameraAction(this, LK_Utils.createFile("MAIN_FILE", "LK_Head.png"));
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Routes results by request code: 1 is the gallery pick, PHOTO_REQUEST_TAKEPHOTO starts a
     * crop, and CROP_REQUEST_CODE uploads the cropped image. The member is read once up front, and
     * every upload branch goes to the head-image or QR upload depending on headName.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LoginBean member = userUtil.getMember();
        switch (requestCode) {
            // Gallery result: previews the first selected path, then uploads it. This branch
            // requires a member with a user and a token but not a partner id, and it shows no
            // toast when the token is missing.
            case 1://点击相册返回
                if (resultCode == RESULT_OK) {
                    path = data.getStringArrayListExtra("select_result");
                    if (path != null && path.size() > 0) {
                        ViewUtil.setImage(this, path.get(0), qrcode_show_image);
                        file = new File(path.get(0));
                        if (member != null && member.getUser() != null) {
                            if (headName != null) {
                                if (member.getToken() != null) {
                                    /** 把文件封装成RequestBody对象*/
                                    RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
                                    MultipartBody.Part part = MultipartBody.Part.createFormData("headImg", "headImg.png", requestBody);
                                    // Common request parameters for the context come from
                                    // NetParams and are passed as the header map.
                                    updateHead(NetParams.getInstance().getParams(context), part);
                                }
                            } else {
                                if (member.getToken() != null) {
                                    RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
                                    MultipartBody.Part part = MultipartBody.Part.createFormData("wxEwm", "wxEwm.png", requestBody);
                                    updateEWM(NetParams.getInstance().getParams(context), part);
                                }
                            }
                        }
                    }
                }
                break;
            case Constant.PHOTO_REQUEST_TAKEPHOTO://点击拍照返回
                if (resultCode == RESULT_OK) {
                    if (LK_Utils.hasSdcard()) {
                        // Must name the same file the camera was told to write after permission
                        // code 110 (MAIN_FILE/LK_Head.png). The crop result reads it
                        // back through this field, so it stays null if this branch never ran in
                        // the current instance.
                        tempFile = new File(Environment.getExternalStorageDirectory(), "MAIN_FILE/LK_Head.png");
                        // The crop result comes back to the CROP_REQUEST_CODE case below.
                        LK_Utils.startZoom(this, tempFile, Uri.fromFile(tempFile), Constant.CROP_REQUEST_CODE);
                    } else {
                        // Without external storage the camera file cannot be reached, so no crop
                        // is started and the user is told why.
                        new ToastView(context, getString(R.string.show_qrcode_no_sdcard_cant_read_pic)).show();
                    }
                }
                break;
            // Crop result. It tries three sources in turn: a Bitmap in the "data" extra, then the
            // file behind tempFile (Android N and up), or the result Intent's URI (below N). Each
            // crop branch needs a member with a user, a partner id and a token, and it toasts
            // "token" when only the token is missing.
            case Constant.CROP_REQUEST_CODE:

                if (resultCode == RESULT_OK) {
                    // From Android N the file is reached through a FileProvider content URI
                    // instead of a plain file URI, so the fallback path differs by version.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Bundle extras = data.getExtras();
                        if (extras != null) {
                            // 这里是有些拍照后的图片是直接存放到Intent中的，所以只要对这Bitmap进行保存就行了
                            Bitmap bm = (Bitmap) extras.getParcelable("data");
                            if (bm != null) {
                                qrcode_show_image.setImageBitmap(bm);
                                // The bitmap is turned into a file path by LK_Utils.getPath, and
                                // the upload reads that file rather than the bitmap.
                                File file = new File(LK_Utils.getPath(bm));
                                if (member != null && member.getUser() != null && member.getUser().getPartnerId() != null) {
                                    if (headName != null) {
                                        if (member.getToken() != null) {
                                            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
                                            MultipartBody.Part part = MultipartBody.Part.createFormData("headImg", "headImg.png", requestBody);
                                            updateHead(NetParams.getInstance().getParams(context), part);
                                        } else {
                                            new ToastView(context, "token").show();
                                        }
                                    } else {
                                        if (member.getToken() != null) {
                                            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
                                            MultipartBody.Part part = MultipartBody.Part.createFormData("wxEwm", "wxEwm.png", requestBody);
                                            updateEWM(NetParams.getInstance().getParams(context), part);
                                        } else {
                                            new ToastView(context, "token").show();
                                        }
                                    }
                                }
                            }else {
                                // No bitmap in the extras, so the cropped output is read back from
                                // tempFile. This works only if the take-photo case ran in this
                                // same activity instance; otherwise nothing is shown or uploaded.
                                if (tempFile != null){
                                    // The authority string must match a FileProvider declared for
                                    // the app, and the file must lie under one of its configured
                                    // paths, or getUriForFile throws IllegalArgumentException.
                                    Uri uriForFile = FileProvider.getUriForFile(context, "com.jf.lk.FileProvider", tempFile);
                                    if (uriForFile != null) {
                                        // Decodes the content URI into a Bitmap, which is shown
                                        // and then written out by LK_Utils.getPath for upload, the
                                        // same as the extras case.
                                        Bitmap bitmap = FileUtils.getBitmap(context, uriForFile);
                                        qrcode_show_image.setImageBitmap(bitmap);
                                        File file = new File(LK_Utils.getPath(bitmap));
                                        if (member != null && member.getUser() != null && member.getUser().getPartnerId() != null) {
                                            if (headName != null) {
                                                if (member.getToken() != null) {
                                                    RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
                                                    MultipartBody.Part part = MultipartBody.Part.createFormData("headImg", "headImg.png", requestBody);
                                                    updateHead(NetParams.getInstance().getParams(context), part);
                                                } else {
                                                    new ToastView(context, "token").show();
                                                }
                                            } else {
                                                if (member.getToken() != null) {
                                                    RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
                                                    MultipartBody.Part part = MultipartBody.Part.createFormData("wxEwm", "wxEwm.png", requestBody);
                                                    updateEWM(NetParams.getInstance().getParams(context), part);
                                                } else {
                                                    new ToastView(context, "token").show();
                                                }
                                            }
                                        }
                                    }
                                }

                            }
                        }else {
                            // Result Intent carried no extras at all on N or later; handled the
                            // same way as a missing "data" bitmap, through tempFile.
                            if (tempFile != null){
                                Uri uriForFile = FileProvider.getUriForFile(context, "com.jf.lk.FileProvider", tempFile);
                                if (uriForFile != null) {
                                    Bitmap bitmap = FileUtils.getBitmap(context, uriForFile);
                                    qrcode_show_image.setImageBitmap(bitmap);
                                    File file = new File(LK_Utils.getPath(bitmap));
                                    if (member != null && member.getUser() != null && member.getUser().getPartnerId() != null) {
                                        if (headName != null) {
                                            if (member.getToken() != null) {
                                                RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
                                                MultipartBody.Part part = MultipartBody.Part.createFormData("headImg", "headImg.png", requestBody);
                                                updateHead(NetParams.getInstance().getParams(context), part);
                                            } else {
                                                new ToastView(context, "token").show();
                                            }
                                        } else {
                                            if (member.getToken() != null) {
                                                RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
                                                MultipartBody.Part part = MultipartBody.Part.createFormData("wxEwm", "wxEwm.png", requestBody);
                                                updateEWM(NetParams.getInstance().getParams(context), part);
                                            } else {
                                                new ToastView(context, "token").show();
                                            }
                                        }
                                    }
                                }
                            }

                        }
                    } else {
                        // Below Android N: the "data" bitmap is tried first, as above.
                        Bundle extras = data.getExtras();
                        if (extras != null) {
                            // 这里是有些拍照后的图片是直接存放到Intent中的，所以只要对这Bitmap进行保存就行了
                            Bitmap bm = (Bitmap) extras.getParcelable("data");
                            if (bm != null) {
                                qrcode_show_image.setImageBitmap(bm);
                                File file = new File(LK_Utils.getPath(bm));
                                if (member != null && member.getUser() != null && member.getUser().getPartnerId() != null) {
                                    if (headName != null) {
                                        if (member.getToken() != null) {
                                            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
                                            MultipartBody.Part part = MultipartBody.Part.createFormData("headImg", "headImg.png", requestBody);
                                            updateHead(NetParams.getInstance().getParams(context), part);
                                        } else {
                                            new ToastView(context, "token").show();
                                        }
                                    } else {
                                        if (member.getToken() != null) {
                                            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
                                            MultipartBody.Part part = MultipartBody.Part.createFormData("wxEwm", "wxEwm.png", requestBody);
                                            updateEWM(NetParams.getInstance().getParams(context), part);
                                        } else {
                                            new ToastView(context, "token").show();
                                        }
                                    }
                                }
                            }
                        } else {
                            // Below N with no extras, the crop result's own URI is decoded instead
                            // of tempFile, so this path does not depend on the take-photo case.
                            Uri uri = data.getData();
                            if (uri != null) {
                                Bitmap bitmap = FileUtils.getBitmap(context, uri);
                                qrcode_show_image.setImageBitmap(bitmap);
                                File file = new File(LK_Utils.getPath(bitmap));
                                if (member != null && member.getUser() != null && member.getUser().getPartnerId() != null) {
                                    if (headName != null) {
                                        if (member.getToken() != null) {
                                            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
                                            MultipartBody.Part part = MultipartBody.Part.createFormData("headImg", "headImg.png", requestBody);
                                            updateHead(NetParams.getInstance().getParams(context), part);
                                        } else {
                                            new ToastView(context, "token").show();
                                        }
                                    } else {
                                        if (member.getToken() != null) {
                                            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
                                            MultipartBody.Part part = MultipartBody.Part.createFormData("wxEwm", "wxEwm.png", requestBody);
                                            updateEWM(NetParams.getInstance().getParams(context), part);
                                        } else {
                                            new ToastView(context, "token").show();
                                        }
                                    }
                                }
                            }
                        }
                    }
                    break;
                }
                break;
            default:
                break;
        }
        // Runs for every request code after the local handling, so the base class still sees
        // results this switch ignores.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sends the new QR image to updateWxEwm on the IMAGEURL service. On a result of "OK" it shows
     * the upload success message and closes the screen. Any other result text is shown as a toast
     * and the screen stays open for another try, and transport errors are toasted too.
     */
    private void updateEWM(Map<String, Object> header, MultipartBody.Part part) {
        mHttpService.updateWxEwm(header, part).compose(RxHelper.<LK_StarupImgBean>io_mianCall()).subscribe(new RxSubscribe<LK_StarupImgBean>(this, true) {
            @Override
            protected void _onResult(LK_StarupImgBean user_infoBean) {
                // The comparison is written from the literal, so a null result falls to the else
                // branch instead of throwing here.
                if ("OK".equals(user_infoBean.getResult())) {
                    new ToastView(context, getString(R.string.set_upload_succeed)).show();
                    ShowQRCODEActivity.this.finish();
                } else {
                    new ToastView(context, user_infoBean.getResult()).show();
                }
            }

            @Override
            protected void _onError(String error) {
                new ToastView(context, error).show();
            }
        });
    }


    /**
     * Same flow as updateEWM but posts to updateHeadImg. The two share the success check, the
     * toast and the finish-on-"OK" behaviour, so a change to one usually belongs in both.
     */
    private void updateHead(Map<String, Object> header, MultipartBody.Part part) {
        mHttpService.updateHeadImg(header, part).compose(RxHelper.<LK_StarupImgBean>io_mianCall()).subscribe(new RxSubscribe<LK_StarupImgBean>(this, true) {
            @Override
            protected void _onResult(LK_StarupImgBean user_infoBean) {
                if ("OK".equals(user_infoBean.getResult())) {
                    new ToastView(context, getString(R.string.set_upload_succeed)).show();
                    ShowQRCODEActivity.this.finish();
                } else {
                    new ToastView(context, user_infoBean.getResult()).show();
                }
            }

            @Override
            protected void _onError(String error) {
                new ToastView(context, error).show();
            }
        });
    }

    /**
     * Returns true unconditionally for the base class's slide-right-back hook.
     */
    @Override
    public boolean slideRightBack() {
        return true;
    }
}
