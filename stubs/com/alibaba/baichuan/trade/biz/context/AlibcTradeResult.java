// Stand-in for Alibaba Baichuan's AlibcTradeResult: a paid trade. The stand-in trade is never paid.
package com.alibaba.baichuan.trade.biz.context;

public class AlibcTradeResult {
}
