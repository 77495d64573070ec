/*
 * Static numeric and random helpers: clamping long and int values, random IDs hashed from a UUID,
 * and random longs within a range, with randomLong delegating to randomLongInRange.
 */
package com.miui.zeus.mimo.sdk;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.util.Random;
import java.util.UUID;

import mimo.text.codec.StringDecoder;

public final class NumberUtils {

    /**
     * When PatchProxy reports a call as supported, each helper returns the proxy's result instead
     * of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 缺省的构造函数，禁止外部实例化
     */
    private NumberUtils() {
    }

    /**
     * 将指定的数值控制在一个范围内
     *
     * @param target 待控制的数值
     * @param min    数值的最小值
     * @param max    数值的最大值
     * @return 在范围之内的数值
     */
    public static long clampLong(long target, long min, long max) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{target, min, max}, null,
                changeQuickRedirect, true, 2643, new Class[]{long.class, long.class, long.class}, long.class);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        // Raises to min first, then lowers to max; for example 15 clamped to 0..10 gives
        // min(max(15, 0), 10) = 10. If min exceeds max, max wins: 7 clamped to 10..5 gives 5.
        return Math.min(Math.max(target, min), max);
    }

    /**
     * 将指定的数值控制在一个范围内
     *
     * @param target 待控制的数值
     * @param min    数值的最小值
     * @param max    数值的最大值
     * @return 在范围之内的数值
     */
    public static int clampInt(int target, int min, int max) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{target, min, max}, null,
                changeQuickRedirect, true, 2644, new Class[]{int.class, int.class, int.class},
                int.class);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Same order as clampLong, so max wins when the bounds are reversed.
        return Math.min(Math.max(target, min), max);
    }

    /**
     * 随机产生一个唯一标识字符串（由UUID生成的摘要）
     */
    public static String randomUuid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2645,
                new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        // Seeded from System.nanoTime; its nextLong is appended to the UUID text before hashing,
        // and is the sole input if building or hashing that string throws.
        Random random = new Random(System.nanoTime());
        try {
            String uuid = UUID.randomUUID().toString() + StringDecoder.decode(new byte[]{}, "") + random.nextLong();
            return DigestUtils.digestHex(uuid);
        } catch (Exception e) {
            return DigestUtils.digestHex(Long.toString(random.nextLong()));
        }
    }

    /**
     * 在0与最大值之间，随机一个值
     */
    public static long randomLong(long max) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{max}, null, changeQuickRedirect, true, 2646,
                new Class[]{Long.TYPE}, Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        // Delegates with begin 0, so a negative max is accepted and becomes the lower bound.
        return randomLongInRange(0, max);
    }

    /**
     * 在指定范围内随机一个值
     */
    public static long randomLongInRange(long begin, long end) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{begin, end}, null, changeQuickRedirect, true, 2647,
                new Class[]{Long.TYPE, Long.TYPE}, Long.TYPE);
        if (proxyResult.isSupported) {
            return ((Long) proxyResult.result).longValue();
        } else if (begin == end) {
            return begin;
        } else {
            // Bounds may come in either order; the smaller one becomes min.
            boolean swapped = begin > end;
            long max = swapped ? begin : end;
            long min = swapped ? end : begin;
            Random random = new Random(System.currentTimeMillis());
            long rand = Math.abs(random.nextLong());
            long diff = max - min;
            // The remainder of rand by diff is added to min, so for a non-negative rand the result
            // lies from min up to but not including max: begin 10 and end 3 give min 3 and diff 7,
            // and rand 20 gives 20 % 7 = 6, returning 9.
            long result = rand % diff;
            return result + min;
        }
    }
}
