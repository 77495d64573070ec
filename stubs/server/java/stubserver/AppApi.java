// Stand-in for the app's API server: the mapi/... endpoints, computed from the requests and the
// in-memory accounts (no canned answers).
package stubserver;

import static stubserver.StubServer.*;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Request;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The app API. Money is in cents, gold in coins. */
final class AppApi {
    // The server's settings.
    static final int ANSWER_GOLD = 20, ANSWER_CENTS = 5, FORCE_VIDEO_EVERY = 5, VIDEO_GOLD = 50, NEWBIE_CENTS = 50;
    static final int THAW_CENTS = 888, THAW_VIDEOS = 10, THAW_DAILY_MAX = 5, THAW_DAYS = 7;
    static final int SUPER_RED_CENTS = 200, SUPER_RED_VIDEOS = 3, INVITE_CENTS = 100, INVITE_ANSWERS = 5;
    static final int DAILY_CASH_VIDEOS = 10, DAILY_ANSWERS = 20, LIMIT_VIDEO_EVERY = 10, AD_GROUP_EVERY = 10;
    static final double LOW_ECPM = 5;
    /** Cash tasks: {id, right answers required, reward in cents}. */
    static final int[][] CASH_TASKS = {{1, 10, 30}, {2, 30, 50}, {3, 60, 100}, {4, 100, 200}};

    /**
     * Withdraw tiers: {id, withdrawType (1 coins, 2 money), amount in cents, balance required (coins,
     * or cents), today's videos, today's right answers, today's super red packets, level, times in
     * all, times a day}. A coin tier takes its required coins from the balance, a money tier its
     * amount; 1000 coins are a cent.
     */
    static final int[][] WITHDRAW_TIERS = {
            {1, 1, 30, 30_000, 0, 0, 0, 0, 1, 1}, {2, 1, 100, 100_000, 5, 10, 0, 2, 10, 1},
            {3, 2, 30, 30, 0, 0, 0, 0, 20, 20}, {4, 2, 100, 100, 3, 0, 0, 0, 10, 1}};
    /** After the first withdraw, each further one needs this many clock videos that day. */
    static final int CLOCK_VIDEOS = 3, SHORT_BALANCE = 402;

    private final StubServer server;
    private final Random random = new Random();
    final List<Account> accounts = new ArrayList<>();
    final List<Map<String, Object>> feedbacks = new ArrayList<>();
    private final List<Map<String, Object>> globalConfig = new ArrayList<>();
    private final List<Map<String, Object>> thawMarquee = new ArrayList<>(), withdrawMarquee = new ArrayList<>();
    private int superRedSeq, fileSeq;

    AppApi(StubServer server) {
        this.server = server;
    }

    void setGlobalConfig(int id, Integer intVal, String strVal) {
        globalConfig.removeIf(c -> c.get("id").equals(id));
        globalConfig.add(map("id", id, "text", null, "intVal", intVal, "intStart", null, "intEnd", null, "strVal", strVal));
    }

