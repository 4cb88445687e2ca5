/*
 * Plays the pump board's side of the Bluetooth link on Robolectric's shadows. connect() starts the
 * app and has its manager connect, then accept() builds the board's service and reports the
 * connection. From then on, send() and sendRaw() push text into the app as characteristic
 * notifications, and lastText() and lastHex() read what the app last wrote. Every helper acts on
 * gatt(), the newest connection to ADDRESS, and needs accept() to have set the characteristic
 * first.
 */
package com.vallavex;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.robolectric.RuntimeEnvironment;

/** The pump controller board, played on Robolectric's Bluetooth shadows. */
class Board {
    static final String ADDRESS = "00:11:22:33:44:55";
    final BluetoothAdapter adapter = ((BluetoothManager) RuntimeEnvironment.getApplication()
            .getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    private BluetoothGattCharacteristic characteristic;

    Board() {
        shadowOf(adapter).setEnabled(true);
    }

    /** The app started and connected to this board as dry_bluetooth connects it; the passwords read. */
    void connect() {
        AppTest.startApp();
        // These UUIDs are the ones accept() builds, and write and notify share ffe1, so the app
        // finds both on the one characteristic.
        starter._serviceuuid = "0000ffe0-0000-1000-8000-00805f9b34fb";
        starter._notifycharacteristic = "0000ffe1-0000-1000-8000-00805f9b34fb";
        starter._writecharacteristic = starter._notifycharacteristic;
        dry_bluetooth._selecteddeviceaddress = ADDRESS;
        // The app's connect call must come first, because accept() needs the BluetoothGatt it
        // creates: gatt() takes the last one in the device's list and fails on an empty list.
        starter._manager.Connect2(ADDRESS, false);
        accept();
        AppTest.idle(250);
        send(BluetoothTest.PASSWORDS);
        AppTest.idle(250);
    }

    /**
     * Names the device and hands one scan result (no scan record, RSSI -60, timestamp 0) to every
     * callback the app registered; with no scan running, nothing is delivered.
     */
    void advertise(String name, String address) {
        shadowOf(adapter.getRemoteDevice(address)).setName(name);
        ScanResult r = new ScanResult(adapter.getRemoteDevice(address), null, -60, 0);
        for (ScanCallback cb : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks())
            cb.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, r);
    }

    int activeScans() {
        return shadowOf(adapter.getBluetoothLeScanner()).getActiveScans().size();
    }

    BluetoothGatt gatt() {
        List<BluetoothGatt> gatts = shadowOf(adapter.getRemoteDevice(ADDRESS)).getBluetoothGatts();
        return gatts.get(gatts.size() - 1);
    }

    /** Accepts the connection that the app asked for and offers the board's service. */
    void accept() {
        characteristic = new BluetoothGattCharacteristic(UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb"),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_WRITE, 0);
        BluetoothGattService service = new BluetoothGattService(UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        // 0x2902 is the standard client configuration descriptor; notifying() reads the value the
        // app writes into it.
        characteristic.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(characteristic);
        // The service is offered before the connection is reported, so it is already in place when
        // the app reacts to the connection.
        shadowOf(gatt()).addDiscoverableService(service);
        shadowOf(gatt()).notifyConnection(ADDRESS);
        AppTest.idle(10);
    }

    /** The board's message: its hex text and the XOR checksum of its bytes, as the board notifies it. */
    void send(String message) {
        // For "8E" the checksum of the single byte 0x8E is "8E", so the app receives the text
        // "8E8E".
        sendRaw(message + checksum(message));
    }

    void sendRaw(String text) {
        // The text goes in as ASCII characters, two per byte, straight to the app's callback, so
        // it arrives whether or not the app enabled notifications.
        shadowOf(gatt()).getGattCallback().onCharacteristicChanged(gatt(), characteristic, text.getBytes(StandardCharsets.US_ASCII));
        AppTest.idle(10);
    }

    static String checksum(String hex) {
        int c = 0;
        // Pairs are read while two characters remain, so an odd last character is ignored. For
        // "22FF41", 0x22 ^ 0xFF = 0xDD and 0xDD ^ 0x41 = 0x9C, giving "9C". An empty string gives
        // "00", and a non-hex pair throws NumberFormatException.
        for (int i = 0; i + 1 < hex.length(); i += 2)
            c ^= Integer.parseInt(hex.substring(i, i + 2), 16);
        return String.format("%02X", c);
    }

    /** The last bytes that the app wrote to the board, as text and as hex. */
    String lastText() {
        byte[] b = shadowOf(gatt()).getLatestWrittenBytes();
        return b == null ? null : new String(b, StandardCharsets.US_ASCII);
    }

    String lastHex() {
        StringBuilder sb = new StringBuilder();
        // Masking with 0xFF prints a byte of -1 as "FF"; with nothing written, the loop throws
        // NullPointerException.
        for (byte x : shadowOf(gatt()).getLatestWrittenBytes())
            sb.append(String.format("%02X", x & 0xFF));
        return sb.toString();
    }

    /** The app asked the board to notify its characteristic. */
    boolean notifying() {
        return Arrays.equals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, characteristic.getDescriptors().get(0).getValue());
    }

    void drop() {
        shadowOf(gatt()).notifyDisconnection(ADDRESS);
        AppTest.idle(10);
    }
}
