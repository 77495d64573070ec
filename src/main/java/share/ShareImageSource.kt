package share

import com.yb.common.constant.AppConstant

/**
 * The share poster's background image URL: the same field that InviteFriendCore reads for the
 * invite poster's image.
 */
object ShareImageSource {
    fun getImageUrl(): String = AppConstant.appVersion
}
