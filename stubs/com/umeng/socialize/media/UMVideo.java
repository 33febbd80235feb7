// Stand-in for the Umeng social SDK's UMVideo: a video link to share.
package com.umeng.socialize.media;

public class UMVideo extends BaseMediaObject {
    public UMVideo(String videoUrl) {
        super(videoUrl);
    }
}
