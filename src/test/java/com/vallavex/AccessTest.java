/*
 * Checks the access screen dry_accesso against a simulated Board: before each test the link is
 * opened, _codetype is set to the installer type and the screen is shown. The tests read back what
 * the screen queues in starter._pendingcommand or sends to the board, the dialogs and toasts it
 * shows, and the values it stores in dati.
 */
package com.vallavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The access screen: passwords, hours and starts, the starts-per-hour limit. */
public class AccessTest extends AppTest {
    private final Board board = new Board();
    private dry_accesso access;

    @Before
    public void connect() {
        board.connect();
        // 2 is the type that BluetoothTest shows being set after installer code 890123; it is set
        // before show because the screen reads it when it is created.
        main._codetype = 2;
        access = show(dry_accesso.class).get();
    }

    @Test
    public void passwordsShownReadAndWrittenAfterTheLengthCheck() {
        // These match the first and third passwords of BluetoothTest.PASSWORDS.
        assertEquals("123", access._txtcodice1.getText());
        assertEquals("890123", access._txtistallatore.getText());
        access._btreadpsw.getObject().performClick();
        assertEquals("getpassword", starter._pendingcommand);
        assertEquals("Download password ...", dialogMessage());
        // Two seconds of looper time are enough for the download dialog to close.
        idle(2000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A 2-digit first password fails the length check: a toast is shown and dati keeps "123".
        access._txtcodice1.setText("11");
        access._btwritepsw.getObject().performClick();
        assertEquals("Check the passwords", ShadowToast.getTextOfLatestToast());
        assertEquals("123", dati._codice_cliente_1);
        access._txtcodice1.setText("111");
        access._txtcodice2.setText("2222");
        access._txtistallatore.setText("333333");
        access._btwritepsw.getObject().performClick();
        // The command is "chgpsw" followed by the three passwords in order: "111", "2222",
        // "333333".
        assertEquals("chgpsw1112222333333", starter._pendingcommand);
        assertEquals("2222", dati._codice_cliente_2);
    }

    @Test
    public void hoursAndStartsReadAndShown() {
        access._btreaddata.getObject().performClick();
        idle(250);
        assertEquals("getdatilavoro0", board.lastText());
        // The board's reply frame, which the screen turns into the two text lines checked below.
        board.send("8D" + "000025" + "000007" + "000003" + "0003E8");
        idle(250);
        assertEquals("M1   Hours : 0.7\n         Starts: 37", access._txtpompa1.getText());
        assertEquals("M2   Hours : 100.0\n         Starts: 3", access._txtpompa2.getText());
    }

    @Test
    public void pumpResetOnlyAfterYes() {
        // answer is queued before the click because the confirmation dialog is modal, and the
        // queued press runs while the dialog waits.
        answer(DialogInterface.BUTTON_NEGATIVE, 0);
        access._btresetpompa2.getObject().performClick();
        assertEquals("", starter._pendingcommand);
        answer(DialogInterface.BUTTON_POSITIVE, 0);
        access._btresetpompa1.getObject().performClick();
        assertEquals("getdatilavoro1", starter._pendingcommand);
    }

    @Test
    public void startsLimitSavedOnlyFrom0To30() {
        // Both an empty value and 31 fall outside 0 to 30: each shows the error dialog and queues
        // no command.
        for (String wrong : new String[] {"", "31"}) {
            access._txtmax.setText(wrong);
            answer(DialogInterface.BUTTON_POSITIVE, 0);
            access._btmax.getObject().performClick();
            assertEquals("Value not valid!\nChoose a value between 0 and 30.", dialogMessage());
            assertEquals("", starter._pendingcommand);
        }
        access._txtmax.setText("25");
        access._btmax.getObject().performClick();
        assertEquals(25, dati._max_acc_ora);
        // The accepted limit is sent as a single char appended to the command, here char 25.
        assertEquals("qwerty" + (char) 25, starter._pendingcommand);
    }

    @Test
    public void secondPumpHiddenOnAOnePumpBoard() {
        // A 0 here marks a one-pump board; the screen is shown again because it reads this when it
        // is created.
        dati._scheda1p_2p = 0;
        access = show(dry_accesso.class).get();
        assertFalse(visible(access._txtpompa2));
        assertFalse(visible(access._btresetpompa2));
        assertTrue(visible(access._txtpompa1));
    }

    @Test
    public void backLeavesTheBoard() {
        back(access);
        assertTrue(access.isFinishing());
        assertTrue(main._disconnectonresume);
        assertFalse(shadowOf(board.gatt()).isConnected());
    }
}
