/*
 * Android service that owns the app's single BLE link and the timers that poll it. On first
 * creation it builds the process-wide BA context and runs the global initializers, and each start
 * request reaches _service_start, which initializes the BleManager2 and two timers. Scan results
 * whose names match a three-character prefix are recorded, and the one whose address equals
 * dry_bluetooth's selection is connected. On connection, notifications are enabled and the 250 ms
 * poll timer starts. Each tick parses the text gathered from notifications, builds an outgoing
 * message from the settings in dati and pushes it through a FIFO write queue that advances on each
 * WriteComplete. On disconnect, the 5 s reconnect timer rescans until _retrycounter runs out.
 */
package com.vallavex;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.BleManager2;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.phone.Phone;

import java.lang.reflect.Method;

public class starter extends Service {

    /**
     * Forwards any broadcast to the service; the received intent travels as the
     * "b4a_internal_intent" extra, added only when it is not null.
     */
    public static class starter_BR extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			BA.LogInfo("** Receiver (starter) OnReceive **");
			Intent in = new Intent(context, starter.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, true, BA.class);
		}

    }
    /**
     * Set in onCreate, so it always points at the most recently created instance.
     */
    static starter mostCurrent;
	/**
	 * Static and created only once per process, so it survives the service being recreated and is
	 * shared by every static handler below.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return starter.class;
	}
	@Override
	public void onCreate() {
		super.onCreate();
        mostCurrent = this;
        // Process-level setup (globals, event-sub table, helper init) runs once; a recreated
        // service skips to the per-instance part.
        if (processBA == null) {
			processBA = new BA(this, null, null, "com.vallavex", "com.vallavex.starter");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
            try {
				// Calls main.initializeProcessGlobals by reflection; any failure is rethrown
				// unchecked, so service creation aborts instead of running with uninitialized
				// globals.
				Method m = Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals");
                m.invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Fills htSubs, which handleStart uses to find service_start and its parameter count.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        // A new helper is made for each instance, and processBA.service is repointed to this
        // instance.
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.vallavex.starter", processBA, _service, Common.Density);
		}
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
        ServiceHelper.StarterHelper.runWaitForLayouts();
    }
		@Override
	public void onStart(Intent intent, int startId) {
		// The legacy start callback reuses onStartCommand with zero flags and start id.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
    	// When StarterHelper.onStartCommand returns false, the start is deferred: the queued
    	// runnable later raises service_create, handles the start and removes itself from the wait
    	// list.
    	if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
    		public void run() {
                handleStart(intent);
            }}))
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (starter) Create **");
                    processBA.raiseEvent(null, "service_create");
                    handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
                }
            });
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY means the system does not recreate the service on its own after killing
		// it.
		return Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        processBA.raiseEvent(null, "service_taskremoved");
    }
    /**
     * If no service_start sub is registered, nothing is raised; otherwise its parameter count
     * decides whether it gets an IntentWrapper built from the start intent.
     */
    private void handleStart(Intent intent) {
        BA.LogInfo("** Service (starter) Start **");
        Method startEvent = processBA.htSubs.get("service_start");
        if (startEvent != null) {
            if (startEvent.getParameterTypes().length > 0) {
                IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
                processBA.raiseEvent(null, "service_start", iw);
            }
            else {
                processBA.raiseEvent(null, "service_start");
            }
        }
    }
	
	@Override
	public void onDestroy() {
        super.onDestroy();
        // The service stays logically alive: destruction is only logged, and static state is left
        // as is.
        BA.LogInfo("** Service (starter) Destroy (ignored)**");
    }

    @Override
	public IBinder onBind(Intent intent) {
        return null;
    }
public static RuntimePermissions _permissions = null;
public static boolean _writeready = false;
public static BleManager2 _manager = null;
public static String _serviceuuid = "";
public static String _notifycharacteristic = "";
public static String _writecharacteristic = "";
/**
 * FIFO of byte[] frames; its head is the frame currently being written.
 */
public static List _writequeue = null;
public static List _found_dev = null;
public static Map _device_map = null;
public static Timer _polltimer = null;
public static Timer _reconnecttimer = null;
public static String _nome_dispositivo = "";
public static Phone.PhoneVibrate _vibrator = null;
/**
 * Accumulates notification text between poll ticks; each tick empties it.
 */
public static String _receivedbuffer = "";
public static String _globale_mex = "";
public static boolean _skipsend = false;
public static String _pendingcommand = "";
public static int _packedvalue = 0;
public static String _modehex = "";
public static String _diphex = "";
public static String _protminp1hex = "";
public static String _protmaxp1hex = "";
public static String _protminp2hex = "";
public static String _protmaxp2hex = "";
public static String _sensprobehex = "";
public static byte[] _sendbuffer = null;
public static String _mex = "";
/**
 * Reconnect attempts left: 3 from _process_globals, reset to 5 on every connection.
 */
