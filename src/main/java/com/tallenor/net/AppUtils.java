/*
 * Keeps the signed-in user in the private "user_info" preferences, switches push tags, turns
 * server JSON into beans and helps screens. Parsing flows from the public parse methods through
 * toObject or toArray, then parseBean or parseList, then toBean and fill. fill copies each JSON
 * key into the declared field of the same name, and malformed input makes the parsers return null
 * rather than throw. saveUserInfo writes the keys the getters read, so each key's stored type must
 * match its getter. lastClickTime is the only mutable static, shared by every isFastClick caller.
 */
package com.tallenor.net;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.tallenor.church.R;
import com.tallenor.entity.BelieverBean;
import com.tallenor.entity.ChurchBean;
import com.tallenor.entity.ChurchManagerBean;
import com.tallenor.entity.ChurchManagerChoose;
import com.tallenor.entity.ChurchProclamationBean;
import com.tallenor.entity.CityBean;
import com.tallenor.entity.CommonEntity;
import com.tallenor.entity.DedicationEntity;
import com.tallenor.entity.DedicationGroupEntity;
import com.tallenor.entity.DedicationNomalEntity;
import com.tallenor.entity.FellowshipBean;
import com.tallenor.entity.LeaveMsgEntity;
import com.tallenor.entity.PastoralEntity;
import com.tallenor.entity.UnreadMsgEntity;
import com.tallenor.entity.UserInfoBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

/**
 * 用户数据（SharedPreferences）、应答解析（JSON 键即字段名）和页面用到的小工具
 */
public class AppUtils {

    private static final String PREFS = "user_info";
    private static final long FAST_CLICK_INTERVAL = 500;
    /**
     * Starts one interval in the past, so even a first click at uptime 0 gives interval 500 and is
     * accepted.
     */
    private static long lastClickTime = -FAST_CLICK_INTERVAL;

    // ---------- 用户数据 ----------

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isAutoLogin(Context context) {
        return prefs(context).getBoolean("autoLogin", false);
    }

    public static void saveAutoLogin(Context context, boolean autoLogin) {
        prefs(context).edit().putBoolean("autoLogin", autoLogin).apply();
    }

    public static String getMobile(Context context) {
        return prefs(context).getString("mobile", "");
    }

    public static String getUserPwd(Context context) {
        return prefs(context).getString("userPwd", "");
    }

    public static void saveUserPwd(Context context, String pwd) {
        prefs(context).edit().putString("userPwd", pwd).apply();
    }

    public static int getUserId(Context context) {
        return prefs(context).getInt("userId", 0);
    }

    public static int getChurchId(Context context) {
        // 0 both when no user is saved and when the saved user has no church yet.
        return prefs(context).getInt("churchId", 0);
    }

    public static int getIsManager(Context context) {
        // 1 marks an admin; 0 when nothing is saved.
        return prefs(context).getInt("isManager", 0);
    }

    public static String getUserPicPath(Context context) {
        return prefs(context).getString("picPath", "");
    }

    public static String getUserPicName(Context context) {
        return prefs(context).getString("picName", "");
    }

    public static String getGuid(Context context) {
        return prefs(context).getString("guid", "");
    }

    /** 教会图片地址；没有图片时为 null */
    public static String getChurchPicUrl(Context context) {
        String path = prefs(context).getString("churchPicPath", "");
        // Prefixes server_url directly, with no separator added; an empty stored path, which is
        // also the default, gives null.
        return path.isEmpty() ? null : context.getString(R.string.server_url) + path;
    }

    public static void saveUserInfo(UserInfoBean user, Context context) {
        // A null user leaves every saved value untouched.
        if (user == null) {
            return;
        }
        // Writes all keys in one editor; nonNull turns null strings into "", so the string getters
        // never see a null stored value.
        prefs(context).edit()
                .putInt("userId", user.getUserId())
                .putString("mobile", nonNull(user.getMobile()))
                .putString("userName", nonNull(user.getUserName()))
                .putInt("churchId", user.getChurchId())
                .putInt("isManager", user.getIsManager())
                .putInt("roleType", user.getRoleType())
                .putString("picPath", nonNull(user.getPicPath()))
                .putString("picName", nonNull(user.getPicName()))
                .putString("churchPicPath", nonNull(user.getChurchPicPath()))
                .putString("guid", nonNull(user.getGuid()))
                .apply();
    }

