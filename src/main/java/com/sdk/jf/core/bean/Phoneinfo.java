/*
 * Holds one contact row with name, phone, roleName and sendStatus Strings, plus a position and a
 * selected flag. It neither extends BaseBean nor implements Serializable, so it cannot go through
 * Java serialization.
 */
package com.sdk.jf.core.bean;

public class Phoneinfo {
    private String name;
    private String phone;
    private String roleName;
    private String sendStatus;
    /**
     * position defaults to 0 and selected to false, so a fresh instance reports position 0 and is
     * not selected.
     */
    private int position;
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(String sendStatus) {
        this.sendStatus = sendStatus;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
