package com.sdk.jf.core.modular.view.persionalinformation;

import android.graphics.drawable.Drawable;

import com.sdk.jf.core.bean.PersonalCenterListBean;

/**
 * 个人中心顶部一个入口的数据：标题、图片地址、类型（listViewType）和原始条目（副标题不显示）。
 */
public class PersonalInfomationTopItemView {
    private final String title, imageUrl, type;
    private final PersonalCenterListBean.PersonalCenterCateInfoBean itemBean;

    public PersonalInfomationTopItemView(String title, String subtitle, String imageUrl, String type,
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

    public Drawable getContentImage() {
        return null; // 条目只带图片地址，没有本地图片
    }

    public PersonalCenterListBean.PersonalCenterCateInfoBean getItemBean() {
        return itemBean;
    }
}
