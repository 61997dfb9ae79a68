/*
 * Runs a home-screen widget that shows the days left until Christmas, plays a sound when tapped
 * and refreshes itself every 5 seconds. The nested receiver wraps each broadcast so that
 * handleStart can pass the original intent to service_start. service_start rebuilds the shared
 * list of widget ids and configures each widget. It then lets the shared RemoteViews dispatch
 * widget events and calls widget_requestupdate, which schedules the next start and sets the image,
 * label and visibility for each id. Each widget's choices are read from statemanager3 settings
 * keyed by its widget id.
 */
package valbeto.brugapps;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.RemoteViewsWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

public class advancedwidget3 extends  android.app.Service{
	public static class advancedwidget3_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			// The service is started with a new intent aimed at this class, so the original
			// broadcast rides along as an extra that handleStart unwraps.
			android.content.Intent in = new android.content.Intent(context, advancedwidget3.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			context.startService(in);
		}

	}
    static advancedwidget3 mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static RemoteViewsWrapper _widgetviews = null;
    public static anywheresoftware.b4a.objects.MediaPlayerWrapper _mp = null;
    public static int _imageindex = 0;
    public static anywheresoftware.b4a.objects.collections.List _widgetids = null;
    public static int _widgetid = 0;
    public static boolean _tempsflag = false;
    public static Class<?> getObject() {
		return advancedwidget3.class;
	}
	@Override
	public void onCreate() {
        mostCurrent = this;
		// processBA is static, so this setup runs only for the first creation in a process. If
		// main's initializeProcessGlobals cannot be found or fails, the error is rethrown
		// unchecked and creation aborts.
		if (processBA == null) {
			processBA = new BA(this, null, null, "valbeto.brugapps", "valbeto.brugapps.advancedwidget3");
			try {
				Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			processBA.loadHtSubs(this.getClass());
			ServiceHelper.init();
		}
        _service = new ServiceHelper(this);
        processBA.service = this;
        processBA.setActivityPaused(false);
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "valbeto.brugapps.advancedwidget3", processBA, _service);
		}
		BA.LogInfo("** Service (advancedwidget3) Create **");
		processBA.raiseEvent(null, "service_create");
	}
	@Override
	public void onStart(android.content.Intent intent, int startId) {
		handleStart(intent);
	}

    @Override
    public int onStartCommand(android.content.Intent intent, int flags, int startId) {
    	handleStart(intent);
        // The system does not restart the service on its own after a kill; the alarm set in
        // widget_requestupdate starts it again.
        return android.app.Service.START_NOT_STICKY;
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (advancedwidget3) Start **");
    	// If no service_start sub is registered, the start is only logged. A handler with a
    	// parameter gets the intent, and a null intent still yields an empty wrapper.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
    			if (intent != null) {
                    if (intent.hasExtra("b4a_internal_intent"))
                        iw.setObject((android.content.Intent) intent.getParcelableExtra("b4a_internal_intent"));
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
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
	@Override
	public void onDestroy() {
		BA.LogInfo("** Service (advancedwidget3) Destroy **");
		// service_destroy runs while processBA.service and mostCurrent are still set, so its
		// handler can still reach them.
		processBA.raiseEvent(null, "service_destroy");
		processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public valbeto.brugapps.main _main = null;
public valbeto.brugapps.util _util = null;
public valbeto.brugapps.advancedwidget2 _advancedwidget2 = null;
public valbeto.brugapps.widgetconfig2 _widgetconfig2 = null;
public valbeto.brugapps.widgetconfig3 _widgetconfig3 = null;
public valbeto.brugapps.statemanager2 _statemanager2 = null;
public valbeto.brugapps.statemanager3 _statemanager3 = null;
public valbeto.brugapps.animated _animated = null;
public valbeto.brugapps.widgetconfig4 _widgetconfig4 = null;
public valbeto.brugapps.widgetconfig5 _widgetconfig5 = null;
public valbeto.brugapps.animated2 _animated2 = null;
/**
 * The asset sound is reloaded and played on every tap. The configure screen opens only if the list
 * from the latest start holds exactly one id. With several ids, for example when the fallback
 * listed every placed widget, only a toast appears.
 */
public static String  _pmain_click2() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _nextintent = null;
anywheresoftware.b4a.keywords.Common.Log("Main Panel clicked (new)");
_mp.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"gat.ogg");
_mp.Play();
if (_widgetids.getSize()==1) { 
_nextintent = new anywheresoftware.b4a.objects.IntentWrapper();
_nextintent.Initialize("android.appwidget.action.APPWIDGET_CONFIGURE","");
// The leading dot makes widgetconfig3 relative to the app's package in the package/.class form.
_nextintent.SetComponent(mostCurrent._util._getpackagename(processBA)+"/.widgetconfig3");
_nextintent.PutExtra("appWidgetId",_widgetids.Get((int) (0)));
_nextintent.PutExtra("startedManually",(Object)(1));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_nextintent.getObject()));
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Event fired from more than one widget?",anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _process_globals() throws Exception{
_widgetviews = new anywheresoftware.b4a.objects.RemoteViewsWrapper();
_mp = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
_imageindex = (int) (0);
_widgetids = new anywheresoftware.b4a.objects.collections.List();
_widgetid = (int) (0);
_tempsflag = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public static String  _service_create() throws Exception{
// The event prefix "Widget" is what lets HandleWidgetEvents reach widget_requestupdate and
// widget_disabled below.
_widgetviews = anywheresoftware.b4a.objects.RemoteViewsWrapper.createRemoteViews(processBA,R.layout.advancedwidget3_layout,"wid3","Widget");
_widgetids.Initialize();
// One player for every click, released when the service goes.
_mp.Initialize2(processBA,"MP");
return "";
}
public static String  _service_destroy() throws Exception{
_mp.Release();
return "";
}
/**
 * The target ids are resolved from scratch on each start. An intent with appWidgetId 7 gives [7],
 * and one with only appWidgetIds {3, 5} gives [3, 5]. One with neither gives every id util reports
 * for advancedwidget3.
 */
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _intent) throws Exception{
int[] _ids = null;
int _i = 0;
anywheresoftware.b4a.keywords.Common.Log("Action: "+_intent.getAction());
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(_intent));
anywheresoftware.b4a.keywords.Common.Log("Extra: "+_intent.ExtrasToString());
_widgetids.Clear();
if (_intent.HasExtra("appWidgetId")==anywheresoftware.b4a.keywords.Common.True) { 
_widgetid = (int)(BA.ObjectToNumber(_intent.GetExtra("appWidgetId")));
 };
