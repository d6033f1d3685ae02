/*
 * A read-only manager record: a name, the two avatar parts picPath and picName, and the int fields
 * magId, roleType and isManager, which read 0 when never filled.
 */
package com.tallenor.entity;

/** An admin (isManager 1) or dedication manager (magId) of the church. */
public class ChurchManagerBean {
    private int magId;
    private String userName;
    private String picPath;
    private String picName;
    private int roleType;
    private int isManager;

    public int getMagId() {
        return magId;
    }

    public String getUserName() {
        return userName;
    }

    public String getPicPath() {
        return picPath;
    }

    public String getPicName() {
        return picName;
    }

    public int getRoleType() {
        return roleType;
    }

    public int getIsManager() {
        return isManager;
    }
}
