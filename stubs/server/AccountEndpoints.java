/*
 * Stand-in server (see StandInServer): the account endpoints that cn.com.ralrinix.api.ApiUrls,
 * UserApiUrls and UrlMaker build, written from what the app's request classes send and parse.
 * It keeps users, tokens, verify codes, points, orders, the virtual account, note cards, follows
 * and messages in memory, with the goods, point rules and VIP goods of account.json. No SMS goes
 * out: an issued verify code is written to the log. Nothing is paid here: a new user has no VIP and
 * an empty wallet, and receipts, VIP and exchange codes are refused unless a test itself has called
 * holdPaidRecord.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Each group method below (user, point, coin, wallet, card, vip) holds the lock on the object that
 * state() returns for the whole request, so the users, codes, cards and messages a request reads
 * and writes stay consistent while it runs. The paid set is shared by every instance and guarded
 * by the class lock instead. A handler answers with a Gson object, a byte array for a picture, a
 * Base64 string for an encrypted reply, or null for an operation it does not know.
 */
public class AccountEndpoints implements StandInServer.Endpoints {

    /** The key the app's request classes encrypt with (DES/ECB/PKCS5, Base64). */
    static final String KEY = "YOUR_KEY";
    /** How long an issued verify code stays good. */
    static final long CODE_LIFE = 10 * 60 * 1000;
    /**
     * The level a new account gets (UserInfo level, kept in the user record and sent with the user): 1, an ordinary
     * member, whom the coin shop serves; a user with another level (2, 4) reaches My VIP without VIP time.
     */
    static final int MEMBER_LEVEL = 1;

    /**
     * Receipts, purchase tokens and exchange codes that count as paid; holdPaidRecord adds under
     * the class lock and vip() reads under the same lock, because this set lies outside the state
     * lock.
     */
    private static final Set<String> paid = new HashSet<>();
    private static final Random random = new Random();

    /** Records a paid receipt, VIP or exchange code. Only tests call this; the stand-in itself holds none. */
    public static synchronized void holdPaidRecord(String code) {
        paid.add(code);
    }

    /** The server's state: account.json plus what clients sent. */
    static JsonObject state() {
        // Helpers such as byUid, nextId and issueCode call this again while a group method already
        // holds the lock on its result.
        return Store.data("account");
    }

    @Override
    public void register(StandInServer server) {
        // every account address is BASE/user/NAME[/...]: NAME picks the group and its operation
        server.route("/user", call -> {
            // The first path segment is the address name: rest "cardDetail/uid/7/customer_uid/9"
            // gives name "cardDetail", which NAMES maps to group card and operation user, so
            // card() sees rest "user/uid/7/customer_uid/9".
            String name = call.rest.split("/")[0];
            // A linear scan where the first matching row wins; a name not in NAMES falls through
            // to the null below, the same answer the group methods give for an operation they do
            // not know.
            for (String[] n : NAMES) {
                if (n[0].equals(name)) {
                    // Only the name is swapped for the operation and the rest of the path stays,
                    // so "checkExchangeCode" becomes "code/check" and vip() takes its code branch.
                    call.rest = n[2] + call.rest.substring(name.length());
                    switch (n[1]) {
                        case "point": return point(call);
                        case "coin": return coin(call);
                        case "wallet": return wallet(call);
                        case "card": return card(call);
                        case "vip": return vip(call);
                        default: return user(call);
                    }
                }
            }
            return null;
        });
    }

    /** Address name (ApiUrls / UserApiUrls / UrlMaker) -> group, operation. */
    private static final String[][] NAMES = {
            {"login", "user", "login"}, {"register", "user", "register"}, {"userLogin", "user", "uidlogin"},
            {"thirdPartyLogin", "user", "thirdlogin"}, {"userToken", "user", "tokenlogin"}, {"token", "user", "token"},
            {"userInfo", "user", "info"}, {"updateUserInfo", "user", "update"}, {"updateUserInfoExt", "user", "updateext"},
            {"modifyUserInfo", "user", "modify"}, {"cancelAccount", "user", "cancel"}, {"uploadAvatar", "user", "avatar"},
            {"image", "user", "image"}, {"changePassword", "user", "password"}, {"setPassword", "user", "setpassword"},
            {"sendVerifyCode", "user", "sendcode"}, {"loginVerifyCode", "user", "logincode"},
            {"checkVerifyCode", "user", "checkcode"}, {"active", "user", "active"}, {"userList", "user", "list"},
            {"userCardQuery", "user", "follow"}, {"deleteUser", "user", "delete"}, {"userCardStatus", "user", "unfollow"}, {"friends", "user", "friends"},
            {"userCard", "user", "card"}, {"messages", "user", "messages"}, {"duibaOut", "user", "duiba"},
            {"readHistory", "user", "readhistory"}, {"advTag", "user", "advtag"},
            {"userPoints", "point", "user"}, {"pointList", "point", "rules"}, {"actionRule", "point", "actionrule"},
            {"goodsList", "coin", "goods"}, {"goodsBuy", "coin", "buy"}, {"userOrders", "coin", "orders"},
            {"coinBalance", "coin", "balance"},
            {"virtualAccountPoint", "wallet", "account"}, {"verifyCodeForVirtual", "wallet", "code"},
            {"setPayPassword", "wallet", "paypassword"}, {"buyHistory", "wallet", "buyhistory"},
            {"userChargeHistory", "wallet", "chargehistory"},
            {"addNote", "card", "add"}, {"commentPost", "card", "comment"}, {"collect", "card", "collect"},
            {"card", "card", "get"}, {"cardActivate", "card", "article"},
            {"square", "card", "square"}, {"cardAction", "card", "timeline"}, {"cardDetail", "card", "user"},
            {"customer", "card", "customer"},
            {"vipGoods", "vip", "goods"}, {"goods", "vip", "goodlist"}, {"magazineGood", "vip", "magazine"},
            {"vipInfo", "vip", "info"}, {"verifyPurchase", "vip", "verify"}, {"purchaseHistory", "vip", "purchases"},
            {"vipBind", "vip", "bind"}, {"recoverOrders", "vip", "recover"}, {"vipQrCode", "vip", "qrcode"}, {"checkExchangeCode", "vip", "code/check"},
            {"exchangeWithAddress", "vip", "code/exchange"}, {"cardNotice", "vip", "cardnotice"},
            {"funList", "vip", "funs"}, {"addressList", "vip", "address"}};

    // ---------------------------------------------------------------- users, log-in, codes

