/*
 * Checks the synoptic and terminal pages against the status frame of ProtocolTest, the one-pump
 * layout, the moves between pages and the closing on a lost connection. Every test starts with the
 * board connected. Each page is opened by a button click on the page below it. When a page
 * finishes, the controller of the page under it is not resumed by itself, so the test resumes it
 * and idles before checking it.
 */
package com.vallavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ViewWrapper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The synoptic and terminal-block screens, and the way through the screens. */
public class SynopticTest extends AppTest {
    private final Board board = new Board();

    @Before
    public void connect() {
        board.connect();
    }

    private static int color(ViewWrapper<?> led) {
        // The cast expects the LED's background to be a ColorDrawable; any other drawable throws
        // ClassCastException.
        return ((ColorDrawable) led.getObject().getBackground()).getColor();
    }

    @Test
    public void boardFrameLightsTheSynopticAndTheTerminalPage() {
        ActivityController<dry_sinottico> synoptic = show(dry_sinottico.class);
        board.send(ProtocolTest.FRAME);
        idle(250);
        dry_sinottico s = synoptic.get();
        assertEquals(Common.Colors.Green, color(s._ledpompa1));
        assertEquals(Common.Colors.Green, color(s._ledpompa2));
        assertEquals(Common.Colors.Red, color(s._ledallarme));
        assertEquals(Common.Colors.Gray, color(s._ledallarme12v));
        assertEquals(Common.Colors.Green, color(s._ledsondamin));
        assertEquals(Common.Colors.Gray, color(s._ledsondamax));
        // Currents 0x0035 and 0x0000 are shown in amps with one decimal: 5.3 A and 0.0 A.
        assertEquals("5.3 A", s._lbcurrentp1.getText());
        assertEquals("0.0 A", s._lbcurrentp2.getText());
        s._btmorsettiera.getObject().performClick();
        dry_morsettiera m = open(synoptic, dry_morsettiera.class).get();
        assertEquals("Connection and I/O", m._lbtitle.getText());
        assertEquals("MOTOR 2 OUTPUT", m._lbuscita2.getText());
        // The second byte goes from 0x06 to 0x02; dropping bit 0x04 turns output 2 gray while
        // output 1 stays green.
        board.send("81" + "11" + ProtocolTest.DATA.substring(0, 2) + "02" + ProtocolTest.DATA.substring(4));
        idle(250);
        assertEquals(Common.Colors.Green, color(m._ledsonde));
        assertEquals(Common.Colors.Red, color(m._ledallarme));
        assertEquals(Common.Colors.Green, color(m._leduscita1));
        assertEquals(Common.Colors.Gray, color(m._leduscita2));
    }

    @Test
    public void onePumpBoardShowsOnePumpTerminalsAndHidesTheSecondPump() {
        // 0 marks a one-pump board; ProtocolTest reads the frame's pump byte 0x02 as 1.
        dati._scheda1p_2p = 0;
        dry_morsettiera m = show(dry_morsettiera.class).get();
        assertEquals("MOTOR CLICSON", m._lbclicson1.getText());
        assertEquals("START FLOAT/PRESSURE SWITCH", m._lbgalleggiante1.getText());
        assertFalse(visible(m._lbuscita2) || visible(m._leduscita2));
        dry_sinottico s = show(dry_sinottico.class).get();
        assertFalse(visible(s._ledpompa2) || visible(s._lbcurrentp2));
    }

    @Test
    public void fromTheAccessScreenToEachPageAndBack() {
        ActivityController<dry_accesso> access = show(dry_accesso.class);
        access.get()._btpageup.getObject().performClick();
        ActivityController<dry_sinottico> synoptic = open(access, dry_sinottico.class);
        synoptic.get()._btallarmi.getObject().performClick();
        ActivityController<dry_allarmi> alarms = open(synoptic, dry_allarmi.class);
        back(alarms.get());
        assertTrue(alarms.get().isFinishing());
        // The synoptic's controller is resumed by hand after the alarms page closes, then idled so
        // its resume code runs.
        synoptic.resume();
        idle(10);
        synoptic.get()._btmorsettiera.getObject().performClick();
        ActivityController<dry_morsettiera> terminal = open(synoptic, dry_morsettiera.class);
        terminal.get()._bttrimmer.getObject().performClick();
        ActivityController<dry_trimmerdip> trimmer = open(terminal, dry_trimmerdip.class);
        trimmer.get()._btpagedown.getObject().performClick();
        // Page-down on the trimmer page opens the terminal page again and finishes the trimmer
        // page.
        terminal = open(trimmer, dry_morsettiera.class);
        assertTrue(trimmer.get().isFinishing());
        back(terminal.get());
        assertTrue(terminal.get().isFinishing());
        synoptic.resume();
        idle(10);
        synoptic.get()._btpagedown.getObject().performClick();
        // Page-down on the synoptic finishes it.
        assertTrue(synoptic.get().isFinishing());
    }

    @Test
    public void lostConnectionClosesTheScreens() {
        ActivityController<dry_sinottico> synoptic = show(dry_sinottico.class);
        synoptic.get()._btmorsettiera.getObject().performClick();
        ActivityController<dry_morsettiera> terminal = open(synoptic, dry_morsettiera.class);
        board.drop();
        // The disconnection dialog is answered with its positive button; after more than 30 s both
        // pages close, the synoptic once it resumes.
        answer(DialogInterface.BUTTON_POSITIVE, 30001);
        idle(30100);
        assertEquals("You are disconnected from the board", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertTrue(terminal.get().isFinishing());
        synoptic.resume();
        idle(10);
        assertTrue(synoptic.get().isFinishing());
    }
}
