/*
 * A read-only total line for one notice: its ptId, title, publish date as text, and the summed
 * offerings as a double.
 */
package com.tallenor.entity;

/** A notice that takes offerings, with their sum. */
public class DedicationGroupEntity {
    private int ptId;
    private String ptTitle;
    private String publishDate;
    private double dedTotalMoney;

    public int getPtId() {
        return ptId;
    }

    public String getPtTitle() {
        return ptTitle;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public double getDedTotalMoney() {
        return dedTotalMoney;
    }
}