    private Object user(Call call) throws Exception {
        // The body is read as JSON once for every operation, even those that read the encrypted
        // data parameter, the raw text or the query instead.
        JsonObject s = state();
        synchronized (s) {
            // Only the first segment picks the case, so "image/avatar3" reaches the image case
            // with its name still in call.rest.
            String op = call.rest.split("/")[0];
            JsonObject d = call.json();
            switch (op) {
                case "sendcode": {          // body: DES{phone,zone,time,type,from,appid}
                    // The whole body is Base64 of DES-encrypted JSON; a body that does not decrypt
                    // gives an empty object, and the reply is error no 1 whenever issueCode issues
                    // nothing, as for an empty phone.
                    JsonObject j = parse(decrypt(call.text()));
                    return noDesc(issueCode(Store.str(j, "zone"), Store.str(j, "phone")) ? 0 : 1, "");
                }
                case "logincode":           // JSON{phone,phonezone,tpl,appid}
                    return noDesc(issueCode(Store.str(d, "phonezone"), Store.str(d, "phone")) ? 0 : 1, "");
                case "checkcode": {         // JSON{phone,phonezone,code}
                    // A code that matches is used up by useCode, so after a successful check the
                    // same code no longer works for register; a wrong code stays and can be tried
                    // again. Error no 1 carries the reason.
                    String why = useCode(Store.str(d, "phonezone"), Store.str(d, "phone"), Store.str(d, "code"));
                    return noDesc(why == null ? 0 : 1, why == null ? "" : why);
                }
                case "register":
                    return register(parse(decrypt(call.param("data"))));
                case "login": {             // data=DES{username,password,phonezone,appid}
                    JsonObject j = parse(decrypt(call.param("data")));
                    // byAccount finds the user by user name, phone or e-mail. In the check below
                    // && binds tighter than ||, so it reads u == null || (the name is u's phone &&
                    // the zone differs): a log-in by user name or e-mail never fails on the zone,
                    // but a phone needs the zone it was registered with.
                    JsonObject u = byAccount(Store.str(j, "username"));
                    // a phone logs in under the zone it was registered under
                    if (u == null || Store.str(j, "username").equals(Store.str(u, "phone"))
                            && !Store.str(j, "phonezone").equals(Store.str(u, "phonezone"))) return userReply(null, 1, "帳號不存在");
                    // The password is compared with equals against the text stored at registration
                    // or the last change.
                    if (!Store.str(u, "password").equals(Store.str(j, "password"))) return userReply(null, 2, "密碼錯誤");
                    // Every successful log-in gives the user a new token, so the token an earlier
                    // log-in received stops matching in byToken.
                    return userReply(newToken(u), 0, "");
                }
                case "thirdlogin":
                    return thirdLogin(parse(decrypt(call.param("data"))));
                case "uidlogin":            // data{uid,token,appid}
                case "tokenlogin": {
                    // Both operations only check uid and token and answer with the user record and
                    // its current token; no new token is issued here.
                    JsonObject u = byToken(d);
                    return u == null ? userReply(null, 3, "登錄已失效") : userReply(u, 0, "");
                }
                case "token":               // data{uid,token,appid} -> {code,msg}
                case "info": {              // JSON{uid,token,type,app_version,appid} -> {code,msg}
                    // These two answer {code,msg} with code 3 on a bad token, not the error object
                    // the other user operations use.
                    JsonObject o = new JsonObject();
                    boolean ok = byToken(d) != null;
                    o.addProperty("code", ok ? 0 : 3);
                    o.addProperty("msg", ok ? "" : "登錄已失效");
                    return o;
                }
                case "password": {          // data{uid,token,appid,username,password,newpassword}
                    JsonObject u = byToken(d);
                    if (u == null) return userReply(null, 3, "登錄已失效");
                    if (!Store.str(u, "password").equals(Store.str(d, "password"))) return userReply(null, 2, "原密碼錯誤");
                    // Only the old password is checked; the new one is stored as sent and the
                    // token stays valid.
                    u.addProperty("password", Store.str(d, "newpassword"));
                    return userReply(u, 0, "");
                }
                case "setpassword": {       // data{username,phonezone,appid[,code,newpassword]}
                    JsonObject u = byAccount(Store.str(d, "username"));
                    if (u == null) return userReply(null, 1, "帳號不存在");
                    // The code goes to the phone when the account has one, else to the user name,
                    // which is the e-mail for accounts registered without a phone; issueCode and
                    // useCode below must get the same zone and target for the key to match.
                    String target = Store.str(u, "phone").isEmpty() ? Store.str(u, "username") : Store.str(u, "phone");
                    // The presence of the code key picks the step, even when its value is empty:
                    // the first call issues a code and answers no 0, the second spends the code
                    // and sets the password, answering error no 4 with the reason on a bad or
                    // expired code.
                    if (!d.has("code")) {   // find password: a code goes to the account
                        issueCode(Store.str(u, "phonezone"), target);
                        return userReply(null, 0, "");
                    }
                    String why = useCode(Store.str(u, "phonezone"), target, Store.str(d, "code"));
                    if (why != null) return userReply(null, 4, why);
                    u.addProperty("password", Store.str(d, "newpassword"));
                    return userReply(u, 0, "");
                }
                case "update":              // data{uid,token,<one field>} or data{uid,token,name,phone,city,address,code}
                case "updateext":
                case "modify": {            // data{uid,token,email,nickname,avatar,password,desc}: a password sent is checked
                    JsonObject u = byToken(d);
                    if (u == null) return userReply(null, 3, "登錄已失效");
                    // For modify a password is checked only when one is sent and not empty; update
                    // and updateext never check it.
                    if (op.equals("modify") && !Store.str(d, "password").isEmpty()
                            && !Store.str(u, "password").equals(Store.str(d, "password")))
                        return userReply(null, 2, "密碼錯誤");
                    // Only these fields change here, so uid, token, user name, password and level
                    // stay. For modify an empty value keeps the old one; for update and updateext
                    // a key sent with an empty value clears the field, e.g. {"city":""} empties
                    // city.
                    for (String k : new String[]{"nickname", "realname", "birthday", "education", "phone",
                            "industry", "position", "income", "email", "avatar", "desc", "city", "address"}) {
                        if (d.has(k) && !(op.equals("modify") && Store.str(d, k).isEmpty())) u.addProperty(k, Store.str(d, k));
                    }
                    return userReply(u, 0, "");
                }
                case "cancel": {            // data{uid,token,appid}
                    JsonObject u = byToken(d);
                    if (u == null) return userReply(null, 3, "登錄已失效");
                    Store.array(s, "users").remove(u);
                    return userReply(null, 0, "");
                }
                case "avatar": {            // multipart "image"
                    // The first uploaded file is taken, whatever its part name.
                    byte[] img = call.files.isEmpty() ? null : call.files.values().iterator().next();
                    JsonObject o = new JsonObject();
                    o.addProperty("status", img == null ? "0" : "1");
                    o.addProperty("msg", img == null ? "沒有圖片" : "");
                    if (img != null) {
                        // The name comes from the list size before the add, so the first upload is
                        // stored at index 0 as avatar0 and the image case finds it by that index;
                        // status is the string "1" or "0".
                        String name = "avatar" + Store.array(s, "avatars").size();
                        Store.array(s, "avatars").add(Base64.getEncoder().encodeToString(img));
                        o.addProperty("url", call.base() + "user/image/" + name);
                        o.addProperty("avatar", call.base() + "user/image/" + name);
                    }
                    return o;
                }
                case "image": {
                    // For rest "image/avatar3" this gives "avatar3" and index 3; with no slash
                    // indexOf gives -1, n is the whole rest, which does not start with avatar, so
                    // the answer is null.
                    String n = call.rest.substring(call.rest.indexOf('/') + 1);
                    JsonArray a = Store.array(s, "avatars");
                    int i = n.startsWith("avatar") ? Integer.parseInt(n.substring(6)) : -1;
                    // The stored Base64 is decoded back to the uploaded bytes; an index past the
                    // list gives null.
                    return i >= 0 && i < a.size() ? Base64.getDecoder().decode(a.get(i).getAsString()) : null;
                }
                case "active": {            // GET ?uid&token
                    JsonObject o = new JsonObject();
                    JsonObject e = new JsonObject();
                    // Here a valid token is code 200, not 0; the active list from state goes out
                    // either way.
                    e.addProperty("code", byToken(call.param("uid"), call.param("token")) != null ? 200 : 3);
                    o.add("error", e);
                    o.add("active", Store.array(s, "active"));
                    return o;
                }
                case "list": {              // GET &uids=a,b
                    JsonArray out = new JsonArray();
                    // Uids that name no user are skipped, so the reply can be shorter than the
                    // list asked for.
                    for (String id : call.param("uids").split(",")) {
                        JsonObject u = byUid(id);
                        if (u != null) out.add(brief(u));
                    }
                    JsonObject o = new JsonObject();
                    o.add("user", out);
                    return o;
                }
                case "follow":              // data{uid,appid,auid:[{uid}]}
                case "unfollow": {
                    JsonObject u = byUid(Store.str(d, "uid"));
                    if (u == null) return Store.error(1, "用戶不存在");
                    JsonArray follows = Store.array(u, "follows");
                    for (JsonElement e : d.getAsJsonArray("auid")) {
                        String other = Store.str(e.getAsJsonObject(), "uid");
                        // The uid is removed first, so a repeated follow never adds it twice and
                        // unfollow is just the removal; a follow of a uid with no user is dropped.
                        // Each follow, repeated ones included, sends the followed user a type 2
                        // message.
                        follows.remove(new com.google.gson.JsonPrimitive(other));
                        if (op.equals("follow") && byUid(other) != null) {
                            follows.add(other);
                            message(other, 2, Store.str(u, "uid"), "", Store.str(u, "nickname") + " 關注了你");
                        }
                    }
                    return Store.error(0, "");
                }
                case "friends": {           // ?uid&type (0 recommend, 1 following, 2 fans)&offset
                    String uid = call.param("uid");
                    int type = call.intParam("type", 0);
                    JsonArray out = new JsonArray();
                    for (JsonElement e : Store.array(s, "users")) {
                        JsonObject o = e.getAsJsonObject();
                        String id = Store.str(o, "uid");
                        // For each other user, follows says whether the asking uid follows them
                        // and fan whether they follow the asking uid. Type 0 lists the users not
                        // followed, 1 those followed, 2 the fans; the asker is never listed.
                        boolean follows = Store.array(byUidOrEmpty(uid), "follows").contains(new com.google.gson.JsonPrimitive(id));
                        boolean fan = Store.array(o, "follows").contains(new com.google.gson.JsonPrimitive(uid));
                        if (!id.equals(uid) && (type == 0 ? !follows : type == 1 ? follows : fan)) out.add(userCard(o, uid));
                    }
                    JsonObject o = Store.error(0, "");
                    // Twenty per page from offset; offsetid is where the next page starts, e.g.
                    // offset 20 with 7 users left gives offsetid 27.
                    JsonArray page = Store.page(Store.list(out), call.intParam("offset", 0), 20);
                    o.add("user", page);
                    o.addProperty("offsetid", call.intParam("offset", 0) + page.size());
                    return o;
                }
                case "delete": {            // data{uid,id,submit:"delete"}: user id is taken off uid's fans
                    // d.id is the fan and d.uid the user losing them: uid is taken out of the
                    // fan's follows, and error 1 comes back when that fan does not follow uid.
                    JsonObject fan = byUid(Store.str(d, "id"));
                    com.google.gson.JsonPrimitive me = new com.google.gson.JsonPrimitive(Store.str(d, "uid"));
                    if (fan == null || !Store.array(fan, "follows").contains(me)) return Store.error(1, "用戶不存在");
                    Store.array(fan, "follows").remove(me);
                    return Store.error(0, "");
                }
                case "card": {              // ?uid -> the user's business card
                    JsonObject u = byUid(call.param("uid"));
                    if (u == null) return Store.error(1, "用戶不存在");
                    JsonObject o = Store.error(0, "");
                    o.add("user", userCard(u, call.param("viewer")));
                    return o;
                }
                case "messages": {          // ?uid&time: the records newer than time, one message per kind and card
                    // since() turns a time in seconds or milliseconds into milliseconds, the unit
                    // message() stores, so both sides compare alike.
                    long from = since(call.param("time"));   // (their count, newest text and time), newest last
                    java.util.Map<String, JsonObject> news = new java.util.LinkedHashMap<>();
                    for (JsonElement e : Store.array(s, "messages")) {
                        // A copy, so the count added below goes out in the reply but never into
                        // the stored record.
                        JsonObject m = e.getAsJsonObject().deepCopy();
                        if (Store.str(m, "to").equals(call.param("uid")) && m.get("time").getAsLong() > from) {
                            String count = m.get("type").getAsInt() == 1 ? "commentnum" : "fansnum";
                            // Records group by type and card id, so comments on one card merge
                            // into one row and all new fans, whose card id is empty, into another.
                            String of = m.get("type") + " " + Store.str(m, "cardid");
                            // Removing and putting again moves the group to the end, so rows come
                            // out in the order of each group's newest record, carrying that
                            // record's text and time. Example: comment A on card 5, fan B, comment
                            // C on card 5 give rows B (fansnum 1), then C (commentnum 2).
                            JsonObject was = news.remove(of);
                            m.addProperty(count, was == null ? 1 : was.get(count).getAsInt() + 1);
                            news.put(of, m);
                        }
                    }
                    JsonArray out = new JsonArray();
                    news.values().forEach(out::add);
                    JsonObject o = Store.error(0, "");
                    o.add("message", out);
                    return o;
                }
                case "duiba": {             // {"PointApiRequest":{appid,uid,usertoken}}
                    JsonObject u = byToken(pointRequest(call));
                    JsonObject o = new JsonObject();
                    o.addProperty("endterUrl", u == null ? "" : call.base() + "page/mall?uid=" + Store.str(u, "uid"));
                    return o;
                }
                case "advtag": {            // {uid,usertoken,appid}: the audiences the user's in-site adverts aim at
                    JsonObject u = byToken(d);
                    if (u == null) return Store.error(3, "請先登錄");
                    JsonObject o = Store.error(0, "");
                    // vipendtime is in seconds, so it is compared with the current time divided by
                    // 1000; a user whose VIP has ended or who never had one is tagged member.
                    o.addProperty("tag", vipEnd(u) > System.currentTimeMillis() / 1000 ? "vip" : "member");
                    return o;
                }
                case "readhistory": {       // {uid,usertoken,articleid[,type]} records a read; {uid,usertoken,page,pagesize} lists
                    // Each field is looked up in the query or form first, then in the JSON body;
                    // the token may come as usertoken or, failing that, token.
                    JsonObject u = byToken(arg(call, d, "uid", ""), arg(call, d, "usertoken", arg(call, d, "token", "")));
                    JsonObject o = new JsonObject();
                    o.addProperty("code", u == null ? 3 : 0);
                    o.addProperty("msg", u == null ? "請先登錄" : "");
                    if (u == null) return o;
                    JsonArray reads = Store.array(u, "reads");
                    String id = arg(call, d, "articleid", "");
                    if (!id.isEmpty()) {
                        // Walking backwards keeps indexes valid while removing, and taking out
                        // earlier rows for this article means it appears once, at the newest end.
                        for (int i = reads.size() - 1; i >= 0; i--) {
                            if (Store.str(reads.get(i).getAsJsonObject(), "articleid").equals(id)) reads.remove(i);
                        }
                        JsonObject r = new JsonObject();
                        // The article id and type are stored as numbers, unlike most ids in this
                        // file.
                        r.addProperty("articleid", Integer.parseInt(id));
                        r.addProperty("style", Integer.parseInt(arg(call, d, "type", "0")));
                        // Title and category come from the article in the content store; an
                        // article not found there leaves a row with only articleid and style.
                        for (JsonElement e : Store.array(Store.data("content"), "articles")) {
                            JsonObject a = e.getAsJsonObject();
                            if (Store.str(a, "id").equals(id)) {
                                String tag = Store.array(a, "tags").size() > 0 ? Store.array(a, "tags").get(0).getAsString() : "";
                                r.addProperty("title", Store.str(a, "title"));
                                r.addProperty("catid", tag);
                                r.addProperty("catname", ContentEndpoints.tagName(tag));
                                if (a.has("video")) {   // a video's row: style 3 with its address, which the history plays
                                    r.addProperty("style", 3);
                                    r.addProperty("video", call.base() + Store.str(a, "video"));
                                }
                            }
                        }
                        reads.add(r);
                        return o;
                    }
                    // Rows are kept oldest first, so a copy is reversed to list the newest first.
                    // Page and page size are at least 1: page 2 of size 20 covers the 21st to the
                    // 40th newest reads.
                    java.util.List<JsonElement> newest = Store.list(reads);
                    java.util.Collections.reverse(newest);
                    int size = Math.max(1, Integer.parseInt(arg(call, d, "pagesize", "20")));
                    int page = Math.max(1, Integer.parseInt(arg(call, d, "page", "1")));
                    o.add("data", Store.page(newest, (page - 1) * size, size));
                    // An empty first page is still code 0; only an empty later page gets code 1.
                    if (page > 1 && o.getAsJsonArray("data").size() == 0) {      // past the last page
                        o.addProperty("code", 1);
                        o.addProperty("msg", "沒有更多");
                    }
                    return o;
                }
                default:
                    return null;
            }
        }
    }

