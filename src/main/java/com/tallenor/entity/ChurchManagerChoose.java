/*
 * A read-only candidate record with an id, a name and the two avatar parts; having no setters, it
 * is filled only by reflection.
 */
package com.tallenor.entity;

/** A member who may be named dedication manager. */
public class ChurchManagerChoose {
    private int userId;
    private String userName;
    private String picPath;
    private String picName;

    public int getUserId() {
        return userId;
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
}
