/*
 * Starts ResultActivity under Robolectric with the extras MainActivity would send, then checks the
 * generated text and its length label for each mode. Settings are written before the start so the
 * tasks can read them. The tasks finish on a background thread, so each test polls until the
 * length label is filled. The last test cancels a very long literal run through its progress
 * dialog and checks that the partial text and its label agree.
 */
package com.weldarel.wordrepeater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {

    private TextView resultText, lengthText;

    private void saveSetting(String key) {
        // commit writes synchronously, so the setting is in place before the activity and its task
        // start.
        RuntimeEnvironment.getApplication().getSharedPreferences("Settings", Context.MODE_PRIVATE)
                .edit().putBoolean(key, true).commit();
    }

    private ResultActivity start(Intent extras) {
        // An explicit intent to ResultActivity that carries only the given extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class).putExtras(extras);
        ResultActivity activity = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
        resultText = activity.findViewById(R.id.ra_text);
        lengthText = activity.findViewById(R.id.ra_length);
        return activity;
    }

    // The tasks build their text on a background thread and deliver it on the main looper.
    private void awaitResult() throws InterruptedException {
        // The loop runs at most 250 rounds of 20 ms, about five seconds. It ends as soon as any
        // length text appears, whether from a result, an empty report or a partial report.
        for (int i = 0; i < 250 && lengthText.getText().length() == 0; i++) {
            Thread.sleep(20);
            // Idling runs the delivery the task posted to the main looper; without it the label
            // would never fill.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void run(Intent extras) throws InterruptedException {
        start(extras);
        awaitResult();
    }

    @Test
    public void literalRepeatAddsTheSavedDelimiterAfterEachCopy() throws Exception {
        saveSetting("space");
        run(new Intent().putExtra("MODE", 1).putExtra("limit", 3).putExtra("source", "ab"));
        // Three copies of "ab", each followed by the saved space, give 3 × 3 = 9 characters.
        assertEquals("ab ab ab ", resultText.getText().toString());
        assertEquals("9 characters", lengthText.getText().toString());
        assertTrue(resultText.isTextSelectable());
    }

    @Test
    public void literalTextEndingInTheDelimiterGetsNoSecondOne() throws Exception {
        saveSetting("line");
        // The source already ends in the newline delimiter, so no copy gets another: 2 × 3 = 6
        // characters.
        run(new Intent().putExtra("MODE", 1).putExtra("limit", 2).putExtra("source", "ab\n"));
        assertEquals("ab\nab\n", resultText.getText().toString());
    }

    @Test
    public void randomizeNumbersGivesThatManyDigits() throws Exception {
        run(new Intent().putExtra("MODE", 2).putExtra("limit", 40).putExtra("id", R.id.rf_numbers));
        assertTrue(resultText.getText().toString().matches("[0-9]{40}"));
        assertEquals("40 characters", lengthText.getText().toString());
    }

    @Test
    public void randomizeEmoticonsGivesThatManyEmoticons() throws Exception {
        run(new Intent().putExtra("MODE", 2).putExtra("limit", 30).putExtra("id", R.id.rf_emoticons));
        String text = resultText.getText().toString();
        // Emoticons take two UTF-16 units each, so the count is taken in code points (30), not
        // String length (60).
        assertEquals(30, text.codePointCount(0, text.length()));
        text.codePoints().forEach(c -> assertTrue(c >= 0x1F600 && c <= 0x1F64F));
    }

    @Test
    public void unknownRandomVariantEndsEmpty() throws Exception {
        run(new Intent().putExtra("MODE", 2).putExtra("limit", 5).putExtra("id", -1));
        assertEquals("Nothing came out", lengthText.getText().toString());
    }

    @Test
    public void fireBlanksGivesNonBreakingSpaces() throws Exception {
        run(new Intent().putExtra("MODE", 3).putExtra("limit", 5));
        // Five copies of U+00A0, the no-break space.
        assertEquals("\u00A0\u00A0\u00A0\u00A0\u00A0", resultText.getText().toString());
        assertEquals("5 characters", lengthText.getText().toString());
    }

    @Test
    public void mirrorShowsTheTextReversed() throws Exception {
        run(new Intent().putExtra("MODE", 4).putExtra("source", "abc"));
        assertEquals("cba", resultText.getText().toString());
        assertEquals("3 characters", lengthText.getText().toString());
    }

    @Test
    public void cancelShowsThePartialText() throws Exception {
        // 200 million copies keep the task busy long enough to cancel it midway. The wait below
        // lets the task report progress first, so the cancel lands during the work.
        start(new Intent().putExtra("MODE", 1).putExtra("limit", 200000000).putExtra("source", "a"));
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        for (int i = 0; i < 250 && progress.getProgress() == 0; i++)
            Thread.sleep(20);
        // The progress dialog's negative button cancels the task, whose report arrives through
        // onPartialResult.
        progress.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        awaitResult();
        String text = resultText.getText().toString();
        assertTrue(text.matches("a+") && text.length() < 200000000);
        // The label must count exactly the partial text shown.
        assertEquals(text.length() + " characters (partial, cancelled)", lengthText.getText().toString());
    }
}
