// Stand-in for Alibaba Baichuan's AlibcTradeSDK. The stand-in holds nothing to release, and its
// login and trade keep working after destory() (the SDK's own spelling).
package com.alibaba.baichuan.android.trade;

public class AlibcTradeSDK {
    public static void destory() {
    }
}
