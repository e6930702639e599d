/*
 * Builds, on a background thread, a string of pseudo-random characters about as long as the
 * requested count. generateIndices first produces a list of ints up to count - 1, either drawn
 * with Random for short lengths or fanned outward from the current clock second for long ones.
 * doInBackground then maps each int, by modulo, to a character from a pool chosen by comparing
 * selectedMode against button ids. A progress dialog created in the constructor tracks the
 * position, and its Cancel button cancels the task. The result or partial result reaches the
 * listener from onPostExecute or onCancelled.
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

public class RandomizerTask extends AsyncTask<Void, Integer, String> {

	// Initialized from constructor
	private ProgressDialog progressDialog;
	/**
	 * selectedMode holds the id of the chosen button and picks the character pool; count is both
	 * the dialog maximum and the source of the largest index, count - 1.
	 */
	private int count = 0, selectedMode = 0;
	private ResultListener listener;

	private final String logTag = "Randomizer";

	/**
	 * Default constructor
	 * 
	 * @param context
	 *            Context of calling activity, drawn by ProgressDialog
	 * @param count
	 *            The number of characters, externally set by the user
	 * @param selectedMode
	 *            (ID of selected button)
	 */
	public RandomizerTask(Context context, int count, int selectedMode) {
		this.selectedMode = selectedMode;
		this.count = count;
		progressDialog = new ProgressDialog(context);
		progressDialog.setTitle("Randomizing");
		progressDialog.setCancelable(false);
		progressDialog.setMax(count);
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

	/**
	 * Returns maxIndex + 1 indices for short input and usually more for long input; returns null
	 * on cancellation, which onCancelled reports.
	 */
	private ArrayList<Integer> generateIndices(int maxIndex) {
		ArrayList<Integer> randomIndices = new ArrayList<Integer>();
		int changer, changerHigh, changerLow;
		// Under 100, maxIndex + 1 values are drawn uniformly from 0 to maxIndex with repeats
		// allowed; for example, count 10 gives ten values in 0..9.
		if (maxIndex < 100) {
			// Logic for short strings: Random index generation
			Random randGen = new Random();
			while (randomIndices.size() < maxIndex + 1) {
				if (isCancelled()) {
					return null;
				}
				randomIndices.add(randGen.nextInt(maxIndex + 1));
			}
		} else {
			// Logic for long string: Random partial sequential index
			// generation
			String seconds = new SimpleDateFormat("ss").format(new Date());
			// current time stored as seconds
			changer = Integer.parseInt(seconds);
			changerHigh = changer + 1;
			changerLow = changer - 1;
			randomIndices.add(changer);
			// Fans out in pairs around the start until either side leaves 0..maxIndex; for
			// example, maxIndex 150 at second 20 adds 20, then 21 and 19, up to 40 and 0, stopping
			// with changerLow -1 and changerHigh 41.
			while (changerHigh <= maxIndex && changerLow >= 0) {
				if (isCancelled()) {
					return null;
				}
				randomIndices.add(changerHigh);
				randomIndices.add(changerLow);
				changerHigh++;
				changerLow--;
			}
			// A fresh pivot is taken inside the part the first fan-out did not cover, and a second
			// fan-out starts from it; here the pivot halves the remaining low side.
			if (changerHigh > maxIndex) { // if iterator is overflowing
				if (isCancelled()) {
					return null;
				}
				int pivot = changerLow / 2;
				randomIndices.add(pivot);
				changerHigh = pivot + 1;
				changerLow = pivot - 1;
			} else if (changerLow < 0) { // if iterator is underflowing
				if (isCancelled()) {
					return null;
				}
				int pivot = changerHigh + (maxIndex - changerHigh) / 2;
				randomIndices.add(pivot);
				changerHigh = pivot + 1;
				changerLow = pivot - 1;
			}
			while (changerHigh <= maxIndex && changerLow >= 0) {
				if (isCancelled()) {
					return null;
				}
				// Intersperse more variety into the array, depending on the
				// seconds value
				if (changer % 3 == 0) {
					// At second 0 the list may hold fewer than 6 entries yet.
					randomIndices.add(Math.min(3, randomIndices.size()), changerHigh);
					randomIndices.add(Math.min(6, randomIndices.size()), changerLow);
				} else if (changer % 5 == 0) {
					randomIndices.add(5, changerHigh);
					randomIndices.add(10, changerLow);
				} else if (changer % 7 == 0) {
					randomIndices.add(7, changerHigh);
					randomIndices.add(14, changerLow);
				} else if (changer % 11 == 0) {
					randomIndices.add(11, changerHigh);
					randomIndices.add(22, changerLow);
				} else if (changer % 2 == 0) {
					randomIndices.add(0, changerHigh);
					randomIndices.add(0, changerLow);
				} else {
					randomIndices.add(changerHigh);
					randomIndices.add(changerLow);
				}
				changerHigh++;
				changerLow--;
			}
		}
		return randomIndices;
	}

	@Override
	protected String doInBackground(Void... trash) {

		try {
			StringBuilder outputBuffer = new StringBuilder("");
			// count - 1 is the largest index; a count of 0 gives -1, an empty list, and so for a
			// known mode an empty string reported through onEmpty.
			ArrayList<Integer> randomIndices = generateIndices(count - 1);
			if (randomIndices == null)
				return null;
			int target;
			String reservoir;

			// An id matching none of the cases returns null, which showResult reports through
			// onEmpty.
			switch (selectedMode) {
			case R.id.rf_alphabets:
				reservoir = "ABCDopqrEFGHXYZabcdeKLMNOhijPQRSTUVfgklmnstuvwIJWxyz";
				target = reservoir.length();
				for (int c = 0; c < randomIndices.size(); c++) {
					if (isCancelled())
						break;
					// The modulo folds any index into the pool; for example, index 60 over the 52
					// letters picks position 8, 'E'.
					outputBuffer.append(reservoir.charAt(randomIndices.get(c)
							% target));
					// At positions 2000, 3000 and so on the pool is reversed, so later equal
					// indices map to different characters; position 1000 itself is skipped by c >
					// 1000.
					if (c > 1000 && c % 1000 == 0)
						reservoir = new StringBuilder(reservoir).reverse()
								.toString();
					updateProgress(c);
				}
				break;
			case R.id.rf_numbers:
				reservoir = "0137894526";
				target = reservoir.length();
				for (int c = 0; c < randomIndices.size(); c++) {
					if (isCancelled())
						break;
					outputBuffer.append(reservoir.charAt(randomIndices.get(c)
							% target));
					if (c > 1000 && c % 1000 == 0)
						reservoir = new StringBuilder(reservoir).reverse()
								.toString();
					updateProgress(c);
				}
				break;
			case R.id.rf_symbols:
				reservoir = "~`!@#$%^&*()-_+={}[]|\\;':\"<>?,. /";
				target = reservoir.length();
				for (int c = 0; c < randomIndices.size(); c++) {
					if (isCancelled())
						break;
					outputBuffer.append(reservoir.charAt(randomIndices.get(c)
							% target));
					// Symbols flip far more often, at positions 5, 10, 15 and so on.
					if (c > 4 && c % 5 == 0)
						reservoir = new StringBuilder(reservoir).reverse()
								.toString();
					updateProgress(c);
				}
				break;
			case R.id.rf_emoticons:
				// Subtype 1 holds the emoticons; the pool size is read before use so the modulo stays
				// in range.
				CharacterPool emoticons = new CharacterPool(1);
				// The labeled loop makes exactly one pass; the label only lets the cancel check
				// leave both loops at once, after which the partial buffer is returned.
				PICKAGAIN: while (true) {
					target = emoticons.size();
					for (int c = 0; c < randomIndices.size(); c++) {
						if (isCancelled())
							break PICKAGAIN;
						outputBuffer.append(emoticons.get(randomIndices.get(c)
								% target));
						updateProgress(c);
					}
					break PICKAGAIN;
				}
				break;
			case R.id.rf_everything:
				CharacterPool combo = new CharacterPool(2);
				COMBO: while (true) {
					target = combo.size();
					for (int c = 0; c < randomIndices.size(); c++) {
						if (isCancelled())
							break COMBO;
						outputBuffer.append(combo.get(randomIndices.get(c)
								% target));
						updateProgress(c);
					}
					break COMBO;
				}
				break;
			default:
				return null;
			}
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
	 * Non-empty partial text goes to onPartialResult, otherwise onEmpty.
	 */
	protected void showPartialResult(String result) {
		Log.d(logTag, "Partial Result Obtained");
		if (listener != null && result != null && result.length() > 0)
			listener.onPartialResult(result, result.length());
		else if (listener != null)
			listener.onEmpty();
		Runtime.getRuntime().gc();
	}

	protected void showResult(String result) {
		if (listener != null && result != null && result.length() > 0)
			listener.onResult(result, result.length());
		else if (listener != null)
			listener.onEmpty();
		progressDialog.dismiss();
		Runtime.getRuntime().gc();
		Log.d(logTag,
				result == null ? "Output characters length: null"
						: "Output characters length: " + result.length());
	}

	/**
	 * Receives the 0-based loop position c, which is one less than the number of characters
	 * written so far.
	 */
	protected void updateProgress(Integer... progress) {
		progressDialog.setProgress(progress[0].intValue());
	}

}
