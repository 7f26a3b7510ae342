package com.galberex.center;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.peachvalley.server.HospitalServer;

import org.robolectric.RuntimeEnvironment;

import java.net.BindException;
import java.util.concurrent.Callable;

/**
 * Starts the hospital server replacement once, on the port of the app's server_base_url setting,
 * and waits on the main looper for the app's answers.
 */
public class TestSupport {

    private static HospitalServer sServer;

    public static synchronized void startServer() throws Exception {
        if (sServer == null) {
            Uri base = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_base_url));
            try {
                sServer = HospitalServer.start(base.getPort(), "stubs/com/peachvalley/server/hospital-data.txt");
            } catch (BindException e) {
                // another test sandbox of this run serves it already
            }
        }
    }

    /**
     * Lays the screen out as a 480 x 4000 window, so that list rows exist.
     */
    public static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 4000);
    }

    /**
     * Runs the main looper until the condition holds, for ten seconds at most.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }
}
