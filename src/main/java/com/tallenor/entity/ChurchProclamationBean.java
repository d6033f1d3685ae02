/*
 * Notice fields with a getter and setter for each field except publishDate, which can only be
 * read. Being Serializable, a notice can be passed whole in an Intent extra or a Bundle.
 */
package com.tallenor.entity;

import java.io.Serializable;

/** A church notice; hasDed 1 = takes offerings, ptSec its visibility. */
public class ChurchProclamationBean implements Serializable {
    private int ptId;
    private String ptTitle;
    private String ptContent;
    /**
     * hasDed and ptSec are plain ints; no setter here checks their values.
     */
    private int hasDed;
    private int ptSec;
    /**
     * The date stays as the text it was given; nothing here parses or formats it.
     */
    private String publishDate;

    public int getPtId() {
        return ptId;
    }

    public void setPtId(int ptId) {
        this.ptId = ptId;
    }

    public String getPtTitle() {
        return ptTitle;
    }

    public void setPtTitle(String ptTitle) {
        this.ptTitle = ptTitle;
    }

    public String getPtContent() {
        return ptContent;
    }

    public void setPtContent(String ptContent) {
        this.ptContent = ptContent;
    }

    public int getHasDed() {
        return hasDed;
    }

    public void setHasDed(int hasDed) {
        this.hasDed = hasDed;
    }

    public int getPtSec() {
        return ptSec;
    }

    public void setPtSec(int ptSec) {
        this.ptSec = ptSec;
    }

    public String getPublishDate() {
        return publishDate;
    }
}
