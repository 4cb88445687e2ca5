/*
 * Checks the utility conversions and the XOR checksum, with the app started first since each call
 * takes starter.processBA.
 */
package com.vallavex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UtilityTest extends AppTest {
    @Test
    public void conversions() throws Exception {
        startApp();
        assertEquals("22FF41", utility._bytestohex(starter.processBA, new byte[] {34, (byte) 255, 65}));
        assertArrayEquals(new byte[] {34, (byte) 255, 65}, utility._hextobytes(starter.processBA, "22FF41"));
        // Big-endian: 34·65536 + 255·256 + 33 = 2293537.
        assertEquals(2293537, utility._bytestoint(starter.processBA, new byte[] {34, (byte) 255, 33}));
        assertEquals("00000101", utility._bytestobitstring(starter.processBA, new byte[] {5}));
        // 34 becomes its decimal digits as ASCII, '3' = 51 and '4' = 52.
        assertArrayEquals(new byte[] {51, 52}, utility._inttobytes(starter.processBA, 34));
        assertEquals("111000", utility._bytestostring(starter.processBA, utility._stringtobytes(starter.processBA, "111000")));
    }

    @Test
    public void xorChecksumAndItsZeroOnBadInput() throws Exception {
        startApp();
        // 0x22 ^ 0xFF ^ 0x41 = 0x9C, and XOR with the second argument 0x5A gives 0xC6; an odd last
        // character is ignored.
        assertEquals("C6", utility._calculatechecksum(starter.processBA, "22FF41", "5A"));
        assertEquals("C6", utility._calculatechecksum(starter.processBA, "22FF41F", "5A"));
        // An empty second argument, a lone character or non-hex text each give "00".
        assertEquals("00", utility._calculatechecksum(starter.processBA, "22FF41", ""));
        assertEquals("00", utility._calculatechecksum(starter.processBA, "2", "5A"));
        assertEquals("00", utility._calculatechecksum(starter.processBA, "22ZZ", "5A"));
    }
}
