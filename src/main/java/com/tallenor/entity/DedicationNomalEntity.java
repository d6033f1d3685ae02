/*
 * One read-only offering record: who gave it (dedUserId and userName), the amount as a double, a
 * message, the creation date as text and the kind in dedType.
 */
package com.tallenor.entity;

/** One offering; dedUserId 0 = a WeChat user. */
public class DedicationNomalEntity {
    private int dedId;
    private int dedUserId;
    private String userName;
    private double dedmoney;
    private String dedMsg;
    private String createDate;
    private int dedType;

    public int getDedId() {
        return dedId;
    }

    public int getDedUserId() {
        return dedUserId;
    }

    public String getUserName() {
        return userName;
    }

    public double getDedmoney() {
        return dedmoney;
    }

    public String getDedMsg() {
        return dedMsg;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getDedType() {
        return dedType;
    }
}
