package com.vallavex;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class StartTest extends AppTest {
    /** The app's start, with its log printed: ly_start shows the labels that the starter loaded. */
    @Test
    public void startShowsTheStartScreen() {
        ShadowLog.stream = System.out;
        main m = startApp().get();
        assertEquals("Devices", m._btstart.getText());
        ShadowLog.stream = null;
    }
}
