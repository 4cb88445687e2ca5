package com.vallavex;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;

public class dati {
	private static dati mostCurrent = new dati();
	public static int _schedamono_tri = 0;
	public static int _scheda1p_2p = 0;
	public static int _schedala_ha = 0;
	public static int relayFlag = 0;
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
	public static boolean inputFlag2 = false;
	public static boolean inputFlag3 = false;
	public static boolean inputFlag4 = false;
	public static boolean inputFlag5 = false;
	public static boolean inputFlag6 = false;
	public static boolean inputFlag7 = false;
	public static boolean inputFlag0 = false;
	public static boolean alarmFlag1 = false;
	public static boolean alarmFlag2 = false;
	public static boolean alarmFlag3 = false;
	public static boolean alarmFlag4 = false;
	public static boolean alarmFlag5 = false;
	public static String codeText = "";
	public static int pumpCount7 = 0;
	public static int alarmFlag0 = 0;
	public static int pumpCount1 = 0;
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
	public static boolean ledFlag1 = false;
	public static boolean ledFlag2 = false;
	public static boolean ledFlag3 = false;
	public static boolean ledFlag4 = false;
	public static boolean ledFlag5 = false;
	public static boolean ledFlag6 = false;
	public static boolean ledFlag7 = false;
	public static boolean ledFlag0 = false;
	public static boolean sensorFlag1 = false;
	public static boolean sensorFlag2 = false;
	public static boolean sensorFlag3 = false;
	public static boolean sensorFlag4 = false;
	public static boolean sensorFlag5 = false;
	public static boolean sensorFlag6 = false;
	public static boolean sensorFlag7 = false;
	public static boolean sensorFlag0 = false;
	public static boolean syncFlag1 = false;
	public static boolean syncFlag2 = false;
	public static double scaleFactor5 = 0.0;
	public static double scaleFactor6 = 0.0;
	public static double scaleFactor7 = 0.0;
	public static double scaleFactor0 = 0.0;
	public static double offsetValue3 = 0.0;
	public static double offsetValue4 = 0.0;
	public static double tempValue5 = 0.0;
	public static double tempValue6 = 0.0;
	public static double tempValue7 = 0.0;
	public static double tempValue0 = 0.0;
	public static double _currentp1 = 0.0;
	public static double _currentp2 = 0.0;
	public static String textLabel1 = "";
	public static String textLabel2 = "";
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
	public static int[] statusBytes = null;
	public static String labelText3 = "";
	public static int bufferSize4 = 0;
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
		throw new RuntimeException("Code module does not support this method.");
	}

	// Each field of the data string is a hex value; flags are read bit by bit starting from the lowest bit.
	public static String _aggiornadati(BA _ba, String _comando, String _stringadatidavisualizzare) throws Exception {
		int index_up = 0;
		String _temp = "";
		index_up = Bit.ParseInt(_stringadatidavisualizzare.substring((int) (0), (int) (2)), 16);
		if (Bit.And(index_up, 1) == 0) {
			syncFlag2 = false;
		}
		else {
			syncFlag2 = true;
		}
		_temp = _stringadatidavisualizzare.substring((int) (2));
		index_up = Bit.ParseInt(_temp.substring((int) (0), (int) (2)), 16);
		pump1Active = isBitSet(_ba, index_up);
		index_up = Bit.ShiftRight(index_up, 1);
		_ledstatopompa1 = isBitSet(_ba, index_up);
		index_up = Bit.ShiftRight(index_up, 1);
		_ledstatopompa2 = isBitSet(_ba, index_up);
		index_up = Bit.ShiftRight(index_up, 1);
		outputFlag6 = isBitSet(_ba, index_up);
		index_up = Bit.ShiftRight(index_up, 1);
		outputFlag7 = isBitSet(_ba, index_up);
		index_up = Bit.ShiftRight(index_up, 1);
		pump2Active = isBitSet(_ba, index_up);
		index_up = Bit.ShiftRight(index_up, 1);
		outputFlag4 = isBitSet(_ba, index_up);
		outputFlag5 = isBitSet(_ba, Bit.ShiftRight(index_up, 1));
		_temp = _temp.substring((int) (2));
		index_up = Bit.ParseInt(_temp.substring((int) (0), (int) (2)), 16);
		_ledallarme = isBitSet(_ba, index_up);
		index_up = Bit.ShiftRight(index_up, 1);
		_ledallarme12v = isBitSet(_ba, index_up);
		index_up = Bit.ShiftRight(index_up, 3);
		enableFlag0 = isBitSet(_ba, index_up);
		index_up = Bit.ShiftRight(index_up, 1);
		enableFlag7 = isBitSet(_ba, index_up);
		index_up = Bit.ShiftRight(index_up, 1);
		statusFlagA = isBitSet(_ba, index_up);
		inputFlag1 = isBitSet(_ba, Bit.ShiftRight(index_up, 1));
		_temp = _temp.substring((int) (2));
		index_up = Bit.ParseInt(_temp.substring((int) (0), (int) (2)), 16);
		sensorFlag1 = isBitSet(_ba, index_up);
		index_up = Bit.ShiftRight(index_up, 1);
		sensorFlag2 = isBitSet(_ba, index_up);
		index_up = Bit.ShiftRight(index_up, 1);
		sensorFlag3 = isBitSet(_ba, index_up);
		index_up = Bit.ShiftRight(index_up, 1);
		sensorFlag4 = isBitSet(_ba, index_up);
		index_up = Bit.ShiftRight(index_up, 1);
		sensorFlag5 = isBitSet(_ba, index_up);
		index_up = Bit.ShiftRight(index_up, 1);
		sensorFlag6 = isBitSet(_ba, index_up);
		index_up = Bit.ShiftRight(index_up, 1);
		sensorFlag7 = isBitSet(_ba, index_up);
		sensorFlag0 = isBitSet(_ba, Bit.ShiftRight(index_up, 1));
		_temp = _temp.substring((int) (2));
		offsetValue4 = Bit.ParseInt(_temp.substring((int) (0), (int) (2)), 16) / 10.0;
		_temp = _temp.substring((int) (2));
		tempValue5 = Bit.ParseInt(_temp.substring((int) (0), (int) (2)), 16) / 10.0;
		_temp = _temp.substring((int) (2));
		tempValue6 = Bit.ParseInt(_temp.substring((int) (0), (int) (2)), 16) / 10.0;
		_temp = _temp.substring((int) (2));
		tempValue7 = Bit.ParseInt(_temp.substring((int) (0), (int) (2)), 16) / 10.0;
		_temp = _temp.substring((int) (2));
		tempValue0 = (Bit.ParseInt(_temp.substring((int) (0), (int) (2)), 16) - 130) / 14.375 + 1.0;
		_temp = _temp.substring((int) (2));
		index_up = Bit.ParseInt(_temp.substring((int) (0), (int) (2)), 16);
		inputFlag0 = isBitSet(_ba, index_up);
		index_up = Bit.ShiftRight(index_up, 1);
		alarmFlag1 = isBitSet(_ba, index_up);
		index_up = Bit.ShiftRight(index_up, 1);
		alarmFlag2 = isBitSet(_ba, index_up);
		index_up = Bit.ShiftRight(index_up, 1);
		alarmFlag3 = isBitSet(_ba, index_up);
		index_up = Bit.ShiftRight(index_up, 1);
		alarmFlag4 = isBitSet(_ba, index_up);
		alarmFlag5 = isBitSet(_ba, Bit.ShiftRight(index_up, 1));
		_temp = _temp.substring((int) (2));
		index_up = Bit.ParseInt(_temp.substring((int) (0), (int) (2)), 16);
		enableFlag6 = isBitSet(_ba, index_up);
		index_up = Bit.ShiftRight(index_up, 1);
		enableFlag5 = isBitSet(_ba, index_up);
		index_up = Bit.ShiftRight(index_up, 1);
		enableFlag4 = isBitSet(_ba, index_up);
		index_up = Bit.ShiftRight(index_up, 1);
		enableFlag3 = isBitSet(_ba, index_up);
		index_up = Bit.ShiftRight(index_up, 1);
		enableFlag2 = isBitSet(_ba, index_up);
		index_up = Bit.ShiftRight(index_up, 1);
		_ledsondamax = isBitSet(_ba, index_up);
		index_up = Bit.ShiftRight(index_up, 1);
		_ledsondamin = isBitSet(_ba, index_up);
		if (isBitSet(_ba, Bit.ShiftRight(index_up, 1))) {
			relayFlag = 1;
		}
		else {
			relayFlag = 0;
		}
		_temp = _temp.substring((int) (2));
		_currentp1 = Bit.ParseInt(_temp.substring((int) (0), (int) (4)), 16) / 10.0;
		_temp = _temp.substring((int) (4));
		_currentp2 = Bit.ParseInt(_temp.substring((int) (0), (int) (4)), 16) / 10.0;
		_temp = _temp.substring((int) (4));
		index_up = Bit.ParseInt(_temp.substring((int) (0), (int) (2)), 16);
		_schedamono_tri = Bit.And(index_up, 1);
		index_up = Bit.ShiftRight(index_up, 1);
		_scheda1p_2p = Bit.And(index_up, 1);
		index_up = Bit.ShiftRight(index_up, 1);
		_schedala_ha = Bit.And(index_up, 1);
		Bit.ShiftRight(index_up, 1);
		_temp = _temp.substring((int) (2));
		batteryVoltage = Bit.ParseInt(_temp.substring((int) (0), (int) (2)), 16) / 10.0;
		
		if (textLabel2.equals("01")) {
			syncFlag1 = syncFlag2;
			ledFlag1 = sensorFlag1;
			ledFlag2 = sensorFlag2;
			ledFlag3 = sensorFlag3;
			ledFlag4 = sensorFlag4;
			ledFlag5 = sensorFlag5;
			ledFlag6 = sensorFlag6;
			ledFlag7 = sensorFlag7;
			ledFlag0 = sensorFlag0;
			scaleFactor5 = offsetValue4;
			scaleFactor6 = tempValue5;
			scaleFactor7 = tempValue6;
			scaleFactor0 = tempValue7;
			offsetValue3 = tempValue0;
			textLabel2 = "00";
		}
		
		anywheresoftware.b4a.keywords.Common.CallSubNew(_ba.processBA == null ? _ba : _ba.processBA, dry_sinottico.getObject(), "aggiornaStato");
		anywheresoftware.b4a.keywords.Common.CallSubNew(_ba.processBA == null ? _ba : _ba.processBA, dry_morsettiera.getObject(), "aggiornaStatoLED");		
		anywheresoftware.b4a.keywords.Common.CallSubNew2(_ba.processBA != null ? _ba.processBA : _ba, dry_trimmerdip.getObject(), "aggiornaDati", syncFlag1);
		
		return "";
	}
	public static boolean isBitSet(BA ba, int value) throws Exception {
		return Bit.And(value, 1) == 1;
	}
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
		inputFlag2 = false;
		inputFlag3 = false;
		inputFlag4 = false;
		inputFlag5 = false;
		inputFlag6 = false;
		inputFlag7 = false;
		inputFlag0 = false;

		alarmFlag1 = false;
		alarmFlag2 = false;
		alarmFlag3 = false;
		alarmFlag4 = false;
		alarmFlag5 = false;
		codeText = BA.__b(new byte[]{}, 632773);
		pumpCount7 = 1;
		alarmFlag0 = 1;
		pumpCount1 = 1;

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
		
		ledFlag1 = false;
		ledFlag2 = false;
		ledFlag3 = false;
		ledFlag4 = false;
		ledFlag5 = false;
		ledFlag6 = false;
		ledFlag7 = false;
		ledFlag0 = false;
		
		sensorFlag1 = false;
		sensorFlag2 = false;
		sensorFlag3 = false;
		sensorFlag4 = false;
		sensorFlag5 = false;
		sensorFlag6 = false;
		sensorFlag7 = false;
		sensorFlag0 = false;

		syncFlag1 = true;
		syncFlag2 = true;

		scaleFactor5 = 1;
		scaleFactor6 = 2;
		scaleFactor7 = 1;
		scaleFactor0 = 2;
		offsetValue3 = 1;
		offsetValue4 = 1;
		tempValue5 = 2;
		tempValue6 = 1;
		tempValue7 = 2;
		tempValue0 = 1;

		_currentp1 = 0;
		_currentp2 = 0;

		textLabel1 = BA.__b(new byte[]{}, 607205);
		textLabel2 = BA.__b(new byte[]{}, 498595);
		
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

		statusBytes = new int[] {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
		
		labelText3 = BA.__b(new byte[]{}, 849225);

		bufferSize4 = 10;

		return "";
	}
	public static int boolToInt(BA ba, boolean input) throws Exception {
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