    Object handle(String path, Request r) {
        switch (path) {
            case "session/register_login": return registerLogin(r);
            case "global/get_global_info": return globalInfo();
            case "common/get_rule": return rule(r.integer("id"));
            case "thaw/red/marquee": return new ArrayList<>(thawMarquee);
            case "withdraw/marquee": return new ArrayList<>(withdrawMarquee);
            default: break;
        }
        Account a = auth(r);
        a.rollDay();
        switch (path) {
            case "session/login": a.login(); return null;
            case "session/logout": a.token = null; return null;
            case "session/logout_account": a.cancelled = true; a.onceLogout = true; a.token = null; return null;
            case "session/binding": return bindWechat(a, r.str("code"));
            case "session/get_alipay_auth": return Map.of("authParam", "apiname=com.alipay.account.auth&target_id=" + a.code);
            case "session/binding_alipay": r.str("code"); a.alipay = true; return null;
            case "session/sendShearPlateMsg": return bindInviteCode(a, r);
            case "userinfo/get_user_info": return a.userInfo();
            case "global/record_last_startup_time": a.login(); return null;
            case "common/watch_video": return watchVideo(a, r.integer("moduleKey"), r.number("ecpm"), r.opt("remark", ""));
            case "buried/advert_behavior": return advertBehavior(a, r);
            case "buried/user_behavior": return userBehavior(a, r.integer("userBehaviorType"), r.opt("remark", ""));
            case "buried/exit_app":
                int seconds = r.integer("seconds");
                if (seconds < 0) throw new ApiError(BAD_PARAM, "bad parameter seconds");
                a.onlineSeconds += seconds;
                return null;
            case "file/upload": return upload(r);
            case "feedback/add_feedback": return feedback(a, r);
            case "invite/friend_list": return friendList(a, r.integer("page"), r.integer("pageSize"));
            case "invite/receive_reward": return friendReward(a, r.integer("friendId"));
            case "thaw/red/detail": return thawDetail(a);
            case "packet/super_red_data": return superRed(a, r.integer("superRedType"), r.opt("remark", ""), true).vo();
            case "packet/super_red_report": return superRedReport(a, r.integer("superRedType"), r.opt("remark", ""));
            case "packet/receive_super_red": return receiveSuperRed(a, r.integer("superRedType"), r.opt("remark", ""));
            case "answer/topic": return topic(a);
            case "answer/answer": return answer(a, r.str("answer"));
            case "cash/task_list": return cashTasks(a);
            case "task/list": return dailyTasks(a);
            case "withdraw/get_withdraw_config": return withdrawConfig(a);
            case "withdraw/launch_withdraw": return withdraw(a, r.integer("withdrawType"), r.integer("withdrawId"));
            case "withdraw/withdraw_record_list":
                return page(a.withdrawRecords, r.integer("page"), r.integer("pageSize"));
            case "addiction/set_password":
                String pwd = r.str("addictionPassword");
                if (!pwd.matches("\\d{4}")) throw new ApiError(BAD_PARAM, "password must be 4 digits");
                a.addictionPassword = pwd;
                return null;
            case "addiction/verify_password":
                if (a.addictionPassword == null) throw new ApiError(STATE, "no password set");
                boolean right = a.addictionPassword.equals(r.str("addictionPassword"));
                if (right) a.addictionPassword = null;
                return Map.of("passwordFlag", right ? 1 : 0);
            default: throw new ApiError(NOT_FOUND, null);
        }
    }

    private Account auth(Request r) {
        String token = r.header("token");
        for (Account a : accounts) if (token != null && token.equals(a.token)) return a;
        throw new ApiError(NO_TOKEN, "unknown token");
    }

    /** Logs in the account of the "token" header, else the device's ("deviceId" header), else registers one. */
    private Object registerLogin(Request r) {
        String token = r.header("token"), device = r.header("deviceId");
        Account a = null;
        boolean deviceCancelled = false;
        for (Account x : accounts) {
            if (token != null && token.equals(x.token)) a = x;
            if (device != null && device.equals(x.deviceId)) deviceCancelled |= x.cancelled;
        }
        if (a == null && device != null) {
            for (Account x : accounts) if (device.equals(x.deviceId) && !x.cancelled) a = x;
        }
        if (a == null) {
            String time = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
            a = new Account(accounts.size() + 1, device, r.header("channel"), time);
            a.onceLogout = deviceCancelled;
            a.created = true;
            accounts.add(a);
        } else {
            a.created = false;
        }
        if (a.token == null) a.token = UUID.randomUUID().toString().replace("-", "");
        a.login();
        return a.userInfo();
    }

    private Object bindWechat(Account a, String code) {
        for (Account x : accounts) {
            if (x != a && code.equals(x.wechatOpenId) && !x.cancelled) throw new ApiError(STATE, "wechat bound to another account");
        }
        a.wechat = true;
        a.wechatOpenId = code;
        a.nickname = "微信用户" + code.substring(Math.max(0, code.length() - 4));
        return null;
    }

