/*
 * Turns a Uri into a File in Coil's mapping step when it names an absolute local path; map hands
 * off to fetchFile, which checks isFilePath and returns null for any other Uri.
 */
package app.fetch

import android.content.ContentResolver
import android.net.Uri
import coil.map.Mapper
import coil.request.Options
import java.io.File

class FileUriFetcher : Mapper<Uri, File> {

    override fun map(data: Uri, options: Options): File? {
        return fetchFile(data, options)
    }

    fun isFilePath(uri: Uri): Boolean {
        if (uri.scheme == ContentResolver.SCHEME_FILE && uri.pathSegments.firstOrNull() == "android_asset") {
            return false
        }
        if (uri.scheme != null && uri.scheme != ContentResolver.SCHEME_FILE) {
            return false
        }
        // Only absolute paths are accepted.
        return (uri.path ?: "").startsWith('/') && uri.pathSegments.firstOrNull() != null
    }

    fun fetchFile(uri: Uri, options: Options): File? {
        if (!isFilePath(uri)) return null

        return when {
            // With the file scheme the decoded path is used; a scheme-less Uri like /sdcard/a.jpg
            // is used whole as the path.
            uri.scheme == ContentResolver.SCHEME_FILE -> File(uri.path ?: return null)
            else -> File(uri.toString())
        }
    }
}
