/*
 * Shows and edits a board's eight DIP switches and five numeric settings, all held in the shared
 * dati module, with the B4A activity lifecycle code at the end. _aggiornadati redraws every view
 * from dati's edit values and, when forced, first takes over the values read from the board. The
 * DIP panels toggle edit flags; the five setting panels select a value that the +/- panels step by
 * 0.1 through _stepselectedvalue. Four process timers set the timing: hold, repeat, help and
 * disconnect. _manualmode decides whether setting taps enter edit mode or only open panel4, and
 * static handlers reach the views through mostCurrent, which onCreate and onResume set and onPause
 * clears.
 */
package com.vallavex;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Event handlers are static and the state they share lives in static fields and in the dati, main
 * and starter modules, so the state outlives any single instance of the activity.
 */
public class dry_trimmerdip extends Activity implements B4AActivity{
	/**
	 * Static handlers reach views only through this field. It is null from onPause until the next
	 * onResume, which is why WaitForLayout and ResumeMessage check it before use.
	 */
	public static dry_trimmerdip mostCurrent;
	/**
	 * Set false in onCreate and true once WaitForLayout sees a laid-out root, so
	 * afterFirstLayout() runs at most once for each created instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only for the first activity_create in the process; afterFirstLayout passes it to the
	 * create event and then clears it.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Stored when an instance pauses without finishing, so that the next onCreate can finish that
     * older instance if it is still alive. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;

public Common __c = null;
public PanelWrapper _pntrimmer = null;
public ImageViewWrapper _image2pompe = null;
public ButtonWrapper _btpagedown = null;
public PanelWrapper _btlockon = null;
public PanelWrapper _btlockoff = null;
public PanelWrapper _btlockon_led = null;
public PanelWrapper _btlockoff_led = null;
public ImageViewWrapper _dip1on = null;
public ImageViewWrapper _dip2on = null;
public ImageViewWrapper _dip3on = null;
public ImageViewWrapper _dip4on = null;
public ImageViewWrapper _dip5on = null;
public ImageViewWrapper _dip6on = null;
public ImageViewWrapper _dip7on = null;
public ImageViewWrapper _dip8on = null;
public PanelWrapper _pnldip1 = null;
public PanelWrapper _pnldip2 = null;
public PanelWrapper _pnldip3 = null;
public PanelWrapper _pnldip4 = null;
public PanelWrapper _pnldip5 = null;
public PanelWrapper _pnldip6 = null;
public PanelWrapper _pnldip7 = null;
public PanelWrapper _pnldip8 = null;
public LabelWrapper _protminp1 = null;
public LabelWrapper _protmaxp1 = null;
public LabelWrapper _protminp2 = null;
public LabelWrapper _protmaxp2 = null;
public LabelWrapper _sensprobe = null;
public PanelWrapper _pnlprotminp1 = null;
public PanelWrapper _pnlprotmaxp1 = null;
public PanelWrapper _pnlprotminp2 = null;
public PanelWrapper _pnlprotmaxp2 = null;
public PanelWrapper _pnlsensprobe = null;
public LabelWrapper _label1 = null;
public LabelWrapper _label2 = null;
public LabelWrapper _label3 = null;
public LabelWrapper _label4 = null;
public PanelWrapper _pnlminus = null;
public PanelWrapper _pnlplus = null;
public LabelWrapper _label5 = null;
public LabelWrapper _label6 = null;
public LabelWrapper _label7 = null;
public LabelWrapper _currentp1 = null;
public LabelWrapper _label10 = null;
public LabelWrapper _currentp2 = null;
public LabelWrapper _label12 = null;
public PanelWrapper _btreset = null;
public PanelWrapper _panel1 = null;
public LabelWrapper _label8 = null;
public PanelWrapper _pnlhelp = null;
public LabelWrapper _lbledon = null;
public LabelWrapper _lbledoff = null;
public ButtonWrapper _btclose = null;
public LabelWrapper _lbmodifica = null;
public LabelWrapper _label11 = null;
public ButtonWrapper _button4 = null;
public PanelWrapper _panel4 = null;
public main _main = null;
public starter _starter = null;
public dry_bluetooth _dry_bluetooth = null;
public dry_accesso _dry_accesso = null;
public dry_sinottico _dry_sinottico = null;
public dry_allarmi _dry_allarmi = null;
public dry_morsettiera _dry_morsettiera = null;
public dry_reset_psw _dry_reset_psw = null;
public dati _dati = null;
public utility _utility = null;
public lang _lang = null;
/**
 * The timers are process-level, so all instances share them. They are created in _process_globals
 * and given their tick event names and intervals in _activity_create.
 */
public static Timer _holdtimer = null;
public static Timer _repeattimer = null;
/**
 * Read by _repeattimer_tick when it repeats a step; both touch handlers overwrite it on every
 * touch event they receive.
 */
public static boolean _increasedirection = false;
/**
 * Selects the setting that the +/- panels act on. It is 0 until a setting panel is tapped, and
 * with 0 _stepselectedvalue falls to its default branch and changes nothing.
 */
public static int _selectedparam = 0;
public static Timer _disconnecttimer = null;
public static Timer _helptimer = null;
    /**
     * Filled on the first key event so that subExists runs only once per instance; null means it
     * has not been checked yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
/**
 * Builds the screen in a fixed order: load the layout and re-add the panels, set the translated
 * captions, apply the codetype and board-type limits, initialize the timers, then hide the +/-
 * controls and sync the lock buttons.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
// RemoveAllViews right after LoadLayout leaves the activity empty, so only the three panels added
// back below are direct children, each at its designer size.
mostCurrent._activity.LoadLayout("ly_trimmerdip",mostCurrent.activityBA);
mostCurrent._activity.RemoveAllViews();
// center the panels of the layout in the activity
mostCurrent._activity.AddView(mostCurrent._pntrimmer.getObject(),(int) (0.5*(mostCurrent._activity.getWidth()-mostCurrent._pntrimmer.getWidth())),(int) (0.5*(mostCurrent._activity.getHeight()-mostCurrent._pntrimmer.getHeight())),mostCurrent._pntrimmer.getWidth(),mostCurrent._pntrimmer.getHeight());
// Centering works as above: with a 1080-pixel-wide activity and a 720-pixel panel the left edge is
// 0.5*(1080-720)=180. The adding order sets the stacking: pnlhelp lies over pntrimmer, and panel4,
// added next, lies over both.
mostCurrent._activity.AddView(mostCurrent._pnlhelp.getObject(),(int) (0.5*(mostCurrent._activity.getWidth()-mostCurrent._pnlhelp.getWidth())),(int) (0.5*(mostCurrent._activity.getHeight()-mostCurrent._pnlhelp.getHeight())),mostCurrent._pnlhelp.getWidth(),mostCurrent._pnlhelp.getHeight());
mostCurrent._activity.AddView(mostCurrent._panel4.getObject(),(int) (0.5*(mostCurrent._activity.getWidth()-mostCurrent._panel4.getWidth())),(int) (0.5*(mostCurrent._activity.getHeight()-mostCurrent._panel4.getHeight())),mostCurrent._panel4.getWidth(),mostCurrent._panel4.getHeight());
// Each caption is whatever _lang._getlabel returns for the given "label" key. The close buttons of
// both overlays use the same BT_CLOSE key.
mostCurrent._lbledon.setText(BA.ObjectToCharSequence(mostCurrent._lang._getlabel(mostCurrent.activityBA,"label","CONTROLLO_APP")));
mostCurrent._lbledoff.setText(BA.ObjectToCharSequence(mostCurrent._lang._getlabel(mostCurrent.activityBA,"label","CONTROLLO_SCHEDA")));
mostCurrent._lbmodifica.setText(BA.ObjectToCharSequence(mostCurrent._lang._getlabel(mostCurrent.activityBA,"label","MODIFICA")));
mostCurrent._btclose.setText(BA.ObjectToCharSequence(mostCurrent._lang._getlabel(mostCurrent.activityBA,"label","BT_CLOSE")));
// Both overlay panels start hidden. The lock buttons and setting panels show them later, and
// _helptimer_tick hides them after 10 s.
mostCurrent._panel4.setVisible(Common.False);
mostCurrent._button4.setText(BA.ObjectToCharSequence(mostCurrent._lang._getlabel(mostCurrent.activityBA,"label","BT_CLOSE")));
mostCurrent._label11.setText(BA.ObjectToCharSequence(mostCurrent._lang._getlabel(mostCurrent.activityBA,"label","INST")));
mostCurrent._pnlhelp.setVisible(Common.False);
// codetype 20 fills the five settings and the first current label with fixed texts, hides the
// on-images of DIP 5 to 8 and disables the reset panel. These texts stay until a call to
// _aggiornadati rewrites them from dati.
if (mostCurrent._main._codetype==20) { 
mostCurrent._protminp1.setText(BA.ObjectToCharSequence("OFF"));
mostCurrent._protmaxp1.setText(BA.ObjectToCharSequence("6.2"));
mostCurrent._protminp2.setText(BA.ObjectToCharSequence("1.3"));
mostCurrent._protmaxp2.setText(BA.ObjectToCharSequence("15.7"));
mostCurrent._sensprobe.setText(BA.ObjectToCharSequence("3.4"));
mostCurrent._dip5on.setVisible(Common.False);
mostCurrent._dip6on.setVisible(Common.False);
mostCurrent._dip7on.setVisible(Common.False);
mostCurrent._dip8on.setVisible(Common.False);
mostCurrent._currentp1.setText(BA.ObjectToCharSequence("5.3"));
mostCurrent._btreset.setEnabled(Common.False);
 };
// Each Timer raises <event name>_Tick, so these names tie the timers to _holdtimer_tick through
// _helptimer_tick. Intervals: hold 3000 ms, repeat 500 ms, disconnect 2000 ms, help 10000 ms.
_holdtimer.Initialize(processBA,"HoldTimer",(long) (3000));
_repeattimer.Initialize(processBA,"RepeatTimer",(long) (500));
_disconnecttimer.Initialize(processBA,"DisconnectTimer",(long) (2000));
_helptimer.Initialize(processBA,"HelpTimer",(long) (10000));
// single pump board: hide the second pump's controls
if (mostCurrent._dati._scheda1p_2p==0) { 
mostCurrent._label2.setEnabled(Common.False);
mostCurrent._label2.setVisible(Common.False);
mostCurrent._label4.setEnabled(Common.False);
mostCurrent._label4.setVisible(Common.False);
mostCurrent._protminp2.setEnabled(Common.False);
mostCurrent._protminp2.setVisible(Common.False);
mostCurrent._protmaxp2.setEnabled(Common.False);
mostCurrent._protmaxp2.setVisible(Common.False);
mostCurrent._currentp2.setEnabled(Common.False);
mostCurrent._currentp2.setVisible(Common.False);
mostCurrent._label10.setEnabled(Common.False);
mostCurrent._label10.setVisible(Common.False);
mostCurrent._label12.setEnabled(Common.False);
mostCurrent._label12.setVisible(Common.False);
mostCurrent._pnlprotminp2.setEnabled(Common.False);
mostCurrent._pnlprotminp2.setVisible(Common.False);
mostCurrent._pnlprotmaxp2.setEnabled(Common.False);
mostCurrent._pnlprotmaxp2.setVisible(Common.False);
 };
// codetype 0 or 1 hides and disables every editing control: the DIP and setting panels, +/-, reset
// and label8. _refreshlockcontrols may enable the DIP panels again, but it never makes them
// visible, and the lock and setting click handlers skip their work for these codetypes.
if (mostCurrent._main._codetype==0 || mostCurrent._main._codetype==1) { 
mostCurrent._pnldip1.setEnabled(Common.False);
mostCurrent._pnldip1.setVisible(Common.False);
mostCurrent._pnldip2.setEnabled(Common.False);
mostCurrent._pnldip2.setVisible(Common.False);
mostCurrent._pnldip3.setEnabled(Common.False);
mostCurrent._pnldip3.setVisible(Common.False);
mostCurrent._pnldip4.setEnabled(Common.False);
mostCurrent._pnldip4.setVisible(Common.False);
mostCurrent._pnldip5.setEnabled(Common.False);
mostCurrent._pnldip5.setVisible(Common.False);
mostCurrent._pnldip6.setEnabled(Common.False);
mostCurrent._pnldip6.setVisible(Common.False);
mostCurrent._pnldip7.setEnabled(Common.False);
mostCurrent._pnldip7.setVisible(Common.False);
mostCurrent._pnldip8.setEnabled(Common.False);
mostCurrent._pnldip8.setVisible(Common.False);
mostCurrent._pnlprotminp1.setEnabled(Common.False);
mostCurrent._pnlprotminp1.setVisible(Common.False);
mostCurrent._pnlprotmaxp1.setEnabled(Common.False);
mostCurrent._pnlprotmaxp1.setVisible(Common.False);
mostCurrent._pnlprotminp2.setEnabled(Common.False);
mostCurrent._pnlprotminp2.setVisible(Common.False);
mostCurrent._pnlprotmaxp2.setEnabled(Common.False);
mostCurrent._pnlprotmaxp2.setVisible(Common.False);
mostCurrent._pnlsensprobe.setEnabled(Common.False);
mostCurrent._pnlsensprobe.setVisible(Common.False);
mostCurrent._pnlminus.setEnabled(Common.False);
mostCurrent._pnlminus.setVisible(Common.False);
mostCurrent._pnlplus.setEnabled(Common.False);
mostCurrent._pnlplus.setVisible(Common.False);
mostCurrent._btreset.setEnabled(Common.False);
mostCurrent._btreset.setVisible(Common.False);
mostCurrent._label8.setEnabled(Common.False);
mostCurrent._label8.setVisible(Common.False);
 };
// Edit mode starts off. The +/- controls appear only after a setting panel is tapped in automatic
// mode.
_setadjustcontrolsvisible(Common.False);
// Brings the lock buttons, the DIP panel locking and panel1 in line with the current _manualmode
// and blocked flags.
_refreshlockcontrols();
return "";
}
/**
 * Back returns to the dry_morsettiera activity. Returning True tells HandleKeyDelayed.runDirectly
 * that the key was handled, so its own finish() does not run. Unlike _btpagedown_click, this
 * leaves _disconnectonresume and the DIP blocked flags as they are.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if ((_keycode==Common.KeyCodes.KEYCODE_BACK)) { 
mostCurrent._activity.Finish();
Common.StartActivity(dry_trimmerdip.processBA,(Object)(mostCurrent._dry_morsettiera.getObject()));
return Common.True;
 };
return Common.False;
}
/**
 * Raised from onPause with _userclosed set to isFinishing(), so it runs both when the screen is
 * left and when it only goes to the background.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Leaving the page always sets state-in back to "00", including a reset "01" that has not yet
// been acted on.
mostCurrent._dati._globale_statein = "00";
return "";
}
/**
 * Raised after create and by ResumeMessage on later resumes. Refreshing here picks up any
 * _manualmode or blocked flag changed while the screen was away.
 */
public static String  _activity_resume() throws Exception{
_refreshlockcontrols();
return "";
}
/**
 * Redraws all DIP and setting views from dati's edit values, after refreshing the lock controls.
 * With _forced the edit values are first replaced by the read values, which drops any unsent
 * edits. Without it the current edits are only redrawn.
 */
public static String  _aggiornadati(boolean _forced) throws Exception{
_refreshlockcontrols();
if (_forced) { 
// take over the values read from the board
mostCurrent._dati._dip1edit = mostCurrent._dati._dip1read;
mostCurrent._dati._dip2edit = mostCurrent._dati._dip2read;
mostCurrent._dati._dip3edit = mostCurrent._dati._dip3read;
mostCurrent._dati._dip4edit = mostCurrent._dati._dip4read;
mostCurrent._dati._dip5edit = mostCurrent._dati._dip5read;
mostCurrent._dati._dip6edit = mostCurrent._dati._dip6read;
mostCurrent._dati._dip7edit = mostCurrent._dati._dip7read;
mostCurrent._dati._dip8edit = mostCurrent._dati._dip8read;
mostCurrent._dati._protminp1edit = mostCurrent._dati._protminp1read;
mostCurrent._dati._protmaxp1edit = mostCurrent._dati._protmaxp1read;
mostCurrent._dati._protminp2edit = mostCurrent._dati._protminp2read;
mostCurrent._dati._protmaxp2edit = mostCurrent._dati._protmaxp2read;
mostCurrent._dati._sensprobeedit = mostCurrent._dati._sensproberead;
 };
// Each DIP's on-image is shown exactly when its edit flag is true.
mostCurrent._dip1on.setVisible(mostCurrent._dati._dip1edit);
mostCurrent._dip2on.setVisible(mostCurrent._dati._dip2edit);
mostCurrent._dip3on.setVisible(mostCurrent._dati._dip3edit);
mostCurrent._dip4on.setVisible(mostCurrent._dati._dip4edit);
mostCurrent._dip5on.setVisible(mostCurrent._dati._dip5edit);
mostCurrent._dip6on.setVisible(mostCurrent._dati._dip6edit);
mostCurrent._dip7on.setVisible(mostCurrent._dati._dip7edit);
mostCurrent._dip8on.setVisible(mostCurrent._dati._dip8edit);
if (mostCurrent._dati._protminp1edit<1) { 
mostCurrent._protminp1.setText(BA.ObjectToCharSequence("OFF"));
 }else if(mostCurrent._dati._protminp1edit>=17) { 
if (mostCurrent._dati._fversion==0) { 
if (mostCurrent._dati._schedala_ha==0) { 
mostCurrent._protminp1.setText(BA.ObjectToCharSequence("17.0"));
 }else {
mostCurrent._protminp1.setText(BA.ObjectToCharSequence("31.0"));
 };
 }else {
mostCurrent._protminp1.setText(BA.ObjectToCharSequence("62.0"));
 };
 }else {
if (mostCurrent._dati._fversion==0) { 
mostCurrent._protminp1.setText(BA.ObjectToCharSequence(Common.NumberFormat2(((mostCurrent._dati._protminp1edit+14*mostCurrent._dati._schedala_ha)),(int) (0),(int) (1),(int) (1),Common.False)));
 }else {
mostCurrent._protminp1.setText(BA.ObjectToCharSequence(Common.NumberFormat2((28+2*mostCurrent._dati._protminp1edit),(int) (0),(int) (1),(int) (1),Common.False)));
 };
 };
// A maximum never shows OFF. At or below 2 it shows 2.0, 16.0 or 32.0, and at or above 18 it shows
// 18.0, 32.0 or 64.0. Both sets match the formula at the bound when schedala_ha is 0 or 1, for
// example 2+14=16 and 28+2*18=64.
if (mostCurrent._dati._protmaxp1edit<=2) { 
if (mostCurrent._dati._fversion==0) { 
if (mostCurrent._dati._schedala_ha==0) { 
mostCurrent._protmaxp1.setText(BA.ObjectToCharSequence("2.0"));
 }else {
mostCurrent._protmaxp1.setText(BA.ObjectToCharSequence("16.0"));
 };
 }else {
mostCurrent._protmaxp1.setText(BA.ObjectToCharSequence("32.0"));
 };
 }else if(mostCurrent._dati._protmaxp1edit>=18) { 
if (mostCurrent._dati._fversion==0) { 
if (mostCurrent._dati._schedala_ha==0) { 
mostCurrent._protmaxp1.setText(BA.ObjectToCharSequence("18.0"));
 }else {
mostCurrent._protmaxp1.setText(BA.ObjectToCharSequence("32.0"));
 };
 }else {
mostCurrent._protmaxp1.setText(BA.ObjectToCharSequence("64.0"));
 };
 }else {
if (mostCurrent._dati._fversion==0) { 
mostCurrent._protmaxp1.setText(BA.ObjectToCharSequence(Common.NumberFormat2(((mostCurrent._dati._protmaxp1edit+14*mostCurrent._dati._schedala_ha)),(int) (0),(int) (1),(int) (1),Common.False)));
 }else {
mostCurrent._protmaxp1.setText(BA.ObjectToCharSequence(Common.NumberFormat2((28+2*mostCurrent._dati._protmaxp1edit),(int) (0),(int) (1),(int) (1),Common.False)));
 };
 };
// The second minimum and maximum follow the same ranges and formulas as the first pair, using
// their own edit values.
if (mostCurrent._dati._protminp2edit<1) { 
mostCurrent._protminp2.setText(BA.ObjectToCharSequence("OFF"));
 }else if(mostCurrent._dati._protminp2edit>=17) { 
if (mostCurrent._dati._fversion==0) { 
if (mostCurrent._dati._schedala_ha==0) { 
mostCurrent._protminp2.setText(BA.ObjectToCharSequence("17.0"));
 }else {
mostCurrent._protminp2.setText(BA.ObjectToCharSequence("31.0"));
 };
 }else {
mostCurrent._protminp2.setText(BA.ObjectToCharSequence("62.0"));
 };
 }else {
if (mostCurrent._dati._fversion==0) { 
mostCurrent._protminp2.setText(BA.ObjectToCharSequence(Common.NumberFormat2(((mostCurrent._dati._protminp2edit+14*mostCurrent._dati._schedala_ha)),(int) (0),(int) (1),(int) (1),Common.False)));
 }else {
mostCurrent._protminp2.setText(BA.ObjectToCharSequence(Common.NumberFormat2((28+2*mostCurrent._dati._protminp2edit),(int) (0),(int) (1),(int) (1),Common.False)));
 };
 };
if (mostCurrent._dati._protmaxp2edit<=2) { 
if (mostCurrent._dati._fversion==0) { 
if (mostCurrent._dati._schedala_ha==0) { 
mostCurrent._protmaxp2.setText(BA.ObjectToCharSequence("2.0"));
 }else {
mostCurrent._protmaxp2.setText(BA.ObjectToCharSequence("16.0"));
 };
 }else {
mostCurrent._protmaxp2.setText(BA.ObjectToCharSequence("32.0"));
 };
 }else if(mostCurrent._dati._protmaxp2edit>=18) { 
if (mostCurrent._dati._fversion==0) { 
if (mostCurrent._dati._schedala_ha==0) { 
mostCurrent._protmaxp2.setText(BA.ObjectToCharSequence("18.0"));
 }else {
mostCurrent._protmaxp2.setText(BA.ObjectToCharSequence("32.0"));
 };
 }else {
mostCurrent._protmaxp2.setText(BA.ObjectToCharSequence("64.0"));
 };
 }else {
if (mostCurrent._dati._fversion==0) { 
mostCurrent._protmaxp2.setText(BA.ObjectToCharSequence(Common.NumberFormat2(((mostCurrent._dati._protmaxp2edit+14*mostCurrent._dati._schedala_ha)),(int) (0),(int) (1),(int) (1),Common.False)));
 }else {
mostCurrent._protmaxp2.setText(BA.ObjectToCharSequence(Common.NumberFormat2((28+2*mostCurrent._dati._protmaxp2edit),(int) (0),(int) (1),(int) (1),Common.False)));
 };
 };
// Sensitivity is shown without conversion and held to 1.0..9.0 only in the text; the edit value
// itself is not changed here.
if (mostCurrent._dati._sensprobeedit<=1) { 
mostCurrent._sensprobe.setText(BA.ObjectToCharSequence("1.0"));
 }else if(mostCurrent._dati._sensprobeedit>=9) { 
mostCurrent._sensprobe.setText(BA.ObjectToCharSequence("9.0"));
 }else {
mostCurrent._sensprobe.setText(BA.ObjectToCharSequence(Common.NumberFormat2(mostCurrent._dati._sensprobeedit,(int) (0),(int) (1),(int) (1),Common.False)));
 };
// NumberFormat2 with zero minimum integer digits writes 0.5 as ".5", so a 0 is put in front of
// values below 1. For example, currentp1 0.5 shows 0.5, and 12.34 shows 12.3 because at most one
// decimal is kept.
if (mostCurrent._dati._currentp1<1) { 
mostCurrent._currentp1.setText(BA.ObjectToCharSequence("0"+Common.NumberFormat2(mostCurrent._dati._currentp1,(int) (0),(int) (1),(int) (1),Common.False)));
 }else {
mostCurrent._currentp1.setText(BA.ObjectToCharSequence(Common.NumberFormat2(mostCurrent._dati._currentp1,(int) (0),(int) (1),(int) (1),Common.False)));
 };
if (mostCurrent._dati._currentp2<1) { 
mostCurrent._currentp2.setText(BA.ObjectToCharSequence("0"+Common.NumberFormat2(mostCurrent._dati._currentp2,(int) (0),(int) (1),(int) (1),Common.False)));
 }else {
mostCurrent._currentp2.setText(BA.ObjectToCharSequence(Common.NumberFormat2(mostCurrent._dati._currentp2,(int) (0),(int) (1),(int) (1),Common.False)));
 };
return "";
}
public static boolean  _application_error(anywheresoftware.b4a.objects.B4AException _error,String _stacktrace) throws Exception{
Common.LogImpl("56684673","Error",0);
return false;
}
/**
 * Also stops _helptimer. If panel4 was opened after the help panel, it now stays up until button4
 * closes it.
 */
public static String  _btclose_click() throws Exception{
mostCurrent._starter._vibrator.Vibrate(processBA,(long) (30));
_helptimer.setEnabled(Common.False);
mostCurrent._pnlhelp.setVisible(Common.False);
return "";
}
/**
 * Shows the help panel for 10 s; disabling the timer before enabling it restarts the countdown.
 * Outside codetype 0 or 1 it sets _manualmode true and ends any edit in progress with the same
 * steps as _holdtimer_tick. _selectedparam keeps its value, but with +/- hidden it cannot be
 * stepped.
 */
public static String  _btlockoff_click() throws Exception{
mostCurrent._starter._vibrator.Vibrate(processBA,(long) (30));
mostCurrent._pnlhelp.setVisible(Common.True);
_helptimer.setEnabled(Common.False);
_helptimer.setEnabled(Common.True);
if (mostCurrent._main._codetype==0 || mostCurrent._main._codetype==1) { 
 }else {
// manual mode
mostCurrent._dati._manualmode = Common.True;
_holdtimer.setEnabled(Common.False);
_setadjustcontrolsvisible(Common.False);
mostCurrent._label1.setTextColor(Common.Colors.White);
mostCurrent._protminp1.setTextColor(Common.Colors.White);
mostCurrent._label2.setTextColor(Common.Colors.White);
mostCurrent._protminp2.setTextColor(Common.Colors.White);
mostCurrent._label3.setTextColor(Common.Colors.White);
mostCurrent._protmaxp1.setTextColor(Common.Colors.White);
mostCurrent._label4.setTextColor(Common.Colors.White);
mostCurrent._protmaxp2.setTextColor(Common.Colors.White);
mostCurrent._sensprobe.setTextColor(Common.Colors.White);
_refreshlockcontrols();
 };
return "";
}
/**
 * Shows the same help panel with the 10 s auto-hide. Outside codetype 0 or 1 it sets _manualmode
 * false; _refreshlockcontrols then re-enables the DIP panels if no blocked flag is set.
 */
public static String  _btlockon_click() throws Exception{
mostCurrent._starter._vibrator.Vibrate(processBA,(long) (30));
mostCurrent._pnlhelp.setVisible(Common.True);
_helptimer.setEnabled(Common.False);
_helptimer.setEnabled(Common.True);
if (mostCurrent._main._codetype==0 || mostCurrent._main._codetype==1) { 
 }else {
// automatic mode
mostCurrent._dati._manualmode = Common.False;
_refreshlockcontrols();
 };
return "";
}
/**
 * Goes to dry_morsettiera after clearing _disconnectonresume and the first two DIP blocked flags.
 * Flags 3 and 4 are left as they are.
 */
public static String  _btpagedown_click() throws Exception{
mostCurrent._starter._vibrator.Vibrate(dry_trimmerdip.processBA,(long) (30));
mostCurrent._main._disconnectonresume = Common.False;
mostCurrent._dati._dipeditblocked1 = Common.False;
mostCurrent._dati._dipeditblocked2 = Common.False;
mostCurrent._activity.Finish();
Common.StartActivity(dry_trimmerdip.processBA,(Object)(mostCurrent._dry_morsettiera.getObject()));
return "";
}
public static String  _btreset_click() throws Exception{
mostCurrent._starter._vibrator.Vibrate(processBA,(long) (30));
// Msgbox2 waits for the answer. Only the positive button queues the reset and starts the 2000 ms
// countdown to the disconnect in _disconnecttimer_tick.
if (Common.Msgbox2(BA.ObjectToCharSequence(mostCurrent._lang._getlabel(mostCurrent.activityBA,"label","RESET_SCHEDA")),BA.ObjectToCharSequence(""),mostCurrent._lang._getlabel(mostCurrent.activityBA,"label","SI"),mostCurrent._lang._getlabel(mostCurrent.activityBA,"label","NO"),"",(Bitmap)(Common.Null),mostCurrent.activityBA)==Common.DialogResponse.POSITIVE) { 
// The False argument makes the progress dialog non-cancelable. It stays until
// _disconnecttimer_tick hides it.
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence(mostCurrent._lang._getlabel(mostCurrent.activityBA,"label","RESET")),Common.False);
// reset command
mostCurrent._dati._globale_statein = "01";
_disconnecttimer.setEnabled(Common.True);
 };
return "";
}
/**
 * Closes panel4, which setting and panel1 taps open in manual mode, and stops the help timer so
 * that no tick is left pending.
 */
