/*
 * Same data as the middle-section entry: the constructor passes all five arguments unchanged to
 * its parent and adds nothing.
 */
package com.sdk.jf.core.modular.view.persionalinformation;

import android.content.Context;

import com.sdk.jf.core.bean.PersonalCenterListBean;

/**
 * 个人中心底部一个入口的数据：与中部入口相同（标题、图标地址、类型和原始条目）。
 */
public class PersionalInformationBottomItemView extends PersionInformationBodyItemView {

    public PersionalInformationBottomItemView(Context context, String title, String imageUrl, String type,
            PersonalCenterListBean.PersonalCenterCateInfoBean itemBean) {
        super(context, title, imageUrl, type, itemBean);
    }
}
