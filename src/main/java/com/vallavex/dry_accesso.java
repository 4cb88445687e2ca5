/*
 * Shows one B4A activity screen with the stored codes, per-row hours and start counts from _dati,
 * and lets the user queue device commands with buttons. Android lifecycle callbacks are relayed
 * into the B4A runtime through processBA, a single process-wide BA, and through activityBA, a
 * per-instance BA built only after the first layout pass. The static mostCurrent names the live
 * instance, and the static _activity_* and button handlers reach every view through it. onCreate
 * installs a BALayout and polls with WaitForLayout until it has a width; then afterFirstLayout
 * raises globals, activity_create and activity_resume in that order. Each command button writes a
 * string into _starter._pendingcommand, shows a non-cancelable progress dialog and enables
 * _timer1, whose first tick disables the timer and hides the dialog.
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

public class dry_accesso extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause. Every static handler below dereferences
	 * it, so they must only run while an instance is current. The layout and resume callbacks
	 * compare against it to ignore stale instances.
	 */
	public static dry_accesso mostCurrent;
	/**
	 * Static, so it survives across instances. It is reset to false in each onCreate so
	 * WaitForLayout runs the creation sequence once per instance, and set true just before
	 * afterFirstLayout is called.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process, then false for every
	 * later instance. It is passed as the firsttime argument and also gates the SHELL event.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first onCreate in the process and reused afterwards. It outlives instances,
	 * so handlers that use it work the same whichever instance is current.
	 */
	public static BA processBA;
	/**
	 * Per-instance runtime object tied to this layout. It is null from onCreate until
	 * afterFirstLayout, and onResume uses that to tell whether creation has finished.
	 */
	BA activityBA;
	ActivityWrapper _activity;
	/**
	 * Filled by addMenuItem and read in onCreateOptionsMenu. It stays null when no item is added,
	 * in which case no menu is shown.
	 */
	java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it
     * so that one instance stays alive, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first creation in the process builds processBA, loads the event subs by
		// reflection on this class and records the screen density for layout scaling.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.vallavex", "com.vallavex.dry_accesso");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (dry_accesso).");
				p.finish();
			}
		}
        // Marked paused until afterFirstLayout raises activity_resume, so the resume state is not
        // reported before the views exist.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// The title feature must be requested before setContentView installs content, which is why
		// this step comes before the layout is set.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
		
		// Dropped here and rebuilt in afterFirstLayout, so the per-instance BA of a previous
		// instance is not reachable through sharedProcessBA during creation.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Cleared so the WaitForLayout poll started below does its work for this new instance
		// instead of returning at once.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();       
        // The poll is posted only when startFromActivity returns true. With a 5 ms delay, the
        // first check runs after the view has had a chance to be measured.
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls the layout every 5 ms until it has a nonzero width, then fixes the layout params at
	 * the measured size before creation continues. It returns without rescheduling when creation
	 * already ran or when no instance is current.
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
	/**
	 * Builds the per-instance BA and the activity wrapper, then raises the B4A events in order:
	 * globals, which creates the view wrappers, then activity_create with isFirst, then
	 * activity_resume. It returns early if another instance became current while the poll was
	 * waiting.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.vallavex", "com.vallavex.dry_accesso");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
		// Reset so that ids handed out to the views of this instance start again from 0.
		anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
		_activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Only in shell mode: SHELL is raised once per process, CREATE hands over this instance's
        // objects, and the wrapper is reinitialized against activityBA.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.vallavex.dry_accesso", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals come first, then activity globals. This way _timer1 exists before
        // activity_create initializes it, and the view wrappers exist before the layout is loaded
        // into them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (dry_accesso) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may start another activity or finish this one. If mostCurrent changed,
		// the resume event is not raised for this stale instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (dry_accesso) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Rebuilds the options menu through reflection so onCreateOptionsMenu sees items added
        // during activity_create. Any failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	/**
	 * Items accumulate in insertion order. Duplicates are not filtered and appear as separate menu
	 * entries.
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
            // The home button is enabled only when an activity_actionbarhomeclick sub exists. A
            // reflection failure is printed, and the menu is still built.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		} 
        // A hook that returns true takes over menu creation and skips the items below.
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
				        // Items flagged addToBar are asked to show in the action bar with flag 1,
				        // and only on SDK 11 and later.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lowercased with BA.cul, so an eventName of mnuHelp later raises
			// mnuhelp_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only this id is routed to activity_actionbarhomeclick. Other ids go to the platform
    // handling, while the items added in onCreateOptionsMenu are handled by their own click
    // listeners.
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
    // Always returns true, so the menu is shown whatever the hook does.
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
       // Raised only when the sub exists, which avoids an event call on every focus change.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		/**
		 * Raises the stored name plus _click, passing the item title as the sender, and always
		 * consumes the click.
		 */
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return dry_accesso.class;
	}
	/**
	 * Lazily cached results of subExists. Null means not yet checked, so each lookup runs at most
	 * once per instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A hook that returns true consumes the key before any B4A event is raised.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On SDK 18 and later the back key is posted and always reported as handled;
			// runDirectly runs later on the handler and decides whether to finish. Other keys are
			// handled synchronously and fall through to the platform when the sub returns false.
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
			// A null or true result counts as consumed. False on the back key finishes the
			// activity here, because the key was already reported handled. False on any other key
			// returns false, so onKeyDown passes the key to the platform.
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
    	// Follows the same pattern as onKeyDown: the hook first, then activity_keyup if that sub
    	// exists, with a null or true result meaning consumed.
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
		// Stores the new intent so later getIntent calls see it rather than the one that started
		// the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Skipped when creation has not finished (_activity still null) or when a newer instance
        // is current, so pause is raised only for the instance that received resume.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event runs.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (dry_accesso) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent makes pending WaitForLayout and ResumeMessage runs return without
        // doing anything.
        mostCurrent = null;
        // An instance paused without finishing is remembered so the next onCreate can finish it. A
        // finishing one is not stored, since it is already going away.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Forgotten so that a later onCreate does not try to finish an already destroyed instance.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is posted rather than raised directly, so it runs after onResume returns.
        	// ResumeMessage checks that this instance is still current at that point.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the instance weakly, so a queued message does not keep a finished activity alive.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// Skips the event when no instance is current or a different one is, for example when
			// the activity paused before the message ran.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (dry_accesso) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		// Forwards the result to processBA, then lets the hook see only the two codes; the Intent
		// is not passed to the hook.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raising globals runs _globals, which creates fresh view wrappers for this instance.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		for (int i = 0;i < permissions.length;i++) {
			// Each grant code is compared with 0, PERMISSION_GRANTED, giving a boolean. One
			// activity_permissionresult event is raised per permission, so two permissions give
			// two events.
			Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
		
	}
	public static void initializeProcessGlobals() {
		try {
			// Calls initializeProcessGlobals on the package's main class by reflection. Any
			// failure is rethrown unchecked, which aborts afterFirstLayout.
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.IME _ime = null;
/**
 * The only view that activity_create adds back, centered, after removing everything the loaded
 * layout placed.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnaccesso = null;
public anywheresoftware.b4a.objects.PanelWrapper _pncode = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbcode1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbcode2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbcode3 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtcodice1 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtcodice2 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtistallatore = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btreadpsw = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btwritepsw = null;
public anywheresoftware.b4a.objects.PanelWrapper _pntot = null;
public anywheresoftware.b4a.objects.LabelWrapper _txtpompa1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _txtpompa2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btreaddata = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btresetpompa1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btresetpompa2 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnmax = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbmax = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtmax = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btmax = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btpageup = null;
/**
 * Static, so it belongs to the process. It is created in _process_globals, initialized with a 2000
 * ms interval in each activity_create, enabled by the button handlers and disabled by its own
 * tick.
 */
