/*
 * Checks ArabicUtilities.reshape and urdu.reshape against expected presentation-form characters:
 * initial, medial and final joining, the lam-alef ligature, joining across kasra marks, and
 * letters left isolated.
 */
package graffiti.quran.lite;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ShapingTest extends AppTest {

	@Test
	public void arabicLettersTakeTheirJoinedForms() {
		// beh, qaf, teh marbuta: initial, medial, final
		assertEquals("\uFE91\uFED8\uFE94", ArabicUtilities.reshape("بقة"));
		// lam and alef make one ligature
		assertEquals("\uFEFB", ArabicUtilities.reshape("لا"));
	}

	@Test
	public void urduLettersJoinByTheirNeighbours() {
		// peh initial, alef final, keheh initial, then seen, teh, alef, noon as Arabic shapes them
		assertEquals("\uFB58\uFE8E\uFB90\uFEB4\uFE98\uFE8E\uFEE5", urdu.reshape("پاکستان"));
		// keheh medial between beh and beh, past the kasra marks
		assertEquals("\uFE91\uFE7B\uFB91\uFE7B\uFE90", urdu.reshape("بِکِب"));
		// heh goal initial, yeh barree final; farsi yeh alone; noon ghunna after alef alone
		assertEquals("\uFBA8\uFBAF \uFBFC \uFE8D\uFB9E", urdu.reshape("ہے ی اں"));
	}
}
