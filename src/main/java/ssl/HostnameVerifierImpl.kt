package ssl

import android.net.Uri
import com.misano.lib.httpktx.RetrofitSdk
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

/**
 * Accepts hosts added as trusted hosts or as the host of a trusted url; every other host goes
 * through the platform's default verification.
 */
class HostnameVerifierImpl : HostnameVerifier {
    override fun verify(hostname: String, session: SSLSession): Boolean =
        hostname in RetrofitSdk.trustHosts ||
            RetrofitSdk.trustUrls.any { Uri.parse(it).host == hostname } ||
            HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
}