public static anywheresoftware.b4a.objects.Timer _timer1 = null;
/**
 * Module references through which this class reads flags and data (_main, _starter, _dati, _lang)
 * and starts _dry_sinottico.
 */
public com.vallavex.main _main = null;
public com.vallavex.starter _starter = null;
public com.vallavex.dry_bluetooth _dry_bluetooth = null;
public com.vallavex.dry_sinottico _dry_sinottico = null;
public com.vallavex.dry_allarmi _dry_allarmi = null;
public com.vallavex.dry_morsettiera _dry_morsettiera = null;
public com.vallavex.dry_trimmerdip _dry_trimmerdip = null;
public com.vallavex.dry_reset_psw _dry_reset_psw = null;
public com.vallavex.dati _dati = null;
public com.vallavex.utility _utility = null;
public com.vallavex.lang _lang = null;
/**
 * Loads ly_accesso, removes every view, then adds back only _pnaccesso, centered. With a 1080x1920
 * activity and an 800x600 panel, it is placed at (140, 660). The three code fields accept digits
 * only and are capped at 3, 4 and 6 characters, the same lengths _btwritepsw_click requires.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("ly_accesso",mostCurrent.activityBA);
mostCurrent._ime.Initialize("IME");
mostCurrent._ime.AddHeightChangedEvent(mostCurrent.activityBA);
mostCurrent._activity.RemoveAllViews();
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnaccesso.getObject()),(int) ((mostCurrent._activity.getWidth()-mostCurrent._pnaccesso.getWidth())/(double)2),(int) ((mostCurrent._activity.getHeight()-mostCurrent._pnaccesso.getHeight())/(double)2),mostCurrent._pnaccesso.getWidth(),mostCurrent._pnaccesso.getHeight());
mostCurrent._txtcodice1.setInputType(mostCurrent._txtcodice1.INPUT_TYPE_NUMBERS);
mostCurrent._txtcodice2.setInputType(mostCurrent._txtcodice2.INPUT_TYPE_NUMBERS);
mostCurrent._txtistallatore.setInputType(mostCurrent._txtistallatore.INPUT_TYPE_NUMBERS);
mostCurrent._ime.SetLengthFilter((android.widget.EditText)(mostCurrent._txtcodice1.getObject()),(int) (3));
mostCurrent._ime.SetLengthFilter((android.widget.EditText)(mostCurrent._txtcodice2.getObject()),(int) (4));
mostCurrent._ime.SetLengthFilter((android.widget.EditText)(mostCurrent._txtistallatore.getObject()),(int) (6));
mostCurrent._btreadpsw.setText(BA.ObjectToCharSequence(mostCurrent._lang._getlabel(mostCurrent.activityBA,"label","LEGGI_PSW")));
mostCurrent._btwritepsw.setText(BA.ObjectToCharSequence(mostCurrent._lang._getlabel(mostCurrent.activityBA,"label","SCRIVI_PSW")));
mostCurrent._lbcode1.setText(BA.ObjectToCharSequence(mostCurrent._lang._getlabel(mostCurrent.activityBA,"label","CODICE_1")));
mostCurrent._lbcode2.setText(BA.ObjectToCharSequence(mostCurrent._lang._getlabel(mostCurrent.activityBA,"label","CODICE_2")));
mostCurrent._lbcode3.setText(BA.ObjectToCharSequence(mostCurrent._lang._getlabel(mostCurrent.activityBA,"label","CODICE_3")));
mostCurrent._txtcodice1.setText(BA.ObjectToCharSequence(mostCurrent._dati._codice_cliente_1));
mostCurrent._txtcodice2.setText(BA.ObjectToCharSequence(mostCurrent._dati._codice_cliente_2));
mostCurrent._txtistallatore.setText(BA.ObjectToCharSequence(mostCurrent._dati._codice_istallatore));
mostCurrent._btreaddata.setText(BA.ObjectToCharSequence(mostCurrent._lang._getlabel(mostCurrent.activityBA,"label","LEGGI_ACC")));
mostCurrent._lbmax.setText(BA.ObjectToCharSequence(mostCurrent._lang._getlabel(mostCurrent.activityBA,"label","SET_MAX_ACC")));
// When _scheda1p_2p is 0, the second row (_txtpompa2 and its reset button) is disabled and hidden.
if (mostCurrent._dati._scheda1p_2p==0) { 
mostCurrent._txtpompa2.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._txtpompa2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btresetpompa2.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btresetpompa2.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
// Raw hours are divided by 10 and formatted with zero minimum integer digits and exactly one
// fraction digit. So 154 shows as 15.4, but 7 gives .7, which is why values under 10 get a leading
// 0 to read 0.7. Start counts are shown as whole numbers without grouping.
if (mostCurrent._dati._ore_lavoro_pompa1<10) { 
mostCurrent._txtpompa1.setText(BA.ObjectToCharSequence("M1   Hours : 0"+anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._dati._ore_lavoro_pompa1/(double)10,(int) (0),(int) (1),(int) (1),anywheresoftware.b4a.keywords.Common.False)+"\n         Starts: "+anywheresoftware.b4a.keywords.Common.NumberFormat(mostCurrent._dati._num_acc_pompa1,(int) (0),(int) (0))));
 }else {
mostCurrent._txtpompa1.setText(BA.ObjectToCharSequence("M1   Hours : "+anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._dati._ore_lavoro_pompa1/(double)10,(int) (0),(int) (1),(int) (1),anywheresoftware.b4a.keywords.Common.False)+"\n         Starts: "+anywheresoftware.b4a.keywords.Common.NumberFormat(mostCurrent._dati._num_acc_pompa1,(int) (0),(int) (0))));
 };
if (mostCurrent._dati._ore_lavoro_pompa2<10) { 
mostCurrent._txtpompa2.setText(BA.ObjectToCharSequence("M2   Hours : 0"+anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._dati._ore_lavoro_pompa2/(double)10,(int) (0),(int) (1),(int) (1),anywheresoftware.b4a.keywords.Common.False)+"\n         Starts: "+anywheresoftware.b4a.keywords.Common.NumberFormat(mostCurrent._dati._num_acc_pompa2,(int) (0),(int) (0))));
 }else {
mostCurrent._txtpompa2.setText(BA.ObjectToCharSequence("M2   Hours : "+anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._dati._ore_lavoro_pompa2/(double)10,(int) (0),(int) (1),(int) (1),anywheresoftware.b4a.keywords.Common.False)+"\n         Starts: "+anywheresoftware.b4a.keywords.Common.NumberFormat(mostCurrent._dati._num_acc_pompa2,(int) (0),(int) (0))));
 };
// When _main._codetype is 20, the loaded values are overwritten with fixed texts and the five
// code, read and reset buttons are disabled; _btmax and _btpageup stay enabled.
if (mostCurrent._main._codetype==20) { 
mostCurrent._txtcodice1.setText(BA.ObjectToCharSequence("000"));
mostCurrent._txtcodice2.setText(BA.ObjectToCharSequence("0000"));
mostCurrent._txtistallatore.setText(BA.ObjectToCharSequence("000000"));
mostCurrent._txtpompa1.setText(BA.ObjectToCharSequence("M1   Hours : 154.9"+"\n"+"         Starts: 37"));
mostCurrent._txtpompa2.setText(BA.ObjectToCharSequence("M2   Hours : 63.2"+"\n"+"         Starts: 8"));
mostCurrent._btreadpsw.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btwritepsw.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btresetpompa1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btresetpompa2.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btreaddata.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
// The timer starts disabled; the button handlers enable it, so each progress dialog lasts about
// one 2000 ms interval.
_timer1.Initialize(processBA,"Timer1",(long) (2000));
return "";
}
/**
 * Back sets _main._disconnectonresume, disconnects _starter._manager and finishes, returning true,
 * so runDirectly treats the key as consumed.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._main._disconnectonresume = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._starter._manager.Disconnect();
mostCurrent._activity.Finish();
return anywheresoftware.b4a.keywords.Common.True;
 };
// Only the back key is consumed; any other key keeps its system action.
return anywheresoftware.b4a.keywords.Common.False;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Runs on every resume, from afterFirstLayout or ResumeMessage. If _disconnectonresume is true the
 * activity finishes, but the fields are still refreshed, because Finish does not stop this method.
 */
