/*
 * Checks the label tables: an Italian locale selects language index 0 and the start button reads
 * "Dispositivi", then the label "SI" is looked up under four indices.
 */
package com.vallavex;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.annotation.Config;

public class LangTest extends AppTest {
    /** On an Italian phone the start screen is in Italian; each index picks its table, others English. */
    @Test
    @Config(qualifiers = "it")
    public void labelsInEachLanguageAndTheEnglishFallback() throws Exception {
        main m = startApp().get();
        assertEquals(0, main._languageindex);
        assertEquals("Dispositivi", m._btstart.getText());
        String[] yes = {"Si", "Yes", "Ja", "Yes"};
        // Index 7 is expected to give the English "Yes", as index 1 does.
        int[] index = {0, 1, 2, 7};
        for (int i = 0; i < index.length; i++) {
            main._languageindex = index[i];
            assertEquals(yes[i], lang._getlabel(starter.processBA, "label", "SI"));
        }
    }
}
