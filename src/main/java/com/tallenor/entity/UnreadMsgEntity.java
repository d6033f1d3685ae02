/*
 * Holds one pending join request as AppUtils.parseUnreadMsgList fills it by reflection, from JSON
 * keys named like the fields.
 */
package com.tallenor.entity;

/** A pending join request; msType is its kind (1-4). */
public class UnreadMsgEntity {
    /**
     * msId and msType are read with JSONObject.getInt, so a numeric string such as "3" fills them
     * too; a missing key leaves 0, which is outside the 1-4 range.
     */
    private int msId;
    private int msType;
    private String userName;
    private String idNumber;
    private String fsName;
    /**
     * Stays "" when userSex is missing or JSON null, since fill skips those keys.
     */
    private String userSex = "";
    private String picPath;
    private String picName;

    public int getMsId() {
        return msId;
    }

    public int getMsType() {
        return msType;
    }

    public String getUserName() {
        return userName;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getFsName() {
        return fsName;
    }

    public String getUserSex() {
        return userSex;
    }

    public String getPicPath() {
        return picPath;
    }

    public String getPicName() {
        return picName;
    }
}
