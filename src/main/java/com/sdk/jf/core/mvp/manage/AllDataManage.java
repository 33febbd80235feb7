package com.sdk.jf.core.mvp.manage;

/**
 * 数据管理基类
 */

public class AllDataManage {
}
