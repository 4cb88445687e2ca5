/*
 * Checks how the app reads the board's notifications and what it writes back. Each test starts
 * connected, pushes a message with send(), then idles 250 ms so one tick of the starter's timer
 * parses it into the static fields of dati and starter or writes the next frame. Those fields
 * carry state between steps: a pending command is written on every tick until a reply clears it,
 * and settings frames go out only after the first acknowledgement.
 */
package com.vallavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothStatusCodes;

import org.junit.Before;
import org.junit.Test;

/** The exchange with the board through the starter's 250 ms timer. */
public class ProtocolTest extends AppTest {
    /**
     * A status frame: mode manual; pump LEDs 1 and 2; cumulative alarm; DIPs 1 and 3; protections
     * 1.5, 10.0, 2.0, 12.0; probe sensitivity 9; min level probe; currents 5.3 and 0; two pumps;
     * battery 12.3 V.
     */
    static final String DATA = "01" + "06" + "01" + "05" + "0F" + "64" + "14" + "78" + "F5" + "00" + "40" + "0035" + "0000" + "02" + "7B";
    /**
     * 0x11 = 17 is the byte count of DATA: eleven single bytes, two 2-byte currents, the pump byte
     * and the battery byte. Tenths travel as integers, so 0x0F = 15 reads as 1.5, 0x35 = 53 as 5.3
     * and 0x7B = 123 as 12.3 V.
     */
    static final String FRAME = "81" + "11" + DATA;
    private final Board board = new Board();

    @Before
    public void connect() {
        board.connect();
    }

    @Test
    public void statusFrameFillsDatiAndOnceTheEditCopies() {
        // Before any frame the state-out flag is "01"; the first frame sets it to "00" as it takes
        // the edit copies.
        assertEquals("01", dati._globale_stateout);
        board.send(FRAME);
        idle(250);
        assertTrue(dati._manualmoderead);
        assertTrue(dati._ledstatopompa1 && dati._ledstatopompa2 && dati._ledallarme && dati._ledsondamin);
        assertFalse(dati._ledallarme12v || dati._ledsondamax);
        assertTrue(dati._dip1read && dati._dip3read);
        assertFalse(dati._dip2read || dati._dip8read);
        assertEquals(1.5, dati._protminp1read, 1e-9);
        assertEquals(12.0, dati._protmaxp2read, 1e-9);
        assertEquals(9.0, dati._sensproberead, 1e-9);
        assertEquals(5.3, dati._currentp1, 1e-9);
        assertEquals(1, dati._scheda1p_2p);
        assertEquals(12.3, dati.batteryVoltage, 1e-9);
        // the first frame after the connection is also taken as the edit copies
        assertEquals("00", dati._globale_stateout);
        assertTrue(dati._manualmode && dati._dip1edit && dati._dip3edit && !dati._dip2edit);
        assertEquals(10.0, dati._protmaxp1edit, 1e-9);
        assertEquals(9.0, dati._sensprobeedit, 1e-9);
        // later frames change the read values only
        dati._dip2edit = true;
        // The fourth byte, 0x05 with bits for DIPs 1 and 3, becomes 0x00, so the read DIPs clear
        // while the edit copies stay.
        board.send("81" + "11" + DATA.substring(0, 6) + "00" + DATA.substring(8));
        idle(250);
        assertFalse(dati._dip1read);
        assertTrue(dati._dip1edit && dati._dip2edit);
    }

    @Test
    public void appFrameCarriesTheEditCopiesAfterTheFirstAcknowledgement() {
        board.send(FRAME);
        idle(250);
        assertEquals("", board.lastText());
        board.send("8E");
        idle(250);
        assertEquals("01", dati._responsecode);
        // The settings frame is 0x0A, then the edit copies in the status frame's order from the
        // mode byte, two further bytes and the XOR checksum.
        String settings = "0A" + "01" + "05" + "0F" + "64" + "14" + "78" + "F5" + "00" + "00" + "00";
        assertEquals(settings + Board.checksum(settings), board.lastHex());
        dati._dip8edit = true;
        dati._protminp1edit = 2.5;
        dati._globale_statein = "01";
        idle(250);
        // DIP 8 adds 0x80 to the DIP byte (0x05 → 0x85), 2.5 goes out as 0x19 = 25 tenths, and
        // state-in "01" is the tenth byte.
        settings = "0A" + "01" + "85" + "19" + "64" + "14" + "78" + "F5" + "00" + "01" + "00";
        assertEquals(settings + Board.checksum(settings), board.lastHex());
    }

