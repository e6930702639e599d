package app.repeat.task;

public interface ResultListener {

	/**
	 * Called when repeated text is successfully constructed and is neither
	 * null nor of length 0
	 * 
	 * @param text
	 *            Resulting text
	 * @param length
	 *            Resulting text length
	 */
	public void onResult(String text, int length);

	/**
	 * Called when the result is null or of length 0
	 */
	public void onEmpty();

	/**
	 * Called after cancellation with whatever text was built so far, when that text is non-empty.
	 */
	public void onPartialResult(String text, int length);

}
