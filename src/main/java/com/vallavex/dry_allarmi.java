/*
 * Shows a screen of up to sixteen alarm rows in a scrolling panel, filled from the shared
 * alarm-code array held in the dati module. It sends download and reset requests by writing a
 * pending-command string into the starter module, then re-reads the array when a one-second timer
 * ticks. onCreate builds a BALayout and lets WaitForLayout poll until the layout has a width;
 * afterFirstLayout then creates the activity BA, builds the view wrappers and raises
 * activity_create and activity_resume. Later resumes go through ResumeMessage. The static
 * mostCurrent marks the live instance, and the callbacks check it so that stale instances are
 * ignored.
 */
package com.vallavex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class dry_allarmi extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause; every static event handler below
	 * reaches the views through it, so those handlers assume an instance is current.
	 */
	public static dry_allarmi mostCurrent;
	/**
	 * Reset to false by each onCreate and set to true once WaitForLayout sees a measured layout,
	 * so a later run of the same poller returns at once instead of creating a second time.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of the process is raised; it is passed as that
	 * event's first-time argument and also gates the SHELL event.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide: built on the first onCreate only and reused by every later instance; the
	 * timers and most events are bound to it.
	 */
	public static BA processBA;
	/**
	 * Per instance and null until afterFirstLayout; onResume relies on that null to tell the
	 * create phase from a real resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it
     * if it is still alive and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Static, so both timers outlive any single instance; they are created in _process_globals and
     * initialized in _activity_create.
     */
    public static anywheresoftware.b4a.objects.Timer _resettimer = null;
    public static anywheresoftware.b4a.objects.Timer _downloadtimer = null;
    /**
     * Running top position while rows are stacked into the scroll panel; it ends as the panel's
     * total content height.
     */
    public static int _yoffset = 0;

		/**
		 * Cached result of the activity_keypress lookup, null until the first key press and then
		 * fixed for the life of this instance.
		 */
		private Boolean onKeySubExist = null;
		private Boolean onKeyUpSubExist = null;
		
