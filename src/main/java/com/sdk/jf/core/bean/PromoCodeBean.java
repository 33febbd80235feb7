/*
 * Holds a public list of PromoCodeItem entries, each with a code, use time and use mobile, all
 * stored as strings.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

import java.util.List;

public class PromoCodeBean extends BaseBean {

	public List<PromoCodeItem> list;

	public class PromoCodeItem {
		public String code;
		public String useTime;
		public String useMobile;
	}
}