public static String  _button4_click() throws Exception{
mostCurrent._starter._vibrator.Vibrate(processBA,(long) (30));
_helptimer.setEnabled(Common.False);
mostCurrent._panel4.setVisible(Common.False);
return "";
}
/**
 * Msgbox waits until the message is dismissed. Only then is main marked to disconnect on resume
 * and the screen closed.
 */
public static String  _disconnect() throws Exception{
Common.Msgbox(BA.ObjectToCharSequence(mostCurrent._lang._getlabel(mostCurrent.activityBA,"label","DISCONNESSIONE")),BA.ObjectToCharSequence(mostCurrent._lang._getlabel(mostCurrent.activityBA,"label","DISPOSITIVO_DISCONNESSO")),mostCurrent.activityBA);
mostCurrent._main._disconnectonresume = Common.True;
mostCurrent._activity.Finish();
return "";
}
/**
 * Runs before activity_create, because afterFirstLayout calls initializeGlobals first, so each
 * view field is a wrapper object when the create handler uses it.
 */
public static String  _globals() throws Exception{
mostCurrent._pntrimmer = new PanelWrapper();
mostCurrent._image2pompe = new ImageViewWrapper();
mostCurrent._btpagedown = new ButtonWrapper();
mostCurrent._btlockon = new PanelWrapper();
mostCurrent._btlockoff = new PanelWrapper();
mostCurrent._btlockon_led = new PanelWrapper();
mostCurrent._btlockoff_led = new PanelWrapper();
mostCurrent._dip1on = new ImageViewWrapper();
mostCurrent._dip2on = new ImageViewWrapper();
mostCurrent._dip3on = new ImageViewWrapper();
mostCurrent._dip4on = new ImageViewWrapper();
mostCurrent._dip5on = new ImageViewWrapper();
mostCurrent._dip6on = new ImageViewWrapper();
mostCurrent._dip7on = new ImageViewWrapper();
mostCurrent._dip8on = new ImageViewWrapper();
mostCurrent._pnldip1 = new PanelWrapper();
mostCurrent._pnldip2 = new PanelWrapper();
mostCurrent._pnldip3 = new PanelWrapper();
mostCurrent._pnldip4 = new PanelWrapper();
mostCurrent._pnldip5 = new PanelWrapper();
mostCurrent._pnldip6 = new PanelWrapper();
mostCurrent._pnldip7 = new PanelWrapper();
mostCurrent._pnldip8 = new PanelWrapper();
mostCurrent._protminp1 = new LabelWrapper();
mostCurrent._protmaxp1 = new LabelWrapper();
mostCurrent._protminp2 = new LabelWrapper();
mostCurrent._protmaxp2 = new LabelWrapper();
mostCurrent._sensprobe = new LabelWrapper();
mostCurrent._pnlprotminp1 = new PanelWrapper();
mostCurrent._pnlprotmaxp1 = new PanelWrapper();
mostCurrent._pnlprotminp2 = new PanelWrapper();
mostCurrent._pnlprotmaxp2 = new PanelWrapper();
mostCurrent._pnlsensprobe = new PanelWrapper();
mostCurrent._label1 = new LabelWrapper();
mostCurrent._label2 = new LabelWrapper();
mostCurrent._label3 = new LabelWrapper();
mostCurrent._label4 = new LabelWrapper();
mostCurrent._pnlminus = new PanelWrapper();
mostCurrent._pnlplus = new PanelWrapper();
mostCurrent._label5 = new LabelWrapper();
mostCurrent._label6 = new LabelWrapper();
mostCurrent._label7 = new LabelWrapper();
mostCurrent._currentp1 = new LabelWrapper();
mostCurrent._label10 = new LabelWrapper();
mostCurrent._currentp2 = new LabelWrapper();
mostCurrent._label12 = new LabelWrapper();
// Although these two are process statics, they are reset on every create, so a new instance never
// starts with an old selection or direction.
_increasedirection = Common.False;
// 1=protminp1, 2=protmaxp1, 3=protminp2, 4=protmaxp2, 5=sensprobe
_selectedparam = (int) (0);
mostCurrent._btreset = new PanelWrapper();
mostCurrent._panel1 = new PanelWrapper();
mostCurrent._label8 = new LabelWrapper();
mostCurrent._pnlhelp = new PanelWrapper();
mostCurrent._lbledon = new LabelWrapper();
mostCurrent._lbledoff = new LabelWrapper();
mostCurrent._btclose = new ButtonWrapper();
mostCurrent._lbmodifica = new LabelWrapper();
mostCurrent._label11 = new LabelWrapper();
mostCurrent._button4 = new ButtonWrapper();
mostCurrent._panel4 = new PanelWrapper();
return "";
}
/**
 * panel1 is visible only while DIP editing is locked. A tap in automatic mode shows the DIS_AUTO
 * toast, and a tap in manual mode opens panel4 with the 10 s auto-hide. The two ifs are separate,
 * but only one can match because the first does not change _manualmode. codetype 0 or 1 only
 * vibrates.
 */
