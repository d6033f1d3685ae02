package com.tallenor.entity;

/** A city of FETCH_CITY_ALL_LIST; firstCharacter is its pinyin initial, hasHot 1 = shown among the hot cities. */
public class CityBean {
    private int cId;
    private String cName;
    private String firstCharacter;
    private int hasHot;

    public CityBean(int cId, String cName, String firstCharacter, int hasHot) {
        this.cId = cId;
        this.cName = cName;
        this.firstCharacter = firstCharacter;
        this.hasHot = hasHot;
    }

    public int getcId() {
        return cId;
    }

    public String getcName() {
        return cName;
    }

    public String getFirstCharacter() {
        return firstCharacter;
    }

    public int getHasHot() {
        return hasHot;
    }
}