public static String  _activity_resume() throws Exception{
if (mostCurrent._main._disconnectonresume==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._activity.Finish();
 };
_aggiornadati();
return "";
}
/**
 * Refreshes the fields from _dati with the same hour formatting as activity_create and also fills
 * _txtmax, which activity_create does not set. It does not check _codetype, so the fixed texts are
 * replaced by _dati values on resume. _max_acc_ora is shown as an integer with at least one digit
 * and no grouping, so 0 shows as 0.
 */
public static String  _aggiornadati() throws Exception{
mostCurrent._txtcodice1.setText(BA.ObjectToCharSequence(mostCurrent._dati._codice_cliente_1));
mostCurrent._txtcodice2.setText(BA.ObjectToCharSequence(mostCurrent._dati._codice_cliente_2));
mostCurrent._txtistallatore.setText(BA.ObjectToCharSequence(mostCurrent._dati._codice_istallatore));
if (mostCurrent._dati._ore_lavoro_pompa1<10) { 
mostCurrent._txtpompa1.setText(BA.ObjectToCharSequence("M1   Hours : 0"+anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._dati._ore_lavoro_pompa1/(double)10,(int) (0),(int) (1),(int) (1),anywheresoftware.b4a.keywords.Common.False)+"\n         Starts: "+anywheresoftware.b4a.keywords.Common.NumberFormat(mostCurrent._dati._num_acc_pompa1,(int) (0),(int) (0))));
 }else {
mostCurrent._txtpompa1.setText(BA.ObjectToCharSequence("M1   Hours : "+anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._dati._ore_lavoro_pompa1/(double)10,(int) (0),(int) (1),(int) (1),anywheresoftware.b4a.keywords.Common.False)+"\n         Starts: "+anywheresoftware.b4a.keywords.Common.NumberFormat(mostCurrent._dati._num_acc_pompa1,(int) (0),(int) (0))));
 };
