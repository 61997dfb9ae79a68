// Stand-in for the Phone library's Phone object: the members this project calls.
package anywheresoftware.b4a.phone;

import anywheresoftware.b4a.BA;

public class Phone {
	/** Sets the orientation of the current activity (an ActivityInfo.SCREEN_ORIENTATION_ value). */
	public void SetScreenOrientation(BA ba, int orientation) {
		ba.sharedProcessBA.activityBA.get().activity.setRequestedOrientation(orientation);
	}
}
