/*
 * Android screen that scans for the board over Bluetooth LE, lists what it finds, connects to the
 * device the user picks, then checks the code entered at start against the board's three passwords
 * before opening dry_accesso. The Activity part keeps one BA for the whole process (processBA) and
 * one BA per instance, built only once the layout has a size. Lifecycle callbacks, keys, menu
 * items and permission results become named events such as activity_create, activity_keypress and
 * activity_permissionresult, which the static underscore methods below handle. Control runs from
 * _btscan_click to _scantimer_tick after 5000 ms, then _lvdevices_itemclick, then _datiricevuti
 * from the starter, then _waittimer_tick every 250 ms until all three passwords are in.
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

public class dry_bluetooth extends Activity implements B4AActivity{
	/**
	 * The instance now in front, which the static event methods work through. onCreate and
	 * onResume set it and onPause clears it to null, so callbacks that check it against this do
	 * nothing for an instance that has been replaced.
	 */
	public static dry_bluetooth mostCurrent;
	/**
	 * Shared by all instances, so a WaitForLayout already queued stops once any instance has
	 * completed its first layout; onCreate resets it to false.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has run, and passed to it as _firsttime;
	 * a recreated instance gets false.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first onCreate in the process and kept by every later instance, so static
	 * state and timers bound to it survive recreation.
	 */
	public static BA processBA;
	/**
	 * Null from onCreate until afterFirstLayout; onResume reads that null as "create still
	 * pending" and leaves the resume event to afterFirstLayout.
	 */
	BA activityBA;
	ActivityWrapper _activity;
	java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weakly held instance that paused without finishing; the next onCreate finishes it, so at
     * most one copy of this screen stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * The title feature must be requested before setContentView, as Android rejects it afterwards,
     * which fixes the order of the steps below. Creation ends by waiting for the first layout
     * rather than building the per-instance BA at once.
     */
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.vallavex", "com.vallavex.dry_bluetooth");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			// Only an older instance is finished: a null referent means it was already collected,
			// and p == this would close the screen being created.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (dry_bluetooth).");
				p.finish();
			}
		}
        // The activity is marked paused until afterFirstLayout or ResumeMessage clears the flag,
        // so the resume event is never raised before create has finished.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
		
		// Dropping the shared per-activity reference keeps code elsewhere from reaching the old
		// instance's BA while this one has none.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // wl is handed to the starter helper; only when that call returns true is it posted here
        // after 5 ms.
        WaitForLayout wl = new WaitForLayout();       
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has been measured, then builds the instance's BA. A width
	 * of 0 means no layout pass has happened yet.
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
			// Pinning the layout params to the measured size fixes the content size from here on,
			// so later layouts start from the first measured size.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Runs once per instance after the first layout: builds the per-instance BA, runs the global
	 * initializers, raises activity_create, then activity_resume.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.vallavex", "com.vallavex.dry_bluetooth");
        
        // Registered only as a weak reference, so the shared process object never keeps this
        // Activity alive after it is destroyed.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
		// View IDs start again from 0 for every new instance.
		anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
		_activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.vallavex.dry_bluetooth", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals come first, then this screen's _globals, so the view wrappers exist
        // before activity_create loads the layout into them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (dry_bluetooth) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have started another screen or finished this one; if so, the resume
		// event is skipped and onResume of the new front instance takes over.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (dry_bluetooth) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Through reflection, on API 11 and later, the options menu is rebuilt, since items added
        // during activity_create came after the menu could first be built.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	/**
	 * Items are only collected here; onCreateOptionsMenu turns them into real menu entries.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when activity_actionbarhomeclick exists; reflection
            // keeps the class loadable on API levels without ActionBar, and any failure is printed
            // and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		} 
        // A hook that returns true has built the menu itself, so the items below are not added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false when no items were added means no menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Done through reflection and only on API 11 and later; the value 1 is passed
                    // to setShowAsAction for items flagged addToBar.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lowercased with BA.cul, so an item with eventName "mnuInfo" raises
			// "mnuinfo_click" when clicked.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // A match raises activity_actionbarhomeclick and returns true to consume the press; any other
    // item goes to the superclass.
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
       // The event is raised only when the sub exists, so screens without it pay nothing per focus
       // change.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		/**
		 * The item title is passed as the event sender, and returning true marks the click as
		 * handled.
		 */
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return dry_bluetooth.class;
	}
	/**
	 * Lazily filled on the first key press and then reused, so subExists is asked once per
	 * instance rather than on every key.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A hook returning true consumes the key before activity_keypress is considered.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, Back is consumed at once and activity_keypress runs later on
			// the handler, so the event runs outside the key dispatch; its return value can then
			// no longer reach Android, and runDirectly acts on it itself.
			if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys are handled synchronously, so a false result falls through to the
				// default handling below.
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
		/**
		 * null or true from activity_keypress means handled. false on Back finishes the screen
		 * itself, because by now the key may already have been consumed, as in the posted case.
		 * false on any other key returns false.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
			// Same rule as activity_keypress: null or true consumes the key-up, false falls
			// through to the superclass.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replacing the stored intent lets later getIntent calls see the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is still null when the screen pauses before afterFirstLayout, so there is no
        // per-instance BA and no pause event to raise.
        if (_activity == null)
            return;
		// A replaced instance pausing late must not raise events or clear mostCurrent for the one
		// now in front.
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (dry_bluetooth) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only an instance that will stay alive in the background is remembered, so the next
        // onCreate of this screen can finish it; one that is finishing already goes away by
        // itself.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed instance must not be finished again by a later onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted rather than raised at once; ResumeMessage drops it if
        	// this instance is no longer in front when it runs.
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
			// Comparing with the weak referent drops a resume queued for an instance that was
			// paused or replaced in the meantime.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (dry_bluetooth) Resume **");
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
		// Raises the "globals" event, which runs _globals and gives this instance new view
		// wrappers.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		for (int i = 0;i < permissions.length;i++) {
			// One activity_permissionresult event per permission; a grant result of 0
			// (PackageManager.PERMISSION_GRANTED) becomes true.
			Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
		
	}
	public static void initializeProcessGlobals() {
		try {
			// The package's main class is looked up by name and its initializeProcessGlobals
			// called; any failure is rethrown unchecked and stops creation.
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Address of the device picked in the list; emptied on each new scan, on a wrong code and when a
 * disconnection brings the user back here.
 */
