/*
 * Runs ArabicUtilities first, then rewrites every character that matches a base letter in FORMS.
 * The replacement form depends on whether the nearest non-transparent neighbour before it joins
 * forward, and whether the one after it joins back. Neighbours are read from the ICU-shaped text,
 * and the results go to a separate copy. A neighbour's joining is taken from its ICU joining type
 * or, for characters ICU has already turned into presentation forms, from their decomposition
 * type.
 */
package graffiti.quran.lite;

import android.icu.lang.UCharacter;
import android.icu.lang.UProperty;

/**
 * Shapes Urdu text: Urdu's own letters, which ArabicUtilities leaves in their base form, get their
 * presentation forms (Arabic Presentation Forms-A) by their neighbours' joining, and the rest is
 * shaped by ArabicUtilities.
 */
public class urdu {

	/**
	 * Each letter with its isolated, final, initial and medial forms. A letter listed without
	 * initial and medial forms is shaped as joining only the previous one.
	 */
	private static final char[][] FORMS = {
			{ '\u0679', '\uFB66', '\uFB67', '\uFB68', '\uFB69' }, // tteh
			{ '\u067E', '\uFB56', '\uFB57', '\uFB58', '\uFB59' }, // peh
			{ '\u0686', '\uFB7A', '\uFB7B', '\uFB7C', '\uFB7D' }, // tcheh
			{ '\u0688', '\uFB88', '\uFB89' }, // ddal
			{ '\u0691', '\uFB8C', '\uFB8D' }, // rreh
			{ '\u0698', '\uFB8A', '\uFB8B' }, // jeh
			{ '\u06A9', '\uFB8E', '\uFB8F', '\uFB90', '\uFB91' }, // keheh
			{ '\u06AF', '\uFB92', '\uFB93', '\uFB94', '\uFB95' }, // gaf
			{ '\u06BA', '\uFB9E', '\uFB9F' }, // noon ghunna
			{ '\u06BE', '\uFBAA', '\uFBAB', '\uFBAC', '\uFBAD' }, // heh doachashmee
			{ '\u06C1', '\uFBA6', '\uFBA7', '\uFBA8', '\uFBA9' }, // heh goal
			{ '\u06CC', '\uFBFC', '\uFBFD', '\uFBFE', '\uFBFF' }, // farsi yeh
			{ '\u06D2', '\uFBAE', '\uFBAF' }, // yeh barree
	};

	/**
	 * Example: for a five-form letter between two joining letters, joinsPrevious adds 1 and
	 * joinsNext adds 2, giving index 4 (medial). At the start of a word, followed by a joining
	 * letter, it gets index 3 (initial). At the end, after a joining letter, it gets index 2
	 * (final). Alone, it stays at index 1 (isolated).
	 */
	public static String reshape(String text) {
		char[] chars = ArabicUtilities.reshape(text).toCharArray();
		// Replacements go into the copy, so later iterations always see the ICU output of their
		// neighbours and never a form substituted in this loop.
		char[] shaped = chars.clone();
		for (int i = 0; i < chars.length; i++) {
			for (char[] forms : FORMS) {
				if (forms[0] != chars[i])
					continue;
				boolean joinsPrevious = joinsForward(neighbour(chars, i, -1));
				// Entries with only isolated and final forms never take joinsNext, so their index
				// stays at 1 or 2 and never runs past the row.
				boolean joinsNext = forms.length > 3 && joinsBack(neighbour(chars, i, 1));
				shaped[i] = forms[1 + (joinsPrevious ? 1 : 0) + (joinsNext ? 2 : 0)];
			}
		}
		return new String(shaped);
	}

	/** The nearest letter in the direction given, skipping the marks that do not join. */
	private static int neighbour(char[] chars, int i, int step) {
		// Walks in the direction of step until either end of the array. Characters of transparent
		// joining type, such as marks, are skipped.
		for (int j = i + step; j >= 0 && j < chars.length; j += step) {
			if (joiningType(chars[j]) != UCharacter.JoiningType.TRANSPARENT)
				return chars[j];
		}
		// When nothing non-transparent lies that way, a space is returned. A space passes neither
		// joinsForward nor joinsBack, so the letter is shaped as if it sits at the edge of the
		// text.
		return ' ';
	}

	private static int joiningType(int c) {
		return UCharacter.getIntPropertyValue(c, UProperty.JOINING_TYPE);
	}

	/** Whether the letter joins the one after it: it is shaped so, or joins both sides. */
	private static boolean joinsForward(int c) {
		// Presentation forms are recognised by their decomposition type, so a neighbour ICU has
		// already made initial or medial counts as joining the next letter.
		int form = UCharacter.getIntPropertyValue(c, UProperty.DECOMPOSITION_TYPE);
		int type = joiningType(c);
		return form == UCharacter.DecompositionType.INITIAL
				|| form == UCharacter.DecompositionType.MEDIAL
				|| type == UCharacter.JoiningType.DUAL_JOINING
				|| type == UCharacter.JoiningType.JOIN_CAUSING;
	}

	/** Whether the letter joins the one before it: it is shaped so, or its type lets it. */
	private static boolean joinsBack(int c) {
		// Right-joining letters count here but not in joinsForward, because they join only the
		// letter before them.
		int form = UCharacter.getIntPropertyValue(c, UProperty.DECOMPOSITION_TYPE);
		int type = joiningType(c);
		return form == UCharacter.DecompositionType.FINAL
				|| form == UCharacter.DecompositionType.MEDIAL
				|| type == UCharacter.JoiningType.DUAL_JOINING
				|| type == UCharacter.JoiningType.RIGHT_JOINING
				|| type == UCharacter.JoiningType.JOIN_CAUSING;
	}
}
