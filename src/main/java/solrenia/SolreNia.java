/*
 * Fronts EqValid for the B4A runtime. A load-time check records whether EqValid could be loaded.
 * Every method except Initialize, IsInitialized and IsAvailable throws a checked Exception unless
 * that check passed and EqValid holds a live Equalizer. Initialize reports failure as false
 * instead of throwing.
 */
package solrenia;

import anywheresoftware.b4a.BA;

@BA.Author("Alex Sample")
@BA.ShortName("SolreNia")   
public class SolreNia {
	
	//static must declare before static initializer
	private static boolean IsAvailable = false;
	private static boolean IsInit = false;
	
	//Check if such class is available
	static {
		// Throwable is caught because a failed static initializer surfaces as
		// ExceptionInInitializerError or NoClassDefFoundError, which are Errors and would slip
		// past a catch of Exception.
		try	{
			EqValid.CheckAvailable();
			IsAvailable = true;
		}
		catch(Throwable ex) {
			IsAvailable = false;
		}		
	}	
	 
	/**
	 * Returns false if anything is thrown or EqValid could not make its Equalizer. IsInitialized()
	 * reads EqValid's own flag, not this one.
	 */
	public boolean Initialize() {		
		try {
			EqValid.Initialize();
			// EqValid.Initialize swallows RuntimeException itself, so its flag is read back rather
			// than success being assumed.
			IsInit = EqValid.IsInitialized();
		} catch (Throwable t) {
			IsInit = false;
		} finally {
			return IsInit;
		}
	}
	
	/**
	 * Passes back the status code from Equalizer.setEnabled unchanged; zero means success.
	 */
	public static int Enable (boolean enable) throws Exception {		
		if(!IsInitialized()) 
			throw new Exception("Equalizer should be initialized first");
		return EqValid.Enable(enable);		
	}	
	
	public static boolean GetEnabled() throws Exception {
		if(!IsInitialized()) 
			throw new Exception("Equalizer should be initialized first");
		return EqValid.GetEnabled();
	}
	
	public static boolean HasControl() throws Exception {
		if(!IsInitialized()) 
			throw new Exception("Equalizer should be initialized first");
		return EqValid.HasControl();
	}
	
	public static void Release() throws Exception {
		if(!IsInitialized()) 
			throw new Exception("Equalizer should be initialized first");		
		// Clears EqValid's flag, so every guarded call throws again until Initialize runs once
		// more.
		EqValid.Release();
	}	
	
	public static boolean IsInitialized() {
		// The order matters. When the load-time check failed, the && never reaches EqValid, so a
		// repeat class-loading error cannot escape from here or from any guard.
		return (IsAvailable && EqValid.IsInitialized());
	}
	
	public boolean IsAvailable() {
		return (IsAvailable);
	}
	
	public short GetNumberOfBands() throws Exception {
		if(!IsInitialized()) 
			throw new Exception("Equalizer should be initialized first");
		return EqValid.GetNumberOfBands();
	}
	
	public short GetNumberOfPresets() throws Exception {
		if(!IsInitialized()) 
			throw new Exception("Equalizer should be initialized first");
		return EqValid.GetNumberOfPresets();
	}
	
	public String GetPresetName(short preset) throws Exception {
		if(!IsInitialized()) 
			throw new Exception("Equalizer should be initialized first");
		return(EqValid.GetPresetName(preset));
	}

	public short GetCurrentPreset() throws Exception {
		if(!IsInitialized()) 
			throw new Exception("Equalizer should be initialized first");
		return EqValid.GetCurrentPreset();
	}
	
	public void UsePreset(short preset) throws Exception {
		if(!IsInitialized()) 
			throw new Exception("Equalizer should be initialized first");
		EqValid.UsePreset(preset);
	}
	
	/**
	 * Holds two values, the minimum and then the maximum band level in millibels, which are the
	 * bounds SetBandLevel accepts.
	 */
	public short[] GetBandLevelRange() throws Exception {
		if(!IsInitialized()) 
			throw new Exception("Equalizer should be initialized first");
		return EqValid.GetBandLevelRange();
	}
	
	/**
	 * The result is in milliHertz, as are both bounds from GetBandFreqRange and the argument to
	 * GetBand.
	 */
	public int GetCenterFreq(short band) throws Exception {
		if(!IsInitialized()) 
			throw new Exception("Equalizer should be initialized first");
		return EqValid.GetCenterFreq(band);
	}
	
	public int[] GetBandFreqRange(short band) throws Exception {
		if(!IsInitialized()) 
			throw new Exception("Equalizer should be initialized first");
		return EqValid.GetBandFreqRange(band);
	}
		
	public short GetBandLevel(short band) throws Exception {
		if(!IsInitialized()) 
			throw new Exception("Equalizer should be initialized first");
		return EqValid.GetBandLevel(band);		
	}
	
	public void SetBandLevel(short band, short level) throws Exception {
		if(!IsInitialized()) 
			throw new Exception("Equalizer should be initialized first");
		EqValid.SetBandLevel(band, level);				
	}
	
	public short GetBand(int frequency) throws Exception {
		if(!IsInitialized()) 
			throw new Exception("Equalizer should be initialized first");
		return EqValid.GetBand(frequency);		
	}
	
	/**
	 * The string comes from Equalizer.Settings.toString and restores the same preset and band
	 * levels when passed to SetProperties.
	 */
	public String GetProperties() throws Exception {
		if(!IsInitialized()) 
			throw new Exception("Equalizer should be initialized first");
		return EqValid.GetProperties();
	}
	
	/**
	 * A malformed string makes the Settings constructor throw IllegalArgumentException, which
	 * reaches the caller unchanged.
	 */
	public void SetProperties(String settingsStr) throws Exception {
		if(!IsInitialized()) 
			throw new Exception("Equalizer should be initialized first");
		EqValid.SetProperties(settingsStr);
	}	
	
}
