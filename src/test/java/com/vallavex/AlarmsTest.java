package com.vallavex;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;

import org.junit.Before;
import org.junit.Test;

/** The alarm history screen. */
public class AlarmsTest extends AppTest {
    private final Board board = new Board();
    private dry_allarmi alarms;

    @Before
    public void open() {
        board.connect();
        alarms = show(dry_allarmi.class).get();
    }

    @Test
    public void openingDownloadsTheHistoryAndShowsItsLabels() {
        assertEquals("getallarmi", starter._pendingcommand);
        assertEquals("Download alarm history ...", dialogMessage());
        // A history reply frame; a second of looper time lets the labels fill and the dialog
        // close.
        board.send("8B" + "01030C0B000000000000000000000000" + "00");
        idle(1000);
        assertEquals("ALARM START/HOUR PUMP 2", alarms._lball1.getText());
        assertEquals("ALARM MAX LEVEL", alarms._lball2.getText());
        assertEquals("ALARM START/HOUR PUMP 2", alarms._lball3.getText());
        assertEquals("ALARM MAX CURRENT PUMP 2", alarms._lball4.getText());
        assertEquals("", alarms._lball5.getText());
        // With _is3mindelay set, the screen shown after paging down labels the second entry ALARM
        // MIN LEVEL instead of ALARM MAX LEVEL.
        dati._is3mindelay = true;
        alarms._btpagedown.getObject().performClick();
        alarms = show(dry_allarmi.class).get();
        assertEquals("ALARM MIN LEVEL", alarms._lball2.getText());
    }

    @Test
    public void resetOnlyAfterYesClearsAndDownloadsAgain() {
        board.send("8B" + "01030C0B000000000000000000000000" + "00");
        idle(1000);
        answer(DialogInterface.BUTTON_NEGATIVE, 0);
        alarms._btreset.getObject().performClick();
        // Answering No leaves no command queued.
        assertEquals("", starter._pendingcommand);
        answer(DialogInterface.BUTTON_POSITIVE, 0);
        alarms._btreset.getObject().performClick();
        assertEquals("resetallarmi", starter._pendingcommand);
        idle(250);
        // The board's "8A" reply after the reset clears the labels and makes the screen ask for
        // the history again.
        board.send("8A");
        idle(1000);
        assertEquals("", alarms._lball1.getText());
        assertEquals("getallarmi", starter._pendingcommand);
    }
}
