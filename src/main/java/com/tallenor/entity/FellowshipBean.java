/*
 * A read-only fellowship record. FellowshipApplyAdapter shows fsName, the creator's name after a
 * fixed prefix, and a rounded image loaded from the server base plus picPath and picName.
 */
package com.tallenor.entity;

/** A fellowship of the church with its member count. */
public class FellowshipBean {
    private int fsId;
    private String fsName;
    private String createUserName;
    private int userTotalCount;
    private String picPath;
    private String picName;

    public int getFsId() {
        return fsId;
    }

    public String getFsName() {
        return fsName;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public int getUserTotalCount() {
        return userTotalCount;
    }

    public String getPicPath() {
        return picPath;
    }

    public String getPicName() {
        return picName;
    }
}
