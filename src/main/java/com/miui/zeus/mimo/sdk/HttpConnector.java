/*
 * Performs HTTP requests described by HttpRequest over HttpURLConnection and wraps the outcome in
 * Result2, attaching a DiagnosisResult2 when something goes wrong. Loading the class first
 * replaces the process-wide default HTTPS socket factory with one that forces a protocol list onto
 * each SSL socket. execute calls executeWithTimeout with DEFAULT_TIMEOUT, which calls
 * openConnection2 to apply headers, method and timeouts. For POST, openConnection2 has writeBody
 * send the form-encoded params before connecting. One 301 or 302 redirect is followed; a 200 hands
 * back the open body stream, and any other code or an exception becomes an error result whose
 * diagnosis step depends on isDownload.
 */
package com.miui.zeus.mimo.sdk;

import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.diagnosis.DiagnosisStep;
import com.miui.zeus.mimo.sdk.server.http.HttpRequest;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeoutException;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import mimo_1011.text.decoder.StringDecoder;

public class HttpConnector implements HttpExecutor {
    /**
     * Every method here first passes its arguments to PatchProxy with this field; when the result
     * reports isSupported, its value is returned instead of the method's own work.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * execute uses this value as both the connect and the read timeout, and each limit applies on
     * its own, not as a total for the whole request.
     */
    public static final int DEFAULT_TIMEOUT = 3 * TimeUtils.second;

    /*
     * Installs a default SSL socket factory that restricts every created socket to a fixed set of protocols.
     */
    static {
        try {
            // Replacing the default affects every HttpsURLConnection the process opens afterwards,
            // not only the ones opened here, and it happens once, when the class is initialized.
            HttpsURLConnection.setDefaultSSLSocketFactory(new SSLSocketFactory() {
                // The anonymous factory has its own patch hook, consulted by each of its methods
                // in the same way.
                public static ChangeQuickRedirect changeQuickRedirect;
                // Socket factory taken from the context built in the instance initializer; every
                // method below forwards to it.
                private SSLSocketFactory delegate;

                // Sets a fixed pair of decoded protocol names on SSL sockets and returns any other
                // socket unchanged; every createSocket result passes through here before it is
                // handed out.
                private Socket enableProtocols(Socket socket) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{socket}, this, changeQuickRedirect,
                            false, 2462, new Class[]{Socket.class}, Socket.class);
                    if (proxy.isSupported) {
                        return (Socket) proxy.result;
                    }
                    if (socket instanceof SSLSocket) {
                        ((SSLSocket) socket).setEnabledProtocols(new String[]{
                                StringDecoder.decode(new byte[]{}, ""),
                                StringDecoder.decode(new byte[]{}, "")});
                    }
                    return socket;
                }

                {
                    // Runs when the factory is created; if the protocol name is unsupported or
                    // init fails, the exception reaches the catch below and the platform default
                    // factory stays in place.
                    SSLContext sSLContext = SSLContext.getInstance(
                            StringDecoder.decode(new byte[]{}, ""));
                    // Null arguments make the context use the default key managers, trust managers
                    // and random source.
                    sSLContext.init(null, null, null);
                    this.delegate = sSLContext.getSocketFactory();
                }

                @Override // javax.net.ssl.SSLSocketFactory
                public String[] getDefaultCipherSuites() {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                            2455, new Class[0], String[].class);
                    // Cipher suite lists come straight from the delegate; only the enabled
                    // protocols are changed.
                    return proxy.isSupported ? (String[]) proxy.result : this.delegate.getDefaultCipherSuites();
                }

                @Override // javax.net.ssl.SSLSocketFactory
                public String[] getSupportedCipherSuites() {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                            2456, new Class[0], String[].class);
                    return proxy.isSupported ? (String[]) proxy.result : this.delegate.getSupportedCipherSuites();
                }

                @Override // javax.net.ssl.SSLSocketFactory
                public Socket createSocket(Socket socket, String str, int i, boolean z) throws IOException {
                    // The layered form wraps an already connected socket for host str and port i
                    // and closes it with the wrapper when z is true; z goes to the proxy as the
                    // byte 1 or 0.
                    PatchProxyResult proxy = PatchProxy.proxy(
                            new Object[]{socket, str, Integer.valueOf(i), Byte.valueOf(z ? (byte) 1 : (byte) 0)},
                            this, changeQuickRedirect, false, 2457,
                            new Class[]{Socket.class, String.class, Integer.TYPE, Boolean.TYPE}, Socket.class);
                    return proxy.isSupported ? (Socket) proxy.result
                            : enableProtocols(this.delegate.createSocket(socket, str, i, z));
                }