    private Object register(JsonObject j) throws Exception {
        String account = Store.str(j, "username");
        String phone = Store.str(j, "phone");
        // The checks run in this order so a code is only used up by a request that would create an
        // account: empty name or password is error 5, a name already in use error 6, and only then
        // is a phone's code spent.
        if (account.isEmpty() || Store.str(j, "password").isEmpty()) return userReply(null, 5, "帳號或密碼為空");
        // Only the user name is looked up, but byAccount also compares it with other users' phones
        // and e-mails.
        if (byAccount(account) != null) return userReply(null, 6, "帳號已存在");
        if (!phone.isEmpty()) {     // phone accounts need the code sent to that phone
            String why = useCode(Store.str(j, "phonezone"), phone, Store.str(j, "code"));
            if (why != null) return userReply(null, 4, why);
        }
        JsonObject u = new JsonObject();
        // Uids come from the lastUid counter in state: 1001 for the first user, then one more each
        // time.
        u.addProperty("uid", String.valueOf(nextId("lastUid")));
        u.addProperty("username", account);
        u.addProperty("password", Store.str(j, "password"));
        u.addProperty("phone", phone);
        u.addProperty("phonezone", Store.str(j, "phonezone"));
        // An account without a phone keeps its account name as e-mail too, so it can log in and
        // reset its password by that name.
        u.addProperty("email", phone.isEmpty() ? account : Store.str(j, "email"));
        // The nickname is URL-decoded as UTF-8, so "%20" or "+" becomes a space.
        u.addProperty("nickname", URLDecoder.decode(Store.str(j, "nickname"), "UTF-8"));
        u.addProperty("points", 0);
        u.addProperty("freetotal", 0);
        u.addProperty("vipendtime", 0);
        // A new account has no points, no wallet balance, no VIP time and the member level.
        u.addProperty("level", MEMBER_LEVEL);
        Store.array(state(), "users").add(u);
        return userReply(newToken(u), 0, "");
    }

