package com.tallenor.datepicker.wheelview;

/** Told by WheelView after its current item changed. */
public interface WheelScrollListener {
	void onValueChanged();
}
