/*
 * Rewrites android.resource URIs of the form package/type/name into package/numeric-id form by
 * looking the name up in that package's Resources; map delegates to fetchResource, and a Uri of
 * any other shape yields null.
 */
package app.fetch

import android.content.ContentResolver
import android.net.Uri
import coil.map.Mapper
import coil.request.Options

class ResourceUriFetcher : Mapper<Uri, Uri> {

    private fun isResourceUri(uri: Uri): Boolean {
        return uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE &&
                !uri.authority.isNullOrBlank() &&
                uri.pathSegments.size == 2
    }

    override fun map(data: Uri, options: Options): Uri? {
        return fetchResource(data, options)
    }

    fun fetchResource(uri: Uri, options: Options): Uri? {
        if (!isResourceUri(uri)) return null


        val authority = uri.authority ?: ""
        val pm = options.context.packageManager
        // Throws if the authority names no installed package.
        val resources = pm.getResourcesForApplication(authority)


        val resId = resources.getIdentifier(
            uri.pathSegments[1], uri.pathSegments[0], authority
        )

        // getIdentifier returns 0 when no resource of that type and name exists.
        if (resId == 0) {
            throw IllegalStateException("Invalid android.resource URI: $uri")
        }
        return Uri.parse("android.resource://$authority/$resId")
    }
}
