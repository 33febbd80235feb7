/*
 * Pairs a role String with a name String; it implements Serializable directly and does not extend
 * BaseBean.
 */
package com.sdk.jf.core.bean;

import java.io.Serializable;

public class RoleBean implements Serializable {
    private String role;
    private String name;

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
