/*
 * Two public string fields, an upgrade flag and a message, with no accessors.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

public class LK_CkUserRoleBean extends BaseBean {
    public String ifUpgrade; //	是否有要升级的	  0 否  1有
    public String msg;

}