public static int _retrycounter = 0;
public Common __c = null;
public main _main = null;
public dry_bluetooth _dry_bluetooth = null;
public dry_accesso _dry_accesso = null;
public dry_sinottico _dry_sinottico = null;
public dry_allarmi _dry_allarmi = null;
public dry_morsettiera _dry_morsettiera = null;
public dry_trimmerdip _dry_trimmerdip = null;
public dry_reset_psw _dry_reset_psw = null;
public dati _dati = null;
public utility _utility = null;
public lang _lang = null;
/**
 * Returning true lets the runtime go on with its default error handling.
 */
public static boolean  _application_error(B4AException _error,String _stacktrace) throws Exception{
return true;
}
/**
 * Stops reconnect attempts and resets message state; notifications and polling start only if a
 * device address is selected.
 */
public static String  _manager_connected(List _services) throws Exception{
_reconnecttimer.setEnabled(false);
_retrycounter = 5;
dati._globale_stateout = "01";
_mex = "";
_globale_mex = "";
_packedvalue = 0;
if (dry_bluetooth._selecteddeviceaddress.equals("") == false) { 
_manager.SetNotify(_serviceuuid,_notifycharacteristic,true);
_writeready = true;
_writequeue.Clear();
// Polling is enabled only after the queue is cleared and writes are allowed, so the first tick's
// frame is written at once.
_polltimer.setEnabled(true);
Common.CallSubNew(processBA,dry_bluetooth.getObject(),"datiRicevuti");
 };
return "";
}
public static String  _manager_dataavailable(String _serviceid,Map _characteristics) throws Exception{
// Reads only the notify characteristic's value and appends its text; nothing is parsed until the
// next poll tick.
byte[] _data = (byte[]) _characteristics.Get(_notifycharacteristic);
_receivedbuffer = _receivedbuffer + utility._bytestostring(processBA,_data);
return "";
}
public static String  _manager_devicefound(String _name,String _address,Map _advertisingdata,double _rssi) throws Exception{
Common.LogImpl("","DeviceFound: "+_name+", RSSI: "+BA.NumberToString(_rssi)+", MAC: "+_address,0);
// Names shorter than three characters are skipped before substring runs. A name seen again is
// appended to _found_dev again, while _device_map keeps one address per name, the latest.
if (_name.length()>=3 && (_name.substring(0,3)).equals(_nome_dispositivo)) { 
_found_dev.Add(_name);
_device_map.Put(_name,_address);
// Scanning stops before connecting to the selected address.
if (dry_bluetooth._selecteddeviceaddress.equals(_address)) { 
_manager.StopScan();
_manager.Connect2(dry_bluetooth._selecteddeviceaddress,true);
 };
 };
return "";
}
public static String  _manager_disconnected() throws Exception{
Common.LogImpl("","DISCONNECTED",0);
_polltimer.setEnabled(false);
if (dry_bluetooth._selecteddeviceaddress.equals("") == false) { 
// Reconnecting happens only while a device is selected and dati._globale_statein is not "01".
if (dati._globale_statein.equals("01") == false) { 
_reconnecttimer.setEnabled(true);
// restart scanning without a service filter
_manager.Scan2((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) Common.Null),false);
 };
 };
return "";
}
public static String  _manager_statechanged(int _state) throws Exception{
return "";
}
public static String  _manager_writecomplete(String _serviceid,int _resultcode) throws Exception{
// _resultcode is not read: every completion removes the finished head frame and writes the next,
// if there is one.
if (_writeready && _writequeue.getSize()!=0) { 
_writequeue.RemoveAt(0);
if (_writequeue.getSize()>0) { 
try { 
_manager.WriteData(_serviceuuid,_writecharacteristic,(byte[])(_writequeue.Get(0)));
 } 
       catch (Exception e9) {
			processBA.setLastException(e9); 
Common.LogImpl("",BA.ObjectToString(Common.LastException(processBA)),0);
// Clearing the queue after a failed write lets the next _sendmessage start a new write, since its
// queue size will be 1 again.
_writequeue.Clear();
 }
 };
 };
return "";
}
/**
 * Initial values; _skipsend starts true, so polling sends commands rather than the status frame.
 */
