/*
 * Stand-in for the design library's obfuscated bottom-sheet dialog fragment, which no registry
 * serves: a framework DialogFragment whose dialog sits at the bottom of the screen and is handed
 * to a(Dialog, int) before it shows.
 */
package android.support.design.widget;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

public class d extends DialogFragment {

    /** Sets the dialog up before it shows (setupDialog). */
    public void a(Dialog dialog, int style) {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // This stub uses a plain Dialog, while the design library builds a draggable
        // BottomSheetDialog.
        Dialog dialog = new Dialog(getActivity(), getTheme());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        a(dialog, STYLE_NORMAL);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    public final Activity j() {
        return getActivity();
    }

    public void a(Intent intent) {
        startActivity(intent);
    }
}