    /** The invite code is the "key" field, else read from "#invite-register|CODE|#" in msg or detail. */
    private Object bindInviteCode(Account a, Request r) {
        String code = r.opt("key", "").trim();
        Matcher m = Pattern.compile("#invite-register\\|(.*?)\\|#").matcher(r.opt("msg", "") + r.opt("detail", ""));
        if (code.isEmpty() && m.find()) code = m.group(1);
        Account inviter = null;
        for (Account x : accounts) if (x.inviteCode.equalsIgnoreCase(code)) inviter = x;
        if (inviter == null) throw new ApiError(NOT_FOUND, "unknown invite code");
        if (inviter == a) throw new ApiError(STATE, "own invite code");
        if (a.inviterId != null) throw new ApiError(STATE, "invite code already bound");
        a.inviterId = inviter.id;
        return Map.of("code", "0", "msg", "bound to " + inviter.code);
    }

    private Object globalInfo() {
        // the welcome banner's figures: players, cash withdrawn by all, share of players who withdrew
        int cents = 0, withdrew = 0;
        for (Account x : accounts) {
            for (Map<String, Object> w : x.withdrawRecords) cents += (Integer) w.get("withdrawAmount");
            if (!x.withdrawRecords.isEmpty()) withdrew++;
        }
        String percent = accounts.isEmpty() ? "0" : String.valueOf(withdrew * 100 / accounts.size());
        return map("globalConfigDtoList", new ArrayList<>(globalConfig), "aliPaySwitch", 1, "gameDataVo",
                map("joinGameNum", accounts.size(), "totalWithdrawAmount", yuan(cents), "similarGamePercent", percent + "%"));
    }

    private Object rule(int id) {
        StringBuilder s = new StringBuilder();
        if (id == 1) {
            for (int[] t : CASH_TASKS) s.append("答对").append(t[1]).append("题可领").append(yuan(t[2])).append("元；");
            for (int[] t : WITHDRAW_TIERS) {   // the withdraw rule
                s.append(t[1] == 1 ? t[3] + "金币" : yuan(t[3]) + "元余额").append("可提现").append(yuan(t[2]))
                        .append("元，每天").append(t[9]).append("次；");
            }
        } else if (id == 2) {
            s.append("注册后").append(THAW_DAYS).append("天内累计观看").append(THAW_VIDEOS).append("个视频即可解冻")
                    .append(yuan(THAW_CENTS)).append("元红包，每天最多观看").append(THAW_DAILY_MAX).append("个。");
        } else {
            throw new ApiError(NOT_FOUND, "unknown rule " + id);
        }
        return Map.of("rule", s.toString());
    }

    /** Each call serves a new question; the right answer is one of the two options. */
    private Object topic(Account a) {
        int x = 10 + random.nextInt(90), y = 10 + random.nextInt(90);
        boolean plus = random.nextBoolean() || x < y;
        int right = plus ? x + y : x - y, wrong = right + (random.nextBoolean() ? 1 : -1) * (1 + random.nextInt(9));
        boolean first = random.nextBoolean();
        Map<String, Object> t = map(
                "topicId", ++a.topicSeq, "topic", x + (plus ? " + " : " - ") + y + " = ?",
                "answerOne", String.valueOf(first ? right : wrong),
                "answerTwo", String.valueOf(first ? wrong : right), "rightAnswer", String.valueOf(right),
                "isForceVideoAd", a.topicSeq % FORCE_VIDEO_EVERY == 0);
        a.topic = t;
        return t;
    }

    /** Judges the answer against the question last served (which it uses up). */
    private void judge(Account a, String answer, boolean video) {
        Map<String, Object> t = a.topic;
        if (t == null) throw new ApiError(STATE, "no question served");
        if (!t.get("isForceVideoAd").equals(video)) throw new ApiError(STATE, video ? "question needs no video" : "question needs a video");
        a.topic = null;
        if (!t.get("rightAnswer").equals(answer.trim())) throw new ApiError(STATE, "wrong answer");
        a.totalRightAnswer++;
        a.dailyRightAnswer++;
    }

