/*
 * Band levels and the preset live in instance fields. native_setParameter decodes the parameter id
 * from the param bytes and writes those fields, and getDefaultParameter answers reads from the
 * same fields, so a value that is set is what the next read returns. While refused is true,
 * native_getParameter returns AudioEffect.ERROR before anything else is consulted.
 */
package solrenia;

import android.media.audiofx.AudioEffect;
import android.media.audiofx.Equalizer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Optional;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEqualizer;

/**
 * The device's part in the tests: an equalizer engine with five bands and two presets, whose band
 * levels, preset and properties stay consistent (Robolectric's own answers only the band count).
 */
@Implements(Equalizer.class)
public class EqualizerDevice extends ShadowEqualizer {
	/**
	 * The centre frequency of each band, in milliHertz as the Equalizer API reports it.
	 */
	static final int[] CENTRES = { 60000, 230000, 910000, 3600000, 14000000 };
	/**
	 * Six limits bound the five bands: band b spans LIMITS[b] to LIMITS[b+1].
	 */
	static final int[] LIMITS = { 30000, 120000, 460000, 1800000, 7000000, 20000000 };
	static final String[] PRESETS = { "Normal", "Bass" };
	private final short[] levels = new short[5];
	private short preset;
	/** Set by a test: the engine then refuses to make an equalizer, as a device without one does. */
	static boolean refused;

	@Override
	protected int native_getParameter(int psize, byte[] param, int vsize, byte[] value) {
		return refused ? AudioEffect.ERROR : super.native_getParameter(psize, param, vsize, value);
	}

	private static ByteBuffer buffer(int bytes) {
		return ByteBuffer.allocate(bytes).order(ByteOrder.nativeOrder());
	}

	@Implementation
	protected int native_setParameter(int psize, byte[] param, int vsize, byte[] value) {
		ByteBuffer p = ByteBuffer.wrap(param).order(ByteOrder.nativeOrder());
		ByteBuffer v = ByteBuffer.wrap(value).order(ByteOrder.nativeOrder());
		int id = p.getInt();
		if (id == Equalizer.PARAM_BAND_LEVEL)
			levels[p.getShort()] = v.getShort();
		else if (id == Equalizer.PARAM_CURRENT_PRESET) {
			preset = v.getShort();
			for (int i = 0; i < levels.length; i++)
				levels[i] = (short) (preset * (2 - i) * 300);
		} else if (id == 9) { // the properties
			preset = v.getShort();
			// This skips the band count that sits between the preset and the levels in the
			// properties layout.
			v.getShort();
			for (int i = 0; i < levels.length; i++)
				levels[i] = v.getShort();
		}
		return 0;
	}

	@Override
	protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer param) {
		param.order(ByteOrder.nativeOrder());
		int id = param.getInt();
		ByteBuffer v;
		switch (id) {
		case Equalizer.PARAM_NUM_BANDS:
			v = buffer(2).putShort((short) levels.length);
			break;
		case Equalizer.PARAM_LEVEL_RANGE:
			v = buffer(4).putShort((short) -1500).putShort((short) 1500);
			break;
		case Equalizer.PARAM_BAND_LEVEL:
			v = buffer(2).putShort(levels[param.getShort()]);
			break;
		case Equalizer.PARAM_CENTER_FREQ:
			v = buffer(4).putInt(CENTRES[param.getShort()]);
			break;
		case Equalizer.PARAM_BAND_FREQ_RANGE:
			short band = param.getShort();
			v = buffer(8).putInt(LIMITS[band]).putInt(LIMITS[band + 1]);
			break;
		case Equalizer.PARAM_GET_BAND:
			int freq = param.getInt();
			short found = 0;
			// Band lookup: 60000 does not exceed LIMITS[1]=120000, so it gives band 0. 14000000
			// exceeds 7000000 at found=3, so it gives band 4. The loop never passes the last band.
			while (found < levels.length - 1 && freq > LIMITS[found + 1])
				found++;
			v = buffer(2).putShort(found);
			break;
		case Equalizer.PARAM_CURRENT_PRESET:
			v = buffer(2).putShort(preset);
			break;
		case Equalizer.PARAM_GET_NUM_OF_PRESETS:
			v = buffer(2).putShort((short) PRESETS.length);
			break;
		case Equalizer.PARAM_GET_PRESET_NAME:
			// The name is returned with a trailing NUL, as a C string.
			v = ByteBuffer.wrap((PRESETS[param.getShort()] + "\0").getBytes());
			break;
		default:
			// Any other id gets the properties layout: preset, band count, then five levels,
			// 4+2*5=14 bytes.
			v = buffer(4 + 2 * levels.length).putShort(preset).putShort((short) levels.length);
			for (short level : levels)
				v.putShort(level);
		}
		// Rewinding lets the reader start at byte 0 after the puts.
		v.rewind();
		return Optional.of(v);
	}
}
