// Stand-in for the Umeng social SDK's shared part of UMWeb and UMVideo: a link with title,
// description and thumbnail, kept as given for a run or test to read back.
package com.umeng.socialize.media;

public abstract class BaseMediaObject {
    public final String url;
    public String title, description;
    public UMImage thumb;

    BaseMediaObject(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
