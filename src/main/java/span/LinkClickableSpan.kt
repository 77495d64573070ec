package span

import android.text.style.ClickableSpan
import android.view.View
import com.yb.common.util.AppRouter

/**
 * A link in a text (an agreement in the protocol and auth dialogs): a tap opens its URL in the
 * app's web page.
 */
open class LinkClickableSpan(val url: String) : ClickableSpan() {
    override fun onClick(widget: View) {
        AppRouter.openWeb(widget.context, url)
    }
}
