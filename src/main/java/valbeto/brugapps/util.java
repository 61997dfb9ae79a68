package valbeto.brugapps;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.RemoteViews;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.RemoteViewsWrapper;

/**
 * Code module shared by the widget services and their configuration screens.
 */
public class util {
// The tap binding of each widget id: the view's id and the intent that starts its service.
private static final java.util.HashMap<Integer, Object[]> _clicks = new java.util.HashMap<Integer, Object[]>();
public static String  _getpackagename(BA _ba) throws Exception{
return _ba.context.getPackageName();
}
/**
 * The ids the home screen holds for the provider <servicename>$<servicename>_BR.
 */
public static int[]  _getwidgetids(BA _ba,String _servicename) throws Exception{
String _provider = _getpackagename(_ba)+"."+_servicename;
return AppWidgetManager.getInstance(_ba.context).getAppWidgetIds(new ComponentName(_ba.context,_provider+"$"+_servicename+"_BR"));
}
/**
 * A tap on view _viewname of widget _widgetid starts the service with that appWidgetId, and the
 * service raises <eventname>_click2. The binding is added to each update of that widget.
 */
public static String  _configurewidget(BA _ba,String _servicename,int _widgetid,RemoteViewsWrapper _rv,String _viewname,String _eventname) throws Exception{
Intent _i = new Intent().setClassName(_ba.context,_getpackagename(_ba)+"."+_servicename);
_i.putExtra("appWidgetId",_widgetid);
_i.putExtra(RemoteViewsWrapper.EVENT_EXTRA,_eventname.toLowerCase(BA.cul)+"_click2");
_clicks.put(_widgetid,new Object[] {_rv.getId(_viewname),PendingIntent.getService(_ba.context,_widgetid,_i,PendingIntent.FLAG_UPDATE_CURRENT)});
return "";
}
/**
 * Pushes the views, with this widget's tap binding, to the one widget _widgetid.
 */
public static String  _updatewidget(BA _ba,RemoteViewsWrapper _rv,int _widgetid) throws Exception{
RemoteViews _views = _rv.getObject();
Object[] _click = _clicks.get(_widgetid);
if (_click != null) {
_views.setOnClickPendingIntent((Integer) _click[0],(PendingIntent) _click[1]);
}
AppWidgetManager.getInstance(_ba.context).updateAppWidget(_widgetid,_views);
return "";
}
}
