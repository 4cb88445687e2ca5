/*
 * Checks the trimmer and DIP page: how it shows the board's values, how the lock buttons open
 * editing, how plus and minus step a picked parameter, what the settings frame carries and what a
 * reset does. Each test connects, lets one status frame fill dati and opens the page as code type
 * 2. Editing changes the edit copies in dati, which the starter's timer sends in the settings
 * frame.
 */
package com.vallavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;

import anywheresoftware.b4a.keywords.Common;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** The trimmer and DIP switch page. */
public class TrimmerTest extends AppTest {
    private final Board board = new Board();
    private dry_trimmerdip trimmer;

    @Before
    public void open() {
        board.connect();
        board.send(ProtocolTest.FRAME);
        idle(250);
        trimmer = page(2);
    }

    private static dry_trimmerdip page(int codetype) {
        // Set before show, so the page opens under that code type: 2 gets the editable page, 0 and
        // 1 the read-only one.
        main._codetype = codetype;
        return show(dry_trimmerdip.class).get();
    }

    private static void touch(View v, int action) {
        // One event at (1, 1) with zero down and event times goes straight to the view's dispatch,
        // so the page's touch handling sees the action without a real gesture.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
    }

    @Test
    public void valuesShownAsTheBoardSendsThem() {
        board.send(ProtocolTest.FRAME);
        idle(250);
        assertEquals("1.5", trimmer._protminp1.getText());
        assertEquals("10.0", trimmer._protmaxp1.getText());
        assertEquals("2.0", trimmer._protminp2.getText());
        assertEquals("12.0", trimmer._protmaxp2.getText());
        assertEquals("9.0", trimmer._sensprobe.getText());
        assertEquals("5.3", trimmer._currentp1.getText());
        assertEquals("0.0", trimmer._currentp2.getText());
        assertTrue(visible(trimmer._dip1on) && visible(trimmer._dip3on));
        assertFalse(visible(trimmer._dip2on));
    }

    @Test
    public void lockButtonsSwitchTheModeWithTheHelpPanel() {
        assertTrue(visible(trimmer._btlockon));
        assertFalse(enabled(trimmer._pnldip1));
        assertTrue(visible(trimmer._panel1));
        // Lock-on leaves manual mode and opens editing: the help panel shows, the DIP panels take
        // clicks and panel1 hides.
        trimmer._btlockon.getObject().performClick();
        assertFalse(dati._manualmode);
        assertTrue(visible(trimmer._pnlhelp));
        assertTrue(visible(trimmer._btlockoff) && !visible(trimmer._btlockon));
        assertTrue(enabled(trimmer._pnldip1));
        assertFalse(visible(trimmer._panel1));
        trimmer._pnldip2.getObject().performClick();
        assertTrue(dati._dip2edit && visible(trimmer._dip2on));
        idle(10000);
        assertFalse(visible(trimmer._pnlhelp));
        trimmer._btlockoff.getObject().performClick();
        assertTrue(dati._manualmode);
        assertFalse(enabled(trimmer._pnldip2));
        // DIP editing stays locked while a block flag is set
        dati._dipeditblocked3 = true;
        trimmer._btlockon.getObject().performClick();
        assertFalse(enabled(trimmer._pnldip2));
    }

