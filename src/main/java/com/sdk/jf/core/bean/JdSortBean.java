/*
 * The outer class has no members of its own; it only groups the static JdSortChildBean, which
 * holds a name.
 */
package com.sdk.jf.core.bean;

public class JdSortBean {

    public static class JdSortChildBean {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
