// Stand-in for the app's backend server (not a defect): the in-memory state of BackendServer,
// seeded from stubs/backend/seed.json, and the JSON objects (G, U, Q, P) its replies are made of.
package backend;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Store {
    /** Media account (G). Account "20" posts the notices. */
    public static class Account {
        public String id, name, im, sign, intro, fans, company;
    }

    /** User (U); key is the KY handed out at login. */
    public static class User {
        public String id, name, im, vs, sign, intro, sex, cc, sp, cy, eg, platform, openId, token, key;
        public List<Integer> collects = new ArrayList<>();  // post ids, newest first
        public List<String> circles = new ArrayList<>();    // followed circle ids
        public List<String> follows = new ArrayList<>();    // followed media account ids
    }

    /** Circle (Q). */
    public static class Circle {
        public String id, name, im, sign;
    }

    /** Post (P); state is "pass", "wait" or "ject"; body is an HTML fragment with relative img paths. */
    public static class Post {
        public int id, imW, imH, likes;
        public String account, user, im, text, body, time, state, remark, asUser;
        public List<String> circles = new ArrayList<>();
        public List<String> likers = new ArrayList<>();     // uid, or "" when logged out
    }

    public static class Comment {
        public int id, post;
        public String user, text, time;
    }

    /** A circle chat message; share is the id of a shared post, 0 for none. */
    public static class ChatMessage {
        public int id, share;
        public String circle, user, text, time;
    }

    /** A private conversation between users a and b. */
    public static class Conversation {
        public int id;
        public String a, b;
    }

    public static class Letter {
        public int id, conv;
        public String from, text, time;
        public boolean read;
    }

    public static class Feedback {
        public String user, text, time;
    }

    public final Map<String, Account> accounts = new LinkedHashMap<>();
    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, Circle> circles = new LinkedHashMap<>();
    public final List<Post> posts = new ArrayList<>();
    public final List<Comment> comments = new ArrayList<>();
    public final List<ChatMessage> chats = new ArrayList<>();
    public final List<Conversation> convs = new ArrayList<>();
    public final List<Letter> letters = new ArrayList<>();
    public final List<Feedback> feedback = new ArrayList<>();
    /** Image bytes by file name, served at /img/NAME: the seeded PNGs and the uploads. */
    public final Map<String, byte[]> images = new HashMap<>();
    public JSONObject version;
    /** The media account that user submissions are filed under. */
    public String submitAccount;
    public int lastUser, lastPost, lastComment, lastChat, lastConv, lastLetter, lastImage;

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Reads the seed file and the PNGs in the img folder beside it. */
    public static Store load(File seed) throws Exception {
        Store s = new Store();
        JSONObject o = new JSONObject(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8));
        s.version = o.getJSONObject("version");
        s.submitAccount = o.getString("submitAccount");
        JSONArray a = o.getJSONArray("accounts");
        for (int i = 0; i < a.length(); i++) {
            JSONObject j = a.getJSONObject(i);
            Account g = new Account();
            g.id = j.getString("ID");
            g.name = j.getString("NA");
            g.im = j.getString("IM");
            g.sign = j.getString("WU");
            g.intro = j.getString("IN");
            g.fans = j.getString("FS");
            g.company = j.getString("CO");
            s.accounts.put(g.id, g);
        }
        a = o.getJSONArray("circles");
        for (int i = 0; i < a.length(); i++) {
            JSONObject j = a.getJSONObject(i);
            Circle q = new Circle();
            q.id = j.getString("ID");
            q.name = j.getString("NM");
            q.im = j.getString("IM");
            q.sign = j.getString("WU");
            s.circles.put(q.id, q);
        }
        a = o.getJSONArray("users");
        for (int i = 0; i < a.length(); i++) {
            JSONObject j = a.getJSONObject(i);
            User u = new User();
            u.id = j.getString("ID");
            u.name = j.getString("NA");
            u.im = j.getString("IM");
            u.vs = j.getString("VS");
            u.sign = j.getString("WU");
            u.intro = j.getString("IN");
            u.sex = j.getString("SX");
            u.cc = j.getString("CC");
            u.sp = j.getString("SP");
            u.cy = j.getString("CY");
            u.eg = j.getString("EG");
            u.platform = j.getString("platform");
            u.openId = j.getString("openId");
            u.key = j.getString("KY");
            JSONArray l = j.getJSONArray("collects");
            for (int k = 0; k < l.length(); k++)
                u.collects.add(l.getInt(k));
            l = j.getJSONArray("circles");
            for (int k = 0; k < l.length(); k++)
                u.circles.add(l.getString(k));
            l = j.getJSONArray("follows");
            for (int k = 0; k < l.length(); k++)
                u.follows.add(l.getString(k));
            s.users.put(u.id, u);
            s.lastUser = Math.max(s.lastUser, Integer.parseInt(u.id));
        }
        a = o.getJSONArray("posts");
        for (int i = 0; i < a.length(); i++) {
            JSONObject j = a.getJSONObject(i);
            Post p = new Post();
            p.id = j.getInt("ID");
            p.account = j.getString("G");
            p.user = j.getString("U");
            if (j.has("IM")) {
                p.im = j.getString("IM");
                p.imW = j.getInt("IMw");
                p.imH = j.getInt("IMh");
            }
            p.text = j.getString("MG");
            p.body = j.getString("BODY");
            p.time = j.getString("TM");
            p.likes = j.getInt("ZA");
            p.state = j.getString("ST");
            p.remark = j.optString("AM", "");
            p.asUser = j.getString("AS");
            JSONArray l = j.optJSONArray("Q");
            for (int k = 0; l != null && k < l.length(); k++)
                p.circles.add(l.getString(k));
            s.posts.add(p);
            s.lastPost = Math.max(s.lastPost, p.id);
        }
        a = o.getJSONArray("comments");
        for (int i = 0; i < a.length(); i++) {
            JSONObject j = a.getJSONObject(i);
            Comment c = new Comment();
            c.id = j.getInt("ID");
            c.post = j.getInt("P");
            c.user = j.getString("U");
            c.text = j.getString("MG");
            c.time = j.getString("TM");
            s.comments.add(c);
            s.lastComment = Math.max(s.lastComment, c.id);
        }
        a = o.getJSONArray("chats");
        for (int i = 0; i < a.length(); i++) {
            JSONObject j = a.getJSONObject(i);
            ChatMessage m = new ChatMessage();
            m.id = j.getInt("ID");
            m.circle = j.getString("Q");
            m.user = j.getString("U");
            m.text = j.getString("MG");
            m.time = j.getString("TM");
            m.share = j.optInt("S", 0);
            s.chats.add(m);
            s.lastChat = Math.max(s.lastChat, m.id);
        }
        a = o.getJSONArray("convs");
        for (int i = 0; i < a.length(); i++) {
            JSONObject j = a.getJSONObject(i);
            Conversation c = new Conversation();
            c.id = j.getInt("ID");
            c.a = j.getString("A");
            c.b = j.getString("B");
            s.convs.add(c);
            s.lastConv = Math.max(s.lastConv, c.id);
        }
        a = o.getJSONArray("letters");
        for (int i = 0; i < a.length(); i++) {
            JSONObject j = a.getJSONObject(i);
            Letter l = new Letter();
            l.id = j.getInt("ID");
            l.conv = j.getInt("C");
            l.from = j.getString("U");
            l.text = j.getString("MG");
            l.time = j.getString("TM");
            l.read = j.getBoolean("RD");
            s.letters.add(l);
            s.lastLetter = Math.max(s.lastLetter, l.id);
        }
        File[] files = new File(seed.getParentFile(), "img").listFiles();
        for (int i = 0; files != null && i < files.length; i++)
            s.images.put(files[i].getName(), Files.readAllBytes(files[i].toPath()));
        return s;
    }

    public Post post(int id) {
        for (Post p : posts)
            if (p.id == id)
                return p;
        return null;
    }

    public int commentCount(int postId) {
        int n = 0;
        for (Comment c : comments)
            if (c.post == postId)
                n++;
        return n;
    }

    /** Turns a relative path of this server ("img/p1.png") into an absolute URL. */
    public static String abs(String base, String path) {
        if (path == null || path.isEmpty() || path.startsWith("http"))
            return path;
        return base + "/" + path;
    }

    public JSONObject accountJson(Account g, String base) throws JSONException {
        return new JSONObject().put("ID", g.id).put("NA", g.name).put("IM", abs(base, g.im))
                .put("WU", g.sign).put("IN", g.intro).put("FS", g.fans).put("CO", g.company);
    }

    public JSONObject userJson(User u, String base) throws JSONException {
        return new JSONObject().put("ID", u.id).put("NA", u.name).put("IM", abs(base, u.im)).put("VS", u.vs);
    }

    /** Full profile, as E22 and the login reply E23 give it. */
    public JSONObject profileJson(User u, String base) throws JSONException {
        return userJson(u, base).put("WU", u.sign).put("IN", u.intro).put("SX", u.sex).put("CC", u.cc)
                .put("SP", u.sp).put("CY", u.cy).put("EG", u.eg);
    }

    public JSONObject circleJson(Circle q, String base) throws JSONException {
        int messages = 0, fans = 0;
        for (ChatMessage m : chats)
            if (m.circle.equals(q.id))
                messages++;
        for (User u : users.values())
            if (u.circles.contains(q.id))
                fans++;
        return new JSONObject().put("ID", q.id).put("NM", q.name).put("CM", "" + messages)
                .put("IM", abs(base, q.im)).put("FS", "" + fans).put("WU", q.sign);
    }

    /**
     * Collects the shared arrays GA, UA and QA of one reply; posts and messages refer to their
     * entries by index (GI, UI, QI).
     */
    public class Refs {
        final String base;
        public final JSONArray ga = new JSONArray(), ua = new JSONArray(), qa = new JSONArray();
        final Map<String, Integer> gi = new HashMap<>(), ui = new HashMap<>(), qi = new HashMap<>();

        public Refs(String base) {
            this.base = base;
        }

        public int user(String id) throws JSONException {
            Integer i = ui.get(id);
            if (i == null) {
                ui.put(id, i = ua.length());
                ua.put(userJson(users.get(id), base));
            }
            return i;
        }

        int account(String id) throws JSONException {
            Integer i = gi.get(id);
            if (i == null) {
                gi.put(id, i = ga.length());
                ga.put(accountJson(accounts.get(id), base));
            }
            return i;
        }

        int circle(String id) throws JSONException {
            Integer i = qi.get(id);
            if (i == null) {
                qi.put(id, i = qa.length());
                qa.put(circleJson(circles.get(id), base));
            }
            return i;
        }

        public JSONObject post(Post p) throws JSONException {
            JSONObject o = new JSONObject().put("GI", account(p.account)).put("UI", user(p.user))
                    .put("ID", "" + p.id);
            if (p.im != null)
                o.put("IM", abs(base, p.im)).put("IMw", p.imW).put("IMh", p.imH);
            o.put("IMa", p.im == null ? "" : abs(base, p.im)).put("MG", p.text)
                    .put("DLt", base + "/c/" + p.id).put("DLs", base + "/share/" + p.id)
                    .put("TM", p.time).put("CM", "" + commentCount(p.id)).put("ZA", p.likes)
                    .put("AS", p.asUser).put("AM", p.remark);
            if (!p.circles.isEmpty()) {
                JSONArray q = new JSONArray();
                for (String c : p.circles)
                    q.put(circle(c));
                o.put("QI", q);
            }
            return o;
        }

        /** D of the post lists: {GA, UA, QA, NW}. */
        public JSONObject posts(List<Post> list) throws JSONException {
            JSONArray nw = new JSONArray();
            for (Post p : list)
                nw.put(post(p));
            return new JSONObject().put("GA", ga).put("UA", ua).put("QA", qa).put("NW", nw);
        }
    }
}
