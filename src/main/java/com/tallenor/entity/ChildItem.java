/*
 * Carries a pair of list positions, group and child, plus a text in contnet. Each has a getter and
 * setter that do no checks, so any int, including a negative one, is accepted.
 */
package com.tallenor.entity;

/** The chat row a reply or delete waits on. */
public class ChildItem {
    /**
     * Both positions are 0 until set, which cannot be told apart from a real first-row position.
     */
    private int groupPosition;
    private int childPosition;
    private String contnet;

    public int getGroupPosition() {
        return groupPosition;
    }

    public void setGroupPosition(int groupPosition) {
        this.groupPosition = groupPosition;
    }

    public int getChildPosition() {
        return childPosition;
    }

    public void setChildPosition(int childPosition) {
        this.childPosition = childPosition;
    }

    public String getContnet() {
        return contnet;
    }

    public void setContnet(String contnet) {
        this.contnet = contnet;
    }
}
