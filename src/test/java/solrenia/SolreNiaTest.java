/*
 * Exercises SolreNia against EqualizerDevice: a full session through bands, presets and
 * properties, every call refused before Initialize, Initialize failing on a device that refuses,
 * and Release ending the session. The session state is static in SolreNia, so the @After method
 * releases it to keep each test independent.
 */
package solrenia;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The equalizer library: bands, presets, properties, and calls refused before Initialize. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EqualizerDevice.class)
public class SolreNiaTest {
	private final SolreNia eq = new SolreNia();

	/**
	 * Release itself is refused before Initialize, as everyCallBeforeInitializeIsRefused shows, so
	 * it is called only on a live session.
	 */
	@After
	public void release() throws Exception {
		if (SolreNia.IsInitialized())
			SolreNia.Release();
	}

	@Test
	public void bandsPresetsAndProperties() throws Exception {
		assertTrue(eq.IsAvailable());
		assertTrue(eq.Initialize());
		assertTrue(SolreNia.IsInitialized());
		assertEquals(0, SolreNia.Enable(true));
		assertTrue(SolreNia.GetEnabled());
		// HasControl's answer is not checked; the call only has to succeed once initialized.
		SolreNia.HasControl();
		short bands = eq.GetNumberOfBands();
		assertTrue(bands > 0);
		short[] range = eq.GetBandLevelRange();
		assertTrue(range[0] < range[1]);
		short last = (short) (bands - 1);
		int[] freqs = eq.GetBandFreqRange(last);
		int centre = eq.GetCenterFreq(last);
		assertTrue(freqs[0] <= centre && centre <= freqs[1]);
		// The last band's centre frequency has to map back to the last band.
		assertEquals(last, eq.GetBand(centre));
		assertEquals(2, eq.GetNumberOfPresets());
		assertEquals("Bass", eq.GetPresetName((short) 1));
		eq.UsePreset((short) 1);
		// Preset 1 is the second of EqualizerDevice's two presets.
		assertEquals(1, eq.GetCurrentPreset());
		eq.SetBandLevel(last, range[1]);
		assertEquals(range[1], eq.GetBandLevel(last));
		String saved = eq.GetProperties();
		eq.SetBandLevel(last, range[0]);
		// Restoring the saved properties brings back the raised level that was overwritten just
		// before.
		eq.SetProperties(saved);
		assertEquals(range[1], eq.GetBandLevel(last));
		assertEquals(saved, eq.GetProperties());
	}

	private void assertRefused(ThrowingCall call) {
		try {
			call.run();
			fail("accepted before Initialize");
		} catch (Exception e) {
			// Every refusal carries this exact message.
			assertEquals("Equalizer should be initialized first", e.getMessage());
		}
	}

	interface ThrowingCall {
		void run() throws Exception;
	}

	@Test
	public void everyCallBeforeInitializeIsRefused() {
		assertFalse(SolreNia.IsInitialized());
		assertRefused(() -> SolreNia.Enable(true));
		assertRefused(() -> SolreNia.GetEnabled());
		assertRefused(() -> SolreNia.HasControl());
		assertRefused(() -> SolreNia.Release());
		assertRefused(() -> eq.GetNumberOfBands());
		assertRefused(() -> eq.GetNumberOfPresets());
		assertRefused(() -> eq.GetPresetName((short) 0));
		assertRefused(() -> eq.GetCurrentPreset());
		assertRefused(() -> eq.UsePreset((short) 0));
		assertRefused(() -> eq.GetBandLevelRange());
		assertRefused(() -> eq.GetCenterFreq((short) 0));
		assertRefused(() -> eq.GetBandFreqRange((short) 0));
		assertRefused(() -> eq.GetBandLevel((short) 0));
		assertRefused(() -> eq.SetBandLevel((short) 0, (short) 0));
		assertRefused(() -> eq.GetBand(60000));
		assertRefused(() -> eq.GetProperties());
		assertRefused(() -> eq.SetProperties(""));
	}

	@Test
	public void initializeFailsWhenTheDeviceRefusesTheEqualizer() {
		// refused is static, so it is reset in finally to keep it from reaching later tests.
		EqualizerDevice.refused = true;
		try {
			assertFalse(eq.Initialize());
			assertFalse(SolreNia.IsInitialized());
		} finally {
			EqualizerDevice.refused = false;
		}
	}

	@Test
	public void releaseEndsTheSession() throws Exception {
		assertTrue(eq.Initialize());
		SolreNia.Release();
		assertFalse(SolreNia.IsInitialized());
		// After Release, calls are refused again, just as before Initialize.
		assertRefused(() -> eq.GetNumberOfBands());
	}
}
