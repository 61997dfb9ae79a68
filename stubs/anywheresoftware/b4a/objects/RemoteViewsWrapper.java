// Stand-in for the B4A runtime's RemoteViewsWrapper: a home screen widget's views, set by view name
// and pushed to the widgets of the service's provider (<service>$<service>_BR).
package anywheresoftware.b4a.objects;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.function.Consumer;

import anywheresoftware.b4a.BA;

public class RemoteViewsWrapper {
	/** The extra of a click intent that names the sub the service raises. */
	public static final String EVENT_EXTRA = "b4a_widget_event";
	private BA ba;
	private int layoutId;
	private String eventName;
	private final HashMap<String, Integer> ids = new HashMap<String, Integer>();
	private final LinkedHashMap<String, Consumer<RemoteViews>> values = new LinkedHashMap<String, Consumer<RemoteViews>>();

	/** A view v whose sub v_click exists raises it when tapped. */
	public static RemoteViewsWrapper createRemoteViews(BA ba, int layoutId, String layoutName, String eventName) {
		RemoteViewsWrapper rv = new RemoteViewsWrapper();
		rv.ba = ba;
		rv.layoutId = layoutId;
		rv.eventName = eventName.toLowerCase(BA.cul);
		rv.addIds(LayoutInflater.from(ba.context).inflate(layoutId, null));
		return rv;
	}

	private void addIds(View view) {
		if (view.getId() != View.NO_ID)
			ids.put(view.getResources().getResourceEntryName(view.getId()).toLowerCase(BA.cul), view.getId());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				addIds(((ViewGroup) view).getChildAt(i));
	}

	public int getId(String viewName) {
		return ids.get(viewName.toLowerCase(BA.cul));
	}

	public void SetImage(BA ba, String viewName, Bitmap image) {
		int id = getId(viewName);
		values.put(viewName + "/image", views -> views.setImageViewBitmap(id, image));
	}

	public void SetText(BA ba, String viewName, String text) {
		int id = getId(viewName);
		values.put(viewName + "/text", views -> views.setTextViewText(id, text));
	}

	public void SetVisible(BA ba, String viewName, boolean visible) {
		int id = getId(viewName);
		values.put(viewName + "/visible", views -> views.setViewVisibility(id, visible ? View.VISIBLE : View.GONE));
	}

	/** New RemoteViews with the click bindings and every value set so far. */
	public RemoteViews getObject() {
		RemoteViews views = new RemoteViews(ba.context.getPackageName(), layoutId);
		for (String view : ids.keySet()) {
			if (ba.subExists(view + "_click")) {
				Intent i = new Intent().setClassName(ba.context, ba.className).putExtra(EVENT_EXTRA, view + "_click");
				views.setOnClickPendingIntent(ids.get(view), PendingIntent.getService(ba.context, ids.get(view), i, PendingIntent.FLAG_UPDATE_CURRENT));
			}
		}
		for (Consumer<RemoteViews> value : values.values())
			value.accept(views);
		return views;
	}

	/** Pushes the views to every widget of this service's provider. */
	public void UpdateWidget(BA ba) {
		String name = ba.className.substring(ba.className.lastIndexOf('.') + 1);
		AppWidgetManager am = AppWidgetManager.getInstance(ba.context);
		am.updateAppWidget(am.getAppWidgetIds(new ComponentName(ba.context, ba.className + "$" + name + "_BR")), getObject());
	}

	/** Raises <event>_requestupdate, <event>_disabled or a view's click sub; false for other intents. */
	public boolean HandleWidgetEvents(BA ba, Object startingIntent) {
		Intent intent = (Intent) startingIntent;
		if (intent == null)
			return false;
		String sub = intent.getStringExtra(EVENT_EXTRA);
		if (sub == null && AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(intent.getAction()))
			sub = eventName + "_requestupdate";
		else if (sub == null && AppWidgetManager.ACTION_APPWIDGET_DISABLED.equals(intent.getAction()))
			sub = eventName + "_disabled";
		if (sub == null)
			return false;
		ba.raiseEvent(this, sub);
		return true;
	}
}