public static String  _panel1_click() throws Exception{
mostCurrent._starter._vibrator.Vibrate(processBA,(long) (30));
// automatic mode
if (mostCurrent._dati._manualmode==Common.False) { 
if (mostCurrent._main._codetype==0 || mostCurrent._main._codetype==1) { 
 }else {
Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._lang._getlabel(mostCurrent.activityBA,"label","DIS_AUTO")),Common.False);
 };
 };
// manual mode
if (mostCurrent._dati._manualmode==Common.True) { 
if (mostCurrent._main._codetype==0 || mostCurrent._main._codetype==1) { 
 }else {
mostCurrent._panel4.setVisible(Common.True);
_helptimer.setEnabled(Common.False);
_helptimer.setEnabled(Common.True);
 };
 };
return "";
}
/**
 * Changes only the edit flag and its image; the read value is kept, so a later _aggiornadati(true)
 * overwrites the toggle.
 */
public static String  _pnldip1_click() throws Exception{
mostCurrent._starter._vibrator.Vibrate(processBA,(long) (30));
mostCurrent._dati._dip1edit = Common.Not(mostCurrent._dati._dip1edit);
mostCurrent._dip1on.setVisible(mostCurrent._dati._dip1edit);
return "";
}
/**
 * Same toggle for DIP 2. The handlers for DIP 3 to 8 differ only in the index.
 */
