/*
 * Response holding conditions as a list of lists, where each inner list groups
 * CommandConditionBean entries; each entry carries groupId, act and val strings. The entries are
 * Serializable, so a single condition can go through Java serialization.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class CommandBeen extends BaseBean {
    /**
     * The outer index picks a group and the inner index a condition in it; the outer list is null
     * until set.
     */
    private List<List<CommandConditionBean>> list;

    public List<List<CommandConditionBean>> getList() {
        return list;
    }

    public void setList(List<List<CommandConditionBean>> list) {
        this.list = list;
    }

    /**
     * One condition: all three fields are strings, so any comparison on val is done by callers on
     * text.
     */
    public static class CommandConditionBean implements Serializable {
        private String groupId;
        private String act;
        private String val;

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getAct() {
            return act;
        }

        public void setAct(String act) {
            this.act = act;
        }

        public String getVal() {
            return val;
        }

        public void setVal(String val) {
            this.val = val;
        }
    }
}