if (mostCurrent._dati._ore_lavoro_pompa2<10) { 
mostCurrent._txtpompa2.setText(BA.ObjectToCharSequence("M2   Hours : 0"+anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._dati._ore_lavoro_pompa2/(double)10,(int) (0),(int) (1),(int) (1),anywheresoftware.b4a.keywords.Common.False)+"\n         Starts: "+anywheresoftware.b4a.keywords.Common.NumberFormat(mostCurrent._dati._num_acc_pompa2,(int) (0),(int) (0))));
 }else {
mostCurrent._txtpompa2.setText(BA.ObjectToCharSequence("M2   Hours : "+anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._dati._ore_lavoro_pompa2/(double)10,(int) (0),(int) (1),(int) (1),anywheresoftware.b4a.keywords.Common.False)+"\n         Starts: "+anywheresoftware.b4a.keywords.Common.NumberFormat(mostCurrent._dati._num_acc_pompa2,(int) (0),(int) (0))));
 };
mostCurrent._txtmax.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._dati._max_acc_ora,(int) (1),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False)));
return "";
}
/**
 * Accepts only a base-10 integer from 0 to 30 inclusive. An empty field or a value outside that
 * range shows WRONG_MAX_ACC and queues nothing.
 */
public static String  _btmax_click() throws Exception{
mostCurrent._starter._vibrator.Vibrate(processBA,(long) (30));
if ((mostCurrent._txtmax.getText()).equals("")) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(mostCurrent._lang._getlabel(mostCurrent.activityBA,"label","WRONG_MAX_ACC")),BA.ObjectToCharSequence(""),mostCurrent.activityBA);
 }else if(anywheresoftware.b4a.keywords.Common.Bit.ParseInt(mostCurrent._txtmax.getText(),(int) (10))<0 || anywheresoftware.b4a.keywords.Common.Bit.ParseInt(mostCurrent._txtmax.getText(),(int) (10))>30) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(mostCurrent._lang._getlabel(mostCurrent.activityBA,"label","WRONG_MAX_ACC")),BA.ObjectToCharSequence(""),mostCurrent.activityBA);
 }else {
// The value is stored in _dati first, then queued as the fixed prefix followed by one character
// whose code equals the number, so 12 becomes the character with code 12.
mostCurrent._dati._max_acc_ora = anywheresoftware.b4a.keywords.Common.Bit.ParseInt(mostCurrent._txtmax.getText(),(int) (10));
mostCurrent._starter._pendingcommand = "qwerty"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(mostCurrent._dati._max_acc_ora));
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence(mostCurrent._lang._getlabel(mostCurrent.activityBA,"label","SAVE_MAX_ACC")),anywheresoftware.b4a.keywords.Common.False);
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _btpageup_click() throws Exception{
mostCurrent._starter._vibrator.Vibrate(processBA,(long) (30));
// Cleared before leaving, so that when this activity resumes, activity_resume does not finish it.
mostCurrent._main._disconnectonresume = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._dry_sinottico.getObject()));
return "";
}
/**
 * The read, reset and password handlers differ only in the command text and dialog label; all
 * share the dialog-and-timer pattern.
 */