    /** Sign-in by QQ/WeChat/Weibo (logintype 1/2/3, by openid) or by phone and code (5). */
    private Object thirdLogin(JsonObject j) {
        // The login type names the record field that keeps the outside id: type 2 stores and finds
        // it under openid2.
        String type = Store.str(j, "logintype");
        String openid = Store.str(j, "openid");
        if (openid.isEmpty()) return userReply(null, 5, "缺少帳號");
        JsonObject u = null;
        if (type.equals("5")) {
            // Type 5 spends the code sent to the phone, which arrives as openid, then finds the
            // account by that phone or name.
            String why = useCode(Store.str(j, "phonezone"), openid, Store.str(j, "code"));
            if (why != null) return userReply(null, 4, why);
            u = byAccount(openid);
        } else {
            for (JsonElement e : Store.array(state(), "users")) {
                JsonObject o = e.getAsJsonObject();
                // The whole list is scanned and the last match is kept.
                if (openid.equals(Store.str(o, "openid" + type))) u = o;
            }
        }
        // An unknown outside id or phone creates an account with no password field; only type 5
        // fills user name and phone.
        if (u == null) {
            u = new JsonObject();
            u.addProperty("uid", String.valueOf(nextId("lastUid")));
            u.addProperty("username", type.equals("5") ? openid : "");
            u.addProperty("phone", type.equals("5") ? openid : "");
            u.addProperty("phonezone", Store.str(j, "phonezone"));
            u.addProperty("openid" + type, openid);
            u.addProperty("nickname", Store.str(j, "nickname"));
            u.addProperty("avatar", Store.str(j, "avatar"));
            u.addProperty("points", 0);
            u.addProperty("freetotal", 0);
            u.addProperty("vipendtime", 0);
            u.addProperty("level", MEMBER_LEVEL);
            Store.array(state(), "users").add(u);
        }
        JsonObject reply = userReply(newToken(u), 0, "");
        reply.addProperty("serverid", Store.str(u, "uid"));
        return reply;
    }

    // ---------------------------------------------------------------- points and coin goods

    private Object point(Call call) {
        JsonObject s = state();
        synchronized (s) {
            switch (call.rest) {
                case "user": {              // {"PointApiRequest":{appid,uid,usertoken}}
                    // The body's PointApiRequest carries uid and usertoken. availablePoint and
                    // totalPoint both give the current points as text, and oldPoint is 0 unless
                    // the record has oldpoints.
                    JsonObject u = byToken(pointRequest(call));
                    JsonObject o = new JsonObject();
                    // noDesc builds {"error":{no,desc}} and only its inner object is kept here;
                    // the rules reply below names the same object err.
                    o.add("error", noDesc(u == null ? 3 : 0, u == null ? "登錄已失效" : "").get("error"));
                    if (u != null) {
                        o.addProperty("uid", Store.str(u, "uid"));
                        o.addProperty("appid", Store.str(pointRequest(call), "appid"));
                        o.addProperty("availablePoint", Store.str(u, "points"));
                        o.addProperty("totalPoint", Store.str(u, "points"));
                        o.addProperty("oldPoint", u.has("oldpoints") ? Store.str(u, "oldpoints") : "0");
                        o.addProperty("descUri", call.base() + "page/points");
                    }
                    return o;
                }
                case "rules": {
                    JsonObject u = byToken(pointRequest(call));
                    JsonObject o = new JsonObject();
                    o.add("err", noDesc(u == null ? 3 : 0, u == null ? "登錄已失效" : "").get("error"));
                    if (u != null) o.add("rules", Store.array(s, "rules"));
                    return o;
                }
                // For actionrule the uid, token and comma-separated rule ids come as request
                // parts; the points are added once after all rules are counted.
                case "actionrule":          // parts appid,uid,token,actionruleids: earn the rules' points
                case "add": {               // {"PointApiRequest":{appid,uid,usertoken,pointdata:[{ruleId}]}}
                    boolean add = call.rest.equals("add");
                    JsonObject p = add ? pointRequest(call) : null;
                    JsonObject u = add ? byToken(p) : byToken(call.param("uid"), call.param("token"));
                    JsonObject o = new JsonObject();
                    if (u == null) {
                        o.addProperty("status", 0);
                        o.addProperty("msg", "登錄已失效");
                        return o;
                    }
                    int earned = 0;
                    java.util.List<String> ids = new java.util.ArrayList<>();
                    if (add) {
                        for (JsonElement e : Store.array(p, "pointdata")) ids.add(Store.str(e.getAsJsonObject(), "ruleId"));
                    } else {
                        for (String id : call.param("actionruleids").split(",")) ids.add(id.trim());
                    }
                    // Each rule counts for a user at most maxnum times, kept per rule id in
                    // ruletimes; unknown ids are skipped and a repeated id counts each time.
                    // Example: a rule with maxnum 2 and pointnum 5 never used before, sent as
                    // "3,3,3", earns 10 and leaves ruletimes 3 at 2.
                    for (String id : ids) {
                        JsonObject rule = rule(id);
                        if (rule == null) continue;
                        JsonObject times = Store.object(u, "ruletimes");
                        int done = times.has(id) ? times.get(id).getAsInt() : 0;
                        if (done < rule.get("maxnum").getAsInt()) {
                            times.addProperty(id, done + 1);
                            earned += rule.get("pointnum").getAsInt();
                        }
                    }
                    u.addProperty("points", u.get("points").getAsInt() + earned);
                    o.addProperty("status", 1);
                    o.addProperty("msg", "");
                    // point is what this call earned, 0 when every rule had reached its limit.
                    o.addProperty("point", earned);
                    return o;
                }
                default:
                    return null;
            }
        }
    }

