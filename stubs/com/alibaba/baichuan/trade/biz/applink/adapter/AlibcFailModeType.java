// Stand-in for Alibaba Baichuan's AlibcFailModeType: what to do when the Taobao app can't open a page.
package com.alibaba.baichuan.trade.biz.applink.adapter;

public enum AlibcFailModeType { AlibcNativeFailModeJumpH5 }
