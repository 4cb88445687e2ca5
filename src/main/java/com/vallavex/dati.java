/*
 * Holds process-wide static state for a device-monitoring app and decodes the device's hex status
 * string into it. The string goes through _aggiornadati, which reads it two or four hex characters
 * at a time and sets pump, LED, DIP, protection, current and board fields. When _globale_stateout
 * is "01" it also copies the read values into the matching edit fields. It then asks three display
 * modules to refresh from the updated fields. _process_globals sets the starting values, many of
 * which differ from the field initializers, so the state depends on whether it has run.
 */
package com.vallavex;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;

public class dati {
	/**
	 * Single instance kept by the module; every data field below is static, so all modules share
	 * one copy.
	 */
	private static dati mostCurrent = new dati();
	/**
	 * These three board fields hold the lowest three bits of the byte at characters 30–31 of the
	 * status string, as 0 or 1 values rather than booleans.
	 */
	public static int _schedamono_tri = 0;
	public static int _scheda1p_2p = 0;
	public static int _schedala_ha = 0;
	/**
	 * Set to 1 or 0 from the top bit of the byte at characters 20–21.
	 */
	public static int relayFlag = 0;
	/**
	 * Battery voltage in volts, taken from the last byte (characters 32–33) divided by 10, so "7B"
	 * (123) gives 12.3.
	 */
	public static double batteryVoltage = 0.0;
	public static boolean pump1Active = false;
	public static boolean _ledstatopompa1 = false;
	public static boolean _ledstatopompa2 = false;
	public static boolean pump2Active = false;
	public static boolean outputFlag4 = false;
	public static boolean outputFlag5 = false;
	public static boolean outputFlag6 = false;
	public static boolean outputFlag7 = false;
	public static boolean statusFlagA = false;
	public static boolean inputFlag1 = false;
	public static boolean _bitflag2 = false;
	public static boolean _bitflag3 = false;
	public static boolean _bitflag4 = false;
	public static boolean _bitflag5 = false;
	public static boolean _bitflag6 = false;
	public static boolean _bitflag7 = false;
	public static boolean inputFlag0 = false;
	public static boolean alarmFlag1 = false;
	public static boolean alarmFlag2 = false;
	public static boolean alarmFlag3 = false;
	public static boolean alarmFlag4 = false;
	public static boolean alarmFlag5 = false;
	public static String codeText = "";
	public static int _headerbytelength = 0;
	public static int _alarmstatus = 0;
	public static int _lengthfieldbytelength = 0;
	public static boolean enableFlag2 = false;
	public static boolean enableFlag3 = false;
	public static boolean _ledsondamin = false;
	public static boolean _ledsondamax = false;
	public static boolean enableFlag4 = false;
	public static boolean enableFlag5 = false;
	public static boolean enableFlag6 = false;
	public static boolean _ledallarme = false;
	public static boolean enableFlag7 = false;
	public static boolean enableFlag0 = false;
	public static boolean _ledallarme12v = false;
	/**
	 * The edit fields (DIP, manual mode, protection limits, probe) hold values the user may
	 * change; they are overwritten from the matching read fields only when _globale_stateout is
	 * "01".
	 */
	public static boolean _dip1edit = false;
	public static boolean _dip2edit = false;
	public static boolean _dip3edit = false;
	public static boolean _dip4edit = false;
	public static boolean _dip5edit = false;
	public static boolean _dip6edit = false;
	public static boolean _dip7edit = false;
	public static boolean _dip8edit = false;
	/**
	 * The read fields always mirror the latest decoded status string.
	 */
	public static boolean _dip1read = false;
	public static boolean _dip2read = false;
	public static boolean _dip3read = false;
	public static boolean _dip4read = false;
	public static boolean _dip5read = false;
	public static boolean _dip6read = false;
	public static boolean _dip7read = false;
	public static boolean _dip8read = false;
	public static boolean _manualmode = false;
	public static boolean _manualmoderead = false;
	public static double _protminp1edit = 0.0;
	public static double _protmaxp1edit = 0.0;
	public static double _protminp2edit = 0.0;
	public static double _protmaxp2edit = 0.0;
	public static double _sensprobeedit = 0.0;
	public static double _protminp1read = 0.0;
	public static double _protmaxp1read = 0.0;
	public static double _protminp2read = 0.0;
	public static double _protmaxp2read = 0.0;
	public static double _sensproberead = 0.0;
	/**
	 * Pump currents in amps, decoded from four hex characters each divided by 10, so "01F4" (500)
	 * gives 50.0.
	 */
	public static double _currentp1 = 0.0;
	public static double _currentp2 = 0.0;
	public static String textLabel1 = "";
	/**
	 * When _aggiornadati sees "01" here, it copies read values into the edit fields once, then
	 * resets this to "00".
	 */
	public static String _globale_stateout = "";
	public static double limitValue3 = 0.0;
	public static double limitValue4 = 0.0;
	public static double limitValue5 = 0.0;
	public static double limitValue6 = 0.0;
	public static double limitValue7 = 0.0;
	public static double limitValue0 = 0.0;
	public static String _codice_cliente_1 = "";
	public static String _codice_cliente_2 = "";
	public static String _codice_istallatore = "";
	public static String installerText = "";
	public static double _num_acc_pompa1 = 0.0;
	public static double _ore_lavoro_pompa1 = 0.0;
	public static double _num_acc_pompa2 = 0.0;
	public static double _ore_lavoro_pompa2 = 0.0;
	public static String _codice_dati_lavoro = "";
	/**
	 * Becomes a 16-element zero-filled array in _process_globals; it stays null until then.
	 */
	public static int[] _alarmcodes = null;
	public static String labelText3 = "";
	public static int _max_acc_ora = 0;
	public static String _globale_statein = "00";
	public static String _checksumkey = "00";
	public static String _fallbackcommand = "";
	public static String _defaultcommand = "";
	public static String _pendingdata = "";
	public static String _pendingalarmdata = "";
	public static String _responsecode = "";
	public static int _fversion = 0;
	public static boolean _is3mindelay = false;
	public static boolean _dipeditblocked1 = false;
	public static boolean _dipeditblocked2 = false;
	public static boolean _dipeditblocked3 = false;
	public static boolean _dipeditblocked4 = false;
	public Common __c = null;
	public main _main = null;
	public starter _starter = null;
	public dry_bluetooth _dry_bluetooth = null;
	public dry_accesso _dry_accesso = null;
	public dry_sinottico _dry_sinottico = null;
	public dry_allarmi _dry_allarmi = null;
	public dry_morsettiera _dry_morsettiera = null;
	public dry_trimmerdip _dry_trimmerdip = null;
	public dry_reset_psw _dry_reset_psw = null;
	public utility _utility = null;
	public lang _lang = null;

