package com.tallenor.view.chart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Placeholder view of activity_ded_manage; DedicationManageActivity binds it and draws its chart
 * with hellocharts' PieChartView.
 */
public class DountChartView extends View {

	public DountChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