if (_intent.HasExtra("appWidgetId")==anywheresoftware.b4a.keywords.Common.True) { 
_widgetids.Add(_intent.GetExtra("appWidgetId"));
 };
// Fall back to the id array of the intent
if (_widgetids.getSize()==0) { 
if (_intent.HasExtra("appWidgetIds")==anywheresoftware.b4a.keywords.Common.True) { 
_ids = (int[])(_intent.GetExtra("appWidgetIds"));
_widgetids.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(_ids));
 };
 };
// Fall back to all ids registered for this widget
if (_widgetids.getSize()==0) { 
_ids = mostCurrent._util._getwidgetids(processBA,"advancedwidget3");
_widgetids.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(_ids));
 };
if (_widgetids.getSize()==0) { 
anywheresoftware.b4a.keywords.Common.Log("No AppWidget Ids found!");
 }else {
if (_widgetids.getSize()>0) { 
{
final int step = 1;
final int limit = (int) (_widgetids.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
anywheresoftware.b4a.keywords.Common.Log("AppWidgetId: "+BA.ObjectToString(_widgetids.Get(_i)));
// Every id is configured on the shared views, passing the pMain names, before any event handling
// or update.
mostCurrent._util._configurewidget(processBA,"advancedwidget3",(int)(BA.ObjectToNumber(_widgetids.Get(_i))),_widgetviews,"pMain","pMain");
 }
};
 };
// HandleWidgetEvents returns true when it turned the intent into a Widget event. Otherwise, an
// options change or an alarm delivery triggers an update here; AlarmManager marks an alarm
// delivery with the ALARM_COUNT extra.
if (anywheresoftware.b4a.keywords.Common.Not(_widgetviews.HandleWidgetEvents(processBA,_intent.getObject()))) { 
if ((_intent.getAction()).equals("android.appwidget.action.APPWIDGET_UPDATE_OPTIONS")) { 
anywheresoftware.b4a.keywords.Common.Log("Settings of Widget changed");
_onwidgetoptionschanged();
 };
if (_intent.HasExtra("android.intent.extra.ALARM_COUNT")) { 
_widget_requestupdate();
 };
 };
// Runs whatever the event handling above did, so every start with ids refreshes the widgets.
_widget_requestupdate();
 };
return "";
}
public static String  _onwidgetoptionschanged() throws Exception{
_widget_requestupdate();
return "";
}
public static String  _widget_disabled() throws Exception{
anywheresoftware.b4a.keywords.Common.StopService(processBA,"");
return "";
}
/**
 * Schedules the next start first, then computes one label text and writes it into every listed
 * widget.
 */
