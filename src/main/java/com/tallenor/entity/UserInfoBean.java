/*
 * Carries the login result. AppUtils.parseUserInfo fills it by reflection, then
 * AppUtils.saveUserInfo copies it field by field into SharedPreferences, where the AppUtils
 * getters read it back.
 */
package com.tallenor.entity;

/** The signed-in user as LOGIN, REGISTER and BIND_CHURCH return it; churchId 0 = no church yet, isManager 1 = admin. */
public class UserInfoBean {
    private int userId;
    private String mobile;
    private String userName;
    /**
     * A missing churchId key leaves 0, the same "no church" value that AppUtils.getChurchId
     * returns when nothing is saved.
     */
    private int churchId;
    private int isManager;
    private int roleType;
    private String picPath;
    private String picName;
    private String churchPicPath;
    /**
     * saveUserInfo stores a null here as "".
     */
    private String guid;

    public int getUserId() {
        return userId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUserName() {
        return userName;
    }

    public int getChurchId() {
        return churchId;
    }

    public int getIsManager() {
        return isManager;
    }

    public int getRoleType() {
        return roleType;
    }

    public String getPicPath() {
        return picPath;
    }

    public String getPicName() {
        return picName;
    }

    public String getChurchPicPath() {
        return churchPicPath;
    }

    public String getGuid() {
        return guid;
    }
}