public static String _selecteddeviceaddress = "";
/**
 * Created in _process_globals and set up in activity_create to end the scan after 5000 ms; enabled
 * only by _btscan_click.
 */
public static anywheresoftware.b4a.objects.Timer _scantimer = null;
/**
 * Polls every 250 ms for the board's passwords once connected; enabled by _datiricevuti and
 * disabled by _waittimer_tick when all three are in.
 */
public static anywheresoftware.b4a.objects.Timer _waittimer = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbtitle = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btscan = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lvdevices = null;
public com.vallavex.main _main = null;
public com.vallavex.starter _starter = null;
public com.vallavex.dry_accesso _dry_accesso = null;
public com.vallavex.dry_sinottico _dry_sinottico = null;
public com.vallavex.dry_allarmi _dry_allarmi = null;
public com.vallavex.dry_morsettiera _dry_morsettiera = null;
public com.vallavex.dry_trimmerdip _dry_trimmerdip = null;
public com.vallavex.dry_reset_psw _dry_reset_psw = null;
public com.vallavex.dati _dati = null;
public com.vallavex.utility _utility = null;
public com.vallavex.lang _lang = null;
/**
 * Timers are initialized on every create, binding their ticks to ScanTimer_Tick and WaitTimer_Tick
 * through processBA; neither runs until it is enabled.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("ly_bluetooth",mostCurrent.activityBA);
mostCurrent._lbtitle.setText(BA.ObjectToCharSequence(mostCurrent._lang._getlabel(mostCurrent.activityBA,"label","DISPOSITIVI")));
// scanning needs the location permission, and on Android 12 and later the Bluetooth ones: asked
// one after the other (_activity_permissionresult)
mostCurrent._starter._permissions.CheckAndRequest(mostCurrent.activityBA,anywheresoftware.b4a.objects.RuntimePermissions.PERMISSION_ACCESS_FINE_LOCATION);
_scantimer.Initialize(processBA,"ScanTimer",(long) (5000));
_waittimer.Initialize(processBA,"WaitTimer",(long) (250));
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_permissionresult(String _permission,boolean _result) throws Exception{
// Below API 31 only the location permission is requested, so no further permission is chained.
if (android.os.Build.VERSION.SDK_INT < 31) { 
return "";
 };
// Each result requests the next permission whatever _result holds, giving fine location, then
// BLUETOOTH_SCAN, then BLUETOOTH_CONNECT.
if (_permission.equals(anywheresoftware.b4a.objects.RuntimePermissions.PERMISSION_ACCESS_FINE_LOCATION)) { 
mostCurrent._starter._permissions.CheckAndRequest(mostCurrent.activityBA,"android.permission.BLUETOOTH_SCAN");
 }else if(_permission.equals("android.permission.BLUETOOTH_SCAN")) { 
mostCurrent._starter._permissions.CheckAndRequest(mostCurrent.activityBA,"android.permission.BLUETOOTH_CONNECT");
 };
return "";
}
/**
 * Back here from a screen that closed on a disconnection: the board is left, a new scan starts over.
 */