	public static Object getObject() {
		// A code module has no instance to return, unlike the activity modules whose getObject is
		// used in _aggiornadati.
		throw new RuntimeException("Code module does not support this method.");
	}

	// Each field of the data string is a hex value; flags are read bit by bit starting from the lowest bit.
	public static String _aggiornadati(BA _ba, String _comando, String _stringadatidavisualizzare) throws Exception {
		// The string must hold at least 34 hex characters; a shorter one makes substring throw
		// StringIndexOutOfBoundsException partway through, leaving some fields updated and others
		// stale.
		int _framebyte = 0;
		String _temp = "";
		// Only bit 0 of the first byte is used; the other seven bits are ignored.
		_framebyte = Bit.ParseInt(_stringadatidavisualizzare.substring((int) (0), (int) (2)), 16);
		if (Bit.And(_framebyte, 1) == 0) {
			_manualmoderead = false;
		}
		else {
			_manualmoderead = true;
		}
		// _temp is cut by two characters after each byte, so every later read starts at index 0 of
		// the remaining text.
		_temp = _stringadatidavisualizzare.substring((int) (2));
		_framebyte = Bit.ParseInt(_temp.substring((int) (0), (int) (2)), 16);
		// Byte at characters 2–3 gives eight flags from bit 0 up. For example "A5" (10100101) sets
		// pump1Active, _ledstatopompa2, pump2Active and outputFlag5, and clears the others.
		pump1Active = isBitSet(_ba, _framebyte);
		_framebyte = Bit.ShiftRight(_framebyte, 1);
		_ledstatopompa1 = isBitSet(_ba, _framebyte);
		_framebyte = Bit.ShiftRight(_framebyte, 1);
		_ledstatopompa2 = isBitSet(_ba, _framebyte);
		_framebyte = Bit.ShiftRight(_framebyte, 1);
		outputFlag6 = isBitSet(_ba, _framebyte);
		_framebyte = Bit.ShiftRight(_framebyte, 1);
		outputFlag7 = isBitSet(_ba, _framebyte);
		_framebyte = Bit.ShiftRight(_framebyte, 1);
		pump2Active = isBitSet(_ba, _framebyte);
		_framebyte = Bit.ShiftRight(_framebyte, 1);
		outputFlag4 = isBitSet(_ba, _framebyte);
		// The last bit is tested on a shifted copy, so _framebyte itself is not shifted a final
		// time.
		outputFlag5 = isBitSet(_ba, Bit.ShiftRight(_framebyte, 1));
		_temp = _temp.substring((int) (2));
		_framebyte = Bit.ParseInt(_temp.substring((int) (0), (int) (2)), 16);
		_ledallarme = isBitSet(_ba, _framebyte);
		_framebyte = Bit.ShiftRight(_framebyte, 1);
		_ledallarme12v = isBitSet(_ba, _framebyte);
		// Shifting by 3 skips bits 2 and 3 of this byte, so enableFlag0 reads bit 4 and inputFlag1
		// reads bit 7.
		_framebyte = Bit.ShiftRight(_framebyte, 3);
		enableFlag0 = isBitSet(_ba, _framebyte);
		_framebyte = Bit.ShiftRight(_framebyte, 1);
		enableFlag7 = isBitSet(_ba, _framebyte);
		_framebyte = Bit.ShiftRight(_framebyte, 1);
		statusFlagA = isBitSet(_ba, _framebyte);
		inputFlag1 = isBitSet(_ba, Bit.ShiftRight(_framebyte, 1));
		_temp = _temp.substring((int) (2));
		_framebyte = Bit.ParseInt(_temp.substring((int) (0), (int) (2)), 16);
		// Byte at characters 6–7 maps bits 0–7 to DIP switches 1–8 in order.
		_dip1read = isBitSet(_ba, _framebyte);
		_framebyte = Bit.ShiftRight(_framebyte, 1);
		_dip2read = isBitSet(_ba, _framebyte);
		_framebyte = Bit.ShiftRight(_framebyte, 1);
		_dip3read = isBitSet(_ba, _framebyte);
		_framebyte = Bit.ShiftRight(_framebyte, 1);
		_dip4read = isBitSet(_ba, _framebyte);
		_framebyte = Bit.ShiftRight(_framebyte, 1);
		_dip5read = isBitSet(_ba, _framebyte);
		_framebyte = Bit.ShiftRight(_framebyte, 1);
		_dip6read = isBitSet(_ba, _framebyte);
		_framebyte = Bit.ShiftRight(_framebyte, 1);
		_dip7read = isBitSet(_ba, _framebyte);
		_dip8read = isBitSet(_ba, Bit.ShiftRight(_framebyte, 1));
		_temp = _temp.substring((int) (2));
		// The four protection limits each take one byte divided by 10, so "0F" (15) gives 1.5 and
		// the range is 0.0 to 25.5.
		_protminp1read = Bit.ParseInt(_temp.substring((int) (0), (int) (2)), 16) / 10.0;
		_temp = _temp.substring((int) (2));
		_protmaxp1read = Bit.ParseInt(_temp.substring((int) (0), (int) (2)), 16) / 10.0;
		_temp = _temp.substring((int) (2));
		_protminp2read = Bit.ParseInt(_temp.substring((int) (0), (int) (2)), 16) / 10.0;
		_temp = _temp.substring((int) (2));
		_protmaxp2read = Bit.ParseInt(_temp.substring((int) (0), (int) (2)), 16) / 10.0;
		_temp = _temp.substring((int) (2));
		// Probe sensitivity is linear in the raw byte: "82" (130) gives 1.0, and "FF" (255) gives
		// 125 / 14.375 + 1 ≈ 9.70. Raw values below 130 give results below 1.
		_sensproberead = (Bit.ParseInt(_temp.substring((int) (0), (int) (2)), 16) - 130) / 14.375 + 1.0;
		_temp = _temp.substring((int) (2));
		_framebyte = Bit.ParseInt(_temp.substring((int) (0), (int) (2)), 16);
		// Bit 0 goes to inputFlag0 and bits 1–5 go to alarmFlag1–5; bits 6 and 7 are not read.
		inputFlag0 = isBitSet(_ba, _framebyte);
		_framebyte = Bit.ShiftRight(_framebyte, 1);
		alarmFlag1 = isBitSet(_ba, _framebyte);
		_framebyte = Bit.ShiftRight(_framebyte, 1);
		alarmFlag2 = isBitSet(_ba, _framebyte);
		_framebyte = Bit.ShiftRight(_framebyte, 1);
		alarmFlag3 = isBitSet(_ba, _framebyte);
		_framebyte = Bit.ShiftRight(_framebyte, 1);
		alarmFlag4 = isBitSet(_ba, _framebyte);
		alarmFlag5 = isBitSet(_ba, Bit.ShiftRight(_framebyte, 1));
		_temp = _temp.substring((int) (2));
		_framebyte = Bit.ParseInt(_temp.substring((int) (0), (int) (2)), 16);
		// This byte is read in reverse flag order: bit 0 is enableFlag6 and bit 4 is enableFlag2.
		// Bits 5 and 6 drive the probe LEDs and bit 7 sets relayFlag.
		enableFlag6 = isBitSet(_ba, _framebyte);
		_framebyte = Bit.ShiftRight(_framebyte, 1);
		enableFlag5 = isBitSet(_ba, _framebyte);
		_framebyte = Bit.ShiftRight(_framebyte, 1);
		enableFlag4 = isBitSet(_ba, _framebyte);
		_framebyte = Bit.ShiftRight(_framebyte, 1);
		enableFlag3 = isBitSet(_ba, _framebyte);
		_framebyte = Bit.ShiftRight(_framebyte, 1);
		enableFlag2 = isBitSet(_ba, _framebyte);
		_framebyte = Bit.ShiftRight(_framebyte, 1);
		_ledsondamax = isBitSet(_ba, _framebyte);
		_framebyte = Bit.ShiftRight(_framebyte, 1);
		_ledsondamin = isBitSet(_ba, _framebyte);
		if (isBitSet(_ba, Bit.ShiftRight(_framebyte, 1))) {
			relayFlag = 1;
		}
		else {
			relayFlag = 0;
		}
		_temp = _temp.substring((int) (2));
		// The current fields are two bytes wide, so _temp is cut by four characters instead of
		// two.
		_currentp1 = Bit.ParseInt(_temp.substring((int) (0), (int) (4)), 16) / 10.0;
		_temp = _temp.substring((int) (4));
		_currentp2 = Bit.ParseInt(_temp.substring((int) (0), (int) (4)), 16) / 10.0;
		_temp = _temp.substring((int) (4));
		_framebyte = Bit.ParseInt(_temp.substring((int) (0), (int) (2)), 16);
		// Bit.And keeps each board flag as an int 0/1 instead of going through isBitSet.
		_schedamono_tri = Bit.And(_framebyte, 1);
		_framebyte = Bit.ShiftRight(_framebyte, 1);
		_scheda1p_2p = Bit.And(_framebyte, 1);
		_framebyte = Bit.ShiftRight(_framebyte, 1);
		_schedala_ha = Bit.And(_framebyte, 1);
		Bit.ShiftRight(_framebyte, 1);
		_temp = _temp.substring((int) (2));
		batteryVoltage = Bit.ParseInt(_temp.substring((int) (0), (int) (2)), 16) / 10.0;
		
		// Runs only while the out-state is "01". Resetting it to "00" means the edit fields are
		// seeded from the device once and then left to the user on later updates.
		if (_globale_stateout.equals("01")) {
			_manualmode = _manualmoderead;
			_dip1edit = _dip1read;
			_dip2edit = _dip2read;
			_dip3edit = _dip3read;
			_dip4edit = _dip4read;
			_dip5edit = _dip5read;
			_dip6edit = _dip6read;
			_dip7edit = _dip7read;
			_dip8edit = _dip8read;
			_protminp1edit = _protminp1read;
			_protmaxp1edit = _protmaxp1read;
			_protminp2edit = _protminp2read;
			_protmaxp2edit = _protmaxp2read;
			_sensprobeedit = _sensproberead;
			_globale_stateout = "00";
		}
		
		// The refresh calls come after every field is written, so each module reads a complete,
		// consistent set of values. The process BA is used when present, falling back to the one
		// passed in.
		anywheresoftware.b4a.keywords.Common.CallSubNew(_ba.processBA == null ? _ba : _ba.processBA, dry_sinottico.getObject(), "aggiornaStato");
		anywheresoftware.b4a.keywords.Common.CallSubNew(_ba.processBA == null ? _ba : _ba.processBA, dry_morsettiera.getObject(), "aggiornaStatoLED");		
		// Only the trimmer/DIP module gets an argument: the current _manualmode, which may just
		// have been copied from the device.
		anywheresoftware.b4a.keywords.Common.CallSubNew2(_ba.processBA != null ? _ba.processBA : _ba, dry_trimmerdip.getObject(), "aggiornaDati", _manualmode);
		
		return "";
	}
	/**
	 * Tests only bit 0; callers reach higher bits by shifting the value right first, so isBitSet(x
	 * >> 3) reports bit 3 of x.
	 */
	public static boolean isBitSet(BA ba, int value) throws Exception {
		return Bit.And(value, 1) == 1;
	}
	/**
	 * Restores every shared field to its starting state. Many starting values differ from the
	 * field initializers: for example _scheda1p_2p becomes 1, manual mode starts true, and
	 * protection limits start at 1 and 2.
	 */
	public static String _process_globals() throws Exception {
		_schedamono_tri = 0;
		_scheda1p_2p = 1;
		_schedala_ha = 0;
		relayFlag = 0;
		batteryVoltage = 1;

		pump1Active = true;
		_ledstatopompa1 = true;
		_ledstatopompa2 = false;
		pump2Active = false;
		outputFlag4 = false;
		outputFlag5 = true;
		outputFlag6 = true;
		outputFlag7 = true;
		
		statusFlagA = false;
		inputFlag1 = true;
		_bitflag2 = false;
		_bitflag3 = false;
		_bitflag4 = false;
		_bitflag5 = false;
		_bitflag6 = false;
		_bitflag7 = false;
		inputFlag0 = false;

		alarmFlag1 = false;
		alarmFlag2 = false;
		alarmFlag3 = false;
		alarmFlag4 = false;
		alarmFlag5 = false;
		codeText = BA.__b(new byte[]{}, 632773);
		// Header and length-field sizes and alarm status all start at 1 here instead of 0.
		_headerbytelength = 1;
		_alarmstatus = 1;
		_lengthfieldbytelength = 1;

		enableFlag2 = true;
		enableFlag3 = true;
		_ledsondamin = false;
		_ledsondamax = false;
		enableFlag4 = false;
		enableFlag5 = false;
		enableFlag6 = false;
		_ledallarme = false;
		enableFlag7 = true;
		enableFlag0 = false;
		_ledallarme12v = false;
		
		_dip1edit = false;
		_dip2edit = false;
		_dip3edit = false;
		_dip4edit = false;
		_dip5edit = false;
		_dip6edit = false;
		_dip7edit = false;
		_dip8edit = false;
		
		_dip1read = false;
		_dip2read = false;
		_dip3read = false;
		_dip4read = false;
		_dip5read = false;
		_dip6read = false;
		_dip7read = false;
		_dip8read = false;

		_manualmode = true;
		_manualmoderead = true;

		// The edit and read protection values start equal, so nothing looks changed before the
		// first status update.
		_protminp1edit = 1;
		_protmaxp1edit = 2;
		_protminp2edit = 1;
		_protmaxp2edit = 2;
		_sensprobeedit = 1;
		_protminp1read = 1;
		_protmaxp1read = 2;
		_protminp2read = 1;
		_protmaxp2read = 2;
		_sensproberead = 1;

		_currentp1 = 0;
		_currentp2 = 0;

		textLabel1 = BA.__b(new byte[]{}, 607205);
		_globale_stateout = BA.__b(new byte[]{}, 498595);
		
		// These limits get fixed non-zero starting values here; nothing in this module changes
		// them afterwards.
		limitValue3 = 1;
		limitValue4 = 17;
		limitValue5 = 2;
		limitValue6 = 18;
		limitValue7 = 1;
		limitValue0 = 9;

		_codice_cliente_1 = "";
		_codice_cliente_2 = "";
		_codice_istallatore = "";
		installerText = BA.__b(new byte[]{}, 761856);

		_num_acc_pompa1 = 0;
		_ore_lavoro_pompa1 = 0;
		_num_acc_pompa2 = 0;
		_ore_lavoro_pompa2 = 0;
		_codice_dati_lavoro = BA.__b(new byte[]{}, 401323);

		// Sixteen alarm code slots, all starting at zero.
		_alarmcodes = new int[] {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
		
		labelText3 = BA.__b(new byte[]{}, 849225);

		// Starts at 10; this module only sets it and never reads it.
		_max_acc_ora = 10;
		// Both state strings start at "00", so the copy into the edit fields waits until
		// _globale_stateout is set to "01".
		_globale_statein = "00";
		_checksumkey = "00";
		_fallbackcommand = "";
		_defaultcommand = "";
		_pendingdata = "";
		_pendingalarmdata = "";
		_responsecode = "";
		_fversion = 0;
		_is3mindelay = false;
		_dipeditblocked1 = false;
		_dipeditblocked2 = false;
		_dipeditblocked3 = false;
		_dipeditblocked4 = false;

		return "";
	}
	/**
	 * Turns a boolean back into 1 or 0, the reverse of isBitSet, for callers that need a flag as a
	 * bit value.
	 */
	public static int _readbit(BA ba, boolean input) throws Exception {
		int out = 0;
		if (input) {
			out = 1;
		}
		else {
			out = 0;
		}
		return out;
	}
}
