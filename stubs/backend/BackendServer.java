// Stand-in for the app's backend server (not a defect): the real server cannot be had, so this
// small HTTP server answers every request the app makes (ApiUrls E1..E29 of backend-api.md) from
// the in-memory state in Store, seeded from stubs/backend/seed.json.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BackendServer {
    private static HttpServer server;
    private static Store store;
    private static String base;

    /** A reply that is not a JSON envelope: an image or an HTML page. */
    static class Raw {
        final int status;
        final String type;
        final byte[] data;

        Raw(int status, String type, byte[] data) {
            this.status = status;
            this.type = type;
            this.data = data;
        }
    }

    /** One file part of a multipart body. */
    static class Part {
        String filename, type;
        byte[] data;
    }

    /** Starts on a free loopback port, seeded from stubs/backend/seed.json; returns the base URL. */
    public static String start() {
        return start("stubs/backend/seed.json");
    }

    public static synchronized String start(String seedPath) {
        stop();
        try {
            store = Store.load(new File(seedPath));
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
            server.createContext("/", BackendServer::handle);
            server.start();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        return base;
    }

    public static synchronized void stop() {
        if (server != null)
            server.stop(0);
        server = null;
    }

    /** The live state, for tests. */
    public static Store store() {
        return store;
    }

    /** Runs the server on its own: prints the base URL. Optional argument: the seed file. */
    public static void main(String[] args) {
        System.out.println(args.length > 0 ? start(args[0]) : start());
    }

    static void handle(HttpExchange ex) throws IOException {
        Object reply;
        try {
            Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
            Map<String, String> form = new HashMap<>();
            Map<String, Part> files = new HashMap<>();
            readBody(ex, form, files);
            String[] seg = ex.getRequestURI().getPath().substring(1).split("/");
            synchronized (store) {
                reply = route(seg, query, form, files);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = "{\"C\":500,\"R\":" + JSONObject.quote(e.toString()) + ",\"D\":null}";
        }
        Raw raw = reply instanceof Raw ? (Raw) reply
                : new Raw(200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.sendResponseHeaders(raw.status, raw.data.length);
        OutputStream out = ex.getResponseBody();
        out.write(raw.data);
        out.close();
    }

    static JSONObject envelope(int c, String r, Object d) throws JSONException {
        return new JSONObject().put("T", System.currentTimeMillis() / 1000).put("C", c).put("R", r).put("D", d);
    }

    static JSONObject ok(Object d) throws JSONException {
        return envelope(0, "ok", d);
    }

    static JSONObject fail(String r) throws JSONException {
        return envelope(1, r, JSONObject.NULL);
    }

    static Raw html(String body) {
        return new Raw(200, "text/html; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    static Raw notFound() {
        return new Raw(404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
    }

    /** True when seg has the given length and equals the pattern where the pattern is not null. */
    static boolean is(String[] seg, String... p) {
        if (seg.length != p.length)
            return false;
        for (int i = 0; i < p.length; i++)
            if (p[i] != null && !p[i].equals(seg[i]))
                return false;
        return true;
    }

    static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The user that the key u = uid + "-" + second + third + first belongs to, where first,
     * second and third are the thirds of the user's KY (the last one takes the rest); null if the
     * key does not check out.
     */
    static Store.User user(Map<String, String> query) {
        String u = query.get("u");
        int dash = u == null ? -1 : u.indexOf('-');
        if (dash < 0)
            return null;
        Store.User user = store.users.get(u.substring(0, dash));
        if (user == null || user.key == null)
            return null;
        String k = user.key;
        int a = k.length() / 3;
        String expect = k.substring(a, 2 * a) + k.substring(2 * a) + k.substring(0, a);
        return expect.equals(u.substring(dash + 1)) ? user : null;
    }

    static Object route(String[] seg, Map<String, String> query, Map<String, String> form,
            Map<String, Part> files) throws Exception {
        Store.User me = user(query);
        // images, post bodies, share pages, update page
        if (is(seg, "img", null)) {
            byte[] data = store.images.get(seg[1]);
            String n = seg[1].toLowerCase();
            String type = n.endsWith(".png") ? "image/png" : n.endsWith(".gif") ? "image/gif" : "image/jpeg";
            return data == null ? notFound() : new Raw(200, type, data);
        }
        if (is(seg, "c", null) || is(seg, "share", null)) {
            Store.Post p = store.post(num(seg[1]));
            if (p == null)
                return notFound();
            String body = p.body.replace("src=\"img/", "src=\"" + base + "/img/");
            if (seg[0].equals("c"))
                return html(body);
            return html("<html><head><meta charset=\"utf-8\"><title>" + esc(p.text) + "</title></head><body><h3>"
                    + esc(p.text) + "</h3>" + body + "</body></html>");
        }
        if (is(seg, "app"))
            return html("<html><head><meta charset=\"utf-8\"><title>漫友</title></head><body><h3>漫友 "
                    + esc(store.version.getString("NA")) + "</h3></body></html>");

        // E1 version
        if (is(seg, "v", null, null)) {
            if (store.version.getInt("VR") <= num(seg[2]))
                return ok(JSONObject.NULL);
            JSONObject v = new JSONObject(store.version.toString());
            v.put("UR", Store.abs(base, v.getString("UR")));
            return ok(v);
        }
        // E2 a user's published posts
        if (is(seg, "u", "n", null, "1", null, null, "2")) {
            List<Store.Post> list = new ArrayList<>();
            for (Store.Post p : newest())
                if (p.user.equals(seg[2]) && p.state.equals("pass"))
                    list.add(p);
            return ok(store.new Refs(base).posts(page(list, seg[4], num(seg[5]))));
        }
        // E3 posts of a media account ("20" = notices)
        if (is(seg, "m", "n", null, "1", null, null, "2")) {
            List<Store.Post> list = new ArrayList<>();
            for (Store.Post p : newest())
                if (p.account.equals(seg[2]) && p.state.equals("pass"))
                    list.add(p);
            return ok(store.new Refs(base).posts(page(list, seg[4], num(seg[5]))));
        }
        // E5 add a comment
        if (is(seg, "n", "cm", "a", null)) {
            if (me == null)
                return fail("请先登录");
            if (store.post(num(seg[3])) == null || form.get("d") == null)
                return fail("no such post or empty text");
            Store.Comment c = new Store.Comment();
            c.id = ++store.lastComment;
            c.post = num(seg[3]);
            c.user = me.id;
            c.text = form.get("d");
            c.time = Store.now();
            store.comments.add(c);
            return ok("" + c.id);
        }
        // E4 comments of a post, newest first
        if (is(seg, "n", "cm", null, null, null, null)) {
            List<Store.Comment> list = new ArrayList<>();
            for (Store.Comment c : store.comments)
                if (c.post == num(seg[2]))
                    list.add(c);
            list.sort((x, y) -> x.id - y.id);
            list = window(list, seg[3], num(seg[4]), num(seg[5]), c -> c.id);
            Collections.reverse(list);
            Store.Refs refs = store.new Refs(base);
            JSONArray cm = new JSONArray();
            for (Store.Comment c : list)
                cm.put(new JSONObject().put("M", new JSONObject().put("UI", refs.user(c.user))
                        .put("ID", "" + c.id).put("MG", c.text).put("TM", c.time)));
            return ok(new JSONObject().put("UA", refs.ua).put("CM", cm));
        }
        // E6, E7 collect and un-collect a post
        if (is(seg, "n", "fs", "a", null) || is(seg, "n", "fs", "r", null)) {
            if (me == null)
                return fail("请先登录");
            Integer id = num(seg[3]);
            if (store.post(id) == null)
                return fail("no such post");
            me.collects.remove(id);
            if (seg[2].equals("a"))
                me.collects.add(0, id);
            return ok(JSONObject.NULL);
        }
        // E8 my collected posts, oldest first: the app stores them in this order and lists the last stored first
        if (is(seg, "n", "fs", "2")) {
            if (me == null)
                return fail("请先登录");
            List<Store.Post> list = new ArrayList<>();
            for (Integer id : me.collects)
                if (store.post(id) != null)
                    list.add(0, store.post(id));
            return ok(store.new Refs(base).posts(list));
        }
        // E9 like a post
        if (is(seg, "n", "zan", "a", null)) {
            Store.Post p = store.post(num(seg[3]));
            if (p == null)
                return fail("no such post");
            p.likes++;
            p.likers.add(me == null ? "" : me.id);
            return ok("" + p.likes);
        }
        // E11 search
        if (is(seg, "n", "find", null, null, null, "2")) {
            String word = form.get("d") == null ? "" : form.get("d");
            List<Store.Post> list = new ArrayList<>();
            for (Store.Post p : newest())
                if (p.state.equals("pass") && !p.account.equals("20")
                        && (p.text.contains(word) || p.body.contains(word)))
                    list.add(p);
            return ok(store.new Refs(base).posts(page(list, seg[3], num(seg[4]))));
        }
        // E10 home feed (notices of account "20" have their own list)
        if (is(seg, "n", null, null, null, "2")) {
            List<Store.Post> list = new ArrayList<>();
            for (Store.Post p : newest())
                if (p.state.equals("pass") && !p.account.equals("20"))
                    list.add(p);
            return ok(store.new Refs(base).posts(page(list, seg[2], num(seg[3]))));
        }
        // E12 my submissions by review state
        if (is(seg, "d", "u", null, "1", null, "10", "2") || is(seg, "d", "u", null)) {
            if (me == null)
                return fail("请先登录");
            List<Store.Post> list = new ArrayList<>();
            for (Store.Post p : newest())
                if (p.user.equals(me.id) && p.state.equals(seg[2]))
                    list.add(p);
            return ok(store.new Refs(base).posts(page(list, seg.length > 4 ? seg[4] : "0", 10)));
        }
        // E13 submit a post: d body (or account), t title (or text), p1..pN images
        if (is(seg, "d", "add")) {
            if (me == null)
                return fail("请先登录");
            String text = form.get("d") == null ? "" : form.get("d");
            String title = form.get("t") == null || form.get("t").isEmpty() ? text : form.get("t");
            Store.Post p = new Store.Post();
            p.id = ++store.lastPost;
            p.account = store.submitAccount;
            // the tab version's composer sends the chosen account in d and the text in t
            if (store.accounts.containsKey(text)) {
                p.account = text;
                text = title;
            }
            p.user = me.id;
            p.text = title;
            p.time = Store.now();
            p.state = "wait";
            p.remark = "";
            p.asUser = "1";
            StringBuilder body = new StringBuilder("<p>" + esc(text) + "</p>");
            for (int i = 1; files.get("p" + i) != null; i++) {
                Part f = files.get("p" + i);
                String name = saveImage("up", f);
                body.append("<img src=\"img/").append(name).append("\"/>");
                if (p.im == null) {
                    p.im = "img/" + name;
                    BufferedImage img = ImageIO.read(new ByteArrayInputStream(f.data));
                    p.imW = img == null ? 400 : img.getWidth();
                    p.imH = img == null ? 300 : img.getHeight();
                }
            }
            p.body = body.toString();
            store.posts.add(p);
            return ok("" + p.id);
        }
        // E14 what is new since the given post, comment and circle-message ids; null D if nothing
        if (is(seg, "s", null, null, null)) {
            JSONObject d = new JSONObject();
            int newPosts = 0, lastPost = 0;
            for (Store.Post p : store.posts)
                if (num(seg[1]) > 0 && p.state.equals("pass") && p.id > num(seg[1])) {
                    newPosts++;
                    lastPost = Math.max(lastPost, p.id);
                }
            if (newPosts > 0)
                d.put("NW", new JSONObject().put("CT", newPosts).put("LS", lastPost));
            if (me != null) {
                // new comments by others on posts I commented on
                Set<Integer> mine = new LinkedHashSet<>();
                for (Store.Comment c : store.comments)
                    if (c.user.equals(me.id))
                        mine.add(c.post);
                JSONArray nc = new JSONArray();
                for (Integer post : mine) {
                    int n = 0, last = 0;
                    for (Store.Comment c : store.comments)
                        if (num(seg[2]) > 0 && c.post == post && !c.user.equals(me.id) && c.id > num(seg[2])) {
                            n++;
                            last = Math.max(last, c.id);
                        }
                    if (n > 0)
                        nc.put(new JSONObject().put("ID", "" + post).put("CT", "" + n).put("LS", "" + last));
                }
                // new messages by others in the circles I follow
                JSONArray qc = new JSONArray();
                for (String circle : me.circles) {
                    int n = 0, last = 0;
                    for (Store.ChatMessage m : store.chats)
                        if (m.circle.equals(circle) && !m.user.equals(me.id) && m.id > num(seg[3])) {
                            n++;
                            last = Math.max(last, m.id);
                        }
                    if (n > 0)
                        qc.put(new JSONObject().put("ID", circle).put("CT", "" + n).put("LS", "" + last));
                }
                if (nc.length() > 0)
                    d.put("NC", nc);
                if (qc.length() > 0)
                    d.put("QC", qc);
            }
            return ok(d.length() == 0 ? JSONObject.NULL : d);
        }
        // E16 post a message to a circle
        if (is(seg, "q", "cm", "a", null)) {
            if (me == null)
                return fail("请先登录");
            if (!store.circles.containsKey(seg[3]) || form.get("d") == null)
                return fail("no such circle or empty text");
            Store.ChatMessage m = new Store.ChatMessage();
            m.id = ++store.lastChat;
            m.circle = seg[3];
            m.user = me.id;
            m.text = form.get("d");
            m.time = Store.now();
            store.chats.add(m);
            return ok("" + m.id);
        }
        // E15 circle messages, oldest first
        if (is(seg, "q", "cm", null, null, null, null, "2")) {
            List<Store.ChatMessage> list = new ArrayList<>();
            for (Store.ChatMessage m : store.chats)
                if (m.circle.equals(seg[2]))
                    list.add(m);
            list.sort((x, y) -> x.id - y.id);
            Store.Refs refs = store.new Refs(base);
            JSONArray cm = new JSONArray();
            for (Store.ChatMessage m : window(list, seg[3], num(seg[4]), num(seg[5]), m -> m.id)) {
                JSONObject item = new JSONObject().put("M", new JSONObject().put("UI", refs.user(m.user))
                        .put("ID", "" + m.id).put("MG", m.text).put("TM", m.time));
                // a plain message carries an empty "S"
                item.put("S", store.post(m.share) != null ? refs.post(store.post(m.share)) : new JSONObject());
                cm.put(item);
            }
            return ok(new JSONObject().put("CM", cm).put("UA", refs.ua).put("GA", refs.ga).put("QA", refs.qa));
        }
        // E17 my circles (all circles when logged out)
        if (is(seg, "q", "fs")) {
            JSONArray d = new JSONArray();
            for (Store.Circle q : store.circles.values())
                if (me == null || me.circles.contains(q.id))
                    d.put(store.circleJson(q, base));
            return ok(d);
        }
        // E18, E19 follow and unfollow a circle
        if (is(seg, "q", "fs", "a", null) || is(seg, "q", "fs", "r", null)) {
            if (me == null)
                return fail("请先登录");
            if (!store.circles.containsKey(seg[3]))
                return fail("no such circle");
            me.circles.remove(seg[3]);
            if (seg[2].equals("a"))
                me.circles.add(seg[3]);
            return ok(JSONObject.NULL);
        }
        // E20 followed media accounts
        if (is(seg, "m", "fs")) {
            JSONArray d = new JSONArray();
            for (int i = 0; me != null && i < me.follows.size(); i++)
                d.put(store.accountJson(store.accounts.get(me.follows.get(i)), base));
            return ok(d);
        }
        // E21 media-account directory: /m/ls/{type}/{cursor account id}/{count}
        if (is(seg, "m", "ls", null, null, null)) {
            JSONArray d = new JSONArray();
            boolean on = seg[3].equals("0");
            for (Store.Account g : store.accounts.values()) {
                if (on && d.length() < num(seg[4]))
                    d.put(store.accountJson(g, base));
                on |= g.id.equals(seg[3]);
            }
            return ok(d);
        }
        // E22 a user's profile
        if (is(seg, "u", "info", null, null)) {
            Store.User u = store.users.get(seg[2]);
            return u == null ? fail("no such user") : ok(store.profileJson(u, base));
        }
        // E23 login with a sign-in platform's open id (u) and token (t)
        if (is(seg, "u", "ky", null)) {
            String openId = form.get("u");
            if (openId == null || openId.isEmpty())
                return fail("missing open id");
            Store.User u = null;
            for (Store.User x : store.users.values())
                if (seg[2].equals(x.platform) && openId.equals(x.openId))
                    u = x;
            if (u == null) {
                u = new Store.User();
                u.id = "" + ++store.lastUser;
                u.name = "漫友" + u.id;
                u.im = "img/avatar.png";
                u.vs = "0";
                u.sign = u.intro = u.sex = u.cc = u.sp = u.cy = u.eg = "";
                u.platform = seg[2];
                u.openId = openId;
                u.key = newKey();
                // a new user starts in every circle, so the circle list is not empty
                u.circles.addAll(store.circles.keySet());
                store.users.put(u.id, u);
            }
            u.token = form.get("t");
            return ok(store.profileJson(u, base).put("KY", u.key));
        }
        // E24 avatar upload, file part d
        if (is(seg, "u", "up", "avatar")) {
            if (me == null)
                return fail("请先登录");
            if (files.get("d") == null)
                return fail("missing file d");
            me.im = "img/" + saveImage("av" + me.id + "_", files.get("d"));
            return ok(Store.abs(base, me.im));
        }
        // E25 profile update
        if (is(seg, "u", "up", "info")) {
            if (me == null)
                return fail("请先登录");
            if (form.get("n") != null)
                me.name = form.get("n");
            if (form.get("w") != null)
                me.sign = form.get("w");
            if (form.get("i") != null)
                me.intro = form.get("i");
            if (form.get("x") != null)
                me.sex = form.get("x");
            if (form.get("p") != null) {
                me.cc = form.get("c") == null ? "" : form.get("c");
                me.sp = form.get("p");
                me.cy = form.get("t") == null ? "" : form.get("t");
            }
            return ok(store.profileJson(me, base));
        }
        // E26 feedback
        if (is(seg, "u", "fb", "2")) {
            Store.Feedback f = new Store.Feedback();
            f.user = me == null ? null : me.id;
            f.text = form.get("d");
            f.time = Store.now();
            store.feedback.add(f);
            return ok(JSONObject.NULL);
        }
        // E27 my conversations, latest first; later pages start before the given time
        if (is(seg, "u", "sms", "conv", "ov", null, null, null)) {
            if (me == null)
                return fail("请先登录");
            boolean paged = seg[5].matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}");
            List<Object[]> rows = new ArrayList<>();
            for (Store.Conversation c : store.convs) {
                if (!me.id.equals(c.a) && !me.id.equals(c.b))
                    continue;
                Store.Letter last = null;
                int unread = 0;
                for (Store.Letter l : store.letters)
                    if (l.conv == c.id) {
                        last = l;
                        if (!l.read && !l.from.equals(me.id))
                            unread++;
                    }
                if (last != null && (!paged || last.time.compareTo(seg[5]) < 0))
                    rows.add(new Object[] {c, last, unread});
            }
            rows.sort((x, y) -> ((Store.Letter) y[1]).time.compareTo(((Store.Letter) x[1]).time));
            JSONArray sg = new JSONArray();
            for (int i = 0; i < rows.size() && i < num(seg[6]); i++) {
                Store.Conversation c = (Store.Conversation) rows.get(i)[0];
                Store.Letter l = (Store.Letter) rows.get(i)[1];
                Store.User other = store.users.get(me.id.equals(c.a) ? c.b : c.a);
                sg.put(new JSONObject().put("ID", "" + c.id).put("HN", rows.get(i)[2]).put("MG", l.text)
                        .put("TM", l.time).put("UI", store.userJson(other, base)));
            }
            return ok(new JSONObject().put("SG", sg));
        }
        // E28 letters of one conversation, oldest first; reading marks them read
        if (is(seg, "u", "sms", "conv", "info", null, null, null, null)) {
            if (me == null)
                return fail("请先登录");
            Store.Conversation c = null;
            for (Store.Conversation x : store.convs)
                if (x.id == num(seg[4]) && (me.id.equals(x.a) || me.id.equals(x.b)))
                    c = x;
            if (c == null)
                return fail("no such conversation");
            List<Store.Letter> list = new ArrayList<>();
            for (Store.Letter l : store.letters)
                if (l.conv == c.id)
                    list.add(l);
            list.sort((x, y) -> x.id - y.id);
            JSONArray sg = new JSONArray();
            for (Store.Letter l : window(list, seg[5], num(seg[6]), num(seg[7]), l -> l.id)) {
                if (!l.from.equals(me.id))
                    l.read = true;
                sg.put(new JSONObject().put("ID", "" + l.id).put("RV", l.from.equals(me.id) ? 0 : 1)
                        .put("MG", l.text).put("TM", l.time));
            }
            Store.User other = store.users.get(me.id.equals(c.a) ? c.b : c.a);
            return ok(new JSONObject().put("SG", sg).put("UA", new JSONArray().put(store.userJson(other, base))));
        }
        // E29 send a private message to a user
        if (is(seg, "u", "sms", "a", null)) {
            if (me == null)
                return fail("请先登录");
            if (!store.users.containsKey(seg[3]) || form.get("d") == null)
                return fail("no such user or empty text");
            Store.Conversation c = null;
            for (Store.Conversation x : store.convs)
                if (me.id.equals(x.a) && seg[3].equals(x.b) || me.id.equals(x.b) && seg[3].equals(x.a))
                    c = x;
            if (c == null) {
                c = new Store.Conversation();
                c.id = ++store.lastConv;
                c.a = me.id;
                c.b = seg[3];
                store.convs.add(c);
            }
            Store.Letter l = new Store.Letter();
            l.id = ++store.lastLetter;
            l.conv = c.id;
            l.from = me.id;
            l.text = form.get("d");
            l.time = Store.now();
            store.letters.add(l);
            return ok("" + l.id);
        }
        return new Raw(404, "application/json; charset=utf-8",
                envelope(404, "no such path", JSONObject.NULL).toString().getBytes(StandardCharsets.UTF_8));
    }

    /** All posts, newest (highest id) first. */
    static List<Store.Post> newest() {
        List<Store.Post> list = new ArrayList<>(store.posts);
        list.sort((x, y) -> y.id - x.id);
        return list;
    }

    /** One page of a newest-first post list: the count posts after the one with id pos ("0" = from the top). */
    static List<Store.Post> page(List<Store.Post> list, String pos, int count) {
        List<Store.Post> out = new ArrayList<>();
        for (Store.Post p : list)
            if ((num(pos) == 0 || p.id < num(pos)) && out.size() < count)
                out.add(p);
        return out;
    }

    interface Id<T> {
        int of(T t);
    }

    /**
     * One page of an oldest-first list: dir "2" gives the count items just after the cursor,
     * otherwise the count items just before it (cursor 0 = the latest ones); oldest first.
     */
    static <T> List<T> window(List<T> asc, String dir, int cursor, int count, Id<T> id) {
        List<T> out = new ArrayList<>();
        for (T t : asc)
            if (dir.equals("2") ? id.of(t) > cursor : cursor == 0 || id.of(t) < cursor)
                out.add(t);
        if (dir.equals("2"))
            return new ArrayList<>(out.subList(0, Math.min(count, out.size())));
        return new ArrayList<>(out.subList(Math.max(0, out.size() - count), out.size()));
    }

    /** Keeps an uploaded image under a new name and returns the name. */
    static String saveImage(String prefix, Part f) {
        String n = f.filename == null ? "" : f.filename.toLowerCase();
        String t = f.type == null ? "" : f.type;
        String ext = t.contains("png") || n.endsWith(".png") ? ".png" : t.contains("gif") || n.endsWith(".gif") ? ".gif" : ".jpg";
        String name = prefix + ++store.lastImage + ext;
        store.images.put(name, f.data);
        return name;
    }

    static String newKey() {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        SecureRandom r = new SecureRandom();
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 12; i++)
            b.append(chars.charAt(r.nextInt(chars.length())));
        return b.toString();
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static Map<String, String> parseForm(String s) throws IOException {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty())
            return m;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i);
            m.put(URLDecoder.decode(k, "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        return m;
    }

    /** Reads a multipart/form-data or application/x-www-form-urlencoded body into form and files. */
    static void readBody(HttpExchange ex, Map<String, String> form, Map<String, Part> files) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || body.length == 0)
            return;
        if (type.startsWith("application/x-www-form-urlencoded")) {
            form.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
            return;
        }
        int b = type.indexOf("boundary=");
        if (!type.startsWith("multipart/form-data") || b < 0)
            return;
        String boundary = type.substring(b + 9).split(";")[0].trim().replace("\"", "");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-')
                break;
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0)
                break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = attr(head, "name"), filename = attr(head, "filename");
            if (filename == null) {
                form.put(name, new String(data, StandardCharsets.UTF_8));
            } else {
                Part p = new Part();
                p.filename = filename;
                p.data = data;
                for (String line : head.split("\r\n"))
                    if (line.toLowerCase().startsWith("content-type:"))
                        p.type = line.substring(13).trim();
                files.put(name, p);
            }
            at = next;
        }
    }

    /** The value of name="..." in a part's headers. */
    static String attr(String head, String name) {
        Matcher m = Pattern.compile("[;\\s]" + name + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++)
                if (hay[i + j] != needle[j])
                    continue outer;
            return i;
        }
        return -1;
    }
}
