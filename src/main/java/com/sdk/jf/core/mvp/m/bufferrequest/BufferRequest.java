/*
 * One serializable queued request: its url, a description, a creation time in milliseconds as
 * text, and an id assigned by BufferRequestManage.
 */
package com.sdk.jf.core.mvp.m.bufferrequest;

import java.io.Serializable;

public class BufferRequest implements Serializable{

    public String url;

    public String action; //请求描述

    public String generateTime; //生成请求时间

    public int bufferRequestId;
}
