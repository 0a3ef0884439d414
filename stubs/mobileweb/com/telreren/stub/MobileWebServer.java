/*
 * Stands in for the app's "mobileweb" server: a replacement for tests and local runs, not the
 * real service. It runs on the JDK alone (com.sun.net.httpserver) and does the work itself:
 * accounts, one record store per member and per family member, what the app adds or edits, and
 * the values the app expects computed (age from the birthday, BMI from weight and height).
 *
 * The app reaches it through the JVM proxy properties http.proxyHost=127.0.0.1 and
 * http.proxyPort=PORT, so requests arrive with absolute URLs
 * (http://www.healthportal.example/mobileweb/NAME, http://www.medportal.example/mobileweb/NAME);
 * the host is ignored and the path picks the endpoint. Forms are application/x-www-form-urlencoded;
 * every answer is one line of JSON, in the shape the app's parsers read.
 * GET /assets/member_reports/MEMBER_ID/FILE serves uploaded (and seeded) investigation reports.
 *
 * Data: loaded at start from stubs/mobileweb/seed.json, relative to the working directory
 * (override with -Dmobileweb.seed=PATH); changes live in memory until stop().
 *
 * Run alone from the project root:  java stubs/mobileweb/com/telreren/stub/MobileWebServer.java 8080
 * In tests:  MobileWebServer s = MobileWebServer.start(0); ... s.port() ... s.stop();
 */
package com.telreren.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

public class MobileWebServer {
    public static final String DEFAULT_SEED = "stubs/mobileweb/seed.json";

    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** List key -> id field given to each record of that list that has none. */
    private static final String[][] ID_KEYS = {
        {"chat", "id"}, {"emails", "request_id"}, {"illness", "health_history_id"},
        {"medications", "medication_id"}, {"surgery", "surgeries_id"},
        {"hospitalizations", "hospitalizations_id"}, {"allergies", "allergies_id"},
        {"past_child", "child_birth_id"}};
    /** A 1x1 PNG and a one-page PDF, served where a file has no content of its own. */
    private static final byte[] PNG = Base64.getDecoder().decode(
        "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");
    private static final byte[] PDF = ("%PDF-1.1\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n"
        + "2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n"
        + "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 200 100]>>endobj\n"
        + "trailer<</Root 1 0 R>>\n%%EOF\n").getBytes(StandardCharsets.US_ASCII);

    private final HttpServer http;
    private final ExecutorService pool;
    private final Object lock = new Object();
    private final Map<String, Function<Req, Object>> routes = new HashMap<>();

    // The store; every access holds lock.
    private final List<Person> holders = new ArrayList<>();
    private final Map<String, Person> byId = new HashMap<>();
    private final Map<String, Map<String, byte[]>> files = new HashMap<>(); // member id -> name -> bytes
    private int nextId = 1;