    private Object answer(Account a, String answer) {
        judge(a, answer, false);
        return reward(a, ANSWER_GOLD, ANSWER_CENTS, null, 0);
    }

    private Object watchVideo(Account a, int module, double ecpm, String remark) {
        int cents = Math.max(1, (int) Math.round(ecpm / 20)), gold = 0;
        switch (module) {
            case 1: judge(a, remark, true); gold = ANSWER_GOLD; cents += ANSWER_CENTS; break;
            case 2:
                if (a.thawed || System.currentTimeMillis() > a.registerMillis + THAW_DAYS * 86_400_000L) throw new ApiError(STATE, "no red packet to unfreeze");
                if (a.dailyThawVideoNum >= THAW_DAILY_MAX) throw new ApiError(STATE, "daily unfreeze videos used up");
                a.dailyThawVideoNum++;
                cents = ++a.thawVideos >= THAW_VIDEOS ? THAW_CENTS : 0;
                if (cents > 0) {
                    a.thawed = true;
                    thawMarquee.add(0, Map.of("nickName", a.nickname, "thawAmount", THAW_CENTS));
                    if (thawMarquee.size() > 20) thawMarquee.remove(20);
                }
                break;
            case 3: a.dailyCashVideoNum++; gold = VIDEO_GOLD; break;
            case 4: case 10:
                if (a.newWelfare == 1) throw new ApiError(STATE, "newbie welfare already received");
                a.newWelfare = 1;
                cents = NEWBIE_CENTS;   // what the app's newbie dialog offers by default (config 16, "0.5" yuan)
                break;
            case 5: case 6: // the video of a super red packet's download task (5) or video task (6)
                Account.SuperRed s = superRedById(a, remark);
                if (s.flag != module - 4 || s.stage != 0) throw new ApiError(STATE, "not a video of this super red packet");
                if (++s.done >= s.required && module == 6) s.stage = 2;
                cents = 0;
                break;
            case 7:
                if (a.lastGold < 0) throw new ApiError(STATE, "no reward to double");
                gold = a.lastGold;
                cents = a.lastCents;
                break;
            case 8: a.dailyClockNum++; break;
            case 9: break;
            default: throw new ApiError(BAD_PARAM, "bad parameter moduleKey");
        }
        a.totalVideoNum++;
        a.todayVideoNum++;
        if (a.firstPreEcpm < 0) a.firstPreEcpm = (float) ecpm;
        int trigger = ecpm < LOW_ECPM ? 2 : a.todayVideoNum % LIMIT_VIDEO_EVERY == 0 ? 1 : 0;
        if (trigger > 0) a.limitRemit = true;
        Map<String, Object> vo = reward(a, gold, cents, remark, trigger);
        if (module == 7) a.lastGold = -1; // a reward is doubled once
        return vo;
    }

    /** Adds a reward to the balances and answers CommonRewardVo (balances and totals after it). */
    private Map<String, Object> reward(Account a, int gold, int cents, String remark, int trigger) {
        a.gold += gold;
        a.redPacket += cents;
        if (gold + cents > 0) {
            a.lastGold = gold;
            a.lastCents = cents;
        }
        List<Map<String, Object>> items = new ArrayList<>();
        if (gold > 0) items.add(item("gold", "金币", gold));
        if (cents > 0) items.add(item("red_packet", "红包", cents));
        return map(
                "gold", a.gold, "redPacket", a.redPacket, "rewardItemVos", items, "remark", remark,
                "totalVideoNum", a.totalVideoNum, "todayVideoNum", a.todayVideoNum, "userLevel", a.userLevel(),
                "totalRightAnswer", a.totalRightAnswer, "withdrawCheckFlag", 0, "invokeWithdrawFlag", 0,
                "triggerLimitRemitFlag", trigger, "payPackageInfo", null, "withdrawMethod", null);
    }

