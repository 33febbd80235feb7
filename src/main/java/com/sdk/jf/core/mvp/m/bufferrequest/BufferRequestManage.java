/*
 * Keeps a per-shop queue of deferred requests in one shared instance, saved as a serialized list
 * in a cache file whose name ends with the current shop id. Each add or remove first makes sure
 * the loaded list belongs to the shop id now in preferences, then changes the list and writes the
 * whole list back to the file. requestBufferManage starts a BufferRequestNetManage drain and
 * guards it with the requesting flag, which that class clears through setRequesting, so only one
 * drain runs at a time. getBufferRequestManage must be called before any other method, because it
 * sets the preferences reader that ensureLocalData reads.
 */
package com.sdk.jf.core.mvp.m.bufferrequest;

import com.sdk.jf.core.mvp.manage.VcheckDataManage;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.file.FileManage;
import com.sdk.jf.core.tool.sharedPrefernces.SharedPreferencesUtil;

import java.util.ArrayList;

public class BufferRequestManage {
    private boolean requesting = false;  //是否正在缓冲请求
    private ArrayList<BufferRequest> bufferRequests = null;
    /**
     * Next id to hand out. It is never reset, so ids stay unique within the process across reloads
     * and shop switches.
     */
    private int distributionId = 0;
    private String loadedShopId = null;
    /**
     * Static and replaced on every getBufferRequestManage call, so the shop id read later comes
     * from the most recent caller's activity.
     */
    private static SharedPreferencesUtil sharedPreferencesUtil;
    private static volatile BufferRequestManage bufferRequestManage;

    private BufferRequestManage(){

    }


    public static BufferRequestManage getBufferRequestManage(BaseActivity baseActivity){
        if(bufferRequestManage == null){
            synchronized(VcheckDataManage.class){
                if(bufferRequestManage == null){
                    bufferRequestManage = new BufferRequestManage();
                }
            }
        }
        // Runs on every call, not only when the instance is first created.
        sharedPreferencesUtil = new SharedPreferencesUtil(baseActivity, "user_info");
        return bufferRequestManage;
    }


    /**
     * Returns the live list, not a copy. BufferRequestNetManage reads its head and removes entries
     * through this class.
     */
    protected ArrayList<BufferRequest> getBufferRequests(){
        ensureLocalData();
        return bufferRequests;
    }

    public void saveLocalData(BaseActivity baseActivity){
        ensureLocalData();
        SharedPreferencesUtil util = new SharedPreferencesUtil(baseActivity, "user_info");
        // The whole list is rewritten on each change. The file name is the fixed prefix with the
        // shop id appended.
        FileManage.saveObject("/data/data/com.jf.lk/cache/buffer_request" +  util.getString("shop_id"), bufferRequests);
    }

    public synchronized void removeBufferRequestData(BaseActivity baseActivity, BufferRequest bufferRequest){
        ensureLocalData();
        for(BufferRequest bufferRequest1: bufferRequests){
            // Matches by reference, so only the exact object held in the list is removed. The list
            // is saved even when nothing matched.
            if(bufferRequest1 == bufferRequest){
                bufferRequests.remove(bufferRequest1);
                // Leaving the for-each right after the remove stops it from stepping on through
                // the changed list.
                break;
            }
        }
        saveLocalData(baseActivity);
    }


    public synchronized void removeBufferRequestData(BaseActivity baseActivity, int bufferRequestId){
        ensureLocalData();
        for(BufferRequest bufferRequest: bufferRequests){
            if(bufferRequest.bufferRequestId == bufferRequestId){
                bufferRequests.remove(bufferRequest);
                // Unlike the overload above, this saves only when an entry with that id was found.
                saveLocalData(baseActivity);
                break;
            }
        }
    }

    /***
     * 同步处理callid与分配id，避免分配相同的callid
     */
    public synchronized void addBufferRequestData(BaseActivity baseActivity, BufferRequest bufferRequest){
        ensureLocalData();
        if(bufferRequest == null){
            ToastView toastView = new ToastView(baseActivity, "缓冲列表限制：冲对象为空");
            toastView.show();
            return;
        }
        if("".equals(bufferRequest.url)){
            ToastView toastView = new ToastView(baseActivity, "缓冲列表限制：url不能为空");
            toastView.show();
            return;
        }
        // Example: after 3 entries were restored with ids 0 to 2, distributionId is 3, so this
        // request gets 3 and the next one gets 4.
        bufferRequest.bufferRequestId = distributionId;  //分配id，此id用于删除缓冲列表
        bufferRequest.generateTime = System.currentTimeMillis() + ""; //生成请求时间
        distributionId ++;
        bufferRequests.add(bufferRequest);
        saveLocalData(baseActivity);
    }

    /***
     * 同步对象状态
     */
    public synchronized void requestBufferManage(BaseActivity baseActivity, OnBuffRequsetListenner onBuffRequsetListenner){
        if(!requesting){
            requesting = true;
            BufferRequestNetManage bufferRequestNetManage = new BufferRequestNetManage(baseActivity, onBuffRequsetListenner);
            bufferRequestNetManage.requestBuffer();
        } else {
            // A caller arriving during a running drain is told it finished at once. Entries added
            // meanwhile are still sent, because the running drain rereads the live list after each
            // batch.
            onBuffRequsetListenner.buffRequsetFinish(); //对象正在处理
        }
    }

    protected void setRequesting(boolean requesting) {
        this.requesting = requesting;
    }

    public interface OnBuffRequsetListenner{
        /***
         * 请求结束
         */
        public void buffRequsetFinish();

        /***
         * 请求失败，离网
         */
        public void buffRequsetAir();
    }

    private synchronized void ensureLocalData() {
        String shopId = sharedPreferencesUtil.getString("shop_id");
        // Reloads when nothing is loaded yet or the shop id differs from the one loaded. The
        // null-aware comparison treats two null ids as the same shop.
        if(bufferRequests == null || (shopId == null ? loadedShopId != null : !shopId.equals(loadedShopId))){
            obtainLocalData();
        }
    }

    /***
     * 同步处理callid与分配id，避免分配相同的callid
     */
    private synchronized void obtainLocalData() {
        String shopId = sharedPreferencesUtil.getString("shop_id");
        // When restoreObject gives null, the branch below starts an empty list for this shop.
        Object object = FileManage.restoreObject("/data/data/com.jf.lk/cache/buffer_request" +  shopId);
        loadedShopId = shopId;
        if(object != null){
            bufferRequests = (ArrayList<BufferRequest>) object;
            for(BufferRequest bufferRequest: bufferRequests){
                // Ids stored in the file are replaced: each restored entry gets a fresh one.
                // Example: with distributionId at 5, a file holding 2 entries gives them 5 and 6,
                // and the next add gets 7.
                bufferRequest.bufferRequestId = distributionId;  //分配id，此id用于删除缓冲列表
                distributionId ++;
            }
        } else {
            bufferRequests = new ArrayList<>();
        }
    }


}
