/*
 * Builds MainActivity through its whole lifecycle under Robolectric, then alternates short sleeps
 * on the test thread with draining the main looper, so that results handed back to the UI thread
 * get applied. After that it walks the window's view tree depth-first and writes the text of each
 * visible, non-empty TextView to standard output, in layout order.
 */
package com.midano.qmwallet;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midano.qmwallet.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Robolectric as the app's host: starts the launcher against the backend stand-in (stubs/backend.py on the port the
 * string resources name), lets its answers arrive and prints the home screen's texts. Run only by name (README, "Run").
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This polls at most 200 times at 10 ms each, stopping early once BaseFragment.bean is
        // non-null; if it never gets set, the run still goes on and prints whatever is showing.
        for (int i = 0; i < 200 && BaseFragment.bean == null; i++) {
            Thread.sleep(10);
            // Running the tasks queued on the main looper is needed here, since they stay pending
            // while this thread only sleeps.
            ShadowLooper.idleMainLooper();
        }
        // A further wait and a final idle let UI updates that follow the bean's arrival reach the
        // views before printing.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // isShown is false whenever any ancestor is hidden. Buttons and EditTexts are TextViews
        // too, so their texts print as well.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
