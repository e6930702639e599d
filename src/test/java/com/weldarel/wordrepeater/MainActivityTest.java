/*
 * Drives MainActivity under Robolectric. Each test launches it, types into fields and clicks
 * views, then checks one of four outcomes: the intent started for ResultActivity, the toast or
 * dialog raised, the saved "Settings" preferences, or the labels updated. The helpers idle the
 * main looper after each action, so fragment transactions, click handlers and posted work have run
 * before anything is asserted. started() consumes the next recorded activity start and returns
 * null when none happened.
 */
package com.weldarel.wordrepeater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    /**
     * setup moves the activity through create, start and resume. Calling launch again replaces the
     * field with a fresh activity, while the saved preferences carry over.
     */
    private void launch(Intent intent) {
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
    }

    private void launch() {
        launch(new Intent(Intent.ACTION_MAIN));
    }

    /**
     * Runs only work already due on the main looper; delayed work needs idleFor, as in pick.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void showTab(int index) {
        activity.getActionBar().setSelectedNavigationItem(index);
        idle();
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /**
     * No idle follows: sizeLabelsFollowTheInput reads the size labels straight after typing.
     */
    private void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    private void click(int id) {
        view(id).performClick();
        idle();
    }

    // A radio group's pick takes effect 50 ms after the click.
    private void pick(int id) {
        click(id);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private boolean checked(int id) {
        return ((CheckBox) view(id)).isChecked();
    }

    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Checks both the target class and the mode, then returns the intent so each test can read its
     * mode-specific extras.
     */
    private Intent startedResult(int mode) {
        Intent intent = started();
        assertEquals(ResultActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(mode, intent.getIntExtra("MODE", 0));
        return intent;
    }

    private boolean setting(String key) {
        return activity.getSharedPreferences("Settings", Context.MODE_PRIVATE).getBoolean(key, false);
    }

    private void clickButton(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        idle();
    }

    /**
     * RoboMenu keeps items in the order MainActivity adds them: index 0 is the delimiter checkbox
     * and index 1 the about item.
     */
    private Menu optionsMenu() {
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        return menu;
    }

    @Test
    public void startShowsTheThreeScreensOneAtATime() {
        launch();
        assertEquals(3, activity.getActionBar().getTabCount());
        // The Literal tab is selected at launch, so its field is visible before any tab is picked.
        assertTrue(view(R.id.lf_in_field).isShown());
        showTab(1);
        assertTrue(view(R.id.rf_randomize).isShown());
        // Hidden fragments keep their views, so isShown, not a null from findViewById, tells which
        // tab is on screen.
        assertFalse(view(R.id.lf_in_field).isShown());
        showTab(2);
        assertTrue(view(R.id.bf_mirror).isShown());
        assertFalse(view(R.id.rf_randomize).isShown());
    }

    @Test
    public void literalRepeatSendsTextAndCount() {
        launch();
        type(R.id.lf_in_field, "ab");
        type(R.id.lf_count_field, "3");
        click(R.id.lf_repeat);
        Intent intent = startedResult(1);
        assertEquals(3, intent.getIntExtra("limit", 0));
        assertEquals("ab", intent.getStringExtra("source"));
    }

    @Test
    public void randomizeSendsCountAndVariant() {
        launch();
        showTab(1);
        pick(R.id.rf_numbers);
        type(R.id.rf_count_field, "10");
        click(R.id.rf_randomize);
        Intent intent = startedResult(2);
        assertEquals(10, intent.getIntExtra("limit", 0));
        assertEquals(R.id.rf_numbers, intent.getIntExtra("id", 0));
    }

    @Test
    public void fireBlanksSendsCount() {
        launch();
        showTab(2);
        type(R.id.bf_count_field, "7");
        click(R.id.bf_repeat);
        assertEquals(7, startedResult(3).getIntExtra("limit", 0));
    }

    @Test
    public void mirrorSendsText() {
        launch();
        showTab(2);
        type(R.id.bf_mirror_field, "abc");
        click(R.id.bf_mirror);
        assertEquals("abc", startedResult(4).getStringExtra("source"));
    }

    @Test
    public void aboutSheetOpensTheWebsite() {
        launch();
        activity.onOptionsItemSelected(optionsMenu().getItem(1));
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.as_website).performClick();
        Intent intent = started();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse(activity.getString(R.string.app_website)), intent.getData());
    }

    @Test
    public void sharedTextLandsInTheLiteralField() {
        launch(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "shared words"));
        assertEquals("shared words", text(R.id.lf_in_field));
    }

    @Test
    public void emptyOrLowInputIsRefusedWithAToast() {
        launch();
        // Each row gives the text, the count and the expected toast.
        String[][] literal = {{"", "3", "Nothing to repeat"}, {"ab", "", "Set a proper Count"}, {"ab", "0", "Set a higher Count"}};
        for (String[] input : literal) {
            type(R.id.lf_in_field, input[0]);
            type(R.id.lf_count_field, input[1]);
            click(R.id.lf_repeat);
            assertEquals(input[2], ShadowToast.getTextOfLatestToast());
        }
        showTab(1);
        // With no variant picked, the variant check comes before the count check.
        click(R.id.rf_randomize);
        assertEquals("Select a Randomizing Variant", ShadowToast.getTextOfLatestToast());
        pick(R.id.rf_symbols);
        click(R.id.rf_randomize);
        assertEquals("Set a proper Count", ShadowToast.getTextOfLatestToast());
        type(R.id.rf_count_field, "0");
        click(R.id.rf_randomize);
        assertEquals("Set a higher Count", ShadowToast.getTextOfLatestToast());
        showTab(2);
        // Both Blank actions are clicked with empty fields.
        click(R.id.bf_repeat);
        assertEquals("Failed to Fire Blanks", ShadowToast.getTextOfLatestToast());
        click(R.id.bf_mirror);
        assertEquals("No text to mirror", ShadowToast.getTextOfLatestToast());
        // None of the refused inputs above may have started ResultActivity.
        assertNull(started());
    }

    @Test
    public void literalDialogsAskBeforeALongResultAndExplainTheBoxes() {
        launch();
        click(R.id.lf_help);
        assertEquals("What's this?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        type(R.id.lf_in_field, "abc");
        // 50001 copies of "abc" must raise the confirmation. Cancelling it starts nothing;
        // confirming on a second click passes the count through unchanged.
        type(R.id.lf_count_field, "50001");
        click(R.id.lf_repeat);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Memory Alert", shadowOf(alert).getTitle());
        clickButton(alert, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(alert.isShowing());
        assertNull(started());
        click(R.id.lf_repeat);
        clickButton(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(50001, startedResult(1).getIntExtra("limit", 0));
    }

    @Test
    public void randomAsksAbove30000AndRefusesAbove100000() {
        launch();
        showTab(1);
        pick(R.id.rf_alphabets);
        // This count does not fit in an int. It must still get the same 100K toast as 100001, not
        // an error.
        type(R.id.rf_count_field, "99999999999");
        click(R.id.rf_randomize);
        assertEquals("You can randomize only upto 100K elements.", ShadowToast.getTextOfLatestToast());
        type(R.id.rf_count_field, "100001");
        click(R.id.rf_randomize);
        assertEquals("You can randomize only upto 100K elements.", ShadowToast.getTextOfLatestToast());
        // Counts above 100000 are refused by toast alone, with no dialog shown.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // 30001 lies between the two limits. The warning dialog must appear and hold back the
        // start until its positive button is clicked.
        type(R.id.rf_count_field, "30001");
        click(R.id.rf_randomize);
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.randomize_warning), shadowOf(warning).getMessage());
        assertNull(started());
        clickButton(warning, DialogInterface.BUTTON_POSITIVE);
        assertEquals(30001, startedResult(2).getIntExtra("limit", 0));
    }

    @Test
    public void pickingInOneRadioGroupClearsTheOther() {
        launch();
        showTab(1);
        pick(R.id.rf_alphabets);
        pick(R.id.rf_everything);
        // The variants sit in two radio groups. Picking rf_everything must leave the first group
        // with no checked button (-1), and picking rf_symbols later clears the second group.
        assertEquals(-1, ((RadioGroup) view(R.id.rf_radiogroup1)).getCheckedRadioButtonId());
        type(R.id.rf_count_field, "5");
        click(R.id.rf_randomize);
        assertEquals(R.id.rf_everything, startedResult(2).getIntExtra("id", 0));
        pick(R.id.rf_symbols);
        assertEquals(-1, ((RadioGroup) view(R.id.rf_radiogroup2)).getCheckedRadioButtonId());
    }

    @Test
    public void delimiterBoxesExcludeEachOtherAndAreRestored() {
        launch();
        // Ticking a box stores its key as true. Ticking the other box unticks the first and clears
        // its key, so at most one delimiter is saved.
        click(R.id.lf_space);
        assertTrue(setting("space"));
        click(R.id.lf_newline);
        assertFalse(checked(R.id.lf_space));
        assertFalse(setting("space"));
        assertTrue(setting("line"));
        // The fresh activity reads the boxes back from the preferences.
        launch();
        assertTrue(checked(R.id.lf_newline));
        assertFalse(checked(R.id.lf_space));
    }

    @Test
    public void clearUnticksTheBoxesOnlyWithTheDelimSetting() {
        launch();
        click(R.id.lf_newline);
        type(R.id.lf_in_field, "ab");
        type(R.id.lf_count_field, "3");
        // With "delim" off, Clear empties both fields but leaves the ticked box.
        click(R.id.lf_clear);
        assertEquals("", text(R.id.lf_in_field));
        assertEquals("", text(R.id.lf_count_field));
        assertTrue(checked(R.id.lf_newline));

        assertFalse(optionsMenu().getItem(0).isChecked());
        // Selecting the menu item flips its check and saves "delim". The next activity's menu then
        // reads it back as checked, and Clear unticks the box.
        activity.onOptionsItemSelected(optionsMenu().getItem(0));
        assertTrue(setting("delim"));
        launch();
        assertTrue(optionsMenu().getItem(0).isChecked());
        click(R.id.lf_clear);
        assertFalse(checked(R.id.lf_newline));
    }

    @Test
    public void sizeLabelsFollowTheInput() {
        launch();
        type(R.id.lf_in_field, "abc");
        type(R.id.lf_count_field, "10");
        // "abc" has length 3, so 10 copies are 30 bytes. A space delimiter adds one byte per copy,
        // giving 40. 1000 copies give 4000 / 1024 = 3.906, shown as 3.9 KB.
        assertEquals("3", text(R.id.lf_len));
        assertEquals("30.0 B", text(R.id.lf_size));
        click(R.id.lf_space);
        assertEquals("40.0 B", text(R.id.lf_size));
        type(R.id.lf_count_field, "1000");
        assertEquals("3.9 KB", text(R.id.lf_size));

        showTab(1);
        // At 4 bytes each, 300 emoticons are 1200 / 1024 = 1.17, expected as 1.1 KB. 3000000
        // digits are 2.86 MB, expected as 2.8 MB. So the labels drop the second decimal rather
        // than round it.
        pick(R.id.rf_emoticons);
        type(R.id.rf_count_field, "300");
        assertEquals("1.1 KB", text(R.id.rf_size));
        pick(R.id.rf_numbers);
        type(R.id.rf_count_field, "3000000");
        assertEquals("2.8 MB", text(R.id.rf_size));

        showTab(2);
        // 2048 blanks are expected as 2048 / 1024 = 2.0 KB. The mirror label shows the plain
        // character count.
        type(R.id.bf_count_field, "2048");
        assertEquals("2.0 KB", text(R.id.bf_size));
        type(R.id.bf_mirror_field, "abcd");
        assertEquals("4", text(R.id.bf_mirror_size));
    }
}
