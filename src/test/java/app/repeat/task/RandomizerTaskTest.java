/*
 * Checks that a RandomizerTask cancelled before its work runs makes doInBackground return null and
 * call no listener method. Reporting the cancellation is left to the cancel path that runs on the
 * main thread.
 */
package app.repeat.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.weldarel.wordrepeater.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RandomizerTaskTest {

    @Test
    public void cancelWhileGeneratingLeavesTheReportToOnCancelled() {
        // A one-slot array lets the anonymous listener count calls through a captured final
        // variable.
        final int[] reports = {0};
        RandomizerTask task = new RandomizerTask(Robolectric.buildActivity(Activity.class).setup().get(), 50, R.id.rf_numbers);
        task.setListener(new ResultListener() {
            public void onResult(String text, int length) { reports[0]++; }
            public void onEmpty() { reports[0]++; }
            public void onPartialResult(String text, int length) { reports[0]++; }
        });
        // The task is cancelled before doInBackground is called directly on the test thread.
        task.cancel(true);
        // The worker thread's part: it must not call the listener itself.
        assertNull(task.doInBackground());
        assertEquals(0, reports[0]);
    }
}
