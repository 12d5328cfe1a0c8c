/*
 * Stand-in server (see StandInServer): the content endpoints that cn.com.obrafen.api.ApiUrls
 * builds (under /api and /page), answered from content.json and what clients send. Reply shapes
 * follow what the app's request classes parse.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Locale;
import java.util.function.Predicate;

/**
 * Answers the app's content, market, book, follow and payment requests from the "content" data
 * set: register binds each path to a lambda or static handler on the server, and each handler
 * reads the request's parameters or JSON body and returns a JSON object, a string or raw bytes.
 * Article lists all pass through all, which filters the stored articles and sorts them newest
 * first, and tagged, which matches an article's tag list, before articleTag, news or green shape
 * them into the reply the app's parsers read. Per-user state (follows, subscriptions, favourites
 * and paid ids) lives in the content data and is read or changed only while holding the lock on
 * db(), while points, coins and tokens live in the "account" data under that object's lock;
 * payWithCoins takes the account lock first and the content lock inside it. The image, page, book
 * and PDF routes return null for a name they don't know, and otherwise build HTML, a zip, an EPUB
 * or a one-page PDF on the spot from the stored fields.
 */
public class ContentEndpoints implements StandInServer.Endpoints {

    private static JsonObject db() {
        return Store.data("content");
    }

