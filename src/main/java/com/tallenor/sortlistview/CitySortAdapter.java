/*
 * Feeds the city ListView and answers letter lookups through SectionIndexer, where a section is
 * the char code of the letter from sectionOf. A row shows its letter header only when it is the
 * first row of its section, so the list must already be sorted by PinyinComparator for each letter
 * to head one contiguous run.
 */
package com.tallenor.sortlistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.tallenor.church.R;
import com.tallenor.entity.CityBean;

import java.util.List;

/**
 * 城市列表适配器: rows sorted by first letter; the first row of each letter shows the letter.
 */
public class CitySortAdapter extends BaseAdapter implements SectionIndexer {

    private List<CityBean> cities;
    private Context context;

    public CitySortAdapter(Context context, List<CityBean> cities) {
        this.context = context;
        this.cities = cities;
    }

    // 搜索后更新列表
    public void updateList(List<CityBean> cities) {
        // Keeps the given list itself without copying; it must be sorted the same way for the
        // headers to be right.
        this.cities = cities;
        notifyDataSetChanged();
    }

    /** The city's index letter: its firstCharacter in upper case, "#" unless a letter. */
    static String sectionOf(CityBean city) {
        // The server's firstCharacter wins; the name's pinyin is used only when firstCharacter is
        // null or empty.
        String first = city.getFirstCharacter();
        if (first == null || first.length() == 0) {
            first = CharacterParser.getInstance().getPinyin(city.getcName());
        }
        // firstCharacter "b" gives "B"; with no firstCharacter, 北京 gives "beijing" and then "B"; a
        // name starting with a digit gives "#".
        String letter = first.length() > 0 ? first.substring(0, 1).toUpperCase() : "#";
        return letter.matches("[A-Z]") ? letter : "#";
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_city_sort, parent, false);
        }
        TextView letterView = (TextView) convertView.findViewById(R.id.tv_item_city_sort_letter);
        TextView nameView = (TextView) convertView.findViewById(R.id.tv_item_city_sort_name);
        CityBean city = cities.get(position);
        // The section is a char code, for example 'B' = 66, and the row is a header when it is
        // where that code first appears.
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            letterView.setVisibility(View.VISIBLE);
            letterView.setText(sectionOf(city));
        } else {
            letterView.setVisibility(View.GONE);
        }
        nameView.setText(city.getcName());
        return convertView;
    }

    @Override
    public Object[] getSections() {
        // No section array is offered; callers get null.
        return null;
    }

    /** The first position whose letter is the given char, or -1 when none. */
    @Override
    public int getPositionForSection(int section) {
        // A linear scan over the whole list, run once for every getView call.
        for (int i = 0; i < cities.size(); i++) {
            if (sectionOf(cities.get(i)).charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the letter's char code, 'A' as 65 and '#' as 35, which getPositionForSection
        // takes back.
        return sectionOf(cities.get(position)).charAt(0);
    }
}
