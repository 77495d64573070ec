/*
 * Sends HTTP requests through HttpURLConnection and returns the response body as a string, or null
 * when an I/O error occurs. The raw-body post writes bytes along with identity headers. The
 * map-based get and post overloads share request, which turns the map into an encoded query via
 * buildQuery, optionally appending a digest from signParams. request then either appends that
 * query to the URL or writes it as the body. isReachable probes a URL with GET, following
 * redirects by hand, and every method is static, sharing the constants, timeouts and log tag set
 * when the class loads.
 */
package com.xiaomi.onetrack.network;

import android.text.TextUtils;

import com.xiaomi.onetrack.core.AppInfo2;
import com.xiaomi.onetrack.security.ConfigManager;
import com.xiaomi.onetrack.security.DigestUtils;
import com.xiaomi.onetrack.util.IoUtil;
import com.xiaomi.onetrack.util.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import mimo_1011.text.codec.StringDecoder;

public class HttpClient {
    private static String logTag;
    private static final String METHOD_GET;
    private static final String METHOD_POST;
    /**
     * Caps how many redirect responses isReachable follows; with 3, up to four requests are sent
     * before it stops.
     */
    private static final int MAX_REDIRECTS = 3;
    private static final String PARAM_SEPARATOR;
    private static final String KEY_VALUE_SEPARATOR;
    private static final String CHARSET;
    private static final String SIGN_SUFFIX;
    /**
     * Timeouts applied to every connection opened here: 10 000 ms to connect and 15 000 ms between
     * reads.
     */
    public static final int CONNECT_TIMEOUT_MS = 10 * 1000;
    public static final int READ_TIMEOUT_MS = 15 * 1000;
    public static final  String HEADER_TOKEN;
    public static final  String HEADER_TIMESTAMP;
    public static final  String HEADER_DEVICE;
    public static final  String HEADER_APP;
    public static final  String HEADER_EXTRA;

    static {
        // Every name, header and charset constant is resolved once at class load, before any
        // request method can run.
        logTag = StringDecoder.decode(new byte[]{}, "");
        METHOD_GET = StringDecoder.decode(new byte[]{}, "");
        METHOD_POST = StringDecoder.decode(new byte[]{}, "");
        PARAM_SEPARATOR = StringDecoder.decode(new byte[]{}, "");
        KEY_VALUE_SEPARATOR = StringDecoder.decode(new byte[]{}, "");
        CHARSET = StringDecoder.decode(new byte[]{}, "");
        SIGN_SUFFIX = StringDecoder.decode(new byte[]{}, "");
        HEADER_TOKEN = StringDecoder.decode(new byte[]{}, "");
        HEADER_TIMESTAMP = StringDecoder.decode(new byte[]{}, "");
        HEADER_DEVICE = StringDecoder.decode(new byte[]{}, "");
        HEADER_APP = StringDecoder.decode(new byte[]{}, "");
        HEADER_EXTRA = StringDecoder.decode(new byte[]{}, "");
    }

    /**
     * Private so the class is used only through its static methods.
     */
    private HttpClient() {}

    /**
     * Posts a raw byte body and returns the response decoded with CHARSET, or null if connecting,
     * writing or reading fails. body must be non-null because its length is logged before the try
     * block.
     */
    public static String post(String url, byte[] body) throws IOException {
        Logger.info(logTag, StringDecoder.decode(new byte[]{}, "") + url + StringDecoder.decode(new byte[]{}, "") + body.length);
        HttpURLConnection urlConnection = null;
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            URL realUrl = new URL(url);
            urlConnection = (HttpURLConnection) realUrl.openConnection();
            urlConnection.setConnectTimeout(CONNECT_TIMEOUT_MS);
            urlConnection.setReadTimeout(READ_TIMEOUT_MS);
            urlConnection.setDoOutput(true);
            urlConnection.setRequestMethod(METHOD_POST);
            urlConnection.setRequestProperty(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            // Takes the second entry of the configured id array as the token header; an array with
            // fewer than two entries throws ArrayIndexOutOfBoundsException, which the IOException
            // handler below does not catch.
            String id = ConfigManager.getInstance().getIds()[1];
            urlConnection.setRequestProperty(HEADER_TOKEN, id);
            urlConnection.setRequestProperty(HEADER_TIMESTAMP, Long.toString(System.currentTimeMillis()));
            urlConnection.setRequestProperty(HEADER_DEVICE, NetworkUtils.getNetworkType(AppInfo2.getAppContext()).toString());
            urlConnection.setRequestProperty(HEADER_APP, AppInfo2.getPackageName());
            urlConnection.setRequestProperty(HEADER_EXTRA, StringDecoder.decode(new byte[]{}, ""));
            Logger.info(logTag, StringDecoder.decode(new byte[]{}, "") + id);
            // All headers must be set before getOutputStream, since opening the stream starts the
            // request and later setRequestProperty calls would fail.
            outputStream = urlConnection.getOutputStream();
            outputStream.write(body, 0, body.length);
            outputStream.flush();
            // getResponseCode waits for the server; getInputStream then throws for status 400 and
            // above, so error responses reach the catch and yield null rather than an error body.
            int statusCode = urlConnection.getResponseCode();
            inputStream = urlConnection.getInputStream();
            byte[] result = IoUtil.readBytes(inputStream);
            Logger.info(logTag, String.format(StringDecoder.decode(new byte[]{}, ""), url, statusCode));
            return new String(result, CHARSET);
        } catch (IOException e) {
            Logger.error(logTag, String.format(StringDecoder.decode(new byte[]{}, ""), url, e.getMessage()));
            return null;
        } finally {
            IoUtil.close(inputStream);
            IoUtil.close(outputStream);
            IoUtil.close(urlConnection);
        }
    }

