/*
 * Runs text through ICU's ArabicShaping with only LETTERS_SHAPE set. A new shaper is built on each
 * call, so this static method keeps no state, and urdu.reshape builds its Urdu shaping on top of
 * the result.
 */
package graffiti.quran.lite;

import android.icu.text.ArabicShaping;
import android.icu.text.ArabicShapingException;

/**
 * Gives Arabic text its contextual presentation forms, so that letters join even where the
 * renderer does not shape them itself.
 */
public class ArabicUtilities {

	public static String reshape(String text) {
		try {
			return new ArabicShaping(ArabicShaping.LETTERS_SHAPE).shape(text);
		} catch (ArabicShapingException e) {
			// Text that cannot be shaped is shown as it is.
			return text;
		}
	}
}