public static String  _widget_requestupdate() throws Exception{
anywheresoftware.b4a.objects.collections.Map _strings = null;
uk.co.martinpearman.b4a.androidresources.AndroidResources _res = null;
String _dies = "";
int _actualyear = 0;
long _actualchristmas = 0L;
int _daysleft = 0;
String _temps = "";
int _index = 0;
// Schedules the next update in 5 seconds
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,"",anywheresoftware.b4a.keywords.Common.DateTime.getNow()+5*1000,anywheresoftware.b4a.keywords.Common.False);
_strings = new anywheresoftware.b4a.objects.collections.Map();
_res = new uk.co.martinpearman.b4a.androidresources.AndroidResources();
_strings.Initialize();
_strings.Put((Object)("dies_text"),(Object)("days"));
_dies = BA.ObjectToString(_res.GetApplicationStrings(_strings).Get((Object)("dies_text")));
_actualyear = anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
// The string is month-first, so it parses only under a month/day/year date format; the result is
// midnight of Dec 25.
_actualchristmas = anywheresoftware.b4a.keywords.Common.DateTime.DateParse("12/25/"+BA.NumberToString(_actualyear));
_daysleft = 0;
// Days left until the next Christmas, counting the current day
if (_actualchristmas>=anywheresoftware.b4a.keywords.Common.DateTime.getNow()) { 
// The gap is divided as a double, then 1 is added and the cast truncates. At noon on Dec 23 the
// gap is 1.5 days, and 1.5 + 1 = 2.5, so 2 is shown.
_daysleft = (int) ((_actualchristmas-anywheresoftware.b4a.keywords.Common.DateTime.getNow())/(double)(anywheresoftware.b4a.keywords.Common.DateTime.TicksPerDay)+1);
 }else {
_actualyear = (int) (_actualyear+1);
_actualchristmas = anywheresoftware.b4a.keywords.Common.DateTime.DateParse("12/25/"+BA.NumberToString(_actualyear));
_daysleft = (int) ((_actualchristmas-anywheresoftware.b4a.keywords.Common.DateTime.getNow())/(double)(anywheresoftware.b4a.keywords.Common.DateTime.TicksPerDay)+1);
 };
_temps = "";
// From midnight on Dec 25, Christmas is already past, so _daysleft counts to next year; this shows "0"
// for the whole day instead.
if (anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow())==25 && anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow())==12) { 
_temps = "0 "+_dies;
 }else {
_temps = BA.NumberToString(_daysleft)+" "+_dies;
 };
{
final int step = 1;
final int limit = (int) (_widgetids.getSize()-1);
_index = (int) (0) ;
for (;_index <= limit ;_index = _index + step ) {
anywheresoftware.b4a.keywords.Common.Log("Update Widget: "+BA.ObjectToString(_widgetids.Get(_index)));
// On Christmas Day each widget's temps_ setting is overwritten with the string form of false,
// which hides its label.
if (anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow())==25 && anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow())==12) { 
_tempsflag = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._statemanager3._setsetting(processBA,"temps_"+BA.ObjectToString(_widgetids.Get(_index)),BA.ObjectToString(_tempsflag));
 };
// The image name is the imatge_ setting for the id, defaulting to "1". So widget 12 with imatge_12
// set to 3 loads 3.png from the assets.
_widgetviews.SetImage(processBA,"gat",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._statemanager3._getsetting(processBA,"imatge_"+BA.ObjectToString(_widgetids.Get(_index)),"1")+".png").getObject());
// The label shows only when temps_ for this id equals the string form of true, and the default "0"
// hides it. Both branches set visibility because the shared views would otherwise keep the
// previous widget's value.
if ((mostCurrent._statemanager3._getsetting(processBA,"temps_"+BA.ObjectToString(_widgetids.Get(_index)),"0")).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True))) { 
_widgetviews.SetVisible(processBA,"Label1",anywheresoftware.b4a.keywords.Common.True);
 }else {
_widgetviews.SetVisible(processBA,"Label1",anywheresoftware.b4a.keywords.Common.False);
 };
_widgetviews.SetText(processBA,"Label1",_temps);
// Pushes the filled views to this one id before the next iteration overwrites them.
mostCurrent._util._updatewidget(processBA,_widgetviews,(int)(BA.ObjectToNumber(_widgetids.Get(_index))));
 }
};
return "";
}
}
