/*
 * Response exposing a public list of strings.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

import java.util.List;

public class FeedBackQuestsBean extends BaseBean {
    public List<String> list;
}
