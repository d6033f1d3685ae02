package com.tallenor.activity;

import android.view.View;
import android.widget.AdapterView;

import com.tallenor.entity.CityBean;

final class LocationSelectFirstActivity$2
        implements AdapterView.OnItemClickListener
{
    private LocationSelectFirstActivity activity;

    LocationSelectFirstActivity$2(LocationSelectFirstActivity activity)
    {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
        String cityNametemp = ((CityBean)this.activity.cityAdapter.getItem(position)).getcName();

        this.activity.cityTextView.setText(cityNametemp);

        this.activity.searchEditText.clearFocus();
        this.activity.cityTextView.findFocus();
        this.activity.cityTextView.setFocusable(true);
    }
}
