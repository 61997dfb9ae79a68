// Stand-in for the ad banner library's AdViewWrapper. Ad services are not rebuilt: this is a plain
// grey view of the banner's size that loads nothing from any network.
package anywheresoftware.b4a.admobwrapper;

import android.graphics.Color;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class AdViewWrapper extends AbsObjectWrapper<View> {
	public final String SIZE_SMART_BANNER = "SMART_BANNER";

	public void Initialize2(BA ba, String eventName, String adUnitId, String size) {
		View view = new View(ba.context);
		view.setBackgroundColor(Color.LTGRAY);
		setObject(view);
	}

	/** No ad is requested. */
	public void LoadAd() {
	}
}
