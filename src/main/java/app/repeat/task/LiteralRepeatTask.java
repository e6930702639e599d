/*
 * Builds, on a background thread, one string holding the user's text repeated a set number of
 * times, optionally followed each time by a space or newline read from the private "Settings"
 * preferences. The constructor creates and shows a horizontal progress dialog sized to the
 * repetition count, and its Cancel button cancels the task. doInBackground then fills a buffer and
 * advances the dialog once per copy. The finished or partial string is handed to the listener from
 * onPostExecute or onCancelled, so setListener must be called before the work ends for anything to
 * be delivered.
 */
package app.repeat.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.weldarel.wordrepeater.R;

import java.lang.ref.WeakReference;

public class LiteralRepeatTask extends AsyncTask<Void, Integer, String> {

	// Initialized from constructor
	private ProgressDialog progressDialog;
	/**
	 * Held weakly so this task does not by itself keep the caller's context reachable; it is read
	 * again in doInBackground for preferences and cleared once a result is delivered.
	 */
	private WeakReference<Context> contextRef;
	private int remaining = 0;
	private String text = "";
	private ResultListener listener;

	// Initialized from methods
	private boolean appendNewline, appendSpace;
	private final String logTag = "LiteralRepeater";

	/**
	 * Default constructor
	 * 
	 * @param context
	 *            Context of calling activity, drawn by ProgressDialog
	 * @param remaining
	 *            The number of repetitions, externally set by the user
	 * @param text
	 *            The text to be repeated, externally set by user
	 */
	public LiteralRepeatTask(Context context, int remaining, String text) {
		contextRef = new WeakReference<Context>(context);
		this.remaining = remaining;
		this.text = text;
		progressDialog = new ProgressDialog(context);
		progressDialog.setTitle("Repeating Text");
		progressDialog.setCancelable(false);
		progressDialog.setMax(remaining);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						cancel(true);
					}
				});
		Window window = progressDialog.getWindow();
		WindowManager.LayoutParams windowAttributes = window.getAttributes();
		windowAttributes.windowAnimations = R.style.DialogAnimation;
		window.setAttributes(windowAttributes);
		progressDialog.show();
	}

	@Override
	protected String doInBackground(Void... trash) {

		// When the text already ends in a newline or a space, that suffix is not added again, so
		// preferences are consulted only when the last character differs; for example, "hi\n"
		// never gets a second newline.
		if (text.charAt(text.length() - 1) == '\n')
			appendNewline = false;
		else
			appendNewline = contextRef.get()
					.getSharedPreferences("Settings", Context.MODE_PRIVATE)
					.getBoolean("line", false);

		if (text.charAt(text.length() - 1) == ' ')
			appendSpace = false;
		else
			appendSpace = contextRef.get()
					.getSharedPreferences("Settings", Context.MODE_PRIVATE)
					.getBoolean("space", false);

		StringBuilder outputBuffer = new StringBuilder("");

		String dynamicSuffix = "";
		int progress = 0;

		try {
			// Counts remaining down to 0, checking for cancellation before each copy; on
			// cancellation the partial buffer is returned and AsyncTask passes it to onCancelled
			// instead of onPostExecute.
			while (remaining != 0) {
				if (isCancelled())
					return outputBuffer.toString();

				// A space takes priority when both settings are on, and with neither the suffix
				// stays empty; for example, text "hi", count 3 and space on give "hi hi hi " with
				// a trailing space.
				if (appendSpace)
					dynamicSuffix = " ";
				else if (appendNewline)
					dynamicSuffix = "\n";
				outputBuffer.append(text + dynamicSuffix);
				remaining--;
				progress++;
				updateProgress(progress);
			}
			outputBuffer.trimToSize();
			return outputBuffer.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}

	public void setListener(ResultListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onCancelled(String result) {
		showPartialResult(result);
	}

	@Override
	protected void onPostExecute(String result) {
		showResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onProgressUpdate(Integer... progress) {
		updateProgress(progress);
	}

	/**
	 * A non-empty partial string goes to onPartialResult with its length, and a null or empty one
	 * goes to onEmpty; nothing is delivered when no listener was set.
	 */
	protected void showPartialResult(String result) {
		Log.d(logTag, "Partial Result Obtained");
		if (listener != null && result != null && result.length() > 0)
			listener.onPartialResult(result, result.length());
		else if (listener != null)
			listener.onEmpty();
		contextRef.clear();
		Runtime.getRuntime().gc();
	}

	/**
	 * A null result (from the caught exception) or an empty string is reported as onEmpty;
	 * otherwise onResult gets the text and its length, and the dialog is dismissed afterwards in
	 * either case.
	 */
	protected void showResult(String result) {
		if (listener != null && result != null && result.length() > 0)
			listener.onResult(result, result.length());
		else if (listener != null)
			listener.onEmpty();
		progressDialog.dismiss();
		contextRef.clear();
		Runtime.getRuntime().gc();
		Log.d(logTag,
				result == null ? "Output characters length: null"
						: "Output characters length: " + result.length());
	}

	/**
	 * Only the first value is used as the dialog's progress; callers pass the number of copies
	 * made so far.
	 */
	protected void updateProgress(Integer... progress) {
		progressDialog.setProgress(progress[0].intValue());
	}

}