    private static Map<String, Object> item(String key, String name, int num) {
        return map(
                "rewardKey", key, "rewardName", name, "rewardNum", num, "rewardIcon", null, "rewardMono", null);
    }

    private Object advertBehavior(Account a, Request r) {
        r.integer("adType");
        r.integer("action");
        int before = a.adReports++ / AD_GROUP_EVERY, level = a.adReports / AD_GROUP_EVERY;
        return map(
                "advertGroupFlag", level != before ? 1 : 0,
                "advertGroupKeyList", List.of(Map.of("advertKey", "ad_level", "advertValue", String.valueOf(level))));
    }

    /** Type 5 turns the super red packet named by remark (its id) into a video task. */
    private Object userBehavior(Account a, int type, String remark) {
        if (type == 5) {
            Account.SuperRed s = superRedById(a, remark);
            if (s.stage != 0) throw new ApiError(STATE, "super red already past its task");
            s.flag = 2;
            s.required = SUPER_RED_VIDEOS;
            s.done = 0;
        }
        return null;
    }

    private Object upload(Request r) {
        if (r.files.isEmpty()) throw new ApiError(BAD_PARAM, "no file");
        StringBuilder urls = new StringBuilder();
        for (Object[] f : r.files) {
            String key = (++fileSeq) + "/" + f[1];
            server.files.put(key, (byte[]) f[2]);
            urls.append(urls.length() == 0 ? "" : ",").append(server.baseUrl()).append("files/").append(key);
        }
        return urls.toString();
    }

    private Object feedback(Account a, Request r) {
        feedbacks.add(map("accountId", a.id, "content", r.str("content"), "images", r.opt("images", ""),
                "contactMethod", r.opt("contactMethod", "")));
        return null;
    }

    private Object friendList(Account a, int page, int size) {
        if (page < 1 || size < 1) throw new ApiError(BAD_PARAM, "bad page");
        List<Map<String, Object>> friends = new ArrayList<>();
        for (Account f : accounts) {
            if (Integer.valueOf(a.id).equals(f.inviterId)) friends.add(map("friendId", f.id, "nickname", f.nickname,
                    "headAvatar", f.headAvatar, "rewardStatus", friendStatus(a, f)));
        }
        return page(friends, page, size);
    }

    private static Object page(List<Map<String, Object>> all, int page, int size) {
        if (page < 1 || size < 1) throw new ApiError(BAD_PARAM, "bad page");
        int n = all.size(), from = Math.min(n, (page - 1) * size);
        return map("currPage", page, "pageSize", size, "countSize", n, "totalPage", (n + size - 1) / size,
                "list", new ArrayList<>(all.subList(from, Math.min(n, from + size))));
    }

    /** 0: the friend has not answered enough yet, 1: reward can be received, 2: received. */
    private static int friendStatus(Account a, Account friend) {
        return a.friendsRewarded.contains(friend.id) ? 2 : friend.totalRightAnswer >= INVITE_ANSWERS ? 1 : 0;
    }

    private Object friendReward(Account a, int friendId) {
        Account f = friendId > 0 && friendId <= accounts.size() ? accounts.get(friendId - 1) : null;
        if (f == null || !Integer.valueOf(a.id).equals(f.inviterId)) throw new ApiError(NOT_FOUND, "not an invited friend");
        int status = friendStatus(a, f);
        if (status != 1) throw new ApiError(STATE, status == 2 ? "reward already received" : "friend has not met the condition");
        a.friendsRewarded.add(f.id);
        return reward(a, 0, INVITE_CENTS, null, 0);
    }

    private Object thawDetail(Account a) {
        int left = THAW_VIDEOS - a.thawVideos;
        return map(
                "thawRedEndTimeMillis", a.thawed ? 0L : a.registerMillis + THAW_DAYS * 86_400_000L,
                "thawRedSchedule", (a.thawVideos * 100 / THAW_VIDEOS) + "%",
                "dailyThawVideoNum", a.dailyThawVideoNum, "dailyMaxThawVideoNum", THAW_DAILY_MAX,
                "thawRedAmount", a.thawed ? 0 : THAW_CENTS, "bubbleText", a.thawed ? null : "再看" + left + "个视频即可解冻",
                "triggerPopFlag", !a.thawed && left == 1 ? 1 : 0,
                "popText", !a.thawed && left == 1 ? "再看1个视频即可解冻" + yuan(THAW_CENTS) + "元" : null);
    }

