package com.tallenor.entity;

/** The total of one kind of offering (dedType 1-5). */
public class DedicationEntity {
    private int dedType;
    private double dedmoney;

    public int getDedType() {
        return dedType;
    }

    public double getDedmoney() {
        return dedmoney;
    }
}