    public static void saveUserMap(Context context, Map<String, Object> values) {
        SharedPreferences.Editor editor = prefs(context).edit();
        // An Integer goes in with putInt and a Boolean with putBoolean, while all other values
        // become strings; a Long stored under "userId" would therefore be text, and getUserId
        // would throw ClassCastException on it.
        for (Map.Entry<String, Object> e : values.entrySet()) {
            Object v = e.getValue();
            if (v instanceof Integer) {
                editor.putInt(e.getKey(), (Integer) v);
            } else if (v instanceof Boolean) {
                editor.putBoolean(e.getKey(), (Boolean) v);
            } else {
                // A null value is stored as "", and Long, Double and other objects as their
                // toString text.
                editor.putString(e.getKey(), v == null ? "" : v.toString());
            }
        }
        editor.apply();
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    // ---------- 推送 ----------

    public static void registerPushTag(String tag, Context context) {
        Set<String> tags = new HashSet<>();
        tags.add(tag);
        // Resumes push first so the tag applies after stopPushAndClear has stopped the service;
        // setTags replaces the whole tag set with this single tag, and the callback ignores its
        // result code.
        JPushInterface.resumePush(context);
        JPushInterface.setTags(context, tags, new TagAliasCallback() {
            @Override
            public void gotResult(int code, String alias, Set<String> tags) {
            }
        });
    }

    public static void stopPushAndClear(Context context) {
        // Clears every tag before stopping push.
        JPushInterface.setTags(context, new HashSet<String>(), null);
        JPushInterface.stopPush(context);
    }

    // ---------- 解析 ----------

    /** 应答 {code, desc, object, totalSize}；object 保留为 JSON 文本 */
    public static CommonEntity parseCommonEntity(String json) {
        // Null or unparseable text gives null; keys absent from the JSON leave CommonEntity's own
        // defaults.
        JSONObject o = toObject(json);
        if (o == null) {
            return null;
        }
        CommonEntity entity = new CommonEntity();
        fill(entity, o);
        return entity;
    }

    /**
     * Gives the same result as parseCommonEntity, as do parseCommonEntityNoDesc and
     * parseWrappedCommonEntity.
     */
    public static CommonEntity parseCommonEntityWithDesc(String json) {
        return parseCommonEntity(json);
    }

    public static CommonEntity parseCommonEntityNoDesc(String json) {
        return parseCommonEntity(json);
    }

    public static CommonEntity parseWrappedCommonEntity(String json) {
        return parseCommonEntity(json);
    }

    public static UserInfoBean parseUserInfo(String json) {
        return parseBean(json, UserInfoBean.class);
    }

    public static CityBean parseCity(String json) {
        JSONObject o = toObject(json);
        if (o == null) {
            return null;
        }
        // Built through the constructor instead of fill: optInt gives 0 for a missing or
        // non-numeric value, and a missing string key gives null.
        return new CityBean(o.optInt("cId"), o.optString("cName", null), o.optString("firstCharacter", null), o.optInt("hasHot"));
    }

    public static ChurchBean parseChurch(String json) {
        return parseBean(json, ChurchBean.class);
    }

    public static ArrayList<ChurchBean> parseChurchList(String json) {
        return parseList(json, ChurchBean.class);
    }

    public static ChurchProclamationBean parseChurchProclamation(String json) {
        return parseBean(json, ChurchProclamationBean.class);
    }

    public static ArrayList<ChurchProclamationBean> parseChurchProclamations(String json) {
        return parseList(json, ChurchProclamationBean.class);
    }

    /** 整个应答 {code, object:[留言…]} */
    public static LeaveMsgEntity parseLeaveMsg(String json) {
        return parseBean(json, LeaveMsgEntity.class);
    }

    public static ArrayList<DedicationEntity> parseDedicationList(String json) {
        return parseList(json, DedicationEntity.class);
    }

    public static ArrayList<DedicationNomalEntity> parseDedicationNormalList(String json) {
        return parseList(json, DedicationNomalEntity.class);
    }

    public static DedicationGroupEntity parseDedicationGroup(String json) {
        return parseBean(json, DedicationGroupEntity.class);
    }

    public static ArrayList<BelieverBean> parseBelieverList(String json) {
        return parseList(json, BelieverBean.class);
    }

    public static ArrayList<PastoralEntity> parsePastoralList(String json) {
        return parseList(json, PastoralEntity.class);
    }

    public static ArrayList<FellowshipBean> parseFellowshipList(String json) {
        return parseList(json, FellowshipBean.class);
    }

    public static ArrayList<UnreadMsgEntity> parseUnreadMsgList(String json) {
        return parseList(json, UnreadMsgEntity.class);
    }

    public static ArrayList<ChurchManagerBean> parseChurchManagers(String json) {
        return parseList(json, ChurchManagerBean.class);
    }

    public static ArrayList<ChurchManagerChoose> parseChurchManagerChooses(String json) {
        return parseList(json, ChurchManagerChoose.class);
    }

    /** JSON 数组拆成各元素的文本；null 或不是数组时为空 */
    public static String[] splitJsonArray(String json) {
        JSONArray array = toArray(json);
        if (array == null) {
            return new String[0];
        }
        String[] result = new String[array.length()];
        for (int i = 0; i < result.length; i++) {
            // String.valueOf keeps each element's JSON text, so [1,{"a":2}] yields "1" and
            // "{\"a\":2}".
            result[i] = String.valueOf(array.opt(i));
        }
        return result;
    }

    private static JSONObject toObject(String json) {
        try {
            // Null input skips the constructor, and any parse error is swallowed into null.
            return json == null ? null : new JSONObject(json);
        } catch (Exception e) {
            return null;
        }
    }

    private static JSONArray toArray(String json) {
        try {
            return json == null ? null : new JSONArray(json);
        } catch (Exception e) {
            return null;
        }
    }

    private static <T> T parseBean(String json, Class<T> type) {
        JSONObject o = toObject(json);
        return o == null ? null : toBean(o, type);
    }

    private static <T> ArrayList<T> parseList(String json, Class<T> type) {
        JSONArray array = toArray(json);
        // "[]" yields an empty list, while text that is not an array yields null.
        return array == null ? null : toList(array, type);
    }

    private static <T> ArrayList<T> toList(JSONArray array, Class<T> type) {
        ArrayList<T> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // Elements that are not objects, such as numbers, strings or nested arrays, are
            // skipped, so the list can be shorter than the array.
            JSONObject o = array.optJSONObject(i);
            if (o != null) {
                // A bean that fails to build is added as a null entry.
                list.add(toBean(o, type));
            }
        }
        return list;
    }

