/*
 * Robolectric tests of the city and church choice shown after signing in as the second seed user.
 * locateIn() sets the location twice over: it stores the city for the CityGeocoder shadow, which
 * answers every reverse lookup with that locality or with nothing, and gives the shadow
 * LocationManager a GPS fix, or none for null. The tests check the located city, the sorted city
 * list, search, the side bar, the hot-city grid, the local tab_city cache and binding a church on
 * the server.
 */
package com.tallenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.tallenor.church.R;
import com.tallenor.database.DatabaseManager;
import com.tallenor.driver.AppDriver;
import com.tallenor.entity.CityBean;
import com.tallenor.net.AppUtils;
import com.tallenor.sortlistview.SideBar;
import com.tallenor.stub.StubServer;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Issue 2 e: choosing the city and the church after the first sign-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CityChurchTest.CityGeocoder.class)
public class CityChurchTest {

    /** The geocoder's answer for any place (the stand-in location client makes its own Geocoder). */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        /**
         * Static because Robolectric creates the shadow instance itself; locateIn sets it before
         * the app looks up the place.
         */
        static String locality;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address address = new Address(Locale.CHINA);
            address.setLocality(locality);
            // A null locality gives an empty list, so the lookup finds no place.
            return locality == null ? Collections.<Address>emptyList() : Collections.singletonList(address);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    private void locateIn(String city) {
        CityGeocoder.locality = city;
        Location here = new Location(LocationManager.GPS_PROVIDER);
        // Any coordinates will do, since the shadow geocoder ignores them.
        here.setLatitude(31.2);
        here.setLongitude(121.5);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, city == null ? null : here);
    }

    private static String cityNames(ListView list) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Joins the adapter's city names with spaces so the whole order is compared as one
            // string.
            names.append(((CityBean) list.getAdapter().getItem(i)).getcName()).append(' ');
        }
        return names.toString().trim();
    }

    private int cachedCities() {
        // Counts the rows the app cached in its local tab_city table.
        Cursor cursor = DatabaseManager.getInstance(app).getDatabase().rawQuery("SELECT count(*) FROM tab_city", null);
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        return count;
    }

    @Test
    public void choosesTheLocatedCityAndBindsAChurch() throws Exception {
        locateIn("上海市");
        AppDriver d = AppDriver.signIn("13800000002", "123456");
        assertEquals("LocationSelectFirstActivity", d.shown());
        // The located 上海市 is shown without its trailing 市.
        assertEquals("上海", d.text("tv_activity_city_select_first_city"));
        ListView cities = d.view("lv_activity_city_select_first");
        // Cities come in pinyin order: Beijing, Chengdu, Chongqing, Guangzhou, Hangzhou, Nanjing,
        // Shanghai, Shenzhen, Wuhan, Xi'an.
        assertEquals("北京 成都 重庆 广州 杭州 南京 上海 深圳 武汉 西安", cityNames(cities));
        assertEquals(4, ((GridView) d.view("gv_activity_city_select_first")).getCount());
        // The ten server cities were also stored locally.
        assertEquals(10, cachedCities());

        d.step("tap btn_activity_city_select_first_sure");
        assertEquals("ChurchSelectActivity", d.shown());
        assertTrue(d.screen().contains("上海福音堂"));
        d.step("item lv_church_select 0");
        assertEquals("MainActivity", d.shown());
        // Picking the first church row binds church 4 both in the saved settings and on user 2's
        // server row.
        assertEquals(4, AppUtils.getChurchId(app));
        assertEquals(4, StubServer.table("users").stream().filter(u -> u.optInt("userId") == 2).findFirst().get()
                .optInt("churchId"));
    }

    @Test
    public void searchSideBarHotCitiesAndUnknownCity() {
        locateIn("天津市");
        AppDriver d = AppDriver.signIn("13800000002", "123456");
        assertEquals("天津", d.text("tv_activity_city_select_first_city"));
        d.step("tap btn_activity_city_select_first_sure");
        // 天津 is not among the ten cities, so confirming it is refused.
        assertEquals("请重新选择城市!", d.toast());

        ListView cities = d.view("lv_activity_city_select_first");
        d.step("type et_activity_city_select_first_clear guang");
        // Search matches pinyin as well as characters: "guang" finds only 广州, 京 finds 北京 and 南京,
        // and empty text brings back all ten.
        assertEquals("广州", cityNames(cities));
        d.step("type et_activity_city_select_first_clear 京");
        assertEquals("北京 南京", cityNames(cities));
        d.step("type et_activity_city_select_first_clear ");
        assertEquals(10, cities.getAdapter().getCount());

        SideBar sideBar = (SideBar) d.activity().findViewById(R.id.sb_activity_city_select_first);
        // 18.5 over the letter count of the height is the middle of the band for letter index 18,
        // the S band.
        float y = sideBar.getHeight() * (18.5f / SideBar.letters.length); // "S"
        long now = SystemClock.uptimeMillis();
        sideBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        assertEquals("S", ((TextView) d.activity().findViewById(R.id.tv_activity_city_select_first_show)).getText().toString());
        d.step("show");
        // The list jumps to the first S city, 上海 at position 6.
        assertEquals(6, cities.getFirstVisiblePosition());

        // Hot-city cell 3 is 深圳, and tapping it replaces the shown city.
        d.step("item gv_activity_city_select_first 3");
        assertEquals("深圳", d.text("tv_activity_city_select_first_city"));
    }

    @Test
    public void failedLocationAndCachedCities() {
        locateIn(null);
        AppDriver d = AppDriver.signIn("13800000002", "123456");
        assertEquals("定位失败", d.text("tv_activity_city_select_first_city"));
        // Even with no location the city list loaded and was cached.
        assertEquals(10, cachedCities());

        // the second time the list comes from tab_city, not from the server
        StubServer.table("cities").clear();
        // Back to sign-in and in again; with the server's cities gone, the ten rows can only come
        // from tab_city.
        d.step("tap rl_activity_city_select_first_back");
        d.step("tap btn_login_ok");
        assertEquals("LocationSelectFirstActivity", d.shown());
        assertEquals(10, ((ListView) d.view("lv_activity_city_select_first")).getAdapter().getCount());
    }
}
