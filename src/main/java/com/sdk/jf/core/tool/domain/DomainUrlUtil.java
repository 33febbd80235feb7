/*
 * Applies a server-supplied list of domains to the shared static URL fields of MyUrl, so later
 * readers of those fields use the new hosts. Each entry's numeric type selects one field, and
 * entries are applied in list order.
 */
package com.sdk.jf.core.tool.domain;

import android.content.Context;

import com.myhome.yuan.lk_resources.MyUrl;
import com.sdk.jf.core.bean.DomainUrlRsp;
import com.sdk.jf.core.tool.file.StringUtil;

public class DomainUrlUtil {

    /**
     * 域名动态更新
     * @param context
     * @param domainUrlRsp
     */
    public void domainUrlDynamicUpdate(Context context, DomainUrlRsp domainUrlRsp){
        //选择动态域名更新
        if(domainUrlRsp.getList() == null || domainUrlRsp.getList().size() <=0){
            return;
        }
        for(DomainUrlRsp.DomainUrlBean domainUrlBean : domainUrlRsp.getList()){
            // Entries with an empty domain, or a domain not beginning with "http" (which also
            // admits "https"), are skipped, so such an entry never overwrites a field.
            if(StringUtil.isEmpty(domainUrlBean.getDomain()) || !domainUrlBean.getDomain().startsWith("http")){
                continue;
            }
            // When two entries share a type, the later one wins because each assignment overwrites
            // the field. For example, two entries of type 3 leave API_URL holding the second
            // domain.
            switch (domainUrlBean.getType()) {
                case 3:
                    MyUrl.API_URL = domainUrlBean.getDomain();
                    break;
                case 4:
                    MyUrl.IMAGEURL = domainUrlBean.getDomain();
                    break;
                case 5:
                    MyUrl.GOODS_URL = domainUrlBean.getDomain();
                    break;
                case 6:
                    MyUrl.SUPER_WALLET_URL = domainUrlBean.getDomain();
                    break;
                case 7:
                    MyUrl.JDONG_API = domainUrlBean.getDomain();
                    break;
                case 8:
                    MyUrl.IMG_URL = domainUrlBean.getDomain();
                    break;
                case 9:
                    MyUrl.FREEBILL_API = domainUrlBean.getDomain();
                    break;
                case 10:
                    MyUrl.PDD_URL_API = domainUrlBean.getDomain();
                    break;
                case 11:
                    MyUrl.MINI_IMGURL = domainUrlBean.getDomain();
                    break;
                case 12:
                    MyUrl.CIRCLE_URL = domainUrlBean.getDomain();
                    break;
                // Types outside 3 to 12 change nothing.
                default:
                    break;
            }
        }
    }

}