    /**
     * The account's super red packet of a scene (0..4); scene 2 (cash task) is one per task, the
     * task id being the remark, and needs that task available.
     */
    private Account.SuperRed superRed(Account a, int scene, String remark, boolean create) {
        if (scene < 0 || scene > 4) throw new ApiError(BAD_PARAM, "bad parameter superRedType");
        String key = scene == 2 ? "2:" + remark : String.valueOf(scene);
        Account.SuperRed s = a.superReds.get(key);
        if (s != null && (s.stage != -1 || !create)) return s;
        if (!create) throw new ApiError(NOT_FOUND, "no super red packet");
        int reward = SUPER_RED_CENTS;
        if (scene == 2) {
            int[] task = cashTask(remark);
            if (a.cashTasksReceived.contains(task[0]) || a.totalRightAnswer < task[1]) throw new ApiError(STATE, "cash task not available");
            reward = task[2];
        }
        s = new Account.SuperRed();
        s.id = ++superRedSeq;
        s.scene = scene;
        s.reward = reward;
        s.required = 1;
        s.remark = remark;
        a.superReds.put(key, s);
        return s;
    }

    private static Account.SuperRed superRedById(Account a, String id) {
        for (Account.SuperRed s : a.superReds.values()) if (String.valueOf(s.id).equals(id.trim())) return s;
        throw new ApiError(NOT_FOUND, "unknown super red packet");
    }

    /** Download task: a report moves stage 0 (its video watched) to 1 (experience), then to 2 (available). */
    private Object superRedReport(Account a, int scene, String remark) {
        Account.SuperRed s = superRed(a, scene, remark, false);
        if (s.flag != 1 || s.stage < 0 || s.stage > 1 || s.done < s.required) throw new ApiError(STATE, "nothing to report");
        s.stage++;
        return null;
    }

    private Object receiveSuperRed(Account a, int scene, String remark) {
        Account.SuperRed s = superRed(a, scene, remark, false);
        if (s.stage != 2) throw new ApiError(STATE, s.stage == -1 ? "already received" : "super red not completed");
        s.stage = -1;
        if (scene == 1) a.limitRemit = false;
        if (scene == 4) a.dailySuperRedNum++;
        if (scene == 2) a.cashTasksReceived.add(cashTask(remark)[0]);
        return reward(a, 0, s.reward, s.remark, 0);
    }

    private static int[] cashTask(String id) {
        for (int[] t : CASH_TASKS) if (String.valueOf(t[0]).equals(id.trim())) return t;
        throw new ApiError(NOT_FOUND, "unknown cash task");
    }

