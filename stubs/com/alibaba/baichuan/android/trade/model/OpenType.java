// Stand-in for Alibaba Baichuan's OpenType: where a Taobao page opens.
package com.alibaba.baichuan.android.trade.model;

public enum OpenType { Auto }
