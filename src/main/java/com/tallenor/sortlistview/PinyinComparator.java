/*
 * Orders cities by the letter from CitySortAdapter.sectionOf and then by the full pinyin of the
 * name, which is the order CitySortAdapter's headers need.
 */
package com.tallenor.sortlistview;

import com.tallenor.entity.CityBean;

import java.util.Comparator;

/**
 * 按首字母排序城市, "#" 排在最后; the same letter is ordered by the name's pinyin.
 */
public class PinyinComparator implements Comparator<CityBean> {

    @Override
    public int compare(CityBean one, CityBean two) {
        String letter1 = CitySortAdapter.sectionOf(one);
        String letter2 = CitySortAdapter.sectionOf(two);
        if (!letter1.equals(letter2)) {
            // Without this, a plain compareTo would put "#" (35) before "A" (65).
            if (letter1.equals("#")) return 1;
            if (letter2.equals("#")) return -1;
            return letter1.compareTo(letter2);
        }
        CharacterParser parser = CharacterParser.getInstance();
        return parser.getPinyin(one.getcName()).compareTo(parser.getPinyin(two.getcName()));
    }
}