    private MobileWebServer(int port, Path seed) throws IOException {
        load(seed);
        routes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "mobileweb");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on the port (0 = a free one) with the seed data loaded. */
    public static MobileWebServer start(int port) {
        try {
            return new MobileWebServer(port, Paths.get(System.getProperty("mobileweb.seed", DEFAULT_SEED)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        MobileWebServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("mobileweb replacement listening on 127.0.0.1:" + s.port());
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> form = parseForm(ex.getRequestURI().getRawQuery());
            form.putAll(parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            if (path.startsWith("/mobileweb/")) {
                Function<Req, Object> route = routes.get(path.substring("/mobileweb/".length()).replaceAll("/+$", ""));
                String json;
                synchronized (lock) {
                    json = Json.write(route == null ? fail() : route.apply(new Req(form)));
                }
                send(ex, route == null ? 404 : 200, "application/json", (json + "\n").getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/assets/")) {
                byte[] file;
                synchronized (lock) {
                    file = asset(path);
                }
                if (file == null) send(ex, 404, "text/plain", "Not found\n".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, contentType(path), file);
            } else {
                send(ex, 404, "text/plain", "Not found\n".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json", "{\"validation\":false}\n".getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
    }

    private static Map<String, String> parseForm(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            m.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return m;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) { // a stray '%': keep the text as sent
            return s;
        }
    }

    private static String contentType(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        if (p.endsWith(".pdf")) return "application/pdf";
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        if (p.endsWith(".gif")) return "image/gif";
        if (p.endsWith(".txt")) return "text/plain";
        return "application/octet-stream";
    }

    // ------------------------------------------------------------------ endpoints

    private void routes() {
        routes.put("login_logic", this::login);
        routes.put("get_register", this::register);
        routes.put("frogot_paswd", this::forgotPassword);
        person("userprofile", this::profile);
        person("userprofile_edit", this::editProfile);
        person("userprofile_comuni", this::communications);
        routes.put("view_email_request", this::viewEmail);
        person("send_email_request", this::sendEmail);
        person("chat_refresh", (p, r) -> chatHistory(p));
        person("chat_send", this::chatSend);
        person("userprofile_physical", (p, r) -> physical(p));
        person("userprofile_vaccinations", (p, r) -> answer("myvaccition", newest(p.list("vaccinations"))));
        person("userprofile_my_visits", (p, r) -> answer("myvisits", newest(p.list("visits"))));
        person("userprofile_medications", (p, r) -> answer(
            "illness", newest(p.list("illness")), "medications", newest(p.list("medications"))));
        person("userprofile_surgery_allergies", (p, r) -> answer("surgery", newest(p.list("surgery")),
            "hospitalizations", newest(p.list("hospitalizations")), "allergies", newest(p.list("allergies"))));
        // Oldest first: the app lists the reports from the last one backwards.
        person("userprofile_investigation_reports", (p, r) -> answer("reports", p.list("reports")));
        person("userprofile_pregnancies", (p, r) -> pregnancies(p));
        person("updateSectionPregnancy", this::updatePregnancy);
        person("add_blood_pressure", this::addBloodPressure);
        person("add_habits", this::addHabits);
        person("add_basic_figures", this::addBasicFigures);
        person("upload_investigation", this::uploadInvestigation);
        // Plain additions. "form>key": a required field stored under key; "form?>key": optional;
        // "=key": stored empty; "#key": a new id.
        adder("add_vaccination", "vaccinations",
            "date>vaccination_date", "type>type_of_vaccination", "remarks?>vaccination_remarks");
        adder("add_visit", "visits", "date>gp_consultant_date", "gp_name>gp_consultant_name",
            "illness>gp_consultant_illness", "=gp_consultant_prescription");
        adder("add_surgery", "surgery",
            "#surgeries_id", "date>surgery_date", "surgery>surgery", "=surgery_diagnosis_card_image");
        adder("add_hospitalization", "hospitalizations", "#hospitalizations_id", "date>hospitalizations_date",
            "hospitalization>hospitalizations", "=hospitalizations_diagnosis_card_image");
        adder("add_allergy", "allergies",
            "#allergies_id", "date>allergies_date", "allergy>allergies", "=allergies_diagnosis_card_image");
        adder("add_child_birth", "past_child", "#child_birth_id", "pregnancy>pregnancy", "date_of_birth>date_of_birth",
            "mode_of_delivery>mode_of_delivery", "hospital>hospital", "vog>vog", "remarks?>remarks");
    }

    interface PersonRoute {
        Object apply(Person p, Req r);
    }

    /** An endpoint about one person (member_id + family); an unknown one gets validation false. */
    private void person(String name, PersonRoute route) {
        routes.put(name, r -> {
            Person p = resolve(r);
            return p == null ? fail() : route.apply(p, r);
        });
    }

    private void adder(String name, String listKey, String... spec) {
        person(name, (p, r) -> {
            Map<String, Object> rec = new LinkedHashMap<>();
            for (String s : spec) {
                if (s.startsWith("#")) {
                    rec.put(s.substring(1), newId());
                } else if (s.startsWith("=")) {
                    rec.put(s.substring(1), "");
                } else {
                    String field = s.substring(0, s.indexOf('>')), key = s.substring(s.indexOf('>') + 1);
                    boolean optional = field.endsWith("?");
                    String v = r.get(optional ? field.substring(0, field.length() - 1) : field);
                    if (v == null && !optional) return fail();
                    rec.put(key, v == null ? "" : v);
                }
            }
            p.list(listKey).add(rec);
            return ok();
        });
    }

    private Object login(Req r) {
        String user = r.get("username"), password = r.get("password");
        for (Person h : holders) {
            boolean named = h.s("username").equalsIgnoreCase(user) || h.s("email").equalsIgnoreCase(user);
            if (named && h.s("password").equals(password)) return answer("eDocId", h.id());
        }
        return fail();
    }

    private Object register(Req r) {
        String user = r.get("username"), password = r.get("password"), email = r.get("email");
        String mobile = r.get("mobile"), confirm = r.get("conf_password"), dob = date(r, "birthday_");
        if (user == null || password == null || email == null || mobile == null || dob == null
            || !email.contains("@") || (confirm != null && !confirm.equals(password))) return fail();
        for (Person h : holders)
            if (h.s("username").equalsIgnoreCase(user) || h.s("email").equalsIgnoreCase(email)) return fail();
        int max = 10000;
        for (String id : byId.keySet()) if (id.matches("\\d{1,9}")) max = Math.max(max, Integer.parseInt(id));
        String gender = gender(r.get("gender"));
        add(new Person(rec("member_id", String.valueOf(max + 1), "username", user, "password", password,
            "name", user, "email", email, "contact_no", mobile, "date_of_birth", dob,
            "gender", gender == null ? "" : gender, "address", "", "package", "FREE (TRIAL)",
            "expiry_date", LocalDate.now().plusDays(30).toString(), "marital_status", "SINGLE",
            "updates_edoctor", nz(r.get("updates_edoctor")), "terms_of_use", nz(r.get("terms_of_use")))), null);
        return ok();
    }

    private Object forgotPassword(Req r) {
        String email = r.get("email");
        for (Person h : holders) if (h.s("email").equalsIgnoreCase(email)) return ok();
        return fail();
    }

    private Object profile(Person p, Req r) {
        Map<String, Object> info = rec("member_id", p.id());
        for (String k : new String[] {"name", "username", "email", "contact_no", "address", "date_of_birth",
                                      "gender", "package", "expiry_date", "marital_status", "relationship"})
            info.put(k, p.s(k));
        info.put("age", age(p.s("date_of_birth")));
        List<Object> family = new ArrayList<>(); // always the account's relatives, whoever is asked for
        for (Person f : p.holder.family)
            family.add(rec("relationship", f.s("relationship"), "member_id", f.id(), "name", f.s("name")));
        return answer("personal_info", List.of(info), "available_family", family);
    }

    private Object editProfile(Person p, Req r) {
        String mobile = r.get("mobile"), address = r.get("address"), dob = date(r, "birthday_");
        if (mobile == null || address == null || dob == null) return fail();
        p.d.put("contact_no", mobile);
        p.d.put("address", address);
        p.d.put("date_of_birth", dob);
        if (r.get("name") != null) p.d.put("name", r.get("name"));
        if (gender(r.get("gender")) != null) p.d.put("gender", gender(r.get("gender")));
        String status = nz(r.get("marital_status")).toUpperCase(Locale.ROOT);
        if (status.equals("SINGLE") || status.equals("MARRIED")) p.d.put("marital_status", status);
        return ok();
    }

    private Object communications(Person p, Req r) {
        String lastTime = "", lastMode = "";
        List<Object> chats = new ArrayList<>(), emails = new ArrayList<>(), calls = new ArrayList<>();
        for (Object o : p.list("chat")) { // oldest first: the app shows the last three, newest first
            Map<String, Object> m = map(o);
            chats.add(List.of(str(m, "sender"), str(m, "message"), str(m, "id")));
            if (str(m, "datetime").compareTo(lastTime) > 0) { lastTime = str(m, "datetime"); lastMode = "Chat"; }
        }
        for (Object o : newest(p.list("emails"))) {
            Map<String, Object> m = map(o);
            emails.add(rec("request_id", str(m, "request_id"), "subject", str(m, "subject"),
                "request_date", str(m, "request_date")));
            if (str(m, "request_date").compareTo(lastTime) > 0) { lastTime = str(m, "request_date"); lastMode = "Email"; }
            for (Object reply : list(m.get("replies")))
                if (str(map(reply), "date").compareTo(lastTime) > 0) { lastTime = str(map(reply), "date"); lastMode = "Email"; }
        }
        for (Object o : newest(p.list("calls"))) {
            Map<String, Object> m = map(o);
            calls.add(List.of(str(m, "doctor"), str(m, "message"), str(m, "datetime")));
            if (str(m, "datetime").compareTo(lastTime) > 0) { lastTime = str(m, "datetime"); lastMode = "Call"; }
        }
        return answer("last_communi_info", rec("datetime", lastTime, "mode", lastMode),
            "chathistory", chats, "emailhistory", emails, "callhistory", calls);
    }

    /** One email request, looked up among the account holder's and the relatives' requests. */
    private Object viewEmail(Req r) {
        Person p = byId.get(nz(r.get("member_id")));
        String id = r.get("request_id");
        if (p == null || id == null) return fail();
        for (Person q : everyone(p.holder)) {
            for (Object o : q.list("emails")) {
                Map<String, Object> m = map(o);
                if (!id.equals(str(m, "request_id"))) continue;
                List<Object> history = new ArrayList<>(); // newest first: the app shows entry 0
                history.add(List.of(str(m, "problem"), "Patient", q.s("name"), str(m, "request_date")));
                for (Object reply : list(m.get("replies"))) {
                    Map<String, Object> e = map(reply);
                    history.add(List.of(str(e, "message"), str(e, "from"), str(e, "entered_by"), str(e, "date")));
                }
                Collections.reverse(history);
                Map<String, Object> info = rec("name", q.s("name"));
                for (String k : new String[] {"request_id", "subject", "problem", "history", "request_date", "uploads"})
                    info.put(k, str(m, k));
                return answer("request_info", List.of(info), "request_history", history);
            }
        }
        return fail();
    }

    private Object sendEmail(Person p, Req r) {
        String subject = r.get("subject"), problem = r.get("problem");
        if (subject == null || problem == null) return fail();
        String id = newId();
        p.list("emails").add(rec("request_id", id, "subject", subject, "problem", problem,
            "history", nz(r.get("history")), "request_date", now(), "uploads", "", "replies", new ArrayList<>()));
        return answer("request_id", id);
    }

    /** chat_refresh: a bare array of [sender, message, datetime], oldest first. */
    private Object chatHistory(Person p) {
        List<Object> out = new ArrayList<>();
        for (Object o : p.list("chat")) {
            Map<String, Object> m = map(o);
            out.add(List.of(str(m, "sender"), str(m, "message"), str(m, "datetime")));
        }
        return out;
    }

    private Object chatSend(Person p, Req r) {
        String message = r.get("message");
        if (message == null) return fail();
        p.list("chat").add(rec("id", newId(), "sender", "You", "message", message, "datetime", now()));
        return ok();
    }

    private Object physical(Person p) {
        Map<String, Object> habits = p.obj("habits"), figures = p.obj("basic_figures");
        return answer("bmivalues", columns(p.list("bmi"), "date", "bmi"),
            "weightvalues", columns(p.list("weight"), "date", "weight"),
            "bloodpvalues", columns(p.list("blood_pressure"), "systolic", "diastolic", "date"),
            // read by position: 0 the habits, 1 weight and height, 2 the waist
            "basic_figures", List.of(
                pick(habits, "smoke_frequency", "life_style", "alcohol_frequency", "smoke", "alcohol"),
                pick(figures, "weight", "height"), pick(figures, "waist_circumference")));
    }

    private Object addBloodPressure(Person p, Req r) {
        Double systolic = number(r.get("systolic")), diastolic = number(r.get("diastolic"));
        if (systolic == null || diastolic == null) return fail();
        p.list("blood_pressure").add(rec("date", LocalDate.now().toString(),
            "systolic", fmt(systolic), "diastolic", fmt(diastolic)));
        return ok();
    }

    private Object addHabits(Person p, Req r) {
        String smoke = r.get("smoke"), alcohol = r.get("alcohol"), lifeStyle = r.get("life_style");
        if (smoke == null || alcohol == null || lifeStyle == null) return fail(); // frequencies may be empty
        p.d.put("habits", rec("smoke", smoke, "smoke_frequency", nz(r.get("smoke_frequency")), "alcohol", alcohol,
            "alcohol_frequency", nz(r.get("alcohol_frequency")), "life_style", lifeStyle));
        return ok();
    }

    /** Sets the basic figures and appends today's weight and the BMI computed from it. */
    private Object addBasicFigures(Person p, Req r) {
        Double weight = number(r.get("weight")), height = number(r.get("height"));
        Double waist = number(r.get("waist_circumference"));
        if (weight == null || height == null || waist == null) return fail();
        String today = LocalDate.now().toString();
        p.d.put("basic_figures", rec("weight", fmt(weight), "height", fmt(height), "waist_circumference", fmt(waist)));
        p.list("weight").add(rec("date", today, "weight", fmt(weight)));
        p.list("bmi").add(rec("date", today, "bmi", String.format(Locale.ROOT, "%.1f", weight / (height * height))));
        return ok();
    }

    private Object pregnancies(Person p) {
        Map<String, Object> preg = p.obj("pregnancy"), planning = p.obj("family_planing");
        return answer("pregnancy", List.of(rec("pregnent", str(preg, "pregnent", "n"),
                "edd", str(preg, "edd"), "lmp", str(preg, "lmp"))),
            "past_child", p.list("past_child"),
            "family_planing", List.of(rec("family_planing", str(planning, "family_planing", "no"),
                "planing_method", str(planning, "planing_method"))));
    }

    /** update_area "pregnancy": status y/n with edd and lmp; "planing": status yes/no with the method. */
    private Object updatePregnancy(Person p, Req r) {
        String area = nz(r.get("update_area")).toLowerCase(Locale.ROOT);
        if (area.equals("pregnancy")) {
            String status = yesNo(r.get("up_pregnancy_status"), "y", "n");
            if (status == null) return fail();
            boolean yes = status.equals("y");
            p.d.put("pregnancy", rec("pregnent", status, "edd", yes ? nz(r.get("up_edd")) : "",
                "lmp", yes ? nz(r.get("up_lmp")) : ""));
        } else if (area.equals("planing") || area.equals("planning")) {
            String status = yesNo(r.get("up_planing_status"), "yes", "no");
            if (status == null) return fail();
            p.d.put("family_planing", rec("family_planing", status, "planing_method",
                status.equals("yes") ? nz(r.get("up_planing_method")).toLowerCase(Locale.ROOT) : ""));
        } else {
            return fail();
        }
        return ok();
    }

    private Object uploadInvestigation(Person p, Req r) {
        String type = r.get("report_type"), name = r.get("file_name"), data = r.get("file");
        if (type == null || name == null || data == null) return fail();
        byte[] bytes;
        try {
            bytes = Base64.getDecoder().decode(data);
        } catch (IllegalArgumentException e) {
            return fail();
        }
        files.computeIfAbsent(p.id(), k -> new HashMap<>()).put(name, bytes);
        p.list("reports").add(rec("report_name", name, "uploaded_datetime", now(), "report_type", type));
        return answer("report_name", name);
    }

    /** /assets/member_reports/ID/NAME: a report; /assets/images/DIR/NAME: a placeholder for a named image. */
    private byte[] asset(String path) {
        String[] parts = path.split("/"); // "", "assets", ...
        String name = parts[parts.length - 1];
        if (parts.length == 5 && parts[2].equals("member_reports")) {
            Map<String, byte[]> own = files.get(parts[3]);
            if (own != null && own.containsKey(name)) return own.get(name);
            Person p = byId.get(parts[3]);
            if (p != null)
                for (Person q : everyone(p.holder))
                    if (files.getOrDefault(q.id(), Map.of()).containsKey(name)) return files.get(q.id()).get(name);
            return null;
        }
        if (parts.length == 5 && parts[2].equals("images")) {
            for (Person h : holders)
                for (Person q : everyone(h))
                    for (Object v : q.d.values())
                        if (v instanceof List)
                            for (Object o : (List<?>) v)
                                if (o instanceof Map && ((Map<?, ?>) o).containsValue(name)) return placeholder(name);
        }
        return null;
    }

    private static byte[] placeholder(String name) {
        return name.toLowerCase(Locale.ROOT).endsWith(".pdf") ? PDF : PNG;
    }

    // ------------------------------------------------------------------ store

    /** One person's records: the account holder or a relative (holder != this). */
    static final class Person {
        final Map<String, Object> d;
        Person holder = this;
        final List<Person> family = new ArrayList<>();

        Person(Map<String, Object> d) {
            this.d = d;
        }

        String id() {
            return s("member_id");
        }

        /** A text field; a relative without one shares the account holder's (package, expiry...). */
        String s(String k) {
            Object v = d.get(k);
            if (v == null && holder != this) return holder.s(k);
            return v == null ? "" : v.toString();
        }

        @SuppressWarnings("unchecked")
        List<Object> list(String k) {
            return (List<Object>) d.computeIfAbsent(k, x -> new ArrayList<>());
        }

        @SuppressWarnings("unchecked")
        Map<String, Object> obj(String k) {
            return (Map<String, Object>) d.computeIfAbsent(k, x -> new LinkedHashMap<>());
        }
    }

    private void load(Path seed) throws IOException {
        Map<String, Object> root = map(Json.parse(Files.readString(seed, StandardCharsets.UTF_8)));
        for (Object o : list(root.get("members"))) {
            Person h = add(new Person(map(o)), null);
            for (Object f : list(h.d.remove("family"))) add(new Person(map(f)), h);
        }
    }

    private Person add(Person p, Person holder) {
        if (holder == null) {
            holders.add(p);
        } else {
            p.holder = holder;
            holder.family.add(p);
        }
        byId.put(p.id(), p);
        for (String[] k : ID_KEYS)
            for (Object o : p.list(k[0])) map(o).putIfAbsent(k[1], newId());
        for (Object o : p.list("reports")) { // seeded report files: their "content", or a placeholder
            Map<String, Object> m = map(o);
            Object content = m.remove("content");
            String name = str(m, "report_name");
            files.computeIfAbsent(p.id(), x -> new HashMap<>())
                .put(name, content == null ? placeholder(name) : content.toString().getBytes(StandardCharsets.UTF_8));
        }
        return p;
    }

    /**
     * The person a request is about. member_id names any person of an account (the app sends back
     * the member_id of whoever it last loaded); "family" then picks the account holder ("Member",
     * empty) or the relative with that relationship, in any case. Without a family field, the
     * person with that member_id.
     */
    private Person resolve(Req r) {
        Person p = byId.get(nz(r.get("member_id")));
        String family = r.p.get("family");
        if (p == null || family == null) return p;
        family = family.trim();
        if (family.isEmpty() || family.equalsIgnoreCase("member") || family.equalsIgnoreCase("null")) return p.holder;
        for (Person f : p.holder.family) if (f.s("relationship").equalsIgnoreCase(family)) return f;
        return null;
    }

    private static List<Person> everyone(Person holder) {
        List<Person> all = new ArrayList<>();
        all.add(holder);
        all.addAll(holder.family);
        return all;
    }

    private String newId() {
        return String.valueOf(nextId++);
    }

    // ------------------------------------------------------------------ helpers

    /** A request's form fields; get() gives the trimmed value, or null when missing, empty or "null". */
    static final class Req {
        final Map<String, String> p;

        Req(Map<String, String> p) {
            this.p = p;
        }

        String get(String k) {
            String v = p.get(k);
            if (v == null) return null;
            v = v.trim();
            return v.isEmpty() || v.equals("null") ? null : v;
        }
    }

    private static Map<String, Object> ok() {
        return answer();
    }

    private static Map<String, Object> fail() {
        return rec("validation", false);
    }

    /** {"validation":true, k1:v1, ...} */
    private static Map<String, Object> answer(Object... kv) {
        Map<String, Object> m = rec("validation", true);
        m.putAll(rec(kv));
        return m;
    }

    private static Map<String, Object> rec(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object o) {
        return (Map<String, Object>) o;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object o) {
        return o == null ? new ArrayList<>() : (List<Object>) o;
    }

    private static String str(Map<String, Object> m, String k) {
        return str(m, k, "");
    }

    private static String str(Map<String, Object> m, String k, String dflt) {
        Object v = m.get(k);
        return v == null ? dflt : v.toString();
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static List<Object> newest(List<Object> l) {
        List<Object> c = new ArrayList<>(l);
        Collections.reverse(c);
        return c;
    }

    /** {k1: [each record's k1], k2: [...]} */
    private static Map<String, Object> columns(List<Object> records, String... keys) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : keys) {
            List<Object> col = new ArrayList<>();
            for (Object o : records) col.add(str(map(o), k));
            m.put(k, col);
        }
        return m;
    }

    private static Map<String, Object> pick(Map<String, Object> from, String... keys) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : keys) m.put(k, str(from, k));
        return m;
    }

    /** PREFIXyear, PREFIXmonth, PREFIXdate as yyyy-MM-dd, or null when not a past date. */
    private static String date(Req r, String prefix) {
        try {
            LocalDate d = LocalDate.of(Integer.parseInt(r.get(prefix + "year")),
                Integer.parseInt(r.get(prefix + "month")), Integer.parseInt(r.get(prefix + "date")));
            return d.isAfter(LocalDate.now()) ? null : d.toString();
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String age(String dob) {
        try {
            return String.valueOf(Period.between(LocalDate.parse(dob), LocalDate.now()).getYears());
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static String gender(String g) {
        String v = nz(g).toUpperCase(Locale.ROOT);
        return v.equals("M") || v.equals("MALE") ? "M" : v.equals("F") || v.equals("FEMALE") ? "F" : null;
    }

    private static String yesNo(String v, String yes, String no) {
        String s = nz(v).toLowerCase(Locale.ROOT);
        return s.startsWith("y") ? yes : s.startsWith("n") ? no : null;
    }

    /** A positive number, or null. */
    private static Double number(String s) {
        try {
            double d = Double.parseDouble(nz(s));
            return d > 0 && d < 1e6 ? d : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** 120 -> "120", 64.5 -> "64.5", 1.625 -> "1.63" */
    private static String fmt(double d) {
        String s = String.format(Locale.ROOT, "%.2f", d);
        return s.replaceAll("0+$", "").replaceAll("\\.$", "");
    }

    private static String now() {
        return LocalDateTime.now().format(DATE_TIME);
    }

    // ------------------------------------------------------------------ JSON

    /** Just enough JSON: objects keep their order, numbers stay as their text; output is one ASCII line. */
    static final class Json {
        private final String s;
        private int i;

        private Json(String s) {
            this.s = s;
        }

        static Object parse(String text) {
            Json j = new Json(text);
            Object v = j.value();
            j.ws();
            if (j.i != text.length()) throw j.error("end of input");
            return v;
        }

        private Object value() {
            ws();
            if (i >= s.length()) throw error("a value");
            char c = s.charAt(i);
            if (c == '{') {
                i++;
                Map<String, Object> m = new LinkedHashMap<>();
                ws();
                if (eat('}')) return m;
                do {
                    ws();
                    String k = string();
                    ws();
                    expect(':');
                    m.put(k, value());
                    ws();
                } while (eat(','));
                expect('}');
                return m;
            }
            if (c == '[') {
                i++;
                List<Object> l = new ArrayList<>();
                ws();
                if (eat(']')) return l;
                do {
                    l.add(value());
                    ws();
                } while (eat(','));
                expect(']');
                return l;
            }
            if (c == '"') return string();
            int start = i;
            while (i < s.length() && ",:]} \t\r\n".indexOf(s.charAt(i)) < 0) i++;
            String word = s.substring(start, i);
            if (word.isEmpty()) throw error("a value");
            return word.equals("true") ? Boolean.TRUE : word.equals("false") ? Boolean.FALSE
                : word.equals("null") ? null : word;
        }

        private String string() {
            expect('"');
            StringBuilder b = new StringBuilder();
            for (char c; (c = s.charAt(i++)) != '"'; ) {
                if (c != '\\') {
                    b.append(c);
                    continue;
                }
                c = s.charAt(i++);
                switch (c) {
                    case 'n': b.append('\n'); break;
                    case 't': b.append('\t'); break;
                    case 'r': b.append('\r'); break;
                    case 'b': b.append('\b'); break;
                    case 'f': b.append('\f'); break;
                    case 'u': b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                    default: b.append(c);
                }
            }
            return b.toString();
        }

        private void ws() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }

        private boolean eat(char c) {
            if (i < s.length() && s.charAt(i) == c) {
                i++;
                return true;
            }
            return false;
        }

        private void expect(char c) {
            if (!eat(c)) throw error("'" + c + "'");
        }

        private IllegalArgumentException error(String wanted) {
            int line = 1;
            for (int k = 0; k < Math.min(i, s.length()); k++) if (s.charAt(k) == '\n') line++;
            return new IllegalArgumentException("seed JSON: expected " + wanted + " at line " + line);
        }

        static String write(Object o) {
            StringBuilder b = new StringBuilder();
            write(o, b);
            return b.toString();
        }

        private static void write(Object o, StringBuilder b) {
            if (o instanceof Map) {
                b.append('{');
                String sep = "";
                for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                    b.append(sep);
                    sep = ",";
                    quote(String.valueOf(e.getKey()), b);
                    b.append(':');
                    write(e.getValue(), b);
                }
                b.append('}');
            } else if (o instanceof Collection) {
                b.append('[');
                String sep = "";
                for (Object e : (Collection<?>) o) {
                    b.append(sep);
                    sep = ",";
                    write(e, b);
                }
                b.append(']');
            } else if (o == null || o instanceof Boolean || o instanceof Number) {
                b.append(o);
            } else {
                quote(o.toString(), b);
            }
        }

        private static void quote(String s, StringBuilder b) {
            b.append('"');
            for (char c : s.toCharArray()) {
                if (c == '"' || c == '\\') b.append('\\').append(c);
                else if (c < 0x20 || c > 0x7e) b.append(String.format("\\u%04x", (int) c));
                else b.append(c);
            }
            b.append('"');
        }
    }
}
