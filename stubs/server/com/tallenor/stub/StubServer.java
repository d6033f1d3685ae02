// Stands in for the app's server: POST /service/<METHOD> with a JSON body answers
// {"code","desc","object","totalSize"}; the picture upload and GET of stored pictures are served too.
// The store lives in memory, loaded from seed.json; reset() reloads it.
package com.tallenor.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.UUID;
import java.util.function.Function;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class StubServer {
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");
    private static final String[] USER = {"userId", "mobile", "userName", "churchId", "isManager", "roleType",
            "userSex", "cityName", "picPath", "picName", "guid"};
    private static final String[] CHURCH = {"chId", "chName", "chDesc", "partDesc", "address", "url", "email",
            "telNumber", "cityId", "churchPicPath"};
    private static final String[] NOTICE = {"ptId", "churchId", "ptTitle", "ptContent", "hasDed", "ptSec", "publishDate"};
    private static final String[] OFFERING = {"dedId", "churchId", "dedUserId", "userName", "dedmoney", "dedMsg",
            "createDate", "dedType", "proId"};

    private static final String CURRENT = "com.tallenor.stub.current";
    private static Map<String, List<JSONObject>> db;
    private static final Map<String, String> codes = new HashMap<>();
    private static final Map<String, byte[]> files = new HashMap<>();
    private static int uploads;
    private static final Random random = new Random();

    /**
     * Robolectric loads this class once per sandbox, so the one server of the JVM is kept in the system
     * properties and answers through the copy that started last (the one the running test resets and reads).
     */
    public static synchronized void start() {
        if (db == null) reset();
        Properties g = System.getProperties();
        synchronized (g) {
            boolean running = g.get(CURRENT) != null;
            g.put(CURRENT, (Function<Object[], Object[]>) StubServer::answer);
            if (running) return;
            try {
                HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8090), 0);
                server.createContext("/", StubServer::handle);
                server.start();
            } catch (IOException e) {
                g.remove(CURRENT);
                throw new IllegalStateException("port 8090", e);
            }
        }
    }

    public static synchronized void reset() {
        try (InputStream in = StubServer.class.getResourceAsStream("/seed.json")) {
            JSONObject seed = new JSONObject(new String(in.readAllBytes(), UTF_8));
            db = new HashMap<>();
            for (Iterator<String> it = seed.keys(); it.hasNext(); ) {
                String k = it.next();
                JSONArray a = seed.getJSONArray(k);
                List<JSONObject> l = new ArrayList<>();
                for (int i = 0; i < a.length(); i++) l.add(a.getJSONObject(i));
                db.put(k, l);
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("seed.json", e);
        }
        codes.clear();
        files.clear();
        uploads = 0;
        for (JSONObject u : rows("users"))
            if (!u.optString("picName").isEmpty()) files.put(u.optString("picPath") + u.optString("picName"), PNG);
        for (JSONObject c : rows("churches"))
            if (!c.optString("churchPicPath").isEmpty()) files.put(c.optString("churchPicPath"), PNG);
    }

    /** The store's rows of one table (users, notices, feedbacks, ...), for tests that check what no method returns. */
    public static synchronized List<JSONObject> table(String name) {
        if (db == null) reset();
        return rows(name);
    }

    public static synchronized JSONObject call(String method, JSONObject params) {
        if (db == null) reset();
        try {
            return dispatch(method, params == null ? new JSONObject() : params);
        } catch (RuntimeException e) {
            return fail("服务器错误: " + e);
        }
    }

    private static JSONObject dispatch(String m, JSONObject p) {
        int churchId = num(p, "churchId");
        JSONObject user = find("users", "userId", num(p, "userId"));
        switch (m) {
            case "CHECK_MOBILE":
                return ok(userByMobile(mobile(p)) == null ? "0" : "1");
            case "SEND_MOBILE_MSG": {
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(mobile(p), code);
                System.out.println("(SMS to " + mobile(p) + ": your code is " + code + ")"); // the SMS gateway's part
                return ok(mobile(p)); // the code goes by SMS alone; REGISTER and FORGOT_PWD check it
            }
            case "REGISTER": {
                String mobile = mobile(p);
                if (mobile.isEmpty() || p.optString("userPwd").isEmpty()) return fail("手机号和密码不能为空");
                if (userByMobile(mobile) != null) return fail("此号码已注册");
                if (!p.optString("validCode").equals(codes.get(mobile))) return fail("验证码错误！");
                codes.remove(mobile);
                JSONObject u = json("userId", nextId("users", "userId"), "mobile", mobile, "userPwd", p.optString("userPwd"),
                        "userName", mobile, "churchId", 0, "isManager", 0, "roleType", Math.max(1, num(p, "roleType")),
                        "userSex", 0, "cityName", "", "picPath", "", "picName", "", "guid", UUID.randomUUID().toString());
                rows("users").add(u);
                return ok(userOut(u));
            }
            case "LOGIN": {
                JSONObject u = userByMobile(mobile(p));
                if (u == null || !u.optString("userPwd").equals(p.optString("userPwd"))) return fail("用户名或密码错误");
                return u.optInt("churchId") > 0 ? ok(userOut(u)) : reply(1002, "请选择您所在的教会", userOut(u));
            }
            case "FORGOT_PWD": {
                JSONObject u = userByMobile(mobile(p));
                if (u == null) return fail("此号码未注册");
                if (!p.optString("validCode").equals(codes.get(mobile(p)))) return fail("验证码错误！");
                if (p.optString("newPwd").isEmpty()) return fail("密码不能为空");
                set(u, "userPwd", p.optString("newPwd"));
                codes.remove(mobile(p));
                return ok(null);
            }
            case "FETCH_CITY_ALL_LIST":
                return list(copyAll(rows("cities"), "cId", "cName", "firstCharacter", "hasHot"));
            case "FETCH_CHURCH_LIST_BY_CITY": {
                List<JSONObject> l = copyAll(where("churches", "cityId", num(p, "cityId")), CHURCH);
                return page(l, p);
            }
            case "BIND_CHURCH": {
                if (user == null || !user.optString("guid").equals(p.optString("guid"))) return fail("用户验证失败");
                if (find("churches", "chId", churchId) == null) return fail("教会不存在");
                set(user, "churchId", churchId);
                return ok(userOut(user));
            }
            case "FETCH_CHURCH_INFO": {
                JSONObject c = find("churches", "chId", churchId);
                return c == null ? fail("教会不存在") : ok(copy(c, CHURCH));
            }
            case "MODIFY_CHURCH_SYNOPSIS":
            case "MODIFY_CHURCH_PART":
            case "MODIFY_CHURCH_INFORMATION": {
                JSONObject c = find("churches", "chId", churchId);
                if (c == null) return fail("教会不存在");
                if (m.equals("MODIFY_CHURCH_SYNOPSIS")) set(c, "chDesc", p.optString("synopsis"));
                else if (m.equals("MODIFY_CHURCH_PART")) set(c, "partDesc", p.optString("partDesc"));
                else for (String k : new String[]{"address", "url", "email", "telNumber"}) set(c, k, p.optString(k));
                return ok(null);
            }
            case "FETCH_CHURCH_PROCLAMATION_LIST":
                return list(cursor(copyAll(where("notices", "churchId", churchId), NOTICE), "ptId",
                        p.optString("ptId"), p.optString("action"), num(p, "showResult")));
            case "FETCH_CHURCH_PROCLAMATION_INFO": {
                JSONObject n = find("notices", "ptId", num(p, "ptId"));
                return n == null ? fail("公告不存在") : ok(copy(n, NOTICE));
            }
            case "PUBLISH_CHURCH_PROCLAMATION": {
                if (find("churches", "chId", churchId) == null) return fail("教会不存在");
                if (p.optString("ptTitle").isEmpty()) return fail("标题不能为空");
                JSONObject n = json("ptId", nextId("notices", "ptId"), "churchId", churchId, "publishDate",
                        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                rows("notices").add(editNotice(n, p));
                return ok(copy(n, NOTICE));
            }
            case "MODIFY_CHURCH_PROCLAMATION": {
                JSONObject n = find("notices", "ptId", num(p, "ptId"));
                return n == null ? fail("公告不存在") : ok(copy(editNotice(n, p), NOTICE));
            }
            case "DEL_CHURCH_PROCLAMATION":
                return rows("notices").remove(find("notices", "ptId", num(p, "ptId"))) ? ok(null) : fail("公告不存在");
            case "FETCH_CHURCH_LEAVE_MSG_LIST": {
                int type = num(p, "type");
                List<JSONObject> l = new ArrayList<>();
                for (JSONObject s : where("leaveMsgs", "churchId", churchId))
                    if (type == 0 || type == 1 && s.optInt("hasRead") == 0 || type == 3 && s.optInt("hasAnswer") == 0
                            || type == 4 && s.optInt("hasAnswer") == 1) l.add(0, msgOut(s));
                return page(l, p);
            }
            case "READ_LEAVE_MSG": {
                JSONObject s = find("leaveMsgs", "msId", num(p, "msId"));
                if (s == null) return fail("留言不存在");
                set(s, "hasRead", 1);
                return ok(null);
            }
            case "ANSWER_LEAVE_MSG": {
                JSONObject s = find("leaveMsgs", "msId", num(p, "msId"));
                if (s == null) return fail("留言不存在");
                if (user == null) return fail("用户不存在");
                if (p.optString("anContent").isEmpty()) return fail("回复内容不能为空");
                int chatId = 1;
                for (JSONObject o : rows("leaveMsgs")) for (JSONObject c : chats(o)) chatId = Math.max(chatId, c.optInt("chatId") + 1);
                s.optJSONArray("chats").put(json("chatId", chatId, "sendUserId", user.optInt("userId"), "anContent", p.optString("anContent")));
                set(s, "hasAnswer", 1);
                return ok(chatId);
            }
            case "DELETE_LEAVE_MSG_CHAT":
                for (JSONObject s : rows("leaveMsgs")) {
                    JSONArray a = s.optJSONArray("chats");
                    for (int i = 0; i < a.length(); i++)
                        if (a.optJSONObject(i).optInt("chatId") == num(p, "chatId")) {
                            if (a.optJSONObject(i).optInt("sendUserId") != num(p, "userId")) return fail("您没有删除权限");
                            a.remove(i);
                            return ok(null);
                        }
                }
                return fail("回复不存在");
            case "FETCH_DEDICATION_TOTAL_INFO": {
                List<JSONObject> l = new ArrayList<>();
                for (int type = 1; type <= 5; type++) {
                    double sum = 0;
                    for (JSONObject o : where("offerings", "churchId", churchId)) if (o.optInt("dedType") == type) sum += o.optDouble("dedmoney");
                    l.add(json("dedType", type, "dedmoney", sum));
                }
                return list(l);
            }
            case "FETCH_DEDICATION_LIST": {
                List<JSONObject> l = new ArrayList<>();
                if (p.optString("type").equals("2")) {
                    for (JSONObject n : where("notices", "churchId", churchId))
                        if (n.optInt("hasDed") == 1) {
                            double sum = 0;
                            for (JSONObject o : where("offerings", "proId", n.optInt("ptId"))) sum += o.optDouble("dedmoney");
                            l.add(json("ptId", n.optInt("ptId"), "ptTitle", n.optString("ptTitle"), "publishDate",
                                    n.optString("publishDate"), "dedTotalMoney", sum));
                        }
                    return list(cursor(l, "ptId", p.optString("operId"), p.optString("action"), num(p, "showResult")));
                }
                LocalDate from = date(p.optString("startDate")), to = date(p.optString("endDate"));
                for (JSONObject o : where("offerings", "churchId", churchId)) {
                    LocalDate d = LocalDate.parse(o.optString("createDate").substring(0, 10));
                    if ((from == null || !d.isBefore(from)) && (to == null || !d.isAfter(to))) l.add(copy(o, OFFERING));
                }
                return list(cursor(l, "dedId", p.optString("operId"), p.optString("action"), num(p, "showResult")));
            }
            case "FETCH_DEDICATION_LIST_BY_PROID": {
                List<JSONObject> l = new ArrayList<>();
                for (JSONObject o : where("offerings", "churchId", churchId))
                    if (o.optInt("proId") == num(p, "proId")) l.add(copy(o, OFFERING));
                return list(cursor(l, "dedId", p.optString("dedId"), p.optString("action"), num(p, "showResult")));
            }
            case "FETCH_BELIEVER_LIST":
                return page(copyAll(where("users", "churchId", churchId),
                        "userId", "userName", "cityName", "userSex", "picPath", "picName"), p);
            case "FETCH_PASTORAL_LIST": {
                List<JSONObject> l = new ArrayList<>();
                for (JSONObject u : where("users", "churchId", churchId))
                    if (u.optInt("roleType") >= 2 && u.optInt("roleType") <= 4)
                        l.add(json("userId", u.optString("userId"), "userName", u.optString("userName"), "roleType",
                                u.optString("roleType"), "userSex", u.optString("userSex"), "picPath",
                                u.optString("picPath"), "picName", u.optString("picName")));
                return list(l);
            }
            case "FETCH_FELLOSHIP_LIST": {
                List<JSONObject> l = copyAll(where("fellowships", "churchId", churchId), "fsId", "fsName", "createUserName");
                for (JSONObject f : l) {
                    set(f, "userTotalCount", find("fellowships", "fsId", f.optInt("fsId")).optJSONArray("members").length());
                    set(f, "picPath", "");
                    set(f, "picName", "");
                }
                return page(l, p);
            }
            case "DELETE_CHURCH_PASTOR":
                if (user == null || user.optInt("churchId") != churchId) return fail("该用户不存在");
                set(user, "roleType", 1);
                return ok(null);
            case "DELETE_CHURCH_FELLOWSHIP": {
                JSONObject f = find("fellowships", "fsId", num(p, "fsId"));
                if (f == null || f.optInt("churchId") != churchId) return fail("团契不存在");
                rows("fellowships").remove(f);
                return ok(null);
            }
            case "FETCH_CHURCH_MESSAGE_LIST": {
                List<JSONObject> l = new ArrayList<>();
                if (num(p, "msType") == 2)
                    for (JSONObject r : where("joinRequests", "churchId", churchId)) {
                        if (r.optInt("state") != 0) continue;
                        JSONObject u = find("users", "userId", r.optInt("userId")), f = find("fellowships", "fsId", r.optInt("fsId"));
                        l.add(json("msId", r.optInt("msId"), "msType", r.optInt("msType"), "userId", r.optInt("userId"),
                                "userName", u.optString("userName"), "idNumber", r.optString("idNumber"),
                                "fsName", f == null ? "" : f.optString("fsName"), "userSex", u.optString("userSex"),
                                "picPath", u.optString("picPath"), "picName", u.optString("picName")));
                    }
                return list(l);
            }
            case "MODIFY_CHURCH_MESSAGE_STATE": {
                JSONObject r = find("joinRequests", "msId", num(p, "msId"));
                if (r == null || r.optInt("churchId") != churchId) return fail("申请不存在");
                if (r.optInt("state") != 0) return fail("该申请已处理");
                boolean agree = p.optString("msResult").equals("1");
                set(r, "state", agree ? 1 : 2);
                if (agree && r.optInt("msType") == 2) {
                    JSONObject f = find("fellowships", "fsId", r.optInt("fsId"));
                    if (f != null) f.optJSONArray("members").put(r.optInt("userId"));
                } else if (agree) {
                    set(find("users", "userId", r.optInt("userId")), "roleType", r.optInt("msType") == 1 ? 2 : r.optInt("msType"));
                }
                return ok(null);
            }
            case "FETCH_CHURCH_MANAGER_LIST": {
                List<JSONObject> l = new ArrayList<>();
                for (JSONObject u : where("users", "churchId", churchId))
                    if (u.optInt("isManager") == 1) l.add(managerOut(0, u));
                for (JSONObject g : where("managers", "churchId", churchId))
                    l.add(managerOut(g.optInt("magId"), find("users", "userId", g.optInt("userId"))));
                return list(l);
            }
            case "CANCEL_CHURCH_MANAGER": {
                if (!isAdmin(user, churchId)) return fail("您没有取消权限");
                JSONObject g = find("managers", "magId", num(p, "magId"));
                if (g == null || g.optInt("churchId") != churchId) return fail("管理员不存在");
                rows("managers").remove(g);
                return ok(null);
            }
            case "FETCH_CHURCH_MANAGER_CHECK_LIST": {
                List<JSONObject> l = new ArrayList<>();
                for (JSONObject u : where("users", "churchId", churchId))
                    if (u.optInt("isManager") != 1 && magOf(u.optInt("userId"), churchId) == null)
                        l.add(copy(u, "userId", "userName", "picPath", "picName"));
                return list(l);
            }
            case "ADD_CHURCH_MANAGER": {
                if (!isAdmin(user, churchId)) return fail("您没有添加权限");
                for (String id : p.optString("checkUserIds").split(",")) {
                    JSONObject u = find("users", "userId", num(id));
                    if (u != null && u.optInt("churchId") == churchId && magOf(u.optInt("userId"), churchId) == null)
                        rows("managers").add(json("magId", nextId("managers", "magId"), "churchId", churchId, "userId", u.optInt("userId")));
                }
                return ok(null);
            }
            case "LOGIN_OUT":
                return user == null ? fail("用户不存在") : ok(null);
            case "MODIFY_USER_PWD":
                if (user == null) return fail("用户不存在");
                if (!user.optString("userPwd").equals(p.optString("oldPwd"))) return fail("原密码错误");
                if (p.optString("newPwd").isEmpty()) return fail("密码不能为空");
                set(user, "userPwd", p.optString("newPwd"));
                return ok(null);
            case "COMMIT_FEEDBACK":
                if (user == null) return fail("用户不存在");
                if (p.optString("content").trim().isEmpty()) return fail("反馈内容不能为空");
                rows("feedbacks").add(json("userId", user.optInt("userId"), "content", p.optString("content")));
                return ok(null);
            default:
                return fail("不支持的请求: " + m);
        }
    }

    private static JSONObject editNotice(JSONObject n, JSONObject p) {
        set(n, "ptTitle", p.optString("ptTitle"));
        set(n, "ptContent", p.optString("ptContent"));
        set(n, "hasDed", num(p, "hasDed"));
        set(n, "ptSec", num(p, "ptSec"));
        return n;
    }

    private static JSONObject userOut(JSONObject u) {
        JSONObject c = find("churches", "chId", u.optInt("churchId")), o = copy(u, USER);
        set(o, "churchPicPath", c == null ? "" : c.optString("churchPicPath"));
        return o;
    }

    private static JSONObject msgOut(JSONObject s) {
        JSONObject u = find("users", "userId", s.optInt("userId"));
        JSONObject g = copy(s, "msId", "userId", "msgContent", "createDate", "hasRead", "hasAnswer");
        set(g, "userName", u == null ? "" : u.optString("userName"));
        set(g, "picPath", u == null ? "" : u.optString("picPath"));
        set(g, "picName", u == null ? "" : u.optString("picName"));
        JSONArray a = new JSONArray();
        for (JSONObject c : chats(s)) {
            JSONObject cu = find("users", "userId", c.optInt("sendUserId")), o = copy(c, "chatId", "sendUserId", "anContent");
            set(o, "picPath", cu == null ? "" : cu.optString("picPath"));
            set(o, "picName", cu == null ? "" : cu.optString("picName"));
            a.put(o);
        }
        set(g, "chatBeans", a);
        return g;
    }

    private static JSONObject managerOut(int magId, JSONObject u) {
        JSONObject o = copy(u, "userId", "userName", "picPath", "picName", "roleType", "isManager");
        set(o, "magId", magId);
        return o;
    }

    private static boolean isAdmin(JSONObject u, int churchId) {
        return u != null && u.optInt("churchId") == churchId && u.optInt("isManager") == 1;
    }

    private static JSONObject magOf(int userId, int churchId) {
        for (JSONObject g : where("managers", "churchId", churchId)) if (g.optInt("userId") == userId) return g;
        return null;
    }

    private static JSONObject userByMobile(String mobile) {
        for (JSONObject u : rows("users")) if (u.optString("mobile").equals(mobile)) return u;
        return null;
    }

    /** The typed number, as the screens send it ("138 0000 0001" too). */
    private static String mobile(JSONObject p) {
        return p.optString("mobile").replaceAll("\\s", "");
    }

    private static List<JSONObject> chats(JSONObject s) {
        List<JSONObject> l = new ArrayList<>();
        JSONArray a = s.optJSONArray("chats");
        for (int i = 0; a != null && i < a.length(); i++) l.add(a.optJSONObject(i));
        return l;
    }

    /** Newest first by key; action "1" gives the rows below id, else the rows above it (id ""/0: the newest). */
    private static List<JSONObject> cursor(List<JSONObject> l, String key, String id, String action, int n) {
        int from = num(id);
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject o : l) if (action.equals("1") ? o.optInt(key) < from : o.optInt(key) > from) r.add(o);
        r.sort((a, b) -> b.optInt(key) - a.optInt(key));
        return r.subList(0, Math.min(r.size(), n > 0 ? n : r.size()));
    }

    /** One page (nowPage from 1, showResult rows); totalSize is the count of all rows. */
    private static JSONObject page(List<JSONObject> l, JSONObject p) {
        int size = num(p, "showResult") > 0 ? num(p, "showResult") : l.size(), from = (Math.max(1, num(p, "nowPage")) - 1) * size;
        JSONObject r = list(l.subList(Math.min(from, l.size()), Math.min(from + size, l.size())));
        set(r, "totalSize", l.size());
        return r;
    }

    private static LocalDate date(String s) {
        String[] d = s.trim().split("-");
        return d.length == 3 ? LocalDate.of(num(d[0]), num(d[1]), num(d[2])) : null;
    }

    private static List<JSONObject> rows(String name) {
        return db.computeIfAbsent(name, k -> new ArrayList<>());
    }

    private static JSONObject find(String table, String key, int id) {
        for (JSONObject o : rows(table)) if (o.optInt(key) == id) return o;
        return null;
    }

    private static List<JSONObject> where(String table, String key, int id) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject o : rows(table)) if (o.optInt(key) == id) l.add(o);
        return l;
    }

    private static int nextId(String table, String key) {
        int max = 0;
        for (JSONObject o : rows(table)) max = Math.max(max, o.optInt(key));
        return max + 1;
    }

    private static JSONObject copy(JSONObject o, String... keys) {
        JSONObject r = new JSONObject();
        for (String k : keys) set(r, k, o.opt(k));
        return r;
    }

    private static List<JSONObject> copyAll(List<JSONObject> l, String... keys) {
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject o : l) r.add(copy(o, keys));
        return r;
    }

    private static int num(JSONObject p, String k) {
        return num(p.optString(k));
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static void set(JSONObject o, String k, Object v) {
        try {
            o.put(k, v instanceof List ? new JSONArray((List<?>) v) : v);
        } catch (JSONException e) {
            throw new IllegalArgumentException(k, e);
        }
    }

    private static JSONObject json(Object... kv) {
        JSONObject o = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) set(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    private static JSONObject reply(int code, String desc, Object object) {
        return json("code", code, "desc", desc, "object", object,
                "totalSize", object instanceof List ? ((List<?>) object).size() : 0);
    }

    private static JSONObject ok(Object object) {
        return reply(0, "成功", object);
    }

    private static JSONObject list(List<JSONObject> l) {
        return ok(l);
    }

    private static JSONObject fail(String desc) {
        return reply(1, desc, null);
    }

    @SuppressWarnings("unchecked")
    private static void handle(HttpExchange ex) throws IOException {
        Object[] r = ((Function<Object[], Object[]>) System.getProperties().get(CURRENT)).apply(new Object[]{
                ex.getRequestURI().getPath(), ex.getRequestURI().getRawQuery(),
                ex.getRequestHeaders().getFirst("Content-Type"), ex.getRequestBody().readAllBytes()});
        byte[] out = (byte[]) r[1];
        ex.getResponseHeaders().set("Content-Type", (String) r[0]);
        ex.sendResponseHeaders(out == null ? 404 : 200, out == null ? -1 : out.length);
        if (out != null) ex.getResponseBody().write(out);
        ex.close();
    }

    /** {path, query, content type, body} -> {content type, bytes or null for 404}: plain JDK types across sandboxes. */
    private static Object[] answer(Object[] request) {
        String path = ((String) request[0]).replaceAll("/+", "/"), contentType = (String) request[2];
        byte[] body = (byte[]) request[3];
        if (path.startsWith("/service/")) {
            JSONObject p;
            try {
                p = new JSONObject(body.length == 0 ? "{}" : new String(body, UTF_8));
            } catch (JSONException e) {
                p = new JSONObject();
            }
            return new Object[]{"application/json;charset=utf-8", call(path.substring(9), p).toString().getBytes(UTF_8)};
        }
        if (path.equals("/TXTC_UPLOAD/UploadChurchPic.action"))
            return new Object[]{"application/json;charset=utf-8",
                    upload((String) request[1], contentType, body).toString().getBytes(UTF_8)};
        synchronized (StubServer.class) {
            return new Object[]{"image/png", files.get(path.substring(1).replace("_small.png", ".png"))};
        }
    }

    /** Multipart upload of part "file" (WebServiceThread.uploadChurchPic): the bytes become the user's picture. */
    private static synchronized JSONObject upload(String query, String contentType, byte[] body) {
        Map<String, String> q = new HashMap<>();
        for (String kv : query == null ? new String[0] : query.split("&")) {
            String[] a = kv.split("=", 2);
            q.put(a[0], a.length > 1 ? URLDecoder.decode(a[1], UTF_8) : "");
        }
        if (db == null) reset();
        JSONObject u = find("users", "userId", num(q.get("userId")));
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (u == null || b < 0) return fail("上传失败");
        int start = indexOf(body, "\r\n\r\n".getBytes(ISO_8859_1), 0) + 4;
        int end = indexOf(body, ("\r\n--" + contentType.substring(b + 9).trim()).getBytes(ISO_8859_1), start);
        if (start < 4 || end < 0 || !new String(body, 0, start, UTF_8).contains("name=\"file\"")) return fail("上传失败");
        String name = "/u" + u.optInt("userId") + "_" + ++uploads + ".png";
        files.put("upload/user" + name, Arrays.copyOfRange(body, start, end));
        set(u, "picPath", "upload/user");
        set(u, "picName", name);
        return ok("upload/user" + name);
    }

    private static int indexOf(byte[] a, byte[] s, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - s.length; i++) {
            for (int j = 0; j < s.length; j++) if (a[i + j] != s[j]) continue outer;
            return i;
        }
        return -1;
    }
}