public static String  _process_globals() throws Exception{
_permissions = new RuntimePermissions();
_writeready = false;
_manager = new BleManager2();
_serviceuuid = "";
_notifycharacteristic = "";
_writecharacteristic = "";
_writequeue = new List();
_found_dev = new List();
_device_map = new Map();
_polltimer = new Timer();
_reconnecttimer = new Timer();
_nome_dispositivo = BA.__b(new byte[]{}, 169484);
_vibrator = new Phone.PhoneVibrate();
_receivedbuffer = "";
_globale_mex = BA.__b(new byte[]{}, 106886);
_skipsend = true;
_pendingcommand = "";
_packedvalue = 0;
_modehex = "";
_diphex = "";
_protminp1hex = "";
_protmaxp1hex = "";
_protminp2hex = "";
_protmaxp2hex = "";
_sensprobehex = "";
_sendbuffer = new byte[0];
_mex = "";
_retrycounter = 3;
return "";
}
/**
 * Frames are dropped while _writeready is false.
 */
public static String  _sendmessage(byte[] _buffer) throws Exception{
if (_writeready) { 
_writequeue.Add(_buffer);
// only the first queued buffer is written here, the rest follow in WriteComplete
if (_writequeue.getSize()==1) { 
try { 
_manager.WriteData(_serviceuuid,_writecharacteristic,_buffer);
 } 
       catch (Exception e6) {
			processBA.setLastException(e6); 
Common.LogImpl("",BA.ObjectToString(Common.LastException(processBA)),0);
_writequeue.Clear();
 }
 };
 };
return "";
}
public static String  _service_create() throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
/**
 * Event prefixes tie the manager and timers to the _manager_*, _polltimer_tick and
 * _reconnecttimer_tick handlers; ticks come every 250 ms and every 5000 ms.
 */
public static String  _service_start(IntentWrapper _startingintent) throws Exception{
lang._init_traslaction(processBA);
_writeready = false;
_manager.Initialize(processBA,"manager");
_serviceuuid = "";
_notifycharacteristic = "";
_writecharacteristic = "";
_writequeue.Initialize();
_found_dev.Initialize();
_device_map.Initialize();
_polltimer.Initialize(processBA,"PollTimer",250L);
_reconnecttimer.Initialize(processBA,"ReconnectTimer",5000L);
_receivedbuffer = "";
return "";
}
public static String  _service_taskremoved() throws Exception{
return "";
}
/**
 * The buffer is emptied every tick, so fewer than 4 gathered characters are discarded without
 * being parsed.
 */
