/*
 * Holds a raw images list, starting empty, and a String goodsId, starting as "". Because the list
 * is raw, its elements come back as Object and need casting.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class TaobaoDetailBean extends BaseBean {

    public List images;
    public String goodsId;

    public TaobaoDetailBean() {
        images = new ArrayList();
        goodsId = "";
    }
}
