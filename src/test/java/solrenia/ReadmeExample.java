/*
 * Runs the sample flow end to end against EqualizerDevice. It checks availability and initializes,
 * enables the equalizer, and prints each band's centre in Hz and its level. It then saves the
 * properties, raises band 0 to the top of the range, restores the saved properties and releases.
 * It makes no assertions; it passes if nothing throws.
 */
package solrenia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The README's example of a caller of the library, run under Robolectric with the test equalizer. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EqualizerDevice.class)
public class ReadmeExample {
	@Test
	public void run() throws Exception {
		SolreNia eq = new SolreNia();
		if (eq.IsAvailable() && eq.Initialize()) {
			SolreNia.Enable(true);
			short[] range = eq.GetBandLevelRange();
			for (short band = 0; band < eq.GetNumberOfBands(); band++)
				System.out.println("band " + band + ": " + eq.GetCenterFreq(band) / 1000 + " Hz, level " + eq.GetBandLevel(band));
			String saved = eq.GetProperties();
			eq.SetBandLevel((short) 0, range[1]);
			System.out.println("bass raised: " + eq.GetProperties());
			// Restoring the saved string undoes the raised bass, so the "restored" line matches
			// the saved one.
			eq.SetProperties(saved);
			System.out.println("restored:    " + eq.GetProperties());
			SolreNia.Release();
		}
	}
}
