/*
 * Animates a home-screen widget by swapping between two images on each service start and
 * scheduling another start 2 seconds later. The receiver and handleStart pass broadcasts through
 * to service_start. service_start flips the frame and lets the shared RemoteViews dispatch widget
 * events; otherwise it calls rv_requestupdate, which pushes the frame and sets the next alarm. A
 * tap plays a sound and opens widgetconfig4, and rv_disabled ends the cycle.
 */
package valbeto.brugapps;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.RemoteViewsWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;

public class animated extends  android.app.Service{
	public static class animated_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			android.content.Intent in = new android.content.Intent(context, animated.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			context.startService(in);
		}

	}
    static animated mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static RemoteViewsWrapper _remoteviews = null;
    public static anywheresoftware.b4a.objects.MediaPlayerWrapper _mp = null;
    public static Timer _refreshtimer = null;
    public static boolean _toggleframe = false;
    public static Class<?> getObject() {
		return animated.class;
	}
	@Override
	public void onCreate() {
        mostCurrent = this;
		// Setup runs only while the static processBA is still null. A failure in main's
		// initializeProcessGlobals aborts creation.
		if (processBA == null) {
			processBA = new BA(this, null, null, "valbeto.brugapps", "valbeto.brugapps.animated");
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
			processBA.raiseEvent2(null, true, "CREATE", true, "valbeto.brugapps.animated", processBA, _service);
		}
		BA.LogInfo("** Service (animated) Create **");
		processBA.raiseEvent(null, "service_create");
	}
	@Override
	public void onStart(android.content.Intent intent, int startId) {
		handleStart(intent);
	}

    @Override
    public int onStartCommand(android.content.Intent intent, int flags, int startId) {
    	handleStart(intent);
        // After the process is killed, only the pending alarm from rv_requestupdate starts the
        // animation again.
        return android.app.Service.START_NOT_STICKY;
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (animated) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// A handler with a parameter receives the unwrapped broadcast, or an empty wrapper
    		// when the intent is null.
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
		BA.LogInfo("** Service (animated) Destroy **");
		// Raised before service and mostCurrent are cleared, so service_destroy can still release
		// the player.
		processBA.raiseEvent(null, "service_destroy");
		processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public valbeto.brugapps.main _main = null;
public valbeto.brugapps.util _util = null;
public valbeto.brugapps.advancedwidget2 _advancedwidget2 = null;
public valbeto.brugapps.advancedwidget3 _advancedwidget3 = null;
public valbeto.brugapps.widgetconfig2 _widgetconfig2 = null;
public valbeto.brugapps.widgetconfig3 _widgetconfig3 = null;
public valbeto.brugapps.statemanager2 _statemanager2 = null;
public valbeto.brugapps.statemanager3 _statemanager3 = null;
public valbeto.brugapps.widgetconfig4 _widgetconfig4 = null;
public valbeto.brugapps.widgetconfig5 _widgetconfig5 = null;
public valbeto.brugapps.animated2 _animated2 = null;
/**
 * Reloads the asset sound on every tap before playing it, then opens the widgetconfig4 screen.
 */
public static String  _pmain_click() throws Exception{
_mp.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"gat.ogg");
_mp.Play();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._widgetconfig4.getObject()));
return "";
}
public static String  _process_globals() throws Exception{
_remoteviews = new anywheresoftware.b4a.objects.RemoteViewsWrapper();
_mp = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
_refreshtimer = new anywheresoftware.b4a.objects.Timer();
_toggleframe = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public static String  _rv_disabled() throws Exception{
// The last widget is gone: the pending frame would start the service again and schedule the next.
anywheresoftware.b4a.keywords.Common.CancelScheduledService(processBA,"");
anywheresoftware.b4a.keywords.Common.StopService(processBA,"");
return "";
}
public static String  _rv_requestupdate() throws Exception{
// Sends the current frame without a widget id, unlike advancedwidget3, which updates ids one by
// one.
_remoteviews.UpdateWidget(processBA);
// Schedules the next animation frame in 2 seconds
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,"",anywheresoftware.b4a.keywords.Common.DateTime.getNow()+2*1000,anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _service_create() throws Exception{
// Starting true makes the first start after creation show gat3.png.
_toggleframe = anywheresoftware.b4a.keywords.Common.True;
// The event prefix "rv" is what lets HandleWidgetEvents raise rv_requestupdate and rv_disabled.
_remoteviews = anywheresoftware.b4a.objects.RemoteViewsWrapper.createRemoteViews(processBA,R.layout.animated_layout,"wid4","rv");
// One player for every click, released when the service goes.
_mp.Initialize2(processBA,"MP");
return "";
}
public static String  _service_destroy() throws Exception{
_mp.Release();
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _intent) throws Exception{
// Alternates between the two frames on every start
if (_toggleframe==anywheresoftware.b4a.keywords.Common.True) { 
_remoteviews.SetImage(processBA,"gat",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"gat3.png").getObject());
_toggleframe = anywheresoftware.b4a.keywords.Common.False;
 }else {
_remoteviews.SetImage(processBA,"gat",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"gat3b.png").getObject());
_toggleframe = anywheresoftware.b4a.keywords.Common.True;
 };
// Starts that are not widget events still push the new frame and schedule the next one, which
// keeps the 2-second loop running.
if (_remoteviews.HandleWidgetEvents(processBA,_intent.getObject())==anywheresoftware.b4a.keywords.Common.False) { 
_rv_requestupdate();
 };
return "";
}
}