@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			// First instance in the process: it builds the process BA, loads the event subs of
			// this class and records the screen density for layout scaling.
			processBA = new BA(this.getApplicationContext(), null, null, "com.vallavex", "com.vallavex.dry_allarmi");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// A leftover paused instance is finished so that only one copy of this screen stays
			// alive.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (dry_allarmi).");
				p.finish();
			}
		}
        // Marked paused until afterFirstLayout or ResumeMessage marks it running again.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// requestFeature must be called before setContentView, which is why it comes here and not
		// after the layout is set.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        
		// Drops the reference to the previous instance's activity BA until afterFirstLayout stores
		// the new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is handed to the starter helper as well; the first 5 ms poll is posted here only when
        // that helper returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Re-posts itself every 5 ms until the layout reports a nonzero width. For example, if
	 * measuring ends after 12 ms, the runs at about 5 and 10 ms repost, and the run at about 15 ms
	 * fixes the size and creates.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			// Pins the layout params to the measured pixel size before any views are added.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have replaced this one during the wait; only the current one builds
        // its BA and views.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.vallavex", "com.vallavex.dry_allarmi");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart at zero for each new activity BA.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.vallavex.dry_allarmi", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come before instance globals, and both come before activity_create,
        // because that handler uses the wrappers _globals creates and the timers made for the
        // process.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (dry_allarmi) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// From here on, later creates report isFirst as false.
		isFirst = false;
		// activity_create may leave another instance as mostCurrent; resume is raised only if this
		// one is still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (dry_allarmi) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is reached by reflection on API 11 and above so that menu items
        // added during create are rebuilt.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	/**
	 * The list is created on first use; its items become real menu entries only in
	 * onCreateOptionsMenu.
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
            // The action-bar home button is enabled only when an activity_actionbarhomeclick
            // handler exists; reflection failures are printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
		}
        catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over menu creation completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no items, returning false tells Android not to show a menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // setShowAsAction is invoked by reflection with 1, only for items flagged
                    // addToBar.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul, and a click raises that name plus
			// "_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only the home item is handled here; every other item uses its own click listener.
    if (item.getItemId() == android.R.id.home) {
			processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // The result of the hook is ignored; the menu is always shown.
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
       // The event is raised only when a matching handler exists, so focus changes cost nothing
       // otherwise.
       if (processBA.subExists("activity_windowfocuschanged"))
    	   processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			// The item title is passed as the event sender, and the click is always reported as
			// consumed.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return dry_allarmi.class;
	}
	/**
	 * Sends a key to activity_keypress either at once through runDirectly or later by posting it
	 * to the handler as a Runnable.
	 */
	private class HandleKeyDelayed implements Runnable {
		int keyCode;
		public void run() {
			runDirectly(keyCode);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result counts as handled. A false result on the back key still
			// finishes the activity; on any other key, false lets the system handle it.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyCodes.KEYCODE_BACK) {
				finish();
                return true;
            }
            return false;
		}
		
	}
    @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and above the back key is posted and reported as handled at once, so the
			// handler's answer only decides whether finish runs.
			if (keyCode == KeyCodes.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.keyCode = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys run at once. With this file's handler, any non-back key returns
				// False, so the call falls through to super.onKeyDown.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	 public boolean onKeyUp(int keyCode, KeyEvent event) {
	    if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// The same rule as key press: a null or true result stops the default handling.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replacing the stored intent makes later getIntent calls return the new one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null when create never finished, and then there is nothing to pause.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        // UserClosed is the isFinishing flag, so it is true when the activity is closing rather
        // than being covered.
        BA.LogInfo("** Activity (dry_allarmi) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Cleared so that ResumeMessage and WaitForLayout ignore this instance until onResume sets
        // it again.
        mostCurrent = null;
		// Only an instance that is not finishing is kept, so the next onCreate can close it.
		if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared on any destroy, whichever instance the reference points to.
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
    /**
     * Holds the activity weakly and raises activity_resume only if that same instance is still
     * mostCurrent when the posted message runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (dry_allarmi) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The result goes to processBA first; the hook then receives only the request and result
		// codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // One event is raised per permission. For example, results {0, -1} for two permissions
        // raise one event with true and one with false, since only 0 counts as granted.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * Calls initializeProcessGlobals of the package's main class by reflection; any failure is
     * rethrown as a RuntimeException and stops creation.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Root panel from the layout, re-added centred on its own after the layout's views are cleared.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnallarmi = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbtitle = null;
/**
 * Scroll view whose inner panel receives the header, the sixteen rows and the footer.
 */
public anywheresoftware.b4a.objects.ScrollViewWrapper _svallarmi = null;
/**
 * The sixteen row labels; row n shows the label for slot n-1 of the shared alarm-code array.
 */
public anywheresoftware.b4a.objects.LabelWrapper _lball1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lball2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lball3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lball4 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lball5 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lball6 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lball7 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lball8 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lball9 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lball10 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lball11 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lball12 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lball13 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lball14 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lball15 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lball16 = null;
/**
 * Header and footer rows placed above and below the sixteen alarm rows.
 */
public anywheresoftware.b4a.objects.LabelWrapper _lbnewalarm = null;
public anywheresoftware.b4a.objects.LabelWrapper _lboldalarm = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btpagedown = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btreset = null;
/**
 * References to other modules, used for _codetype, _disconnectonresume, _pendingcommand,
 * _vibrator, _alarmcodes, _is3mindelay and the localized labels.
 */
public com.vallavex.main _main = null;
public com.vallavex.starter _starter = null;
public com.vallavex.dry_bluetooth _dry_bluetooth = null;
public com.vallavex.dry_accesso _dry_accesso = null;
public com.vallavex.dry_sinottico _dry_sinottico = null;
public com.vallavex.dry_morsettiera _dry_morsettiera = null;
public com.vallavex.dry_trimmerdip _dry_trimmerdip = null;
public com.vallavex.dry_reset_psw _dry_reset_psw = null;
public com.vallavex.dati _dati = null;
public com.vallavex.utility _utility = null;
public com.vallavex.lang _lang = null;
/**
 * Builds the screen, fills the title, header and footer texts, and prepares both timers; the
 * first-time flag is not used.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("ly_allarmi",mostCurrent.activityBA);
// Removes every view LoadLayout added, so only the panel is put back at the top level. With an
// activity width of 720 and a panel width of 600, the panel sits at left (720-600)/2 = 60.
mostCurrent._activity.RemoveAllViews();
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnallarmi.getObject()),(int) ((mostCurrent._activity.getWidth()-mostCurrent._pnallarmi.getWidth())/(double)2),(int) ((mostCurrent._activity.getHeight()-mostCurrent._pnallarmi.getHeight())/(double)2),mostCurrent._pnallarmi.getWidth(),mostCurrent._pnallarmi.getHeight());
// Reset to zero because the field is static and would otherwise keep the total from the previous
// create.
_yoffset = (int) (0);
 // stack the alarm labels vertically inside the scroll panel, centred horizontally
mostCurrent._svallarmi.getPanel().AddView((android.view.View)(mostCurrent._lbnewalarm.getObject()),(int) ((mostCurrent._svallarmi.getWidth()-mostCurrent._lbnewalarm.getWidth())/(double)2),_yoffset,mostCurrent._lbnewalarm.getWidth(),mostCurrent._lbnewalarm.getHeight());
// Each row starts where the previous one ended. With a 40-pixel header and 50-pixel rows, row 1
// starts at 40 and row 2 at 90.
_yoffset = (int) (_yoffset+mostCurrent._lbnewalarm.getHeight());
mostCurrent._svallarmi.getPanel().AddView((android.view.View)(mostCurrent._lball1.getObject()),(int) ((mostCurrent._svallarmi.getWidth()-mostCurrent._lball1.getWidth())/(double)2),_yoffset,mostCurrent._lball1.getWidth(),mostCurrent._lball1.getHeight());
_yoffset = (int) (_yoffset+mostCurrent._lball1.getHeight());
mostCurrent._svallarmi.getPanel().AddView((android.view.View)(mostCurrent._lball2.getObject()),(int) ((mostCurrent._svallarmi.getWidth()-mostCurrent._lball2.getWidth())/(double)2),_yoffset,mostCurrent._lball2.getWidth(),mostCurrent._lball2.getHeight());
_yoffset = (int) (_yoffset+mostCurrent._lball2.getHeight());
mostCurrent._svallarmi.getPanel().AddView((android.view.View)(mostCurrent._lball3.getObject()),(int) ((mostCurrent._svallarmi.getWidth()-mostCurrent._lball3.getWidth())/(double)2),_yoffset,mostCurrent._lball3.getWidth(),mostCurrent._lball3.getHeight());
_yoffset = (int) (_yoffset+mostCurrent._lball3.getHeight());
mostCurrent._svallarmi.getPanel().AddView((android.view.View)(mostCurrent._lball4.getObject()),(int) ((mostCurrent._svallarmi.getWidth()-mostCurrent._lball4.getWidth())/(double)2),_yoffset,mostCurrent._lball4.getWidth(),mostCurrent._lball4.getHeight());
_yoffset = (int) (_yoffset+mostCurrent._lball4.getHeight());
mostCurrent._svallarmi.getPanel().AddView((android.view.View)(mostCurrent._lball5.getObject()),(int) ((mostCurrent._svallarmi.getWidth()-mostCurrent._lball5.getWidth())/(double)2),_yoffset,mostCurrent._lball5.getWidth(),mostCurrent._lball5.getHeight());
_yoffset = (int) (_yoffset+mostCurrent._lball5.getHeight());
mostCurrent._svallarmi.getPanel().AddView((android.view.View)(mostCurrent._lball6.getObject()),(int) ((mostCurrent._svallarmi.getWidth()-mostCurrent._lball6.getWidth())/(double)2),_yoffset,mostCurrent._lball6.getWidth(),mostCurrent._lball6.getHeight());
_yoffset = (int) (_yoffset+mostCurrent._lball6.getHeight());
mostCurrent._svallarmi.getPanel().AddView((android.view.View)(mostCurrent._lball7.getObject()),(int) ((mostCurrent._svallarmi.getWidth()-mostCurrent._lball7.getWidth())/(double)2),_yoffset,mostCurrent._lball7.getWidth(),mostCurrent._lball7.getHeight());
_yoffset = (int) (_yoffset+mostCurrent._lball7.getHeight());
mostCurrent._svallarmi.getPanel().AddView((android.view.View)(mostCurrent._lball8.getObject()),(int) ((mostCurrent._svallarmi.getWidth()-mostCurrent._lball8.getWidth())/(double)2),_yoffset,mostCurrent._lball8.getWidth(),mostCurrent._lball8.getHeight());
_yoffset = (int) (_yoffset+mostCurrent._lball8.getHeight());
mostCurrent._svallarmi.getPanel().AddView((android.view.View)(mostCurrent._lball9.getObject()),(int) ((mostCurrent._svallarmi.getWidth()-mostCurrent._lball9.getWidth())/(double)2),_yoffset,mostCurrent._lball9.getWidth(),mostCurrent._lball9.getHeight());
_yoffset = (int) (_yoffset+mostCurrent._lball9.getHeight());
mostCurrent._svallarmi.getPanel().AddView((android.view.View)(mostCurrent._lball10.getObject()),(int) ((mostCurrent._svallarmi.getWidth()-mostCurrent._lball10.getWidth())/(double)2),_yoffset,mostCurrent._lball10.getWidth(),mostCurrent._lball10.getHeight());
_yoffset = (int) (_yoffset+mostCurrent._lball10.getHeight());
mostCurrent._svallarmi.getPanel().AddView((android.view.View)(mostCurrent._lball11.getObject()),(int) ((mostCurrent._svallarmi.getWidth()-mostCurrent._lball11.getWidth())/(double)2),_yoffset,mostCurrent._lball11.getWidth(),mostCurrent._lball11.getHeight());
_yoffset = (int) (_yoffset+mostCurrent._lball11.getHeight());
mostCurrent._svallarmi.getPanel().AddView((android.view.View)(mostCurrent._lball12.getObject()),(int) ((mostCurrent._svallarmi.getWidth()-mostCurrent._lball12.getWidth())/(double)2),_yoffset,mostCurrent._lball12.getWidth(),mostCurrent._lball12.getHeight());
_yoffset = (int) (_yoffset+mostCurrent._lball12.getHeight());
mostCurrent._svallarmi.getPanel().AddView((android.view.View)(mostCurrent._lball13.getObject()),(int) ((mostCurrent._svallarmi.getWidth()-mostCurrent._lball13.getWidth())/(double)2),_yoffset,mostCurrent._lball13.getWidth(),mostCurrent._lball13.getHeight());
_yoffset = (int) (_yoffset+mostCurrent._lball13.getHeight());
mostCurrent._svallarmi.getPanel().AddView((android.view.View)(mostCurrent._lball14.getObject()),(int) ((mostCurrent._svallarmi.getWidth()-mostCurrent._lball14.getWidth())/(double)2),_yoffset,mostCurrent._lball14.getWidth(),mostCurrent._lball14.getHeight());
_yoffset = (int) (_yoffset+mostCurrent._lball14.getHeight());
mostCurrent._svallarmi.getPanel().AddView((android.view.View)(mostCurrent._lball15.getObject()),(int) ((mostCurrent._svallarmi.getWidth()-mostCurrent._lball15.getWidth())/(double)2),_yoffset,mostCurrent._lball15.getWidth(),mostCurrent._lball15.getHeight());
_yoffset = (int) (_yoffset+mostCurrent._lball15.getHeight());
mostCurrent._svallarmi.getPanel().AddView((android.view.View)(mostCurrent._lball16.getObject()),(int) ((mostCurrent._svallarmi.getWidth()-mostCurrent._lball16.getWidth())/(double)2),_yoffset,mostCurrent._lball16.getWidth(),mostCurrent._lball16.getHeight());
_yoffset = (int) (_yoffset+mostCurrent._lball16.getHeight());
mostCurrent._svallarmi.getPanel().AddView((android.view.View)(mostCurrent._lboldalarm.getObject()),(int) ((mostCurrent._svallarmi.getWidth()-mostCurrent._lboldalarm.getWidth())/(double)2),_yoffset,mostCurrent._lboldalarm.getWidth(),mostCurrent._lboldalarm.getHeight());
_yoffset = (int) (_yoffset+mostCurrent._lboldalarm.getHeight());
// The inner panel is given the summed height so scrolling covers every row; with a 40-pixel
// header, sixteen 50-pixel rows and a 40-pixel footer, that is 880.
mostCurrent._svallarmi.getPanel().setHeight(_yoffset);
mostCurrent._lbtitle.setText(BA.ObjectToCharSequence(mostCurrent._lang._getlabel(mostCurrent.activityBA,"label","ALL_TITLE")));
// The header text is framed by the same control character on both sides, and the footer below uses
// a different one.
mostCurrent._lbnewalarm.setText(BA.ObjectToCharSequence(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (31)))+mostCurrent._lang._getlabel(mostCurrent.activityBA,"label","LB_NEW_ALARM")+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (31)))));
mostCurrent._lboldalarm.setText(BA.ObjectToCharSequence(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (30)))+mostCurrent._lang._getlabel(mostCurrent.activityBA,"label","LB_OLD_ALARM")+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (30)))));
// The event prefixes "ResetTimer" and "DownloadTimer" route the ticks to _resettimer_tick and
// _downloadtimer_tick. Both timers are bound to processBA rather than to this activity instance,
// and neither runs until setEnabled(True).
_resettimer.Initialize(processBA,"ResetTimer",(long) (1000));
_downloadtimer.Initialize(processBA,"DownloadTimer",(long) (1000));
// When _codetype is 20, the shared array is preset with eleven nonzero codes in slots 0 to 10 and
// zeros in slots 11 to 15, and reset is disabled. Traced through _getalarmlabel, 13 maps to ALL_2
// and each zero slot shows blank.
if (mostCurrent._main._codetype==20) { 
mostCurrent._dati._alarmcodes[(int) (0)] = (int) (1);
mostCurrent._dati._alarmcodes[(int) (1)] = (int) (5);
mostCurrent._dati._alarmcodes[(int) (2)] = (int) (9);
mostCurrent._dati._alarmcodes[(int) (3)] = (int) (13);
mostCurrent._dati._alarmcodes[(int) (4)] = (int) (14);
mostCurrent._dati._alarmcodes[(int) (5)] = (int) (15);
mostCurrent._dati._alarmcodes[(int) (6)] = (int) (16);
mostCurrent._dati._alarmcodes[(int) (7)] = (int) (17);
mostCurrent._dati._alarmcodes[(int) (8)] = (int) (20);
mostCurrent._dati._alarmcodes[(int) (9)] = (int) (21);
mostCurrent._dati._alarmcodes[(int) (10)] = (int) (22);
mostCurrent._dati._alarmcodes[(int) (11)] = (int) (0);
mostCurrent._dati._alarmcodes[(int) (12)] = (int) (0);
mostCurrent._dati._alarmcodes[(int) (13)] = (int) (0);
mostCurrent._dati._alarmcodes[(int) (14)] = (int) (0);
mostCurrent._dati._alarmcodes[(int) (15)] = (int) (0);
// The reset button is disabled only in this branch; in every other case it keeps the state set by
// the layout.
mostCurrent._btreset.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Raised from HandleKeyDelayed with the pressed key code.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._activity.Finish();
return anywheresoftware.b4a.keywords.Common.True;
 };
// Only the back key is marked as handled, so it closes the activity only through the Finish call
// above; any other key keeps its system action.
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * Does nothing, so a timer enabled before pause is not stopped here.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// A screen that closes here goes no further: no download request, dialog or timer.
if (mostCurrent._main._disconnectonresume) { 
mostCurrent._activity.Finish();
return "";
 };
// The rows are filled from the current array before the request, so the old values show behind the
// progress dialog.
_aggiornaallarmi();
// Only sets the request string; the starter module is what reads and acts on it.
mostCurrent._starter._pendingcommand = "getallarmi";
// The dialog cannot be cancelled by the user; it closes only when the download timer ticks.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence(mostCurrent._lang._getlabel(mostCurrent.activityBA,"label","DOWNLOAD_ALLARMI")),anywheresoftware.b4a.keywords.Common.False);
// After about one second the download timer refreshes the rows and hides the dialog, so the screen
// waits a fixed second and not for a reply.
_downloadtimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Rewrites all sixteen rows from slots 0 to 15 of the shared array, each through _getalarmlabel.
 */
public static String  _aggiornaallarmi() throws Exception{
mostCurrent._lball1.setText(BA.ObjectToCharSequence(_getalarmlabel(mostCurrent._dati._alarmcodes[(int) (0)])));
mostCurrent._lball2.setText(BA.ObjectToCharSequence(_getalarmlabel(mostCurrent._dati._alarmcodes[(int) (1)])));
mostCurrent._lball3.setText(BA.ObjectToCharSequence(_getalarmlabel(mostCurrent._dati._alarmcodes[(int) (2)])));
mostCurrent._lball4.setText(BA.ObjectToCharSequence(_getalarmlabel(mostCurrent._dati._alarmcodes[(int) (3)])));
mostCurrent._lball5.setText(BA.ObjectToCharSequence(_getalarmlabel(mostCurrent._dati._alarmcodes[(int) (4)])));
mostCurrent._lball6.setText(BA.ObjectToCharSequence(_getalarmlabel(mostCurrent._dati._alarmcodes[(int) (5)])));
mostCurrent._lball7.setText(BA.ObjectToCharSequence(_getalarmlabel(mostCurrent._dati._alarmcodes[(int) (6)])));
mostCurrent._lball8.setText(BA.ObjectToCharSequence(_getalarmlabel(mostCurrent._dati._alarmcodes[(int) (7)])));
mostCurrent._lball9.setText(BA.ObjectToCharSequence(_getalarmlabel(mostCurrent._dati._alarmcodes[(int) (8)])));
mostCurrent._lball10.setText(BA.ObjectToCharSequence(_getalarmlabel(mostCurrent._dati._alarmcodes[(int) (9)])));
mostCurrent._lball11.setText(BA.ObjectToCharSequence(_getalarmlabel(mostCurrent._dati._alarmcodes[(int) (10)])));
mostCurrent._lball12.setText(BA.ObjectToCharSequence(_getalarmlabel(mostCurrent._dati._alarmcodes[(int) (11)])));
mostCurrent._lball13.setText(BA.ObjectToCharSequence(_getalarmlabel(mostCurrent._dati._alarmcodes[(int) (12)])));
mostCurrent._lball14.setText(BA.ObjectToCharSequence(_getalarmlabel(mostCurrent._dati._alarmcodes[(int) (13)])));
mostCurrent._lball15.setText(BA.ObjectToCharSequence(_getalarmlabel(mostCurrent._dati._alarmcodes[(int) (14)])));
mostCurrent._lball16.setText(BA.ObjectToCharSequence(_getalarmlabel(mostCurrent._dati._alarmcodes[(int) (15)])));
return "";
}
/**
 * A 30 ms vibration, then the screen closes.
 */
public static String  _btpagedown_click() throws Exception{
mostCurrent._starter._vibrator.Vibrate(processBA,(long) (30));
mostCurrent._activity.Finish();
return "";
}
public static String  _btreset_click() throws Exception{
 int _res = 0;
mostCurrent._starter._vibrator.Vibrate(processBA,(long) (30));
// Modal yes/no prompt with an empty title and an empty third button, so only the two localized
// answers appear.
_res = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(mostCurrent._lang._getlabel(mostCurrent.activityBA,"label","RESET_WARNING")),BA.ObjectToCharSequence(""),mostCurrent._lang._getlabel(mostCurrent.activityBA,"label","SI"),mostCurrent._lang._getlabel(mostCurrent.activityBA,"label","NO"),"",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
// Only a positive answer sends the reset; any other response leaves everything as it was.
if (_res==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._starter._pendingcommand = "resetallarmi";
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Reset ..."),anywheresoftware.b4a.keywords.Common.False);
// The reset timer's tick starts a fresh download, so a reset takes about two seconds from
// confirmation to the refreshed rows.
_resettimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Maps an alarm code to a localized label. For example, 14 becomes 14-11 = 3 and takes the
 * delay-dependent text of case 3, while 23 becomes 12, matches no case and stays blank.
 */
public static String  _getalarmlabel(int _id) throws Exception{
 String _lbl = "";
_lbl = "";
// Ids 1 to 11 have a label, and 12 to 22 are the same alarms and take the label of the id 11
// below. Any other id, including zero, returns the empty string, so the matching row shows blank.
if (_id>11) { 
_id = (int) (_id-11);
 };
switch (_id) {
case 1: {
_lbl = mostCurrent._lang._getlabel(mostCurrent.activityBA,"label","ALL_1");
 break; }
case 2: {
_lbl = mostCurrent._lang._getlabel(mostCurrent.activityBA,"label","ALL_2");
 break; }
case 3: {
// Code 3, and therefore 14, picks one of two texts depending on the shared _is3mindelay flag, read
// each time the rows are refreshed.
if (mostCurrent._dati._is3mindelay) { 
_lbl = mostCurrent._lang._getlabel(mostCurrent.activityBA,"label","ALL_3MIN");
 }else {
_lbl = mostCurrent._lang._getlabel(mostCurrent.activityBA,"label","ALL_3MAX");
 };
 break; }
case 4: {
_lbl = mostCurrent._lang._getlabel(mostCurrent.activityBA,"label","ALL_4");
 break; }
case 5: {
_lbl = mostCurrent._lang._getlabel(mostCurrent.activityBA,"label","ALL_5");
 break; }
case 6: {
_lbl = mostCurrent._lang._getlabel(mostCurrent.activityBA,"label","ALL_6");
 break; }
case 7: {
_lbl = mostCurrent._lang._getlabel(mostCurrent.activityBA,"label","ALL_7");
 break; }
case 8: {
_lbl = mostCurrent._lang._getlabel(mostCurrent.activityBA,"label","ALL_8");
 break; }
case 9: {
_lbl = mostCurrent._lang._getlabel(mostCurrent.activityBA,"label","ALL_9");
 break; }
case 10: {
_lbl = mostCurrent._lang._getlabel(mostCurrent.activityBA,"label","ALL_10");
 break; }
case 11: {
_lbl = mostCurrent._lang._getlabel(mostCurrent.activityBA,"label","ALL_11");
 break; }
}
;
return _lbl;
}
/**
 * Creates new wrappers for this instance, so no view from an earlier instance is reused; it runs
 * before activity_create loads the layout.
 */
public static String  _globals() throws Exception{
mostCurrent._pnallarmi = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbtitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._svallarmi = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._lball1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lball2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lball3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lball4 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lball5 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lball6 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lball7 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lball8 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lball9 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lball10 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lball11 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lball12 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lball13 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lball14 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lball15 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lball16 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbnewalarm = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lboldalarm = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btpagedown = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btreset = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
/**
 * Creates both timers and zeroes the offset; _activity_create initializes these timer objects, so
 * they must exist before it runs.
 */
public static String  _process_globals() throws Exception{
_resettimer = new anywheresoftware.b4a.objects.Timer();
_downloadtimer = new anywheresoftware.b4a.objects.Timer();
_yoffset = (int) (0);
return "";
}
/**
 * A one-shot tick: the timer disables itself first, then refreshes the rows, swaps the reset
 * dialog for the download dialog, sets the download request and starts the download timer.
 */
public static String  _resettimer_tick() throws Exception{
_resettimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_aggiornaallarmi();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._starter._pendingcommand = "getallarmi";
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence(mostCurrent._lang._getlabel(mostCurrent.activityBA,"label","DOWNLOAD_ALLARMI")),anywheresoftware.b4a.keywords.Common.False);
_downloadtimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * A one-shot tick: the timer disables itself, refreshes the rows from the array and closes
 * whichever progress dialog is showing.
 */
public static String  _downloadtimer_tick() throws Exception{
_downloadtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_aggiornaallarmi();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
}