public static String  _btreaddata_click() throws Exception{
mostCurrent._starter._vibrator.Vibrate(processBA,(long) (30));
mostCurrent._starter._pendingcommand = "getdatilavoro0";
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence(mostCurrent._lang._getlabel(mostCurrent.activityBA,"label","LEGGI_DATI_ACC")),anywheresoftware.b4a.keywords.Common.False);
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _btreadpsw_click() throws Exception{
mostCurrent._starter._vibrator.Vibrate(processBA,(long) (30));
mostCurrent._starter._pendingcommand = "getpassword";
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence(mostCurrent._lang._getlabel(mostCurrent.activityBA,"label","LEGGI_DATI")),anywheresoftware.b4a.keywords.Common.False);
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _btresetpompa1_click() throws Exception{
mostCurrent._starter._vibrator.Vibrate(processBA,(long) (30));
int _res = 0;
// Msgbox2 waits for a yes or no answer. Only POSITIVE queues getdatilavoro1; any other response
// leaves the state unchanged.
_res = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(mostCurrent._lang._getlabel(mostCurrent.activityBA,"label","RESET_ORE_ACC")),BA.ObjectToCharSequence(""),mostCurrent._lang._getlabel(mostCurrent.activityBA,"label","SI"),mostCurrent._lang._getlabel(mostCurrent.activityBA,"label","NO"),"",(Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_res==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._starter._pendingcommand = "getdatilavoro1";
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence(mostCurrent._lang._getlabel(mostCurrent.activityBA,"label","RST_DATI_ACC")),anywheresoftware.b4a.keywords.Common.False);
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _btresetpompa2_click() throws Exception{
mostCurrent._starter._vibrator.Vibrate(processBA,(long) (30));
int _res = 0;
// Same flow as the first reset handler, but it queues getdatilavoro2.
_res = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(mostCurrent._lang._getlabel(mostCurrent.activityBA,"label","RESET_ORE_ACC")),BA.ObjectToCharSequence(""),mostCurrent._lang._getlabel(mostCurrent.activityBA,"label","SI"),mostCurrent._lang._getlabel(mostCurrent.activityBA,"label","NO"),"",(Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_res==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._starter._pendingcommand = "getdatilavoro2";
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence(mostCurrent._lang._getlabel(mostCurrent.activityBA,"label","RST_DATI_ACC")),anywheresoftware.b4a.keywords.Common.False);
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _btwritepsw_click() throws Exception{
mostCurrent._starter._vibrator.Vibrate(processBA,(long) (30));
// Lengths must match the input filters exactly: 3, 4 and 6 digits, so 123, 4567 and 890123 give
// chgpsw1234567890123. The new codes are copied into _dati as soon as the command is queued,
// before any reply. Wrong lengths only show a toast.
if (mostCurrent._txtcodice1.getText().length()==3 && mostCurrent._txtcodice2.getText().length()==4 && mostCurrent._txtistallatore.getText().length()==6) { 
mostCurrent._starter._pendingcommand = "chgpsw"+mostCurrent._txtcodice1.getText()+mostCurrent._txtcodice2.getText()+mostCurrent._txtistallatore.getText();
mostCurrent._dati._codice_cliente_1 = mostCurrent._txtcodice1.getText();
mostCurrent._dati._codice_cliente_2 = mostCurrent._txtcodice2.getText();
mostCurrent._dati._codice_istallatore = mostCurrent._txtistallatore.getText();
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence(mostCurrent._lang._getlabel(mostCurrent.activityBA,"label","SALVA_DATI")),anywheresoftware.b4a.keywords.Common.False);
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._lang._getlabel(mostCurrent.activityBA,"label","CONTROLLA_PSW")),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Shows a blocking message, then sets _disconnectonresume and finishes. This is the same end state
 * as the back key, except that no Disconnect is called here.
 */
public static String  _disconnect() throws Exception{
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(mostCurrent._lang._getlabel(mostCurrent.activityBA,"label","DISCONNESSIONE")),BA.ObjectToCharSequence(mostCurrent._lang._getlabel(mostCurrent.activityBA,"label","DISPOSITIVO_DISCONNESSO")),mostCurrent.activityBA);
mostCurrent._main._disconnectonresume = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._activity.Finish();
return "";
}
/**
 * Creates an empty wrapper for every view field. LoadLayout in activity_create fills them from the
 * layout, so this must run first, as afterFirstLayout ensures.
 */
public static String  _globals() throws Exception{
mostCurrent._ime = new anywheresoftware.b4a.objects.IME();
mostCurrent._pnaccesso = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pncode = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbcode1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbcode2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbcode3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._txtcodice1 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtcodice2 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtistallatore = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btreadpsw = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btwritepsw = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._pntot = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._txtpompa1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._txtpompa2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btreaddata = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btresetpompa1 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btresetpompa2 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._pnmax = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbmax = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._txtmax = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btmax = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btpageup = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
/**
 * Creates the process-wide timer, which must exist before _activity_create calls Initialize on it.
 */
public static String  _process_globals() throws Exception{
_timer1 = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * Stops the timer before hiding the dialog, so the tick fires once per command. The dialog is
 * hidden whether or not the queued command has completed.
 */
public static String  _timer1_tick() throws Exception{
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
}
