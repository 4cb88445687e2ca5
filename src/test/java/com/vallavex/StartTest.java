/*
 * Checks the first screen twice. Once it prints the app's log to standard output. Once it enters
 * an 8-digit code that leads, click by click, from the access page through the synoptic and
 * terminal pages to the trimmer page with no board.
 */
package com.vallavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

public class StartTest extends AppTest {
    /** The app's start, with its log printed: ly_start shows the labels that the starter loaded. */
    @Test
    public void startShowsTheStartScreen() {
        ShadowLog.stream = System.out;
        main m = startApp().get();
        assertEquals("Devices", m._btstart.getText());
        // Set back to null so that later tests print no log.
        ShadowLog.stream = null;
    }

    /** The 8-digit code opens the demo display: no scan, no board, the demo's fixed values. */
    @Test
    public void eightDigitCodeOpensTheDemo() {
        ActivityController<main> start = startApp();
        start.get()._txtcodice.setText("20202020");
        start.get()._btstart.getObject().performClick();
        ActivityController<dry_accesso> access = open(start, dry_accesso.class);
        assertEquals(20, main._codetype);
        // No board is connected, so the app is not ready to write and the password button stays
        // off.
        assertFalse(starter._writeready);
        assertFalse(enabled(access.get()._btreadpsw));
        access.get()._btpageup.getObject().performClick();
        ActivityController<dry_sinottico> synoptic = open(access, dry_sinottico.class);
        synoptic.get()._btmorsettiera.getObject().performClick();
        ActivityController<dry_morsettiera> terminals = open(synoptic, dry_morsettiera.class);
        terminals.get()._bttrimmer.getObject().performClick();
        dry_trimmerdip trimmer = open(terminals, dry_trimmerdip.class).get();
        // 6.2 comes from the demo's fixed values, not from any frame.
        assertEquals("6.2", trimmer._protmaxp1.getText());
        assertFalse(enabled(trimmer._btreset));
    }
}