    private static <T> T toBean(JSONObject o, Class<T> type) {
        try {
            // The type needs a no-argument constructor; setAccessible lets a private one work, and
            // a type without one makes toBean return null.
            java.lang.reflect.Constructor<T> c = type.getDeclaredConstructor();
            c.setAccessible(true);
            T bean = c.newInstance();
            fill(bean, o);
            return bean;
        } catch (Exception e) {
            return null;
        }
    }

    /** 按字段名填入：int/double/String（对象和数组存为 JSON 文本），List<Bean> 逐个解析 */
    private static void fill(Object bean, JSONObject o) {
        // Only fields declared on the bean's own class are filled, not inherited ones.
        for (Field f : bean.getClass().getDeclaredFields()) {
            Object v = o.opt(f.getName());
            // Skipped fields keep their initializer values, for example userSex stays "".
            if (v == null || v == JSONObject.NULL || Modifier.isStatic(f.getModifiers())) {
                continue;
            }
            try {
                f.setAccessible(true);
                Class<?> t = f.getType();
                if (t == int.class) {
                    // getInt coerces, so "12" fills 12 and 3.9 fills 3; a non-numeric value
                    // throws, is caught, and leaves the field unchanged.
                    f.setInt(bean, o.getInt(f.getName()));
                } else if (t == double.class) {
                    f.setDouble(bean, o.getDouble(f.getName()));
                } else if (t == String.class) {
                    // Numbers, nested objects and arrays all become their text, for example
                    // {"a":1} is stored as that JSON string.
                    f.set(bean, v.toString());
                } else if (List.class.isAssignableFrom(t) && v instanceof JSONArray) {
                    // The element class comes from the field's generic argument; a raw List fails
                    // the cast and is left unfilled. Fields of other types, such as long, boolean
                    // or a nested bean, are never set.
                    Class<?> item = (Class<?>) ((ParameterizedType) f.getGenericType()).getActualTypeArguments()[0];
                    f.set(bean, toList((JSONArray) v, item));
                }
            } catch (Exception ignored) {
                // 类型不符的值不填
            }
        }
    }