    private Object coin(Call call) {
        JsonObject s = state();
        synchronized (s) {
            // Most coin operations take uid and token from the query or parts; balance below reads
            // them from the JSON body instead.
            JsonObject u = byToken(call.param("uid"), call.param("token"));
            switch (call.rest) {
                case "goods": {
                    JsonObject o = new JsonObject();
                    o.add("goods", Store.array(s, "goods"));
                    return o;
                }
                case "balance": {           // data{uid,token}
                    u = byToken(call.json());
                    JsonObject o = Store.error(u == null ? 3 : 0, u == null ? "登錄已失效" : "");
                    // The balance reported as cent is the user's points, the same count that buy
                    // spends.
                    o.addProperty("cent", u == null ? 0 : u.get("points").getAsInt());
                    return o;
                }
                case "buy": {               // parts appid,uid,token,goodsid[,address,name,phone]; status 1 = done
                    JsonObject o = new JsonObject();
                    JsonObject g = null;
                    for (JsonElement e : Store.array(s, "goods")) {
                        if (Store.str(e.getAsJsonObject(), "id").equals(call.param("goodsid"))) g = e.getAsJsonObject();
                    }
                    // The reason is chosen in this order: bad token, no such good, too few points;
                    // null means the exchange goes ahead. Example: points 120 and price 100 leave
                    // 20 points and a new order.
                    String why = u == null ? "登錄已失效" : g == null ? "商品不存在"
                            : u.get("points").getAsInt() < g.get("price").getAsInt() ? "積分不足" : null;
                    if (why == null) {
                        u.addProperty("points", u.get("points").getAsInt() - g.get("price").getAsInt());
                        JsonObject order = new JsonObject();
                        order.addProperty("goodsid", g.get("id").getAsInt());
                        order.addProperty("address", call.param("address"));
                        order.addProperty("name", call.param("name"));
                        order.addProperty("phone", call.param("phone"));
                        // Order times are seconds, like vipendtime, while verify codes and
                        // messages keep milliseconds.
                        order.addProperty("time", System.currentTimeMillis() / 1000);
                        Store.array(u, "orders").add(order);
                    }
                    o.addProperty("status", why == null ? 1 : 0);
                    o.addProperty("msg", why == null ? "兌換成功" : why);
                    return o;
                }
                case "orders": {
                    JsonObject o = new JsonObject();
                    // The user's own array goes out; with no valid token the list is empty.
                    o.add("orders", u == null ? new JsonArray() : Store.array(u, "orders"));
                    return o;
                }
                default:
                    return null;
            }
        }
    }

    // ---------------------------------------------------------------- the virtual account

    private Object wallet(Call call) {
        JsonObject s = state();
        synchronized (s) {
            // The account operation reads a PointApiRequest body, every other one a plain JSON
            // body.
            JsonObject d = call.rest.equals("account") ? pointRequest(call) : call.json();
            JsonObject u = byToken(d);
            JsonObject o = new JsonObject();
            // Every reply starts with error, appid and uid; with a bad token it is error 3 with
            // uid "0" and nothing more.
            o.add("error", noDesc(u == null ? 3 : 0, u == null ? "登錄已失效" : "").get("error"));
            o.addProperty("appid", Store.str(d, "appid"));
            o.addProperty("uid", u == null ? "0" : Store.str(u, "uid"));
            if (u == null) return o;
            switch (call.rest) {
                case "account": {           // balance, pay password set?, bound phone
                    JsonObject account = new JsonObject();
                    account.addProperty("freetotal", u.get("freetotal").getAsInt());
                    o.add("account", account);
                    // Only whether a pay password is set goes out, as "1" or "0", never the
                    // password.
                    o.addProperty("password", Store.str(u, "paypassword").isEmpty() ? "0" : "1");
                    o.addProperty("phone", Store.str(u, "phone"));
                    o.addProperty("phonezone", Store.str(u, "phonezone"));
                    return o;
                }
                case "code":                // JSON{phonezone,phone}: a code for the pay password
                    // The code goes to the zone and phone in the request, not necessarily the
                    // user's phone, and that pair is remembered as "zone phone" so paypassword
                    // checks the code against the same key.
                    issueCode(Store.str(d, "phonezone"), Store.str(d, "phone"));
                    u.addProperty("paycodephone", Store.str(d, "phonezone") + " " + Store.str(d, "phone"));
                    return o;
                case "paypassword": {       // JSON{password,code}
                    // Without a remembered pair the text is empty and splits into one part, which
                    // gives error 4 asking for a code first; the code is checked before the
                    // six-digit rule, so a bad password still uses up a good code.
                    String[] to = Store.str(u, "paycodephone").split(" ", 2);
                    String why = to.length < 2 ? "請先獲取驗證碼" : useCode(to[0], to[1], Store.str(d, "code"));
                    if (why == null && !Store.str(d, "password").matches("\\d{6}")) why = "支付密碼須為6位數字";
                    if (why == null) u.addProperty("paypassword", Store.str(d, "password"));
                    // withNo overwrites the error object set above, so a failure replies error no
                    // 4 with the reason in desc.
                    return why == null ? o : withNo(o, 4, why);
                }
                case "buyhistory":
                    o.add("buyBookRecord", Store.array(u, "buyRecords"));
                    return o;
                case "chargehistory":
                    o.add("buyCoinRecord", Store.array(u, "chargeRecords"));
                    return o;
                default:
                    return null;
            }
        }
    }

    // ---------------------------------------------------------------- note cards

