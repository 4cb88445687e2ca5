/*
 * Converts between byte arrays, hex strings, decimal digit strings and UTF-8 text, and builds and
 * checks the hex-encoded messages exchanged over the link. For outgoing messages, _sendmessage
 * assembles command, length byte, data and XOR checksum, then hands the result in 20-byte chunks
 * to starter's SendMessage. For incoming messages, _parsemessage checks the trailing checksum with
 * the same key held in dati and dispatches on the command header. It writes decoded values into
 * shared fields of dati and starter and asks the dry_accesso or dry_allarmi screens to refresh.
 * Small UI helpers read or set a button's pressed state through reflection and choose LED colours.
 */
package com.vallavex;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;

public class utility {
/**
 * Single instance whose fields give the static methods their access to the other modules, such as
 * dati, starter and the screens.
 */
private static utility mostCurrent = new utility();
public static Object getObject() {
    // A code module has no instance to hand out, so this always throws.
    throw new RuntimeException("Code module does not support this method.");
}
		
public anywheresoftware.b4a.keywords.Common __c = null;
public main _main = null;
public starter _starter = null;
public dry_bluetooth _dry_bluetooth = null;
public dry_accesso _dry_accesso = null;
public dry_sinottico _dry_sinottico = null;
public dry_allarmi _dry_allarmi = null;
public dry_morsettiera _dry_morsettiera = null;
public dry_trimmerdip _dry_trimmerdip = null;
public dry_reset_psw _dry_reset_psw = null;
public dati _dati = null;
public lang _lang = null;

/**
 * Converte un array di bytes in una stringa binaria di almeno 8 cifre<br>
 */public static String _bytestobitstring(anywheresoftware.b4a.BA _ba,byte[] _byte) throws Exception{
// Goes bytes to hex to int to binary digits, then reads the digits as a decimal number so that
// NumberFormat2 can left-pad them to 8 digits with no grouping. For example, {5} becomes "05",
// then 5, then "101", then 101, then "00000101".
return anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(anywheresoftware.b4a.keywords.Common.Bit.ToBinaryString(anywheresoftware.b4a.keywords.Common.Bit.ParseInt(_bytestohex(_ba,_byte),(int) (16)))),(int) (8),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False);
}
/**
 * Converte un array di bytes in Int<br>
 * ex: bytesToInt(Array As Byte(34,255,33))<br>
 * restituisce 2293537<br>
 */public static int _bytestoint(anywheresoftware.b4a.BA _ba,byte[] _byte) throws Exception{
// Reads the bytes big-endian through their hex text: {34,255,33} becomes "22FF21", which is
// 34*65536+255*256+33 = 2293537.
return anywheresoftware.b4a.keywords.Common.Bit.ParseInt(_bytestohex(_ba,_byte),(int) (16));
}
/**
 * Converte un array di bytes in una stringa esadecimale<br>
 * ex: bytesToHex(Array As Byte(34,255,65))<br>
 * restituisce "22FF41"<br>
 */public static String _bytestohex(anywheresoftware.b4a.BA _ba,byte[] _byte) throws Exception{
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _as_hex = null;
_as_hex = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
return _as_hex.HexFromBytes(_byte);
}
/**
 * Converte un array di bytes in una stringa di simboli UTF8<br>
 */public static String _bytestostring(anywheresoftware.b4a.BA _ba,byte[] _byte) throws Exception{
return anywheresoftware.b4a.keywords.Common.BytesToString(_byte,(int) (0),_byte.length,"UTF-8");
}
/**
 * Converte un intero nei bytes della sua rappresentazione decimale<br>
 * ex: intToBytes(34)<br>
 * restituisce (Array As Byte(51,52))<br>
 **/public static byte[] _inttobytes(anywheresoftware.b4a.BA _ba,int _myint) throws Exception{
// Formats the value with no fraction and no grouping separator, then encodes it as UTF-8, so each
// digit becomes its character code.
return _stringtobytes(_ba,anywheresoftware.b4a.keywords.Common.NumberFormat2(_myint,(int) (0),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False));
}
/**
 * Converte una stringa esadecimale in un array di bytes<br>
 * ex: hexToBytes("22FF41")<br>
 * restituisce (Array As Byte(34,255,65))<br>
 */public static byte[] _hextobytes(anywheresoftware.b4a.BA _ba,String _myhex) throws Exception{
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _as_hex = null;
_as_hex = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
return _as_hex.HexToBytes(_myhex);
}
/**
 * Converte una stringa in un array di bytes<br>
 * ex: stringToBytes("111000") equivalente unicode dei  simboli utilizzati<br>
 * restituisce (Array As Byte(49,49,49,48,48,48))<br>
 */public static byte[] _stringtobytes(anywheresoftware.b4a.BA _ba,String _mystring) throws Exception{
return _mystring.getBytes("utf8");
}
/**
 * subroutine per il parsing dei  messaggi ricevuti<br>
 **/public static int _parsemessage(anywheresoftware.b4a.BA _ba,String _rawmessage) throws Exception{
String _checksum = "";
String _checksummsg = "";
String _command = "";
String _data = "";
String _tmp = "";
int _retval = 0;
int _i = 0;
// Stays -1 when the checksum does not match or when the generic branch finds a length mismatch;
// each recognised command sets 0.
_retval = (int) (-1);
// gli ultimi 2 caratteri sono il checksum del resto del messaggio
_checksummsg = _rawmessage.substring((int) (_rawmessage.length()-2),_rawmessage.length());
// The checksum covers everything except its own two hex characters, so a 10-character message is
// checked over characters 0 to 7 against characters 8 and 9.
_tmp = _rawmessage.substring((int) (0),(int) (_rawmessage.length()-2));
_checksum = _calculatechecksum(_ba,_tmp,mostCurrent._dati._checksumkey);
if ((_checksum).equals(_checksummsg)) { 
// The header length is counted in bytes, and each byte is two hex characters.
_command = _rawmessage.substring((int) (0),(int) (mostCurrent._dati._headerbytelength*2));
// The data still ends with the two checksum characters; the fixed-offset branches below ignore
// them, and the generic branch strips them.
_data = _rawmessage.substring((int) (mostCurrent._dati._headerbytelength*2));
// This acknowledgement clears the pending request, allows sending again and records response code
// "01".
if ((_command).equals("8E")) { 
mostCurrent._dati._pendingdata = "";
mostCurrent._starter._pendingcommand = "";
mostCurrent._starter._skipsend = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._dati._responsecode = "01";
_retval = (int) (0);
 }else if((_command).equals("8C")) { 
_retval = (int) (0);
mostCurrent._dati._pendingdata = "";
mostCurrent._starter._pendingcommand = "";
mostCurrent._starter._skipsend = anywheresoftware.b4a.keywords.Common.False;
 }else if((_command).equals("8D")) { 
// 24 hex characters hold four 3-byte counters; for example, "00000A" parses to 10.
if (_data.length()>=24) { 
mostCurrent._dati._num_acc_pompa1 = anywheresoftware.b4a.keywords.Common.Bit.ParseInt(_data.substring((int) (0),(int) (6)),(int) (16));
mostCurrent._dati._ore_lavoro_pompa1 = anywheresoftware.b4a.keywords.Common.Bit.ParseInt(_data.substring((int) (6),(int) (12)),(int) (16));
mostCurrent._dati._num_acc_pompa2 = anywheresoftware.b4a.keywords.Common.Bit.ParseInt(_data.substring((int) (12),(int) (18)),(int) (16));
mostCurrent._dati._ore_lavoro_pompa2 = anywheresoftware.b4a.keywords.Common.Bit.ParseInt(_data.substring((int) (18),(int) (24)),(int) (16));
// Refreshes the dry_accesso screen with the new counters. This branch clears only the pending
// command and reports success even when the data is too short.
anywheresoftware.b4a.keywords.Common.CallSubNew(_ba.processBA == null ? _ba : _ba.processBA,mostCurrent._dry_accesso.getObject(),"aggiornaDati");
mostCurrent._starter._pendingcommand = "";
 };
_retval = (int) (0);
 }else if((_command).equals("8F")) { 
// 26 hex characters split into three fields of 3, 4 and 6 bytes, and each field is decoded as
// UTF-8 text.
if (_data.length()>=26) { 
mostCurrent._dati._codice_cliente_1 = _bytestostring(_ba,_hextobytes(_ba,_data.substring((int) (0),(int) (6))));
mostCurrent._dati._codice_cliente_2 = _bytestostring(_ba,_hextobytes(_ba,_data.substring((int) (6),(int) (14))));
mostCurrent._dati._codice_istallatore = _bytestostring(_ba,_hextobytes(_ba,_data.substring((int) (14),(int) (26))));
mostCurrent._starter._pendingcommand = "";
anywheresoftware.b4a.keywords.Common.CallSubNew(_ba.processBA == null ? _ba : _ba.processBA,mostCurrent._dry_accesso.getObject(),"aggiornaDati");
 };
_retval = (int) (0);
 }else if((_command).equals("8A")) { 
// Clears the pending request, zeroes all 16 alarm codes and then refreshes the alarm screen.
mostCurrent._dati._pendingdata = "";
mostCurrent._starter._pendingcommand = "";
mostCurrent._starter._skipsend = anywheresoftware.b4a.keywords.Common.False;
{
final int step215 = 1;
final int limit215 = (int) (15);
_i = (int) (0) ;
// Runs from 0 to 15 inclusive, covering 16 codes.
for (;_i <= limit215 ;_i = _i + step215 ) {
mostCurrent._dati._alarmcodes[_i] = (int) (0);
 }
};
anywheresoftware.b4a.keywords.Common.CallSubNew(_ba.processBA == null ? _ba : _ba.processBA,mostCurrent._dry_allarmi.getObject(),"aggiornaAllarmi");
_retval = (int) (0);
 }else if((_command).equals("89")) { 
_retval = (int) (0);
mostCurrent._dati._pendingdata = "";
mostCurrent._starter._pendingcommand = "";
mostCurrent._starter._skipsend = anywheresoftware.b4a.keywords.Common.False;
 }else if((_command).equals("8B")) { 
// 16 flag di allarme e lo stato allarme, 2 caratteri esadecimali ciascuno
if (_data.length()>=34) { 
{
final int step287 = 1;
final int limit287 = (int) (15);
_i = (int) (0) ;
for (;_i <= limit287 ;_i = _i + step287 ) {
// Code i sits at characters i*2 to i*2+2; for i=3 that is characters 6 to 8.
mostCurrent._dati._alarmcodes[_i] = anywheresoftware.b4a.keywords.Common.Bit.ParseInt(_data.substring((int) (_i*2),(int) ((_i+1)*2)),(int) (16));
 }
};
// The alarm status follows the 16 flags, at characters 32 to 34. No screen refresh is requested in
// this branch.
mostCurrent._dati._alarmstatus = anywheresoftware.b4a.keywords.Common.Bit.ParseInt(_data.substring((int) (32),(int) (34)),(int) (16));
mostCurrent._dati._pendingdata = "";
mostCurrent._starter._pendingcommand = "";
mostCurrent._starter._skipsend = anywheresoftware.b4a.keywords.Common.False;
// Also clears the pending alarm request.
mostCurrent._dati._pendingalarmdata = "";
 };
_retval = (int) (0);
 }else {
// campo lunghezza seguito dai dati
String _lunghezza = _data.substring((int) (0),(int) (mostCurrent._dati._lengthfieldbytelength*2));
// Drops the final two checksum characters, leaving only the payload.
String _datain = _data.substring((int) (mostCurrent._dati._lengthfieldbytelength*2),(int) (_data.length()-2));
// The length field counts bytes, while the payload is hex text, so "03" expects 6 characters. On a
// mismatch the result stays -1.
if (_datain.length()==anywheresoftware.b4a.keywords.Common.Bit.ParseInt(_lunghezza,(int) (16))*2) { 
// dati decodes the payload for every command not handled above.
mostCurrent._dati._aggiornadati(_ba,_command,_datain);
_retval = (int) (0);
 };
 };
 };
return _retval;
}
/**
 * Calcola il checksum di una stringa in crittografia XOR con eventuale Chiave di partenza<br>
 * Restituisce una stringa esadecimale<br>
 * 
 **/public static String _calculatechecksum(anywheresoftware.b4a.BA _ba,String _string,String _chiave) throws Exception{
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _convert = null;
int _b1 = 0;
int _b2 = 0;
int _c = 0;
_convert = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
try { 
// The key, parsed as hex, is the starting value; each byte of the string is then XORed into it.
// With key "0F" and string "0102", the result is 0x0F^0x01^0x02 = 0x0C, which gives "0C".
_c = anywheresoftware.b4a.keywords.Common.Bit.ParseInt(_chiave,(int) (16));
_b1 = anywheresoftware.b4a.keywords.Common.Bit.ParseInt(_string.substring((int) (0),(int) (2)),(int) (16));
_c = anywheresoftware.b4a.keywords.Common.Bit.Xor(_c,_b1);
_string = _string.substring((int) (2));
// A trailing odd character is ignored.
while (_string.length()>=2) {
_b2 = anywheresoftware.b4a.keywords.Common.Bit.ParseInt(_string.substring((int) (0),(int) (2)),(int) (16));
_c = anywheresoftware.b4a.keywords.Common.Bit.Xor(_c,_b2);
_string = _string.substring((int) (2));
 }
;
// The cast keeps the low 8 bits, so the result is always one byte, written as two hex characters.
return _convert.HexFromBytes(new byte[]{(byte) (_c)});
 } 
       catch (Exception e13) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e13);
