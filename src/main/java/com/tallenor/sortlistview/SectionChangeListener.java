package com.tallenor.sortlistview;

/**
 * 字母索引被触摸选中时回调, with the letter ("A".."Z" or "#").
 */
public interface SectionChangeListener {
    void onSectionSelected(String section);
}
