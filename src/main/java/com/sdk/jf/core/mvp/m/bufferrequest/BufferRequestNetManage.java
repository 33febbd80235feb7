/*
 * Sends the queued requests to the server in batches of at most ten, one batch per round trip.
 * requestBuffer copies the head of the live list held by BufferRequestManage into
 * requestBufferRequest, adds shop and session values from preferences, and sends it as JSON. A
 * success or a business failure drops that batch by id and calls requestBuffer again, until the
 * queue is empty. A network failure or cookie expiry ends the loop and leaves the entries queued.
 */
package com.sdk.jf.core.mvp.m.bufferrequest;

import com.google.gson.Gson;
import com.sdk.jf.core.mvp.m.callbackmanage.RequestCallBack;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.tool.print.Print;
import com.sdk.jf.core.tool.sharedPrefernces.SharedPreferencesUtil;

import java.util.ArrayList;

public class BufferRequestNetManage implements RequestCallBack {


    private BufferRequestNetModel bufferRequestNetModel;
    private BufferRequestManage.OnBuffRequsetListenner onBuffRequsetListenner;
    private BaseActivity baseActivity;
    private SharedPreferencesUtil sharedPreferencesUtil;
    private ArrayList<BufferRequest> bufferRequest;
    /**
     * The batch now in flight. onSuccess and onFail use its ids to decide which entries to drop.
     */
    private ArrayList<BufferRequest> requestBufferRequest; //记录请求的缓存请求

    public BufferRequestNetManage(BaseActivity baseActivity, BufferRequestManage.OnBuffRequsetListenner onBuffRequsetListenner){
        this.baseActivity = baseActivity;
        this.onBuffRequsetListenner = onBuffRequsetListenner;
        sharedPreferencesUtil = new SharedPreferencesUtil(baseActivity, "user_info");
        bufferRequestNetModel = new BufferRequestNetModel(baseActivity, this);
    }

    /***
     *  请求缓冲数据
     */
    public void requestBuffer(){
        bufferRequest = BufferRequestManage.getBufferRequestManage(baseActivity).getBufferRequests();

        // An empty queue ends the drain: the listener is notified first, then the flag is cleared
        // so a later requestBufferManage can start a new one.
        if(bufferRequest.size() == 0){ //暂时没有缓冲请求
            onBuffRequsetListenner.buffRequsetFinish();
            BufferRequestManage.getBufferRequestManage(baseActivity).setRequesting(false);
            return;
        }

        if(requestBufferRequest == null){
            requestBufferRequest = new ArrayList<>();
        } else{
            // The list is reused across rounds, so each batch starts empty.
            requestBufferRequest.clear();
        }
        // Example: with 23 queued, the rounds send 10, then 10, then 3, and the fourth round takes
        // the empty-queue path above.
        if(bufferRequest.size() > 10){
            for(int i = 0; i < 10; i++){
                requestBufferRequest.add(bufferRequest.get(i));
            }
        } else {
            for(int i = 0; i < bufferRequest.size(); i++){
                requestBufferRequest.add(bufferRequest.get(i));
            }
        }
        BufferRequestData bufferRequestData = new BufferRequestData();
        bufferRequestData.bufferRequests = requestBufferRequest;
        bufferRequestData.shopid = sharedPreferencesUtil.getString("shop_id");
        bufferRequestData.sessionKey = sharedPreferencesUtil.getString("czyPassworkKey");
        bufferRequestData.sessionUid = sharedPreferencesUtil.getString("czy_id");
        Gson gson = new Gson();
        // Gson writes every field of each entry, including url, action, generateTime and
        // bufferRequestId, alongside the shop and session fields.
        String bufferRequestJson = gson.toJson(bufferRequestData);
        Print.println("bufferRequestJson:" + bufferRequestJson);
        bufferRequestNetModel.request(bufferRequestJson);

    }

    /***
     * 删除已经请求成功的缓冲请求数据
     */
    @Override
    public void onSuccess(String o, String action) {
        for(BufferRequest bufferRequest1: requestBufferRequest){
            // Entries are looked up in the live list by id. Each removal rewrites the cache file,
            // and the break leaves the inner loop before it goes on over the changed list.
            for(BufferRequest bufferRequest: BufferRequestManage.getBufferRequestManage(baseActivity).getBufferRequests()){
                if(bufferRequest1.bufferRequestId == bufferRequest.bufferRequestId){
                    BufferRequestManage.getBufferRequestManage(baseActivity).removeBufferRequestData(baseActivity, bufferRequest);
                    break;
                }
            }
        }
        // Sends the next batch, so the drain moves forward through this callback chain.
        requestBuffer();
    }


    @Override
    public void onFail(String o, String action, boolean flag) {
        //flag：true能获取网络但请求错误，false请求出现异常
        //清空之前添加的的数据, 请求完成后不再重试
        if(flag){
            // With flag true the server did answer, so the batch is dropped without retry and
            // draining goes on with the rest.
            for(BufferRequest bufferRequest1: requestBufferRequest){
                for(BufferRequest bufferRequest: BufferRequestManage.getBufferRequestManage(baseActivity).getBufferRequests()){
                    if(bufferRequest1.bufferRequestId == bufferRequest.bufferRequestId){
                        BufferRequestManage.getBufferRequestManage(baseActivity).removeBufferRequestData(baseActivity, bufferRequest);
                        break;
                    }
                }
            }
            requestBuffer();
        } else {
            // On a request exception the flag is cleared and the listener's buffRequsetAir is
            // called. The batch stays queued for a later drain.
            BufferRequestManage.getBufferRequestManage(baseActivity).setRequesting(false);
            onBuffRequsetListenner.buffRequsetAir();
        }
    }

    @Override
    public void onCookieExpired() {
        // Only the flag is cleared. Neither listener method is called, so the caller gets no
        // notice.
        BufferRequestManage.getBufferRequestManage(baseActivity).setRequesting(false);
    }
}
