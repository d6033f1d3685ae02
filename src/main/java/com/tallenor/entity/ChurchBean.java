/*
 * Church fields that can only be read: with no setters and no constructor arguments, they keep
 * their defaults unless something fills the private fields by reflection, as a JSON parser can.
 * Being Serializable, a bean can be put whole into an Intent extra or a Bundle.
 */
package com.tallenor.entity;

import java.io.Serializable;

/** A church: list rows (FETCH_CHURCH_LIST_BY_CITY) and its details (FETCH_CHURCH_INFO). */
public class ChurchBean implements Serializable {
    private int chId;
    private String chName;
    private String chDesc;
    private String partDesc;
    private String address;
    private String url;
    private String email;
    /**
     * The phone number is held as text, so leading zeros and separators are kept as given.
     */
    private String telNumber;

    public int getChId() {
        return chId;
    }

    public String getChName() {
        return chName;
    }

    public String getChDesc() {
        return chDesc;
    }

    public String getPartDesc() {
        return partDesc;
    }

    public String getAddress() {
        return address;
    }

    public String getUrl() {
        return url;
    }

    public String getEmail() {
        return email;
    }

    public String getTelNumber() {
        return telNumber;
    }
}