anywheresoftware.b4a.keywords.Common.LogImpl("59961487","Couldn't convert! Error was: "+anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),(int) (0));
return "00";
 }
}
public static boolean isButtonPressed(BA ba, anywheresoftware.b4a.objects.ButtonWrapper btn) throws Exception {
    //Hack to read the button state
    Reflection reflection = new Reflection();
    reflection.Target = btn.getObject();
    // Calls isPressed on the underlying native view, which the button wrapper does not expose.
    return BA.ObjectToBoolean(reflection.RunMethod("isPressed"));
}
/**
 * The colour of a LED of the synoptic and terminal screens: its own colour when on, gray when off.
 */
public static int _ledcolor(anywheresoftware.b4a.BA _ba,boolean _on,int _oncolor) throws Exception{
// A LED that is on shows its own colour; a LED that is off shows gray.
if (_on) { 
return _oncolor;
 };
return anywheresoftware.b4a.keywords.Common.Colors.Gray;
}
public static String _process_globals() throws Exception{
// The module keeps no process globals.
return "";
}
public static String setButtonPressed(BA ba, anywheresoftware.b4a.objects.ButtonWrapper btn, boolean state) throws Exception {
    //Hack to set the button status
    Reflection reflection = new Reflection();
    reflection.Target = btn.getObject();
    // Passes the boolean as text, together with its type name, so the Reflection library can
    // convert it to the primitive argument of setPressed.
    reflection.RunMethod2("setPressed",BA.ObjectToString(state),"java.lang.boolean");
    return "";
}
public static String  _sendmessage(anywheresoftware.b4a.BA _ba,String _commandcode,String _data) throws Exception{
String _tmp = "";
String _checksum = "";
byte[] _tmpbyte = null;
// comando + lunghezza dei dati in bytes + dati + checksum
_tmp = _commandcode+_bytestohex(_ba,new byte[]{(byte) (int) (_data.length()/(double)2)})+_data;
_checksum = _calculatechecksum(_ba,_tmp,mostCurrent._dati._checksumkey);
_tmp = _tmp+_checksum;
// invio a blocchi di 40 caratteri esadecimali (20 bytes)
while (_tmp.length()>40) {
_tmpbyte = _hextobytes(_ba,_tmp.substring((int) (0),(int) (40)));
anywheresoftware.b4a.keywords.Common.CallSubNew2(_ba.processBA == null ? _ba : _ba.processBA,mostCurrent._starter.getObject(),"SendMessage",(Object)(_tmpbyte));
_tmp = _tmp.substring((int) (40),_tmp.length());
 }
;
// The last chunk, which is the whole message when it is 40 characters or fewer, is posted through
// CallSubDelayed2 instead of being called directly.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(_ba.processBA == null ? _ba : _ba.processBA,mostCurrent._starter.getObject(),"SendMessage",(Object)(_hextobytes(_ba,_tmp)));
return "";
}
}
