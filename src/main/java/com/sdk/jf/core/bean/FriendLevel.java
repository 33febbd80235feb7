/*
 * Adds no members of its own; all its state comes from BaseBean.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

public class FriendLevel extends BaseBean {
}
