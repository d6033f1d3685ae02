package com.tallenor.activity;

import android.view.View;
import android.widget.AdapterView;

import com.tallenor.entity.CityBean;

final class LocationSelectFirstActivity$5
        implements AdapterView.OnItemClickListener
{
    private LocationSelectFirstActivity activity;

    LocationSelectFirstActivity$5(LocationSelectFirstActivity activity)
    {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        if ((this.activity.hotCityList != null) && (!this.activity.hotCityList.isEmpty()))
        {
            CityBean city = (CityBean)this.activity.hotCityList.get(position);
            this.activity.cityTextView.setText(city.getcName());
            this.activity.cityId = city.getcId();
        }
    }
}
