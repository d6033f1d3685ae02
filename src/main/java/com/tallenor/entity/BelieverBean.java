/*
 * Holds one member's fields for display. BelieverGridAdapter builds the avatar URL from the server
 * base, picPath and picName.
 */
package com.tallenor.entity;

/** A member of the church; userId -1 marks the "more" cell. */
public class BelieverBean {
    private int userId;
    private String userName;
    private String cityName;
    private int userSex;
    private String picPath;
    private String picName;

    public int getUserId() {
        return userId;
    }

    /**
     * userId is the only field with a setter. Setting it to -1 makes the grid show a fixed
     * drawable and ignore picPath and picName.
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getCityName() {
        return cityName;
    }

    public int getUserSex() {
        return userSex;
    }

    public String getPicPath() {
        return picPath;
    }

    public String getPicName() {
        return picName;
    }
}
