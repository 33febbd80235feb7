/*
 * The payload sent to the server for one batch: the shop id, session key and uid, and up to ten
 * queued requests.
 */
package com.sdk.jf.core.mvp.m.bufferrequest;

import java.util.ArrayList;

public class BufferRequestData {

    public String shopid;  //门店id

    public String sessionKey;

    public String sessionUid;

    public ArrayList<BufferRequest> bufferRequests; //缓存请求的数据
}
