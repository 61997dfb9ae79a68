/*
 * Runs a home-screen widget as an Android service that shows the days left until the next 25
 * December, with a picture chosen per widget. Broadcasts reach the service through the nested
 * receiver, and handleStart passes each start intent to _service_start. _service_start works out
 * which widget ids the intent is about and stores them in the shared static widgetIds list.
 * _widget_requestupdate then redraws every listed widget through one shared RemoteViewsWrapper and
 * schedules the service to start again five seconds later. The static subs reach helper modules
 * through mostCurrent, so they only work between onCreate and onDestroy.
 */
package valbeto.brugapps;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.RemoteViewsWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.reflect.Method;

import uk.co.martinpearman.b4a.androidresources.AndroidResources;

public class advancedwidget2 extends  Service	{
	
	/**
	 * Set in onCreate and cleared in onDestroy; every static sub that calls a helper module goes
	 * through it.
	 */
	static advancedwidget2 mostCurrent;
	private ServiceHelper serviceHelper;
	public static RemoteViewsWrapper remoteViews = null;
	public static MediaPlayerWrapper mediaPlayer = null;
	public static int imageIndex = 0;
	public static List widgetIds = null;
	public static int widgetId = 0;
	public static boolean tempsFlag = false;
	public static BA processBA;
	public Common common = null;
	public main mainPage = null;
	public util utilities = null;
	public advancedwidget3 advancedWidget3 = null;
	public widgetconfig2 widgetConfig2 = null;
	public widgetconfig3 widgetConfig3 = null;
	public statemanager2 stateManager2 = null;
	public statemanager3 stateManager3 = null;
	public animated animatedService = null;
	public widgetconfig4 widgetConfig4 = null;
	public widgetconfig5 widgetConfig5 = null;
	public animated2 animated2Page = null;
	public static class advancedwidget2_BR extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
	        // Wraps the received broadcast as an extra so that handleStart can hand the original
	        // intent, not this one, to service_start.
	        Intent in = new Intent(context, advancedwidget2.class);
	        if (intent != null)
	            in.putExtra("b4a_internal_intent", intent);
	        context.startService(in);
			
		}
	}
     public static Class<?> getObject() {
		return advancedwidget2.class;
	}
	@Override
	public void onCreate() {
    	mostCurrent = this;
		// The process-wide BA is built only once, by the first service created. A failure to run
		// main's initializeProcessGlobals is rethrown unchecked, which stops the service.
		if (processBA == null) {
			processBA = new BA(this, null, null, "valbeto.brugapps", "valbeto.brugapps.advancedwidget2");
            try {
				Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			// Registers this class's subs by name; handleStart later looks up "service_start" in
			// htSubs.
			processBA.loadHtSubs(this.getClass());
	        ServiceHelper.init();
		}
		
        serviceHelper = new ServiceHelper(this);
    
        processBA.service = this;
        processBA.setActivityPaused(false);
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
        	processBA.raiseEvent2(null, true, "CREATE", true, "valbeto.brugapps.advancedwidget2", processBA, serviceHelper);
        }    
		BA.LogInfo("** Service (advancedwidget2) Create **");
		processBA.raiseEvent(null, "service_create");
    }
    @Override
    public void onStart(Intent intent, int startId) {
    	handleStart(intent);
    }
    @Override
	public int onStartCommand(final Intent intent, int flags, int startId) {
    	handleStart(intent);
        // With START_NOT_STICKY the system does not restart a killed service, so regular refreshes
        // depend on the StartServiceAt alarm set in _widget_requestupdate.
        return Service.START_NOT_STICKY;
    }
    private void handleStart(Intent intent) {
    	BA.LogInfo("** Service (advancedwidget2) Start **");
    	Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// A service_start sub that takes a parameter gets the intent wrapped. A null intent
    		// still raises the event, with an empty wrapper.
    		if (startEvent.getParameterTypes().length > 0) {
    			IntentWrapper iw = new IntentWrapper();
    			if (intent != null) {
    				// Intents forwarded by the receiver carry the original one as an extra
    				if (intent.hasExtra("b4a_internal_intent"))
    					iw.setObject((Intent) intent.getParcelableExtra("b4a_internal_intent"));
    				else
    					iw.setObject(intent);
    			}
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
    
    @Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	@Override
	public void onDestroy() {
        BA.LogInfo("** Service (advancedwidget2) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
	}
public static String  _pmain_click2() throws Exception{
Common.Log("Main Panel clicked (new)");
mediaPlayer.Load(Common.File.getDirAssets(),"gat.ogg");
mediaPlayer.Play();
// widgetIds holds the ids from the most recent start, so the configuration screen opens only when
// that start named exactly one widget.
if (widgetIds.getSize()==1) { 
// Open the configuration screen for this widget
IntentWrapper _i2 = new IntentWrapper();
_i2.Initialize("android.appwidget.action.APPWIDGET_CONFIGURE","");
_i2.SetComponent(mostCurrent.utilities._getpackagename(processBA)+"/.widgetconfig2");
_i2.PutExtra("appWidgetId",widgetIds.Get((int) (0)));
_i2.PutExtra("startedManually",(Object)(1));
Common.StartActivity(processBA,(Object)(_i2.getObject()));
 }else {
Common.ToastMessageShow("Event fired from more than one widget?",Common.False);
 };
return "";
}
public static String  _process_globals() throws Exception{
// The wrappers made here are uninitialized; _service_create binds them to the layout and the
// player.
remoteViews = new RemoteViewsWrapper();
mediaPlayer = new MediaPlayerWrapper();
imageIndex = (int) (0);
widgetIds = new List();
widgetId = 0;
tempsFlag = false;
return "";
}
public static String  _service_create() throws Exception{
// The "Widget" event prefix is how HandleWidgetEvents reaches _widget_requestupdate and
// _widget_disabled by name.
remoteViews = RemoteViewsWrapper.createRemoteViews(processBA,R.layout.advancedwidget2_layout,"wid2","Widget");
widgetIds.Initialize();
// One player for every click, released when the service goes.
mediaPlayer.Initialize2(processBA,"MP");
return "";
}
public static String  _service_destroy() throws Exception{
mediaPlayer.Release();
return "";
}
public static String  _service_start(IntentWrapper _startingintent) throws Exception{
Common.Log("Action: "+_startingintent.getAction());
Common.Log(BA.ObjectToString(_startingintent));
Common.Log("Extra: "+_startingintent.ExtrasToString());
widgetIds.Clear();
// widgetId changes only when a single id arrives; otherwise it keeps its previous value.
if (_startingintent.HasExtra("appWidgetId")) { 
widgetId = (int) (BA.ObjectToNumber(_startingintent.GetExtra("appWidgetId")));
 };
if (_startingintent.HasExtra("appWidgetId")) { 
widgetIds.Add(_startingintent.GetExtra("appWidgetId"));
 };
// Ids are tried in order: the single appWidgetId extra, then the appWidgetIds array, then every id
// registered for this provider.
if (widgetIds.getSize()==0 && _startingintent.HasExtra("appWidgetIds")) { 
final int[] _widgetidsarray = (int[])(_startingintent.GetExtra("appWidgetIds"));
widgetIds.AddAll(Common.ArrayToList(_widgetidsarray));
 };
// Fall back to all ids registered for this widget provider
if (widgetIds.getSize()==0) { 
final int[] _registeredids = mostCurrent.utilities._getwidgetids(processBA,"advancedwidget2");
widgetIds.AddAll(Common.ArrayToList(_registeredids));
 };
if (widgetIds.getSize()==0) { 
Common.Log("No AppWidget Ids found!");}
else {
if (widgetIds.getSize()>0) { 
final int limit24 = (int) (widgetIds.getSize()-1);
for (int _i = 0;_i <= limit24 ;_i = _i + 1 ) {
Common.Log("AppWidgetId: "+BA.ObjectToString(widgetIds.Get(_i)));
mostCurrent.utilities._configurewidget(processBA,"advancedwidget2",(int) (BA.ObjectToNumber(widgetIds.Get(_i))),remoteViews,"pMain","pMain");
 }
 };
// HandleWidgetEvents returns false for intents it does not treat as widget events, such as option
// changes or the alarm restarts from StartServiceAt, which carry ALARM_COUNT.
if (Common.Not(remoteViews.HandleWidgetEvents(processBA,(Object)(_startingintent.getObject())))) { 
if (_startingintent.getAction().equals("android.appwidget.action.APPWIDGET_UPDATE_OPTIONS")) {
Common.Log("Settings of Widget changed");
_onwidgetoptionschanged();
}
if (_startingintent.HasExtra("android.intent.extra.ALARM_COUNT")) { 
_widget_requestupdate();
 };
 };
// Runs whenever at least one id was found, so a handled alarm start can also redraw here.
_widget_requestupdate();
 };
return "";
}
public static String  _onwidgetoptionschanged() throws Exception{
_widget_requestupdate();
return "";
}
public static String  _widget_disabled() throws Exception{
// Stops this service once the widget has been disabled, which also ends the five-second refresh
// cycle.
Common.StopService(processBA,"");
return "";
}
public static String  _widget_requestupdate() throws Exception{
String _dies_text = "";
Map _loc = null;
int _dies = 0;
long _nadal = 0;
int _anyactual = 0;
String _s = "";
// Schedule the next refresh in five seconds
Common.StartServiceAt(processBA,"",Common.DateTime.getNow()+1000L*5L,Common.False);
_dies_text = "";
_loc = new Map();
_loc.Initialize();
_loc.Put((Object)("dies_text"),(Object)("days"));
// Looks up the application string resource named "days" and returns it under the map key
// "dies_text".
_dies_text = BA.ObjectToString(new AndroidResources().GetApplicationStrings(_loc).Get((Object)("dies_text")));
_dies = 0;
_nadal = 0L;
_anyactual = 0;
// Days left until the next Christmas
_anyactual = Common.DateTime.GetYear(Common.DateTime.getNow());
_nadal = Common.DateTime.DateParse("12/25/"+BA.NumberToString(_anyactual));
if (_nadal>=Common.DateTime.getNow()) { 
// Adding 1 before truncation counts a partial day as a whole day. For example, 2.5 days before the
// target gives 2.5 + 1 = 3.5, shown as 3.
_dies = (int) ((_nadal-Common.DateTime.getNow())/(double)(Common.DateTime.TicksPerDay)+1);
 }else {
// Once this year's parsed date has passed, the count moves to next year's 25 December.
_anyactual = (int) (_anyactual+1);
_nadal = Common.DateTime.DateParse("12/25/"+BA.NumberToString(_anyactual));
_dies = (int) ((_nadal-Common.DateTime.getNow())/(double)(Common.DateTime.TicksPerDay)+1);
 };
_s = "";
// On 25 December the parsed date is already in the past, so the code above would count toward next
// year; this check shows 0 instead.
if (Common.DateTime.GetDayOfMonth(Common.DateTime.getNow())==25 && Common.DateTime.GetMonth(Common.DateTime.getNow())==12) { 
_s = "0 "+_dies_text;
 }else {
_s = BA.NumberToString(_dies)+" "+_dies_text;
 };
if (widgetIds.getSize()>0) { 
final int limit42 = (int) (widgetIds.getSize()-1);
for (int _i = 0;_i <= limit42 ;_i = _i + 1 ) {
Common.Log("Update Widget: "+BA.ObjectToString(widgetIds.Get(_i)));
if (Common.DateTime.GetDayOfMonth(Common.DateTime.getNow())==25 && Common.DateTime.GetMonth(Common.DateTime.getNow())==12) { 
tempsFlag = Common.False;
// On Christmas Day each widget's "temps_" setting is stored as false, which hides Label1 below.
mostCurrent.stateManager2._setsetting(processBA,"temps_"+BA.ObjectToString(widgetIds.Get(_i)),BA.ObjectToString(tempsFlag));
 };
// The picture comes from the asset "<n>.png", where n is the widget's "imatge_<id>" setting and
// defaults to 1.
remoteViews.SetImage(processBA,"gat",Common.LoadBitmap(Common.File.getDirAssets(),mostCurrent.stateManager2._getsetting(processBA,"imatge_"+BA.ObjectToString(widgetIds.Get(_i)),"1")+".png").getObject());
// The label shows only when the stored setting matches the string form of True; with the default
// "0" it stays hidden.
if (mostCurrent.stateManager2._getsetting(processBA,"temps_"+BA.ObjectToString(widgetIds.Get(_i)),"0").equals(BA.ObjectToString(Common.True))) { 
remoteViews.SetVisible(processBA,"Label1",Common.True);
 }else {
remoteViews.SetVisible(processBA,"Label1",Common.False);
 };
// Every widget gets the same day text, but its image and label visibility follow its own settings.
remoteViews.SetText(processBA,"Label1",_s);
mostCurrent.utilities._updatewidget(processBA,remoteViews,(int) (BA.ObjectToNumber(widgetIds.Get(_i))));
 }
 };
return "";
}
}
