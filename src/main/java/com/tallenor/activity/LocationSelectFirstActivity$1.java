package com.tallenor.activity;

import com.tallenor.sortlistview.SectionChangeListener;

final class LocationSelectFirstActivity$1
        implements SectionChangeListener
{
    private LocationSelectFirstActivity activity;

    LocationSelectFirstActivity$1(LocationSelectFirstActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onSectionSelected(String section)
    {
        int i = this.activity.cityAdapter.getPositionForSection(section.charAt(0));
        if (i != -1) {
            this.activity.cityListView.setSelection(i);
        }
    }
}