    private Object card(Call call) {
        JsonObject s = state();
        synchronized (s) {
            String[] parts = call.rest.split("/");
            JsonObject d = call.json();
            JsonArray cards = Store.array(s, "cards");
            switch (parts[0]) {
                case "add": {               // data{uid,appid,time,articleid,contents}
                    // The author only has to exist; the card's id comes from lastCard, so later
                    // cards have larger ids, which the listings below use for order and offset.
                    if (byUid(Store.str(d, "uid")) == null) return Store.error(1, "用戶不存在");
                    JsonObject c = new JsonObject();
                    c.addProperty("id", String.valueOf(nextId("lastCard")));
                    for (String k : new String[]{"uid", "time", "articleid", "contents"}) c.addProperty(k, Store.str(d, k));
                    cards.add(c);
                    return Store.error(0, "");
                }
                case "comment": {           // data{uid,appid,cardid,time,content}
                    JsonObject c = cardById(Store.str(d, "cardid"));
                    if (c == null || byUid(Store.str(d, "uid")) == null) return Store.error(1, "筆記不存在");
                    JsonObject m = new JsonObject();
                    for (String k : new String[]{"uid", "time", "content"}) m.addProperty(k, Store.str(d, k));
                    Store.array(c, "comments").add(m);
                    // The card's author gets a type 1 message carrying the card id and comment
                    // text, even when they comment on their own card.
                    message(Store.str(c, "uid"), 1, Store.str(d, "uid"), Store.str(c, "id"), Store.str(d, "content"));
                    return Store.error(0, "");
                }
                case "collect": {           // data{uid,cardid,type} type 0 collect, 1 uncollect
                    JsonObject c = cardById(Store.str(d, "cardid"));
                    if (c == null || byUid(Store.str(d, "uid")) == null) return Store.error(1, "筆記不存在");
                    JsonArray by = Store.array(c, "collectors");
                    by.remove(new com.google.gson.JsonPrimitive(Store.str(d, "uid")));
                    // The uid is removed first, so collecting twice keeps one entry; type 0 adds
                    // it back and any other type leaves it removed.
                    if (Store.str(d, "type").equals("0")) by.add(Store.str(d, "uid"));
                    return Store.error(0, "");
                }

                case "get": {               // /card/get/ID[/customer_uid/UID]
                    JsonObject c = parts.length > 1 ? cardById(parts[1]) : null;
                    // The id is the second path segment; a missing or unknown id gives an empty
                    // card list.
                    return cardsReply(c == null ? new JsonArray() : one(c), viewer(parts), 0);
                }
                case "article": {           // ?publication=ARTICLEID: the cards written on one article
                    JsonArray out = new JsonArray();
                    for (JsonElement e : cards) {
                        if (Store.str(e.getAsJsonObject(), "articleid").equals(call.param("publication"))) out.add(e);
                    }
                    return cardsReply(out, call.param("customer_uid"), 0);
                }
                case "square":              // /card/square[/offset/N]: everybody's cards, newest first
                case "timeline":            // /card/timeline/uid/ID[/offset/N]: cards of ID and those ID follows
                case "user":                // /card/user/uid/ID/customer_uid/V[/offset/N]: cards of ID
                case "customer": {          // /card/customer/KEY[/customer_uid/V]: cards of user KEY
                    // customer takes the owner from the segment after the operation, the other
                    // listings from the segment after "uid"; square needs none. Example:
                    // "user/uid/7/customer_uid/9" gives owner 7 and viewer 9.
                    String owner = parts[0].equals("customer") ? (parts.length > 1 ? parts[1] : "") : after(parts, "uid");
                    JsonArray follows = Store.array(byUidOrEmpty(owner), "follows");
                    String offset = after(parts, "offset");     // the last card id shown: older ones follow
                    // offset is the id of the last card shown, not a count: with offset 1005 only
                    // cards with ids below 1005 are listed.
                    int before = offset.isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(offset);
                    JsonArray out = new JsonArray();
                    // Cards are stored oldest first, so walking backwards lists the newest first.
                    // square takes every card, timeline the owner's and those of users the owner
                    // follows, user and customer only the owner's.
                    for (int i = cards.size() - 1; i >= 0; i--) {
                        String by = Store.str(cards.get(i).getAsJsonObject(), "uid");
                        if (Integer.parseInt(Store.str(cards.get(i).getAsJsonObject(), "id")) >= before) continue;
                        if (parts[0].equals("square") || by.equals(owner)
                                || parts[0].equals("timeline") && follows.contains(new com.google.gson.JsonPrimitive(by))) {
                            out.add(cards.get(i));
                        }
                    }
                    return cardsReply(out, viewer(parts), 0);
                }
                default:
                    return null;
            }
        }
    }