    @Test
    public void pickedParameterTurnsRedAndStepsWithinItsLimits() {
        trimmer._btlockon.getObject().performClick();
        trimmer._pnlprotminp1.getObject().performClick();
        assertEquals(Common.Colors.Red, trimmer._protminp1.getObject().getCurrentTextColor());
        assertTrue(visible(trimmer._pnlplus));
        // The step is applied on release: one down and up moves 1.5 by 0.1 to 1.6.
        touch(trimmer._pnlplus.getObject(), MotionEvent.ACTION_DOWN);
        touch(trimmer._pnlplus.getObject(), MotionEvent.ACTION_UP);
        assertEquals(1.6, dati._protminp1edit, 1e-9);
        assertEquals("1.6", trimmer._protminp1.getText());
        // held: a first repeat after 500 ms, then one every 100 ms, and one more on release
        touch(trimmer._pnlminus.getObject(), MotionEvent.ACTION_DOWN);
        // Held for 700 ms: repeats at 500, 600 and 700 ms plus one on release make four steps, 1.6
        // → 1.2.
        idle(700);
        touch(trimmer._pnlminus.getObject(), MotionEvent.ACTION_UP);
        assertEquals("1.2", trimmer._protminp1.getText());
        // below 1 the protection is off
        dati._protminp1edit = 1.0;
        // From 1.0 one step down gives 0, shown as OFF; one step up from 0 jumps straight back to
        // 1.
        touch(trimmer._pnlminus.getObject(), MotionEvent.ACTION_DOWN);
        touch(trimmer._pnlminus.getObject(), MotionEvent.ACTION_UP);
        assertEquals("OFF", trimmer._protminp1.getText());
        assertEquals(0, dati._protminp1edit, 0);
        touch(trimmer._pnlplus.getObject(), MotionEvent.ACTION_UP);
        assertEquals(1, dati._protminp1edit, 0);
        trimmer._pnlprotmaxp2.getObject().performClick();
        assertEquals(Common.Colors.White, trimmer._protminp1.getObject().getCurrentTextColor());
        // 17.95 plus one step lands on 18, not 18.05.
        dati._protmaxp2edit = 17.95;
        touch(trimmer._pnlplus.getObject(), MotionEvent.ACTION_UP);
        assertEquals(18, dati._protmaxp2edit, 0);
        // three seconds untouched end the editing
        idle(3000);
        assertFalse(visible(trimmer._pnlplus));
    }

    @Test
    public void settingsFrameCarriesTheShownProtectionInTenths() {
        // An acknowledgement comes first, since settings frames are written only after one.
        board.send("8E");
        trimmer._btlockon.getObject().performClick();
        trimmer._pnlprotminp1.getObject().performClick();
        // From 1.5: six minus steps through OFF, then seven plus steps back up to 1.6.
        String[] shown = {"1.4", "1.3", "1.2", "1.1", "1.0", "OFF", "1.0", "1.1", "1.2", "1.3", "1.4", "1.5", "1.6"};
        for (int i = 0; i < shown.length; i++) {
            touch((i < 6 ? trimmer._pnlminus : trimmer._pnlplus).getObject(), MotionEvent.ACTION_UP);
            idle(250);
            assertEquals(shown[i], trimmer._protminp1.getText());
            int tenths = shown[i].equals("OFF") ? 0 : Math.round(Float.parseFloat(shown[i]) * 10);
            // Hex characters 6 to 8 are the fourth byte of the settings frame, the first pump's
            // minimum protection in tenths: "1.4" → 14, OFF → 0.
            assertEquals(shown[i], tenths, Integer.parseInt(board.lastHex().substring(6, 8), 16));
        }
    }

    @Test
    public void codeTypes0And1SeeAReadOnlyPage() {
        // Types 0 and 1 hide the edit panels and the reset button; lock-on shows help but keeps
        // manual mode.
        for (int codetype : new int[] {0, 1}) {
            trimmer = page(codetype);
            assertFalse(visible(trimmer._pnldip1) || visible(trimmer._pnlprotminp1) || visible(trimmer._btreset));
            assertTrue(visible(trimmer._protminp1));
            trimmer._btlockon.getObject().performClick();
            assertTrue(dati._manualmode);
            assertTrue(visible(trimmer._pnlhelp));
        }
    }

    @Test
    public void resetOnlyAfterYesSendsStateInAndLeavesTheBoard() {
        // The confirm dialog answered no leaves state-in at "00"; answered yes, it becomes "01"
        // for the settings frame.
        answer(DialogInterface.BUTTON_NEGATIVE, 0);
        trimmer._btreset.getObject().performClick();
        assertEquals("00", dati._globale_statein);
        answer(DialogInterface.BUTTON_POSITIVE, 0);
        trimmer._btreset.getObject().performClick();
        assertEquals("01", dati._globale_statein);
        // Two seconds after the yes the page leaves the board: the address is cleared and main is
        // told to disconnect on resume.
        idle(2000);
        assertEquals("", dry_bluetooth._selecteddeviceaddress);
        assertTrue(trimmer.isFinishing());
        assertTrue(main._disconnectonresume);
        // the board resets: no new connection is tried
        assertEquals(0, board.activeScans());
    }
}
