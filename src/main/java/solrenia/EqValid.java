/*
 * Keeps one Android Equalizer, attached to the global output mix, in static fields, and every
 * other method forwards to that single instance. Initialize must succeed before any other call,
 * because those calls dereference the shared instance directly.
 */
package solrenia;

import android.media.audiofx.Equalizer;

class EqValid {
	
	/**
	 * True only after the latest Initialize built an Equalizer and no Release has followed. After
	 * Release, EQ still refers to the freed instance.
	 */
	private static boolean IsInit = false;
	private static Equalizer EQ;
	
	//Static initializer - not started until class is used.
	static {
		try {
			// Throws on platforms without the class. The wrapped exception makes loading EqValid
			// fail, which SolreNia reads as "not available".
			Class.forName("android.media.audiofx.Equalizer");
		}
		catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}
	
	/**
	 * Does nothing itself. Calling it forces the static initializer to run, and that initializer
	 * carries the availability check.
	 */
	public static void CheckAvailable() {
		return;
	}
	
	public static void Initialize () {
		try {
			// A second Initialize releases the earlier Equalizer, which would stay on the output mix.
			if (IsInit) EQ.release();
			// Priority 0 and audio session 0 attach the effect to the output mix. If the effect
			// cannot be created, the constructor throws a RuntimeException subclass, which leaves
			// IsInit false.
			EQ = new Equalizer(0,0);
			IsInit = true;				
		}
		catch(RuntimeException ex){
			IsInit = false;
		}
	}
	
	public static boolean IsInitialized() {
		return IsInit;
	}
	
	public static int Enable (boolean enable) {	
		return EQ.setEnabled(enable);		
	}	
	
	public static boolean GetEnabled() {
			return EQ.getEnabled();
	}
	
	public static boolean HasControl()  {
		return EQ.hasControl();
	}
	
	public static void Release() {
		IsInit = false;
		EQ.release();
	}
	
	public static short GetNumberOfBands() {
		return EQ.getNumberOfBands();
	}
	
	public static short GetNumberOfPresets() {
		return EQ.getNumberOfPresets();
	}
	
	public static String GetPresetName(short preset) {
		return(EQ.getPresetName(preset));
	}

	public static short GetCurrentPreset() {
		return EQ.getCurrentPreset();
	}
	
	public static void UsePreset(short preset) {
		EQ.usePreset(preset);
	}
	
	public static short[] GetBandLevelRange() {
		return EQ.getBandLevelRange();
	}
	
	public static int GetCenterFreq(short band) {
		return EQ.getCenterFreq(band);
	}
	
	public static int[] GetBandFreqRange(short band) {
		return EQ.getBandFreqRange(band);
	}
		
	public static short GetBandLevel(short band) {
		return EQ.getBandLevel(band);		
	}
	
	public static void SetBandLevel(short band, short level) {
		EQ.setBandLevel(band, level);				
	}
	
	public static short GetBand(int frequency) {
		return EQ.getBand(frequency);		
	}
	
	public static String GetProperties() {
		return EQ.getProperties().toString();
	}
	
	public static void SetProperties(String settingsStr) {
		// The string is parsed in the format produced by Settings.toString, so output from
		// GetProperties can be passed back here.
		Equalizer.Settings settings = new Equalizer.Settings(settingsStr);
		EQ.setProperties(settings);
	}	
	
}