    /**
     * Map overloads of post sign by default; pass sign as false to send the params without the
     * digest entry.
     */
    public static String post(String url, Map<String, String> params) throws IOException {
        return post(url, params, true);
    }

    public static String post(String url, Map<String, String> params, boolean sign) throws IOException {
        return request(METHOD_POST, url, params, sign);
    }

    /**
     * Returns false only on a 5xx status, a ProtocolException without the expected message, or
     * another exception. Any other final status, such as 200 or 404, counts as reachable, and an
     * empty url is treated as reachable without sending a request.
     */
    public static boolean isReachable(String url) {
        if (TextUtils.isEmpty(url)) {
            Logger.info(logTag, StringDecoder.decode(new byte[]{}, ""));
            return true;
        }
        HttpURLConnection urlConnection = null;
        int redirectCount = 0;
        int status = 0;
        try {
            // Redirects are followed by hand, at most MAX_REDIRECTS times; 5xx counts as unreachable.
            while (redirectCount < MAX_REDIRECTS) {
                // status starts at 0, so the first pass opens the given url; later passes get here
                // only after a 3xx and read the next url from a header of the previous connection.
                // Example: four 302 replies raise redirectCount to 3 after the fourth request, the
                // loop ends and the method returns true.
                if (status / 100 == 3) {
                    redirectCount++;
                    url = urlConnection.getHeaderField(StringDecoder.decode(new byte[]{}, ""));
                    Logger.info(logTag, StringDecoder.decode(new byte[]{}, "") + url);
                }
                urlConnection = (HttpURLConnection) new URL(url).openConnection();
                // Automatic following is off so each hop's status can be checked and counted here.
                urlConnection.setInstanceFollowRedirects(false);
                urlConnection.setRequestMethod(METHOD_GET);
                urlConnection.setConnectTimeout(CONNECT_TIMEOUT_MS);
                urlConnection.setReadTimeout(READ_TIMEOUT_MS);
                status = urlConnection.getResponseCode();
                Logger.info(logTag, StringDecoder.decode(new byte[]{}, "") + url + StringDecoder.decode(new byte[]{}, "") + status);
                if (status / 100 == 5) {
                    return false;
                }
                if (status / 100 != 3) {
                    return true;
                }
            }
            Logger.info(logTag, StringDecoder.decode(new byte[]{}, ""));
            return true;
        } catch (ProtocolException protocolException) {
            // A ProtocolException counts as reachable only when its message contains a specific
            // text; a null or empty message, or any other message, means unreachable.
            if (TextUtils.isEmpty(protocolException.getMessage())
                    || !protocolException.getMessage().contains(StringDecoder.decode(new byte[]{}, ""))) {
                return false;
            }
            Logger.info(logTag, StringDecoder.decode(new byte[]{}, ""));
            return true;
        } catch (Exception e) {
            Logger.error(logTag, StringDecoder.decode(new byte[]{}, "") + e.getMessage());
            return false;
        } finally {
            // Close failures are swallowed so they cannot replace the value already being
            // returned.
            try {
                IoUtil.close(urlConnection);
            } catch (Exception e) {}
        }
    }

    /**
     * Sends a plain GET with no query and no signature, since a null map skips buildQuery.
     */
    public static String get(String url) throws IOException {
        return get(url, null, false);
    }

    /**
     * With params the query is signed by default.
     */
    public static String get(String url, Map<String, String> params) throws IOException {
        return get(url, params, true);
    }

    public static String get(String url, Map<String, String> params, boolean sign) throws IOException {
        return request(METHOD_GET, url, params, sign);
    }