public static String  _activity_resume() throws Exception{
// The flag is reset here so that a later resume, without a new disconnection, keeps the selection.
if (mostCurrent._main._disconnectonresume) { 
_selecteddeviceaddress = "";
mostCurrent._main._disconnectonresume = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
/**
 * Rejects the scan with a toast unless the Bluetooth adapter reports powered on. Otherwise it
 * resets the starter's found list and name-to-address map and the ListView, and starts the scan. A
 * dialog the user cannot cancel stays up until _scantimer_tick hides it.
 */
public static String  _btscan_click() throws Exception{
android.content.res.Resources _res = null;
mostCurrent._starter._vibrator.Vibrate(processBA,(long) (30));
if (mostCurrent._starter._manager.getState()!=anywheresoftware.b4a.objects.BleManager2.STATE_POWERED_ON) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._lang._getlabel(mostCurrent.activityBA,"label","ABILITA_BLUETOOTH")),anywheresoftware.b4a.keywords.Common.True);
return "";
 };
// the board's name prefix, service and characteristics (res/values/board.xml)
_res = BA.applicationContext.getResources();
mostCurrent._starter._nome_dispositivo = _res.getString(R.string.board_name_prefix);
mostCurrent._starter._serviceuuid = _res.getString(R.string.board_service);
mostCurrent._starter._notifycharacteristic = _res.getString(R.string.board_notify_characteristic);
mostCurrent._starter._writecharacteristic = _res.getString(R.string.board_write_characteristic);
// Results from an earlier scan are discarded, so the list only ever shows devices found by this
// scan.
_selecteddeviceaddress = "";
mostCurrent._starter._found_dev.Clear();
mostCurrent._starter._device_map.Initialize();
mostCurrent._lvdevices.Clear();
mostCurrent._starter._manager.Scan2((anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List) anywheresoftware.b4a.keywords.Common.Null),false);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence(mostCurrent._lang._getlabel(mostCurrent.activityBA,"label","RICERCA_DISPOSITIVI")),anywheresoftware.b4a.keywords.Common.False);
// The timer is the only thing that ends the scan, after 5000 ms.
_scantimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Called by the starter once connected: the starter asks the board for its three passwords by
 * itself, and _waittimer_tick compares the code when they are in.
 */
