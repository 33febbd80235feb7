/*
 * Response carrying a list of template options plus a sel number; each option holds a sort number,
 * a string value and a selected flag, all with plain accessors.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class BeautifulTemplateBean extends BaseBean {
    private List<BeautifulTemplateContent> list;
    /**
     * Kept apart from each option's isSelect flag; nothing in this class keeps the two in
     * agreement.
     */
    private int sel;

    public List<BeautifulTemplateContent> getList() {
        return list;
    }

    public void setList(List<BeautifulTemplateContent> list) {
        this.list = list;
    }

    public int getSel() {
        return sel;
    }

    public void setSel(int sel) {
        this.sel = sel;
    }

    /**
     * Option entry; Serializable so a single option can go through Java serialization.
     */
    public static class BeautifulTemplateContent implements Serializable {
        private int sorts;
        private String value;
        /**
         * The field is named isSelect and its setter is setIsSelect, not setSelect.
         */
        private boolean isSelect;

        public int getSorts() {
            return sorts;
        }

        public void setSorts(int sorts) {
            this.sorts = sorts;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setIsSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }
    }
}