                @Override // javax.net.ssl.SSLSocketFactory
                public Socket createSocket(String str, int i) throws IOException, UnknownHostException {
                    // The remaining overloads follow one pattern: create the socket through the
                    // delegate, then apply enableProtocols.
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, Integer.valueOf(i)}, this,
                            changeQuickRedirect, false, 2458, new Class[]{String.class, Integer.TYPE},
                            Socket.class);
                    return proxy.isSupported ? (Socket) proxy.result
                            : enableProtocols(this.delegate.createSocket(str, i));
                }

                @Override // javax.net.ssl.SSLSocketFactory
                public Socket createSocket(String str, int i, InetAddress inetAddress, int i2)
                        throws IOException, UnknownHostException {
                    PatchProxyResult proxy = PatchProxy.proxy(
                            new Object[]{str, Integer.valueOf(i), inetAddress, Integer.valueOf(i2)}, this,
                            changeQuickRedirect, false, 2459,
                            new Class[]{String.class, Integer.TYPE, InetAddress.class, Integer.TYPE}, Socket.class);
                    return proxy.isSupported ? (Socket) proxy.result
                            : enableProtocols(this.delegate.createSocket(str, i, inetAddress, i2));
                }

                @Override // javax.net.ssl.SSLSocketFactory
                public Socket createSocket(InetAddress inetAddress, int i) throws IOException {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inetAddress, Integer.valueOf(i)}, this,
                            changeQuickRedirect, false, 2460, new Class[]{InetAddress.class, Integer.TYPE},
                            Socket.class);
                    return proxy.isSupported ? (Socket) proxy.result
                            : enableProtocols(this.delegate.createSocket(inetAddress, i));
                }

                @Override // javax.net.ssl.SSLSocketFactory
                public Socket createSocket(InetAddress inetAddress, int i, InetAddress inetAddress2, int i2)
                        throws IOException {
                    PatchProxyResult proxy = PatchProxy.proxy(
                            new Object[]{inetAddress, Integer.valueOf(i), inetAddress2, Integer.valueOf(i2)}, this,
                            changeQuickRedirect, false, 2461,
                            new Class[]{InetAddress.class, Integer.TYPE, InetAddress.class, Integer.TYPE},
                            Socket.class);
                    return proxy.isSupported ? (Socket) proxy.result
                            : enableProtocols(this.delegate.createSocket(inetAddress, i, inetAddress2, i2));
                }
            });
        } catch (Exception e) {
            // A failure while building the factory is only printed, and requests then run with
            // whatever default factory was already set.
            e.printStackTrace();
        }
    }

    @Override // com.miui.zeus.mimo.sdk.HttpExecutor
    public Result2<DownloadResponse> execute(HttpRequest httpRequest) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{httpRequest}, this, changeQuickRedirect, false,
                2451, new Class[]{HttpRequest.class},
                Result2.class);
        // Plain callers get DEFAULT_TIMEOUT and cannot choose another value.
        return proxy.isSupported ? (Result2) proxy.result
                : executeWithTimeout(httpRequest, DEFAULT_TIMEOUT);
    }

    /**
     * Timeout i serves as both the connect and the read limit for every connection opened,
     * including the redirect target. The result is a success holding a stream on 200, a
     * successWithError carrying NULL_RESPONSE on any other final status, and a failure with
     * TIMEOUT or NULL_RESPONSE when an exception is thrown.
     */
    public Result2<DownloadResponse> executeWithTimeout(HttpRequest httpRequest, int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{httpRequest, Integer.valueOf(i)}, this,
                changeQuickRedirect, false, 2452, new Class[]{HttpRequest.class, Integer.TYPE},
                Result2.class);
        if (proxy.isSupported) {
            return (Result2) proxy.result;
        }
        try {
            // openConnection2 has already connected, and getResponseCode waits for the status
            // line, so connect and read timeouts surface as exceptions from these two calls.
            HttpURLConnection httpURLConnection = openConnection2(httpRequest.getUrl(), httpRequest, i);
            int responseCode = httpURLConnection.getResponseCode();
            String responseMessage = httpURLConnection.getResponseMessage();
            // Only these two codes are followed, and only once; if the target answers with another
            // redirect, that code goes to the non-200 branch below.
            if (responseCode == 301 || responseCode == 302) {
                // follow a single redirect
                String redirectUrl = httpURLConnection.getHeaderField(StringDecoder.decode(new byte[]{}, ""));
                // The first connection is released before the second one is opened.
                httpURLConnection.disconnect();
                Logger.info(TAG, StringDecoder.decode(new byte[]{}, "") + responseCode
                        + StringDecoder.decode(new byte[]{}, "") + responseMessage
                        + StringDecoder.decode(new byte[]{}, "") + redirectUrl
                        + StringDecoder.decode(new byte[]{}, ""));
                // The redirected request reuses the same headers, method, body and timeout, sent
                // to the new address.
                httpURLConnection = openConnection2(redirectUrl, httpRequest, i);
                responseCode = httpURLConnection.getResponseCode();
                responseMessage = httpURLConnection.getResponseMessage();
            }
            // Only the log text differs between the branches: an empty message is left out.
            if (TextUtils.isEmpty(responseMessage)) {
                Logger.info(TAG, StringDecoder.decode(new byte[]{}, "") + responseCode);
            } else {
                Logger.info(TAG, StringDecoder.decode(new byte[]{}, "") + responseCode
                        + StringDecoder.decode(new byte[]{}, "") + responseMessage);
            }
            if (responseCode == 200) {
                // On success the body stream and its connection stay open and go to the caller
                // inside DownloadResponse, which is left to read and close them.
                InputStream inputStream = httpURLConnection.getInputStream();
                if (!TextUtils.isEmpty(httpURLConnection.getContentEncoding())) {
                    // The header is lowercased before the substring test, so the match ignores
                    // case.
                    String encoding = httpURLConnection.getContentEncoding().toLowerCase(Locale.getDefault());
                    // unwrap compressed bodies
                    if (!TextUtils.isEmpty(encoding)
                            && encoding.indexOf(StringDecoder.decode(new byte[]{}, "")) >= 0) {
                        // The GZIPInputStream constructor reads the compressed header at once, so
                        // a malformed body throws here and is reported through the catch.
                        inputStream = new GZIPInputStream(httpURLConnection.getInputStream());
                    }
                }
                // getContentLength gives -1 when the length is unknown or too large for an int,
                // and for a decompressed body it is the compressed size sent on the wire.
                long contentLength = httpURLConnection.getContentLength();
                return Result2.success(new DownloadResponse(responseCode, responseMessage, contentLength, inputStream));
            }
            // Any other final status keeps the code and message but carries no body, with length
            // 0.
            DownloadResponse response = new DownloadResponse(responseCode, responseMessage, 0L, null);
            // isDownload chooses between the download and the ad-server form of the diagnosis
            // step.
            DiagnosisStep step = httpRequest.isDownload()
                    ? DiagnosisStep.KEY_FAIL_WHEN_DOWNLOAD_HTTP_STATUS_CODE_IS_NOT_200
                    : DiagnosisStep.KEY_FAIL_WHEN_AD_SERVER_HTTP_STATUS_CODE_IS_NOT_200;
            String description = StringDecoder.decode(new byte[]{}, "");
            DiagnosisResult2.DiagnosisDetail detail = new DiagnosisResult2.DiagnosisDetail(responseCode,
                    responseMessage, StringDecoder.decode(new byte[]{}, ""));
            // Built with successWithError, so the result holds the response object as well as the
            // NULL_RESPONSE error and its diagnosis.
            return Result2.successWithError(response, com.miui.zeus.mimo.sdk.server.http.Error.NULL_RESPONSE,
                    new DiagnosisResult2(step, description, detail));
        } catch (Exception e) {
            // Only timeouts map to TIMEOUT. Every other exception, including a bad URL, a failed
            // cast or an I/O error, maps to NULL_RESPONSE, and both kinds keep the exception in
            // the diagnosis.
            if (e instanceof TimeoutException || e instanceof SocketTimeoutException) {
                DiagnosisStep step = httpRequest.isDownload()
                        ? DiagnosisStep.KEY_EXCEPTION_WHEN_PERFORM_DOWNLOAD_REQUEST
                        : DiagnosisStep.KEY_EXCEPTION_WHEN_PERFORM_AD_REQUEST;
                return Result2.failureWithError(com.miui.zeus.mimo.sdk.server.http.Error.TIMEOUT,
                        new DiagnosisResult2(step, StringDecoder.decode(new byte[]{}, ""), e));
            }
            DiagnosisStep step = httpRequest.isDownload()
                    ? DiagnosisStep.KEY_EXCEPTION_WHEN_PERFORM_DOWNLOAD_REQUEST
                    : DiagnosisStep.KEY_EXCEPTION_WHEN_PERFORM_AD_REQUEST;
            return Result2.failureWithError(com.miui.zeus.mimo.sdk.server.http.Error.NULL_RESPONSE,
                    new DiagnosisResult2(step, StringDecoder.decode(new byte[]{}, ""), e));
        }
    }

    /**
     * Opens a connection to str, which differs from the request's own URL when a redirect is
     * followed, and returns it already connected. All settings are applied before connect, because
     * HttpURLConnection rejects header changes once connected.
     */
    private HttpURLConnection openConnection2(String str, HttpRequest httpRequest, int i) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, httpRequest, Integer.valueOf(i)}, this,
                changeQuickRedirect, false, 2453, new Class[]{String.class, HttpRequest.class, Integer.TYPE},
                HttpURLConnection.class);
        if (proxy.isSupported) {
            return (HttpURLConnection) proxy.result;
        }
        // The cast fails for URLs whose handler does not produce an HttpURLConnection, and the
        // caller's catch then reports that failure.
        HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(str).openConnection();
        List<StringPair> headers = httpRequest.getHeaders();
        // A null list means no custom headers; setRequestProperty replaces an earlier value for
        // the same key, so with duplicate keys the last pair wins.
        if (headers != null) {
            for (StringPair stringPair : headers) {
                httpURLConnection.setRequestProperty(stringPair.getFirst(), stringPair.getSecond());
            }
        }
        // GET maps to one decoded method name and every other Method value to a second one, but a
        // body is written only for POST.
        httpURLConnection.setRequestMethod(httpRequest.getMethod() == HttpRequest.Method.GET
                ? StringDecoder.decode(new byte[]{}, "")
                : StringDecoder.decode(new byte[]{}, ""));
        httpURLConnection.setConnectTimeout(i);
        httpURLConnection.setReadTimeout(i);
        if (httpRequest.getMethod() == HttpRequest.Method.POST) {
            // getOutputStream inside writeBody connects implicitly, so for POST the connect call
            // below has no further effect.
            writeBody(httpURLConnection, httpRequest);
        }
        httpURLConnection.connect();
        return httpURLConnection;
    }

    /**
     * Sends the request params as a form-encoded body. With a null or empty list nothing is
     * written, though output is still enabled; any exception is ignored here, and the writer is
     * closed in finally.
     */
    private void writeBody(HttpURLConnection httpURLConnection, HttpRequest httpRequest) {
        if (PatchProxy.proxy(new Object[]{httpURLConnection, httpRequest}, this, changeQuickRedirect,
                false, 2454, new Class[]{HttpURLConnection.class, HttpRequest.class}, Void.TYPE).isSupported) {
            return;
        }
        OutputStreamWriter outputStreamWriter = null;
        try {
            // Output has to be enabled before getOutputStream is called.
            httpURLConnection.setDoOutput(true);
            List<StringPair> params = httpRequest.getParams();
            if (params != null && !params.isEmpty()) {
                // form-encode every complete pair
                StringBuilder sb = new StringBuilder();
                // Example: the pairs (a,1), (b,empty) and (c,2) produce key and value for a and
                // then for c, each encoded with a decoded charset name and each followed by a
                // separator; b adds nothing.
                for (int i = 0; i < params.size(); i++) {
                    StringPair stringPair = params.get(i);
                    if (stringPair != null
                            && !TextUtils.isEmpty(stringPair.getFirst())
                            && !TextUtils.isEmpty(stringPair.getSecond())) {
                        sb.append(URLEncoder.encode(stringPair.getFirst(),
                                StringDecoder.decode(new byte[]{}, "")));
                        sb.append(StringDecoder.decode(new byte[]{}, ""));
                        sb.append(URLEncoder.encode(stringPair.getSecond(),
                                StringDecoder.decode(new byte[]{}, "")));
                        sb.append(StringDecoder.decode(new byte[]{}, ""));
                    }
                }
                // drop the trailing separator
                if (sb.length() > 0) {
                    // Removes a single character, the separator after the last pair.
                    sb.deleteCharAt(sb.length() - 1);
                }
                // No charset is given, so the already encoded text is written in the platform
                // default charset.
                outputStreamWriter = new OutputStreamWriter(httpURLConnection.getOutputStream());
                outputStreamWriter.write(sb.toString());
                outputStreamWriter.flush();
            }
        } catch (Exception unused) {
        } finally {
            IoUtils.closeQuietly(outputStreamWriter);
        }
    }
}
