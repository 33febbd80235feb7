/*
 * Declares no members of its own; all it carries comes from BaseBean.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

public class LK_ResultBean extends BaseBean {
}