public static String  _pnldip2_click() throws Exception{
mostCurrent._starter._vibrator.Vibrate(processBA,(long) (30));
mostCurrent._dati._dip2edit = Common.Not(mostCurrent._dati._dip2edit);
mostCurrent._dip2on.setVisible(mostCurrent._dati._dip2edit);
return "";
}
public static String  _pnldip3_click() throws Exception{
mostCurrent._starter._vibrator.Vibrate(processBA,(long) (30));
mostCurrent._dati._dip3edit = Common.Not(mostCurrent._dati._dip3edit);
mostCurrent._dip3on.setVisible(mostCurrent._dati._dip3edit);
return "";
}
public static String  _pnldip4_click() throws Exception{
mostCurrent._starter._vibrator.Vibrate(processBA,(long) (30));
mostCurrent._dati._dip4edit = Common.Not(mostCurrent._dati._dip4edit);
mostCurrent._dip4on.setVisible(mostCurrent._dati._dip4edit);
return "";
}
public static String  _pnldip5_click() throws Exception{
mostCurrent._starter._vibrator.Vibrate(processBA,(long) (30));
mostCurrent._dati._dip5edit = Common.Not(mostCurrent._dati._dip5edit);
mostCurrent._dip5on.setVisible(mostCurrent._dati._dip5edit);
return "";
}
public static String  _pnldip6_click() throws Exception{
mostCurrent._starter._vibrator.Vibrate(processBA,(long) (30));
mostCurrent._dati._dip6edit = Common.Not(mostCurrent._dati._dip6edit);
mostCurrent._dip6on.setVisible(mostCurrent._dati._dip6edit);
return "";
}
public static String  _pnldip7_click() throws Exception{
mostCurrent._starter._vibrator.Vibrate(processBA,(long) (30));
mostCurrent._dati._dip7edit = Common.Not(mostCurrent._dati._dip7edit);
mostCurrent._dip7on.setVisible(mostCurrent._dati._dip7edit);
return "";
}
public static String  _pnldip8_click() throws Exception{
mostCurrent._starter._vibrator.Vibrate(processBA,(long) (30));
mostCurrent._dati._dip8edit = Common.Not(mostCurrent._dati._dip8edit);
mostCurrent._dip8on.setVisible(mostCurrent._dati._dip8edit);
return "";
}
/**
 * Every touch event, moves included, stops the hold countdown and sets the direction to decrease;
 * only down and up do more. On a quick tap, down arms the 500 ms repeat, and up cancels it and
 * makes the single step.
 */
