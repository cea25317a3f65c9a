/*
 * Stand-in for the app's backend server (it can't be had): the endpoints of api/ReaderApi.java (and
 * app/log/LogApi.kt) that the app's jobs call, answered in the shapes of the app's beans and response
 * wrappers (BaseResp: flag, code, msg, now, data; BasePageResp adds has_more). Every answer is computed
 * from the catalogue (Catalog) and the request; what a user does (likes, shelf checks, purchases, sign-in,
 * orders, comments, advice, login) is kept per user, the user being the request's uid, else its device id.
 * Recharge orders stay unpaid: payment goes through the billing stand-in, which never pays. SMS login is a
 * plain stand-in of the sign-in service: no SMS leaves, and the code is the last four digits of the number.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * An in-memory server for the app's HTTP endpoints. The constructor fills routes from path to
 * handler, and answer() picks the handler for a request path, records that request's base URL for
 * cover links, and hands the handler a Req whose str/num/list read the JSON body before the query.
 * Handlers find the caller through user(), which prefers the account of a live login token in
 * sessions over the install's own User, and reply through ok, fail or paged. One User object can
 * sit in users under both a device key and a "uid:" key, so code that visits each user once
 * deduplicates by identity. answer() is synchronized, so all shared state changes under one lock.
 */
final class Backend {
    /**
     * Format of the readable timestamps stored in orders, purchases, gifts, comments and advice,
     * as opposed to the compact NOW form carried in every envelope.
     */
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** The server time every answer carries ("now"), in the compact form the client parses (DateUtils.parseDefaultDate). */
    private static final DateTimeFormatter NOW = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    /**
     * Reported to the client as free_chapter_count in novel(); which chapters are actually locked
     * comes from each chapter's own "locked" flag, which readable() and batchBuy() check, not from
     * this number.
     */
    private static final int FREE_CHAPTERS = 4;

    /** A request as the server sees it once the client layer is undone. */
    static final class Req {
        /**
         * The path without leading or trailing slashes, as answer() matched it; chapterList,
         * byFilter, rechargeList and prepareOrder test it with contains/endsWith to tell apart
         * sibling routes that share one handler.
         */
        final String path;
        /**
         * The path segments after the matched route: route v1/book_v2/chapter_contents with path
         * v1/book_v2/chapter_contents/12/345 gives [12, 345]; empty when the path is the route
         * itself.
         */
        final List<String> pathParams;
        /**
         * Query parameters; user() and the logout route read the login "token" from here, and
         * str() falls back to them when the body lacks a key.
         */
        final Map<String, String> query;
        /**
         * Read without null checks by str(), list() and likeSet (body.get, body.has), so whoever
         * calls answer() must pass an object, even an empty one.
         */
        final JsonObject body;
        final String baseUrl;

        Req(String path, List<String> pathParams, Map<String, String> query, JsonObject body, String baseUrl) {
            this.path = path;
            this.pathParams = pathParams;
            this.query = query;
            this.body = body;
            this.baseUrl = baseUrl;
        }

