/*
 * Shows a church's offering totals as five per-type amounts and an overall total, filled from
 * server replies that arrive asynchronously in onMessage. onCreateView binds the views, sends the
 * first request through loadDedication and makes the two layouts open the normal and group
 * offering screens. onHiddenChanged sends the same request again each time the fragment becomes
 * visible.
 */
package com.tallenor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tallenor.activity.DedicationGroupActivity;
import com.tallenor.activity.DedicationNormalActivity;
import com.tallenor.church.R;
import com.tallenor.entity.CommonEntity;
import com.tallenor.entity.DedicationEntity;
import com.tallenor.net.AppUtils;
import com.tallenor.net.MessageListener;
import com.tallenor.net.MessageSender;

import java.util.List;

//奉献管理：数据维护
public final class DedicationFragment extends Fragment implements MessageListener{
	private RelativeLayout normalLayout, activeLayout;
	private MessageSender presenter;
	/**
	 * amount1 to amount5 each show the amount for one dedType value from 1 to 5; totalView shows
	 * the sum of all entries with no unit.
	 */
	private TextView amount1, amount2, amount3, amount4, amount5, totalView;
	
	@Nullable
	@Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		final View rootView =  inflater.inflate(R.layout.fragment_dedication, container, false);
		presenter = new MessageSender(this);
		amount1 = (TextView) rootView.findViewById(R.id.tv_fragment_dedication1);
		// amount4, amount2 and amount3 are bound to the views numbered 2, 3 and 4, so dedType 2 is
		// written to tv_fragment_dedication3, type 3 to tv_fragment_dedication4 and type 4 to
		// tv_fragment_dedication2.
		amount4 = (TextView) rootView.findViewById(R.id.tv_fragment_dedication2);
		amount2 = (TextView) rootView.findViewById(R.id.tv_fragment_dedication3);
		amount3 = (TextView) rootView.findViewById(R.id.tv_fragment_dedication4);
		amount5 = (TextView) rootView.findViewById(R.id.tv_fragment_dedication5);
		totalView = (TextView) rootView.findViewById(R.id.tv_fragment_dedication_total);
		normalLayout = (RelativeLayout) rootView.findViewById(R.id.rl_fragment_dedication_normal);
		activeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_fragment_dedication_active);	
		loadDedication();
		// Every view starts at zero; later replies overwrite only the types they contain, so a
		// type that no reply ever lists keeps "0元".
		amount1.setText("0元");
		amount4.setText("0元");
		amount2.setText("0元");
		amount3.setText("0元");
		amount5.setText("0元");
		totalView.setText("0");
		
		normalLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("flag","DedicationFragment");
				intent.setClass(getActivity(), DedicationNormalActivity.class);
				startActivity(intent);
				
			}
		});
		activeLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("flag","DedicationFragment");
				intent.setClass(getActivity(), DedicationGroupActivity.class);
				startActivity(intent);
				
			}
		});
		return rootView;
	}
	
	@Override
	public final void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// The fragment is shown and hidden rather than rebuilt, so the totals are requested again
		// on every return to visibility; onCreateView covers the first display.
		if(!hidden){
			loadDedication();
			
		}
	}

	private void loadDedication() {
		// Uses presenter, which onCreateView creates, so this must not run before the view exists.
		presenter.fetchDedicationTotalInfo(""+ AppUtils.getChurchId(getActivity()), getActivity());
	}
	
	@Override
	public final void onMessage(Message msg) {
		switch (msg.what) {
		// Under this code only an empty or "[]" object is acted on, with a "no data" toast; a
		// successful non-empty reply changes nothing.
		case 21:
			if (msg.obj != null) {
				CommonEntity entity = AppUtils.parseCommonEntity(msg.obj.toString());
				switch (entity.getCode()) {
				case 0:
					if(entity.getObject() == null || entity.getObject().equals("") || entity.getObject().equals("[]"))
					{
						Toast.makeText(getActivity(), "当前无数据", Toast.LENGTH_SHORT).show();
						break;
					}
					break;

				// Any non-zero code shows the server's description as a toast.
				default:
					Toast.makeText(getActivity(), entity.getDesc(), Toast.LENGTH_SHORT)
							.show();
				}
			}
			break;
		case 23:
			if (msg.obj != null) {
				CommonEntity entity = AppUtils
						.parseCommonEntityWithDesc(msg.obj.toString());
				switch (entity.getCode()) {
				case 0:
					if(entity.getObject() == null || entity.getObject().equals("") || entity.getObject().equals("[]"))
					{
						break;
					}
					List<DedicationEntity> list = AppUtils.parseDedicationList(entity.getObject().toString());
					if(list != null && !list.isEmpty())
					{
						// Every entry is added to the total whatever its type; an entry whose type
						// is outside 1 to 5 counts only toward the total, and if two entries share
						// a type both are summed but the later one's amount is what its view
						// shows.
						double total = 0;
						
						for(int i=0; i<list.size(); i++)
						{
							total += list.get(i).getDedmoney();
							int dedType = list.get(i).getDedType();
							double dedMoney = list.get(i).getDedmoney();
							
							switch(dedType)
							{
								case 1:
									amount1.setText(dedMoney+"元");
									break;
								case 2:
									amount2.setText(dedMoney+"元");
									break;
								case 3:
									amount3.setText(dedMoney+"元");
									break;
								case 4:
									amount4.setText(dedMoney+"元");
									break;
								case 5:
									amount5.setText(dedMoney+"元");
									break;
							}
						}
						
						// The cast drops the fraction: entries of 100.5 and 20.75 sum to 121.25
						// and display "121", while the per-type views keep the double text, such
						// as "100.5元".
						totalView.setText((int) total+"");
						
					}
					break;

				default:
					Toast.makeText(getActivity(), entity.getDesc(), Toast.LENGTH_SHORT)
							.show();
				}
			}
			break;
		}
	}
	
}
