/*
 * Checks that SuspensionAd stays hidden until rendered, then shows a title and a checksum-verified
 * icon, reports an error for a request without an icon, and passes on a click only after a real
 * touch. setUp writes a real PNG and its MD5 so a request can name a local file URL. It creates
 * the ad with a listener that logs each callback as a string into events, and sets the ad's view
 * as the activity's content. Tests that render an icon wait with awaitTitle before reading the
 * views.
 */
package com.ixtavio.mobad.template.suspension;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ixtavio.mobad.core.AdData;
import com.ixtavio.mobad.template.Template;
import com.ixtavio.mobad.template.data.AdShowData;
import com.ixtavio.mobad.template.data.IconInfo;
import com.ixtavio.mobad.template.data.ShowRequest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class SuspensionAdTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The callback log in order of arrival; entries such as "error 1" carry the code, so asserts
     * compare whole lists.
     */
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private SuspensionAd ad;
    private String iconUrl;
    private String iconMd5;

    @Before
    public void setUp() throws Exception {
        File icon = folder.newFile("icon.png");
        // Any decodable PNG will do here; its bytes matter only through the digest taken next.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", icon);
        iconUrl = icon.toURI().toString();
        // Signum 1 keeps the digest positive so no minus sign appears. %032x pads leading zeros,
        // giving the 32 hex characters the icon check is compared against.
        iconMd5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(Files.readAllBytes(icon.toPath()))));

        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ad = (SuspensionAd) SuspensionAd.create(activity, 1, null, new AdData());
        ad.setListener(new Template.Listener() {
            @Override
            public void onShow() {
                events.add("show");
            }

            @Override
            public void onClick(View view, int[] event) {
                events.add("click");
            }

            @Override
            public void onError(int code) {
                events.add("error " + code);
            }
        });
        activity.setContentView(ad.getView());
        // Runs the tasks posted while the content view was attached, so each test starts from an
        // idle view.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread until the icon answer from the loading thread has been shown. */
    private void awaitTitle(TextView title) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about five seconds. On timeout it returns quietly and leaves
        // the assertions that follow to fail.
        for (int i = 0; i < 500 && title.getText().length() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private View icon() {
        // Child 0 is the icon and child 1 the title TextView; both helpers rely on this order.
        return SuspensionAd.getSuspensionView(ad).getChildAt(0);
    }

    private TextView title() {
        return (TextView) SuspensionAd.getSuspensionView(ad).getChildAt(1);
    }

    @Test
    public void rendersTheIconAndTitleAndIsShownOnce() throws Exception {
        // Before any render the whole ad view is GONE.
        assertEquals(View.GONE, ad.getView().getVisibility());

        ad.render(new ShowRequest(new AdShowData(new IconInfo(iconUrl, iconMd5), "Play now")));
        awaitTitle(title());

        assertEquals(View.VISIBLE, ad.getView().getVisibility());
        assertEquals("Play now", title().getText().toString());
        assertEquals(View.VISIBLE, icon().getVisibility());
        // A single "show" shows the render reported once, with no error or click.
        assertEquals(List.of("show"), events);
    }

    @Test
    public void anIconThatFailsItsChecksumLeavesTheTitleOnly() throws Exception {
        // "0123" can never equal a 32-digit MD5, so the icon fails its check.
        ad.render(new ShowRequest(new AdShowData(new IconInfo(iconUrl, "0123"), "Play now")));
        awaitTitle(title());

        assertEquals("Play now", title().getText().toString());
        assertEquals(View.GONE, icon().getVisibility());
    }

    @Test
    public void aRequestWithoutIconIsAnErrorAndShowsNothing() {
        // An empty icon URL and a null request each give error code 1, and neither makes the view
        // visible.
        ad.render(new ShowRequest(new AdShowData(new IconInfo("", null), "Play now")));
        ad.render(null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, ad.getView().getVisibility());
        assertEquals(List.of("error 1", "error 1"), events);
    }

    @Test
    public void onlyAClickAfterATouchIsPassedOn() throws Exception {
        ad.render(new ShowRequest(new AdShowData(new IconInfo(iconUrl, iconMd5), "Play now")));
        awaitTitle(title());
        View view = SuspensionAd.getSuspensionView(ad);

        // A click with no touch before it is ignored, so the log still holds only "show".
        view.performClick();
        assertEquals(List.of("show"), events);

        // A down and an up at the same point 50 ms apart make a tap. The idle afterwards runs any
        // click posted on the up event.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("show", "click"), events);
    }
}
