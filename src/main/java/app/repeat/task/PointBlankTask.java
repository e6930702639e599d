/*
 * Builds, on a background thread, a string of a user-chosen number of non-breaking space
 * characters (U+00A0). A horizontal progress dialog is created and shown in the constructor, and
 * its Cancel button cancels the task. The finished string goes to the listener from onPostExecute,
 * and a string cut short by cancellation goes from onCancelled; both paths dismiss the dialog.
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

public class PointBlankTask extends AsyncTask<Void, Integer, String> {

	// Initialized from constructor
	private ProgressDialog progressDialog;
	/**
	 * Counted down to 0 by doInBackground, one character per step; the dialog maximum is set from
	 * its starting value.
	 */
	private int remaining = 0;
	private ResultListener listener;

	private final String logTag = "PointBlank";

	/**
	 * Default constructor
	 * 
	 * @param context
	 *            Context of calling activity, drawn by ProgressDialog
	 * @param remaining
	 *            The number of blank characters, externally set by the user
	 */
	public PointBlankTask(Context context, int remaining) {
		Log.d(logTag, "count: " + remaining);
		this.remaining = remaining;
		progressDialog = new ProgressDialog(context);
		progressDialog.setTitle("Firing Blanks");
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

		StringBuilder outputBuffer = new StringBuilder();

		int progress = 0;
		Log.d(logTag, "limit: " + remaining);

		while (remaining != 0) {
			if (isCancelled())
				break;
			// Appends one U+00A0 per iteration, so a count of 3 yields a three-character string;
			// cancellation breaks out and returns whatever was appended so far.
			outputBuffer.append("\u00A0");
			progress++;
			updateProgress(progress);
			remaining--;
		}
		return outputBuffer.toString();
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
	}

	@Override
	protected void onProgressUpdate(Integer... progress) {
		updateProgress(progress);
	}

	/**
	 * Non-empty partial text goes to onPartialResult, otherwise onEmpty; the dialog is dismissed
	 * here too because cancellation skips onPostExecute.
	 */
	protected void showPartialResult(String result) {
		Log.d(logTag, "Partial Result Obtained");
		if (listener != null && result != null && result.length() > 0)
			listener.onPartialResult(result, result.length());
		else if (listener != null)
			listener.onEmpty();
		progressDialog.dismiss();
		Runtime.getRuntime().gc();
	}

	/**
	 * Unlike showPartialResult, this path sends even an empty string to onResult, since
	 * doInBackground never returns null; a count of 0 gives onResult("", 0).
	 */
	protected void showResult(String result) {
		if (listener != null)
			listener.onResult(result, result.length());
		progressDialog.dismiss();
		Runtime.getRuntime().gc();
		Log.d(logTag,
				result == null ? "Output characters length: null"
						: "Output characters length: " + result.length());
	}

	protected void updateProgress(Integer... progress) {
		progressDialog.setProgress(progress[0].intValue());
	}

}