    @Override
    public void register(StandInServer s) {
        // placeholder images that the replies' picture links name: /img/NAME.png
        s.route("/img", call -> {
            File f = new File(new File(System.getProperty("standin.dir", "stubs/server"), "img"), call.rest);
            return call.rest.matches("[\\w-]+\\.png") && f.isFile() ? Files.readAllBytes(f.toPath()) : null;
        });
        s.route("/page", ContentEndpoints::page);
        s.route("/api/bottombar.zip", ContentEndpoints::bottomBar);
        s.route("/book", ContentEndpoints::epub);
        s.route("/pdf", ContentEndpoints::pdf);

        s.route("/api/articles/home", c -> articleTag(c, "", all(a -> true), 0, c.intParam("count", 0)));
        s.route("/api/articles/tag", c -> articleTag(c, c.param("tagname"), all(tagged(c.param("tagname"))),
                c.intParam("offset", 0), c.intParam("count", 20)));
        s.route("/api/articles/list", c -> {
            List<JsonObject> list = all(tagged(c.param("tagname")));
            if (c.param("order").equalsIgnoreCase("asc")) java.util.Collections.reverse(list);
            return articleTag(c, c.param("tagname"), list, 0, c.intParam("count", 20));
        });
        s.route("/api/articles/column", c -> {
            long before = num(c.param("cid"));
            List<JsonObject> list = new ArrayList<>();
            for (String tag : c.param("columnid").split(",")) {
                for (JsonObject a : all(tagged(tag))) {
                    if (!list.contains(a) && (before <= 0 || a.get("inputtime").getAsLong() <= before)) list.add(a);
                }
            }
            return articleTag(c, c.param("columnid"), list, 0, 0);
        });
        s.route("/api/articles/bytag", c -> {
            long start = num(c.param("starttime")), end = num(c.param("endtime"));
            return articleTag(c, c.param("tagname"), all(tagged(c.param("tagname")).and(a ->
                    (start <= 0 || a.get("inputtime").getAsLong() >= start)
                            && (end <= 0 || a.get("inputtime").getAsLong() <= end))), c.intParam("offset", 0), 20);
        });
        s.route("/api/articles/groups", c -> {
            // one "articletag" element per tag asked for, in that order (the featured sections)
            JsonArray tags = new JsonArray();
            for (String tag : c.param("tagids").split(",")) {
                tags.add(articleTag(c, tag, all(tagged(tag)), 0, 0).getAsJsonArray("articletag").get(0));
            }
            JsonObject o = new JsonObject();
            o.add("articletag", tags);
            return o;
        });
        s.route("/api/articles/green", ContentEndpoints::green);
        s.route("/api/articles/search", c -> {
            String k = c.param("keyword").toLowerCase(Locale.ROOT);
            return articleTag(c, "search", all(a -> !k.isEmpty() && (Store.str(a, "title") + Store.str(a, "desc"))
                    .toLowerCase(Locale.ROOT).contains(k)), 0, 0);
        });
        s.route("/api/articles/one", c -> {
            JsonObject a = article(c.intParam("id", -1));
            if (a == null) return articleTag(c, "", new ArrayList<>(), 0, 0);
            List<JsonObject> list = new ArrayList<>();
            list.add(a);
            if (c.param("all").equals("1")) {
                for (JsonObject o : all(tagged(a.getAsJsonArray("tags").get(0).getAsString()))) if (o != a) list.add(o);
            }
            return articleTag(c, a.getAsJsonArray("tags").get(0).getAsString(), list, 0, 0);
        });
        s.route("/api/articles/bought", c -> {
            JsonArray paid;
            synchronized (db()) {
                paid = Store.array(Store.object(db(), "paid"), c.param("uid")).deepCopy();
            }
            JsonObject o = articleTag(c, "bought", all(a -> paid.contains(a.get("id"))), c.intParam("offset", 0),
                    c.intParam("count", 20));
            for (JsonElement e : o.getAsJsonArray("articletag").get(0).getAsJsonObject().getAsJsonArray("article")) {
                e.getAsJsonObject().addProperty("purchased", 1);
            }
            return o;
        });
        s.route("/api/articles/nearby", c -> {
            double lon = Double.parseDouble(c.param("longitude", "0")), lat = Double.parseDouble(c.param("latitude", "0"));
            List<JsonObject> list = all(a -> a.has("longitude"));
            list.sort(Comparator.comparingDouble(a -> Math.hypot(a.get("longitude").getAsDouble() - lon,
                    a.get("latitude").getAsDouble() - lat)));
            return articleTag(c, "nearby", list, 0, 0);
        });
        s.route("/api/articles/recommend", c -> {
            List<String> tags = userTags(c.param("uid"));
            List<JsonObject> list = all(a -> {
                for (String t : tags) if (tagged(t).test(a)) return true;
                return tags.isEmpty();
            });
            list.sort(Comparator.comparingInt((JsonObject a) -> a.get("level").getAsInt()).reversed());
            return articleTag(c, "recommend", list, c.intParam("offset", 0), c.intParam("count", 20));
        });
        // topid: a stock's code or trans, or a market's "<mic>.MKT" (that market's stocks)
        s.route("/api/articles/special", c -> news(c, all(a -> c.param("topid").isEmpty()
                || Store.str(a, "stock").equals(c.param("topid")) || stockTrans(a).equals(c.param("topid"))
                || c.param("topid").endsWith(".MKT") && Store.str(a, "stock").endsWith("." + c.param("topid").replace(".MKT", ""))), 0, 0));
        s.route("/api/tags", ContentEndpoints::tags);
        s.route("/api/recommend/tags", ContentEndpoints::recommendTags);

        s.route("/api/adv", ContentEndpoints::adverts);
        s.route("/api/adv/other", ContentEndpoints::otherAdverts);
        s.route("/api/notice", ContentEndpoints::notices);
        // a download of the app, counted
        s.route("/api/down", c -> {
            JsonObject o = new JsonObject();
            synchronized (db()) {
                db().addProperty("downs", num(Store.str(db(), "downs")) + 1);
            }
            o.addProperty("result", "true");
            return o;
        });

        s.route("/api/stock/snapshot", ContentEndpoints::snapshot);
        s.route("/api/stock/sort", ContentEndpoints::stockMethod);
        s.route("/api/stock/real", ContentEndpoints::stockMethod);
        s.route("/api/stock/index", ContentEndpoints::indexFeed);
        s.route("/api/stock/news", c -> {
            String type = c.param("type");
            boolean known = !all(tagged(type)).isEmpty();
            int page = Math.max(1, c.intParam("page", 1)), count = c.intParam("count", 10);
            return news(c, all(a -> type.isEmpty() || !known || tagged(type).test(a)), (page - 1) * count, count);
        });
        s.route("/api/stock/attentions", c -> news(c, all(a -> Store.str(a, "stock").equals(c.param("code"))
                || stockTrans(a).equals(c.param("code"))), 0, 0));
        s.route("/api/market/basic", ContentEndpoints::marketBasic);
        s.route("/api/market/tabs", c -> data(db().get("marketTabs")));
        s.route("/api/market/list", c -> data(db().get("marketTabs")));
        s.route("/api/market/sort", c -> {
            List<JsonElement> sorts = Store.list(db().getAsJsonArray("marketSort"));
            sorts.sort(Comparator.comparingInt(e -> e.getAsJsonObject().get("sort").getAsInt()));
            JsonObject o = new JsonObject();
            o.add("marketSort", Store.page(sorts, 0, 0));
            return o;
        });

        s.route("/api/book", ContentEndpoints::books);

        s.route("/api/follow", ContentEndpoints::follow);
        s.route("/api/follow/list", ContentEndpoints::followList);
        s.route("/api/follow/articles", ContentEndpoints::followArticles);
        s.route("/api/subscribe", ContentEndpoints::subscribe);
        s.route("/api/subscribe/order", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("uid", c.param("uid"));
            o.addProperty("appid", db().getAsJsonObject("app").get("appid").getAsInt());
            synchronized (db()) {
                o.add("col", Store.array(Store.object(db(), "subscriptions"), c.param("uid")).deepCopy());
            }
            return o;
        });
        s.route("/api/fav/upload", ContentEndpoints::favourites);
        s.route("/api/fav/list", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("uid", c.param("uid"));
            o.addProperty("appid", db().getAsJsonObject("app").get("appid").getAsInt());
            synchronized (db()) {
                o.add("article", Store.array(Store.object(db(), "favourites"), c.param("uid")).deepCopy());
            }
            return o;
        });
        s.route("/api/mall", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : db().getAsJsonArray("mall")) {
                if (c.param("id").isEmpty() || Store.str(e.getAsJsonObject(), "id").equals(c.param("id"))) out.add(mallSection(c, e.getAsJsonObject()));
            }
            JsonObject o = new JsonObject();
            o.add("datas", out);
            return o;
        });
        s.route("/api/point/add", ContentEndpoints::addPoint);
        s.route("/api/vip/goods", c -> db().get("vipGoods"));
        s.route("/api/pay/money", ContentEndpoints::payWithCoins);
    }

    // ---- articles

    /** The articles that pass, newest first. */
    static List<JsonObject> all(Predicate<JsonObject> p) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : db().getAsJsonArray("articles")) {
            if (p.test(e.getAsJsonObject())) list.add(e.getAsJsonObject());
        }
        list.sort(Comparator.comparingLong((JsonObject a) -> a.get("inputtime").getAsLong()).reversed());
        return list;
    }

    static Predicate<JsonObject> tagged(String tag) {
        return a -> tag == null || tag.isEmpty() || a.getAsJsonArray("tags").contains(new com.google.gson.JsonPrimitive(tag));
    }

    static JsonObject article(int id) {
        for (JsonObject a : all(x -> true)) if (a.get("id").getAsInt() == id) return a;
        return null;
    }

    /** A shop section as the app gets it: its page (protocolList) a whole link on this server. */
    static JsonObject mallSection(Call c, JsonObject m) {
        JsonObject o = m.deepCopy();
        o.addProperty("protocolList", c.base() + Store.str(m, "protocolList"));
        return o;
    }

    private static String img(Call c, String name) {
        return c.base() + "img/" + name + ".png";
    }

    private static String weburl(Call c, JsonObject a) {
        return c.base() + "page/article/" + a.get("id").getAsInt();
    }

    private static JsonArray urls(String... urls) {
        JsonArray arr = new JsonArray();
        for (String u : urls) {
            JsonObject o = new JsonObject();
            o.addProperty("url", u);
            arr.add(o);
        }
        return arr;
    }

    private static JsonObject property(JsonObject a) {
        JsonObject p = new JsonObject();
        p.addProperty("level", a.get("level").getAsInt());
        p.addProperty("type", a.has("course") ? a.getAsJsonObject("course").get("type").getAsInt() : 1);
        p.addProperty("hasvideo", a.has("video") ? 1 : 0);
        return p;
    }

    /** An article as the "articletag" lists carry it (ArticleListBuilder, TagArticleRequest2, books). */
    private static JsonObject tagArticle(Call c, JsonObject a, int offset) {
        JsonObject o = new JsonObject();
        o.addProperty("articleid", a.get("id").getAsInt());
        o.addProperty("tagname", a.getAsJsonArray("tags").get(0).getAsString());
        o.addProperty("appid", db().getAsJsonObject("app").get("appid").getAsInt());
        o.addProperty("title", Store.str(a, "title"));
        o.addProperty("desc", Store.str(a, "desc"));
        o.addProperty("author", Store.str(a, "author"));
        o.addProperty("link", "slate://article/" + a.get("id").getAsInt());
        o.addProperty("weburl", weburl(c, a));
        o.addProperty("inputtime", a.get("inputtime").getAsLong());
        o.addProperty("updatetime", a.get("inputtime").getAsLong());
        o.addProperty("readtime", readTime(a));
        o.addProperty("offset", String.valueOf(offset));
        o.add("property", property(a));
        if (a.has("position")) o.add("position", a.get("position"));
        o.add("links", urls("slate://article/" + a.get("id").getAsInt()));
        o.add("thumb", urls(img(c, "article")));
        JsonArray pics = urls(img(c, "article"));
        if (a.has("video")) pics.get(0).getAsJsonObject().addProperty("videolink", c.base() + Store.str(a, "video"));
        o.add("picture", pics);
        JsonObject shot = Store.object(o, "shot_share");    // the share sheet's QR card: picture, line, title
        shot.addProperty("url", img(c, "article"));
        shot.addProperty("desc", Store.str(a, "desc"));
        shot.addProperty("title", Store.str(a, "title"));
        if (a.has("pdf")) {
            o.add("phonePageApiList", urls(c.base() + Store.str(a, "pdf")));
            o.addProperty("freepage", a.has("freepage") ? a.get("freepage").getAsInt() : 0);
        }
        audio(c, a, o);
        if (a.has("course")) {
            // a video course: its sale fields as they are, its preview clip and lengths on the picture
            JsonObject course = a.getAsJsonObject("course");
            for (String k : new String[]{"pid", "normalprice", "vipprice", "saleinfo", "vippackageinfo", "lablename",
                    "moretag", "moretagname", "rgb", "subcat"}) {
                if (course.has(k)) o.add(k, course.get(k));
            }
            JsonObject pic = pics.get(0).getAsJsonObject();
            if (course.has("prevideo")) pic.addProperty("prevideolink", c.base() + Store.str(course, "prevideo"));
            pic.addProperty("prevideotime", Store.str(course, "prevideotime"));
            pic.addProperty("videotime", Store.str(course, "videotime"));
        }
        return o;
    }

    /** An article's audio, as its tag and green replies send it (ArticleItem.parseArticleAudio). */
    private static void audio(Call c, JsonObject a, JsonObject o) {
        if (a.has("audio")) {
            JsonObject audio = new JsonObject(), hk = new JsonObject(), item = new JsonObject();
            String url = c.base() + Store.str(a, "audio");
            hk.addProperty("name", Store.str(a, "title"));
            hk.addProperty("url", url);
            hk.addProperty("unvipurl", url);
            audio.add("zh_hk", hk);
            o.add("audio", audio);
            item.addProperty("url", url);
            JsonArray list = new JsonArray();
            list.add(item);
            o.add("audiolist", list);
        }
    }

    /** {"articletag":[{tag fields, "article":[...]}]}: count articles after offset (count <= 0: all). */
    private static JsonObject articleTag(Call c, String tagname, List<JsonObject> list, int offset, int count) {
        JsonObject tag = new JsonObject();
        tag.addProperty("tagname", tagname.isEmpty() ? Store.str(db().getAsJsonObject("app"), "tagname") : tagname);
        tag.addProperty("appid", db().getAsJsonObject("app").get("appid").getAsInt());
        tag.addProperty("type", 1);
        JsonArray articles = new JsonArray();
        for (int i = Math.max(0, offset); i < list.size() && (count <= 0 || articles.size() < count); i++) {
            articles.add(tagArticle(c, list.get(i), i + 1));
        }
        tag.add("article", articles);
        JsonArray arr = new JsonArray();
        arr.add(tag);
        JsonObject o = new JsonObject();
        o.add("articletag", arr);
        return o;
    }

    /** An article as the green/column lists carry it (GreenListApi, TagArticleRequest). */
    private static JsonObject greenArticle(Call c, JsonObject a) {
        JsonObject o = new JsonObject();
        String tag = a.getAsJsonArray("tags").get(0).getAsString();
        o.addProperty("id", a.get("id").getAsInt());
        o.addProperty("title", Store.str(a, "title"));
        o.addProperty("desc", Store.str(a, "desc"));
        o.addProperty("weburl", weburl(c, a));
        o.addProperty("pic", img(c, "article"));
        o.addProperty("thumb", img(c, "article"));
        o.addProperty("cat_id", tag);
        o.addProperty("cat_name", tagName(tag));
        o.addProperty("cat_pic", img(c, "column"));
        o.addProperty("readtime", readTime(a));
        o.addProperty("strlen", Store.str(a, "desc").length());
        o.add("property", property(a));
        o.add("links", urls("slate://article/" + a.get("id").getAsInt()));
        if (a.has("video")) o.addProperty("green_video_url", c.base() + Store.str(a, "video"));
        audio(c, a, o);
        return o;
    }

    private static Object green(Call c) {
        String tag = c.param("tagid");
        JsonArray recommend = new JsonArray(), list = new JsonArray();
        Map<String, JsonObject> columns = new LinkedHashMap<>();
        for (JsonObject a : all(tagged(tag))) {
            if (a.get("level").getAsInt() > 0) { recommend.add(greenArticle(c, a)); continue; }
            // "list" holds one entry per column (its cat_* fields) with the column's articles in "article_list".
            JsonObject article = greenArticle(c, a), column = columns.get(Store.str(article, "cat_id"));
            if (column == null) {
                columns.put(Store.str(article, "cat_id"), column = article.deepCopy());
                column.add("article_list", new JsonArray());
                list.add(column);
                article.addProperty("style", 1);    // a column's first article is its cover (GreenListAdapter.getBannerItem)
            }
            column.getAsJsonArray("article_list").add(article);
        }
        JsonObject o = new JsonObject();
        o.add("recommend", recommend);
        o.add("list", list);
        JsonObject green = new JsonObject();
        green.addProperty("link", "slate://web/" + c.base() + "page/green");   // LinkRouter opens article and web links
        green.addProperty("pic_link", img(c, "column"));
        o.add("green_data", green);
        JsonArray pdfs = new JsonArray();
        for (JsonElement e : db().getAsJsonArray("pdfs")) {
            JsonObject p = e.getAsJsonObject();
            if (tag.isEmpty() || Store.str(p, "tag").equals(tag)) {
                JsonObject item = new JsonObject();
                item.addProperty("title", Store.str(p, "title"));
                item.addProperty("pdf_link", c.base() + Store.str(p, "pdf"));
                item.addProperty("pic_link", img(c, "book"));
                pdfs.add(item);
            }
        }
        if (!pdfs.isEmpty()) {
            JsonObject pdf = new JsonObject();
            pdf.addProperty("cat_id", tag);
            pdf.addProperty("cat_name", tagName(tag));
            pdf.addProperty("cat_pic", img(c, "column"));
            pdf.add("article_list", pdfs);
            o.add("pdf", pdf);
        }
        return o;
    }

    /** {"data":{"list":[...]}}, the news shape (stock news, attentions, special topics). */
    private static JsonObject news(Call c, List<JsonObject> list, int offset, int count) {
        JsonArray arr = new JsonArray();
        for (int i = Math.max(0, offset); i < list.size() && (count <= 0 || arr.size() < count); i++) {
            arr.add(newsItem(c, list.get(i)));
        }
        JsonObject data = new JsonObject();
        data.add("list", arr);
        JsonObject o = new JsonObject();
        o.add("data", data);
        return o;
    }

    private static JsonObject newsItem(Call c, JsonObject a) {
        JsonObject o = new JsonObject();
        o.addProperty("id", a.get("id").getAsInt());
        o.addProperty("level", a.get("level").getAsInt());
        o.addProperty("catid", a.getAsJsonArray("tags").get(0).getAsString());
        o.addProperty("style", 0);
        o.addProperty("prefix", 0);
        o.addProperty("title", Store.str(a, "title"));
        o.addProperty("outline", Store.str(a, "desc"));
        o.addProperty("url", weburl(c, a));
        o.addProperty("thumb", img(c, "article"));
        o.addProperty("inputtime", a.get("inputtime").getAsLong());
        o.addProperty("readtime", readTime(a));
        o.addProperty("keywordTag", Store.str(a, "keyword"));
        JsonObject k = new JsonObject();
        k.addProperty("name", Store.str(a, "keyword"));
        o.add("keyword", k);
        if (a.has("video")) o.addProperty("getvideourl", c.base() + Store.str(a, "video"));
        return o;
    }

    private static JsonObject data(JsonElement e) {
        JsonObject o = new JsonObject();
        o.add("data", e);
        return o;
    }

    // ---- tags

    private static JsonObject tag(String name) {
        for (JsonElement e : db().getAsJsonArray("tags")) {
            if (Store.str(e.getAsJsonObject(), "tagname").equals(name)) return e.getAsJsonObject();
        }
        return null;
    }

    /** An article's read time in minutes: one for every five characters of its summary, and one more. */
    private static int readTime(JsonObject a) {
        return Store.str(a, "desc").length() / 5 + 1;
    }

    static String tagName(String name) {
        JsonObject t = tag(name);
        return t == null ? name : Store.str(t, "name");
    }

    /** A tag as TypedApiRequest.parseTagInfo reads it. */
    private static JsonObject tagInfo(Call c, JsonObject t) {
        JsonObject o = new JsonObject();
        String name = Store.str(t, "tagname");
        o.addProperty("tagname", name);
        o.addProperty("parent", Store.str(t, "parent"));
        o.addProperty("desc", Store.str(t, "name"));
        o.addProperty("taglevel", t.get("level").getAsInt());
        if (t.has("isfix")) o.add("isfix", t.get("isfix"));   // a column the reader can't unbook
        boolean children = false;
        for (JsonElement e : db().getAsJsonArray("tags")) {
            children |= Store.str(e.getAsJsonObject(), "parent").equals(name);
        }
        o.addProperty("havechildren", children ? 1 : 0);
        o.addProperty("coloumnupdatetime", Store.str(t, "updatetime"));
        JsonObject app = new JsonObject();
        app.addProperty("tagname", name);
        app.addProperty("updatetime", Store.str(t, "updatetime"));
        o.add("appProperty", app);
        JsonObject col = new JsonObject();
        col.addProperty("name", Store.str(t, "name"));
        col.addProperty("cname", Store.str(t, "name"));
        col.addProperty("ename", Store.str(t, "ename"));
        col.addProperty("bigpicture", img(c, "column"));
        o.add("columnProperty", col);
        if (t.has("issue")) {
            JsonObject issue = t.getAsJsonObject("issue").deepCopy();
            issue.addProperty("title", Store.str(t, "name"));
            JsonArray pics = new JsonArray();
            pics.add(img(c, "book"));
            issue.add("picture", pics);
            o.add("issueProperty", issue);
        }
        return o;
    }

    /** type: app (the app's own tag), child (children of catid), tree/treenew (all under catid), tag (one), issue. */
    private static Object tags(Call c) {
        String type = c.param("type"), cat = c.param("catid"), name = c.param("name");
        JsonArray out = new JsonArray();
        if (type.equals("app")) {
            JsonObject app = db().getAsJsonObject("app");
            JsonObject t = new JsonObject();
            t.addProperty("tagname", Store.str(app, "tagname"));
            t.addProperty("parent", "");
            t.addProperty("level", 0);
            t.addProperty("name", Store.str(app, "tagname"));
            t.addProperty("updatetime", Store.str(app, "updatetime"));
            JsonObject o = tagInfo(c, t);
            o.getAsJsonObject("appProperty").addProperty("bottombarpkg", c.base() + "api/bottombar.zip");
            out.add(o);
        }
        for (JsonElement e : db().getAsJsonArray("tags")) {
            JsonObject t = e.getAsJsonObject();
            String parent = Store.str(t, "parent"), tn = Store.str(t, "tagname");
            boolean take;
            switch (type) {
                case "child": take = parent.equals(cat); break;
                case "tree": case "treenew": take = cat.isEmpty() ? !parent.equals("issue")
                        : parent.equals(cat) || tn.equals(cat); break;
                case "tag": take = tn.equals(name); break;
                case "issue": take = parent.equals("issue"); break;
                default: take = false;
            }
            if (take) out.add(tagInfo(c, t));
        }
        JsonObject o = new JsonObject();
        o.add("tag", out);
        return o;
    }

    /** The tags a user follows, then those of the user's favourites. */
    private static List<String> userTags(String uid) {
        List<String> tags = new ArrayList<>();
        synchronized (db()) {
            for (JsonElement f : Store.array(Store.object(db(), "follows"), uid)) tags.add(f.getAsString());
            for (JsonElement f : Store.array(Store.object(db(), "favourites"), uid)) {
                JsonObject fav = f.getAsJsonObject();
                JsonObject a = article((int) num(Store.str(fav, fav.has("articleId") ? "articleId" : "articleid")));
                if (a != null && !tags.contains(a.getAsJsonArray("tags").get(0).getAsString())) {
                    tags.add(a.getAsJsonArray("tags").get(0).getAsString());
                }
            }
        }
        return tags;
    }

    private static Object recommendTags(Call c) {
        JsonArray history = new JsonArray(), following = new JsonArray();
        synchronized (db()) {
            for (JsonElement f : Store.array(Store.object(db(), "follows"), c.param("uid"))) following.add(f);
        }
        for (String t : userTags(c.param("uid"))) {
            if (!following.contains(new com.google.gson.JsonPrimitive(t))) history.add(t);
        }
        JsonObject d = new JsonObject();
        d.add("reading_history_tags", history);
        d.add("following_tags", following);
        return data(d);
    }

    // ---- adverts and notices

    private static Object adverts(Call c) {
        String today = java.time.LocalDate.now().toString();
        JsonArray out = new JsonArray();
        for (JsonElement e : db().getAsJsonArray("adverts")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            if (today.compareTo(Store.str(a, "startTime")) < 0 || today.compareTo(Store.str(a, "endTime")) > 0) continue;
            a.addProperty("appId", db().getAsJsonObject("app").get("appid").getAsInt());
            a.addProperty("deviceType", 1);
            JsonObject src = new JsonObject();
            src.addProperty("url", img(c, "advert"));
            src.addProperty("title", Store.str(a, "name"));
            src.addProperty("link", Store.str(a, "link"));
            src.add("links", urls(Store.str(a, "link")));
            src.addProperty("width", 160);
            src.addProperty("height", 90);
            JsonArray h = new JsonArray();
            h.add(src);
            a.add("sourceH", h);
            a.remove("link");
            out.add(a);
        }
        JsonObject o = new JsonObject();
        o.add("adver", out);
        return o;
    }

    private static Object otherAdverts(Call c) {
        JsonArray spaces = new JsonArray();
        JsonArray asked = c.json().has("adReqInfo") ? c.json().getAsJsonArray("adReqInfo") : new JsonArray();
        for (JsonElement req : asked) {
            String space = Store.str(req.getAsJsonObject(), "spaceID");
            JsonArray responses = new JsonArray();
            for (JsonElement e : db().getAsJsonArray("otherAdverts")) {
                JsonObject a = e.getAsJsonObject();
                if (!Store.str(a, "spaceid").equals(space)) continue;
                JsonObject content = new JsonObject();
                content.addProperty("renderType", a.get("renderType").getAsInt());
                content.addProperty("title", Store.str(a, "title"));
                content.addProperty("imageUrl", img(c, "advert"));
                JsonObject third = new JsonObject();
                third.addProperty("viewUrl", c.base() + "page/advert?space=" + space);
                third.addProperty("clickUrl", Store.str(a, "click"));
                JsonArray thirds = new JsonArray();
                thirds.add(third);
                JsonObject interact = new JsonObject();
                interact.add("thirdpartInfo", thirds);
                JsonObject resp = new JsonObject();
                JsonArray contents = new JsonArray();
                contents.add(content);
                resp.add("contentInfo", contents);
                resp.add("interactInfo", interact);
                responses.add(resp);
            }
            JsonObject si = new JsonObject();
            si.addProperty("spaceID", space);
            si.add("adResponse", responses);
            spaces.add(si);
        }
        JsonObject o = new JsonObject();
        o.add("spaceInfo", spaces);
        return o;
    }

    private static Object notices(Call c) {
        JsonArray popup = new JsonArray();
        for (JsonElement e : db().getAsJsonArray("notices")) {
            JsonObject n = e.getAsJsonObject();
            if (!Store.str(n, "appid").isEmpty() && !Store.str(n, "appid").equals(c.param("appid"))) continue;
            JsonObject p = new JsonObject();
            p.addProperty("id", Store.str(n, "id"));
            p.addProperty("img", img(c, "advert"));
            p.addProperty("clickurl", Store.str(n, "clickurl"));
            p.addProperty("restinterval", Store.str(n, "restinterval"));
            popup.add(p);
        }
        JsonObject d = new JsonObject();
        d.add("popup", popup);
        JsonObject o = data(d);
        o.addProperty("code", 0);
        return o;
    }

    // ---- stocks and markets

    private static List<JsonObject> stocks(Predicate<JsonObject> p) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : db().getAsJsonArray("stocks")) if (p.test(e.getAsJsonObject())) list.add(e.getAsJsonObject());
        return list;
    }

    private static String stockTrans(JsonObject article) {
        for (JsonObject s : stocks(x -> true)) {
            if (Store.str(s, "prod_code").equals(Store.str(article, "stock"))) return Store.str(s, "trans");
        }
        return "";
    }

    /** A field of a stock, with the changes worked out from the last and previous prices. */
    private static JsonElement field(JsonObject s, String name) {
        double last = s.get("last_px").getAsDouble(), pre = s.get("preclose_px").getAsDouble();
        switch (name) {
            case "px_change": return new com.google.gson.JsonPrimitive(round(last - pre));
            case "px_change_rate": return new com.google.gson.JsonPrimitive(round(100 * (last - pre) / pre));
            case "market_date": return db().get("marketDate");
            case "data_timestamp": return db().get("marketTime");
            default: return s.has(name) ? s.get(name) : new com.google.gson.JsonPrimitive("");
        }
    }

    private static double round(double d) {
        return Math.round(d * 100) / 100.0;
    }

    private static Predicate<JsonObject> codes(String list) {
        List<String> codes = java.util.Arrays.asList(list.split(","));
        return s -> list.trim().isEmpty() || codes.contains(Store.str(s, "prod_code"));
    }

    private static Object snapshot(Call c) {
        String[] fields = {"market_date", "data_timestamp", "prod_name", "last_px", "px_change_rate", "px_change",
                "prod_code", "en_finance_mic", "trans", "bourse_name", "bourse_code"};
        JsonObject snap = new JsonObject();
        JsonArray names = new JsonArray();
        for (String f : fields) names.add(f);
        snap.add("fields", names);
        for (JsonObject s : stocks(codes(c.param("en_prod_code")))) {
            if (Store.str(s, "hq_type_code").endsWith(".IX")) continue;
            JsonArray row = new JsonArray();
            for (String f : fields) row.add(field(s, f));
            snap.add(Store.str(s, "prod_code"), row);
        }
        JsonObject d = new JsonObject();
        d.add("snapshot", snap);
        return data(d);
    }

    /** The JSON-RPC style stock endpoint: {"method":"sort"|"wizard"|"real","param":{...}}. */
    private static Object stockMethod(Call c) {
        JsonObject req = c.json();
        String method = Store.str(req, "method");
        JsonObject p = req.has("param") && req.get("param").isJsonObject() ? req.getAsJsonObject("param") : new JsonObject();
        JsonObject d = new JsonObject();
        if (method.equals("sort")) {
            List<String> types = java.util.Arrays.asList(Store.str(p, "en_hq_type_code").split(","));
            List<JsonObject> list = stocks(s -> types.contains(Store.str(s, "hq_type_code"))
                    || types.contains(Store.str(s, "en_finance_mic")));
            String by = Store.str(p, "sort_field_name");
            list.sort(Comparator.comparingDouble(s -> field(s, by).getAsJsonPrimitive().isNumber()
                    ? field(s, by).getAsDouble() : 0));
            if (!Store.str(p, "sort_type").equals("0")) java.util.Collections.reverse(list);
            // the reply's own field order (its "fields" row) puts the change rate last
            List<String> asked = new ArrayList<>(java.util.Arrays.asList(Store.str(p, "fields").split(",")));
            if (asked.remove("px_change_rate")) asked.add("px_change_rate");
            String[] fields = asked.toArray(new String[0]);
            JsonObject sort = new JsonObject();
            JsonArray names = new JsonArray();
            for (String f : fields) names.add(f);
            sort.add("fields", names);
            int start = (int) num(Store.str(p, "start_pos")), count = (int) num(Store.str(p, "data_count"));
            for (int i = Math.max(0, start); i < list.size() && (count <= 0 || i < start + count); i++) {
                JsonArray row = new JsonArray();
                for (String f : fields) row.add(field(list.get(i), f));
                sort.add(Store.str(list.get(i), "prod_code"), row);
            }
            d.add("sort", sort);
            return data(d);
        } else if (method.equals("wizard")) {
            String q = Store.str(p, "prod_code").toLowerCase(Locale.ROOT);
            JsonArray out = new JsonArray();
            for (JsonObject s : stocks(s -> !q.isEmpty() && (Store.str(s, "prod_code").toLowerCase(Locale.ROOT).contains(q)
                    || Store.str(s, "prod_name").toLowerCase(Locale.ROOT).contains(q)
                    || Store.str(s, "trans").toLowerCase(Locale.ROOT).contains(q)))) {
                JsonObject o = new JsonObject();
                o.addProperty("prod_code", Store.str(s, "prod_code"));
                o.addProperty("prod_name", Store.str(s, "prod_name"));
                o.addProperty("hq_type_code", Store.str(s, "hq_type_code"));
                out.add(o);
            }
            return data(out);
        } else if (method.equals("real")) {
            JsonObject snap = new JsonObject();
            for (JsonObject s : stocks(codes(Store.str(p, "en_prod_code")))) {
                JsonArray row = new JsonArray();
                row.add(System.currentTimeMillis() / 1000 % 86400);
                for (String f : new String[]{"market_date", "prod_code", "prod_name", "last_px", "px_change", "px_change_rate"}) {
                    row.add(field(s, f));
                }
                snap.add(Store.str(s, "prod_code"), row);
            }
            d.add("snapshot", snap);
            return data(d);
        }
        return Store.error(1, "unknown method " + method);
    }

    /** The quote feed: var NAME="fields";  with each index kind's own field order. */
    private static Object indexFeed(Call c) {
        StringBuilder sb = new StringBuilder();
        for (JsonElement e : db().getAsJsonArray("indexes")) {
            JsonObject i = e.getAsJsonObject();
            double prev = i.get("prev").getAsDouble(), last = i.get("last").getAsDouble();
            String name = Store.str(i, "name"), time = Store.str(i, "time");
            String change = String.valueOf(round(last - prev)), rate = String.valueOf(round(100 * (last - prev) / prev));
            String v;
            switch (Store.str(i, "kind")) {
                case "short": v = name + "," + last + "," + change + "," + rate; break;
                case "us": v = name + "," + last + "," + rate + "," + time + "," + change; break;
                case "hk": v = "HSI," + name + "," + prev + "," + prev + "," + last + "," + time + ",0"; break;
                default: v = name + "," + prev + "," + prev + "," + last + "," + Math.max(prev, last) + ","
                        + Math.min(prev, last) + "," + db().get("marketDate").getAsString() + "," + time + ",00";
            }
            sb.append("var ").append(Store.str(i, "var")).append("=\"").append(v).append("\";\n");
        }
        return sb.toString();
    }

    private static Object marketBasic(Call c) {
        JsonObject d = new JsonObject();
        JsonArray list = new JsonArray();
        for (JsonObject a : all(a -> a.get("level").getAsInt() > 0)) list.add(newsItem(c, a));
        d.add("list", list);
        for (JsonObject s : stocks(s -> true)) {
            JsonArray snap = new JsonArray();
            snap.add(field(s, "data_timestamp").getAsLong());
            snap.add(Store.str(s, "hq_type_code"));
            snap.add(Store.str(s, "prod_code"));
            snap.add(Store.str(s, "prod_name"));
            snap.add(field(s, "last_px"));
            snap.add(field(s, "px_change"));
            snap.add(field(s, "px_change_rate"));
            snap.add(field(s, "preclose_px"));
            snap.add(field(s, "business_balance"));
            snap.add(field(s, "market_date").getAsLong());
            snap.add(Store.str(s, "prod_name"));
            snap.add(Store.str(s, "trans"));
            snap.add(Store.str(s, "trans"));
            snap.add(Store.str(s, "en_finance_mic"));
            JsonObject item = new JsonObject();
            item.add("snapshot", snap);
            List<JsonObject> about = all(a -> Store.str(a, "stock").equals(Store.str(s, "prod_code")));
            if (!about.isEmpty()) item.add("article", newsItem(c, about.get(0)));
            d.add(Store.str(s, "prod_code"), item);
        }
        return data(d);
    }

    // ---- books

    /**
     * book/epubindex: every kind with its books; book/KIND/epubarticleList: one kind's books;
     * book/search?keyword; book/mine: the user's own books (free ones and those bought). Paged by
     * offset and count.
     */
    private static Object books(Call c) {
        String path = c.rest;
        List<JsonObject> list = new ArrayList<>();
        JsonObject err = new JsonObject();
        err.addProperty("no", 0);
        err.addProperty("desc", "");
        JsonArray paid = new JsonArray();
        if (path.equals("mine")) {
            JsonObject u;
            synchronized (Store.data("account")) {
                u = user(c.param("uid"), c.param("usertoken"));
            }
            if (u == null) {
                err.addProperty("no", 1);
                err.addProperty("desc", "請先登錄");
            } else {
                synchronized (db()) {
                    paid = Store.array(Store.object(db(), "paid"), c.param("uid")).deepCopy();
                }
            }
        }
        String k = c.param("keyword").toLowerCase(Locale.ROOT);
        for (JsonElement e : db().getAsJsonArray("books")) {
            JsonObject b = e.getAsJsonObject();
            boolean take;
            if (path.equals("mine")) take = err.get("no").getAsInt() == 0
                    && (b.get("price").getAsInt() == 0 || paid.contains(b.get("id")));
            else if (path.equals("search")) take = !k.isEmpty()
                    && (Store.str(b, "title") + Store.str(b, "author")).toLowerCase(Locale.ROOT).contains(k);
            else if (path.endsWith("/epubarticleList")) take = path.startsWith(Store.str(b, "tag") + "/");
            else take = path.equals("epubindex");
            if (take) list.add(b);
        }
        int offset = c.intParam("offset", 0), count = c.intParam("count", 0);
        List<JsonObject> page = list.subList(Math.min(offset, list.size()), count <= 0 ? list.size() : Math.min(list.size(), offset + count));
        JsonArray tags = new JsonArray(), kinds = new JsonArray();
        for (JsonObject b : list) { // each kind asked for keeps its tag, with no books on a page past its last
            String tagname = path.equals("mine") ? "mine" : Store.str(b, "tag");
            JsonObject tag = null;
            for (JsonElement t : tags) if (Store.str(t.getAsJsonObject(), "tagname").equals(tagname)) tag = t.getAsJsonObject();
            if (tag == null) {
                tag = new JsonObject();
                tag.addProperty("tagname", tagname);
                tag.addProperty("appid", db().getAsJsonObject("app").get("appid").getAsInt());
                JsonObject prop = new JsonObject();
                prop.addProperty("name", path.equals("mine") ? "我的書架" : Store.str(b, "kind"));
                prop.addProperty("positionNum", tags.size());
                tag.add("phoneColumnProperty", prop);
                tag.add("article", new JsonArray());
                tags.add(tag);
                JsonObject kind = new JsonObject();
                kind.addProperty("tagname", tagname);
                kind.addProperty("name", prop.get("name").getAsString());
                kinds.add(kind);
            }
            if (!page.contains(b)) continue;
            JsonObject a = new JsonObject();
            a.addProperty("articleid", b.get("id").getAsInt());
            a.addProperty("title", Store.str(b, "title"));
            a.addProperty("author", Store.str(b, "author"));
            a.addProperty("offset", String.valueOf(offset + tag.getAsJsonArray("article").size() + 1));
            a.addProperty("productLink", c.base() + "page/book/" + b.get("id").getAsInt());
            a.addProperty("isgiving", b.get("price").getAsInt() == 0 ? 1 : 0);
            a.add("picture", urls(img(c, "book")));
            a.add("links", urls("slate://epub/" + c.base() + Store.str(b, "epub")));
            tag.getAsJsonArray("article").add(a);
        }
        JsonObject o = new JsonObject();
        o.add("error", err);
        o.add("articletag", tags);
        o.add("kind", kinds);
        return o;
    }

    // ---- follows, subscriptions, favourites

    private static JsonObject codeError(int code, String desc) {
        JsonObject e = new JsonObject();
        e.addProperty("code", code);
        e.addProperty("desc", desc);
        return e;
    }

    /** status 1 follows the tag followid, 0 stops following it. */
    private static Object follow(Call c) {
        String uid = c.param("uid"), tag = c.param("followid");
        JsonObject o = new JsonObject();
        if (uid.isEmpty() || tag(tag) == null) {
            o.add("error", codeError(1, uid.isEmpty() ? "not logged in" : "no such tag"));
            return o;
        }
        synchronized (db()) {
            JsonArray mine = Store.array(Store.object(db(), "follows"), uid);
            com.google.gson.JsonPrimitive t = new com.google.gson.JsonPrimitive(tag);
            mine.remove(t);
            if (c.param("status").equals("1")) mine.add(t);
        }
        o.add("error", codeError(0, ""));
        o.addProperty("updatetime", System.currentTimeMillis() / 1000);
        return o;
    }

    private static Object followList(Call c) {
        JsonArray list = new JsonArray();
        int mineCount = 0;      // count: the topics followed ("現在您已關注N個主題")
        synchronized (db()) {
            JsonArray mine = Store.array(Store.object(db(), "follows"), c.param("uid"));
            for (JsonElement e : db().getAsJsonArray("tags")) {
                JsonObject t = e.getAsJsonObject();
                if (t.get("level").getAsInt() != 2 || Store.str(t, "parent").equals("issue")) continue;
                JsonObject o = new JsonObject();
                o.addProperty("catid", Store.str(t, "tagname"));
                o.addProperty("catname", Store.str(t, "name"));
                o.addProperty("catimg", img(c, "column"));
                o.addProperty("followed", mine.contains(t.get("tagname")) ? 1 : 0);
                mineCount += o.get("followed").getAsInt();
                list.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("count", mineCount);
        o.add("error", codeError(0, ""));
        o.add("list", list);
        return o;
    }

    /** The articles of the followed tags, 20 from offset (the last listed one's inputtime); none: code 1. */
    private static Object followArticles(Call c) {
        JsonArray mine;
        synchronized (db()) {
            mine = Store.array(Store.object(db(), "follows"), c.param("uid")).deepCopy();
        }
        long before = num(c.param("offset"));
        List<JsonObject> list = all(a -> {
            for (JsonElement t : mine) if (a.getAsJsonArray("tags").contains(t)) return before <= 0 || a.get("inputtime").getAsLong() < before;
            return false;
        });
        JsonArray out = new JsonArray();
        for (int i = 0; i < list.size() && out.size() < 20; i++) {
            JsonObject a = list.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("articleid", a.get("id").getAsInt());
            o.addProperty("title", Store.str(a, "title"));
            o.addProperty("desc", Store.str(a, "desc"));
            o.addProperty("keyword", Store.str(a, "keyword"));
            o.addProperty("slateLink", "slate://article/" + a.get("id").getAsInt());
            o.addProperty("inputtime", a.get("inputtime").getAsLong());
            o.addProperty("level", a.get("level").getAsInt());
            o.add("picList", urls(img(c, "article")));
            JsonObject audio = new JsonObject(); // the articles hold no audio: empty audio of the article's
            audio.addProperty("id", a.get("id").getAsInt());
            audio.addProperty("url", "");
            o.add("audioList", audio);
            JsonObject articleAudio = new JsonObject();
            articleAudio.addProperty("name", Store.str(a, "title"));
            articleAudio.addProperty("url", "");
            articleAudio.addProperty("unvipurl", "");
            o.add("articleAudio", articleAudio);
            if (a.has("video")) {
                JsonObject v = new JsonObject();
                v.addProperty("videolink", c.base() + Store.str(a, "video"));
                v.addProperty("previewUrl", img(c, "article"));
                o.add("video", v);
                o.addProperty("style", 3);      // a video row (CustomPageActivity's style 3 plays it)
            }
            out.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("count", list.size());
        o.add("error", out.size() > 0 ? codeError(0, "") : codeError(1, "沒有更多"));
        o.add("list", out);
        return o;
    }

    /** data: {uid, token, col:[{name, parent, isdelete}]}: adds or (isdelete 1) removes each column. */
    private static Object subscribe(Call c) {
        JsonObject req = c.json();
        String uid = Store.str(req, "uid").isEmpty() ? c.param("uid") : Store.str(req, "uid");
        JsonObject err = new JsonObject();
        if (uid.isEmpty()) {
            err.addProperty("no", 1);
            err.addProperty("msg", "not logged in");
        } else {
            synchronized (db()) {
                JsonArray mine = Store.array(Store.object(db(), "subscriptions"), uid);
                for (JsonElement e : req.has("col") ? req.getAsJsonArray("col") : new JsonArray()) {
                    JsonObject col = new JsonObject();
                    col.addProperty("name", Store.str(e.getAsJsonObject(), "name"));
                    col.addProperty("parent", Store.str(e.getAsJsonObject(), "parent"));
                    mine.remove(col);
                    if (!Store.str(e.getAsJsonObject(), "isdelete").equals("1")) mine.add(col);
                }
            }
            err.addProperty("no", 0);
            err.addProperty("msg", "");
        }
        JsonObject o = new JsonObject();
        o.add("error", err);
        return o;
    }

    /** data: the favourites {uid, appid, article:[...]} the app has not sent yet, added to (or replacing by articleid) the user's stored ones. */
    private static Object favourites(Call c) {
        JsonObject req = c.json();
        String uid = Store.str(req, "uid").isEmpty() ? c.param("uid") : Store.str(req, "uid");
        if (uid.isEmpty()) return Store.error(1, "not logged in");
        synchronized (db()) {
            JsonArray favs = Store.array(Store.object(db(), "favourites"), uid);
            for (JsonElement a : req.has("article") ? req.getAsJsonArray("article") : new JsonArray()) {
                String id = Store.str(a.getAsJsonObject(), "articleid");
                favs.asList().removeIf(f -> Store.str(f.getAsJsonObject(), "articleid").equals(id));
                favs.add(a);
            }
        }
        JsonObject o = Store.error(0, "");
        o.addProperty("count", Store.object(db(), "favourites").getAsJsonArray(uid).size());
        return o;
    }

    // ---- points and coins: the users that the account endpoints keep; coins are the wallet's "freetotal"

    /** The user uid (account.json "users") if token is theirs, else null. */
    static JsonObject user(String uid, String token) {
        for (JsonElement e : Store.array(Store.data("account"), "users")) {
            JsonObject u = e.getAsJsonObject();
            if (Store.str(u, "uid").equals(uid)) return !token.isEmpty() && token.equals(Store.str(u, "token")) ? u : null;
        }
        return null;
    }

    private static Object addPoint(Call c) {
        JsonObject req = c.json().has("PointApiRequest") ? c.json().getAsJsonObject("PointApiRequest") : c.json();
        JsonObject o = new JsonObject();
        JsonObject err = new JsonObject();
        JsonArray out = new JsonArray();
        synchronized (Store.data("account")) {
            JsonObject u = user(Store.str(req, "uid"), Store.str(req, "usertoken"));
            if (u == null) {
                err.addProperty("no", 1);
                err.addProperty("desc", "請先登錄");
            } else {
                for (JsonElement e : req.has("pointdata") ? req.getAsJsonArray("pointdata") : new JsonArray()) {
                    JsonObject p = e.getAsJsonObject();
                    int n = (int) num(Store.str(p, "pointnum"));
                    if (n <= 0) n = rulePoints(Store.str(p, "ruleId"));
                    u.addProperty("points", (int) num(Store.str(u, "points")) + n);
                    JsonObject d = new JsonObject();
                    d.addProperty("pointnum", n);
                    d.addProperty("ruleId", Store.str(p, "ruleId"));
                    out.add(d);
                }
                err.addProperty("no", 0);
                err.addProperty("desc", "");
            }
        }
        o.add("error", err);
        o.add("pointdata", out);
        return o;
    }

    /** The points the account data's rule gives ("rules": [{"ruleId", "pointnum"}]), or 0 for no such rule. */
    private static int rulePoints(String ruleId) {
        for (JsonElement e : Store.array(Store.data("account"), "rules")) {
            JsonObject r = e.getAsJsonObject();
            if (ruleId.equals(Store.str(r, "ruleId"))) return (int) num(Store.str(r, "pointnum"));
        }
        return 0;
    }

    /** data: {uid, usertoken, articleid, pid, type, ...}: pays the article's price in coins, once. */
    private static Object payWithCoins(Call c) {
        JsonObject req = c.json();
        JsonObject o = new JsonObject();
        String uid = Store.str(req, "uid"), articleId = Store.str(req, "articleid");
        JsonObject a = article((int) num(articleId));
        synchronized (Store.data("account")) {
            JsonObject u = user(uid, Store.str(req, "usertoken"));
            int price = a == null || !a.has("price") ? 0 : a.get("price").getAsInt();
            JsonArray paid;
            synchronized (db()) {
                paid = Store.array(Store.object(db(), "paid"), uid);
            }
            long coins = u == null ? 0 : num(Store.str(u, "freetotal"));
            if (u == null || a == null) {
                o.addProperty("error_no", u == null ? 2 : 3);
                o.addProperty("error_desc", u == null ? "請先登錄" : "文章不存在");
            } else if (!paid.contains(a.get("id")) && coins < price) {
                o.addProperty("error_no", 1);
                o.addProperty("error_desc", "餘額不足");
            } else {
                if (!paid.contains(a.get("id"))) {
                    coins -= price;
                    u.addProperty("freetotal", coins);
                    u.addProperty("consumetotal", num(Store.str(u, "consumetotal")) + price);
                    paid.add(a.get("id"));
                    JsonObject r = new JsonObject();   // the wallet's purchase history (buyhistory)
                    r.addProperty("goodId", articleId);
                    r.addProperty("goodName", Store.str(a, "title"));
                    r.addProperty("eCoinPrice", price);
                    r.addProperty("recordTime", System.currentTimeMillis() / 1000);
                    Store.array(u, "buyRecords").add(r);
                }
                o.addProperty("error_no", 0);
                o.addProperty("error_desc", "");
                JsonObject d = new JsonObject();
                d.addProperty("id", articleId);
                d.addProperty("appid", Store.str(req, "appid"));
                d.addProperty("uid", uid);
                d.addProperty("freetotal", String.valueOf(coins));
                d.addProperty("consumetotal", Store.str(u, "consumetotal"));
                o.add("data", d);
            }
        }
        return o;
    }

    // ---- web pages

    private static Object page(Call c) {
        String title = c.rest;
        String body = "";
        if (c.rest.startsWith("article/")) {
            JsonObject a = article((int) num(c.rest.substring(8)));
            if (a == null) return null;
            title = Store.str(a, "title");
            body = "<p>" + Store.str(a, "desc") + "</p><img src=\"" + img(c, "article") + "\">";
        } else if (c.rest.startsWith("stock")) {
            JsonObject s = null;
            for (JsonObject x : stocks(x -> Store.str(x, "prod_code").equals(c.param("code")))) s = x;
            if (s == null) return null;
            title = Store.str(s, "prod_name");
            body = "<p>" + field(s, "last_px") + " (" + field(s, "px_change_rate") + "%)</p>";
        } else if (c.rest.equals("cancelaccount")) {      // LogoutAccountActivity's page: its button deletes the account
            title = "註銷帳戶";
            body = "<button onclick=\"android.logoutAccount()\">確認註銷</button>";
        } else if (c.rest.startsWith("book/")) {        // a book's product page (the book lists' productLink)
            JsonObject b = null;
            for (JsonElement e : db().getAsJsonArray("books")) if (("book/" + Store.str(e.getAsJsonObject(), "id")).equals(c.rest)) b = e.getAsJsonObject();
            if (b == null) return null;
            title = Store.str(b, "title");
            body = "<p>" + Store.str(b, "author") + "</p><p>" + b.get("price").getAsInt() + "</p>";
        } else if (c.rest.startsWith("purchase")) {
            JsonObject a = article((int) num(c.param("articleid")));
            if (a == null) return null;
            title = Store.str(a, "title");
            body = "<p>" + (a.has("price") ? a.get("price").getAsInt() : 0) + "</p>";
        }
        return "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>";
    }

    /** The bottom bar's skin: botBarCfg.json (title, page url, icon files of each tab) and the icons it names. */
    private static Object bottomBar(Call c) throws Exception {
        JsonArray cfg = new JsonArray();
        java.util.Set<String> icons = new java.util.TreeSet<>();
        for (JsonElement e : db().getAsJsonObject("app").getAsJsonArray("bottombar")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            String page = Store.str(t, "page");
            t.addProperty("url", page.isEmpty() ? "" : c.base() + page);
            t.remove("page");
            icons.add(Store.str(t, "icon"));
            icons.add(Store.str(t, "iconChecked"));
            cfg.add(t);
        }
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("botBarCfg.json"));
            zip.write(cfg.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
            for (String icon : icons) {
                zip.putNextEntry(new java.util.zip.ZipEntry(icon));
                zip.write(Files.readAllBytes(new File(new File(System.getProperty("standin.dir", "stubs/server"), "img"), icon).toPath()));
            }
        }
        return bytes.toByteArray();
    }

    /** book/ID.epub: an EPUB of two chapters, listed in its toc.ncx, each holding the book's title and author;
     *  a priced book only to the user (the uid and usertoken headers) who bought it. */
    private static Object epub(Call c) throws Exception {
        JsonObject b = null, u;
        for (JsonElement e : db().getAsJsonArray("books")) {
            if (("book/" + c.rest).equals(Store.str(e.getAsJsonObject(), "epub"))) b = e.getAsJsonObject();
        }
        synchronized (Store.data("account")) {
            u = user(c.header("uid"), String.valueOf(c.header("usertoken")));
        }
        synchronized (db()) {
            if (b == null || b.get("price").getAsInt() > 0
                    && (u == null || !Store.array(Store.object(db(), "paid"), Store.str(u, "uid")).contains(b.get("id")))) return null;
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
            String title = Store.str(b, "title"), author = Store.str(b, "author");
            String[] chapters = {"第一章", "第二章"}, pages = new String[2];
            String items = "", spine = "", nav = "";
            for (int i = 1; i <= 2; i++) {
                items += "<item id=\"c" + i + "\" href=\"c" + i + ".xhtml\" media-type=\"application/xhtml+xml\"/>";
                spine += "<itemref idref=\"c" + i + "\"/>";
                nav += "<navPoint id=\"c" + i + "\" playOrder=\"" + i + "\"><navLabel><text>" + chapters[i - 1] + "</text></navLabel><content src=\"c" + i + ".xhtml\"/></navPoint>";
                pages[i - 1] = "<?xml version=\"1.0\" encoding=\"utf-8\"?><html xmlns=\"http://www.w3.org/1999/xhtml\"><head><title>" + title + "</title></head><body><h1>" + title + "</h1><h2>" + chapters[i - 1] + "</h2><p>" + author + "</p></body></html>";
            }
            String[][] files = {{"mimetype", "application/epub+zip"},
                    {"META-INF/container.xml", "<?xml version=\"1.0\"?><container version=\"1.0\" xmlns=\"urn:oasis:names:tc:opendocument:xmlns:container\"><rootfiles><rootfile full-path=\"OEBPS/content.opf\" media-type=\"application/oebps-package+xml\"/></rootfiles></container>"},
                    {"OEBPS/content.opf", "<?xml version=\"1.0\"?><package xmlns=\"http://www.idpf.org/2007/opf\" version=\"2.0\" unique-identifier=\"id\"><metadata xmlns:dc=\"http://purl.org/dc/elements/1.1/\"><dc:title>" + title + "</dc:title><dc:creator>" + author + "</dc:creator><dc:identifier id=\"id\">" + b.get("id") + "</dc:identifier><dc:language>zh</dc:language></metadata><manifest><item id=\"ncx\" href=\"toc.ncx\" media-type=\"application/x-dtbncx+xml\"/>" + items + "</manifest><spine toc=\"ncx\">" + spine + "</spine></package>"},
                    {"OEBPS/toc.ncx", "<?xml version=\"1.0\"?><ncx xmlns=\"http://www.daisy.org/z3986/2005/ncx/\" version=\"2005-1\"><head><meta name=\"dtb:uid\" content=\"" + b.get("id") + "\"/></head><docTitle><text>" + title + "</text></docTitle><navMap>" + nav + "</navMap></ncx>"},
                    {"OEBPS/c1.xhtml", pages[0]}, {"OEBPS/c2.xhtml", pages[1]}};
            for (String[] f : files) {
                byte[] bytes = f[1].getBytes(java.nio.charset.StandardCharsets.UTF_8);
                java.util.zip.ZipEntry entry = new java.util.zip.ZipEntry(f[0]);
                if (f[0].equals("mimetype")) {
                    // stored first and uncompressed, as EPUB readers look for it
                    java.util.zip.CRC32 crc = new java.util.zip.CRC32();
                    crc.update(bytes);
                    entry.setMethod(java.util.zip.ZipEntry.STORED);
                    entry.setSize(bytes.length);
                    entry.setCrc(crc.getValue());
                }
                zip.putNextEntry(entry);
                zip.write(bytes);
                zip.closeEntry();
            }
        }
        return out.toByteArray();
    }

    /** pdf/NAME.pdf: a one-page PDF with the document's title (in ASCII, the name). */
    private static Object pdf(Call c) {
        boolean known = false;
        for (JsonElement e : db().getAsJsonArray("pdfs")) known |= ("pdf/" + c.rest).equals(Store.str(e.getAsJsonObject(), "pdf"));
        for (JsonElement e : db().getAsJsonArray("articles")) known |= ("pdf/" + c.rest).equals(Store.str(e.getAsJsonObject(), "pdf"));
        if (!known) return null;
        String text = "BT /F1 24 Tf 72 720 Td (" + c.rest.replaceAll("[^\\w.-]", "") + ") Tj ET";
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objs.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    static long num(String s) {
        try {
            return (long) Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