public static String  _polltimer_tick() throws Exception{
String _flagshex = "";
if (_receivedbuffer.length()>=4) { 
utility._parsemessage(processBA,_receivedbuffer);
 };
_receivedbuffer = "";
// pack the status bits into one byte
_packedvalue = dati._readbit(processBA,dati._bitflag7);
_packedvalue = Bit.ShiftLeft(_packedvalue,1);
_packedvalue = Bit.Or(_packedvalue,dati._readbit(processBA,dati._bitflag6));
_packedvalue = Bit.ShiftLeft(_packedvalue,1);
_packedvalue = Bit.Or(_packedvalue,dati._readbit(processBA,dati._bitflag5));
_packedvalue = Bit.ShiftLeft(_packedvalue,1);
_packedvalue = Bit.Or(_packedvalue,dati._readbit(processBA,dati._bitflag4));
_packedvalue = Bit.ShiftLeft(_packedvalue,1);
_packedvalue = Bit.Or(_packedvalue,dati._readbit(processBA,dati._bitflag3));
_packedvalue = Bit.ShiftLeft(_packedvalue,1);
_packedvalue = Bit.Or(_packedvalue,dati._readbit(processBA,dati._bitflag2));
_flagshex = Bit.ToHexString(_packedvalue);
// Each field is padded to two hex digits: 5 becomes "05". Values above 255 keep three digits.
if (_flagshex.length()==1) { 
_flagshex = ("0")+_flagshex;};
_packedvalue = dati._readbit(processBA,dati._manualmode);
_modehex = Bit.ToHexString(_packedvalue);
if (_modehex.length()==1) { 
_modehex = ("0")+_modehex;};
// dip8 ends up in bit 7 and dip1 in bit 0, giving one byte.
_packedvalue = dati._readbit(processBA,dati._dip8edit);
_packedvalue = Bit.ShiftLeft(_packedvalue,1);
_packedvalue = Bit.Or(_packedvalue,dati._readbit(processBA,dati._dip7edit));
_packedvalue = Bit.ShiftLeft(_packedvalue,1);
_packedvalue = Bit.Or(_packedvalue,dati._readbit(processBA,dati._dip6edit));
_packedvalue = Bit.ShiftLeft(_packedvalue,1);
_packedvalue = Bit.Or(_packedvalue,dati._readbit(processBA,dati._dip5edit));
_packedvalue = Bit.ShiftLeft(_packedvalue,1);
_packedvalue = Bit.Or(_packedvalue,dati._readbit(processBA,dati._dip4edit));
_packedvalue = Bit.ShiftLeft(_packedvalue,1);
_packedvalue = Bit.Or(_packedvalue,dati._readbit(processBA,dati._dip3edit));
_packedvalue = Bit.ShiftLeft(_packedvalue,1);
_packedvalue = Bit.Or(_packedvalue,dati._readbit(processBA,dati._dip2edit));
_packedvalue = Bit.ShiftLeft(_packedvalue,1);
_packedvalue = Bit.Or(_packedvalue,dati._readbit(processBA,dati._dip1edit));
_diphex = Bit.ToHexString(_packedvalue);
if (_diphex.length()==1) { 
_diphex = ("0")+_diphex;};
// Values are scaled by ten and rounded: 2.5 gives 25, which is hex "19".
_protminp1hex = Bit.ToHexString((int) (Common.Round(dati._protminp1edit*10.0)));
if (_protminp1hex.length()==1) { 
_protminp1hex = ("0")+_protminp1hex;};
_protmaxp1hex = Bit.ToHexString((int) (Common.Round(dati._protmaxp1edit*10.0)));
if (_protmaxp1hex.length()==1) { 
_protmaxp1hex = ("0")+_protmaxp1hex;};
_protminp2hex = Bit.ToHexString((int) (Common.Round(dati._protminp2edit*10.0)));
if (_protminp2hex.length()==1) { 
_protminp2hex = ("0")+_protminp2hex;};
_protmaxp2hex = Bit.ToHexString((int) (Common.Round(dati._protmaxp2edit*10.0)));
if (_protmaxp2hex.length()==1) { 
_protmaxp2hex = ("0")+_protmaxp2hex;};
// Linear mapping truncated by the cast: 1 gives 130 ("82"), and 2 gives 144.375, cast to 144
// ("90").
_packedvalue = (int) ((dati._sensprobeedit-1.0)*14.375+130.0);
_sensprobehex = Bit.ToHexString(_packedvalue);
if (_sensprobehex.length()==1) { 
_sensprobehex = ("0")+_sensprobehex;};
// Command priority: any empty credential forces "getpassword", then _pendingcommand, then
// dati._fallbackcommand.
if (dati._codice_cliente_1.equals("") || dati._codice_cliente_2.equals("") || dati._codice_istallatore.equals("")) { 
_globale_mex = "getpassword";
 }else if(_pendingcommand.equals("")==false) { 
_globale_mex = _pendingcommand;
 }else if(dati._fallbackcommand.equals("")==false) { 
_globale_mex = dati._fallbackcommand;
 };
// The status frame is sent only when no command was chosen and _skipsend is false. It holds seven
// two-digit fields, then the flags, then the in and out state strings.
if ((_globale_mex).equals("") && !_skipsend) { 
_mex = _modehex+_diphex+_protminp1hex+_protmaxp1hex+_protminp2hex+_protmaxp2hex+_sensprobehex+_flagshex+dati._globale_statein+dati._globale_stateout;
utility._sendmessage(processBA,"",_mex);
 }else {
// With no command chosen but _skipsend true, the default command is sent. _globale_mex is cleared
// afterwards, so the choice is made again next tick, and a non-empty _pendingcommand is resent
// each tick.
if ((_globale_mex).equals("")) { 
_globale_mex = dati._defaultcommand;};
_sendbuffer = utility._stringtobytes(processBA,_globale_mex);
_sendmessage(_sendbuffer);
_globale_mex = "";
 };
return "";
}
/**
 * With 5 retries from a connection, ticks one to five each decrement and rescan, and the sixth
 * tick, about 30 s after enabling, gives up. It clears the selection and stops both timers.
 */
public static String  _reconnecttimer_tick() throws Exception{
if (_retrycounter==0) { 
_reconnecttimer.setEnabled(false);
dry_bluetooth._selecteddeviceaddress = "";
_writeready = false;
_polltimer.setEnabled(false);
// The screens are told to disconnect only when dati._globale_statein is "00".
if (dati._globale_statein.equals("00")) { 
Common.CallSubNew(processBA,dry_accesso.getObject(),"disconnect");
Common.CallSubNew(processBA,dry_sinottico.getObject(),"disconnect");
Common.CallSubNew(processBA,dry_morsettiera.getObject(),"disconnect");
Common.CallSubNew(processBA,dry_trimmerdip.getObject(),"disconnect");
 };
 }else {
_retrycounter = _retrycounter-1;
if (dry_bluetooth._selecteddeviceaddress.equals("") == false) { 
if (dati._globale_statein.equals("01") == false) { 
// The scan is stopped before it is started again without a service filter.
_manager.StopScan();
_manager.Scan2((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) Common.Null),false);
 };
 };
 };
return "";
}
}
