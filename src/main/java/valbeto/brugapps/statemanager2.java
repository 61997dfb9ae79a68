package valbeto.brugapps;

import android.content.SharedPreferences;

import anywheresoftware.b4a.BA;

/**
 * Code module: the strings that advancedwidget2 and widgetconfig2 keep for each widget
 * (imatge_<id>, temps_<id>, desitg_<id>), kept in the preferences file
 * "statemanager2".
 */
public class statemanager2 {
private static SharedPreferences _prefs(BA _ba) {
return _ba.context.getSharedPreferences("statemanager2",android.content.Context.MODE_PRIVATE);
}
public static String  _getsetting(BA _ba,String _key,String _defaultvalue) throws Exception{
return _prefs(_ba).getString(_key,_defaultvalue);
}
public static String  _setsetting(BA _ba,String _key,String _value) throws Exception{
_prefs(_ba).edit().putString(_key,_value).commit();
return "";
}
/**
 * Each value is already written by _setsetting.
 */
public static String  _save(BA _ba) throws Exception{
return "";
}
}
