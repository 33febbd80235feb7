/*
 * Base for model classes that holds the context, the caller's request callback and a
 * SharedPreferencesUtil bound to the "user_info" store. getMosaic builds a request body from fixed
 * protocol fields, overlays the caller's parameters, and then adds an MD5.getSignParams signature
 * of the merged map under "sign". convertToBitmap is static and decodes an image file at a reduced
 * sample size.
 */
package com.sdk.jf.core.mvp.m;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sdk.jf.core.mvp.m.callbackmanage.RequestCallBack;
import com.sdk.jf.core.mvp.v.fragment.BaseFragment;
import com.sdk.jf.core.tool.application.ApplicationUtil;
import com.sdk.jf.core.tool.encryption.MD5;
import com.sdk.jf.core.tool.sharedPrefernces.SharedPreferencesUtil;
import com.sdk.jf.core.tool.time.ServerTime;

import java.util.HashMap;
import java.util.Map;

/**
 * 用来定义M层规范
 *
 */
public abstract class BaseModel {
    public Context context;
    private RequestCallBack requestCallBack;
    public SharedPreferencesUtil mSharedPreferencesUtil;

    public BaseModel(Context context, RequestCallBack requestCallBack){
        this.context = context;
        this.requestCallBack = requestCallBack;
        this.mSharedPreferencesUtil = new SharedPreferencesUtil(context, "user_info");
    }

    /**
     * The context comes from the fragment's activity, so this must run while the fragment is
     * attached, or context will be null.
     */
    public BaseModel(BaseFragment fragment, RequestCallBack requestCallBack) {
        this.context = fragment.getActivity();
        this.requestCallBack = requestCallBack;
        this.mSharedPreferencesUtil = new SharedPreferencesUtil(context, "user_info");
    }

    /**获取接口回调方法*/
    public RequestCallBack getRequestCallBack() {
        return requestCallBack;
    }

    /**填充参数*/
    public Map<String, Object> getMosaic(Map<String, Object> params) {
        Map<String, Object> bodyMap = new HashMap<String, Object>();
        bodyMap.put("partnerId", "888");
        bodyMap.put("time", ServerTime.getServerTimeMillis());
        bodyMap.put("versionNo", "2.0");
        bodyMap.put("deviceId", ApplicationUtil.getDeviceUuid(context) + "/android");
        // Caller values are merged after the defaults, so a param with the same key, for example
        // "time", replaces the default value.
        bodyMap.putAll(params);
        // The signature covers the full merged map of defaults and params, so it must come after
        // both putAll calls; any later change to the map would not be signed.
        bodyMap.putAll(sign(bodyMap));
        return bodyMap;
    }

    /**添加签名*/
    private Map<String, Object> sign(Map<String, Object> bodyMap){
        Map<String, Object> signMap = new HashMap<String, Object>();
        signMap.put("sign", MD5.getSignParams(bodyMap, "SIGN_KEY_PLACEHOLDER"));
        return signMap;
    }

    /**压缩图片*/
    public static Bitmap convertToBitmap(String path, int w, int h) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // 设置为true,decodeFile先不创建内存,只获取一些参数
        opts.inJustDecodeBounds = true;
        // 通过path得到数字格式的图片并把参数加入opts中
        BitmapFactory.decodeFile(path, opts);
        // 原始宽度
        int srcWidth = opts.outWidth;
        // 原始高度
        int srcHeight = opts.outHeight;
        // 缩放的比例
        int ratio;
        // 如果高度大或者宽度大就提前缩放图片
        if (srcWidth > h || srcHeight > w) {
            // 宽度比高度大时根据高度计算比例,否则根据宽度计算
            if (srcWidth > srcHeight) {
                // Math.round四舍五入
                ratio = Math.round((float) srcHeight / h);
            } else {
                ratio = Math.round((float) srcWidth / w);
            }
            // Android's decoder treats a value of 1 or less as 1 and rounds other values down to a
            // power of two, so a ratio rounded to 0 keeps full size and a ratio of 3 acts as 2.
            opts.inSampleSize = ratio;
        } else {
            opts.inSampleSize = 1;
        }
        // With the bounds-only flag cleared, this second decode allocates the bitmap; decodeFile
        // returns null if the file cannot be decoded.
        opts.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, opts);
    }



}
