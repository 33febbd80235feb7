package com.sdk.jf.core.mvp.v.autolayout.config;

/**
 * 实现该接口的Activity以横屏方式显示
 */
public interface UseLandscape
{
}