    /**
     * Builds the encoded query once and uses it by method: GET appends it to the url after a
     * separator, POST writes it as the body with an extra request property. Returns the body
     * decoded with CHARSET, or null on any exception, including status 400 and above from
     * getInputStream.
     */
    private static String request(String method, String url, Map<String, String> map, boolean sign) {
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            String data = (map == null) ? null : buildQuery(map, sign);
            String finalUrl = url;
            // An empty map still gives a non-null data string, possibly just the signature or
            // nothing, so the separator is added whenever a map was passed.
            if (METHOD_GET.equals(method) && data != null) {
                finalUrl = url + StringDecoder.decode(new byte[]{15, 21}, "") + data;
            }
            URL realUrl = new URL(finalUrl);
            connection = (HttpURLConnection) realUrl.openConnection();
            connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
            connection.setReadTimeout(READ_TIMEOUT_MS);
            if (METHOD_GET.equals(method)) {
                connection.setRequestMethod(METHOD_GET);
            } else if (METHOD_POST.equals(method)) {
                if (data != null) {
                    connection.setRequestMethod(METHOD_POST);
                    connection.setRequestProperty(
                            StringDecoder.decode(new byte[]{123, 14, 88, 23, 84, 15, 65, 31, 53, 74, 68, 84}, ""),
                            StringDecoder.decode(new byte[]{84, 66, 70, 92, 15, 0, 84, 70, 8, 92, 90, 30, 77, 31, 65, 71,
                                    17, 78, 83, 93, 19, 94, 25, 68, 71, 94, 83, 94, 5, 12, 81, 87, 5}, ""));
                    connection.setDoOutput(true);
                    // The query is turned into bytes with the same CHARSET used for URL-encoding,
                    // so key, value and body encoding match.
                    byte[] bytes = data.getBytes(CHARSET);
                    outputStream = connection.getOutputStream();
                    outputStream.write(bytes, 0, bytes.length);
                    outputStream.flush();
                }
            }
            int status = connection.getResponseCode();
            inputStream = connection.getInputStream();
            byte[] inputBytes = IoUtil.readBytes(inputStream);
            // The log shows the url as passed in, without any appended query.
            Logger.info(logTag, String.format(StringDecoder.decode(new byte[]{}, ""), url, status));
            return new String(inputBytes, CHARSET);
        } catch (Exception e) {
            Logger.error(logTag, StringDecoder.decode(new byte[]{127, 17, 76, 70, 103, 76, 92, 94, 18, 19, 100, 126, 100, 49,
                    24, -46, -118, -78, -47, -114, -63, -42, -120, -77, -46, -35, -128}, ""), e);
            return null;
        } finally {
            IoUtil.close(inputStream);
            IoUtil.close(outputStream);
            IoUtil.close(connection);
        }
    }

    /**
     * Joins non-empty keys and their values as key, separator, value pairs, each URL-encoded with
     * CHARSET, in map iteration order, then optionally appends one more pair whose value is
     * signParams over the same map. Example: {a=1, b=x y} with sign false yields the pairs for a
     * and b, with the space encoded as a plus sign.
     */
    private static String buildQuery(Map<String, String> params, boolean sign) {
        StringBuilder builder = new StringBuilder();
        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
        try {
            Map.Entry<String, String> entry;
            while (iterator.hasNext()) {
                entry = iterator.next();
                // Empty or null keys are skipped here and in signParams, so the query and the
                // digest cover the same keys.
                if (TextUtils.isEmpty(entry.getKey())) {
                    continue;
                }
                // A separator is written only between pairs, so a skipped first key leaves no
                // stray separator.
                if (builder.length() > 0) {
                    builder.append(PARAM_SEPARATOR);
                }
                builder.append(URLEncoder.encode(entry.getKey(), CHARSET));
                builder.append(KEY_VALUE_SEPARATOR);
                // A null value is sent as the encoded fallback text instead of failing in
                // URLEncoder.
                builder.append(URLEncoder.encode(entry.getValue() == null ? StringDecoder.decode(new byte[]{}, "") : entry.getValue(), CHARSET));
            }
            if (sign) {
                String sign2 = signParams(params);
                if (builder.length() > 0) {
                    builder.append(PARAM_SEPARATOR);
                }
                builder.append(URLEncoder.encode(StringDecoder.decode(new byte[]{}, ""), CHARSET));
                builder.append(KEY_VALUE_SEPARATOR);
                builder.append(URLEncoder.encode(sign2, CHARSET));
            }
        } catch (UnsupportedEncodingException e) {
            // On an encoding failure the partly built query is still returned, not null.
            Logger.error(logTag, StringDecoder.decode(new byte[]{}, ""));
        }
        return builder.toString();
    }

    /**
     * Sorts keys lexically so the digest does not depend on map order, concatenates each key with
     * its value without separators, appends SIGN_SUFFIX and returns the hex digest. Example: {b=2,
     * a=1, empty key=x} gives a1b2 followed by the suffix; a null map digests the suffix alone.
     */
    public static String signParams(Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        if (params != null) {
            List<String> keys = new ArrayList<>(params.keySet());
            Collections.sort(keys);
            for (String key : keys) {
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                // A null value is appended by StringBuilder as the text null, unlike buildQuery,
                // which substitutes its fallback text.
                builder.append(key).append(params.get(key));
            }
        }
        builder.append(SIGN_SUFFIX);
        return DigestUtils.digestStringHex(builder.toString());
    }
}
