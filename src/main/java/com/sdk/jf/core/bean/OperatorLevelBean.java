/*
 * Carries two int counters next to a list of member rows, each with a name, head image, two counts
 * and a creation time. The counters are stored as given and not computed from the list, so they
 * need not match its size; a list of 3 rows can sit beside a count1 of 10.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class OperatorLevelBean extends BaseBean {
    /**
     * Both ints read 0 when never set.
     */
    private int count1;
    private int count2;
    private List<OperatorLevelListBean> list;

    public int getCount1() {
        return count1;
    }

    public void setCount1(int count1) {
        this.count1 = count1;
    }

    public int getCount2() {
        return count2;
    }

    public void setCount2(int count2) {
        this.count2 = count2;
    }

    public List<OperatorLevelListBean> getList() {
        return list;
    }

    public void setList(List<OperatorLevelListBean> list) {
        this.list = list;
    }

    public static class OperatorLevelListBean implements Serializable {
        private String name;
        private String headImg;
        /**
         * These counts are Strings, not ints like count1 and count2, so summing them needs parsing
         * first.
         */
        private String proxyCount;
        private String consumeCount;
        private String createTime;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getProxyCount() {
            return proxyCount;
        }

        public void setProxyCount(String proxyCount) {
            this.proxyCount = proxyCount;
        }

        public String getConsumeCount() {
            return consumeCount;
        }

        public void setConsumeCount(String consumeCount) {
            this.consumeCount = consumeCount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