        /**
         * Body first, then query: a body key holding JSON null also falls back to the query. A
         * primitive gives its string form (the number 5 gives "5"), an object or array gives its
         * JSON text, and a key found in neither gives null.
         */
        String str(String key) {
            JsonElement e = body.get(key);
            if (e == null || e.isJsonNull()) {
                return query.get(key);
            }
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        /**
         * Parses as a double and truncates, so "2.9" gives 2 and "1e3" gives 1000; a missing,
         * empty or unparsable value gives def. Out-of-range doubles saturate at the int limits
         * through the cast.
         */
        int num(String key, int def) {
            String s = str(key);
            if (s == null || s.isEmpty()) {
                return def;
            }
            try {
                return (int) Double.parseDouble(s);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /**
         * Accepts both shapes a client may send: a JSON array, whose numbers are written as longs
         * (12.0 becomes "12"), or one comma-separated string ("3, 5" gives ["3", "5"] after
         * trimming). Only the body is read, never the query. A missing key or an empty string
         * gives an empty, modifiable list, which batchBuy appends to.
         */
        List<String> list(String key) {
            List<String> out = new ArrayList<>();
            JsonElement e = body.get(key);
            if (e != null && e.isJsonArray()) {
                for (JsonElement x : e.getAsJsonArray()) {
                    out.add(x.isJsonPrimitive() && x.getAsJsonPrimitive().isNumber()
                            ? String.valueOf(x.getAsNumber().longValue()) : x.getAsString());
                }
            } else if (e != null && e.isJsonPrimitive() && !e.getAsString().isEmpty()) {
                for (String s : e.getAsString().split(",")) {
                    out.add(s.trim());
                }
            }
            return out;
        }

        String userKey() {
            String uid = str("uid");
            // A uid of "0" or an empty uid counts as none: uid 10001 gives "uid:10001", while uid
            // 0 with device_id abc gives "device:abc".
            if (uid != null && !uid.isEmpty() && !uid.equals("0")) {
                return "uid:" + uid;
            }
            return deviceKey();
        }

        /** The install: its device id. */
        String deviceKey() {
            String device = str("device_id");
            // When neither id is present the key is the bare prefix, so all such requests share a
            // single install user.
            if (device == null || device.isEmpty()) {
                // The growth client (Wait4DidInterceptor) stamps every request with the device id as bd_did.
                device = str("bd_did");
            }
            return "device:" + (device == null ? "" : device);
        }
    }

    /** What the server keeps for one user. */
    static final class User {
        /**
         * Taken from nextUserId; it is also the uid the config reports and the number embedded in
         * the login token.
         */
        final int id;
        /**
         * Empty until an SMS login binds a number. While it stays empty installUser may find this
         * user by uid, and token() gives it no token.
         */
        String mobile = "";
        /**
         * Starts as "读者" plus the id; updateUser may replace it with a trimmed name of up to 16
         * characters.
         */
        String nick;
        int avatar;
        String birthday;
        int gender;
        /**
         * Holds at most five known category ids, in the order likeSet received them.
         */
        final List<Integer> likedCategories = new ArrayList<>();
        /**
         * Chapter ids bought with coins. readable() and chapterList's is_buy consult this set, and
         * batchBuy never charges again for an id already in it.
         */
        final Set<String> boughtChapters = new LinkedHashSet<>();
        /**
         * Book ids already shown to the user. top() sorts these behind unseen books, which is how
         * repeated calls rotate the results.
         */
        final Set<String> viewed = new LinkedHashSet<>();
        /** The related book last answered for each finished book (the end-of-book page). */
        final Map<String, String> related = new HashMap<>();
        /**
         * Coin balance. Within this class only batchBuy changes it, and only by subtracting, so a
         * purchase succeeds only when coins were set on the user beforehand.
         */
        int gold;
        /** The end (epoch ms) of VIP time granted by its length (minutes, sign-in days). */
        long vipMinutesEnd;
        /**
         * The date of the last sign-in and, just below, its day in the 7-day round (1 to 7).
         * streak() treats both as void once lastSign is older than yesterday.
         */
        LocalDate lastSign;
        int signDays;
        boolean signNotice;
        /**
         * These lists are newest first: their writers insert at index 0, and each numbers its
         * entry from the size before the insert.
         */
        final List<JsonObject> orders = new ArrayList<>();
        final List<JsonObject> purchases = new ArrayList<>();
        final List<JsonObject> gifts = new ArrayList<>();
        final List<JsonObject> advice = new ArrayList<>();
        /**
         * One rating per book id; a new submit replaces the old one.
         */
        final Map<String, JsonObject> comments = new HashMap<>();
        /**
         * Keys of the form "<date>:<signTaskId>" for ad tasks already claimed, so each task pays
         * once per day.
         */
        final Set<String> adTasks = new LinkedHashSet<>();
        /** The device's push token under each channel type (push_token_type) it reported. */
        final Map<Integer, String> pushTokens = new HashMap<>();
        /** The ad click the install came from (empty: none), decided on its first config. */
        JsonObject track;

        User(int id) {
            this.id = id;
            this.nick = "读者" + id;
        }

        boolean vip(LocalDate today) {
            // Compares the stored end with the current wall clock, so VIP status lapses by itself
            // without any write.
            return vipMinutesEnd > System.currentTimeMillis();
        }

        /** Grants member time after any VIP time left. */
        void addVip(long millis) {
            // Extends from now when VIP has lapsed, else from the current end: with 10 minutes
            // left, a grant of 60000 ms ends 11 minutes from now.
            vipMinutesEnd = Math.max(System.currentTimeMillis(), vipMinutesEnd) + millis;
        }
    }

    /**
     * The handlers read named sections of catalog.data directly (config, recharge, ad_zones,
     * chapter_price and others) besides Catalog's own queries.
     */
    final Catalog catalog = new Catalog();
    /**
     * Keys are "device:..." and "uid:<id>", and the same User usually sits under both, so
     * comments() iterates distinct values. login() drops the device key once an install user
     * becomes an account.
     */
    private final Map<String, User> users = new HashMap<>();
    /**
     * One pending code per mobile: a second send overwrites it, and a successful login removes it.
     */
    private final Map<String, String> smsCodes = new HashMap<>();
    /** Live logins: the token the login answered (cwty.nt, sent back as the "token" header) and its account. */
    private final Map<String, User> sessions = new HashMap<>();
    /**
     * Insertion-ordered; answer() does an exact lookup first, then scans every key for the longest
     * matching prefix.
     */
    private final Map<String, Function<Req, JsonObject>> routes = new LinkedHashMap<>();
    /**
     * A server-wide counter, so user ids are never reused, even after real_logout removes a user.
     */
    private int nextUserId = 10001;
    /** The server's base URL, ending in "/" (the covers' address). */
    private String baseUrl;
    /**
     * Shared by all users, so order ids, and the order numbers built from them, are unique on this
     * server.
     */
    private int nextOrderId = 1;
    private int logCount;
    /** The event names of the operation logs posted (save_operate_log_v2), oldest first. */
    final List<String> logEvents = new ArrayList<>();
    /** The orders whose contract was asked after (contract_info), oldest first; none is ever signed. */
    final List<Integer> contractChecks = new ArrayList<>();
    /**
     * Numbers the fake file URLs: the first upload gets files/1, the next files/2.
     */
    private int uploadCount;

    Backend() {
        // The growth server's routes come from Growth.register, which is given the data file's
        // growth_settings and growth_withdraw sections together with this same route map.
        Growth.register(routes, catalog.data.getAsJsonObject("growth_settings"), catalog.data.getAsJsonObject("growth_withdraw"));
        // start-up, config and onboarding
        routes.put("v1/client/common/query_config_info", this::config);
        routes.put("v1/client/common/query_advertis_config_info", this::adConfig);
        routes.put("v1/category/list", this::categoryList);
        routes.put("v1/client/user/like_set", this::likeSet);
        routes.put("v1/category/user_preference_category", this::preferenceCategories);
        // shelf
        routes.put("v1/android/client/resource/query_novel_list_v2", this::novelListV2);
        routes.put("v1/book/check/status", this::checkStatus);
        // The six most popular books of the caller's gender, with books not yet shown to this user
        // first.
        routes.put("v1/android/client/resource/query_recommend_list", r -> ok(novels(top(r, Catalog.gender(gender(r)), "popularity", 6))));
        routes.put("v1/android/client/resource/bookshelf_recommend", this::shelfRecommend);
        routes.put("v1/android/client/resource/query_listen_recommend_list", this::shelfRecommend);
        // store, library, ranks, tags
        routes.put("v1/recommend/position", this::recommendPosition);
        routes.put("v1/recommend/get_v2", this::recommendBook);
        routes.put("v1/recommend/viewed", this::viewed);
        routes.put("v1/library/aggregation_v1", this::libraryAggregation);
        routes.put("v1/library/item_list", this::libraryItemList);
        routes.put("v1/library/item_content", this::libraryItemContent);
        routes.put("v1/library/author_book", this::authorBooks);
        routes.put("v1/library/book_list_book", this::bookGroup);
        routes.put("v1/library/tag_list", this::tagList);
        // Newest finished and newest ongoing books are both paged and sorted by update_time; they
        // differ only in the completed flag.
        routes.put("v1/library/newest_finish", r -> pagedNovels(r, catalog.find(b -> b.get("completed").getAsBoolean()), "update_time"));
        routes.put("v1/library/newest_up", r -> pagedNovels(r, catalog.find(b -> !b.get("completed").getAsBoolean()), "update_time"));
        routes.put("v1/library/editor_rec", r -> pagedNovels(r, catalog.find(completeFilter(r.num("complete_type", 0))), "score"));
        routes.put("v1/android/ranking/query_ranking_label", this::rankLabels);
        routes.put("v1/android/ranking/query_ranking", this::ranking);
        // The eight most popular books of any gender, each labelled in units of 万 with the suffix
        // 热度.
        routes.put("v1/android/client/resource/query_hot_search", r -> ok(rankBooks(top(r, b -> true, "popularity", 8), "热度")));
        routes.put("v1/android/client/resource/query_label", r -> ok(hotLabels()));
        routes.put("v1/android/client/resource/query_novel_list_by_tag", this::byTag);
        routes.put("v1/android/client/resource/query_cate_content_list_by_filter", this::byFilter);
        routes.put("v1/android/client/resource/query_cate_content_list_by_rank", this::byFilter);
        // This route filters only by the explicit suit_gender (0 lists all), while
        // query_category_list_v1 uses gender(), which falls back to the user's saved gender.
        routes.put("v1/android/client/resource/query_category_label", r -> ok(categoryInfos(r.num("suit_gender", 0))));
        routes.put("v1/android/client/resource/query_category_list_v1", r -> ok(obj("category_list", categoryInfos(gender(r)))));
        routes.put("v1/android/client/resource/query_index_content_list", this::byColumn);
        routes.put("v1/android/client/resource/query_novels", this::byColumn);
        routes.put("v1/android/client/resource/query_novel_list_by_filter", this::byCategoryId);
        routes.put("v1/activity/detail", this::activityDetail);
        // search
        routes.put("v1/android/client/resource/search/do_search", this::search);
        routes.put("v1/android/client/resource/search/suggest", this::suggest);
        // novel, chapters, reading
        routes.put("v1/android/client/resource/query_novel_info_with_rec", this::novelInfo);
        routes.put("v1/android/client/resource/query_single_related_novel_info_with_rec", this::relatedNovel);
        routes.put("v1/android/client/resource/query_text_recommend_list", this::textRecommend);
        routes.put("v1/book_v2/chapter_list", this::chapterList);
        routes.put("v1/book_v2/chapter_list_pages", this::chapterList);
        routes.put("v1/book_v2/chapter_contents", this::chapterContents);
        routes.put("v1/book_v2/chapter_content", this::chapterContents);
        routes.put("v1/charge/book/purchased", this::purchasedChapters);
        routes.put("v1/charge/book/batch_buy", this::batchBuy);
        routes.put("v1/book/extra_v1", this::extraInfo);
        routes.put("v1/book_v2/urge_more_novel", r -> ok(JsonNull.INSTANCE));
        // The book id is the segment after the route: v1/book/share/12 answers the base URL
        // followed by share/12.
        routes.put("v1/book/share", r -> ok(new JsonPrimitive(r.baseUrl + "share/" + r.pathParams.get(0))));
        routes.put("v1/comments/list_v1", this::comments);
        routes.put("v1/comments/submit", this::submitComment);
        routes.put("v1/client/common/query_font_config_list", this::fonts);
        routes.put("v1/coupon/get", r -> ok(coupons()));
        // recharge and VIP
        routes.put("v1/vip/recharge/list_v1", this::rechargeList);
        routes.put("v1/vip/recharge/concise_list", this::rechargeList);
        routes.put("v1/vip/prepare_order", this::prepareOrder);
        routes.put("v1/vip/active_renewal_prepare_order", this::prepareOrder);
        // Records the order_id that was asked about (0 when absent) and always answers false.
        routes.put("v1/vip/contract_info", r -> { contractChecks.add(r.num("order_id", 0)); return ok(new JsonPrimitive(false)); });
        routes.put("v1/vip/query_order", this::orderStatus);
        routes.put("v1/vip/order/list", r -> paged(r, user(r).orders));
        // is_expire is recomputed on every call: a gift whose expireTime is today is not expired
        // yet, but it counts as expired from the next day on.
        routes.put("v1/vip/give/list", r -> { user(r).gifts.forEach(g -> g.addProperty("is_expire", LocalDate.parse(g.get("expireTime").getAsString()).isBefore(LocalDate.now()))); return paged(r, user(r).gifts); });
        routes.put("v1/vip/purchased/list", r -> paged(r, user(r).purchases));
        routes.put("v1/vip/info", r -> ok(userEntity(user(r))));
        routes.put("v1/vip/ad_reward", this::adReward);
        // sign-in and tasks
        routes.put("v1/activity/info", this::activityInfo);
        routes.put("v1/activity/sign", this::signIn);
        // This route answers 0 once the user has signed today and 1 before, the opposite sense of
        // the signStatus in activityInfo.
        routes.put("v1/activity/signStatus", r -> ok(obj("signStatus", signedToday(user(r)) ? 0 : 1)));
        routes.put("v1/activity/signNotice", this::signNotice);
        routes.put("v1/activity/completeAdTask", this::completeAdTask);
        routes.put("v1/csj/getToken", this::growthToken);
        // account, messages, feedback
        routes.put("v1/client/user/info", this::userInfo);
        routes.put("v1/client/user/update", this::updateUser);
        routes.put("v1/notice/list", r -> ok(catalog.array("notices")));
        routes.put("v1/reply/list", r -> ok(listOf(user(r).advice)));
        // saveAdvice never writes reply_content, so only entries that gained a reply in some other
        // way make this true.
        routes.put("v1/reply/unReadTag", r -> ok(new JsonPrimitive(user(r).advice.stream().anyMatch(a -> a.has("reply_content") && a.get("read").getAsInt() == 0))));
        routes.put("v1/reply/read", this::markRead);
        routes.put("v1/client/user/save_advice", this::saveAdvice);
        // Stores the token under push_token_type, 0 when absent; a later report for the same type
        // replaces it.
        routes.put("v1/client/user/push_info", r -> { user(r).pushTokens.put(r.num("push_token_type", 0), r.str("channel_token")); return ok(JsonNull.INSTANCE); });
        // Only the session ends; the account keeps its mobile, so a later SMS login for that
        // number finds the same User again.
        routes.put("v1/client/user/auth/logout", r -> { sessions.remove(r.query.get("token")); return ok(JsonNull.INSTANCE); });
        // Removes the user, compared by identity, from every users key and every session, so both
        // its device and uid entries go.
        routes.put("v1/client/user/auth/real_logout", r -> { User u = user(r); users.values().removeIf(x -> x == u); sessions.values().removeIf(x -> x == u); return ok(JsonNull.INSTANCE); });
        routes.put("api/upload", r -> ok(obj("file_url", r.baseUrl + "files/" + (++uploadCount))));
        // login
        routes.put("v1/client/user/auth/login_sms/send", this::sendSms);
        routes.put("v1/client/user/auth/login", this::login);
        // Both one-key login routes always fail, consistent with openOneKeyLogin 0 in the config.
        routes.put("v1/client/user/uni/get_mobile", r -> fail("本机号码获取不可用"));
        routes.put("v1/client/user/auth/login_uni", r -> fail("一键登录不可用"));
        // logs and the gateway
        routes.put("v1/log/log/save_operate_log_v2", r -> { logCount++; logEvents.add(r.str("event")); return ok(JsonNull.INSTANCE); });
        routes.put("v1/log/log/save_operate_log", r -> { logCount++; return ok(JsonNull.INSTANCE); });
        routes.put("v1/log/log/save_client_error", r -> { logCount++; return ok(JsonNull.INSTANCE); });
        routes.put("v1/api/gateway/fh/m21", r -> ok(JsonNull.INSTANCE));
    }

    /** The colour of a book's cover (its category's), or null for a book the catalog lacks. */
    Integer coverColor(String bookId) {
        JsonObject b = catalog.book(bookId);
        // The hue comes from the category id modulo 10: category 13 gives hue 0.3 at saturation
        // 0.5 and brightness 0.8. HSBtoRGB packs the result as an opaque ARGB int.
        return b == null ? null : Color.HSBtoRGB(b.get("category_id").getAsInt() % 10 / 10f, 0.5f, 0.8f);
    }

    /** The route for a path: an exact match, else the longest route that the path extends by /params. */
    synchronized JsonObject answer(String path, Map<String, String> query, JsonObject body, String baseUrl) {
        // Strips every leading and trailing slash: "/v1/vip/info/" becomes "v1/vip/info".
        String p = path.replaceAll("^/+|/+$", "");
        String route = routes.containsKey(p) ? p : null;
        if (route == null) {
            // The "/" boundary keeps sibling routes apart: for v1/book_v2/chapter_list_pages/9
            // only chapter_list_pages matches, not chapter_list, because "chapter_list/" is not a
            // prefix of that path.
            for (String r : routes.keySet()) {
                if (p.startsWith(r + "/") && (route == null || r.length() > route.length())) {
                    route = r;
                }
            }
        }
        if (route == null) {
            // Unknown paths give null rather than a fail envelope, leaving the caller to choose
            // the reply.
            return null;
        }
        this.baseUrl = baseUrl;
        List<String> params = new ArrayList<>();
        // Extra segments become pathParams, e.g. route v1/book/share with path v1/book/share/12
        // gives ["12"].
        if (p.length() > route.length()) {
            for (String s : p.substring(route.length() + 1).split("/")) {
                params.add(s);
            }
        }
        return routes.get(route).apply(new Req(p, params, query, body, baseUrl));
    }

    // ---- wrappers

    private static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("flag", true);
        // Success is flag true with the string code "0"; fail() below uses "1" and sends no data
        // field.
        o.addProperty("code", "0");
        o.addProperty("msg", "ok");
        o.addProperty("now", LocalDateTime.now().format(NOW));
        o.add("data", data);
        return o;
    }

    private static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("flag", false);
        o.addProperty("code", "1");
        o.addProperty("msg", msg);
        o.addProperty("now", LocalDateTime.now().format(NOW));
        return o;
    }