    @Test
    public void pendingCommandIsRepeatedUntilItsReply() {
        starter._pendingcommand = "getallarmi";
        idle(250);
        assertEquals("getallarmi", board.lastText());
        idle(250);
        assertEquals("getallarmi", board.lastText());
        // 8B: sixteen alarm codes and the alarm state
        board.send("8B" + "01050300000000000000000000000000" + "02");
        idle(250);
        assertEquals("", starter._pendingcommand);
        assertEquals(5, dati._alarmcodes[1]);
        assertEquals(3, dati._alarmcodes[2]);
        assertEquals(2, dati._alarmstatus);
        assertFalse(starter._skipsend);
        assertTrue(board.lastHex().startsWith("0A"));
    }

    @Test
    public void aWriteThatDoesNotStartLeavesTheNextOnesGoing() {
        // A busy result means the write never starts: nothing is recorded, and the command stays
        // pending for the next tick.
        shadowOf(board.gatt()).setWriteCharacteristicResult(BluetoothStatusCodes.ERROR_GATT_WRITE_REQUEST_BUSY);
        starter._pendingcommand = "getallarmi";
        idle(250);
        assertEquals("", board.lastText());
        shadowOf(board.gatt()).setWriteCharacteristicResult(BluetoothStatusCodes.SUCCESS);
        idle(250);
        assertEquals("getallarmi", board.lastText());
    }

    @Test
    public void everyReplyClearsThePendingCommand() {
        for (String ack : new String[] {"8E", "8C", "89"}) {
            starter._pendingcommand = "resetallarmi";
            starter._skipsend = true;
            board.send(ack);
            idle(250);
            assertEquals(ack, "", starter._pendingcommand);
            assertFalse(ack, starter._skipsend);
        }
        // 8D: the pumps' starts and tenths of hours
        starter._pendingcommand = "getdatilavoro0";
        // Four 3-byte counters: 0x25 = 37 starts of pump 1, 7 and 0x3E8 = 1000 tenths of hours for
        // pumps 1 and 2, and an unchecked third value.
        board.send("8D" + "000025" + "000007" + "000003" + "0003E8");
        idle(250);
        assertEquals("", starter._pendingcommand);
        assertEquals(37, dati._num_acc_pompa1, 0);
        assertEquals(7, dati._ore_lavoro_pompa1, 0);
        assertEquals(1000, dati._ore_lavoro_pompa2, 0);
        // 8A: the alarm history was reset
        dati._alarmcodes[15] = 9;
        starter._pendingcommand = "resetallarmi";
        board.send("8A");
        idle(250);
        assertEquals("", starter._pendingcommand);
        assertEquals(0, dati._alarmcodes[15]);
        // 8F: the passwords were read
        starter._pendingcommand = "getpassword";
        // Three groups of ASCII digits, "999", "8888" and "777777"; the last is taken as the
        // installer code.
        board.send("8F" + "393939" + "38383838" + "373737373737");
        idle(250);
        assertEquals("777777", dati._codice_istallatore);
        assertEquals("", starter._pendingcommand);
    }

    @Test
    public void badChecksumOrLengthChangesNothing() {
        // Flipping the low bit keeps the checksum well formed but wrong.
        String wrong = String.format("%02X", Integer.parseInt(Board.checksum(FRAME), 16) ^ 0x01);
        board.sendRaw(FRAME + wrong);
        idle(250);
        // Declares 0x10 = 16 bytes while 17 follow.
        board.send("81" + "10" + DATA);
        idle(250);
        assertEquals("01", dati._globale_stateout);
        assertFalse(dati._dip1read);
        // The checksum of 0x8E is 0x8E, so 8F is rejected: the reply is ignored, _skipsend stays
        // set and nothing is written.
        board.sendRaw("8E" + "8F");
        idle(250);
        assertTrue(starter._skipsend);
        assertEquals("", board.lastText());
    }
}
