/*
 * Holds one clergy member as AppUtils.parsePastoralList fills it by reflection, matching each JSON
 * key to the field of the same name.
 */
package com.tallenor.entity;

/** A clergy member (roleType 2 pastor, 3 co-worker, 4 preacher). */
public class PastoralEntity {
    private String userId;
    private String userName;
    private String roleType;
    /**
     * Stays "" rather than null when the response omits userSex or sends JSON null, because fill
     * skips such keys and keeps this initializer.
     */
    private String userSex = "";
    private String picPath;
    private String picName;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getRoleType() {
        return roleType;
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
