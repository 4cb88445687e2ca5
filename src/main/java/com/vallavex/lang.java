/*
 * Holds the app's user-visible text as key-to-string tables in Italian, English and German, and
 * turns a label key into text in the language chosen on the main module. _process_globals creates
 * five empty B4A maps, _init_traslaction fills them, and _getlabel reads one of the three label
 * maps, picked by mostCurrent._main._languageindex. The maps are static and shared by the whole
 * process, so the call order matters: _process_globals first, because _init_traslaction calls
 * IsInitialized on each map and a null field would throw; then _init_traslaction, because until
 * then Get finds no keys. Alarm texts exist only in Italian and English, and _getlabel reads only
 * the label maps.
 */
package com.vallavex;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Works as a static code module: callers use the static methods and maps, and the one instance
 * exists only in mostCurrent, so that _getlabel can reach the main module through an instance
 * field.
 */
public class lang {
/**
 * The single shared instance. _getlabel reads mostCurrent._main, so that field must point to the
 * main module before any lookup, or the switch throws a NullPointerException.
 */
private static lang mostCurrent = new lang();
/**
 * Italian alarm texts keyed by identifiers such as ALLARME_MOTORE_1_SECCO. It stays null until
 * _process_globals runs and is filled by _init_traslaction.
 */
public static Map _str_alarm_ita = null;
/**
 * English alarm texts with the same 21 keys as the Italian map, so a caller can switch maps and
 * keep the key. There is no German alarm map, and _getlabel never reads this map or the Italian
 * one.
 */
public static Map _str_alarm_eng = null;
/**
 * Italian label texts. _getlabel uses this map when the language index is 0.
 */
public static Map _str_label_ita = null;
/**
 * English label texts. _getlabel uses this map for index 1 and also as the fallback for any index
 * other than 0, 1 or 2.
 */
public static Map _str_label_eng = null;
/**
 * German label texts. _getlabel uses this map when the language index is 2.
 */
public static Map _str_label_ted = null;
/**
 * B4A keyword helper reference. It is null here, and the code in this file calls Common's static
 * methods directly instead.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Reference to the main module. It is the only module field this file reads, through mostCurrent
 * in _getlabel, to get the current language index.
 */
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
/**
 * A code module has no wrapped object to hand out. Any caller asking for one gets a
 * RuntimeException, so other code must not treat this module as an object.
 */
public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");}
/**
 * Fills the five maps with their key/text pairs. It must run after _process_globals, because every
 * IsInitialized call below dereferences a map field that is null until then. Calling it more than
 * once leaves the same contents, because Put on an existing key replaces its value instead of
 * adding a duplicate. It returns an empty string because the method has a String return type but
 * produces no value.
 */
public static String  _init_traslaction(anywheresoftware.b4a.BA _ba) throws Exception{
// Each IsInitialized guard sets up a map only the first time, so a repeat call refills the
// existing maps instead of failing.
if (Common.Not(_str_alarm_ita.IsInitialized())) { 
_str_alarm_ita.Initialize();};
if (Common.Not(_str_alarm_eng.IsInitialized())) { 
_str_alarm_eng.Initialize();};
if (Common.Not(_str_label_ita.IsInitialized())) { 
_str_label_ita.Initialize();};
if (Common.Not(_str_label_eng.IsInitialized())) { 
_str_label_eng.Initialize();};
if (Common.Not(_str_label_ted.IsInitialized())) { 
_str_label_ted.Initialize();};
// Alarm block, Italian: 21 entries. There are three fault kinds (dry running, protection and
// overtemperature) for each of motors 1 to 4, then supply voltage, phases and level alarms,
// communication alarms for motors 2 to 4, and pump maintenance.
_str_alarm_ita.Put((Object)("ALLARME_MOTORE_1_SECCO"),(Object)("ALLARME MOTORE 1 MARCIA A SECCO"));
_str_alarm_ita.Put((Object)("ALLARME_MOTORE_2_SECCO"),(Object)("ALLARME MOTORE 2 MARCIA A SECCO"));
_str_alarm_ita.Put((Object)("ALLARME_MOTORE_3_SECCO"),(Object)("ALLARME MOTORE 3 MARCIA A SECCO"));
_str_alarm_ita.Put((Object)("ALLARME_MOTORE_4_SECCO"),(Object)("ALLARME MOTORE 4 MARCIA A SECCO"));
_str_alarm_ita.Put((Object)("ALLARME_MOTORE_1_PROTEZIONE"),(Object)("ALLARME MOTORE 1 IN PROTEZIONE"));
_str_alarm_ita.Put((Object)("ALLARME_MOTORE_2_PROTEZIONE"),(Object)("ALLARME MOTORE 2 IN PROTEZIONE"));
_str_alarm_ita.Put((Object)("ALLARME_MOTORE_3_PROTEZIONE"),(Object)("ALLARME MOTORE 3 IN PROTEZIONE"));
_str_alarm_ita.Put((Object)("ALLARME_MOTORE_4_PROTEZIONE"),(Object)("ALLARME MOTORE 4 IN PROTEZIONE"));
_str_alarm_ita.Put((Object)("ALLARME_MOTORE_1_SOVRATEMPERATURA"),(Object)("ALLARME MOTORE 1 SOVRATEMPERATURA"));
_str_alarm_ita.Put((Object)("ALLARME_MOTORE_2_SOVRATEMPERATURA"),(Object)("ALLARME MOTORE 2 SOVRATEMPERATURA"));
_str_alarm_ita.Put((Object)("ALLARME_MOTORE_3_SOVRATEMPERATURA"),(Object)("ALLARME MOTORE 3 SOVRATEMPERATURA"));
_str_alarm_ita.Put((Object)("ALLARME_MOTORE_4_SOVRATEMPERATURA"),(Object)("ALLARME MOTORE 4 SOVRATEMPERATURA"));
// Voltage, phase and level alarms carry no motor number, so each has a single key instead of one
// per motor.
_str_alarm_ita.Put((Object)("ALLARME_TENSIONE_BASSA"),(Object)("ALLARME TENSIONE TROPPO BASSA"));
_str_alarm_ita.Put((Object)("ALLARME_TENSIONE_ALTA"),(Object)("ALLARME TENSIONE TROPPO ALTA"));
_str_alarm_ita.Put((Object)("ALLARME_FASI"),(Object)("ALLARME SEQUENZA O MANCANZA FASI"));
_str_alarm_ita.Put((Object)("ALLARME_LIVELLO_MINIMO"),(Object)("ALLARME MINIMO LIVELLO"));
_str_alarm_ita.Put((Object)("ALLARME_LIVELLO_MASSIMO"),(Object)("ALLARME MASSIMO LIVELLO"));
// Communication alarms start at motor 2. No ALLARME_MOTORE_1_COMUNICAZIONE key exists in either
// alarm map, so looking it up returns nothing.
_str_alarm_ita.Put((Object)("ALLARME_MOTORE_2_COMUNICAZIONE"),(Object)("ALLARME MOTORE 2 COMUNICAZIONE"));
_str_alarm_ita.Put((Object)("ALLARME_MOTORE_3_COMUNICAZIONE"),(Object)("ALLARME MOTORE 3 COMUNICAZIONE"));
_str_alarm_ita.Put((Object)("ALLARME_MOTORE_4_COMUNICAZIONE"),(Object)("ALLARME MOTORE 4 COMUNICAZIONE"));
_str_alarm_ita.Put((Object)("ALLARME_MANUTENZIONE_POMPA"),(Object)("ALLARME MANUTEN. ELETTROPOMPA"));
// English alarm block with the same keys in the same order as the Italian block above. A new alarm
// needs a Put in both blocks, or the missing language finds no text for it.
_str_alarm_eng.Put((Object)("ALLARME_MOTORE_1_SECCO"),(Object)("ALARM MOTOR 1 DRY RUNNING"));
_str_alarm_eng.Put((Object)("ALLARME_MOTORE_2_SECCO"),(Object)("ALARM MOTOR 2 DRY RUNNING"));
_str_alarm_eng.Put((Object)("ALLARME_MOTORE_3_SECCO"),(Object)("ALARM MOTOR 3 DRY RUNNING"));
_str_alarm_eng.Put((Object)("ALLARME_MOTORE_4_SECCO"),(Object)("ALARM MOTOR 4 DRY RUNNING"));
_str_alarm_eng.Put((Object)("ALLARME_MOTORE_1_PROTEZIONE"),(Object)("ALARM MOTOR 1 IN PROTECTION"));
_str_alarm_eng.Put((Object)("ALLARME_MOTORE_2_PROTEZIONE"),(Object)("ALARM MOTOR 2 IN PROTECTION"));
_str_alarm_eng.Put((Object)("ALLARME_MOTORE_3_PROTEZIONE"),(Object)("ALARM MOTOR 3 IN PROTECTION"));
_str_alarm_eng.Put((Object)("ALLARME_MOTORE_4_PROTEZIONE"),(Object)("ALARM MOTOR 4 IN PROTECTION"));
_str_alarm_eng.Put((Object)("ALLARME_MOTORE_1_SOVRATEMPERATURA"),(Object)("ALARM MOTOR 1 OVERTEMPERATURE"));
_str_alarm_eng.Put((Object)("ALLARME_MOTORE_2_SOVRATEMPERATURA"),(Object)("ALARM MOTOR 2 OVERTEMPERATURE"));
_str_alarm_eng.Put((Object)("ALLARME_MOTORE_3_SOVRATEMPERATURA"),(Object)("ALARM MOTOR 3 OVERTEMPERATURE"));
_str_alarm_eng.Put((Object)("ALLARME_MOTORE_4_SOVRATEMPERATURA"),(Object)("ALARM MOTOR 4 OVERTEMPERATURE"));
_str_alarm_eng.Put((Object)("ALLARME_TENSIONE_BASSA"),(Object)("ALARM VOLTAGE TOO LOW"));
_str_alarm_eng.Put((Object)("ALLARME_TENSIONE_ALTA"),(Object)("ALARM VOLTAGE TOO HIGH"));
_str_alarm_eng.Put((Object)("ALLARME_FASI"),(Object)("ALARM SEQUENCE OR LACK PHASES"));
_str_alarm_eng.Put((Object)("ALLARME_LIVELLO_MINIMO"),(Object)("ALARM MIN LEVEL"));
_str_alarm_eng.Put((Object)("ALLARME_LIVELLO_MASSIMO"),(Object)("ALARM MAX LEVEL"));
_str_alarm_eng.Put((Object)("ALLARME_MOTORE_2_COMUNICAZIONE"),(Object)("ALARM MOTOR 2 NO COMUNICATION"));
_str_alarm_eng.Put((Object)("ALLARME_MOTORE_3_COMUNICAZIONE"),(Object)("ALARM MOTOR 3 NO COMUNICATION"));
_str_alarm_eng.Put((Object)("ALLARME_MOTORE_4_COMUNICAZIONE"),(Object)("ALARM MOTOR 4 NO COMUNICATION"));
_str_alarm_eng.Put((Object)("ALLARME_MANUTENZIONE_POMPA"),(Object)("ALARM MANITANCE ELECTROPUMP"));
// Label block, Italian: 68 entries. The English and German blocks use the same keys in the same
// order, so _getlabel resolves any of these keys whichever of the three languages is selected.
_str_label_ita.Put((Object)("ABILITA_BLUETOOTH"),(Object)("Abilitare Bluetooth"));
_str_label_ita.Put((Object)("RICERCA_DISPOSITIVI"),(Object)("Ricerca dispositivi"));
_str_label_ita.Put((Object)("DISPOSITIVI"),(Object)("Dispositivi"));
_str_label_ita.Put((Object)("DISPOSITIVO_DISCONNESSO"),(Object)("Dispositivo disconnesso"));
_str_label_ita.Put((Object)("DISCONNESSIONE"),(Object)("Hai perso la connessione con la scheda"));
_str_label_ita.Put((Object)("CONNESSIONE"),(Object)("In connessione"));
_str_label_ita.Put((Object)("NO_DISPOSITIVI"),(Object)("Nessun dispositivo trovato"));
_str_label_ita.Put((Object)("SI"),(Object)("Si"));
_str_label_ita.Put((Object)("NO"),(Object)("No"));
_str_label_ita.Put((Object)("RESET_SCHEDA"),(Object)("Vuoi resettare la scheda?"));
_str_label_ita.Put((Object)("RESET"),(Object)("Riavvio della scheda ..."));
// This message lists the code lengths accepted elsewhere (3, 4, 6 or 8 digits); the text has to be
// changed by hand in all three languages if those lengths change.
_str_label_ita.Put((Object)("ERROR_LEN_CODE"),(Object)("Inserire un codice di 3, 4, 6 o 8 cifre"));
_str_label_ita.Put((Object)("CONTROLLA_PSW"),(Object)("Controlla le password inserite"));
_str_label_ita.Put((Object)("CODICE_ERRATO"),(Object)("Codice errato per la scheda selezionata!"));
_str_label_ita.Put((Object)("LEGGI_PSW"),(Object)("Leggi Password"));
_str_label_ita.Put((Object)("SCRIVI_PSW"),(Object)("Scrivi Password"));
_str_label_ita.Put((Object)("CODICE_1"),(Object)("Password Utente"));
_str_label_ita.Put((Object)("CODICE_2"),(Object)("Password Utente Esperto"));
_str_label_ita.Put((Object)("CODICE_3"),(Object)("Password Installatore"));
_str_label_ita.Put((Object)("FRASE_RESET"),(Object)("Comunicare il seguente codice:"));
// The value ends with a space because a caller presumably appends the remaining count right after
// it, for example "Tentativi rimanenti: " followed by 3.
_str_label_ita.Put((Object)("TENTATIVI"),(Object)("Tentativi rimanenti: "));
_str_label_ita.Put((Object)("SALVA_DATI"),(Object)("Salvataggio password ..."));
_str_label_ita.Put((Object)("LEGGI_DATI"),(Object)("Lettura password ..."));
_str_label_ita.Put((Object)("LEGGI_ACC"),(Object)("Lettura Dati"));
_str_label_ita.Put((Object)("LEGGI_DATI_ACC"),(Object)("Lettura Dati ..."));
_str_label_ita.Put((Object)("RST_DATI_ACC"),(Object)("Reset Dati ..."));
_str_label_ita.Put((Object)("LB_CLICSON_P1"),(Object)("CLICSON MOTORE 1"));
_str_label_ita.Put((Object)("LB_CLICSON_P2"),(Object)("CLICSON MOTORE 2"));
_str_label_ita.Put((Object)("LB_SONDE_LIVELLO"),(Object)("SONDE DI LIVELLO GALLEGGIANTE MINIMO / ARRESTO"));
_str_label_ita.Put((Object)("LB_GALLEGGIANTE_SCAMBIO"),(Object)("GALLEGGIANTE/PRESSOSTATO DI SCAMBIO"));
_str_label_ita.Put((Object)("LB_GALLEGGIANTE_SOCCORSO"),(Object)("GALLEGGIANTE/PRESSOSTATO DI SOCCORSO"));
_str_label_ita.Put((Object)("LB_COMANDO_ALLARME"),(Object)("COMANDO DI ALLARME"));
_str_label_ita.Put((Object)("LB_ALLARME_CUMUL"),(Object)("USCITA ALLARME CUMULATIVA"));
_str_label_ita.Put((Object)("LB_USCITA_P1"),(Object)("USCITA MOTORE 1"));
_str_label_ita.Put((Object)("LB_USCITA_P2"),(Object)("USCITA MOTORE 2"));
_str_label_ita.Put((Object)("LB_CLICSON"),(Object)("CLICSON MOTORE"));
_str_label_ita.Put((Object)("LB_GALLEGGIANTE_MARCIA"),(Object)("GALLEGGIANTE/PRESSOSTATO DI MARCIA"));
_str_label_ita.Put((Object)("LB_USCITA"),(Object)("USCITA MOTORE"));
_str_label_ita.Put((Object)("ABILITA_GPS"),(Object)("Prova ad abilitare il GPS e premere il pulsante Scan"));
_str_label_ita.Put((Object)("RESET_ORE_ACC"),(Object)("Reset?"));
_str_label_ita.Put((Object)("TITOLO_MORS"),(Object)("Collegamenti e I/O"));
_str_label_ita.Put((Object)("DIS_AUTO"),(Object)("Disabilita modalit\u00e0 automatica"));
_str_label_ita.Put((Object)("CONTROLLO_APP"),(Object)("Il controllo amperometrico, sensibilit\u00e0 sonde e impostazione Dip-switch sono gestiti dall'APP EVO."));
_str_label_ita.Put((Object)("CONTROLLO_SCHEDA"),(Object)("Il controllo amperometrico, sensibilit\u00e0 sonde e impostazione Dip-switch sono gestiti dalla scheda elettronica."));
_str_label_ita.Put((Object)("MODIFICA"),(Object)("LA MODIFICA E' CONSENTITA SOLO ALL'INSTALLATORE."));
_str_label_ita.Put((Object)("BT_CLOSE"),(Object)("CHIUDI"));
_str_label_ita.Put((Object)("SOLO_VIS"),(Object)("Solo visualizzazione"));
_str_label_ita.Put((Object)("INST"),(Object)("Seleziona per modificare le impostazioni"));
_str_label_ita.Put((Object)("SET_MAX_ACC"),(Object)("Impostare il limite massime accensioni/ora"));
// The embedded \n splits the dialog text into two lines. The 0 to 30 range is only stated in the
// text and is not enforced here.
_str_label_ita.Put((Object)("WRONG_MAX_ACC"),(Object)("Valore impostato non valido!\nInserire un valore tra 0 e 30."));
_str_label_ita.Put((Object)("SAVE_MAX_ACC"),(Object)("Salvataggio dati ..."));
_str_label_ita.Put((Object)("RESET_WARNING"),(Object)("Resettare storico allarmi?"));
_str_label_ita.Put((Object)("DOWNLOAD_ALLARMI"),(Object)("Scaricamento storico allarmi ..."));
_str_label_ita.Put((Object)("ALL_TITLE"),(Object)("STORICO ALLARMI"));
// ALL_1 names pump 2 and ALL_2 names pump 1, and ALL_5 and ALL_6 are swapped the same way. The
// pump numbers in the text, not the key numbers, decide what the user reads.
_str_label_ita.Put((Object)("ALL_1"),(Object)("ALLARME ACCENSIONI/ORA POMPA 2"));
_str_label_ita.Put((Object)("ALL_2"),(Object)("ALLARME ACCENSIONI/ORA POMPA 1"));
_str_label_ita.Put((Object)("ALL_3MIN"),(Object)("ALLARME MINIMO LIVELLO"));
_str_label_ita.Put((Object)("ALL_3MAX"),(Object)("ALLARME MASSIMO LIVELLO"));
_str_label_ita.Put((Object)("ALL_4"),(Object)("ALLARME GALLEGGIANTE"));
_str_label_ita.Put((Object)("ALL_5"),(Object)("ALLARME CLICKSON POMPA 2"));
_str_label_ita.Put((Object)("ALL_6"),(Object)("ALLARME CLICKSON POMPA 1"));
_str_label_ita.Put((Object)("ALL_7"),(Object)("ALLARME SEQUENZA O MANCANZA FASI"));
_str_label_ita.Put((Object)("ALL_8"),(Object)("ALLARME CORRENTE MINIMA POMPA 1"));
_str_label_ita.Put((Object)("ALL_9"),(Object)("ALLARME CORRENTE MINIMA POMPA 2"));
_str_label_ita.Put((Object)("ALL_10"),(Object)("ALLARME CORRENTE MASSIMA POMPA 1"));
_str_label_ita.Put((Object)("ALL_11"),(Object)("ALLARME CORRENTE MASSIMA POMPA 2"));
_str_label_ita.Put((Object)("LB_NEW_ALARM"),(Object)("Nuovi allarmi"));
_str_label_ita.Put((Object)("LB_OLD_ALARM"),(Object)("Vecchi allarmi"));
// English label block. Any key added to the Italian block needs a matching Put here and in the
// German block, or a lookup in that language finds no text.
_str_label_eng.Put((Object)("ABILITA_BLUETOOTH"),(Object)("Please enable Bluetooth"));
_str_label_eng.Put((Object)("RICERCA_DISPOSITIVI"),(Object)("Discovering devices"));
_str_label_eng.Put((Object)("DISPOSITIVI"),(Object)("Devices"));
_str_label_eng.Put((Object)("DISPOSITIVO_DISCONNESSO"),(Object)("Device disconnected"));
_str_label_eng.Put((Object)("DISCONNESSIONE"),(Object)("You are disconnected from the board"));
_str_label_eng.Put((Object)("CONNESSIONE"),(Object)("Connecting"));
_str_label_eng.Put((Object)("NO_DISPOSITIVI"),(Object)("No device found"));
_str_label_eng.Put((Object)("SI"),(Object)("Yes"));
_str_label_eng.Put((Object)("NO"),(Object)("No"));
_str_label_eng.Put((Object)("RESET_SCHEDA"),(Object)("Do you want to reset the board?"));
_str_label_eng.Put((Object)("RESET"),(Object)("Rebooting ..."));
_str_label_eng.Put((Object)("ERROR_LEN_CODE"),(Object)("Insert a code with 3, 4, 6 or 8 numbers"));
_str_label_eng.Put((Object)("CONTROLLA_PSW"),(Object)("Check the passwords"));
_str_label_eng.Put((Object)("CODICE_ERRATO"),(Object)("Wrong code for selected board!"));
_str_label_eng.Put((Object)("LEGGI_PSW"),(Object)("Read Password"));
_str_label_eng.Put((Object)("SCRIVI_PSW"),(Object)("Write Password"));
_str_label_eng.Put((Object)("CODICE_1"),(Object)("User Password"));
_str_label_eng.Put((Object)("CODICE_2"),(Object)("Advanced User Password"));
_str_label_eng.Put((Object)("CODICE_3"),(Object)("Expert Password"));
_str_label_eng.Put((Object)("FRASE_RESET"),(Object)("Communicate the following code:"));
_str_label_eng.Put((Object)("TENTATIVI"),(Object)("Available retry times: "));
_str_label_eng.Put((Object)("SALVA_DATI"),(Object)("Saving password ..."));
_str_label_eng.Put((Object)("LEGGI_DATI"),(Object)("Download password ..."));
_str_label_eng.Put((Object)("LEGGI_ACC"),(Object)("Download Data"));
_str_label_eng.Put((Object)("LEGGI_DATI_ACC"),(Object)("Download Data ..."));
_str_label_eng.Put((Object)("RST_DATI_ACC"),(Object)("Reset Data ..."));
_str_label_eng.Put((Object)("LB_CLICSON_P1"),(Object)("MOTOR 1 CLICSON"));
_str_label_eng.Put((Object)("LB_CLICSON_P2"),(Object)("MOTOR 2 CLICSON"));
_str_label_eng.Put((Object)("LB_SONDE_LIVELLO"),(Object)("LEVEL PROBES STOP / MIN FLOAT SWITCH"));
_str_label_eng.Put((Object)("LB_GALLEGGIANTE_SCAMBIO"),(Object)("EXCHANGE FLOAT/PRESSURE SWITCH"));
_str_label_eng.Put((Object)("LB_GALLEGGIANTE_SOCCORSO"),(Object)("DUTY FLOAT/PRESSURE SWITCH"));
_str_label_eng.Put((Object)("LB_COMANDO_ALLARME"),(Object)("ALARM COMMAND"));
_str_label_eng.Put((Object)("LB_ALLARME_CUMUL"),(Object)("CUMULATIVE ALARM OUTPUT"));
_str_label_eng.Put((Object)("LB_USCITA_P1"),(Object)("MOTOR 1 OUTPUT"));
_str_label_eng.Put((Object)("LB_USCITA_P2"),(Object)("MOTOR 2 OUTPUT"));
_str_label_eng.Put((Object)("LB_CLICSON"),(Object)("MOTOR CLICSON"));
_str_label_eng.Put((Object)("LB_GALLEGGIANTE_MARCIA"),(Object)("START FLOAT/PRESSURE SWITCH"));
_str_label_eng.Put((Object)("LB_USCITA"),(Object)("MOTOR OUTPUT"));
_str_label_eng.Put((Object)("ABILITA_GPS"),(Object)("Try to enable GPS and push Scan button"));
_str_label_eng.Put((Object)("RESET_ORE_ACC"),(Object)("Reset?"));
_str_label_eng.Put((Object)("TITOLO_MORS"),(Object)("Connection and I/O"));
_str_label_eng.Put((Object)("DIS_AUTO"),(Object)("Disable Automatic Mode"));
_str_label_eng.Put((Object)("CONTROLLO_APP"),(Object)("Amperometric control, probe sensitivity and Dip-switch setting are managed by the EVO APP."));
_str_label_eng.Put((Object)("CONTROLLO_SCHEDA"),(Object)("Amperometric control, probe sensitivity and Dip-switch setting are managed by the electronic board."));
_str_label_eng.Put((Object)("MODIFICA"),(Object)("MODIFICATION IS ALLOWED ONLY TO THE INSTALLER."));
_str_label_eng.Put((Object)("BT_CLOSE"),(Object)("CLOSE"));
_str_label_eng.Put((Object)("SOLO_VIS"),(Object)("Only view"));
_str_label_eng.Put((Object)("INST"),(Object)("Select to change settings"));
_str_label_eng.Put((Object)("SET_MAX_ACC"),(Object)("Set maximum start/hour limit"));
// Same two-line layout as the Italian message, with \n between the error and the valid 0 to 30
// range.
_str_label_eng.Put((Object)("WRONG_MAX_ACC"),(Object)("Value not valid!\nChoose a value between 0 and 30."));
_str_label_eng.Put((Object)("SAVE_MAX_ACC"),(Object)("Uploading data ..."));
_str_label_eng.Put((Object)("RESET_WARNING"),(Object)("Reset alarm history?"));
_str_label_eng.Put((Object)("DOWNLOAD_ALLARMI"),(Object)("Download alarm history ..."));
_str_label_eng.Put((Object)("ALL_TITLE"),(Object)("ALARM HISTORY"));
_str_label_eng.Put((Object)("ALL_1"),(Object)("ALARM START/HOUR PUMP 2"));
_str_label_eng.Put((Object)("ALL_2"),(Object)("ALARM START/HOUR PUMP 1"));
_str_label_eng.Put((Object)("ALL_3MIN"),(Object)("ALARM MIN LEVEL"));
_str_label_eng.Put((Object)("ALL_3MAX"),(Object)("ALARM MAX LEVEL"));
_str_label_eng.Put((Object)("ALL_4"),(Object)("ALARM FLOATING SWITCH"));
_str_label_eng.Put((Object)("ALL_5"),(Object)("ALARM CLICKSON PUMP 2"));
_str_label_eng.Put((Object)("ALL_6"),(Object)("ALARM CLICKSON PUMP 1"));
_str_label_eng.Put((Object)("ALL_7"),(Object)("ALARM SEQUENCE OR LACK PHASES"));
_str_label_eng.Put((Object)("ALL_8"),(Object)("ALARM MIN CURRENT PUMP 1"));
_str_label_eng.Put((Object)("ALL_9"),(Object)("ALARM MIN CURRENT PUMP 2"));
_str_label_eng.Put((Object)("ALL_10"),(Object)("ALARM MAX CURRENT PUMP 1"));
_str_label_eng.Put((Object)("ALL_11"),(Object)("ALARM MAX CURRENT PUMP 2"));
_str_label_eng.Put((Object)("LB_NEW_ALARM"),(Object)("New alarm"));
_str_label_eng.Put((Object)("LB_OLD_ALARM"),(Object)("Old alarm"));
// German label block. It is reached only when the language index is exactly 2; any other unlisted
// index shows English instead.
_str_label_ted.Put((Object)("ABILITA_BLUETOOTH"),(Object)("Bluetooth einschalten"));
_str_label_ted.Put((Object)("RICERCA_DISPOSITIVI"),(Object)("Vorrichtungen suchen"));
_str_label_ted.Put((Object)("DISPOSITIVI"),(Object)("Vorrichtungen"));
_str_label_ted.Put((Object)("DISPOSITIVO_DISCONNESSO"),(Object)("Vorrichtung nicht angeschlossen"));
_str_label_ted.Put((Object)("DISCONNESSIONE"),(Object)("Verbindung zur Platine verloren"));
_str_label_ted.Put((Object)("CONNESSIONE"),(Object)("Verbindung wird hergestellt"));
_str_label_ted.Put((Object)("NO_DISPOSITIVI"),(Object)("Keine Vorrichtung gefunden"));
_str_label_ted.Put((Object)("SI"),(Object)("Ja"));
_str_label_ted.Put((Object)("NO"),(Object)("Nein"));
// German umlauts (ü, ö, Ä) appear as literal characters, unlike the escaped Italian accents, so
// this part depends on the source file being compiled with the right encoding.
_str_label_ted.Put((Object)("RESET_SCHEDA"),(Object)("Platine rücksetzen?"));
_str_label_ted.Put((Object)("RESET"),(Object)("Neustart der Platine ..."));
_str_label_ted.Put((Object)("ERROR_LEN_CODE"),(Object)("3-,4-,6- oder 8-stelligen Code eingeben"));
_str_label_ted.Put((Object)("CONTROLLA_PSW"),(Object)("Eingegebene Passwörter kontrollieren"));
_str_label_ted.Put((Object)("CODICE_ERRATO"),(Object)("Falscher Code für gewählte Platine!"));
_str_label_ted.Put((Object)("LEGGI_PSW"),(Object)("Passwort lesen"));
_str_label_ted.Put((Object)("SCRIVI_PSW"),(Object)("Passwort schreiben"));
_str_label_ted.Put((Object)("CODICE_1"),(Object)("Benutzerpasswort"));
_str_label_ted.Put((Object)("CODICE_2"),(Object)("Benutzerpasswort Experte"));
_str_label_ted.Put((Object)("CODICE_3"),(Object)("Passwort Installateur"));
_str_label_ted.Put((Object)("FRASE_RESET"),(Object)("Folgenden Code mitteilen:"));
_str_label_ted.Put((Object)("TENTATIVI"),(Object)("Noch mögliche Versuche: "));
_str_label_ted.Put((Object)("SALVA_DATI"),(Object)("Passwort wird gespeichert ..."));
_str_label_ted.Put((Object)("LEGGI_DATI"),(Object)("Passwort wird gelesen ..."));
_str_label_ted.Put((Object)("LEGGI_ACC"),(Object)("Lesen der Daten"));
_str_label_ted.Put((Object)("LEGGI_DATI_ACC"),(Object)("Daten werden gelesen ..."));
_str_label_ted.Put((Object)("RST_DATI_ACC"),(Object)("Daten werden rückgesetzt ..."));
_str_label_ted.Put((Object)("LB_CLICSON_P1"),(Object)("KLIXON MOTOR 1"));
_str_label_ted.Put((Object)("LB_CLICSON_P2"),(Object)("KLIXON MOTOR 2"));
_str_label_ted.Put((Object)("LB_SONDE_LIVELLO"),(Object)("FÜLLSTANDSSONDE MINDESTSTAND-SCHWIMMER/AUSSCHALTUNG"));
_str_label_ted.Put((Object)("LB_GALLEGGIANTE_SCAMBIO"),(Object)("SCHWIMMER/AUSTAUSCH-DRUCKWÄCHTER"));
_str_label_ted.Put((Object)("LB_GALLEGGIANTE_SOCCORSO"),(Object)("SCHWIMMER/HILFSDRUCKWÄCHTER"));
_str_label_ted.Put((Object)("LB_COMANDO_ALLARME"),(Object)("ALARMSCHALTUNG"));
_str_label_ted.Put((Object)("LB_ALLARME_CUMUL"),(Object)("ALARM-GESAMTAUSGANG"));
_str_label_ted.Put((Object)("LB_USCITA_P1"),(Object)("AUSGANG MOTOR 1"));
_str_label_ted.Put((Object)("LB_USCITA_P2"),(Object)("AUSGANG MOTOR 2"));
_str_label_ted.Put((Object)("LB_CLICSON"),(Object)("KLIXON MOTOR"));
_str_label_ted.Put((Object)("LB_GALLEGGIANTE_MARCIA"),(Object)("SCHWIMMER/BETRIEBSDRUCKWÄCHTER"));
_str_label_ted.Put((Object)("LB_USCITA"),(Object)("AUSGANG MOTOR"));
_str_label_ted.Put((Object)("ABILITA_GPS"),(Object)("GPS-Aktivierung versuchen und auf Scan drücken"));
_str_label_ted.Put((Object)("RESET_ORE_ACC"),(Object)("Rücksetzen?"));
_str_label_ted.Put((Object)("TITOLO_MORS"),(Object)("Anschlüsse und I/O"));
_str_label_ted.Put((Object)("DIS_AUTO"),(Object)("Automatikodus deaktivieren"));
_str_label_ted.Put((Object)("CONTROLLO_APP"),(Object)("Strommessung, Empfindlichkeit und Sonden der Dip-Switch-Einstellung werden von der APP EVO verwaltet."));
_str_label_ted.Put((Object)("CONTROLLO_SCHEDA"),(Object)("Strommessung, Empfindlichkeit und Sonden der Dip-Switch-Einstellung werden von der Elektronik-Platine verwaltet."));
_str_label_ted.Put((Object)("MODIFICA"),(Object)("NUR DER INSTALLATEUR DARF DIE ÄNDERUNG VORNEHMEN."));
_str_label_ted.Put((Object)("BT_CLOSE"),(Object)("SCHLIESSEN"));
_str_label_ted.Put((Object)("SOLO_VIS"),(Object)("Nur Anzeige"));
_str_label_ted.Put((Object)("INST"),(Object)("Zur Änderung der Einstellungen anwählen"));
_str_label_ted.Put((Object)("SET_MAX_ACC"),(Object)("Grenzwert max.Einschaltungen/Std einstellen"));
_str_label_ted.Put((Object)("WRONG_MAX_ACC"),(Object)("Eingestellter Wert ungültig!\nEinen Wert zwischen 0 und 30 eingeben."));
_str_label_ted.Put((Object)("SAVE_MAX_ACC"),(Object)("Daten werden gespeichert ..."));
_str_label_ted.Put((Object)("RESET_WARNING"),(Object)("Alarmhistorie rücksetzen?"));
_str_label_ted.Put((Object)("DOWNLOAD_ALLARMI"),(Object)("Alarmhistorie wird heruntergeladen \u2026"));
_str_label_ted.Put((Object)("ALL_TITLE"),(Object)("ALARMHISTORIE"));
_str_label_ted.Put((Object)("ALL_1"),(Object)("ALARM EINSCHALTUNGEN/STD PUMPE 2"));
_str_label_ted.Put((Object)("ALL_2"),(Object)("ALARM EINSCHALTUNGEN/STD PUMPE 1"));
_str_label_ted.Put((Object)("ALL_3MIN"),(Object)("ALARM MINDESTSTAND"));
_str_label_ted.Put((Object)("ALL_3MAX"),(Object)("ALARM HÖCHSTSTAND"));
_str_label_ted.Put((Object)("ALL_4"),(Object)("ALARM SCHWIMMER"));
_str_label_ted.Put((Object)("ALL_5"),(Object)("ALARM KLIXON PUMPE 2"));
_str_label_ted.Put((Object)("ALL_6"),(Object)("ALARM KLIXON PUMPE 1"));
_str_label_ted.Put((Object)("ALL_7"),(Object)("ALARM PHASENSEQUENZ ODER PHASENMANGEL"));
_str_label_ted.Put((Object)("ALL_8"),(Object)("ALARM MINDESTSTROM PUMPE 1"));
_str_label_ted.Put((Object)("ALL_9"),(Object)("ALARM MINDESTSTROM PUMPE 2"));
_str_label_ted.Put((Object)("ALL_10"),(Object)("ALARM HÖCHSTSTROM PUMPE 1"));
_str_label_ted.Put((Object)("ALL_11"),(Object)("ALARM HÖCHSTSTROM PUMPE 2"));
_str_label_ted.Put((Object)("LB_NEW_ALARM"),(Object)("Neue Alarme"));
_str_label_ted.Put((Object)("LB_OLD_ALARM"),(Object)("Alte Alarme"));
// The empty string is only the return value of a method that produces nothing; the maps filled
// above are the real output.
return "";
}
/**
 * Creates the five maps as new, uninitialized wrappers. It must run before _init_traslaction,
 * whose IsInitialized checks would otherwise run on null fields. Because it replaces every map
 * field, calling it again discards all loaded texts until _init_traslaction runs once more.
 */
public static String  _process_globals() throws Exception{
// Each new wrapper starts uninitialized, so IsInitialized returns false in _init_traslaction and
// Initialize is called there once.
_str_alarm_ita = new anywheresoftware.b4a.objects.collections.Map();
_str_alarm_eng = new anywheresoftware.b4a.objects.collections.Map();
_str_label_ita = new anywheresoftware.b4a.objects.collections.Map();
_str_label_eng = new anywheresoftware.b4a.objects.collections.Map();
_str_label_ted = new anywheresoftware.b4a.objects.collections.Map();
// Returns an empty string as the method's value; only the assignments above matter.
return "";
}
// Looks up a label in the current language (0 Italian, 1 English, 2 German); any other index falls back to English.
public static String  _getlabel(anywheresoftware.b4a.BA _ba,String _kind,String _id) throws Exception{
// Starts empty, but each switch branch assigns it, so the empty value is never returned as is.
String _str = "";
// BA.switchObjectToInt compares the index with the options 0, 1 and 2 in order and returns the
// position of the match, or -1 when none matches, which selects the default branch. For example,
// an index of 2 gives case 2, so the key "SI" yields "Ja". An index of 5 gives -1, so the same key
// yields the English "Yes".
switch (BA.switchObjectToInt(mostCurrent._main._languageindex ,(byte) (0),(byte) (1),(byte) (2))) {
case 0: {
// Index 0 reads the Italian map. For example, the key "BT_CLOSE" yields "CHIUDI".
_str = BA.ObjectToString(_str_label_ita.Get((Object)(_id)));
 break; }
case 1: {
// Index 1 reads the English map. For example, the key "BT_CLOSE" yields "CLOSE".
_str = BA.ObjectToString(_str_label_eng.Get((Object)(_id)));
 break; }
case 2: {
// Index 2 reads the German map. For example, the key "BT_CLOSE" yields "SCHLIESSEN".
_str = BA.ObjectToString(_str_label_ted.Get((Object)(_id)));
 break; }
default: {
// Any index other than 0, 1 or 2 falls back to the English map instead of failing. A key missing
// from all three label maps still finds no entry whichever branch runs.
_str = BA.ObjectToString(_str_label_eng.Get((Object)(_id)));
 break; }
}
// The text comes from the label maps only. An alarm key such as ALLARME_FASI is not in them, so
// looking one up here finds no entry.
return _str;
}
}
