/*
 * Stand-in for the growth (reward) service's server (it can't be had): the /alvenix/open/v1/... and
 * /reward/customer/... endpoints that the app's side of the growth SDK calls (com/tt/ug/alvenix/game:
 * SigninDetailApi, SigninDoneApi, RedDetailApi, RedPopupApi, RedDoneApi, TaskDetailLoader, MessageApi,
 * CashWithdrawHelper), answered in that service's {code, message, data} shape, with the same code and
 * message again as err_no and err_tips (TaskDetailLoader and the Alipay withdraw read those). Each answer is computed
 * from what is kept per user (Backend.Req.userKey): a sign-in streak that advances once a day, task
 * rewards credited once, the app's own tasks (RewardSDK's reading, listening and video red packets) a few times a
 * day, the new-user red packet opened once. Withdraw stays unpaid: it is always refused.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Clock;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

final class Growth {
    /** The day the server counts in; a test may move it. */
    static Clock clock = Clock.systemDefaultZone();

    static final int ALREADY_DONE = 10009;
    private static final int[] SIGN_IN_REWARDS = {100, 150, 200, 250, 300, 400, 600};
    private static final int RED_PACKET_CENTS = 8;
    private static final int TASK_REWARD = 50;
    /** The read-progress pendant's cycle, in seconds, and the key its award is credited under. */
    private static final int READ_TASK_SECONDS = 30;
    private static final String READ_TASK_KEY = "read_progress";
    /** The app's own tasks (RewardSDK's task updates): times a day each may be credited; the read and listen tasks' steps, in seconds, and their gold. */
    private static final int CUSTOM_TASK_TIMES = 10;
    private static final int[] STEPS = {300, 600, 1200, 1800};
    private static final Set<String> STEP_TASKS = Set.of("custom_task_1", "custom_task_2");
    private static final int STEP_GOLD = 10;

    /** What the growth server keeps for one user. */
    private static final class Account {
        int streak;
        LocalDate lastSignIn;
        boolean redPacketOpened;
        final Set<String> credited = new LinkedHashSet<>();
        /** The app's own tasks done, per day and task (and step). */
        final Map<String, Integer> customDone = new HashMap<>();
        int gold;
        int cents;
        /** The day each local push was last marked read. */
        final Map<String, LocalDate> pushRead = new HashMap<>();
    }

    private final Map<String, Account> accounts = new HashMap<>();
    /** The growth side's switches that init/reward serves (books.json's growth_settings). */
    private JsonObject settings;
    /** The opened red packet's withdraw block, its button's word (books.json's growth_withdraw). */
    private JsonObject withdraw;

    static void register(Map<String, Function<Backend.Req, JsonObject>> routes, JsonObject settings, JsonObject withdraw) {
        Growth g = new Growth();
        g.settings = settings;
        g.withdraw = withdraw;
        routes.put("reward/customer/tasks/detail", g::tasks);
        routes.put("alvenix/open/v1/task/detail", g::tasks);
        routes.put("reward/customer/popup/list", g::popups);
        routes.put("reward/customer/task/get_reward", g::getReward);
        routes.put("alvenix/open/v1/task/done", g::getReward);
        routes.put("alvenix/open/v1/message/list", g::localPushes);
        routes.put("alvenix/open/v1/message/read", g::markPushRead);
        routes.put("alvenix/open/v1/init/reward", g::initReward);
        routes.put("alvenix/open/v1/wallet/inner/info", g::initReward);
        routes.put("alvenix/open/v1/task/task_info", g::readTaskInfo);
        routes.put("alvenix/open/v1/user/info", g::userInfo);
        routes.put("reward/customer/take_cash/take_cash", r -> fail(10010, "withdraw is not available"));
    }

    private Account account(Backend.Req r) {
        return accounts.computeIfAbsent(r.userKey(), k -> new Account());
    }

    private static LocalDate today() {
        return LocalDate.now(clock);
    }

    /** The day of the week-long sign-in cycle that today is (or would be, once signed). */
    private static int todayDay(Account a) {
        LocalDate today = today();
        if (today.equals(a.lastSignIn)) {
            return a.streak;
        }
        if (today.minusDays(1).equals(a.lastSignIn)) {
            return a.streak % SIGN_IN_REWARDS.length + 1;
        }
        return 1;
    }

    private JsonObject tasks(Backend.Req r) {
        Account a = account(r);
        String wanted = r.str("task_keys");
        JsonArray tasks = new JsonArray();
        if (wanted == null || wanted.contains("sign_in")) {
            tasks.add(obj("task_key", "sign_in", "completed", today().equals(a.lastSignIn),
                    "server_extra", signInExtra(a, 0)));
        }
        if (wanted == null || wanted.contains("newbie_redpack")) {
            tasks.add(obj("task_key", "newbie_redpack", "completed", a.redPacketOpened,
                    "server_extra", redPacketInfo(a)));
        }
        String asked = r.str("task_key");
        if (asked != null && STEP_TASKS.contains(asked)) {
            tasks.add(stepTask(a, asked));
        } else if (asked != null && !asked.equals("sign_in") && !asked.equals("newbie_redpack")) {
            tasks.add(obj("task_key", asked, "completed", a.credited.contains(asked)));
        }
        return ok(obj("tasks", tasks, "gold", a.gold, "cash", a.cents));
    }

    private JsonObject signInExtra(Account a, int amount) {
        int day = todayDay(a);
        JsonArray rewards = new JsonArray();
        for (int gold : SIGN_IN_REWARDS) {
            rewards.add(obj("reward_amount", gold, "reward_type", "gold"));
        }
        // today_day is today's index in day_rewards (the sign-in calendar, SigninProgressView, counts from 0).
        return obj("sign_in_detail", obj("today_day", day - 1, "is_today_completed", today().equals(a.lastSignIn),
                        "day_rewards", rewards),
                "task_done_popup", obj("reward_type", "gold", "amount", amount,
                        "display_btn", "好的", "display_title_first", "第" + day + "天签到成功"),
                "task_strategy", obj("type", 2));
    }

    private static JsonObject redPacketInfo(Account a) {
        return obj("is_pop", !a.redPacketOpened, "is_post_login", false, "is_retain", true,
                "retain_tag", "", "key", "newbie_redpack", "open_type", 1,
                "pop", obj("amount", RED_PACKET_CENTS, "display_title", "新人红包",
                        "display_unit", "元", "display_tag", ""));
    }

    private JsonObject popups(Backend.Req r) {
        Account a = account(r);
        JsonArray list = new JsonArray();
        if (!a.redPacketOpened) {
            list.add(obj("type", "newUserRedpack", "info", redPacketInfo(a).toString()));
        }
        return ok(obj("popup_list", list));
    }

    private JsonObject getReward(Backend.Req r) {
        Account a = account(r);
        String key = r.str("task_key");
        if (key == null && !r.pathParams.isEmpty()) {
            key = r.pathParams.get(r.pathParams.size() - 1);
        }
        if (key == null || key.isEmpty()) {
            return fail(1, "task_key is missing");
        }
        switch (key) {
            case "sign_in": {
                if (today().equals(a.lastSignIn)) {
                    return fail(ALREADY_DONE, "signed in today already");
                }
                int day = todayDay(a);
                a.streak = day;
                a.lastSignIn = today();
                int gold = SIGN_IN_REWARDS[day - 1];
                a.gold += gold;
                return ok(signInExtra(a, gold));
            }
            case "newbie_redpack": {
                if (a.redPacketOpened) {
                    return fail(ALREADY_DONE, "red packet opened already");
                }
                a.redPacketOpened = true;
                a.cents += RED_PACKET_CENTS * 100;
                // The red packet's reward type is the code its open step branches on (2 withdraws at
                // once, 0, 1 and 3 show the done dialog): this one is credited to the wallet.
                return ok(obj("reward", obj("type", 1, "amount", RED_PACKET_CENTS * 100),
                        "task_done_popup", obj("amount", RED_PACKET_CENTS * 100, "display_btn", "去提现",
                                "display_title_first", "红包已开启"),
                        "redpack", obj("take_cash_type", 1, "take_cash_list", takeCashList(), "withdraw", withdraw)));
            }
            default: {
                String type = r.str("reward_type");
                if (type != null) {
                    return customTask(a, key, type, r.num("amount", 0), r.num("step_value", 0));
                }
                if (!a.credited.add(key)) {
                    return fail(ALREADY_DONE, "reward credited already");
                }
                a.gold += TASK_REWARD;
                return ok(obj("reward", obj("type", "gold", "amount", TASK_REWARD),
                        "task_done_popup", obj("reward_type", "gold", "amount", TASK_REWARD)));
            }
        }
    }

    /** A read or listen task's steps today: each credited once a day; done when all are. */
    private static JsonObject stepTask(Account a, String key) {
        JsonArray steps = new JsonArray();
        boolean all = true;
        for (int step : STEPS) {
            boolean done = a.customDone.containsKey(today() + ":" + key + ":" + step);
            all &= done;
            steps.add(obj("step_value", step, "reward_status", done ? 1 : 0, "reward_amount", STEP_GOLD));
        }
        return obj("task_key", key, "completed", all, "steps", steps);
    }

    /**
     * An update of the app's own task: credits the amount the app's extra names, in gold or in cash (rmb, cents),
     * up to CUSTOM_TASK_TIMES a day, a step once a day; answers the task's count before this one and its steps.
     */
    private JsonObject customTask(Account a, String key, String type, int amount, int step) {
        String day = today() + ":" + key;
        int done = a.customDone.getOrDefault(day, 0);
        if (step > 0 ? a.customDone.containsKey(day + ":" + step) : done >= CUSTOM_TASK_TIMES) {
            return fail(ALREADY_DONE, "task done today already");
        }
        a.customDone.put(day, done + 1);
        if (step > 0) {
            a.customDone.put(day + ":" + step, 1);
        }
        if (type.equals("rmb")) {
            a.cents += amount;
        } else {
            a.gold += amount;
        }
        return ok(obj("reward", obj("type", type, "amount", amount),
                "task_status", obj("target", CUSTOM_TASK_TIMES, "current", done), "task", stepTask(a, key)));
    }

    /** The withdraw options of the opened red packet, in the order the done dialog tries them: Alipay, then WeChat. */
    private static JsonArray takeCashList() {
        JsonArray list = new JsonArray();
        list.add(obj("task_key", "take_cash_alipay", "cash_amount", RED_PACKET_CENTS * 100));
        list.add(obj("task_key", "take_cash_weixin", "cash_amount", RED_PACKET_CENTS * 100));
        return list;
    }

    /**
     * The local pushes (MessageApi's popup_list) for the scene asked: the sign-in reminder while today's
     * sign-in is not done and the reminder was not read today. Its schema is the task page (a path under the
     * page base URL, which LocalPushController opens in the SDK's browser), shown 3 s after the SDK is ready.
     */
    private JsonObject localPushes(Backend.Req r) {
        Account a = account(r);
        JsonArray list = new JsonArray();
        if (!today().equals(a.lastSignIn) && !today().equals(a.pushRead.get("signinPush"))) {
            int day = todayDay(a);
            list.add(obj("key", "signinPush", "info", obj("delay", 3, "show_time", 5,
                    "title", "今日签到", "content", "第" + day + "天：" + SIGN_IN_REWARDS[day - 1] + "金币",
                    "btn", "去签到", "schema", "page/task", "icon_url", "")));
        }
        return ok(obj("popup_list", list));
    }

    private JsonObject markPushRead(Backend.Req r) {
        String key = r.str("key");
        if (key == null || key.isEmpty()) {
            return fail(1, "key is missing");
        }
        account(r).pushRead.put(key, today());
        return ok(obj("success", true));
    }

    /** The read-progress pendant's task state (ReadProgressPendant via RewardStatusRequest): its cycle and whether it is credited. */
    private JsonObject readTaskInfo(Backend.Req r) {
        Account a = account(r);
        return ok(obj("read_task_duration", READ_TASK_SECONDS, "read_completed", a.credited.contains(READ_TASK_KEY),
                "profit_page_url", "", "article_notify_duration", 10, "video_notify_duration", 15));
    }

    /** The user's invite code (made from the user) and income: the gold and the cash credited so far. */
    private JsonObject userInfo(Backend.Req r) {
        Account a = account(r);
        JsonArray income = new JsonArray();
        income.add(obj("key", "gold", "amount", a.gold, "text", "金币", "url", ""));
        income.add(obj("key", "rmb", "amount", a.cents, "text", "现金", "url", ""));
        return ok(obj("invite_code", Integer.toHexString(r.userKey().hashCode()).toUpperCase(), "income_info_list", income));
    }

    /** The wallet; init/reward also hands the growth side its settings, the policy's link on this server. */
    private JsonObject initReward(Backend.Req r) {
        Account a = account(r);
        JsonObject s = null;
        if (r.path.endsWith("init/reward")) {
            s = settings.deepCopy();
            s.addProperty("privacy_policy_content", s.get("privacy_policy_content").getAsString().replace("href=\"", "href=\"" + r.baseUrl));
        }
        return ok(obj("gold", a.gold, "cash", a.cents, "settings", s));
    }

    private static JsonObject ok(JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("message", "success");
        o.addProperty("err_no", 0);
        o.addProperty("err_tips", "success");
        o.add("data", data);
        return o;
    }

    private static JsonObject fail(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.addProperty("err_no", code);
        o.addProperty("err_tips", message);
        o.add("data", new JsonObject());
        return o;
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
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
}