public static String  _pnlminus_touch(int _action,float _x,float _y) throws Exception{
_holdtimer.setEnabled(Common.False);
_increasedirection = Common.False;
// touch down
if (_action==MotionEvent.ACTION_DOWN) { 
mostCurrent._starter._vibrator.Vibrate(processBA,(long) (30));
// The interval goes back to 500 ms here because _repeattimer_tick leaves this timer at 100 ms. Without
// this, every press after the first hold would start repeating almost at once.
_repeattimer.Initialize(processBA,"RepeatTimer",(long) (500));
// If the finger is still down after 500 ms, _repeattimer_tick starts stepping and then keeps
// stepping every 100 ms.
_repeattimer.setEnabled(Common.True);
 }else if(_action==MotionEvent.ACTION_UP) { 
// touch up
_holdtimer.setEnabled(Common.True);
_repeattimer.setEnabled(Common.False);
// Release always makes one more step. A hold of about 1.2 s steps at 500, 600 and so on up to 1200
// ms, then once on release, which is about nine steps or 0.9.
_stepselectedvalue(_increasedirection);
 };
return "";
}
public static String  _pnlplus_touch(int _action,float _x,float _y) throws Exception{
// The direction is stored before any branch because _repeattimer_tick reads _increasedirection when it
// repeats the step.
_holdtimer.setEnabled(Common.False);
_increasedirection = Common.True;
// touch down
if (_action==MotionEvent.ACTION_DOWN) { 
mostCurrent._starter._vibrator.Vibrate(processBA,(long) (30));
_repeattimer.Initialize(processBA,"RepeatTimer",(long) (500));
_repeattimer.setEnabled(Common.True);
 }else if(_action==MotionEvent.ACTION_UP) { 
// touch up
_holdtimer.setEnabled(Common.True);
_repeattimer.setEnabled(Common.False);
// Same sequence as on the minus panel, but _increasedirection is true, so every step adds 0.1.
_stepselectedvalue(_increasedirection);
 };
return "";
}
/**
 * The two codetype checks split a tap by mode. Manual mode opens panel4 with the 10 s auto-hide.
 * Automatic mode enters edit mode for this setting: +/- are shown, this label and value turn red
 * and the others white. codetype 0 or 1 only vibrates.
 */
public static String  _pnlprotmaxp1_click() throws Exception{
mostCurrent._starter._vibrator.Vibrate(processBA,(long) (30));
if (mostCurrent._main._codetype==0 || mostCurrent._main._codetype==1) { 
 }else {
if (mostCurrent._dati._manualmode==Common.True) { 
mostCurrent._panel4.setVisible(Common.True);
_helptimer.setEnabled(Common.False);
_helptimer.setEnabled(Common.True);
 };
 };
if (mostCurrent._main._codetype==0 || mostCurrent._main._codetype==1) { 
 }else {
if (mostCurrent._dati._manualmode==Common.False) { 
_setadjustcontrolsvisible(Common.True);
mostCurrent._label1.setTextColor(Common.Colors.White);
mostCurrent._protminp1.setTextColor(Common.Colors.White);
mostCurrent._label2.setTextColor(Common.Colors.White);
mostCurrent._protminp2.setTextColor(Common.Colors.White);
mostCurrent._label3.setTextColor(Common.Colors.Red);
mostCurrent._protmaxp1.setTextColor(Common.Colors.Red);
mostCurrent._label4.setTextColor(Common.Colors.White);
mostCurrent._protmaxp2.setTextColor(Common.Colors.White);
mostCurrent._sensprobe.setTextColor(Common.Colors.White);
// Restarting the hold timer gives the user 3 s to reach +/- before _holdtimer_tick leaves edit mode.
_holdtimer.setEnabled(Common.False);
_holdtimer.setEnabled(Common.True);
// protmaxp1
_selectedparam = (int) (2);
 };
 };
return "";
}
/**
 * Works like _pnlprotmaxp1_click, but marks label4 and protmaxp2 red and selects setting 4.
 */
