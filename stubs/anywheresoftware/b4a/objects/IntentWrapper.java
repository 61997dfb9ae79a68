// Stand-in for the B4A runtime's IntentWrapper.
package anywheresoftware.b4a.objects;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import anywheresoftware.b4a.AbsObjectWrapper;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
	public void Initialize(String action, String uri) {
		Intent i = new Intent(action);
		if (uri.length() > 0)
			i.setData(Uri.parse(uri));
		setObject(i);
	}

	/** package/class, where a class that starts with a dot is in that package. */
	public void SetComponent(String component) {
		getObject().setComponent(ComponentName.unflattenFromString(component));
	}

	public void PutExtra(String name, Object value) {
		Bundle b = new Bundle();
		if (value instanceof Integer)
			b.putInt(name, (Integer) value);
		else
			b.putString(name, String.valueOf(value));
		getObject().putExtras(b);
	}

	public boolean HasExtra(String name) {
		return getObject().hasExtra(name);
	}

	public Object GetExtra(String name) {
		return getObject().getExtras().get(name);
	}

	public String getAction() {
		String action = getObject().getAction();
		return action == null ? "" : action;
	}

	public String GetData() {
		return getObject().getDataString();
	}

	public String ExtrasToString() {
		Bundle b = getObject().getExtras();
		if (b == null)
			return "no extras";
		b.size(); // unparcels the extras, so that toString lists them
		return b.toString();
	}
}
