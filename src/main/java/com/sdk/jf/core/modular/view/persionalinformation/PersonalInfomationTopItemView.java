/*
 * Entry built without a Context: it passes null for it, drops the subtitle, and getContentImage
 * always returns null.
 */
package com.sdk.jf.core.modular.view.persionalinformation;

import android.graphics.drawable.Drawable;

import com.sdk.jf.core.bean.PersonalCenterListBean;

/**
 * 个人中心顶部一个入口的数据：标题、图片地址、类型（listViewType）和原始条目（副标题不显示）。
 */
public class PersonalInfomationTopItemView extends PersionInformationBodyItemView {

    public PersonalInfomationTopItemView(String title, String subtitle, String imageUrl, String type,
            PersonalCenterListBean.PersonalCenterCateInfoBean itemBean) {
        super(null, title, imageUrl, type, itemBean);
    }

    public Drawable getContentImage() {
        return null; // 条目只带图片地址，没有本地图片
    }
}