public static String  _datiricevuti() throws Exception{
// Waiting is done by polling, not by a callback, because each of the three passwords arrives by
// itself.
_waittimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Builds empty wrappers for the three views; activity_create then loads ly_bluetooth into them.
 */
public static String  _globals() throws Exception{
mostCurrent._lbtitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btscan = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lvdevices = new anywheresoftware.b4a.objects.ListViewWrapper();
return "";
}
public static String  _lvdevices_itemclick(int _position,Object _value) throws Exception{
mostCurrent._starter._vibrator.Vibrate(processBA,(long) (30));
// The clicked line's text is the key into _device_map, which gives the address to connect to.
_selecteddeviceaddress = BA.ObjectToString(mostCurrent._starter._device_map.Get(_value));
// the passwords are the new board's, read after the connection
mostCurrent._dati._codice_cliente_1 = "";
mostCurrent._dati._codice_cliente_2 = "";
mostCurrent._dati._codice_istallatore = "";
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence(mostCurrent._lang._getlabel(mostCurrent.activityBA,"label","CONNESSIONE")),anywheresoftware.b4a.keywords.Common.False);
// The scan is stopped before connecting, so scanning and connecting do not overlap.
mostCurrent._starter._manager.StopScan();
mostCurrent._starter._manager.Connect2(_selecteddeviceaddress,anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Runs once per process: empties the selected address and creates both timers, which
 * activity_create then initializes.
 */
public static String  _process_globals() throws Exception{
_selecteddeviceaddress = "";
_scantimer = new anywheresoftware.b4a.objects.Timer();
_waittimer = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * One-shot: it disables itself, ends the scan and the dialog, then shows either a toast (for 0
 * devices found) or one list line per found device, in the order found.
 */
public static String  _scantimer_tick() throws Exception{
int _i = 0;
_scantimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._starter._manager.StopScan();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (mostCurrent._starter._found_dev.getSize()==0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._lang._getlabel(mostCurrent.activityBA,"label","NO_DISPOSITIVI")+"\n"+mostCurrent._lang._getlabel(mostCurrent.activityBA,"label","ABILITA_GPS")),anywheresoftware.b4a.keywords.Common.True);
 }else {
for (_i = 0; _i < mostCurrent._starter._found_dev.getSize(); _i++) {
mostCurrent._lvdevices.AddSingleLine(BA.ObjectToCharSequence(mostCurrent._starter._found_dev.Get(_i)));
 }
 };
return "";
}
/**
 * The code given at the start is one of the board's passwords: user (code type 0), expert user (1)
 * or installer (2). Any other code leaves the board.
 */
public static String  _waittimer_tick() throws Exception{
// An empty field counts as not yet received, so the timer keeps polling until all three passwords
// have arrived.
if (mostCurrent._dati._codice_cliente_1.equals("") || mostCurrent._dati._codice_cliente_2.equals("") || mostCurrent._dati._codice_istallatore.equals("")) { 
return "";
 };
_waittimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// The order of the checks decides ties: if the code matches both the expert user and installer
// passwords, _codetype becomes 1.
if (mostCurrent._main._codice.equals(mostCurrent._dati._codice_cliente_1)) { 
mostCurrent._main._codetype = (int) (0);
 }else if(mostCurrent._main._codice.equals(mostCurrent._dati._codice_cliente_2)) { 
mostCurrent._main._codetype = (int) (1);
 }else if(mostCurrent._main._codice.equals(mostCurrent._dati._codice_istallatore)) { 
mostCurrent._main._codetype = (int) (2);
 }else {
// A wrong code drops the connection and the selection, so the user has to pick a device again.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._lang._getlabel(mostCurrent.activityBA,"label","CODICE_ERRATO")),anywheresoftware.b4a.keywords.Common.True);
_selecteddeviceaddress = "";
mostCurrent._starter._manager.Disconnect();
return "";
 };
// Cleared before dry_accesso opens so that the new screen does not close on its first resume.
mostCurrent._main._disconnectonresume = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._dry_accesso.getObject()));
return "";
}
}
