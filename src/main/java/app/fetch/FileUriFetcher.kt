package app.fetch

import android.content.ContentResolver
import android.net.Uri
import coil.request.j_2
import java.io.File

class FileUriFetcher : Fetcher<Uri> {

    override fun fetch(data: Uri, options: j_2): File? {
        return fetchFile(data, options)
    }

    fun isFilePath(uri: Uri): Boolean {
        if (coil.util.j_2.r(uri)) {
            return false
        }
        // A missing scheme counts as a bare path; any scheme other than file is rejected.
        if (uri.scheme != null && uri.scheme != ContentResolver.SCHEME_FILE) {
            return false
        }
        // Only absolute paths are accepted.
        return (uri.path ?: "").startsWith('/') && coil.util.j_2.i(uri) != null
    }

    /**
     * Returns null for any URI isFilePath rejects. A file URI contributes only its path; a URI
     * without a scheme is used whole as the path.
     */
    fun fetchFile(uri: Uri, options: j_2): File? {
        if (!isFilePath(uri)) return null

        return when {
            uri.scheme == ContentResolver.SCHEME_FILE -> File(uri.path ?: return null)
            else -> File(uri.toString())
        }
    }
}
