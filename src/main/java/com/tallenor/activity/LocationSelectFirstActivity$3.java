package com.tallenor.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.tallenor.entity.CityBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class LocationSelectFirstActivity$3
        implements TextWatcher
{
    private LocationSelectFirstActivity activity;

    LocationSelectFirstActivity$3(LocationSelectFirstActivity activity)
    {
        this.activity = activity;
    }

    public final void onTextChanged(CharSequence sequence, int start, int before, int count)
    {
        List<CityBean> list = new ArrayList<CityBean>();
        String inputCity = sequence.toString();
        if (TextUtils.isEmpty(inputCity)) {
            list = this.activity.cityList;
        } else {
            list.clear();
            for (CityBean city : this.activity.cityList)
            {
                String etc = city.getcName();
                if ((etc.indexOf(sequence.toString()) == -1) && (!this.activity.characterParser.getPinyin(etc).startsWith(sequence.toString()))) {
                    continue;
                }
                list.add(city);
            }
        }
        Collections.sort(list, this.activity.pinyinComparator);
        this.activity.cityAdapter.updateList(list);
    }

    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

    public final void afterTextChanged(Editable editable) {}
}