public static String  _pnlprotmaxp2_click() throws Exception{
mostCurrent._starter._vibrator.Vibrate(processBA,(long) (30));
if (mostCurrent._main._codetype==0 || mostCurrent._main._codetype==1) { 
 }else {
if (mostCurrent._dati._manualmode==Common.True) { 
mostCurrent._panel4.setVisible(Common.True);
_helptimer.setEnabled(Common.False);
_helptimer.setEnabled(Common.True);
 };
 };
if (mostCurrent._main._codetype==0 || mostCurrent._main._codetype==1) { 
 }else {
if (mostCurrent._dati._manualmode==Common.False) { 
_setadjustcontrolsvisible(Common.True);
mostCurrent._label1.setTextColor(Common.Colors.White);
mostCurrent._protminp1.setTextColor(Common.Colors.White);
mostCurrent._label2.setTextColor(Common.Colors.White);
mostCurrent._protminp2.setTextColor(Common.Colors.White);
mostCurrent._label3.setTextColor(Common.Colors.White);
mostCurrent._protmaxp1.setTextColor(Common.Colors.White);
mostCurrent._label4.setTextColor(Common.Colors.Red);
mostCurrent._protmaxp2.setTextColor(Common.Colors.Red);
mostCurrent._sensprobe.setTextColor(Common.Colors.White);
_holdtimer.setEnabled(Common.False);
_holdtimer.setEnabled(Common.True);
// protmaxp2
_selectedparam = (int) (4);
 };
 };
return "";
}
/**
 * Works like _pnlprotmaxp1_click, but marks label1 and protminp1 red and selects setting 1.
 */
public static String  _pnlprotminp1_click() throws Exception{
mostCurrent._starter._vibrator.Vibrate(processBA,(long) (30));
if (mostCurrent._main._codetype==0 || mostCurrent._main._codetype==1) { 
 }else {
if (mostCurrent._dati._manualmode==Common.True) { 
mostCurrent._panel4.setVisible(Common.True);
_helptimer.setEnabled(Common.False);
_helptimer.setEnabled(Common.True);
 };
 };
if (mostCurrent._main._codetype==0 || mostCurrent._main._codetype==1) { 
 }else {
if (mostCurrent._dati._manualmode==Common.False) { 
_setadjustcontrolsvisible(Common.True);
mostCurrent._label1.setTextColor(Common.Colors.Red);
mostCurrent._protminp1.setTextColor(Common.Colors.Red);
mostCurrent._label2.setTextColor(Common.Colors.White);
mostCurrent._protminp2.setTextColor(Common.Colors.White);
mostCurrent._label3.setTextColor(Common.Colors.White);
mostCurrent._protmaxp1.setTextColor(Common.Colors.White);
mostCurrent._label4.setTextColor(Common.Colors.White);
mostCurrent._protmaxp2.setTextColor(Common.Colors.White);
mostCurrent._sensprobe.setTextColor(Common.Colors.White);
_holdtimer.setEnabled(Common.False);
_holdtimer.setEnabled(Common.True);
// protminp1
_selectedparam = (int) (1);
 };
 };
return "";
}
/**
 * Works like _pnlprotmaxp1_click, but marks label2 and protminp2 red and selects setting 3.
 */
public static String  _pnlprotminp2_click() throws Exception{
mostCurrent._starter._vibrator.Vibrate(processBA,(long) (30));
if (mostCurrent._main._codetype==0 || mostCurrent._main._codetype==1) { 
 }else {
if (mostCurrent._dati._manualmode==Common.True) { 
mostCurrent._panel4.setVisible(Common.True);
_helptimer.setEnabled(Common.False);
_helptimer.setEnabled(Common.True);
 };
 };
if (mostCurrent._main._codetype==0 || mostCurrent._main._codetype==1) { 
 }else {
if (mostCurrent._dati._manualmode==Common.False) { 
_setadjustcontrolsvisible(Common.True);
mostCurrent._label1.setTextColor(Common.Colors.White);
mostCurrent._protminp1.setTextColor(Common.Colors.White);
mostCurrent._label2.setTextColor(Common.Colors.Red);
mostCurrent._protminp2.setTextColor(Common.Colors.Red);
mostCurrent._label3.setTextColor(Common.Colors.White);
mostCurrent._protmaxp1.setTextColor(Common.Colors.White);
mostCurrent._label4.setTextColor(Common.Colors.White);
mostCurrent._protmaxp2.setTextColor(Common.Colors.White);
mostCurrent._sensprobe.setTextColor(Common.Colors.White);
_holdtimer.setEnabled(Common.False);
_holdtimer.setEnabled(Common.True);
// protminp2
_selectedparam = (int) (3);
 };
 };
return "";
}
/**
 * Works like _pnlprotmaxp1_click, but marks only the sensprobe value red and selects setting 5.
 */
public static String  _pnlsensprobe_click() throws Exception{
mostCurrent._starter._vibrator.Vibrate(processBA,(long) (30));
if (mostCurrent._main._codetype==0 || mostCurrent._main._codetype==1) { 
 }else {
if (mostCurrent._dati._manualmode==Common.True) { 
mostCurrent._panel4.setVisible(Common.True);
_helptimer.setEnabled(Common.False);
_helptimer.setEnabled(Common.True);
 };
 };
if (mostCurrent._main._codetype==0 || mostCurrent._main._codetype==1) { 
 }else {
if (mostCurrent._dati._manualmode==Common.False) { 
_setadjustcontrolsvisible(Common.True);
mostCurrent._label1.setTextColor(Common.Colors.White);
mostCurrent._protminp1.setTextColor(Common.Colors.White);
mostCurrent._label2.setTextColor(Common.Colors.White);
mostCurrent._protminp2.setTextColor(Common.Colors.White);
mostCurrent._label3.setTextColor(Common.Colors.White);
mostCurrent._protmaxp1.setTextColor(Common.Colors.White);
mostCurrent._label4.setTextColor(Common.Colors.White);
mostCurrent._protmaxp2.setTextColor(Common.Colors.White);
mostCurrent._sensprobe.setTextColor(Common.Colors.Red);
_holdtimer.setEnabled(Common.False);
_holdtimer.setEnabled(Common.True);
// sensprobe
_selectedparam = (int) (5);
 };
 };
return "";
}
/**
 * Creates the four timers. They get their event names and intervals only later, in
 * _activity_create.
 */
