/*
 * Login screen with two pages, login and quick register, in a ViewPager. The pager's page changes
 * drive the tab highlight through selectTab, and onClick turns a tab click into a page change, so
 * tabs and pages stay in step whichever one the user moves.
 */
package com.tallenor.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.tallenor.church.R;
import com.tallenor.fragment.LoginFragment;
import com.tallenor.fragment.RegisterFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录/注册: a pager with the login and the quick register page; the two tabs switch it.
 */
public class LoginOrRegisterActivity extends BaseActivity implements View.OnClickListener {

    static String[] tabTitles = {"登录", "注册"};

    List<Fragment> fragments = new ArrayList<Fragment>();
    private ViewPager viewPager;
    private TextView[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_or_register);
        // Order sets the page index: 0 is login, 1 is register.
        fragments.add(new LoginFragment());
        fragments.add(new RegisterFragment());
        tabs = new TextView[] {(TextView) findViewById(R.id.tv_tab_login),
                (TextView) findViewById(R.id.tv_tab_register)};
        viewPager = (ViewPager) findViewById(R.id.vp_login_or_register);
        viewPager.setAdapter(new LoginPagerAdapter(this, getSupportFragmentManager()));
        // Swiping between pages also updates the highlighted tab.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        selectTab(0);
    }

    // 点击标签切换页面
    @Override
    public void onClick(View v) {
        // Any clicked view other than the register tab goes to page 0.
        viewPager.setCurrentItem(v.getId() == R.id.tv_tab_register ? 1 : 0);
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabs.length; i++) {
            // Exactly one tab is selected: the one whose index matches the page.
            tabs[i].setSelected(i == position);
        }
    }
}
