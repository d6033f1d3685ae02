/*
 * Supplies the login/register pager: pages come from the activity's fragments list, and titles and
 * page count come from its static tabTitles array.
 */
package com.tallenor.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

final class LoginPagerAdapter extends FragmentPagerAdapter {

	private LoginOrRegisterActivity activity;

	public LoginPagerAdapter( LoginOrRegisterActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public final Fragment getItem(int position) {
		// This fails unless fragments holds at least tabTitles.length entries.
		return activity.fragments.get(position);
	}

	@Override
	public final CharSequence getPageTitle(int position) {
		// The modulo keeps the index in range: with two titles, position 3 maps to index 1.
		return LoginOrRegisterActivity.tabTitles[position % LoginOrRegisterActivity.tabTitles.length];
	}

	@Override
	public final int getCount() {
		return LoginOrRegisterActivity.tabTitles.length;
	}

}
