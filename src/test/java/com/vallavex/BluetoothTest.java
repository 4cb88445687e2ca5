/*
 * Tests the way from the start screen through the Bluetooth scan, the connection and the password
 * check to the screens that follow. The simulated Board advertises, accepts the link and answers,
 * while permissions and the adapter's state are set through Robolectric shadows. connect() chains
 * starting the app, entering a code, scanning, tapping the first device and the password reply, so
 * each test can check what follows a given code.
 */
package com.vallavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class BluetoothTest extends AppTest {
    /** The board's passwords, 123 / 4567 / 890123, in its 8F reply. */
    static final String PASSWORDS = "8F" + "313233" + "34353637" + "383930313233";
    private Board board;
    private ActivityController<dry_bluetooth> bluetooth;

    @Before
    public void grant() {
        // All three permissions are granted for each test; the permissions test then denies two of
        // them again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        board = new Board();
    }

    /**
     * Fits codes of 3, 4 or 6 digits only: 8 digits open dry_accesso and other lengths open
     * nothing, so open would fail.
     */
    private void enterCode(String code) {
        ActivityController<main> start = startApp();
        start.get()._txtcodice.setText(code);
        start.get()._btstart.getObject().performClick();
        bluetooth = open(start, dry_bluetooth.class);
    }

    private ListView scan() {
        bluetooth.get()._btscan.getObject().performClick();
        board.advertise("VLX-01", Board.ADDRESS);
        // The second device's name lacks the "VLX-" prefix, so the scan must leave it out.
        board.advertise("ABC-02", "00:11:22:33:44:66");
        idle(5000);
        return bluetooth.get()._lvdevices.getObject();
    }

    private void connect(String code) {
        enterCode(code);
        ListView list = scan();
        // Taps the first row, which scanListsOnlyTheBoardsWithTheNamePrefix shows is the only one,
        // "VLX-01".
        list.performItemClick(list.getChildAt(0), 0, 0);
        board.accept();
        idle(250);
        // "getpassword" is the first text sent after the link opens; the reply carries 123, 4567
        // and 890123.
        assertEquals("getpassword", board.lastText());
        board.send(PASSWORDS);
        idle(500);
    }

    @Test
    public void scanListsOnlyTheBoardsWithTheNamePrefix() {
        enterCode("890123");
        ListView list = scan();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("VLX-01", list.getAdapter().getItem(0));
        assertEquals(Board.ADDRESS, starter._device_map.Get("VLX-01"));
    }

    @Test
    public void installerCodeOpensTheAccessScreen() {
        connect("890123");
        // 890123 matches the board's third password, which sets type 2 and leaves the first
        // password in dati.
        assertEquals(Board.ADDRESS, dry_bluetooth._selecteddeviceaddress);
        assertTrue(board.notifying());
        assertEquals(2, main._codetype);
        assertEquals("123", dati._codice_cliente_1);
        ActivityController<dry_accesso> access = open(bluetooth, dry_accesso.class);
        assertEquals("890123", access.get()._txtistallatore.getText());
    }

    @Test
    public void wrongCodeLeavesTheBoard() {
        // 999 matches none of the three passwords: the test expects the toast, a cleared address,
        // a closed link and no screen started.
        connect("999");
        assertEquals("Wrong code for selected board!", ShadowToast.getTextOfLatestToast());
        assertEquals("", dry_bluetooth._selecteddeviceaddress);
        assertTrue(!shadowOf(board.gatt()).isConnected());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void permissionsAreAskedOneAfterTheOther() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN);
        enterCode("4567");
        dry_bluetooth b = bluetooth.get();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(b).getLastRequestedPermission().requestedPermissions[0]);
        // The location grant is fed in directly with 0 as the result; after idling, the next
        // request must be BLUETOOTH_SCAN.
        b.onRequestPermissionsResult(1, new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, new int[] {0});
        idle(10);
        assertEquals(Manifest.permission.BLUETOOTH_SCAN, shadowOf(b).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void scanWithBluetoothOffAsksToEnableIt() {
        // The adapter is turned off before the app starts, so the scan button gives the toast
        // instead of scanning.
        shadowOf(board.adapter).setEnabled(false);
        enterCode("4567");
        bluetooth.get()._btscan.getObject().performClick();
        assertEquals("Please enable Bluetooth", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shortCodeIsRefused() {
        ActivityController<main> start = startApp();
        // A length of 2 falls to the default branch of _btstart_click.
        start.get()._txtcodice.setText("12");
        start.get()._btstart.getObject().performClick();
        assertEquals("Insert a code with 3, 4, 6 or 8 numbers", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void droppedLinkIsRetriedThenTheOpenScreenShowsTheDisconnection() {
        connect("4567");
        ActivityController<dry_accesso> access = open(bluetooth, dry_accesso.class);
        board.drop();
        // After the drop exactly one scan runs at once, and 25 s later it is still one and the
        // address is kept, so retries do not pile up.
        assertEquals(1, board.activeScans());
        idle(25000);
        assertEquals(1, board.activeScans());
        assertEquals(Board.ADDRESS, dry_bluetooth._selecteddeviceaddress);
        // The press is queued to land inside the 5100 ms idle, after the disconnection dialog has
        // appeared.
        answer(DialogInterface.BUTTON_POSITIVE, 5001);
        idle(5100);
        assertEquals("", dry_bluetooth._selecteddeviceaddress);
        assertEquals("Device disconnected", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertTrue(main._disconnectonresume);
        assertTrue(access.get().isFinishing());
    }
}