    // ---------- 小工具 ----------

    /** 距上次有效点击不足 500 ms 时为 true（该次点击应忽略） */
    public static boolean isFastClick() {
        // uptimeMillis does not jump when the wall clock is changed.
        long now = SystemClock.uptimeMillis();
        long interval = now - lastClickTime;
        // A negative interval counts as not fast.
        if (interval >= 0 && interval < FAST_CLICK_INTERVAL) {
            return true;
        }
        // Only accepted clicks move the mark: an accepted click at 1000 makes 1300 and 1499
        // ignored, and 1500 accepted.
        lastClickTime = now;
        return false;
    }

    /** 手机号按 3-4-4 加空格（"138 1234 5678"），文本不同才重设，光标留在原来的数字后 */
    public static void formatSpacedInput(CharSequence s, int start, int before, EditText editText) {
        String text = s.toString();
        StringBuilder formatted = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == ' ') {
                continue;
            }
            // The lengths 3 and 8 include the space already inserted, so "13812345678" becomes
            // "138 1234 5678"; only spaces are dropped, and other characters stay.
            if (formatted.length() == 3 || formatted.length() == 8) {
                formatted.append(' ');
            }
            formatted.append(c);
        }
        // Returning early on equal text ends the loop when setText fires the text watcher again,
        // and it leaves the cursor alone when nothing changed.
        if (formatted.toString().equals(text)) {
            return;
        }
        int cursor = Math.max(0, Math.min(editText.getSelectionEnd(), text.length()));
        // Counts the non-space characters before the cursor, then walks formatted until that many
        // have passed: "1381234" with cursor 7 gives 7, and index stops at 8 in "138 1234".
        int digits = text.substring(0, cursor).replace(" ", "").length();
        int index = 0;
        for (int seen = 0; index < formatted.length() && seen < digits; index++) {
            if (formatted.charAt(index) != ' ') {
                seen++;
            }
        }
        editText.setText(formatted.toString());
        editText.setSelection(index);
    }

    public static boolean isPhoneNumber(String number) {
        // \d matches only 0-9, and spaces fail, so "138 1234 5678" must have its spaces removed
        // before this check.
        return number != null && number.matches("\\d{11}");
    }

    /** 只留数字和空格 */
    public static String removeIllegalFileChars(String text) {
        return text == null ? "" : text.replaceAll("[^0-9 ]", "");
    }

    public static void setStatusBarColor(Activity activity, int color) {
        // Below API 21 this does nothing; setStatusBarColor takes effect only with
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(color);
        }
    }

    /** "yyyy-MM-dd HH:mm:ss" -> "yyyy-MM-dd"；null -> "" */
    public static String formatDate(String date) {
        return reformat(date, "yyyy-MM-dd");
    }

    /** -> "yyyy年M月d日" */
    public static String formatDateChinese(String date) {
        return reformat(date, "yyyy年M月d日");
    }

    private static String reformat(String date, String pattern) {
        if (date == null) {
            return "";
        }
        try {
            // parse(String) reads only the leading yyyy-MM-dd and ignores a trailing time, and
            // text that does not parse is returned unchanged.
            return new SimpleDateFormat(pattern, Locale.CHINA).format(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    /** 字面的 "\n" 还原为换行；null -> "" */
    public static String restoreNewlines(String text) {
        return text == null ? "" : text.replace("\\n", "\n");
    }

    public static void focusAndMoveCursorToEnd(EditText editText) {
        editText.requestFocus();
        editText.setSelection(editText.getText().length());
    }

    public static void copyToClipboard(String text, Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is null; only the text matters.
        cm.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    public static DisplayImageOptions buildImageOptions(int placeholder) {
        // The same placeholder shows while loading, for an empty URI and on failure, and images
        // are cached both in memory and on disk.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholder)
                .showImageForEmptyUri(placeholder)
                .showImageOnFail(placeholder)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    /** 列表高度设为各行测量高度之和（放在 ScrollView 里时） */
    public static void setListViewHeightToContent(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            // UNSPECIFIED lets each freshly inflated row take its natural height.
            item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += item.getMeasuredHeight();
        }
        // The list must already have layout params, that is, it must sit in a parent.
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds dividers only between rows: 3 rows of 40 px with a 1 px divider give 120 + 2 = 122.
        params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }
}
