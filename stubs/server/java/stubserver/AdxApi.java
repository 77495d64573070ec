// Stand-in for the adx API server: /api/getChannelInfo, /api/securityCertificate,
// /api/uploadAdvertLog, /api/uploadCompliance, computed from the JSON bodies sent.
package stubserver;

import static stubserver.StubServer.*;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.StubServer.ApiError;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The adx API, per channel (the body's "channel" field, else "default"). */
final class AdxApi {
    final List<JsonObject> logs = new ArrayList<>();
    private final Map<String, Integer> policyIds = new LinkedHashMap<>();
    private final Set<String> compliant = new HashSet<>();

    Object handle(String path, JsonObject body) {
        switch (path) {
            case "getChannelInfo": return channelInfo(body);
            case "securityCertificate": return certificate(body);
            case "uploadAdvertLog":
                if (!body.has("adType") || !body.has("leagueCodeId")) throw new ApiError(BAD_PARAM, "missing adType or leagueCodeId");
                logs.add(body);
                return null;
            case "uploadCompliance": compliant.add(channel(body)); return null;
            default: throw new ApiError(NOT_FOUND, null);
        }
    }

    private static String channel(JsonObject body) {
        JsonElement c = body.get("channel");
        return c == null || c.isJsonNull() || c.getAsString().isEmpty() ? "default" : c.getAsString();
    }

    /**
     * The channel's ad policy: its id, and as policy details (adType, adSceneKey = placement) the
     * placements (leagueCodeId) that ad logs reported under that policy id (none at first: the app
     * then keeps its own defaults).
     */
    private Object channelInfo(JsonObject body) {
        String channel = channel(body);
        int policyId = policyIds.computeIfAbsent(channel, c -> policyIds.size() + 1);
        List<Map<String, Object>> details = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (JsonObject log : logs) {
            JsonElement id = log.get("adPolicyId"), scene = log.get("leagueCodeId");
            if (id == null || id.isJsonNull() || id.getAsInt() != policyId || scene == null || scene.isJsonNull()) continue;
            int adType = log.get("adType").getAsInt();
            if (seen.add(adType + "/" + scene.getAsString())) details.add(Map.of("adType", adType, "adSceneKey", scene.getAsString()));
        }
        return map(
                "excitationSwitch", 1, "adPolicyId", policyId,
                "leagueType", body.has("leagueType") ? body.get("leagueType").getAsInt() : 0,
                "ascribeChannel", channel, "policyDetails", details, "isSource", 1,
                "isCompliance", compliant.contains(channel) ? 1 : 0, "flowGroups", List.of(),
                "flowAdIntervalGroups", List.of(), "flowAdTimesGroups", List.of());
    }

    /** A PEM block (not X.509) holding the package ("packageName" field) and the time of issue. */
    private static Object certificate(JsonObject body) {
        JsonElement p = body.get("packageName");
        String text = (p == null || p.isJsonNull() ? "" : p.getAsString()) + "\n" + System.currentTimeMillis();
        return "-----BEGIN CERTIFICATE-----\n" + Base64.getMimeEncoder(64, new byte[]{'\n'})
                .encodeToString(text.getBytes(StandardCharsets.UTF_8)) + "\n-----END CERTIFICATE-----\n";
    }
}
