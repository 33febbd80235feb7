// Stand-in for the Umeng social SDK's ShareAction. The share completes at once and is kept in
// ShareAction.lastShare (platform, text, media) for a run or test to read back. The listener gets
// one onStart, then exactly one of onResult / onError (nothing to share) / onCancel (the activity
// is finishing), on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    /** The last share that completed. */
    public static volatile ShareAction lastShare;

    private final Activity activity;
    private UMShareListener callback;
    public SHARE_MEDIA platform;
    public String text;
    /** A UMImage, UMWeb or UMVideo. */
    public Object media;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        media = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        media = web;
        return this;
    }

    public ShareAction withMedia(UMVideo video) {
        media = video;
        return this;
    }

    public void share() {
        new Handler(Looper.getMainLooper()).post(() -> {
            boolean cancel = activity == null || activity.isFinishing();
            Throwable error = platform == null || (text == null && media == null)
                    ? new IllegalArgumentException("nothing to share") : null;
            if (!cancel && error == null) lastShare = this;
            if (callback == null) return;
            callback.onStart(platform);
            if (cancel) callback.onCancel(platform);
            else if (error != null) callback.onError(platform, error);
            else callback.onResult(platform);
        });
    }
}
