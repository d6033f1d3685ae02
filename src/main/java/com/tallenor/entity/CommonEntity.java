package com.tallenor.entity;

/** A server reply: code 0 = success, desc the message, object the payload as JSON text (null if absent). */
public class CommonEntity {
    private int code;
    private String desc;
    private String object;
    private int totalSize;

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getObject() {
        return object;
    }

    public int getTotalSize() {
        return totalSize;
    }
}
