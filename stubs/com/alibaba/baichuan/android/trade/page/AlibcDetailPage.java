// Stand-in for Alibaba Baichuan's AlibcDetailPage: the Taobao item a page is about.
package com.alibaba.baichuan.android.trade.page;

public class AlibcDetailPage {
    public final String itemId;

    public AlibcDetailPage(String itemId) {
        this.itemId = itemId;
    }
}
