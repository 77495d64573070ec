/*
 * Starts StartedApp in place of the default test application and checks what BaseApplication sets
 * up: its static instance, and the shared Coil image loader with a memory cache, a disk cache in
 * coil-img-cache and decoders for SVG and animated images. It also checks that CardView and
 * CardHolder, minimal subclasses of BaseAppView and BaseAppViewHolder, inflate their layout and
 * attach it.
 */
package com.yb.basic.base

import android.widget.FrameLayout
import appinit.AppContextHolder
import coil.Coil
import coil.decode.ImageDecoderDecoder
import coil.decode.SvgDecoder
import com.yb.basic.R
import com.yb.basic.databinding.LayoutDialogContainerBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Started as the app's start-up initializers leave it: the context holder is set first. */
class StartedApp : BaseApplication() {
    override fun onCreate() {
        AppContextHolder.init(this)
        super.onCreate()
    }
}

class CardView(context: android.content.Context) : BaseAppView<LayoutDialogContainerBinding>(context)

class CardHolder(parent: android.view.ViewGroup) :
    BaseAppViewHolder<String, LayoutDialogContainerBinding>(parent, R.layout.layout_dialog_container) {
    override fun onBindData(item: String, position: Int) {}
}

@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class)
class BaseApplicationTest {

    @Test
    fun theSharedImageLoaderCachesAndDecodesSvgAndAnimatedImages() {
        val app = RuntimeEnvironment.getApplication()
        assertSame(app, BaseApplication.instance)
        val loader = Coil.imageLoader(app)
        assertNotNull(loader.memoryCache)
        assertEquals("coil-img-cache", loader.diskCache!!.directory.toFile().name)
        val decoders = loader.components.decoderFactories.map { it.javaClass }
        // containsAll still passes if other decoder factories are present besides these two.
        assertTrue(decoders.containsAll(listOf(SvgDecoder.Factory::class.java, ImageDecoderDecoder.Factory::class.java)))
    }

    @Test
    fun viewsAndViewHoldersBindTheirLayouts() {
        val context = RuntimeEnvironment.getApplication()
        val card = CardView(context)
        // A BaseAppView adds its binding root to itself, so the root's parent is the card.
        assertSame(card, card.binding.root.parent)
        // The FrameLayout serves as the parent the holder inflates against, and the binding's root
        // becomes itemView.
        val holder = CardHolder(FrameLayout(context))
        assertSame(holder.itemView, holder.binding.root)
    }
}
