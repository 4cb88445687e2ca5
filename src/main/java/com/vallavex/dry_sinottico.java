/*
 * Shows a status screen of LED panels and current labels filled from dati, with buttons that open
 * dry_allarmi or dry_morsettiera or close the screen. The activity plumbing matches dry_reset_psw:
 * a sized layout first, then globals, activity_create and activity_resume in that order. _globals
 * creates the view wrappers, _activity_create loads ly_sinottico, and _activity_resume repaints
 * the screen through _aggiornastato. main._disconnectonresume links the screens: _disconnect sets
 * it, _activity_resume finishes while it is set, and the navigation buttons clear it before
 * leaving.
 */
package com.vallavex;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class dry_sinottico extends Activity implements B4AActivity{
	/**
	 * Static, so runnables and the static event subs below always act on the foreground instance;
	 * null while none is resumed.
	 */
	public static dry_sinottico mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * An instance that was paused without finishing, which the next onCreate finishes if it is
     * still alive.
     */
    public static WeakReference<Activity> previousOne;
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first creation in the process builds processBA and sets the density scale;
		// after that, this branch looks for a leftover instance instead.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.vallavex", "com.vallavex.dry_sinottico");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (dry_sinottico).");
				p.finish();
			}
		}
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Android requires the no-title feature to be requested before setContentView below.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
		
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();       
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a nonzero width; a pause that clears mostCurrent stops
	 * the polling.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
                return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.vallavex", "com.vallavex.dry_sinottico");
        
        // Held weakly, so the shared process BA does not keep this activity alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
		anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
		_activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.vallavex.dry_sinottico", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Both initializers must run before activity_create, because _globals creates the wrappers
        // that LoadLayout and _activity_create use.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (dry_sinottico) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Rechecked after the create event, so resume is raised only for the instance still
		// current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (dry_sinottico) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		} 
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each item raises its lower-cased event name plus "_click", with the item title as
			// the sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    if (item.getItemId() == 16908332) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return dry_sinottico.class;
	}
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		// Null until the first key press; afterward it caches whether an activity_keypress sub
		// exists.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// With a keypress sub, Back on API 18 and later is always consumed here and handled
			// later on the handler.
			if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A true result from _activity_keypress means consumed. A false result on Back makes
			// this code finish the screen itself.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
                return true;
            }
            return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
    	if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Returns before touching the BA state when the first layout never completed or another
        // instance is current.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (dry_sinottico) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent makes queued layout and resume runnables exit without acting.
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// Drops a resume queued for an instance that was paused or replaced before the message
			// ran.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (dry_sinottico) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		for (int i = 0;i < permissions.length;i++) {
			Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
		
	}
	public static void initializeProcessGlobals() {
		try {
			// Any reflection failure while finding or calling main.initializeProcessGlobals is
			// rethrown unchecked.
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * LED panels recoloured by _aggiornastato, the labels below show pump state and currents, and the
 * buttons navigate; all are created in _globals.
 */
public anywheresoftware.b4a.objects.PanelWrapper _ledpompa1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _ledpompa2 = null;
public anywheresoftware.b4a.objects.PanelWrapper _ledallarme = null;
public anywheresoftware.b4a.objects.PanelWrapper _ledallarme12v = null;
public anywheresoftware.b4a.objects.PanelWrapper _ledsondamin = null;
public anywheresoftware.b4a.objects.PanelWrapper _ledsondamax = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbpompa2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbcurrentp1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbcurrentp2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btallarmi = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btmorsettiera = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btpagedown = null;
public com.vallavex.main _main = null;
public com.vallavex.starter _starter = null;
public com.vallavex.dry_bluetooth _dry_bluetooth = null;
public com.vallavex.dry_accesso _dry_accesso = null;
public com.vallavex.dry_sinottico _dry_sinottico = null;
public com.vallavex.dry_allarmi _dry_allarmi = null;
public com.vallavex.dry_morsettiera _dry_morsettiera = null;
public com.vallavex.dry_trimmerdip _dry_trimmerdip = null;
public com.vallavex.dry_reset_psw _dry_reset_psw = null;
public com.vallavex.dati _dati = null;
public com.vallavex.utility _utility = null;
public com.vallavex.lang _lang = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
// The layout must be loaded before the visibility changes below, which act on the wrappers it
// fills; LED colours are set later, in _activity_resume.
mostCurrent._activity.LoadLayout("ly_sinottico",mostCurrent.activityBA);
// single pump board: hide the second pump
if (mostCurrent._dati._scheda1p_2p==0) { 
mostCurrent._lbpompa2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ledpompa2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbcurrentp2.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Back finishes the screen and returns True, so HandleKeyDelayed counts it as consumed and does
 * not finish a second time. Any other key returns False and goes on to super.onKeyDown.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._activity.Finish();
return anywheresoftware.b4a.keywords.Common.True;
 };
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * Gives a 30 ms vibration through starter's vibrator, then closes this screen.
 */
public static String  _btpagedown_click() throws Exception{
mostCurrent._starter._vibrator.Vibrate(processBA,(long) (30));
mostCurrent._activity.Finish();
return "";
}
/**
 * Shows the disconnect message, sets the shared flag so other screens close on resume, and closes
 * this one.
 */
public static String  _disconnect() throws Exception{
// Both texts are looked up in lang by the "label" section and a key, and the box is shown on this
// screen's activityBA before the screen finishes.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(mostCurrent._lang._getlabel(mostCurrent.activityBA,"label","DISCONNESSIONE")),BA.ObjectToCharSequence(mostCurrent._lang._getlabel(mostCurrent.activityBA,"label","DISPOSITIVO_DISCONNESSO")),mostCurrent.activityBA);
mostCurrent._main._disconnectonresume = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._activity.Finish();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// When the flag is set this screen finishes too. No return follows Finish, so _aggiornastato still
// repaints it.
if (mostCurrent._main._disconnectonresume) { 
mostCurrent._activity.Finish();
 };
_aggiornastato();
return "";
}
/**
 * Called by dati on every board frame: the pumps and the level probes light green, the alarms red.
 */
public static String  _aggiornastato() throws Exception{
// Each call passes utility._ledcolor a dati state and the colour for a lit LED; what an unlit
// state shows is decided there.
mostCurrent._ledpompa1.setColor(mostCurrent._utility._ledcolor(mostCurrent.activityBA,mostCurrent._dati._ledstatopompa1,anywheresoftware.b4a.keywords.Common.Colors.Green));
mostCurrent._ledpompa2.setColor(mostCurrent._utility._ledcolor(mostCurrent.activityBA,mostCurrent._dati._ledstatopompa2,anywheresoftware.b4a.keywords.Common.Colors.Green));
mostCurrent._ledallarme.setColor(mostCurrent._utility._ledcolor(mostCurrent.activityBA,mostCurrent._dati._ledallarme,anywheresoftware.b4a.keywords.Common.Colors.Red));
mostCurrent._ledallarme12v.setColor(mostCurrent._utility._ledcolor(mostCurrent.activityBA,mostCurrent._dati._ledallarme12v,anywheresoftware.b4a.keywords.Common.Colors.Red));
mostCurrent._ledsondamin.setColor(mostCurrent._utility._ledcolor(mostCurrent.activityBA,mostCurrent._dati._ledsondamin,anywheresoftware.b4a.keywords.Common.Colors.Green));
mostCurrent._ledsondamax.setColor(mostCurrent._utility._ledcolor(mostCurrent.activityBA,mostCurrent._dati._ledsondamax,anywheresoftware.b4a.keywords.Common.Colors.Green));
// NumberFormat2 with 1 minimum integer digit, at most and at least 1 fraction digit and no
// grouping gives one decimal, so 12.34 becomes "12.3 A" and 0 becomes "0.0 A". The second label is
// filled even when it is hidden.
mostCurrent._lbcurrentp1.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._dati._currentp1,(int) (1),(int) (1),(int) (1),anywheresoftware.b4a.keywords.Common.False)+" A"));
mostCurrent._lbcurrentp2.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._dati._currentp2,(int) (1),(int) (1),(int) (1),anywheresoftware.b4a.keywords.Common.False)+" A"));
return "";
}
public static String  _btallarmi_click() throws Exception{
mostCurrent._starter._vibrator.Vibrate(processBA,(long) (30));
// Cleared before dry_allarmi opens, so that when this screen comes back _activity_resume does not
// finish it; _btmorsettiera_click does the same for dry_morsettiera.
mostCurrent._main._disconnectonresume = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._dry_allarmi.getObject()));
return "";
}
public static String  _btmorsettiera_click() throws Exception{
mostCurrent._starter._vibrator.Vibrate(processBA,(long) (30));
mostCurrent._main._disconnectonresume = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._dry_morsettiera.getObject()));
return "";
}
public static String  _globals() throws Exception{
// Runs as the globals event before activity_create, so each new instance gets fresh wrappers
// before LoadLayout runs.
mostCurrent._ledpompa1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._ledpompa2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._ledallarme = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._ledallarme12v = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._ledsondamin = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._ledsondamax = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbpompa2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbcurrentp1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbcurrentp2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btallarmi = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btmorsettiera = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btpagedown = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
}
