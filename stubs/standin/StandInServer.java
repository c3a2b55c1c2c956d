/*
 * Stand-in for the app's own server (ApiClient.BASE_URL), which can't be had here.
 * Written from the app's callers only: api/ApiService.java (paths and fields), the screens that
 * read the replies, and the server-call tables of the gap lists. It answers those paths on
 * 127.0.0.1 with the JDK's HttpServer and does the work in memory: accounts and SMS codes (printed
 * to stdout), tokens, devices and their readings, companies, uploaded images (served back),
 * wash records, fault reports, maintenance records and notices. Reference data (regions, cook
 * styles, power types) comes from regions.json beside this file.
 *
 * Replies: {"code","message","data"} (ResultDto); {"code","result"} for the region lookups
 * (ResultDO). 200 = success, 500 = refused (Chinese message), 700 = token missing or unknown.
 * Settings (system properties, read per request): standin.versionCode (default 2),
 * standin.versionName (default "<code>.0"), standin.companyPhone.
 * Run alone: java -cp <classes>:<fastjson jar> standin.StandInServer [port]   (default 8080)
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class StandInServer {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final long MINUTE = 60 * 1000L, DAY = 24 * 60 * MINUTE;
    /** Paths answered without a logged-in user. */
    private static final Set<String> PUBLIC = new HashSet<String>(Arrays.asList("construction/login",
            "member/register", "member/sendMessageCode", "member/checkMessageCodeTest", "member/forgetPwd"));
    private static final String[] DOC_TITLES = {"", "用户协议", "隐私政策", "关于我们"};

    private final HttpServer http;
    private final ExecutorService pool;
    private final String baseUrl;
    private final JSONObject ref;
    private final Map<Long, JSONObject> regions = new HashMap<Long, JSONObject>();
    private final SecureRandom random = new SecureRandom();
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    private final Map<String, JSONObject> accounts = new HashMap<String, JSONObject>(); // mobile -> account
    private final Map<String, String> tokens = new HashMap<String, String>();           // token -> mobile
    private final Map<String, String> codes = new HashMap<String, String>();            // mobile:type -> code
    private final List<JSONObject> devices = new ArrayList<JSONObject>();
    private final Map<Long, List<JSONObject>> readings = new HashMap<Long, List<JSONObject>>();
    private final List<JSONObject> companies = new ArrayList<JSONObject>();
    private final List<JSONObject> washes = new ArrayList<JSONObject>();
    private final List<JSONObject> reports = new ArrayList<JSONObject>();
    private final List<JSONObject> inspects = new ArrayList<JSONObject>();
    private final List<JSONObject> notices = new ArrayList<JSONObject>();
    private final Map<String, byte[]> images = new HashMap<String, byte[]>();
    private final Map<String, String> imageTypes = new HashMap<String, String>();
    private final Map<String, byte[]> apks = new HashMap<String, byte[]>();
    private long nextId = 1;

    private StandInServer(int port) throws IOException {
        InputStream in = StandInServer.class.getResourceAsStream("regions.json");
        if (in == null) throw new IOException("standin/regions.json not on the class path");
        ref = JSON.parseObject(new String(readAll(in), UTF8), Feature.OrderedField);
        indexRegions(ref.getJSONArray("provinces"), 0);
        putImage("banner1", "image/png", png(640, 240, 0x2E7D32));
        putImage("banner2", "image/png", png(640, 240, 0x1565C0));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        pool = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "standin");
                t.setDaemon(true);
                return t;
            }
        });
        http.setExecutor(pool);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                serve(ex);
            }
        });
        http.start();
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (IOException e) {
            throw new RuntimeException("stand-in server did not start: " + e, e);
        }
    }

    public static void main(String[] args) {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server at " + server.getBaseUrl());
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last code sent to this mobile for this type (for tests; it is also printed). */
    public synchronized String sentCode(String mobile, int type) {
        return codes.get(mobile + ":" + type);
    }

    /** Creates an account as register does (password as the app sends it: md5 hex). */
    public synchronized void addAccount(String mobile, String password, String name) {
        newAccount(mobile, password, name);
    }

    /**
     * For tests: the device was installed and last washed `days` ago, and its readings are replaced
     * by `count` ones ten minutes apart, the newest `days` ago (none when count is 0).
     */
    public synchronized void setDeviceHistory(String deviceNo, int days, int count) {
        JSONObject d = findDevice(deviceNo);
        long last = System.currentTimeMillis() - days * DAY;
        d.put("createMillis", last);
        d.put("lastWashMillis", last);
        d.put("createTime", timeFormat.format(new Date(last)));
        List<JSONObject> list = new ArrayList<JSONObject>();
        Random r = new Random(deviceNo.hashCode());
        for (int i = count - 1; i >= 0; i--) list.add(reading(d.getLong("id") + "-h" + (count - i), deviceNo, last - i * 10 * MINUTE, r));
        readings.put(d.getLong("id"), list);
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/")) {
                String id = path.substring(5).replaceFirst("\\.[^.]*$", "");
                byte[] img;
                String type;
                synchronized (this) {
                    img = images.get(id);
                    type = imageTypes.get(id);
                }
                send(ex, img == null ? 404 : 200, type == null ? "text/plain" : type, img == null ? "no such image".getBytes(UTF8) : img);
            } else if (path.startsWith("/doc/")) {
                byte[] page = docPage(path.substring(5).replaceFirst("\\.html$", ""));
                send(ex, page == null ? 404 : 200, "text/html;charset=UTF-8", page == null ? "no such page".getBytes(UTF8) : page);
            } else if (path.startsWith("/apk/")) {
                byte[] apk;
                synchronized (this) {
                    apk = apks.get(path.substring(5));
                }
                send(ex, apk == null ? 404 : 200, "application/vnd.android.package-archive", apk == null ? "no such file".getBytes(UTF8) : apk);
            } else {
                byte[] body = readAll(ex.getRequestBody());
                String contentType = ex.getRequestHeaders().getFirst("Content-Type");
                Map<String, String> p = parseForm(ex.getRequestURI().getRawQuery());
                if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded"))
                    p.putAll(parseForm(new String(body, UTF8)));
                String token = ex.getRequestHeaders().getFirst("Authorization");
                JSONObject reply;
                synchronized (this) {
                    reply = api(path.substring(1), p, body, contentType, token);
                }
                int status = reply.getIntValue("code") == 404 ? 404 : 200;
                send(ex, status, "application/json;charset=UTF-8", JSON.toJSONString(reply,
                        SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect).getBytes(UTF8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json;charset=UTF-8", JSON.toJSONString(fail(500, "服务器错误")).getBytes(UTF8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private JSONObject api(String path, Map<String, String> p, byte[] body, String contentType, String token) throws IOException {
        boolean region = path.startsWith("city/");
        JSONObject user = null;
        if (token != null && tokens.containsKey(token)) user = accounts.get(tokens.get(token));
        if (!PUBLIC.contains(path) && !KNOWN.contains(path)) return fail(404, "接口不存在：" + path);
        if (!PUBLIC.contains(path) && user == null) {
            JSONObject r = fail(700, "登录已失效，请重新登录");
            if (region) {
                r.remove("data");
                r.put("result", null);
            }
            return r;
        }
        switch (path) {
            case "construction/login": return login(p);
            case "member/register": return register(p);
            case "member/sendMessageCode": return sendCode(p);
            case "member/checkMessageCodeTest": return checkCode(p);
            case "member/forgetPwd": return forgetPwd(p);
            case "member/changePwd": return changePwd(user, p);
            case "construction/deleteAccount": return deleteAccount(user, p);
            case "construction/getDeviceList": return ok(deviceList(user, null));
            case "construction/getDeviceListNew": return ok(page(deviceList(user, null), intOf(p, "pageNo", 1), intOf(p, "limit", 20)));
            case "construction/searchNew": return ok(deviceList(user, p.get("keyword")));
            case "device/addDeviceLatestEdition": return addDevice(user, p);
            case "device/deviceDataV1": return deviceData(user, p);
            case "device/historyData": return historyData(user, p);
            case "banner/businessBanner": return banners();
            case "construction/addMemberLatestEdition": return addCompany(user, p);
            case "construction/searchMember": return searchCompanies(p.get("companyName"));
            case "uploadFile/uploadFileForImage": return upload(body, contentType);
            case "construction/pushShopWash1": return p.get("washId") == null ? washBefore(user, p) : washAfter(user, p);
            case "construction/mineWashList": return washList(user, p);
            case "construction/reportException": return report(user, p);
            case "construction/reportExceptionList": return reportList(user);
            case "construction/finishInspect": return finishInspect(user, p);
            case "construction/getInspectList": return inspectList(user, p);
            case "message/getMessages": return ok(ownedBy(notices, user));
            case "alarm/getAlarmCount": return alarmCount(user);
            case "wy/companyPhone": return ok(obj("phone", System.getProperty("standin.companyPhone", "400-800-1234")));
            case "update/getDoc": return doc(intOf(p, "type", 0));
            case "update/getVersion": return version(intOf(p, "type", 0));
            case "device/cuisine": return ok(ref.getJSONArray("cuisines"));
            case "device/powers": return ok(ref.getJSONArray("powers"));
            case "city/getProvinces": return regionReply(0);
            case "city/getCities": return regionReply(longOf(p, "provincesId", -1));
            case "city/getDistricts": return regionReply(longOf(p, "cityId", -1));
            default: return fail(404, "接口不存在：" + path);
        }
    }

    /** Paths that need a logged-in user. */
    private static final Set<String> KNOWN = new HashSet<String>(Arrays.asList("member/changePwd",
            "construction/deleteAccount", "construction/getDeviceList", "construction/getDeviceListNew",
            "construction/searchNew",
            "device/addDeviceLatestEdition", "device/deviceDataV1", "device/historyData", "banner/businessBanner",
            "construction/addMemberLatestEdition", "construction/searchMember", "uploadFile/uploadFileForImage",
            "construction/pushShopWash1", "construction/mineWashList", "construction/reportException",
            "construction/reportExceptionList", "construction/finishInspect", "construction/getInspectList",
            "message/getMessages", "alarm/getAlarmCount", "wy/companyPhone", "update/getDoc", "update/getVersion",
            "device/cuisine", "device/powers", "city/getProvinces", "city/getCities", "city/getDistricts"));

    // ---------------------------------------------------------------- accounts

    private JSONObject sendCode(Map<String, String> p) {
        String mobile = p.get("mobile");
        int type = intOf(p, "type", 0);
        if (blank(mobile)) return fail(500, "请输入手机号");
        if (type == 0 && accounts.containsKey(mobile)) return fail(500, "该手机号已注册");
        if (type == 1 && !accounts.containsKey(mobile)) return fail(500, "该手机号未注册");
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        codes.put(mobile + ":" + type, code);
        System.out.println("[standin] 验证码 mobile=" + mobile + " type=" + type + " code=" + code);
        return ok(null, "验证码已发送");
    }

    private JSONObject checkCode(Map<String, String> p) {
        String code = codes.get(p.get("mobile") + ":" + intOf(p, "type", 0));
        if (code == null || !code.equals(p.get("code"))) return fail(500, "验证码错误");
        return ok(null, "验证成功");
    }

    private JSONObject register(Map<String, String> p) {
        String mobile = p.get("mobile");
        if (blank(mobile) || blank(p.get("password"))) return fail(500, "手机号和密码不能为空");
        if (accounts.containsKey(mobile)) return fail(500, "该手机号已注册");
        String key = mobile + ":" + intOf(p, "type", 0);
        if (p.get("code") != null && !p.get("code").equals(codes.get(key))) return fail(500, "验证码错误");
        codes.remove(key);
        return ok(publicAccount(newAccount(mobile, p.get("password"), p.get("realName"))), "注册成功");
    }

    private JSONObject newAccount(String mobile, String password, String name) {
        JSONObject a = obj("id", nextId++, "mobile", mobile, "password", password,
                "name", blank(name) ? mobile : name, "createTime", now());
        accounts.put(mobile, a);
        return a;
    }

    private JSONObject login(Map<String, String> p) {
        String mobile = p.get("mobile");
        if (blank(mobile) || blank(p.get("password"))) return fail(500, "请输入手机号和密码");
        JSONObject a = accounts.get(mobile);
        if (a == null) return fail(500, "该账号未注册");
        if (!a.getString("password").equals(p.get("password"))) return fail(500, "密码错误");
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, mobile);
        return ok(obj("token", token, "name", a.getString("name"), "mobile", mobile, "id", a.getLongValue("id")), "登录成功");
    }

    private JSONObject forgetPwd(Map<String, String> p) {
        String mobile = p.get("mobile");
        JSONObject a = accounts.get(mobile);
        if (a == null) return fail(500, "该手机号未注册");
        String key = mobile + ":" + intOf(p, "type", 1);
        if (p.get("code") == null || !p.get("code").equals(codes.get(key))) return fail(500, "验证码错误");
        if (blank(p.get("password"))) return fail(500, "密码不能为空");
        codes.remove(key);
        a.put("password", p.get("password"));
        return ok(null, "密码已重置");
    }

    private JSONObject changePwd(JSONObject user, Map<String, String> p) {
        if (blank(p.get("password"))) return fail(500, "密码不能为空");
        user.put("password", p.get("password"));
        return ok(null, "修改成功");
    }

    private JSONObject deleteAccount(JSONObject user, Map<String, String> p) {
        String mobile = user.getString("mobile");
        if (!mobile.equals(p.get("name"))) return fail(500, "账号与当前登录账号不一致");
        if (p.get("password") == null || !md5hex(p.get("password")).equalsIgnoreCase(user.getString("password")))
            return fail(500, "密码错误");
        accounts.remove(mobile);
        tokens.values().removeAll(Collections.singleton(mobile));
        long id = user.getLongValue("id");
        for (Iterator<JSONObject> it = devices.iterator(); it.hasNext(); ) {
            JSONObject d = it.next();
            if (d.getLongValue("ownerId") == id) {
                it.remove();
                readings.remove(d.getLong("id"));
                removeWhere(washes, "deviceNo", d.getString("deviceNo"));
                removeWhere(inspects, "deviceId", d.getLong("id"));
            }
        }
        removeWhere(reports, "ownerId", id);
        removeWhere(notices, "ownerId", id);
        return ok(null, "账号已注销");
    }

    private static JSONObject publicAccount(JSONObject a) {
        return obj("id", a.getLongValue("id"), "mobile", a.getString("mobile"), "name", a.getString("name"),
                "realName", a.getString("name"), "createTime", a.getString("createTime"));
    }

    // ---------------------------------------------------------------- devices

    private JSONObject addDevice(JSONObject user, Map<String, String> p) {
        String deviceNo = p.get("deviceNo");
        if (blank(deviceNo)) return fail(500, "设备编号不能为空");
        if (blank(p.get("brand"))) return fail(500, "设备名称不能为空");
        if (findDevice(deviceNo) != null) return fail(500, "设备编号已存在");
        Long companyId = longOrNull(p, "companyId");
        if (companyId != null && companyId != 0 && find(companies, companyId) == null) return fail(500, "商户不存在");
        JSONObject d = new JSONObject(true);
        long id = nextId++;
        long created = System.currentTimeMillis();
        d.put("id", id);
        for (Map.Entry<String, String> e : p.entrySet()) if (!e.getKey().equals("id")) d.put(e.getKey(), e.getValue());
        d.put("washCycle", intOf(p, "washCycle", 0));
        d.put("power", intOf(p, "power", 0));
        for (String k : new String[]{"cuisineId", "provId", "cityId", "distId", "townId", "companyId"})
            d.put(k, longOrNull(p, k));
        d.put("cuisineName", refName("cuisines", d.getLongValue("cuisineId")));
        d.put("powerName", refName("powers", d.getIntValue("power")));
        d.put("provinceName", regionName(d.getLongValue("provId")));
        d.put("cityName", regionName(d.getLongValue("cityId")));
        d.put("districtName", regionName(d.getLongValue("distId")));
        d.put("townName", regionName(d.getLongValue("townId")));
        d.put("wholeAddress", join(d.getString("provinceName"), d.getString("cityName"), d.getString("districtName"),
                d.getString("townName"), d.getString("detailAddress")));
        d.put("ownerId", user.getLongValue("id"));
        d.put("createMillis", created);
        d.put("lastWashMillis", created);
        d.put("createTime", timeFormat.format(new Date(created)));
        devices.add(d);
        // a few readings of the last hour, one every ten minutes
        List<JSONObject> list = new ArrayList<JSONObject>();
        Random r = new Random(deviceNo.hashCode() * 31L + id);
        for (int i = 5; i >= 0; i--) list.add(reading(id + "-" + (6 - i), deviceNo, created - i * 10 * MINUTE, r));
        readings.put(id, list);
        notice(user, "设备添加成功", "设备 " + d.getString("brand") + "（" + deviceNo + "）已添加，安装地址：" + d.getString("wholeAddress"));
        return ok(view(d), "添加成功");
    }

    private JSONObject reading(String id, String deviceNo, long ut, Random r) {
        double smoke = 0.2 + r.nextDouble() * 1.6;
        boolean fanOn = r.nextInt(10) != 0;
        return obj("id", id, "deviceNo", deviceNo, "upTime", timeFormat.format(new Date(ut)), "ut", ut,
                "smokeDensity", num(smoke), "granularity", num(smoke * (0.3 + r.nextDouble() * 0.4)),
                "nonMethThycarb", num(1 + r.nextDouble() * 6), "gasData", num(r.nextDouble() * 10),
                "mgGasData", num(r.nextDouble() * 5),
                "fengJiStatus", fanOn ? 1 : 0, "fengJiCurrent", fanOn ? round(1.5 + r.nextDouble() * 2) : 0.0,
                "jinghuaqiStatus", fanOn ? 1 : 0, "jinghuaqiCurrent", fanOn ? round(0.5 + r.nextDouble()) : 0.0);
    }

    /** A device as listed: stored fields plus member, useDay and deviceStatus worked out now. */
    private JSONObject view(JSONObject d) {
        JSONObject v = new JSONObject(true);
        for (Map.Entry<String, Object> e : d.entrySet())
            if (!e.getKey().endsWith("Millis") && !e.getKey().equals("ownerId")) v.put(e.getKey(), e.getValue());
        JSONObject company = d.getLong("companyId") == null ? null : find(companies, d.getLongValue("companyId"));
        v.put("member", company == null ? new JSONObject() : company);
        int useDay = (int) ((System.currentTimeMillis() - d.getLongValue("lastWashMillis")) / DAY);
        v.put("useDay", useDay);
        v.put("deviceStatus", status(d, useDay));
        return v;
    }

    private JSONObject status(JSONObject d, int useDay) {
        List<JSONObject> list = readings.get(d.getLong("id"));
        JSONObject last = list.isEmpty() ? null : list.get(list.size() - 1);
        boolean fresh = last != null && System.currentTimeMillis() - last.getLongValue("ut") <= DAY;
        int washCycle = d.getIntValue("washCycle");
        return obj("onlineStatus", fresh ? 1 : 0, "timeoutStatus", fresh ? 0 : 1,
                "mgAlarm", last != null && Double.parseDouble(last.getString("smokeDensity")) > 2.0 ? 1 : 0,
                "alarmStatus", washCycle > 0 && useDay >= washCycle ? 1 : 0);
    }

    private JSONArray deviceList(JSONObject user, String keyword) {
        JSONArray out = new JSONArray();
        for (int i = devices.size() - 1; i >= 0; i--) {
            JSONObject d = devices.get(i);
            if (d.getLongValue("ownerId") != user.getLongValue("id")) continue;
            if (!blank(keyword) && !matches(keyword.trim(), d.getString("brand"), d.getString("wholeAddress"),
                    d.getString("deviceNo"), d.getString("detailAddress"))) continue;
            out.add(view(d));
        }
        return out;
    }

    private JSONObject deviceData(JSONObject user, Map<String, String> p) {
        JSONObject d = ownDevice(user, p.get("deviceNo"));
        if (d == null) return fail(500, "设备不存在");
        List<JSONObject> list = readings.get(d.getLong("id"));
        JSONObject last = list.get(list.size() - 1);
        JSONObject st = view(d).getJSONObject("deviceStatus");
        JSONObject deviceData = obj("smokeDensity", last.getString("smokeDensity"), "granularity", last.getString("granularity"),
                "methaneDiameter", last.getString("nonMethThycarb"),
                "avg2", average(list, last.getLongValue("ut") - 120 * MINUTE),
                "avgHalfHour", average(list, last.getLongValue("ut") - 30 * MINUTE),
                "upTime", last.getString("upTime"),
                "jingHuaQi", obj("status", last.getIntValue("jinghuaqiStatus"), "electricCurrent", last.getString("jinghuaqiCurrent")),
                "fengJi", obj("status", last.getIntValue("fengJiStatus"), "electricCurrent", last.getString("fengJiCurrent")));
        JSONObject company = d.getLong("companyId") == null ? null : find(companies, d.getLongValue("companyId"));
        JSONObject deviceInfo = obj("deviceNo", d.getString("deviceNo"), "brand", d.getString("brand"),
                "onlineStatus", st.getIntValue("onlineStatus") == 1 ? "在线" : "离线",
                "mgAlarm", st.getIntValue("mgAlarm") == 0 ? "正常" : "超标报警",
                "alarmStatus", st.getIntValue("alarmStatus") == 0 ? "正常" : "未清洗报警",
                "timeoutStatus", st.getIntValue("timeoutStatus") == 0 ? "正常" : "超时报警",
                "linkMobile", company != null ? company.getString("mobile") : accountMobile(d.getLongValue("ownerId")));
        return ok(obj("deviceData", deviceData, "deviceInfo", deviceInfo));
    }

    private JSONObject historyData(JSONObject user, Map<String, String> p) {
        JSONObject d = ownDevice(user, p.get("deviceNo"));
        if (d == null) return fail(500, "设备不存在");
        List<JSONObject> list = new ArrayList<JSONObject>(readings.get(d.getLong("id")));
        Collections.reverse(list);
        return ok(page(list, intOf(p, "pageNo", 1), intOf(p, "pageSize", 20)));
    }

    private JSONObject alarmCount(JSONObject user) {
        int count = 0;
        for (Object o : deviceList(user, null)) {
            JSONObject st = ((JSONObject) o).getJSONObject("deviceStatus");
            if (st.getIntValue("mgAlarm") != 0 || st.getIntValue("alarmStatus") != 0 || st.getIntValue("timeoutStatus") != 0)
                count++;
        }
        return ok(obj("count", count));
    }

    private JSONObject banners() {
        JSONArray list = new JSONArray();
        for (int i = 1; i <= 2; i++)
            list.add(obj("id", i, "title", i == 1 ? "油烟净化 守护蓝天" : "定期清洗 安全经营",
                    "picUrl", baseUrl + "img/banner" + i + ".png", "contentUrl", baseUrl + "doc/banner" + i + ".html"));
        return ok(list);
    }

    // ---------------------------------------------------------------- companies

    private JSONObject addCompany(JSONObject user, Map<String, String> p) {
        if (blank(p.get("companyName"))) return fail(500, "商户名称不能为空");
        if (blank(p.get("name"))) return fail(500, "联系人不能为空");
        if (blank(p.get("mobile"))) return fail(500, "联系电话不能为空");
        JSONObject c = new JSONObject(true);
        c.put("id", nextId++);
        c.put("name", p.get("companyName"));
        c.put("companyName", p.get("companyName"));
        c.put("realName", p.get("name"));
        c.put("mobile", p.get("mobile"));
        c.put("linkMobile", p.get("mobile"));
        c.put("detailAddress", p.get("address"));
        String[][] levels = {{"province", "provinceId", "provinceName"}, {"city", "cityId", "cityName"},
                {"district", "districtId", "districtName"}, {"town", "townId", "townName"}};
        for (String[] l : levels) {
            Long id = longOrNull(p, l[1]);
            c.put(l[1], id == null ? 0L : id);
            c.put(l[2], p.get(l[2]) != null ? p.get(l[2]) : regionName(id == null ? 0 : id));
        }
        for (String k : new String[]{"doorImg", "businessLicenseImg", "hygieneLicenseImg", "installImg"}) c.put(k, p.get(k));
        c.put("memberLevel", intOf(p, "memberLevel", 0));
        c.put("userStatus", 1);
        c.put("createTime", now());
        c.put("updateTime", c.getString("createTime"));
        c.put("constructId", user.getLongValue("id"));
        companies.add(c);
        return ok(c, "添加成功");
    }

    private JSONObject searchCompanies(String keyword) {
        JSONArray out = new JSONArray();
        for (int i = companies.size() - 1; i >= 0; i--) {
            JSONObject c = companies.get(i);
            if (blank(keyword) || matches(keyword.trim(), c.getString("name"), c.getString("realName"),
                    c.getString("mobile"), c.getString("detailAddress"))) out.add(c);
        }
        return ok(out);
    }

    // ---------------------------------------------------------------- images

    private JSONObject upload(byte[] body, String contentType) {
        String boundary = contentType == null ? null : param(contentType, "boundary");
        if (boundary == null) return fail(500, "请选择图片");
        List<Part> parts = multipart(body, boundary);
        Part file = named(parts, "imgFile");
        Part nested = named(parts, "fileName");
        if (file == null && nested != null) {
            // the app's whole multipart form travels inside the part "fileName": its first line
            // is "--<inner boundary>"
            String text = new String(nested.data, Charset.forName("ISO-8859-1")).replaceFirst("^[\\r\\n]+", "");
            int eol = text.indexOf("\r\n");
            if (text.startsWith("--") && eol > 2) file = named(multipart(nested.data, text.substring(2, eol).trim()), "imgFile");
        }
        if (file == null || file.data.length == 0) return fail(500, "请选择图片");
        String type = file.headers.get("content-type");
        if (type == null || !type.startsWith("image/")) type = "image/jpeg";
        String id = String.valueOf(nextId++);
        putImage(id, type, file.data);
        String ext = type.contains("png") ? "png" : type.contains("gif") ? "gif" : type.contains("webp") ? "webp" : "jpg";
        return ok(obj("fileUrl", baseUrl + "img/" + id + "." + ext, "fileName", file.filename, "size", file.data.length), "上传成功");
    }

    private void putImage(String id, String type, byte[] data) {
        images.put(id, data);
        imageTypes.put(id, type);
    }

    private static class Part {
        Map<String, String> headers = new HashMap<String, String>();
        String name, filename;
        byte[] data;
    }

    private static List<Part> multipart(byte[] body, String boundary) {
        List<Part> parts = new ArrayList<Part>();
        byte[] first = ("--" + boundary).getBytes(UTF8), next = ("\r\n--" + boundary).getBytes(UTF8);
        int pos = indexOf(body, first, 0);
        while (pos >= 0) {
            int start = pos + first.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int end = indexOf(body, next, start);
            if (end < 0) break;
            Part part = new Part();
            int headerEnd = body.length > start + 1 && body[start] == '\r' && body[start + 1] == '\n'
                    ? start : indexOf(body, "\r\n\r\n".getBytes(UTF8), start);
            if (headerEnd < 0 || headerEnd > end) headerEnd = end;
            for (String line : new String(body, start, headerEnd - start, UTF8).split("\r\n")) {
                int colon = line.indexOf(':');
                if (colon > 0) part.headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
            }
            String disposition = part.headers.get("content-disposition");
            if (disposition != null) {
                part.name = param(disposition, "name");
                part.filename = param(disposition, "filename");
            }
            int dataStart = Math.min(headerEnd == start ? start + 2 : headerEnd + 4, end);
            part.data = Arrays.copyOfRange(body, dataStart, end);
            parts.add(part);
            pos = end + 2;
        }
        return parts;
    }

    private static Part named(List<Part> parts, String name) {
        for (Part p : parts) if (name.equals(p.name)) return p;
        return null;
    }

    private static String param(String header, String name) {
        Matcher m = Pattern.compile("(?:^|;)\\s*" + name + "=(\"([^\"]*)\"|[^;]*)").matcher(header);
        if (!m.find()) return null;
        return m.group(2) != null ? m.group(2) : m.group(1).trim();
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- washes, reports, inspections, notices

    private JSONObject washBefore(JSONObject user, Map<String, String> p) {
        if (blank(p.get("deviceNo"))) return fail(500, "设备编号不能为空");
        JSONObject d = ownDevice(user, p.get("deviceNo"));
        if (d == null) return fail(500, "设备不存在");
        if (blank(p.get("imgsBeforeWash"))) return fail(500, "请上传清洗前照片");
        JSONObject w = obj("id", nextId++, "deviceNo", d.getString("deviceNo"), "deviceName", d.getString("brand"),
                "address", d.getString("wholeAddress"), "status", -1, "statusName", "待补充",
                "beforeWashImgs", p.get("imgsBeforeWash"), "afterWashImgs", "", "createTime", now(), "updateTime", now());
        washes.add(w);
        notice(user, "清洗记录已提交", "设备 " + d.getString("brand") + "（" + d.getString("deviceNo") + "）的清洗前照片已上传，请补充清洗后照片");
        return ok(w, "提交成功");
    }

    private JSONObject washAfter(JSONObject user, Map<String, String> p) {
        JSONObject w = find(washes, longOf(p, "washId", -1));
        JSONObject d = w == null ? null : ownDevice(user, w.getString("deviceNo"));
        if (d == null) return fail(500, "清洗记录不存在");
        if (w.getIntValue("status") != -1) return fail(500, "该清洗记录已提交过清洗后照片");
        if (blank(p.get("imgsAfterWash"))) return fail(500, "请上传清洗后照片");
        w.put("afterWashImgs", p.get("imgsAfterWash"));
        w.put("status", 0);
        w.put("statusName", "审核中");
        w.put("updateTime", now());
        d.put("lastWashMillis", System.currentTimeMillis());
        notice(user, "清洗记录待审核", "设备 " + d.getString("brand") + "（" + d.getString("deviceNo") + "）的清洗记录已提交审核");
        return ok(w, "提交成功");
    }

    private JSONObject washList(JSONObject user, Map<String, String> p) {
        JSONObject d = ownDevice(user, p.get("deviceNo"));
        if (d == null) return fail(500, "设备不存在");
        JSONArray out = new JSONArray();
        for (int i = washes.size() - 1; i >= 0; i--)
            if (d.getString("deviceNo").equals(washes.get(i).getString("deviceNo"))) out.add(washes.get(i));
        return ok(out);
    }

    private JSONObject report(JSONObject user, Map<String, String> p) {
        if (blank(p.get("memberName"))) return fail(500, "商户名称不能为空");
        if (blank(p.get("content"))) return fail(500, "故障描述不能为空");
        JSONObject r = new JSONObject(true);
        r.put("id", nextId++);
        String[][] levels = {{"provId", "provinceId", "provinceName"}, {"cityId", "cityId", "cityName"},
                {"distId", "districtId", "districtName"}, {"townId", "townId", "townName"}};
        for (String[] l : levels) {
            long id = longOf(p, l[0], 0);
            r.put(l[1], id);
            r.put(l[2], id == 0 ? "" : regionName(id));
        }
        r.put("constructId", user.getLongValue("id"));
        r.put("constructName", user.getString("name"));
        r.put("memberName", p.get("memberName"));
        r.put("content", p.get("content"));
        r.put("imgs", p.get("imgs") == null ? "" : p.get("imgs"));
        r.put("status", "待处理");
        r.put("createTime", now());
        r.put("ownerId", user.getLongValue("id"));
        reports.add(r);
        notice(user, "故障已上报", "商户 " + p.get("memberName") + " 的故障已上报：" + p.get("content"));
        JSONObject reply = new JSONObject(true);
        reply.putAll(r);
        reply.remove("ownerId");
        return ok(reply, "上报成功");
    }

    private JSONObject reportList(JSONObject user) {
        JSONArray list = ownedBy(reports, user);
        return ok(obj("list", list, "total", list.size()));
    }

    private JSONObject finishInspect(JSONObject user, Map<String, String> p) {
        JSONObject d = find(devices, longOf(p, "deviceId", 0));
        if (d == null || d.getLongValue("ownerId") != user.getLongValue("id")) return fail(500, "设备不存在");
        if (blank(p.get("content"))) return fail(500, "请填写运维内容");
        if (blank(p.get("imgs"))) return fail(500, "请上传运维照片");
        JSONObject i = obj("id", nextId++, "deviceId", d.getLongValue("id"), "deviceNo", d.getString("deviceNo"),
                "content", p.get("content"), "imgs", p.get("imgs"), "time", now(), "constructName", user.getString("name"));
        inspects.add(i);
        notice(user, "运维已完成", "设备 " + d.getString("brand") + "（" + d.getString("deviceNo") + "）运维记录已提交");
        return ok(i, "提交成功");
    }

    private JSONObject inspectList(JSONObject user, Map<String, String> p) {
        JSONObject d = find(devices, longOf(p, "deviceId", 0));
        if (d == null || d.getLongValue("ownerId") != user.getLongValue("id")) return fail(500, "设备不存在");
        JSONArray out = new JSONArray();
        for (int i = inspects.size() - 1; i >= 0; i--)
            if (inspects.get(i).getLongValue("deviceId") == d.getLongValue("id")) out.add(inspects.get(i));
        return ok(out);
    }

    private void notice(JSONObject user, String title, String content) {
        notices.add(obj("id", nextId++, "title", title, "content", content, "createTime", now(), "ownerId", user.getLongValue("id")));
    }

    // ---------------------------------------------------------------- documents and version

    private JSONObject doc(int type) {
        if (type < 1 || type >= DOC_TITLES.length) return fail(500, "文档不存在");
        return ok(obj("type", type, "title", DOC_TITLES[type], "url", baseUrl + "doc/" + type + ".html"));
    }

    private byte[] docPage(String name) {
        String title, text;
        if (name.equals("banner1") || name.equals("banner2")) {
            title = name.equals("banner1") ? "油烟净化 守护蓝天" : "定期清洗 安全经营";
            text = "按时清洗油烟净化器，保持排放达标。";
        } else {
            int type;
            try {
                type = Integer.parseInt(name);
            } catch (NumberFormatException e) {
                return null;
            }
            if (type < 1 || type >= DOC_TITLES.length) return null;
            title = DOC_TITLES[type];
            text = "本页面由本地替身服务器提供（" + title + "）。";
        }
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h2>"
                + title + "</h2><p>" + text + "</p></body></html>").getBytes(UTF8);
    }

    private JSONObject version(int type) {
        int code = Integer.parseInt(System.getProperty("standin.versionCode", "2"));
        String name = System.getProperty("standin.versionName", code + ".0");
        String file = "app-" + name + ".apk";
        if (!apks.containsKey(file)) apks.put(file, apk(name));
        return ok(obj("type", type, "versionCode", code, "versionName", name,
                "downloadUrl", baseUrl + "apk/" + file, "size", apks.get(file).length,
                "content", "新版本 " + name + "：修复已知问题，优化使用体验"));
    }

    private static byte[] apk(String name) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ZipOutputStream zip = new ZipOutputStream(out);
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(("versionName=" + name + "\n").getBytes(UTF8));
            zip.putNextEntry(new ZipEntry("assets/filler.bin"));
            byte[] filler = new byte[256 * 1024];
            new Random(name.hashCode()).nextBytes(filler);
            zip.write(filler);
            zip.close();
            return out.toByteArray();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    // ---------------------------------------------------------------- regions and reference data

    private void indexRegions(JSONArray list, long parent) {
        if (list == null) return;
        for (int i = 0; i < list.size(); i++) {
            JSONObject r = list.getJSONObject(i);
            r.put("parentId", parent);
            regions.put(r.getLongValue("id"), r);
            indexRegions(r.getJSONArray("children"), r.getLongValue("id"));
        }
    }

    private JSONObject regionReply(long id) {
        JSONArray children = id == 0 ? ref.getJSONArray("provinces")
                : regions.containsKey(id) ? regions.get(id).getJSONArray("children") : null;
        JSONObject r = new JSONObject(true);
        if (children == null) {
            r.put("code", 500);
            r.put("message", "没有下级地区");
            r.put("result", null);
            return r;
        }
        JSONArray result = new JSONArray();
        for (int i = 0; i < children.size(); i++) {
            JSONObject c = children.getJSONObject(i);
            result.add(obj("id", c.getLongValue("id"), "name", c.getString("name"), "parentId", id));
        }
        r.put("code", 200);
        r.put("result", result);
        return r;
    }

    private String regionName(long id) {
        JSONObject r = regions.get(id);
        return r == null ? null : r.getString("name");
    }

    private String refName(String list, long id) {
        JSONArray a = ref.getJSONArray(list);
        for (int i = 0; i < a.size(); i++) if (a.getJSONObject(i).getLongValue("id") == id) return a.getJSONObject(i).getString("name");
        return null;
    }

    // ---------------------------------------------------------------- small helpers

    private JSONObject findDevice(String deviceNo) {
        for (JSONObject d : devices) if (d.getString("deviceNo").equals(deviceNo)) return d;
        return null;
    }

    private JSONObject ownDevice(JSONObject user, String deviceNo) {
        JSONObject d = findDevice(deviceNo);
        return d != null && d.getLongValue("ownerId") == user.getLongValue("id") ? d : null;
    }

    private String accountMobile(long id) {
        for (JSONObject a : accounts.values()) if (a.getLongValue("id") == id) return a.getString("mobile");
        return null;
    }

    private static JSONObject find(List<JSONObject> list, long id) {
        for (JSONObject o : list) if (o.getLongValue("id") == id) return o;
        return null;
    }

    private static void removeWhere(List<JSONObject> list, String key, Object value) {
        for (Iterator<JSONObject> it = list.iterator(); it.hasNext(); ) {
            Object v = it.next().get(key);
            if (v != null && String.valueOf(v).equals(String.valueOf(value))) it.remove();
        }
    }

    /** Newest first, without the internal owner field. */
    private static JSONArray ownedBy(List<JSONObject> list, JSONObject user) {
        JSONArray out = new JSONArray();
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getLongValue("ownerId") != user.getLongValue("id")) continue;
            JSONObject copy = new JSONObject(true);
            copy.putAll(list.get(i));
            copy.remove("ownerId");
            out.add(copy);
        }
        return out;
    }

    private static JSONArray page(List<?> list, int pageNo, int size) {
        JSONArray out = new JSONArray();
        int from = Math.max(pageNo - 1, 0) * Math.max(size, 0);
        for (int i = from; i < Math.min(from + size, list.size()); i++) out.add(list.get(i));
        return out;
    }

    private static String average(List<JSONObject> list, long since) {
        double sum = 0;
        int n = 0;
        for (JSONObject r : list) {
            if (r.getLongValue("ut") < since) continue;
            sum += Double.parseDouble(r.getString("smokeDensity"));
            n++;
        }
        return num(n == 0 ? 0 : sum / n);
    }

    private static boolean matches(String keyword, String... fields) {
        for (String f : fields) if (f != null && f.toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT))) return true;
        return false;
    }

    private static String join(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String s : parts) if (s != null) sb.append(s);
        return sb.toString();
    }

    private static JSONObject ok(Object data) {
        return ok(data, "操作成功");
    }

    private static JSONObject ok(Object data, String message) {
        JSONObject r = new JSONObject(true);
        r.put("code", 200);
        r.put("message", message);
        r.put("data", data);
        return r;
    }

    private static JSONObject fail(int code, String message) {
        JSONObject r = new JSONObject(true);
        r.put("code", code);
        r.put("message", message);
        r.put("data", null);
        return r;
    }

    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    private String now() {
        return timeFormat.format(new Date());
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String num(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static int intOf(Map<String, String> p, String key, int def) {
        try {
            return p.get(key) == null ? def : Integer.parseInt(p.get(key).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static long longOf(Map<String, String> p, String key, long def) {
        Long v = longOrNull(p, key);
        return v == null ? def : v;
    }

    private static Long longOrNull(Map<String, String> p, String key) {
        try {
            return blank(p.get(key)) ? null : Long.valueOf(p.get(key).trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Map<String, String> parseForm(String s) throws IOException {
        Map<String, String> p = new HashMap<String, String>();
        if (s == null || s.isEmpty()) return p;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            p.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return p;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }

    /** Lowercase MD5 hex of the UTF-8 text, the form in which the app sends passwords. */
    public static String md5hex(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(UTF8))) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** A plain one-colour RGB PNG (banner pictures). */
    private static byte[] png(int w, int h, int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            DeflaterOutputStream z = new DeflaterOutputStream(raw);
            byte[] row = new byte[1 + 3 * w];
            for (int x = 0; x < w; x++) {
                row[1 + 3 * x] = (byte) (rgb >> 16);
                row[2 + 3 * x] = (byte) (rgb >> 8);
                row[3 + 3 * x] = (byte) rgb;
            }
            for (int y = 0; y < h; y++) z.write(row);
            z.close();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(ihdr);
            d.writeInt(w);
            d.writeInt(h);
            d.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(UTF8);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }
}
