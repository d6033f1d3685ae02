/*
 * Receives FilterPopup's choice: 0 for by date, 1 for show all.
 */
package com.tallenor.common.dialog;

public interface FilterSelectListener {

    void onFilterSelected(int dateSelected);
    
}