    private Object cashTasks(Account a) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int[] t : CASH_TASKS) {
            boolean received = a.cashTasksReceived.contains(t[0]);
            list.add(map("cashTaskId", t[0], "rewardCash", yuan(t[2]), "requireRightAnswer", t[1], "isReceived", received,
                    "isAvailable", !received && a.totalRightAnswer >= t[1]));
        }
        return list;
    }

    /** Daily tasks 1..4: limited-time withdraw, unfreeze, coin videos, right answers; progress of today. */
    private Object dailyTasks(Account a) {
        return List.of(
                task(1, "完成限时打款", a.dailySuperRedNum, 1, yuan(SUPER_RED_CENTS), true),
                task(2, "观看视频解冻红包", a.dailyThawVideoNum, THAW_DAILY_MAX, yuan(a.thawed ? 0 : THAW_CENTS), false),
                task(3, "观看视频领金币", a.dailyCashVideoNum, DAILY_CASH_VIDEOS, String.valueOf(VIDEO_GOLD), false),
                task(4, "答对题目", a.dailyRightAnswer, DAILY_ANSWERS, String.valueOf(ANSWER_GOLD), false));
    }

    private static Map<String, Object> task(int type, String detail, int done, int required, String reward, boolean superRed) {
        return map(
                "taskType", type, "taskDetail", detail, "completeSchedule", Math.min(done, required),
                "requireSchedule", required, "showRewardNum", reward, "isSuperRedTaskType", superRed);
    }

    private boolean clockNeeded(Account a) {
        return !a.withdrawRecords.isEmpty();
    }

    private Object withdrawConfig(Account a) {
        List<Map<String, Object>> tiers = new ArrayList<>();
        for (int[] t : WITHDRAW_TIERS) {
            tiers.add(map("id", t[0], "withdrawType", t[1], "withdrawAmount", t[2], "requireCurrencyNum", t[3],
                    "requireTodayVideoNum", t[4], "requireTodayAnswerNum", t[5], "requireSuperRedNum", t[6],
                    "requireLevelNum", t[7], "isCheck", 0, "totalExchangeCount", t[8],
                    "alreadyExchangeCount", a.withdrawsInAll.getOrDefault(t[0], 0), "dailyExchangeCount", t[9],
                    "dailyAlreadyExchangeCount", a.withdrawsToday.getOrDefault(t[0], 0),
                    "withdrawLabel", t[4] + t[5] + t[6] + t[7] == 0 ? "新人专享" : "每日可提",
                    "hardLowerFlag", 0, "requireHardLowerVideoNum", 0));
        }
        return map("requireClockNum", CLOCK_VIDEOS, "completeClockNum", a.dailyClockNum,
                "completeSuperRedNum", a.dailySuperRedNum, "dailyRightAnswerNum", a.dailyRightAnswer,
                "todayVideoNum", a.todayVideoNum, "dailyClockFlag", clockNeeded(a) ? 1 : 0, "withdrawTapVos", tiers);
    }

    /** Withdraws a tier (withdrawType 1): its conditions are checked, then the money leaves the balance. */
    private Object withdraw(Account a, int type, int id) {
        if (type != 1) throw new ApiError(BAD_PARAM, "bad parameter withdrawType");
        int[] t = null;
        for (int[] x : WITHDRAW_TIERS) if (x[0] == id) t = x;
        if (t == null) throw new ApiError(NOT_FOUND, "unknown withdraw tier " + id);
        int all = a.withdrawsInAll.getOrDefault(id, 0), today = a.withdrawsToday.getOrDefault(id, 0);
        if (all >= t[8] || today >= t[9]) throw new ApiError(STATE, "no withdraw opportunity left");
        if (a.todayVideoNum < t[4] || a.dailyRightAnswer < t[5] || a.dailySuperRedNum < t[6] || a.userLevel() < t[7]
                || clockNeeded(a) && a.dailyClockNum < CLOCK_VIDEOS) {
            throw new ApiError(STATE, "withdraw conditions not met");
        }
        if ((t[1] == 1 ? a.gold : a.redPacket) < t[3]) throw new ApiError(SHORT_BALANCE, "balance too low");
        if (t[1] == 1) a.gold -= t[3];
        else a.redPacket -= t[2];
        a.withdrawsInAll.put(id, all + 1);
        a.withdrawsToday.put(id, today + 1);
        String time = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        a.withdrawRecords.add(0, map("createTime", time, "withdrawAmount", t[2], "withdrawName", "微信提现"));
        withdrawMarquee.add(0, map("headAvatar", a.headAvatar, "nickName", a.nickname, "withdrawAmount", t[2], "withdrawTime", time));
        if (withdrawMarquee.size() > 20) withdrawMarquee.remove(20);
        return reward(a, 0, 0, String.valueOf(t[2]), 0);
    }

    static String yuan(int cents) {
        return java.math.BigDecimal.valueOf(cents, 2).stripTrailingZeros().toPlainString();
    }
}
