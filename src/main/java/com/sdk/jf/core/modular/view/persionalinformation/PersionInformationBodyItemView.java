/*
 * Immutable holder for one personal-centre entry: title, image URL, type and the raw item bean.
 * The Context argument is accepted but not stored.
 */
package com.sdk.jf.core.modular.view.persionalinformation;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.sdk.jf.core.bean.PersonalCenterListBean;

/**
 * 个人中心一个入口的数据：标题、图标地址、类型（listViewType）和原始条目。
 */
public class PersionInformationBodyItemView {
    private final String title, imageUrl, type;
    private final PersonalCenterListBean.PersonalCenterCateInfoBean itemBean;

    public PersionInformationBodyItemView(Context context, String title, String imageUrl, String type,
            PersonalCenterListBean.PersonalCenterCateInfoBean itemBean) {
        this.title = title;
        this.imageUrl = imageUrl;
        this.type = type;
        this.itemBean = itemBean;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getType() {
        return type;
    }

    public Drawable getIcon() {
        // Always null, so callers must load the icon from getImageUrl.
        return null; // 条目只带图片地址，没有本地图标
    }

    public PersonalCenterListBean.PersonalCenterCateInfoBean getItemBean() {
        return itemBean;
    }
}