    /** A page (page_index from 1, page_size, 20 by default) of a list, with has_more and has_new. */
    private static JsonObject paged(Req r, List<? extends JsonElement> all) {
        // page_index counts from 1 and both values are clamped to at least 1. With 45 items and
        // page_size 20, page 3 gives items 40 to 44 with has_more false, and page 4 gives an empty
        // page.
        int size = Math.max(1, r.num("page_size", 20));
        int index = Math.max(1, r.num("page_index", 1));
        int from = Math.min(all.size(), (index - 1) * size);
        int to = Math.min(all.size(), from + size);
        JsonArray page = new JsonArray();
        // The page holds the very same element objects, so handlers that edit a page entry edit
        // the stored list too.
        for (JsonElement e : all.subList(from, to)) {
            page.add(e);
        }
        JsonObject o = ok(page);
        o.addProperty("has_more", to < all.size());
        // the list is computed now, so it is always newer than what the client shows
        o.addProperty("has_new", true);
        return o;
    }

    private JsonObject pagedNovels(Req r, List<JsonObject> books, String sort) {
        // Sorts the given list in place and builds every novel before paging, so each page costs a
        // conversion of all matched books.
        books.sort(Catalog.order(sort));
        List<JsonObject> infos = new ArrayList<>();
        for (JsonObject b : books) {
            infos.add(novel(b));
        }
        return paged(r, infos);
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        // Arguments alternate key, value. A null value leaves the key out entirely instead of
        // writing JSON null, and any non-JSON, non-number, non-boolean value is written through
        // toString.
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v instanceof JsonElement) {
                o.add(k, (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty(k, (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty(k, (Boolean) v);
            } else if (v != null) {
                o.addProperty(k, v.toString());
            }
        }
        return o;
    }

    private static JsonArray listOf(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        // The array shares the elements rather than copies, so the stored advice objects
        // themselves are serialised.
        items.forEach(a::add);
        return a;
    }

    // ---- users

    /**
     * The request's user: the account of a live login token, else the install's own user (by the uid
     * the config gave it, else by device id; an account's uid no longer counts once its login ended).
     */
    private User user(Req r) {
        // Without a token the lookup uses a null key, which sessions never holds, because login()
        // only stores tokens of users who have a mobile.
        User account = sessions.get(r.query.get("token"));
        return account != null ? account : installUser(r);
    }

    private User installUser(Req r) {
        // Once the uid's user has a mobile it is an account, reachable only through its token. For
        // example, install user 10001 logs in, loses its device key, and then sends uid 10001
        // without a token: the check fails, and a new user 10002 is created under the device key.
        User byUid = users.get("uid:" + r.str("uid"));
        if (byUid != null && byUid.mobile.isEmpty()) {
            return byUid;
        }
        // The id counter advances only when a new user is actually created for this device key.
        User u = users.computeIfAbsent(r.deviceKey(), k -> new User(nextUserId++));
        // Re-registers the uid key on every call, so a user created before its uid was known is
        // found by uid afterwards.
        users.put("uid:" + u.id, u);
        return u;
    }

    private int gender(Req r) {
        int g = r.num("suit_gender", 0);
        // Order of precedence: suit_gender, then gender, then the user's saved gender. user(r) is
        // evaluated even when gender is present, so this call can create an install user.
        return g != 0 ? g : r.num("gender", user(r).gender);
    }

    private JsonObject userEntity(User u) {
        LocalDate today = LocalDate.now();
        boolean vip = u.vip(today);
        long end = vip ? u.vipMinutesEnd : 0;
        // vip_start_time is only the end minus 31 days, not when VIP began; both times are 0 when
        // the user is not VIP.
        long start = vip ? end - 31 * 86400000L : 0;
        return obj("userId", u.id, "nick", u.nick, "avatar", u.avatar, "mobile", mask(u.mobile), "gold", u.gold,
                "normal_gold", u.gold, "normalGold", u.gold, "give_gold", 0, "giveGold", 0, "vip", vip, "vip_start_time", start, "vip_end_time", end,
                "contracted", false, "login_expire", false, "minMoneyForVip", minVipPrice(),
                "cwty", obj("nt", token(u)));
    }

    /** An account's login token (none for a user without a number): its id and a hash, as the app's AppSession.getUserIdFromToken reads it. */
    private static String token(User u) {
        // Base64 of "<id>_<first 32 hex digits of a SHA-256>", fixed for a given id and mobile, so
        // logging in again yields the same token and the same sessions key.
        return u.mobile.isEmpty() ? null : java.util.Base64.getEncoder().encodeToString(
                (u.id + "_" + ClientCodec.sha256Hex("token:" + u.id + ":" + u.mobile).substring(0, 32)).getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** The price of the cheapest VIP package (coin packages and the trial offer left out). */
    private double minVipPrice() {
        double min = 0;
        for (JsonElement e : catalog.array("recharge")) {
            // Only packages with vip_days that are not the trial count; with prices 30, 18 and 68
            // the loop gives 18, and it gives 0 when none qualifies.
            if (!e.getAsJsonObject().has("vip_days") || e.getAsJsonObject().has("trial")) {
                continue;
            }
            double price = e.getAsJsonObject().get("final_money").getAsDouble();
            min = min == 0 ? price : Math.min(min, price);
        }
        return min;
    }

    private static String mask(String mobile) {
        // An 11-digit number keeps its first three and last four digits, so 13812345678 becomes
        // 138****5678; any other length, including empty, is returned as is.
        return mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
    }

    // ---- books

    private JsonObject novel(JsonObject b) {
        List<JsonObject> chapters = catalog.chapters(b);
        // The book must have at least one chapter and one tag, since the last chapter and
        // tags.get(0) are read without checks.
        JsonObject last = chapters.get(chapters.size() - 1);
        StringBuilder tags = new StringBuilder();
        for (JsonElement t : b.getAsJsonArray("tags")) {
            // Joins tags with commas, e.g. ["A", "B"] gives "A,B"; search() later swaps the commas
            // for "·".
            tags.append(tags.length() == 0 ? "" : ",").append(t.getAsString());
        }
        return obj("id", b.get("id").getAsString(), "name", b.get("name").getAsString(),
                "author", b.get("author").getAsString(), "image_url", baseUrl + "cover/" + b.get("id").getAsString(), "summary", b.get("summary").getAsString(),
                "desc_info", b.get("summary").getAsString(),
                "completed", b.get("completed").getAsBoolean(), "word_count", String.valueOf(Catalog.wordCount(b)),
                "chapter_count", chapters.size(), "newest_chapter", chapters.size(),
                "newest_chapter_name", last.get("name").getAsString(),
                "newest_update_time", b.get("update_time").getAsString(),
                "last_version", "1", "last_version_v2", "1",
                "category_name", b.get("category_name").getAsString(), "category_id", b.get("category_id").getAsInt(),
                "rating_score", b.get("score").getAsDouble(), "popularity", b.get("popularity").getAsLong(),
                "rank_popularity", b.get("popularity").getAsInt(), "keyword", b.getAsJsonArray("tags").get(0).getAsString(),
                "vip_book", b.has("vip_book") && b.get("vip_book").getAsBoolean(), "free_chapter_count", FREE_CHAPTERS,
                "tag", tags.toString(), "valid", true, "category_info", categoryInfo(b.get("category_id").getAsInt(), null));
    }

    /** A category as the tag page takes it: id, name, the tags its books carry (comma-separated) and the tag to open at, if any. */
    private JsonObject categoryInfo(int id, String matchTag) {
        JsonObject c = categoryOf(id);
        // categoryOf must find the id, since its name is read at once; a null matchTag is left out
        // of the object.
        return obj("id", String.valueOf(id), "name", c.get("name").getAsString(), "suit_gender", c.get("gender").getAsInt(),
                "tags", String.join(",", categoryTags(id)), "match_tag", matchTag);
    }

    /** The tags the category's books carry, in book order. */
    private Set<String> categoryTags(int id) {
        // A LinkedHashSet keeps each tag once, in the order first met across the category's books.
        Set<String> tags = new LinkedHashSet<>();
        for (JsonObject b : catalog.find(b -> b.get("category_id").getAsInt() == id)) {
            b.getAsJsonArray("tags").forEach(t -> tags.add(t.getAsString()));
        }
        return tags;
    }

    private JsonArray novels(List<JsonObject> books) {
        JsonArray a = new JsonArray();
        for (JsonObject b : books) {
            a.add(novel(b));
        }
        return a;
    }

    private JsonArray rankBooks(List<JsonObject> books, String what) {
        JsonArray a = new JsonArray();
        int i = 1;
        for (JsonObject b : books) {
            JsonObject n = novel(b);
            n.addProperty("rankIndex", i);
            n.addProperty("rank", i++);
            // Popularity is shown in units of 万: 25000 with the suffix 热度 gives "2.5万热度".
            n.addProperty("rankingText", b.get("popularity").getAsLong() / 10000.0 + "万" + what);
            n.addProperty("ranking_text", n.get("rankingText").getAsString());
            a.add(n);
        }
        return a;
    }

    private List<JsonObject> top(Req r, Predicate<JsonObject> filter, String sort, int n) {
        Set<String> viewed = user(r).viewed;
        List<JsonObject> found = catalog.find(filter);
        // Two sorts in a row: List.sort is stable, so the second pass (unseen books, with key
        // false, before seen ones) keeps the first pass's order within each group. The most
        // popular unseen book leads, and seen books follow in popularity order.
        found.sort(Catalog.order(sort));
        // Books the user has not been shown yet come first.
        found.sort(Comparator.comparing((JsonObject b) -> viewed.contains(b.get("id").getAsString())));
        // Returns a view of the sorted list, at most n long.
        return found.subList(0, Math.min(n, found.size()));
    }

    private static Predicate<JsonObject> completeFilter(int completeType) {
        // 0 all, 1 ongoing, 2 completed
        return b -> completeType == 0 || b.get("completed").getAsBoolean() == (completeType == 2);
    }

    /** count_type, as the app's WordCountType names it (万 characters): 0 any, 1 under 50, 2 50-100, 3 100 up, 4 100-200, 5 200-300, 6 300 up, 7 under 100. */
    private static Predicate<JsonObject> countFilter(int countType) {
        return b -> {
            // Word counts are in units of 10,000 characters, rounded down: 499,999 characters
            // gives 49, which falls in "under 50".
            int w = Catalog.wordCount(b) / 10000;
            switch (countType) {
                case 1: return w < 50;
                case 2: return w >= 50 && w < 100;
                case 3: return w >= 100;
                case 4: return w >= 100 && w < 200;
                case 5: return w >= 200 && w < 300;
                case 6: return w >= 300;
                case 7: return w < 100;
                default: return true;
            }
        };
    }

    /** sort_type: 1 popularity, 2 score, 3 updated (the config's cate_filters); 4 score, 5 updated, 6 newest listed (the tag list's SortType). */
    private static String sortOf(int sortType) {
        switch (sortType) {
            case 2: case 4: return "score";
            case 3: case 5: return "update_time";
            case 6: return "listed";
            // sort_type 1, any value not listed and a missing value all sort by popularity.
            default: return "popularity";
        }
    }

    private JsonObject categoryOf(int id) {
        for (JsonElement c : catalog.array("categories")) {
            if (c.getAsJsonObject().get("id").getAsInt() == id) {
                return c.getAsJsonObject();
            }
        }
        // Returns null for an unknown id; the callers here either pass known ids or read name
        // right away.
        return null;
    }

    private JsonArray categoryInfos(int gender) {
        JsonArray a = new JsonArray();
        for (JsonElement e : catalog.array("categories")) {
            JsonObject c = e.getAsJsonObject();
            // Gender 1 or 2 selects that gender's categories; any other value lists them all.
            if (gender == 1 || gender == 2 ? c.get("gender").getAsInt() == gender : true) {
                a.add(obj("id", c.get("id").getAsInt(), "name", c.get("name").getAsString()));
            }
        }
        return a;
    }

    // ---- start-up, config and onboarding

    /**
     * The config: the switches of the data file ("config") and the install's ad attribution, the ad click
     * ("ad_clicks") from a device of its model, decided on its first config: the novel it came for.
     */
    private JsonObject config(Req r) {
        User u = user(r);
        // The attribution is decided once per User. When several ad_clicks match the model the
        // last one wins, because the loop never stops early; with no match track stays an empty
        // object and every track_* field falls back to its default.
        if (u.track == null) {
            u.track = new JsonObject();
            for (JsonElement c : catalog.array("ad_clicks")) {
                if (c.getAsJsonObject().get("model").getAsString().equals(r.str("model"))) {
                    u.track = c.getAsJsonObject();
                }
            }
        }
        JsonObject track = u.track;
        JsonObject answer = ok(obj("uid", String.valueOf(u.id), "cate_filters", "1|人气最高,2|评分最高,3|最近更新",
                "rec_tabs", "1|推荐,2|男生,3|女生", "teens_rec_tabs", "1|推荐", "enter_app_tab_tag", "",
                "enter_app_tab_new_user_tag", "", "front_splash_duration", 3,
                "cache_chapter_count", 3, "show_recommend_other_top_tab", 1, "show_welfare_module", true,
                "useNewAd", true, "abs", catalog.array("ab_tests"), "vip", userEntity(u),
                "version", version(r), "policy_pop", POLICY_UPDATE,
                "baidu_tts_url", r.baseUrl + Downloads.TTS_PLUGIN, "baidu_tts_size", "1K",
                "cdn_url", r.baseUrl.replaceFirst("/$", ""), "log_use_addr", r.baseUrl, "pricePerThousandWord", catalog.data.get("chapter_price").getAsInt(),
                "sign_max_video", 3, "openOneKeyLogin", 0, "newUserLoginGuide", 0,
                "track_novel_id", track.has("novel_id") ? track.get("novel_id").getAsString() : "0",
                "track_suit_gender", track.has("suit_gender") ? track.get("suit_gender").getAsInt() : 0,
                "track_novel_index", track.has("chapter_index") ? track.get("chapter_index").getAsInt() : 0,
                "track_channel", track.has("channel") ? track.get("channel").getAsString() : "",
                "track_channel_id", track.has("channel_id") ? track.get("channel_id").getAsInt() : 0));
        // Entries of the data file's config section are added last, so they overwrite any computed
        // key of the same name.
        catalog.data.getAsJsonObject("config").entrySet().forEach(e -> answer.getAsJsonObject("data").add(e.getKey(), e.getValue()));
        return answer;
    }

    /** The newest release of the app and what it brings; an older client is offered it (optional update). */
    static final String LATEST_VERSION = "1.0.1";
    private static final String LATEST_VERSION_NOTES = "1. 阅读翻页更流畅\n2. 修复已知问题";
    /** The last change of the user agreement and privacy policy, which the app asks its users to agree to again. */
    private static final JsonObject POLICY_UPDATE = obj("last_update_time", "2026-12-01 00:00:00",
            "text", "我们更新了《用户协议》和《隐私政策》，请您阅读并同意后继续使用。",
            "high_text", policyParts("《用户协议》", "《隐私政策》"));

    private static JsonArray policyParts(String... names) {
        JsonArray a = new JsonArray();
        for (String n : names) {
            a.add(obj("name", n, "type", 0));
        }
        return a;
    }

    /** The version block of the config: a newer release than the client's own version (the request's). */
    private JsonObject version(Req r) {
        // A request without a version counts as "", which compares as 0, so such clients are
        // always offered the update.
        boolean newer = compareVersions(LATEST_VERSION, r.str("version")) > 0;
        return obj("has_new", newer, "enable_check", true, "enable_suggest", newer, "suggest_type", 1,
                "nversion", LATEST_VERSION, "url", r.baseUrl + "files/app-" + LATEST_VERSION + ".apk",
                "desc_info", LATEST_VERSION_NOTES);
    }

    private static int compareVersions(String a, String b) {
        // Missing parts count as 0, so "1.0" equals "1.0.0". Non-numeric parts also count as 0:
        // "1.0.1-beta" reads as 1.0.0, so "1.0.1" is newer than it.
        String[] x = a.split("\\."), y = (b == null ? "" : b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parseOr0(x[i]) : 0, q = i < y.length ? parseOr0(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int parseOr0(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The ad zones of the data file ("ad_zones", in the form of the app's AdRuleEntity: code, levels of
     * units), none when it has none; served to both readers of this endpoint (FreeAdInfo, AdConfigInfo).
     */
    private JsonObject adConfig(Req r) {
        JsonArray zones = catalog.data.has("ad_zones") ? catalog.array("ad_zones") : new JsonArray();
        // show_advertis is true only when the data file defines at least one zone;
        // advertis_configs is always empty.
        return ok(obj("adv_zones", zones, "advertis_configs", new JsonArray(), "show_advertis", zones.size() > 0));
    }

    /**
     * The settings of the served ad zones' first unit with this ad code, or with this slot id as its code's part after
     * "/" (a custom network's unit), as a mediation or network keeps its units' settings on its own server (the ad SDK
     * stand-ins read there the image mode of a unit's feed ads, or a network slot's material types), or null.
     */
    JsonObject adUnit(String code) {
        for (JsonElement z : catalog.data.has("ad_zones") ? catalog.array("ad_zones") : new JsonArray()) {
            for (JsonElement l : z.getAsJsonObject().getAsJsonArray("levels")) {
                for (JsonElement u : l.getAsJsonObject().getAsJsonArray("units")) {
                    String adCode = u.getAsJsonObject().get("ad_code").getAsString();
                    // Returns the first match in zone, level and unit order; a code such as
                    // "net/123" matches both "net/123" and "123".
                    if (adCode.equals(code) || adCode.endsWith("/" + code)) {
                        return u.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    private JsonObject categoryList(Req r) {
        JsonArray a = new JsonArray();
        int g = gender(r);
        for (JsonElement e : catalog.array("categories")) {
            JsonObject c = e.getAsJsonObject();
            // Same gender rule as categoryInfos, with an empty icon added for the onboarding list.
            if (g != 1 && g != 2 || c.get("gender").getAsInt() == g) {
                a.add(obj("id", c.get("id").getAsInt(), "name", c.get("name").getAsString(), "icon", ""));
            }
        }
        return ok(a);
    }

    private JsonObject likeSet(Req r) {
        User u = user(r);
        // suit_gender wins over gender, which wins over the value already stored.
        u.gender = r.num("suit_gender", r.num("gender", u.gender));
        List<String> ids = r.list("category_list");
        // Likes are replaced only when the body carries category_list at all, so an empty list
        // clears them and a missing key keeps them. Unknown ids are skipped, and at most five are
        // kept.
        if (r.body.has("category_list")) {
            u.likedCategories.clear();
            for (String id : ids) {
                if (categoryOf(Integer.parseInt(id)) != null && u.likedCategories.size() < 5) {
                    u.likedCategories.add(Integer.parseInt(id));
                }
            }
        }
        return ok(JsonNull.INSTANCE);
    }

    private JsonObject preferenceCategories(Req r) {
        JsonArray a = new JsonArray();
        int g = gender(r);
        for (int id : user(r).likedCategories) {
            JsonObject c = categoryOf(id);
            // categoryOf cannot be null here, because likeSet stores only ids it found.
            if (g != 1 && g != 2 || c.get("gender").getAsInt() == g) {
                a.add(obj("category_id", id, "category_name", c.get("name").getAsString()));
            }
        }
        return ok(a);
    }

    // ---- shelf

    private JsonObject novelListV2(Req r) {
        JsonArray a = new JsonArray();
        // Follows the order of the requested ids and silently drops any the catalog lacks;
        // has_more is always false.
        for (String id : r.list("novel_ids")) {
            JsonObject b = catalog.book(id);
            if (b != null) {
                a.add(novel(b));
            }
        }
        JsonObject o = ok(a);
        o.addProperty("has_more", false);
        return o;
    }

    /** The ids of the asked books that the catalog no longer holds (the app shows them as taken down). */
    private JsonObject checkStatus(Req r) {
        JsonArray a = new JsonArray();
        for (String id : r.list("check_novel_ids")) {
            if (catalog.book(id) == null) {
                a.add(id);
            }
        }
        return ok(a);
    }

    /** Books like the shelf's (same categories), not on it; the book's own category when one is named. */
    private JsonObject shelfRecommend(Req r) {
        Set<String> shelf = new LinkedHashSet<>(r.list("shelf_book_ids"));
        String novelId = r.str("novel_id");
        // The book being read joins the shelf set, so it is excluded from the results and its
        // category counts too.
        if (novelId != null && !novelId.isEmpty()) {
            shelf.add(novelId);
        }
        Set<Integer> cats = new LinkedHashSet<>();
        for (String id : shelf) {
            JsonObject b = catalog.book(id);
            if (b != null) {
                cats.add(b.get("category_id").getAsInt());
            }
        }
        Predicate<JsonObject> notOnShelf = b -> !shelf.contains(b.get("id").getAsString());
        // With no known shelf books cats is empty and any book qualifies; otherwise only the
        // shelf's categories, at most four books by score.
        List<JsonObject> found = top(r, notOnShelf.and(b -> cats.isEmpty() || cats.contains(b.get("category_id").getAsInt())), "score", 4);
        if (found.isEmpty()) {
            // every book of the shelf's categories is on the shelf: the best of the others
            found = top(r, notOnShelf, "score", 4);
        }
        JsonArray a = new JsonArray();
        for (JsonObject b : found) {
            JsonObject n = novel(b);
            n.addProperty("description", b.get("summary").getAsString());
            // the daily page shows the opening of the first chapter
            JsonObject first = b.getAsJsonArray("chapters").get(0).getAsJsonObject();
            JsonArray opening = new JsonArray();
            opening.add(obj("chapter_id", first.get("id").getAsString(), "name", first.get("name").getAsString(), "content", first.get("text").getAsString()));
            n.add("content_info", opening);
            a.add(n);
        }
        return ok(a);
    }

    /** The chapter-end recommendation: the best of the reading gender, neither the book being read nor the shelf's. */
    private JsonObject textRecommend(Req r) {
        Set<String> skip = new LinkedHashSet<>(r.list("shelf_book_ids"));
        skip.add(r.str("novel_id"));
        return ok(novels(top(r, Catalog.gender(gender(r)).and(b -> !skip.contains(b.get("id").getAsString())), "score", 3)));
    }

    // ---- store, library, ranks and tags

    private JsonObject recommendPosition(Req r) {
        Set<String> seen = new LinkedHashSet<>(r.list("viewedBookIds"));
        // A positionCode containing "guide" gets five books, any other six.
        int n = r.str("positionCode") != null && r.str("positionCode").contains("guide") ? 5 : 6;
        return ok(novels(top(r, Catalog.gender(gender(r)).and(b -> !seen.contains(b.get("id").getAsString())), "popularity", n)));
    }

    private JsonObject recommendBook(Req r) {
        Set<String> skip = new LinkedHashSet<>(r.list("viewedBookIds"));
        skip.addAll(r.list("bookIds"));
        int level = r.num("recommend_level", 0);
        List<JsonObject> found = top(r, Catalog.gender(gender(r)).and(completeFilter(r.num("complete_type", 0)))
                .and(b -> !skip.contains(b.get("id").getAsString())), "score", 6);
        // The level is echoed back one higher (0 gives 1) and plays no part in which books are
        // chosen.
        return ok(obj("recommend_level", level + 1, "recommends", novels(found)));
    }

    private JsonObject viewed(Req r) {
        User u = user(r);
        String id = r.str("novel_id");
        if (id != null) {
            u.viewed.add(id);
        }
        // Accepts a single novel_id, a novel_ids list, or both in one request.
        u.viewed.addAll(r.list("novel_ids"));
        return ok(JsonNull.INSTANCE);
    }

    private List<JsonObject> moduleBooks(Req r, JsonObject m) {
        Predicate<JsonObject> f = Catalog.gender(gender(r));
        if (m.has("completed")) {
            f = f.and(b -> b.get("completed").getAsBoolean());
        }
        // Four books per module, sorted by the module's own sort key and optionally limited to
        // completed books.
        return top(r, f, m.get("sort").getAsString(), 4);
    }

    private JsonObject module(Req r, String itemCode) {
        for (JsonElement e : catalog.array("modules")) {
            if (e.getAsJsonObject().get("item_code").getAsString().equals(itemCode)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject libraryAggregation(Req r) {
        JsonArray groups = new JsonArray();
        for (JsonElement e : catalog.array("book_groups")) {
            JsonObject g = e.getAsJsonObject();
            groups.add(obj("bookListId", g.get("id").getAsInt(), "bookListName", g.get("name").getAsString()));
        }
        Map<Integer, String> authors = new LinkedHashMap<>();
        // Authors are keyed by id: the order is that of first appearance, and the name comes from
        // the last book seen.
        for (JsonObject b : catalog.find(Catalog.gender(gender(r)))) {
            authors.put(b.get("author_id").getAsInt(), b.get("author").getAsString());
        }
        JsonArray authorList = new JsonArray();
        authors.forEach((id, name) -> authorList.add(obj("author_id", id, "author_name", name)));
        JsonArray items = new JsonArray();
        for (JsonElement e : catalog.array("modules")) {
            JsonObject m = e.getAsJsonObject();
            items.add(obj("name", m.get("name").getAsString(), "item_code", m.get("item_code").getAsString(),
                    "tab_code", m.get("tab_code").getAsString(), "show_type", m.get("show_type").getAsInt(),
                    "refresh", true, "novelInfoList", novels(moduleBooks(r, m))));
        }
        return ok(obj("bookList", groups, "authorList", authorList, "hotTagList", catalog.array("tags"),
                "potentialNewBook", novels(top(r, Catalog.gender(gender(r)), "update_time", 3)), "libraryItem", items));
    }

    private JsonObject libraryItemList(Req r) {
        JsonArray a = new JsonArray();
        String tab = r.str("tab_code");
        for (JsonElement e : catalog.array("modules")) {
            JsonObject m = e.getAsJsonObject();
            // A missing or empty tab_code lists every module.
            if (tab == null || tab.isEmpty() || tab.equals(m.get("tab_code").getAsString())) {
                a.add(obj("name", m.get("name").getAsString(), "item_code", m.get("item_code").getAsString(),
                        "tab_code", m.get("tab_code").getAsString(), "show_type", m.get("show_type").getAsInt()));
            }
        }
        return ok(a);
    }

    /** A module's books; refresh_type 1 asks for the next ones, so the books shown are marked seen. */
    private JsonObject libraryItemContent(Req r) {
        JsonObject m = module(r, r.str("item_code"));
        if (m == null) {
            return fail("没有这个栏目");
        }
        List<JsonObject> books = moduleBooks(r, m);
        // Marking the books viewed is what makes the next ask return different ones: with ten
        // eligible books, the first call shows the top four, and the next call's top() puts those
        // four behind the six unseen.
        for (JsonObject b : books) {
            user(r).viewed.add(b.get("id").getAsString());
        }
        return ok(novels(books));
    }

    private JsonObject authorBooks(Req r) {
        int id = r.num("author_id", 0);
        // A missing author_id reads as 0; when no book has that id the route fails.
        List<JsonObject> books = catalog.find(b -> b.get("author_id").getAsInt() == id);
        if (books.isEmpty()) {
            return fail("没有这位作者");
        }
        String name = books.get(0).get("author").getAsString();
        return ok(obj("author_id", id, "author_name", name, "description", name + "，著有" + books.size() + "部作品。",
                "novelList", novels(books)));
    }

    private JsonObject bookGroup(Req r) {
        int id = r.num("bookListId", 0);
        for (JsonElement e : catalog.array("book_groups")) {
            JsonObject g = e.getAsJsonObject();
            if (g.get("id").getAsInt() == id) {
                List<JsonObject> books = new ArrayList<>();
                for (JsonElement b : g.getAsJsonArray("books")) {
                    // Each id in the group is resolved through the catalog in the group's own
                    // order.
                    books.add(catalog.book(b.getAsString()));
                }
                return ok(obj("bookListId", id, "bookListName", g.get("name").getAsString(),
                        "recReason", g.get("reason").getAsString(), "novelInfoList", novels(books)));
            }
        }
        return fail("没有这个书单");
    }

    /** Per category (of the gender) a tag node whose children are the tags its books carry. */
    private JsonObject tagList(Req r) {
        JsonArray a = new JsonArray();
        int g = gender(r);
        int tagId = 1000;
        for (JsonElement e : catalog.array("categories")) {
            JsonObject c = e.getAsJsonObject();
            if ((g == 1 || g == 2) && c.get("gender").getAsInt() != g) {
                continue;
            }
            int cid = c.get("id").getAsInt();
            JsonArray child = new JsonArray();
            for (String t : categoryTags(cid)) {
                // A tag's id is 1000 plus its position in the data file's tag list, the same
                // label_id hotLabels gives, so the tag at position 2 is 1002 in both. A tag
                // missing from that list gets 1000 plus the list's size.
                child.add(obj("id", tagId + indexOfTag(t), "name", t, "parent_id", cid, "suit_gender", c.get("gender").getAsInt(),
                        "desc_info", "", "icon_url", "", "child", new JsonArray()));
            }
            a.add(obj("id", cid, "name", c.get("name").getAsString(), "parent_id", 0, "suit_gender", c.get("gender").getAsInt(),
                    "desc_info", "", "icon_url", "", "child", child));
        }
        return ok(a);
    }

    private int indexOfTag(String tag) {
        JsonArray tags = catalog.array("tags");
        for (int i = 0; i < tags.size(); i++) {
            if (tags.get(i).getAsString().equals(tag)) {
                return i;
            }
        }
        return tags.size();
    }

    private JsonArray hotLabels() {
        JsonArray a = new JsonArray();
        JsonArray tags = catalog.array("tags");
        for (int i = 0; i < tags.size(); i++) {
            a.add(obj("label_id", 1000 + i, "label_name", tags.get(i).getAsString()));
        }
        return a;
    }

    private JsonObject rankLabels(Req r) {
        JsonArray cates = new JsonArray();
        cates.add("全部");
        // "全部" comes first, then the category names of the caller's gender; every rank gets the
        // same list.
        for (JsonElement c : categoryInfos(gender(r))) {
            cates.add(c.getAsJsonObject().get("name").getAsString());
        }
        JsonArray a = new JsonArray();
        for (JsonElement e : catalog.array("ranks")) {
            JsonObject k = e.getAsJsonObject();
            a.add(obj("id", k.get("id").getAsInt(), "name", k.get("name").getAsString(), "cateList", cates));
        }
        return ok(a);
    }

    /** A rank list (ranking_type = rank id) of the gender, in a category unless "全部", minus filter_book_ids. */
    private JsonObject ranking(Req r) {
        int type = r.num("ranking_type", 1);
        JsonObject rank = null;
        // The last rank whose id matches wins; an unknown ranking_type falls back to the first
        // rank.
        for (JsonElement e : catalog.array("ranks")) {
            if (e.getAsJsonObject().get("id").getAsInt() == type) {
                rank = e.getAsJsonObject();
            }
        }
        if (rank == null) {
            rank = catalog.array("ranks").get(0).getAsJsonObject();
        }
        String cat = r.str("category_name");
        Set<String> skip = new LinkedHashSet<>(r.list("filter_book_ids"));
        String sort = rank.get("sort").getAsString();
        Predicate<JsonObject> f = Catalog.gender(gender(r))
                .and(b -> cat == null || cat.isEmpty() || cat.equals("全部") || cat.equals(b.get("category_name").getAsString()))
                .and(b -> !skip.contains(b.get("id").getAsString()));
        // "completed" is not a sort field: it keeps completed books only and then sorts them by
        // score.
        if (sort.equals("completed")) {
            f = f.and(b -> b.get("completed").getAsBoolean());
            sort = "score";
        }
        List<JsonObject> found = catalog.find(f);
        found.sort(Catalog.order(sort));
        // The suffix is the rank's name without "榜", so a rank named "人气榜" labels popularity 12000
        // as "1.2万人气".
        return ok(rankBooks(found, rank.get("name").getAsString().replace("榜", "")));
    }

    private JsonObject byTag(Req r) {
        String tag = r.str("tag");
        // A tag matches a book's tags or its category name; a missing or empty tag matches
        // everything before the completion and word-count filters apply.
        Predicate<JsonObject> f = tag == null || tag.isEmpty() ? b -> true : Catalog.hasTag(tag)
                .or(b -> tag.equals(b.get("category_name").getAsString()));
        f = f.and(completeFilter(r.num("complete_type", 0))).and(countFilter(r.num("count_type", 0)));
        return pagedNovels(r, catalog.find(f), sortOf(r.num("sort_type", 1)));
    }

    private JsonObject byFilter(Req r) {
        String cat = r.str("category_name");
        String tag = r.str("tag");
        String column = r.str("columns_id");
        Predicate<JsonObject> f = Catalog.gender(r.num("suit_gender", 0))
                .and(b -> cat == null || cat.isEmpty() || cat.equals(b.get("category_name").getAsString()))
                .and(b -> tag == null || tag.isEmpty() || Catalog.hasTag(tag).test(b))
                .and(b -> column == null || column.isEmpty() || column.equals(b.get("category_id").getAsString()))
                .and(completeFilter(r.num("complete_type", 0))).and(countFilter(r.num("count_type", 0)));
        // For by_rank the rank_type (1 to 3) is clamped to an index from 0 to 2, so 5 reads the
        // third rank and 0 the first. This needs at least three ranks in the data file, and a
        // "completed" sort simply becomes a score sort here.
        String sort = r.path.endsWith("by_rank") ? catalog.array("ranks").get(Math.max(0, Math.min(2, r.num("rank_type", 1) - 1)))
                .getAsJsonObject().get("sort").getAsString() : sortOf(r.num("sort_type", 1));
        return pagedNovels(r, catalog.find(f), sort.equals("completed") ? "score" : sort);
    }

    private JsonObject byColumn(Req r) {
        String column = r.str("columns_id");
        // Books whose category id equals columns_id, or every book when none is given, by
        // popularity.
        return pagedNovels(r, catalog.find(b -> column == null || column.isEmpty() || column.equals(b.get("category_id").getAsString())), "popularity");
    }

    private JsonObject byCategoryId(Req r) {
        String id = r.str("id");
        // type 2 is a novel page's "same category" list: id is the novel's, the list its category's other novels
        JsonObject novel = r.num("type", 1) == 2 ? catalog.book(id) : null;
        String category = novel == null ? id : novel.get("category_id").getAsString();
        // type also picks the sort through sortOf, so the "same category" list (type 2) comes by
        // score. The book itself is excluded by identity.
        return pagedNovels(r, catalog.find(b -> (category == null || category.isEmpty() || category.equals(b.get("category_id").getAsString()))
                && b != novel), sortOf(r.num("type", 1)));
    }

    private JsonObject activityDetail(Req r) {
        String code = r.str("code");
        // an operations activity of the data file ("activities": code, id, the recharge package it offers)
        for (JsonElement e : catalog.array("activities")) {
            JsonObject a = e.getAsJsonObject();
            JsonObject p = a.get("code").getAsString().equals(code) ? rechargePackage(a.get("recharge").getAsString()) : null;
            if (p != null) {
                return ok(obj("id", a.get("id").getAsInt(), "code", code, "rechargeContentDetail",
                        obj("id", a.get("id").getAsInt(), "content_id", p.get("id").getAsInt(),
                                "vipRechargeContent", combo(p, null))));
            }
        }
        JsonObject p = rechargePackage(code);
        if (p != null) {
            return ok(obj("code", code, "rechargeContentDetail", combo(p, null)));
        }
        return fail("活动已结束");
    }

    /** The recharge package of the data file with this code, or null. */
    private JsonObject rechargePackage(String code) {
        for (JsonElement e : catalog.array("recharge")) {
            if (e.getAsJsonObject().get("code").getAsString().equals(code)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    // ---- search

    private JsonObject search(Req r) {
        // A missing keyword searches for "", and the results are paged by popularity.
        String keyword = r.str("keyword") == null ? "" : r.str("keyword");
        List<JsonObject> found = catalog.find(Catalog.matches(keyword));
        found.sort(Catalog.order("popularity"));
        JsonObject page = paged(r, new ArrayList<>(found));
        // a word that names a tag or a category: the category (for a tag, that of its most popular book) and its books ranked
        boolean isTag = catalog.array("tags").contains(new JsonPrimitive(keyword));
        // found is already in popularity order, so top is the most popular match whose tag (for a
        // tag keyword) or category name equals the keyword.
        JsonObject top = found.stream().filter(isTag ? Catalog.hasTag(keyword) : b -> keyword.equals(b.get("category_name").getAsString()))
                .findFirst().orElse(null);
        // With no top the id is 0, and ranked then holds only books of a category 0, if the data
        // has one.
        int cid = top == null ? 0 : top.get("category_id").getAsInt();
        List<JsonObject> ranked = catalog.find(b -> b.get("category_id").getAsInt() == cid);
        ranked.sort(Catalog.order("popularity"));
        JsonObject category = top == null ? null : categoryInfo(cid, isTag ? keyword : null);
        JsonArray novels = new JsonArray();
        for (JsonElement e : page.getAsJsonArray("data")) {
            JsonObject b = e.getAsJsonObject();
            JsonObject n = novel(b);
            n.addProperty("keyword", keyword);
            // Only books of top's category get the category ranking: index 0 in ranked reads 第1名.
            if (ranked.contains(b)) {
                n.addProperty("showType", 6);
                n.addProperty("sort_type_in_category", 1);
                n.addProperty("desc_sort_in_category", b.get("category_name").getAsString() + "类人气第" + (ranked.indexOf(b) + 1) + "名");
                n.addProperty("desc_whole_word_in_category", b.get("category_name").getAsString() + "分类·" + n.get("tag").getAsString().replace(",", "·"));
                n.add("category_info", category);
            }
            novels.add(n);
        }
        JsonObject model = obj("novel_list", novels, "matched", !found.isEmpty(), "match_result", found.isEmpty() ? "" : keyword,
                "event_id", ClientCodec.sha256Hex(keyword).substring(0, 12));
        if (isTag) {
            List<JsonObject> tagged = catalog.find(Catalog.hasTag(keyword));
            tagged.sort(Catalog.order("popularity"));
            // The tag block shows the four most popular tagged books, and has_more tells whether
            // there are more than four.
            model.add("tagBookInfo", obj("name", keyword, "desc_info", "“" + keyword + "”标签下的小说",
                    "rec_list", novels(tagged.subList(0, Math.min(4, tagged.size()))), "has_more", tagged.size() > 4));
        }
        if (top != null) {
            model.add("categoryInfo", obj("category", category, "show_count", 4,
                    "desc_whole_word", top.get("category_name").getAsString() + "分类", "desc_highlight_word", keyword,
                    "rec_list", novels(ranked.subList(0, Math.min(4, ranked.size()))), "has_more", ranked.size() > 4));
            // after the novels (and the tag block)
            model.addProperty("cat_list_position", novels.size() + (isTag ? 1 : 0));
        }
        if (found.isEmpty()) {
            model.add("recNovels", novels(top(r, b -> true, "popularity", 3)));
        }
        // The model replaces the page's data array, while has_more and has_new from paged() stay
        // on the envelope.
        page.add("data", model);
        return page;
    }

    private JsonObject suggest(Req r) {
        String keyword = r.str("keyword") == null ? "" : r.str("keyword");
        JsonArray a = new JsonArray();
        // Every match, unsorted and unpaged; each book id must parse as an int for search_id.
        for (JsonObject b : catalog.find(Catalog.matches(keyword))) {
            JsonObject fill = obj("display_name", b.get("name").getAsString(), "keyword", b.get("name").getAsString(),
                    "search_id", Integer.parseInt(b.get("id").getAsString()), "search_type", 1, "search_type_name", "书籍");
            a.add(fill);
        }
        return ok(a);
    }

    // ---- novel, chapters, reading

    private JsonObject novelInfo(Req r) {
        JsonObject b = catalog.book(r.str("novel_id"));
        if (b == null) {
            return fail("书籍不存在");
        }
        JsonObject n = novel(b);
        int cat = b.get("category_id").getAsInt();
        // The four best-scored books of the same category, excluding this one by identity; tlist
        // then points at the same array object.
        n.add("rec_list", novels(top(r, x -> x != b && x.get("category_id").getAsInt() == cat, "score", 4)));
        // the detail page's "same category" row
        n.add("tlist", n.get("rec_list"));
        JsonObject o = ok(n);
        o.addProperty("has_more", false);
        return o;
    }

    /**
     * The end-of-book page's one related book: the finished book's category first, then the others of its reading gender,
     * the next one after the last answered on each ask (换一换).
     */
    private JsonObject relatedNovel(Req r) {
        JsonObject b = catalog.book(r.str("novel_id"));
        if (b == null) {
            return fail("书籍不存在");
        }
        int cat = b.get("category_id").getAsInt();
        // Sorts books of the same category first (key false) and then the others of the book's
        // gender, each group by score.
        List<JsonObject> found = catalog.find(Catalog.gender(b.get("gender").getAsInt()).and(x -> x != b));
        found.sort(Comparator.comparing((JsonObject x) -> x.get("category_id").getAsInt() != cat).thenComparing(Catalog.order("score")));
        Map<String, String> last = user(r).related;
        String id = b.get("id").getAsString();
        // indexOf gives -1 when nothing was answered yet, so the first ask returns index 0. With
        // five candidates, an ask after index 4 wraps back to (4 + 1) % 5 = 0.
        JsonObject next = found.get((found.indexOf(catalog.book(last.get(id))) + 1) % found.size());
        last.put(id, next.get("id").getAsString());
        JsonObject o = ok(novel(next));
        o.addProperty("has_more", false);
        return o;
    }

    private boolean readable(User u, JsonObject chapter) {
        // A chapter is readable when it is unlocked, the user is VIP, or the user bought it.
        return !chapter.get("locked").getAsBoolean() || u.vip(LocalDate.now())
                || u.boughtChapters.contains(chapter.get("id").getAsString());
    }

    private JsonObject chapterList(Req r) {
        // The book id comes from the path segment when there is one, else from novel_id.
        JsonObject b = catalog.book(r.pathParams.isEmpty() ? r.str("novel_id") : r.pathParams.get(0));
        if (b == null) {
            return fail("书籍不存在");
        }
        User u = user(r);
        List<JsonObject> chapters = catalog.chapters(b);
        int from = 0;
        int to = chapters.size();
        // Only chapter_list_pages with a page query is paged (size 50 by default); index stays
        // absolute, so page 2 of 120 chapters lists indexes 50 to 99.
        if (r.path.contains("chapter_list_pages") && r.query.containsKey("page")) {
            int page = Math.max(1, Integer.parseInt(r.query.get("page")));
            int size = Math.max(1, r.num("size", 50));
            from = Math.min(chapters.size(), (page - 1) * size);
            to = Math.min(chapters.size(), from + size);
        }
        JsonArray a = new JsonArray();
        for (int i = from; i < to; i++) {
            JsonObject c = chapters.get(i);
            // word_count is the character length of the chapter text.
            int words = c.get("text").getAsString().length();
            a.add(obj("book_id", b.get("id").getAsString(), "chapter_id", c.get("id").getAsString(), "index", i,
                    "name", c.get("name").getAsString(), "word_count", words, "wordCount", words, "version", "1",
                    "is_buy", u.boughtChapters.contains(c.get("id").getAsString()), "isLocked", !readable(u, c)));
        }
        return ok(a);
    }

    /**
     * Contents of the chapters asked for (path, or chapter_ids joined with commas). Locked chapters are
     * served too: the reader lays out a chapter's first page before it decides, on the device, whether
     * to lock it (free chapters, free time, VIP, bought), and shows its unlock window under that text.
     */
    private JsonObject chapterContents(Req r) {
        // The book is taken only from the path, so a request without a path segment fails here.
        JsonObject b = catalog.book(r.pathParams.isEmpty() ? null : r.pathParams.get(0));
        if (b == null) {
            return fail("书籍不存在");
        }
        // A second path segment asks for one chapter; otherwise chapter_ids is read. Unknown ids
        // are skipped, and the route fails only when none is found.
        List<String> ids = r.pathParams.size() > 1 ? List.of(r.pathParams.get(1)) : r.list("chapter_ids");
        JsonArray a = new JsonArray();
        for (String id : ids) {
            JsonObject c = catalog.chapter(b, id);
            if (c == null) {
                continue;
            }
            a.add(obj("chapter_id", id, "name", c.get("name").getAsString(), "version", "1",
                    "content", c.get("text").getAsString()));
        }
        if (a.size() == 0) {
            return fail("章节不存在");
        }
        return ok(a);
    }

    private JsonObject purchasedChapters(Req r) {
        JsonObject b = catalog.book(r.str("novel_id"));
        JsonArray a = new JsonArray();
        // An unknown book gives an empty list, and bought ids come back in catalog order.
        if (b != null) {
            for (JsonObject c : catalog.chapters(b)) {
                if (user(r).boughtChapters.contains(c.get("id").getAsString())) {
                    a.add(c.get("id").getAsString());
                }
            }
        }
        return ok(a);
    }

    /** Buys the locked chapters asked for (or the next buy_count locked ones) with book coins. */
    private JsonObject batchBuy(Req r) {
        User u = user(r);
        JsonObject b = catalog.book(r.str("novel_id"));
        if (b == null) {
            return fail("书籍不存在");
        }
        List<String> ids = r.list("chapterIds");
        // Without explicit chapterIds it takes the first buy_count chapters (1 by default) that
        // are locked and not yet bought, in catalog order.
        if (ids.isEmpty()) {
            int n = r.num("buy_count", 1);
            for (JsonObject c : catalog.chapters(b)) {
                if (ids.size() < n && c.get("locked").getAsBoolean() && !u.boughtChapters.contains(c.get("id").getAsString())) {
                    ids.add(c.get("id").getAsString());
                }
            }
        }
        // Drops unknown, unlocked and already-bought ids, so only the rest are charged.
        List<String> toBuy = ids.stream().filter(id -> {
            JsonObject c = catalog.chapter(b, id);
            return c != null && c.get("locked").getAsBoolean() && !u.boughtChapters.contains(id);
        }).collect(Collectors.toList());
        // The cost is chapter_price times the count: with a price of 10, three chapters and 25
        // coins, 30 exceeds 25 and nothing changes. An empty selection costs 0 and succeeds
        // without buying anything.
        int price = catalog.data.get("chapter_price").getAsInt() * toBuy.size();
        if (price > u.gold) {
            return fail("书币不足");
        }
        u.gold -= price;
        u.boughtChapters.addAll(toBuy);
        for (String id : toBuy) {
            u.purchases.add(0, obj("orderId", u.purchases.size() + 1, "name", "章节购买", "novelName", b.get("name").getAsString(),
                    "chapterName", catalog.chapter(b, id).get("name").getAsString(), "normalGold", catalog.data.get("chapter_price").getAsInt(), "giveGold", 0,
                    "orderTime", System.currentTimeMillis(), "formatTime", LocalDateTime.now().format(TIME)));
        }
        return ok(obj("goldInfo", userEntity(u)));
    }

    private JsonObject extraInfo(Req r) {
        JsonObject mine = user(r).comments.get(r.str("novel_id"));
        // CommentedStatus: 0 none, 1 a score only, 2 a score with a comment
        return ok(obj("extraList", new JsonArray(), "last_version_v2", "1", "commented", mine != null,
                "commented_status", mine == null ? 0 : mine.get("comments_content").getAsString().isEmpty() ? 1 : 2));
    }

    private JsonObject comments(Req r) {
        String id = r.str("novel_id");
        List<JsonObject> list = new ArrayList<>();
        JsonObject mine = null;
        User me = user(r);
        // A logged-in account is kept under its device key and its uid: each user counts once.
        for (User u : new LinkedHashSet<>(users.values())) {
            JsonObject c = u.comments.get(id);
            if (c != null) {
                if (!c.get("comments_content").getAsString().isEmpty()) {
                    list.add(c);
                }
                if (u == me) {
                    mine = c;
                }
            }
        }
        return ok(obj("list", listOf(list), "me", mine));
    }

    /** A rating: a score with a comment, or a score alone (empty content, the app's COMPLETE_SCORE). */
    private JsonObject submitComment(Req r) {
        User u = user(r);
        String id = r.str("novel_id");
        String content = r.str("comments_content") == null ? "" : r.str("comments_content");
        // Fails for an unknown book, or when the content is blank and no level is given.
        if (catalog.book(id) == null || content.trim().isEmpty() && r.num("comments_level", 0) == 0) {
            return fail("评论内容不能为空");
        }
        String now = LocalDateTime.now().format(TIME);
        // An explicit level is clamped to 1..5. Level 0 or a missing level keeps a previous
        // rating's level; with no previous rating a missing level becomes 5, while an explicit 0
        // becomes 1. The "id" stored is the user's id.
        u.comments.put(id, obj("id", u.id, "status", 1, "nickname", u.nick, "comments_content", content.trim(),
                "comments_level", Math.max(1, Math.min(5, r.num("comments_level", 0) == 0 && u.comments.containsKey(id)
                        ? u.comments.get(id).get("comments_level").getAsInt() : r.num("comments_level", 5))), "create_time", now, "update_time", now));
        return ok(JsonNull.INSTANCE);
    }

    private JsonObject fonts(Req r) {
        JsonArray a = new JsonArray();
        for (JsonElement e : catalog.array("fonts")) {
            JsonObject f = e.getAsJsonObject();
            // The font name is URL-encoded into the download path, so names with spaces or CJK
            // characters form valid URLs.
            a.add(obj("name", f.get("name").getAsString(), "download_url", r.baseUrl + "fonts/"
                    + java.net.URLEncoder.encode(f.get("name").getAsString(), java.nio.charset.StandardCharsets.UTF_8),
                    "file_length", f.get("file_length").getAsLong(), "vip_font", f.get("vip_font").getAsBoolean()));
        }
        return ok(a);
    }

    private JsonArray coupons() {
        JsonArray a = new JsonArray();
        // Every coupon expires at local midnight three days from today, given in epoch
        // milliseconds.
        long expire = LocalDate.now().plusDays(3).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        for (JsonElement e : catalog.array("coupons")) {
            JsonObject c = e.getAsJsonObject();
            a.add(obj("coupon_id", c.get("coupon_id").getAsInt(), "user_coupon_id", c.get("coupon_id").getAsInt(),
                    "name", c.get("name").getAsString(), "long_name", c.get("name").getAsString(),
                    "price", c.get("price").getAsDouble(), "min_order_money", c.get("min_order_money").getAsDouble(),
                    "condition_desc", "满" + c.get("min_order_money").getAsInt() + "元可用", "price_desc", "立减" + c.get("price").getAsInt() + "元",
                    "expire", 1, "expire_time", expire,
                    "match_content_ids", c.get("match")));
        }
        return a;
    }

    // ---- recharge and VIP

    private JsonObject combo(JsonObject p, Double couponOff) {
        // The final price is final_money minus the coupon, if any. off_money is truncated: a
        // normal price of 29.9 and a final price of 18 give 11.
        double price = p.get("final_money").getAsDouble() - (couponOff == null ? 0 : couponOff);
        return obj("id", p.get("id").getAsInt(), "code", p.get("code").getAsString(), "name", p.get("name").getAsString(),
                "normal_money", p.get("normal_money").getAsDouble(), "final_money", price,
                "off_money", (int) (p.get("normal_money").getAsDouble() - price), "time_desc", p.get("time_desc").getAsString(),
                "order_subject", p.get("name").getAsString(), "pay_type", "2,3", "auto_renewable", p.has("auto_renewable"),
                "show_normal_money", p.get("normal_money").getAsDouble() > price, "desc", p.get("time_desc").getAsString(),
                "price_desc", p.has("vip_days") ? String.format("约%.1f元/天", price / p.get("vip_days").getAsInt()) : null,
                "long_desc", p.get("name").getAsString() + "（" + p.get("time_desc").getAsString() + "）");
    }

    /**
     * The packages for a place (recharge_position): 16, the reader's coin dialog, lists coin packages; the
     * other places list VIP packages; the concise list (no position) lists both and offers the trial VIP.
     */
    private JsonObject rechargeList(Req r) {
        JsonArray list = new JsonArray();
        boolean first = true;
        int position = r.num("recharge_position", 0);
        for (JsonElement e : catalog.array("recharge")) {
            JsonObject p = e.getAsJsonObject();
            // The trial is never listed. Position 16 keeps coin packages, position 0 (the concise
            // list) keeps everything, and any other position keeps VIP packages.
            if (p.has("trial") || position == 16 && !p.has("gold") || position != 16 && position != 0 && !p.has("vip_days")) {
                continue;
            }
            JsonObject c = combo(p, null);
            // Only the first package listed is marked selected.
            c.addProperty("selected", first);
            first = false;
            list.add(c);
        }
        JsonObject trial = r.path.endsWith("concise_list") ? rechargePackage("vip_trial") : null;
        return ok(obj("list", list, "coupons", coupons(), "desc", "充值后即时到账", "vip_book_act_discount", trial == null ? null : combo(trial, null)));
    }

    private JsonObject prepareOrder(Req r) {
        User u = user(r);
        String code = r.str("code");
        JsonObject pack = rechargePackage(code);
        if (pack == null) {
            return fail("套餐不存在");
        }
        // pay_type defaults to 2, Alipay; 3 means WeChat.
        int payType = r.num("pay_type", 2);
        int orderId = nextOrderId++;
        // The order number is SO, today's date without dashes, and the id padded to six digits (id
        // 7 gives 000007).
        String orderNo = "SO" + LocalDate.now().toString().replace("-", "") + String.format("%06d", orderId);
        JsonObject order = obj("order_id", orderId, "seq_no", orderNo, "name", pack.get("name").getAsString(),
                "remark", pack.get("time_desc").getAsString(), "recharge_money", pack.get("final_money").getAsDouble(),
                "recharge_time", LocalDateTime.now().format(TIME), "pay_status", 0, "pay_type", payType,
                "pay_type_text", payType == 3 ? "微信" : "支付宝", "vip_duration_desc", pack.get("time_desc").getAsString());
        u.orders.add(0, order);
        JsonObject answer = obj("order_id", orderId, "order_no", orderNo);
        // Contract orders get signing information instead of a payment body; plain orders get a
        // WeChat pay body or an Alipay order string.
        if (r.path.contains("active_renewal") || pack.has("auto_renewable")) {
            // a renewal, or an auto-renewable package's first order, signs a contract first: Alipay's signing page, or WeChat's pre-entrust id
            answer.addProperty(payType == 3 ? "pre_entrust_id" : "redirect_url", payType == 3 ? "PE" + orderNo
                    : "alipays://platformapi/startapp?external_key=" + orderNo);
        } else if (payType == 3) {
            answer.add("wx_body", obj("appid", "stand-in", "partnerid", "stand-in", "prepayid", orderNo, "package", "Sign=WXPay",
                    "noncestr", ClientCodec.sha256Hex(orderNo).substring(0, 16), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                    "sign", ClientCodec.sha256Hex("sign:" + orderNo)));
        } else {
            answer.addProperty("ali_body", "out_trade_no=" + orderNo + "&total_amount=" + pack.get("final_money").getAsDouble());
        }
        return ok(answer);
    }

    /** The order as it stands: unpaid, since no payment ever reaches this server. */
    private JsonObject orderStatus(Req r) {
        User u = user(r);
        // A missing order_id reads as -1, which matches no order, since ids start at 1.
        int id = r.num("order_id", -1);
        for (JsonObject o : u.orders) {
            if (o.get("order_id").getAsInt() == id) {
                return ok(obj("order_info", o, "user_info", userEntity(u)));
            }
        }
        // the status page reads a missing order as one that never comes through, and shows this message
        JsonObject missing = ok(obj("user_info", userEntity(u)));
        missing.addProperty("msg", "订单不存在");
        return missing;
    }

    /** VIP time for a watched video: reward_vip_time minutes (the app says "N 分钟会员领取成功"), after any VIP time left. */
    private JsonObject adReward(Req r) {
        User u = user(r);
        // At least one minute even when the request asks for 0 or less.
        int minutes = Math.max(1, r.num("reward_vip_time", 1));
        u.addVip(minutes * 60000L);
        u.gifts.add(0, obj("orderId", u.gifts.size() + 1, "name", "看视频领会员", "ext_desc", "观看视频奖励", "itemName", "会员", "itemCount", minutes,
                "itemUnit", "分钟", "expireTime", java.time.Instant.ofEpochMilli(u.vipMinutesEnd).atZone(java.time.ZoneId.systemDefault()).toLocalDate().toString(), "orderTime", System.currentTimeMillis(), "formatTime", LocalDateTime.now().format(TIME)));
        return ok(userEntity(u));
    }

    // ---- sign-in

    private static boolean signedToday(User u) {
        // A user who never signed in has a null lastSign, which never equals today.
        return LocalDate.now().equals(u.lastSign);
    }

    /** The days of the 7-day round: done up to signDays, today's marked when signed. */
    private JsonObject activityInfo(Req r) {
        User u = user(r);
        boolean signed = signedToday(u);
        // When not signed today the count wraps after a full round: a streak of 7 shows 0 done, so
        // day 1 opens. Example: day 3 signed yesterday gives done 3, days 1 to 3 signStatus 2 and
        // day 4 signStatus 1.
        int done = signed ? streak(u) : streak(u) % 7;
        JsonArray tasks = new JsonArray();
        for (int i = 1; i <= 7; i++) {
            // sign_reward_read_time is the member days in minutes: 1 day gives 1440, and day 7
            // gives 4320.
            tasks.add(obj("activity_id", 1, "id", i, "sign_index", i, "title", "第" + i + "天", "desc", "会员" + signRewardDays(i) + "天",
                    "sign_reward_type", 1, "sign_reward_read_time", signRewardDays(i) * 1440, "ad_reward_type", 1, "ad_reward_vip_time", 1,
                    "reward_times", 3,
                    "status", i <= done ? 1 : 0, "signStatus", i <= done ? 2 : i == done + 1 && !signed ? 1 : 0));
        }
        return ok(obj("activity_title", "每日签到", "activity_code", r.str("activityCode"), "id", 1, "notice", u.signNotice ? 1 : 0,
                "signDays", done, "signStatus", signed ? 1 : 0, "currentSignTaskId", done + (signed ? 0 : 1),
                "reward_desc", "连续签到领会员", "activity_desc", "连续签到7天，第7天得会员3天",
                "activity_rule_desc", "1. 每日签到得会员1天，连续签到第7天得会员3天；\n2. 每天签到后可看视频再得当天的签到会员时长；\n3. 断签后从第1天重新开始。", "tasks", tasks));
    }

    /** The member days a sign-in task's day gives (its sign_reward_read_time): 1, and 3 on day 7. */
    private static int signRewardDays(int day) {
        return day == 7 ? 3 : 1;
    }

    /** Days signed in a row that still count (the last sign-in was today or yesterday), within a 7-day round. */
    private static int streak(User u) {
        // A gap of more than one day resets the streak to 0, so the next sign-in is day 1 again.
        if (u.lastSign == null || u.lastSign.isBefore(LocalDate.now().minusDays(1))) {
            return 0;
        }
        return u.signDays;
    }

    private JsonObject signIn(Req r) {
        User u = user(r);
        if (signedToday(u)) {
            return fail("今天已经签到过了");
        }
        // The day after the seventh starts a new round: a streak of 7 gives day 1, a streak of 3
        // gives day 4.
        int day = streak(u) % 7 + 1;
        u.signDays = day;
        u.lastSign = LocalDate.now();
        int days = signRewardDays(day);
        // the task's sign_reward_read_time: days of member time, after any VIP time left
        u.addVip(days * 86400000L);
        u.gifts.add(0, obj("orderId", u.gifts.size() + 1, "name", "签到奖励", "ext_desc", "连续签到第" + day + "天", "itemName", "会员", "itemCount", days,
                "itemUnit", "天", "expireTime", java.time.Instant.ofEpochMilli(u.vipMinutesEnd).atZone(java.time.ZoneId.systemDefault()).toLocalDate().toString(), "orderTime", System.currentTimeMillis(), "formatTime", LocalDateTime.now().format(TIME)));
        return ok(obj("sign_index", day, "reward_days", days));
    }

    private JsonObject signNotice(Req r) {
        User u = user(r);
        u.signNotice = r.num("notice", 0) == 1;
        return ok(new JsonPrimitive(u.signNotice));
    }

    private JsonObject completeAdTask(Req r) {
        User u = user(r);
        // Task keys are per day, so each task can be claimed again the next day; signTaskId 7 pays
        // three days and any other id one.
        String key = LocalDate.now() + ":" + r.num("signTaskId", 0);
        if (!u.adTasks.add(key)) {
            return fail("今天已经领取过了");
        }
        // the task's sign_reward_read_time again, as member time after any VIP time left (the sign-in's credit)
        u.addVip(signRewardDays(r.num("signTaskId", 0)) * 86400000L);
        return ok(JsonNull.INSTANCE);
    }

    /** The growth SDK's task token (this answer has no BaseResp envelope): made from the user and the task. */
    private JsonObject growthToken(Req r) {
        JsonObject o = new JsonObject();
        String user = r.str("userId");
        // A missing userId gives err_no 1; otherwise the token is the first 32 hex digits of a
        // hash of user and task, so the same pair always gets the same token.
        if (user == null || user.isEmpty()) {
            o.addProperty("err_no", 1);
            o.addProperty("err_tips", "未登录");
            return o;
        }
        o.add("data", obj("token", ClientCodec.sha256Hex("task:" + user + ":" + r.str("taskKey")).substring(0, 32)));
        o.addProperty("err_no", 0);
        o.addProperty("err_tips", "");
        return o;
    }

    // ---- account, messages, feedback

    private JsonObject userInfo(Req r) {
        User u = user(r);
        return ok(obj("avatar", u.avatar, "birthday", u.birthday, "gender", u.gender, "nick", u.nick));
    }

    private JsonObject updateUser(Req r) {
        User u = user(r);
        String nick = r.str("nick");
        if (nick != null) {
            // A blank name or one longer than 16 characters before trimming fails; "  abc  "
            // passes and is stored as "abc".
            if (nick.trim().isEmpty() || nick.length() > 16) {
                return fail("昵称需为1到16个字");
            }
            u.nick = nick.trim();
        }
        // Fields left out of the request keep their current values; a nick field absent from the
        // request is not validated.
        u.avatar = r.num("avatar", u.avatar);
        u.gender = r.num("gender", u.gender);
        if (r.str("birthday") != null) {
            u.birthday = r.str("birthday");
        }
        return ok(JsonNull.INSTANCE);
    }

    private JsonObject saveAdvice(Req r) {
        String content = r.str("content");
        if (content == null || content.trim().isEmpty()) {
            return fail("请填写反馈内容");
        }
        User u = user(r);
        // Ids run from 1 upward as entries are added, while the list itself keeps the newest
        // first.
        u.advice.add(0, obj("id", u.advice.size() + 1, "advice_content", content.trim(), "create_time", LocalDateTime.now().format(TIME),
                "device_id", r.str("device_id"), "read", 0));
        return ok(JsonNull.INSTANCE);
    }

    private JsonObject markRead(Req r) {
        int id = r.num("id", 0);
        for (JsonObject a : user(r).advice) {
            if (a.get("id").getAsInt() == id) {
                a.addProperty("read", 1);
                return ok(new JsonPrimitive(true));
            }
        }
        return ok(new JsonPrimitive(false));
    }

    // ---- SMS login

    private JsonObject sendSms(Req r) {
        String mobile = r.str("mobile");
        // The number must be "1" followed by ten digits; sending again replaces any pending code.
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return fail("请输入正确的手机号");
        }
        smsCodes.put(mobile, mobile.substring(7));
        return ok(JsonNull.INSTANCE);
    }

    /**
     * Logs in with a code sent before: the account of that number, else the install's own user becomes
     * that number's account (the install gets a new user of its own for when it logs out). The answer's
     * token is the login, until logout.
     */
    private JsonObject login(Req r) {
        String mobile = r.str("mobile");
        String code = r.str("code");
        if (mobile == null || !smsCodes.containsKey(mobile)) {
            return fail("请先获取验证码");
        }
        // A wrong code keeps the pending code, so the user can try again; only a successful login
        // removes it.
        if (!smsCodes.get(mobile).equals(code)) {
            return fail("验证码错误");
        }
        smsCodes.remove(mobile);
        User account = null;
        // Looks for an existing account with this number among all users; duplicate keys for the
        // same User do no harm.
        for (User u : users.values()) {
            if (mobile.equals(u.mobile)) {
                account = u;
            }
        }
        // On a number's first login the install's own user becomes the account. Dropping its
        // device key makes the next anonymous request from this device create a fresh user, and
        // installUser skips the account's uid key because it now has a mobile.
        if (account == null) {
            account = installUser(r);
            account.mobile = mobile;
            users.remove(r.deviceKey());
        }
        // The token is the same for every login of this account, so logging in again just replaces
        // the same sessions entry.
        sessions.put(token(account), account);
        return ok(userEntity(account));
    }
}