    private JsonObject cardsReply(JsonArray found, String viewer, int offset) {
        // Only the first 10 found cards go out; each is a copy, so the counts and collected flag
        // added below never change the stored card.
        JsonArray page = Store.page(Store.list(found), offset, 10);
        JsonArray out = new JsonArray();
        JsonArray users = new JsonArray();
        Set<String> seen = new HashSet<>();
        for (JsonElement e : page) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("commentnum", Store.array(c, "comments").size());
            c.addProperty("collectnum", Store.array(c, "collectors").size());
            // collected is 1 when the viewer's uid is among the collectors; the collectors list
            // itself is dropped from the reply while comments stay.
            c.addProperty("collected", Store.array(c, "collectors").contains(new com.google.gson.JsonPrimitive(viewer)) ? 1 : 0);
            c.remove("collectors");
            out.add(c);
            JsonObject u = byUid(Store.str(c, "uid"));
            // seen makes each author appear once in user, however many of their cards are on the
            // page.
            if (u != null && seen.add(Store.str(u, "uid"))) users.add(brief(u));
        }
        JsonObject o = Store.error(0, "");
        o.add("card", out);
        o.add("user", users);
        return o;
    }

    // ---------------------------------------------------------------- VIP, purchases, codes

    private Object vip(Call call) {
        JsonObject s = state();
        synchronized (s) {
            JsonObject d = call.json();
            JsonObject u = byToken(d);
            String op = call.rest;
            // Both code operations check the code the same way: no user gives the first reason, a
            // code not held in paid the second, a used one the third. Only code/exchange marks it
            // used and adds VIP time; code/check only reports the good.
            if (op.startsWith("code/")) {   // data{uid,usertoken,appid,code}[ + address]
                String code = Store.str(d, "code");
                JsonArray used = Store.array(s, "usedCodes");
                boolean held;
                // The class lock is the one holdPaidRecord takes, needed because paid lies outside
                // the state lock held here.
                synchronized (AccountEndpoints.class) {
                    held = paid.contains(code);
                }
                String why = u == null ? "請先登錄" : !held ? "兌換碼無效"
                        : used.contains(new com.google.gson.JsonPrimitive(code)) ? "兌換碼已使用" : null;
                JsonObject o = new JsonObject();
                o.addProperty("error_no", why == null ? 0 : 1);
                o.addProperty("error_desc", why == null ? "" : why);
                if (why == null) {
                    JsonObject g = vipGood();
                    JsonObject data = new JsonObject();
                    data.addProperty("goodsname", Store.str(g, "goodName"));
                    data.addProperty("isvip", "1");
                    data.addProperty("needaddress", "0");
                    data.addProperty("showaddressinput", "0");
                    data.addProperty("app1_vip_1", Store.str(g, "goodId"));
                    if (op.equals("code/exchange")) {
                        used.add(code);
                        // Time is added to whichever is later, now or the current VIP end, so
                        // unused time is kept: 10 days left and a durationTotal of 365 give 375
                        // days from now; an ended VIP gives 365.
                        long end = Math.max(System.currentTimeMillis() / 1000, vipEnd(u))
                                + g.get("durationTotal").getAsLong() * 86400;
                        u.addProperty("vipendtime", end);
                        data.addProperty("endtime", String.valueOf(end));
                    }
                    o.add("data", data);
                }
                return o;
            }
            switch (op) {
                case "goods":               // the VIP goods on sale, as VipGoodList reads them
                    return goods(s, "2");
                case "info": {              // data{uid,usertoken}: the user's VIP state
                    JsonObject o = Store.error(u == null ? 3 : 0, u == null ? "請先登錄" : "");
                    // With no valid user vipEnd gives 0, so the reply is error 3 and not VIP.
                    long end = vipEnd(u);
                    boolean vip = end > System.currentTimeMillis() / 1000;
                    o.addProperty("isvip", vip ? 1 : 0);
                    o.addProperty("viplevel", vip ? 1 : 0);
                    o.addProperty("endtime", end);
                    // Whole days left plus one: 36 hours left gives 1 + 1 = 2 days.
                    o.addProperty("duedays", vip ? (end - System.currentTimeMillis() / 1000) / 86400 + 1 : 0);
                    if (vip) o.addProperty("pid", Store.str(vipGood(), "goodId"));
                    return o;
                }
                case "verify": {            // a store receipt: refused unless a paid record is held
                    // purchaseToken is used when present, else receipt; it is accepted only when
                    // held in paid and the user is signed in, else error 7.
                    String token = Store.str(d, "purchaseToken").isEmpty() ? Store.str(d, "receipt") : Store.str(d, "purchaseToken");
                    boolean held;
                    synchronized (AccountEndpoints.class) {
                        held = !token.isEmpty() && paid.contains(token);
                    }
                    return held && u != null ? vipFromReceipt(u) : Store.error(7, "沒有付款記錄");
                }
                case "purchases": {         // magazine / digital purchase history of the user
                    JsonObject o = new JsonObject();
                    o.addProperty("error_no", u == null ? 3 : 0);
                    o.addProperty("error_desc", u == null ? "請先登錄" : "");
                    o.add("data", u == null ? new JsonArray() : Store.array(u, "purchases"));
                    return o;
                }
                case "qrcode": {            // ?uid&token: the member's QR picture (a placeholder image)
                    // The picture is read from img/advert.png under the standin.dir property,
                    // stubs/server by default; a bad token or an unreadable file gives null.
                    java.io.File f = new java.io.File(System.getProperty("standin.dir", "stubs/server"), "img/advert.png");
                    try {
                        return byToken(call.param("uid"), call.param("token")) == null ? null
                                : java.nio.file.Files.readAllBytes(f.toPath());
                    } catch (java.io.IOException e) {
                        return null;
                    }
                }
                case "recover": {           // data{uid,usertoken}: the shop sections the user's VIP opens (readLevel > 0), till its end
                    JsonObject o = Store.error(u == null ? 3 : 0, u == null ? "請先登錄" : "");
                    JsonArray orders = new JsonArray();
                    long end = vipEnd(u);
                    // Only an active VIP lists anything: each shop section with readLevel above 0
                    // becomes an order built by ContentEndpoints.mallSection, given one good named
                    // after the section and ending at the VIP end.
                    for (JsonElement e : end > System.currentTimeMillis() / 1000 ? Store.data("content").getAsJsonArray("mall") : new JsonArray()) {
                        JsonObject m = e.getAsJsonObject();
                        if (m.get("readLevel").getAsInt() == 0) continue;
                        JsonObject order = ContentEndpoints.mallSection(call, m);
                        JsonObject good = new JsonObject();
                        good.addProperty("goodName", Store.str(m, "name"));
                        good.addProperty("end_data", end);
                        JsonArray goods = new JsonArray();
                        goods.add(good);
                        order.add("goods", goods);
                        orders.add(order);
                    }
                    o.add("order", orders);
                    return o;
                }
                case "bind":                // a VIP card bound to another party: no such card is held
                    return noDesc(7, "卡號或密碼錯誤");
                case "goodlist":            // ?type: goods of one type, magazine "1" or VIP / digital "2"
                    return goods(s, call.param("type"));
                case "cardnotice": {        // the digital card page's notice: {code, data{show, showtype, info}}
                    JsonObject o = new JsonObject();
                    o.addProperty("code", 0);
                    o.add("data", s.getAsJsonObject("cardNotice"));
                    return o;
                }
                case "funs": {              // the member's privileges, DES with the last 8 characters of the token
                    // No valid user gives null. The reply is the Base64 of the JSON encrypted with
                    // the token's last 8 characters, so the client needs the token of its latest
                    // sign-in; newToken makes tokens 32 characters long.
                    if (u == null) return null;
                    String token = Store.str(u, "token");
                    JsonObject o = new JsonObject();
                    o.add("item", Store.array(s, "funs"));
                    return encrypt(token.substring(token.length() - 8), o.toString());
                }
                case "address": {           // {updatetime}: provinces, cities and districts
                    JsonObject o = new JsonObject();
                    o.addProperty("code", 0);
                    o.add("data", s.getAsJsonObject("address"));
                    return o;
                }
                case "magazine": {          // the magazine, its digital bundle in sublist
                    JsonObject o = goods(s, "1");
                    // The good array is replaced with its first element, so good becomes one
                    // object, the first type 1 good.
                    o.add("good", o.getAsJsonArray("good").get(0));
                    return o;
                }
                default:
                    return null;
            }
        }
    }

    /** {"error":{code,msg},"good":[the goods of the type]}. */
    private static JsonObject goods(JsonObject s, String type) {
        // Goods keep the order state holds them in; goodType is compared as text.
        JsonArray out = new JsonArray();
        for (JsonElement e : Store.array(s, "vipGoods")) {
            if (Store.str(e.getAsJsonObject(), "goodType").equals(type)) out.add(e);
        }
        JsonObject o = Store.error(0, "");
        o.add("good", out);
        return o;
    }

    /** The yearly VIP good, what a receipt or an exchange code gives. */
    private static JsonObject vipGood() {
        JsonArray vip = goods(state(), "2").getAsJsonArray("good");
        // The last type 2 good in that order counts as the yearly one.
        return vip.get(vip.size() - 1).getAsJsonObject();
    }

    private JsonObject vipFromReceipt(JsonObject u) {
        JsonObject g = vipGood();
        // Unlike code/exchange, a receipt sets the end to now plus the duration and does not add
        // to time left.
        u.addProperty("vipendtime", System.currentTimeMillis() / 1000 + g.get("durationTotal").getAsLong() * 86400);
        JsonObject o = Store.error(0, "");
        o.addProperty("error_no", 0);   // GooglePayActivity's purchase path reads error_no
        return o;
    }

    // ---------------------------------------------------------------- helpers

    /** DES/ECB/PKCS5 decryption of a Base64 text with KEY; "" when it does not decrypt. */
    static String decrypt(String base64) {
        try {
            Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "DES"));
            // Spaces become '+' again, since form or URL decoding turns a '+' into a space, and
            // the MIME decoder skips line breaks the text may carry.
            return new String(c.doFinal(Base64.getMimeDecoder().decode(base64.trim().replace(' ', '+'))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure, such as bad Base64 or wrong padding, gives "" so callers read an empty
            // object.
            return "";
        }
    }

    /** DES/ECB/PKCS5 encryption of a text with a key, as Base64. */
    static String encrypt(String key, String text) {
        try {
            Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "DES"));
            return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            // Unlike decrypt, a failure here is thrown, e.g. a key too short for DES.
            throw new IllegalStateException(e);
        }
    }

    /** A request field from the query, form or JSON body, else from its "data" JSON. */
    private static String arg(Call call, JsonObject d, String key, String def) {
        // Order: query or form parameter, then the JSON body's field, then def.
        return call.params.containsKey(key) ? call.param(key) : d.has(key) ? Store.str(d, key) : def;
    }

    /** A last-read time in seconds or milliseconds, as milliseconds (0 when absent). */
    private static long since(String time) {
        try {
            long t = Long.parseLong(time.trim());
            // Values above 100000000000 are taken as milliseconds and smaller ones as seconds: a
            // ten-digit count is multiplied by 1000, a thirteen-digit one kept. Text that is not a
            // number gives 0, so every record counts as new.
            return t > 100000000000L ? t : t * 1000;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonObject parse(String s) {
        JsonElement j = Call.parse(s);
        // Text that is not a JSON object gives an empty object, so callers never get null.
        return j != null && j.isJsonObject() ? j.getAsJsonObject() : new JsonObject();
    }

    /** The inner object of a {"PointApiRequest":{...}} body. */
    private static JsonObject pointRequest(Call call) {
        JsonObject j = parse(call.text());
        return j.has("PointApiRequest") ? j.getAsJsonObject("PointApiRequest") : j;
    }

    /** Issues a 6-digit code for zone+phone (or an e-mail) and writes it to the log. */
    private static boolean issueCode(String zone, String to) {
        // Nothing is issued for an empty target and false comes back, which sendcode and logincode
        // report as error no 1.
        if (to.isEmpty()) return false;
        // nextInt(1000000) gives 0 to 999999 and %06d pads it, so 42 becomes 000042.
        String code = String.format("%06d", random.nextInt(1000000));
        JsonObject c = new JsonObject();
        c.addProperty("code", code);
        c.addProperty("time", System.currentTimeMillis());
        // The key is the zone with "+" turned into "00", a space and the target, so zones +86 and
        // 0086 share a code; a new code replaces the earlier one for the same key.
        Store.object(state(), "codes").add(zone.replace("+", "00") + " " + to, c);
        System.out.println("[stand-in server] verify code for " + zone + " " + to + ": " + code);
        return true;
    }

    /** Uses up the code sent to zone+phone: null when it matches and has not expired, else why not. */
    private static String useCode(String zone, String to, String code) {
        JsonObject codes = Store.object(state(), "codes");
        String key = zone.replace("+", "00") + " " + to;
        JsonObject c = codes.has(key) ? codes.getAsJsonObject(key) : null;
        // A wrong or missing code leaves the stored one in place, so the user can try again.
        if (c == null || !Store.str(c, "code").equals(code)) return "驗證碼錯誤";
        // A matching code is removed before the age check, so one older than CODE_LIFE is used up
        // and a new one must be asked for.
        codes.remove(key);
        return System.currentTimeMillis() - c.get("time").getAsLong() > CODE_LIFE ? "驗證碼已過期" : null;
    }

    private static JsonObject newToken(JsonObject u) {
        // 32 hex characters; the previous token is overwritten.
        u.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        return u;
    }

    private static int nextId(String counter) {
        JsonObject s = state();
        // A counter not yet in state starts at 1000, so the first id is 1001; it is stored back so
        // ids keep rising.
        int n = (s.has(counter) ? s.get(counter).getAsInt() : 1000) + 1;
        s.addProperty(counter, n);
        return n;
    }

    /** The user's VIP end time in seconds; a record without one has no VIP (0). */
    private static long vipEnd(JsonObject u) {
        return u == null || !u.has("vipendtime") ? 0 : u.get("vipendtime").getAsLong();
    }

    static JsonObject byUid(String uid) {
        for (JsonElement e : Store.array(state(), "users")) {
            if (Store.str(e.getAsJsonObject(), "uid").equals(uid)) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject byUidOrEmpty(String uid) {
        JsonObject u = byUid(uid);
        // An unknown uid gives an empty object, so callers can read follows or nickname without a
        // null check.
        return u == null ? new JsonObject() : u;
    }

    /** The user an account name (user name, e-mail or phone) names. */
    static JsonObject byAccount(String account) {
        // An empty name is refused first, so it never matches a user whose phone or e-mail is
        // empty.
        if (account.isEmpty()) return null;
        for (JsonElement e : Store.array(state(), "users")) {
            JsonObject o = e.getAsJsonObject();
            if (account.equals(Store.str(o, "username")) || account.equals(Store.str(o, "phone"))
                    || account.equals(Store.str(o, "email"))) return o;
        }
        return null;
    }

    /** The user whose uid and token the request carries ("token" or "usertoken"), or null. */
    private static JsonObject byToken(JsonObject d) {
        // usertoken wins when the key is there, even if empty; else token.
        return byToken(Store.str(d, "uid"), d.has("usertoken") ? Store.str(d, "usertoken") : Store.str(d, "token"));
    }

    private static JsonObject byToken(String uid, String token) {
        JsonObject u = byUid(uid);
        // An empty token is refused before the compare, so it never matches.
        return u != null && !token.isEmpty() && token.equals(Store.str(u, "token")) ? u : null;
    }

    private static JsonObject rule(String id) {
        for (JsonElement e : Store.array(state(), "rules")) {
            if (Store.str(e.getAsJsonObject(), "ruleId").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject cardById(String id) {
        for (JsonElement e : Store.array(state(), "cards")) {
            if (Store.str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** Tells a user of a comment on a card (type 1) or a new fan (2): each is kept as its own record. */
    private static void message(String to, int type, String from, String cardId, String content) {
        JsonObject m = new JsonObject();
        // The record is added to the list first and filled after; time is in milliseconds, which
        // since() matches.
        Store.array(state(), "messages").add(m);
        m.addProperty("id", String.valueOf(nextId("lastMessage")));
        m.addProperty("to", to);
        m.addProperty("type", type);
        m.addProperty("uid", from);
        // The sender's nickname is copied now, so a later change does not show in old messages.
        m.addProperty("nickname", Store.str(byUidOrEmpty(from), "nickname"));
        m.addProperty("cardid", cardId);
        m.addProperty("content", content);
        m.addProperty("time", System.currentTimeMillis());
    }

    private static JsonArray one(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    private static String after(String[] parts, String key) {
        // The segment after key: for ["user","uid","7"] and key "uid" this is "7"; a key that is
        // missing or last gives "".
        for (int i = 0; i + 1 < parts.length; i++) if (parts[i].equals(key)) return parts[i + 1];
        return "";
    }

    private static String viewer(String[] parts) {
        return after(parts, "customer_uid");
    }

    private static JsonObject brief(JsonObject u) {
        JsonObject o = new JsonObject();
        // Only these four fields go into lists, so passwords and tokens are left out.
        for (String k : new String[]{"uid", "username", "nickname", "avatar"}) o.addProperty(k, Store.str(u, k));
        return o;
    }

    private static JsonObject userCard(JsonObject u, String viewer) {
        JsonObject o = brief(u);
        String uid = Store.str(u, "uid");
        int fans = 0;
        int cards = 0;
        // Fans are counted by scanning every user's follows for this uid, and cards by scanning
        // all cards.
        for (JsonElement e : Store.array(state(), "users")) {
            if (Store.array(e.getAsJsonObject(), "follows").contains(new com.google.gson.JsonPrimitive(uid))) fans++;
        }
        for (JsonElement e : Store.array(state(), "cards")) {
            if (Store.str(e.getAsJsonObject(), "uid").equals(uid)) cards++;
        }
        o.addProperty("desc", Store.str(u, "desc"));
        o.addProperty("follownum", Store.array(u, "follows").size());
        o.addProperty("fansnum", fans);
        o.addProperty("cardnum", cards);
        // isfollow is 1 when the viewer follows u; an unknown viewer gives 0.
        o.addProperty("isfollow", Store.array(byUidOrEmpty(viewer), "follows").contains(new com.google.gson.JsonPrimitive(uid)) ? 1 : 0);
        return o;
    }

    /** {"error":{"no":no,"desc":desc}}. */
    private static JsonObject noDesc(int no, String desc) {
        return withNo(new JsonObject(), no, desc);
    }

    private static JsonObject withNo(JsonObject o, int no, String desc) {
        JsonObject e = new JsonObject();
        e.addProperty("no", no);
        e.addProperty("desc", desc);
        o.add("error", e);
        return o;
    }

    /** A log-in style reply: {"error":{no,desc}} and, on success, the user's public fields. */
    private static JsonObject userReply(JsonObject u, int no, String desc) {
        JsonObject o = noDesc(no, desc);
        if (u == null) return o;
        // Only these fields are copied; password, points and follows are left out.
        for (String k : new String[]{"uid", "token", "username", "nickname", "avatar", "phone", "phonezone", "email",
                "desc", "realname", "birthday", "education", "industry", "position", "income"}) {
            o.addProperty(k, Store.str(u, k));
        }
        long end = vipEnd(u);
        o.addProperty("vipendtime", end);
        // viptype and isvip are both 1 while vipendtime is later than now in seconds; usertype is
        // always 0.
        int vip = end > System.currentTimeMillis() / 1000 ? 1 : 0;
        o.addProperty("viptype", vip);
        o.addProperty("isvip", vip);
        o.addProperty("usertype", 0);
        o.add("level", u.get("level"));
        return o;
    }
}
