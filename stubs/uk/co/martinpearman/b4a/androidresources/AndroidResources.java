// Stand-in for the AndroidResources library: reads the application's string resources.
package uk.co.martinpearman.b4a.androidresources;

import android.content.Context;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

public class AndroidResources {
	/** Each key names a string resource; its value is kept where no such resource exists. */
	public Map GetApplicationStrings(Map defaults) {
		Context ctx = BA.applicationContext;
		Map strings = new Map();
		strings.Initialize();
		for (java.util.Map.Entry<Object, Object> e : defaults.getObject().entrySet()) {
			int id = ctx.getResources().getIdentifier(String.valueOf(e.getKey()), "string", ctx.getPackageName());
			strings.Put(e.getKey(), id == 0 ? e.getValue() : ctx.getString(id));
		}
		return strings;
	}
}
