// Stand-in for the app's API server: the state it keeps for one account, in memory.
package stubserver;

import static stubserver.StubServer.map;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** One account of the stand-in server; money (redPacket) is in cents, gold in coins. */
final class Account {
    final int id;
    final String code, inviteCode, deviceId, channel, registerTime;
    final long registerMillis;
    String token, nickname, headAvatar = "", wechatOpenId, addictionPassword;
    Integer inviterId;
    boolean created, wechat, alipay, onceLogout, cancelled, limitRemit;
    int gold, redPacket, totalRightAnswer, totalVideoNum, newWelfare, seriesLoginDay;
    float firstPreEcpm = -1f;
    long onlineSeconds;
    int adReports;
    LocalDate day, lastLoginDay;
    int todayVideoNum, dailyRightAnswer, dailyClockNum, dailyThawVideoNum, dailyCashVideoNum, dailySuperRedNum;
    int thawVideos;
    boolean thawed;
    Map<String, Object> topic; // the question last served, with its right answer
    int topicSeq;
    int lastGold = -1, lastCents; // the last reward, for "double reward"
    final Map<String, SuperRed> superReds = new LinkedHashMap<>();
    final Map<Integer, Integer> withdrawsInAll = new HashMap<>(), withdrawsToday = new HashMap<>();
    final List<Map<String, Object>> withdrawRecords = new ArrayList<>(); // newest first
    final Set<Integer> cashTasksReceived = new HashSet<>(), friendsRewarded = new HashSet<>();

    Account(int id, String deviceId, String channel, String registerTime) {
        this.id = id;
        this.deviceId = deviceId;
        this.channel = channel == null ? "" : channel;
        this.registerTime = registerTime;
        this.registerMillis = System.currentTimeMillis();
        this.code = String.format("U%06d", id);
        this.inviteCode = Integer.toString(46656 + id * 7919, 36).toUpperCase();
        this.nickname = "用户" + code;
    }

    /** Clears the daily counters when the day has changed. */
    void rollDay() {
        LocalDate today = LocalDate.now();
        if (today.equals(day)) return;
        day = today;
        todayVideoNum = dailyRightAnswer = dailyClockNum = dailyThawVideoNum = dailyCashVideoNum = dailySuperRedNum = 0;
        withdrawsToday.clear();
    }

    /** Counts consecutive login days. */
    void login() {
        LocalDate today = LocalDate.now();
        seriesLoginDay = today.minusDays(1).equals(lastLoginDay) ? seriesLoginDay + 1
                : today.equals(lastLoginDay) ? seriesLoginDay : 1;
        lastLoginDay = today;
    }

    int userLevel() {
        return 1 + totalRightAnswer / 10;
    }

    /** The account as the app's UserInfoBean. */
    Map<String, Object> userInfo() {
        rollDay();
        return map(
                "accountId", id, "accountCode", code, "headAvatar", headAvatar, "nickname", nickname,
                "accessChannelCode", channel, "exclusiveInviteCode", inviteCode,
                "inviterAccountId", inviterId == null ? 0 : inviterId, "registerTime", registerTime,
                "isRegister", created ? 1 : 0, "isBindingWechatAccount", wechat ? 1 : 0,
                "isBindingAlipayAccount", alipay ? 1 : 0, "isOnceLogout", onceLogout ? 1 : 0,
                "randomId", token == null ? "" : token, "isLogout", cancelled ? 1 : 0, "userLevel", userLevel(),
                "seriesLoginDay", seriesLoginDay, "signFlag", 0, "newWelfareFlag", newWelfare,
                "firstPreEcpm", firstPreEcpm, "gold", gold, "redPacket", redPacket,
                "totalRightAnswer", totalRightAnswer, "addictionFlag", 0, "totalVideoNum", totalVideoNum,
                "todayVideoNum", todayVideoNum, "dailyClockNum", dailyClockNum, "bannedFlag", 0, "withdrawNum", withdrawRecords.size(),
                "limitRemitFlag", limitRemit ? 1 : 0, "updateTimestamp", System.currentTimeMillis());
    }

    /** A super red packet: stage 0 video/download, 1 experience, 2 available, -1 received. */
    static final class SuperRed {
        int id, scene, reward, stage, flag = 1, required, done;
        String remark;

        Map<String, Object> vo() {
            return map(
                    "superRedId", id, "superRedReward", reward, "superRedSchedule", stage, "superRedFlag", flag,
                    "requireSuperRedVideoNum", required, "completeSuperRedVideoNum", done,
                    "sceneType", String.valueOf(scene), "remark", remark, "allowConvertVideoFlag", 1);
        }
    }
}