public static String  _process_globals() throws Exception{
_holdtimer = new anywheresoftware.b4a.objects.Timer();
_repeattimer = new anywheresoftware.b4a.objects.Timer();
_disconnecttimer = new anywheresoftware.b4a.objects.Timer();
_helptimer = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * _manualmode shows the btlockon pair and hides the btlockoff pair, or the reverse. The DIP panels
 * are enabled only when none of the four dipeditblocked flags is set and the mode is automatic.
 * Otherwise they are disabled, and panel1 is shown and enabled instead.
 */
public static String  _refreshlockcontrols() throws Exception{
mostCurrent._btlockon.setVisible(mostCurrent._dati._manualmode);
mostCurrent._btlockon_led.setVisible(mostCurrent._dati._manualmode);
mostCurrent._btlockoff.setVisible(Common.Not(mostCurrent._dati._manualmode));
mostCurrent._btlockoff_led.setVisible(Common.Not(mostCurrent._dati._manualmode));
if (Common.Not(mostCurrent._dati._dipeditblocked1) && Common.Not(mostCurrent._dati._dipeditblocked2) && Common.Not(mostCurrent._dati._dipeditblocked3) && Common.Not(mostCurrent._dati._dipeditblocked4) && !mostCurrent._dati._manualmode) { 
// DIP switches editable
mostCurrent._pnldip1.setEnabled(Common.Not(mostCurrent._dati._manualmode));
mostCurrent._pnldip2.setEnabled(Common.Not(mostCurrent._dati._manualmode));
mostCurrent._pnldip3.setEnabled(Common.Not(mostCurrent._dati._manualmode));
mostCurrent._pnldip4.setEnabled(Common.Not(mostCurrent._dati._manualmode));
mostCurrent._pnldip5.setEnabled(Common.Not(mostCurrent._dati._manualmode));
mostCurrent._pnldip6.setEnabled(Common.Not(mostCurrent._dati._manualmode));
mostCurrent._pnldip7.setEnabled(Common.Not(mostCurrent._dati._manualmode));
mostCurrent._pnldip8.setEnabled(Common.Not(mostCurrent._dati._manualmode));
mostCurrent._panel1.setEnabled(Common.False);
mostCurrent._panel1.setVisible(Common.False);
 }else {
// DIP switches locked
mostCurrent._pnldip1.setEnabled(Common.False);
mostCurrent._pnldip2.setEnabled(Common.False);
mostCurrent._pnldip3.setEnabled(Common.False);
mostCurrent._pnldip4.setEnabled(Common.False);
mostCurrent._pnldip5.setEnabled(Common.False);
mostCurrent._pnldip6.setEnabled(Common.False);
mostCurrent._pnldip7.setEnabled(Common.False);
mostCurrent._pnldip8.setEnabled(Common.False);
mostCurrent._panel1.setEnabled(Common.True);
mostCurrent._panel1.setVisible(Common.True);
 };
return "";
}
/**
 * Shows or hides the +/- panels and their two labels together, and also enables or disables both
 * panels.
 */
public static String  _setadjustcontrolsvisible(boolean _visible) throws Exception{
mostCurrent._pnlplus.setEnabled(_visible);
mostCurrent._pnlplus.setVisible(_visible);
mostCurrent._pnlminus.setEnabled(_visible);
mostCurrent._pnlminus.setVisible(_visible);
// +- labels
mostCurrent._label5.setVisible(_visible);
mostCurrent._label6.setVisible(_visible);
return "";
}
/**
 * Adds or subtracts 0.1 from the selected edit value, rounds it to one decimal with Round2 so that
 * repeated steps do not pile up float error, clamps it, and rewrites only that label. A
 * _selectedparam of 0 or above 5 changes nothing.
 */
public static String  _stepselectedvalue(boolean _increase) throws Exception{
if (_increase==Common.True) { 
switch (_selectedparam) {
case 1: {
// protminp1
mostCurrent._dati._protminp1edit = Common.Round2(mostCurrent._dati._protminp1edit+0.1,(int) (1));
if (mostCurrent._dati._protminp1edit<1) { 
mostCurrent._dati._protminp1edit = 1;
 }else if(mostCurrent._dati._protminp1edit>17) { 
mostCurrent._dati._protminp1edit = 17;
 };
if (mostCurrent._dati._fversion==0) { 
mostCurrent._protminp1.setText(BA.ObjectToCharSequence(Common.NumberFormat2(((mostCurrent._dati._protminp1edit+14*mostCurrent._dati._schedala_ha)),(int) (0),(int) (1),(int) (1),Common.False)));
 }else {
mostCurrent._protminp1.setText(BA.ObjectToCharSequence(Common.NumberFormat2((28+2*mostCurrent._dati._protminp1edit),(int) (0),(int) (1),(int) (1),Common.False)));
 };
break; }
case 2: {
// protmaxp1
mostCurrent._dati._protmaxp1edit = Common.Round2(mostCurrent._dati._protmaxp1edit+0.1,(int) (1));
if (mostCurrent._dati._protmaxp1edit<2) { 
mostCurrent._dati._protmaxp1edit = 2;
 }else if(mostCurrent._dati._protmaxp1edit>18) { 
mostCurrent._dati._protmaxp1edit = 18;
 };
if (mostCurrent._dati._fversion==0) { 
mostCurrent._protmaxp1.setText(BA.ObjectToCharSequence(Common.NumberFormat2(((mostCurrent._dati._protmaxp1edit+14*mostCurrent._dati._schedala_ha)),(int) (0),(int) (1),(int) (1),Common.False)));
 }else {
mostCurrent._protmaxp1.setText(BA.ObjectToCharSequence(Common.NumberFormat2((28+2*mostCurrent._dati._protmaxp1edit),(int) (0),(int) (1),(int) (1),Common.False)));
 };
break; }
case 3: {
// protminp2
mostCurrent._dati._protminp2edit = Common.Round2(mostCurrent._dati._protminp2edit+0.1,(int) (1));
if (mostCurrent._dati._protminp2edit<1) { 
mostCurrent._dati._protminp2edit = 1;
 }else if(mostCurrent._dati._protminp2edit>17) { 
mostCurrent._dati._protminp2edit = 17;
 };
if (mostCurrent._dati._fversion==0) { 
mostCurrent._protminp2.setText(BA.ObjectToCharSequence(Common.NumberFormat2(((mostCurrent._dati._protminp2edit+14*mostCurrent._dati._schedala_ha)),(int) (0),(int) (1),(int) (1),Common.False)));
 }else {
mostCurrent._protminp2.setText(BA.ObjectToCharSequence(Common.NumberFormat2((28+2*mostCurrent._dati._protminp2edit),(int) (0),(int) (1),(int) (1),Common.False)));
 };
break; }
case 4: {
// protmaxp2
mostCurrent._dati._protmaxp2edit = Common.Round2(mostCurrent._dati._protmaxp2edit+0.1,(int) (1));
if (mostCurrent._dati._protmaxp2edit<2) { 
mostCurrent._dati._protmaxp2edit = 2;
 }else if(mostCurrent._dati._protmaxp2edit>18) { 
mostCurrent._dati._protmaxp2edit = 18;
 };
if (mostCurrent._dati._fversion==0) { 
mostCurrent._protmaxp2.setText(BA.ObjectToCharSequence(Common.NumberFormat2(((mostCurrent._dati._protmaxp2edit+14*mostCurrent._dati._schedala_ha)),(int) (0),(int) (1),(int) (1),Common.False)));
 }else {
mostCurrent._protmaxp2.setText(BA.ObjectToCharSequence(Common.NumberFormat2((28+2*mostCurrent._dati._protmaxp2edit),(int) (0),(int) (1),(int) (1),Common.False)));
 };
break; }
case 5: {
// sensprobe
mostCurrent._dati._sensprobeedit = Common.Round2(mostCurrent._dati._sensprobeedit+0.1,(int) (1));
if (mostCurrent._dati._sensprobeedit<1) { 
mostCurrent._dati._sensprobeedit = 1;
 }else if(mostCurrent._dati._sensprobeedit>9) { 
mostCurrent._dati._sensprobeedit = 9;
 };
mostCurrent._sensprobe.setText(BA.ObjectToCharSequence(Common.NumberFormat2(mostCurrent._dati._sensprobeedit,(int) (0),(int) (1),(int) (1),Common.False)));
break; }
default:
break;
}
;
 }else {
switch (_selectedparam) {
case 1: {
// protminp1: below 1 the protection is off
mostCurrent._dati._protminp1edit = Common.Round2(mostCurrent._dati._protminp1edit-0.1,(int) (1));
// Any value below 1 collapses to 0 and shows OFF. Decreasing 1.0 gives 0.9, which is stored as 0,
// so no value lies between 0 and 1.
if (mostCurrent._dati._protminp1edit<1) { 
mostCurrent._dati._protminp1edit = 0;
mostCurrent._protminp1.setText(BA.ObjectToCharSequence("OFF"));
 }else if(mostCurrent._dati._protminp1edit>=1) { 
if (mostCurrent._dati._fversion==0) { 
mostCurrent._protminp1.setText(BA.ObjectToCharSequence(Common.NumberFormat2(((mostCurrent._dati._protminp1edit+14*mostCurrent._dati._schedala_ha)),(int) (0),(int) (1),(int) (1),Common.False)));
 }else {
mostCurrent._protminp1.setText(BA.ObjectToCharSequence(Common.NumberFormat2((28+2*mostCurrent._dati._protminp1edit),(int) (0),(int) (1),(int) (1),Common.False)));
 };
 };
break; }
case 2: {
// protmaxp1
mostCurrent._dati._protmaxp1edit = Common.Round2(mostCurrent._dati._protmaxp1edit-0.1,(int) (1));
// On the decrease path a maximum has only the floor of 2. The upper clamp is applied only when
// increasing.
if (mostCurrent._dati._protmaxp1edit<2) { 
mostCurrent._dati._protmaxp1edit = 2;
 };
if (mostCurrent._dati._fversion==0) { 
mostCurrent._protmaxp1.setText(BA.ObjectToCharSequence(Common.NumberFormat2(((mostCurrent._dati._protmaxp1edit+14*mostCurrent._dati._schedala_ha)),(int) (0),(int) (1),(int) (1),Common.False)));
 }else {
mostCurrent._protmaxp1.setText(BA.ObjectToCharSequence(Common.NumberFormat2((28+2*mostCurrent._dati._protmaxp1edit),(int) (0),(int) (1),(int) (1),Common.False)));
 };
break; }
case 3: {
// protminp2: below 1 the protection is off
mostCurrent._dati._protminp2edit = Common.Round2(mostCurrent._dati._protminp2edit-0.1,(int) (1));
if (mostCurrent._dati._protminp2edit<1) { 
mostCurrent._dati._protminp2edit = 0;
mostCurrent._protminp2.setText(BA.ObjectToCharSequence("OFF"));
 }else if(mostCurrent._dati._protminp2edit>=1) { 
if (mostCurrent._dati._fversion==0) { 
mostCurrent._protminp2.setText(BA.ObjectToCharSequence(Common.NumberFormat2(((mostCurrent._dati._protminp2edit+14*mostCurrent._dati._schedala_ha)),(int) (0),(int) (1),(int) (1),Common.False)));
 }else {
mostCurrent._protminp2.setText(BA.ObjectToCharSequence(Common.NumberFormat2((28+2*mostCurrent._dati._protminp2edit),(int) (0),(int) (1),(int) (1),Common.False)));
 };
 };
break; }
case 4: {
// protmaxp2
mostCurrent._dati._protmaxp2edit = Common.Round2(mostCurrent._dati._protmaxp2edit-0.1,(int) (1));
if (mostCurrent._dati._protmaxp2edit<2) { 
mostCurrent._dati._protmaxp2edit = 2;
 };
if (mostCurrent._dati._fversion==0) { 
mostCurrent._protmaxp2.setText(BA.ObjectToCharSequence(Common.NumberFormat2(((mostCurrent._dati._protmaxp2edit+14*mostCurrent._dati._schedala_ha)),(int) (0),(int) (1),(int) (1),Common.False)));
 }else {
mostCurrent._protmaxp2.setText(BA.ObjectToCharSequence(Common.NumberFormat2((28+2*mostCurrent._dati._protmaxp2edit),(int) (0),(int) (1),(int) (1),Common.False)));
 };
break; }
case 5: {
// sensprobe
mostCurrent._dati._sensprobeedit = Common.Round2(mostCurrent._dati._sensprobeedit-0.1,(int) (1));
// On the decrease path sensitivity has only the floor of 1.
if (mostCurrent._dati._sensprobeedit<1) { 
mostCurrent._dati._sensprobeedit = 1;
 };
mostCurrent._sensprobe.setText(BA.ObjectToCharSequence(Common.NumberFormat2(mostCurrent._dati._sensprobeedit,(int) (0),(int) (1),(int) (1),Common.False)));
break; }
default:
break;
}
;
 };
return "";
}
public static String  _timer1_tick() throws Exception{
return "";
}
/**
 * _selectedparam keeps its value, but with +/- hidden nothing is stepped until a setting panel is
 * tapped again.
 */
public static String  _holdtimer_tick() throws Exception{
// hold timer: no button pressed for a while, leave edit mode
_holdtimer.setEnabled(Common.False);
_setadjustcontrolsvisible(Common.False);
mostCurrent._label1.setTextColor(Common.Colors.White);
mostCurrent._protminp1.setTextColor(Common.Colors.White);
mostCurrent._label2.setTextColor(Common.Colors.White);
mostCurrent._protminp2.setTextColor(Common.Colors.White);
mostCurrent._label3.setTextColor(Common.Colors.White);
mostCurrent._protmaxp1.setTextColor(Common.Colors.White);
mostCurrent._label4.setTextColor(Common.Colors.White);
mostCurrent._protmaxp2.setTextColor(Common.Colors.White);
mostCurrent._sensprobe.setTextColor(Common.Colors.White);
return "";
}
public static String  _repeattimer_tick() throws Exception{
// repeat timer: button held, step faster
_repeattimer.setEnabled(Common.False);
// Stop, switch to 100 ms, step, then restart. The first tick comes 500 ms after touch down, and
// each later tick comes 100 ms after the one before.
_repeattimer.Initialize(processBA,"RepeatTimer",(long) (100));
_stepselectedvalue(_increasedirection);
_repeattimer.setEnabled(Common.True);
return "";
}
public static String  _disconnecttimer_tick() throws Exception{
// disconnect after the reset command
mostCurrent._dry_bluetooth._selecteddeviceaddress = "";
_disconnecttimer.setEnabled(Common.False);
mostCurrent._starter._polltimer.setEnabled(Common.False);
Common.ProgressDialogHide();
mostCurrent._starter._manager.Disconnect();
// Finish leads to onPause and so to _activity_pause, which sets state-in from "01" back to "00"
// after the disconnect call.
mostCurrent._main._disconnectonresume = Common.True;
mostCurrent._activity.Finish();
return "";
}
/**
 * Hides both overlays, whichever of them restarted the timer last.
 */
public static String  _helptimer_tick() throws Exception{
// hide the help panels
_helptimer.setEnabled(Common.False);
mostCurrent._pnlhelp.setVisible(Common.False);
mostCurrent._panel4.setVisible(Common.False);
return "";
}
/**
 * Collects items in order. onCreateOptionsMenu adds them to the menu, and each one raises its
 * event name in lower case followed by _click.
 */
@Override
	 public void addMenuItem(B4AMenuItem item) {
	 if (menuItems == null)
	 menuItems = new ArrayList<B4AMenuItem>();
	  menuItems.add(item);
 }
    /**
     * Creates the process-wide BA only for the first instance in the process. Later instances
     * instead finish a previous instance that onPause saved and that is still alive. Event subs
     * run only after the first layout pass, which WaitForLayout reaches.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.vallavex", "com.vallavex.dry_trimmerdip");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        }
        else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (dry_trimmerdip).");
                p.finish();
            }
        }
        // Stays paused until afterFirstLayout or ResumeMessage clears it.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        // Cleared here and set again in afterFirstLayout once this instance's activity BA exists.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is handed to startFromActivity, and only when that call returns true is it posted
        // here after 5 ms.
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
    }
    /**
     * The order matters here: the activity BA is created and shared, then process globals and
     * globals are initialized, so the view wrappers exist before activity_create is raised with
     * isFirst. activity_resume follows unless another instance became current in the meantime.
     */
    private void afterFirstLayout() {
        // An older instance whose layout finished after a newer one took over does nothing.
        if (this != mostCurrent)
			return;
        activityBA = new BA(this, layout, processBA, "com.vallavex", "com.vallavex.dry_trimmerdip");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.vallavex.dry_trimmerdip", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Calls initializeProcessGlobals of the package's main class by reflection.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (dry_trimmerdip) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If activity_create led to another instance of this class becoming current, the resume
		// event is skipped for this one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (dry_trimmerdip) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection and only on SDK 11 and above, so the menu
        // is rebuilt after create.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
	/**
	 * Turns on the action bar home button only when an activity_actionbarhomeclick sub exists. A
	 * hook that returns true takes over the menu completely. When no item was added the method
	 * returns false, so no menu is shown.
	 */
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
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	} 
	 @Override
	 public boolean onOptionsItemSelected(MenuItem item) {
        // This id is the only item id routed to activity_actionbarhomeclick; every other item goes
        // to the base class.
        if (item.getItemId() == 16908332) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item); 
}
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
        return true;
    }
	@Override
	protected void onStart() {
		super.onStart();
		processBA.runHook("onstart", this, null);
	}
	@Override
	protected void onStop() {
		super.onStop();
		processBA.runHook("onstop", this, null);
	}
    @Override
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
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return dry_trimmerdip.class;
	}
	/**
	 * With an activity_keypress sub, Back on SDK 18 and above is posted and reported as handled at
	 * once, and the sub's answer later decides whether to finish. Other keys run the sub directly.
	 * Without the sub, every key goes to the base class.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;

        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
	    if (onKeySubExist) {
	    	if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
	    		HandleKeyDelayed hke = new HandleKeyDelayed();
	    		hke.kc = keyCode;
	    		BA.handler.post(hke);
	    		return true;
	    	}
	    	else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
				    return true;
	    	}
	    }
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result means handled. False on Back finishes the activity, and false on
		 * any other key lets the base class handle it.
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
	/**
	 * activity_keyup is looked up once and the answer cached. A null or true result from it
	 * consumes the key.
	 */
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
    /**
     * Only the current, fully created instance raises activity_pause, passing isFinishing(). An
     * instance paused without finishing is saved in previousOne so that a new onCreate can finish
     * it. mostCurrent stays null until the next onResume.
     */
    @Override 
	public void onPause() {
		super.onPause();
		if (_activity == null)
			return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (dry_trimmerdip) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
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
    /**
     * mostCurrent is set before ResumeMessage is posted. On the first resume activityBA is still
     * null, and afterFirstLayout raises activity_resume instead.
     */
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
		@Override
		public void run() {
			// The message is dropped if the activity paused again or another instance became
			// current before it ran.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (dry_trimmerdip) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the "globals" event, which creates the view wrappers, before activity_create uses
	 * them.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Each permission raises activity_permissionresult with its name and whether its result equals
     * 0, which is PackageManager.PERMISSION_GRANTED.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * Looks up the package's main class by reflection and calls its initializeProcessGlobals. Any
 * failure is rethrown as a RuntimeException.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
	}

/**
 * Polls every 5 ms until the root layout has a nonzero width, then fixes its layout params to the
 * measured size and calls afterFirstLayout. It stops early if the layout was already handled or no
 * instance is current.
 */
static class WaitForLayout implements Runnable {
    @Override
    public void run() {
        if (afterFirstLayout)
            return;
        if (mostCurrent == null)
            return;
        
        if (mostCurrent.layout.getWidth() == 0) {
            BA.handler.postDelayed(this, 5);
            return;
        }
        // Pins the root's layout params to the pixel size it got on the first layout pass.
        mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
        mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
        afterFirstLayout = true;
        mostCurrent.afterFirstLayout();
    }
}
}
