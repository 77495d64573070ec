package uriutil

import android.net.Uri

/** Scheme and authority of this uri, e.g. "https://api.example.com" for any path on that host. */
fun Uri.getBaseUriString(): String = "$scheme://$authority"
