package app.repeat.task;

import java.util.ArrayList;

/**
 * Characters that RandomizerTask picks from: subtype 1 is the emoticons, subtype 2 everything
 * (letters, digits, symbols and emoticons). Each character is one code point held as a String,
 * since emoticons lie outside the Basic Multilingual Plane (4 bytes in UTF-8).
 */
public class CharacterPool {

	private final ArrayList<String> characters = new ArrayList<String>();

	/**
	 * Any subtype but 2 gives only the 80 emoticons. Subtype 2 puts the 94 printable ASCII
	 * characters first, at indexes 0 to 93, for 174 in all.
	 */
	public CharacterPool(int subtype) {
		if (subtype == 2)
			addRange(0x21, 0x7E); // printable ASCII: letters, digits and symbols
		addRange(0x1F600, 0x1F64F); // the Unicode Emoticons block
	}

	private void addRange(int first, int last) {
		for (int codePoint = first; codePoint <= last; codePoint++)
			characters.add(new String(Character.toChars(codePoint)));
	}

	public int size() {
		return characters.size();
	}

	public String get(int index) {
		return characters.get(index);
	}

}
