// Stand-in for the runtime library's BleManager2 (BLE central) over Android's own Bluetooth LE API: called members only.
package anywheresoftware.b4a.objects;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.ParcelUuid;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.UUID;

/**
 * Raises EVENT_devicefound(name, address, advertisingData, rssi), EVENT_connected(services) after
 * service discovery, EVENT_dataavailable(serviceId, characteristics), EVENT_writecomplete(serviceId,
 * status), EVENT_disconnected and EVENT_statechanged(state), on the main thread.
 */
@SuppressWarnings({"MissingPermission", "deprecation"})
public class BleManager2 {
    public static final int STATE_POWERED_OFF = 4, STATE_POWERED_ON = 5, STATE_UNSUPPORTED = 2;
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private BA ba;
    private String eventName;
    private BluetoothAdapter adapter;
    private BluetoothGatt gatt;
    private final HashSet<String> seen = new HashSet<String>();
    private boolean allowDuplicates;

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BluetoothDevice device = result.getDevice();
            if (!allowDuplicates && !seen.add(device.getAddress()))
                return;
            // the advertising data: AD type -> its bytes
            Map data = new Map();
            data.Initialize();
            byte[] record = result.getScanRecord() == null ? new byte[0] : result.getScanRecord().getBytes();
            for (int i = 0; i + 1 < record.length && record[i] > 0; i += record[i] + 1)
                data.Put(record[i + 1] & 0xFF, java.util.Arrays.copyOfRange(record, i + 2, Math.min(record.length, i + 1 + record[i])));
            String name = device.getName();
            ba.raiseEventFromUI(BleManager2.this, eventName + "_devicefound", name == null ? "" : name,
                    device.getAddress(), data, (double) result.getRssi());
        }
    };

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED)
                g.discoverServices();
            else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                g.close();
                if (g == gatt)
                    gatt = null;
                ba.raiseEventFromUI(BleManager2.this, eventName + "_disconnected");
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            List services = new List();
            services.Initialize();
            for (BluetoothGattService s : g.getServices())
                services.Add(s.getUuid().toString());
            ba.raiseEventFromUI(BleManager2.this, eventName + "_connected", services);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
            onCharacteristicChanged(g, c, c.getValue());
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value) {
            Map characteristics = new Map();
            characteristics.Initialize();
            characteristics.Put(c.getUuid().toString(), value);
            ba.raiseEventFromUI(BleManager2.this, eventName + "_dataavailable", c.getService().getUuid().toString(), characteristics);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            ba.raiseEventFromUI(BleManager2.this, eventName + "_writecomplete", c.getService().getUuid().toString(), status);
        }
    };

    private final BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ba.raiseEvent(BleManager2.this, eventName + "_statechanged", getState());
        }
    };

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
        if (adapter == null)
            BA.applicationContext.registerReceiver(stateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        // Unlike the runtime library's BleManager2, which raises StateChanged with the current
        // state right after Initialize, this stub raises it only when the adapter's state later
        // changes.
        adapter = ((BluetoothManager) BA.applicationContext.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    public int getState() {
        if (adapter == null)
            return STATE_UNSUPPORTED;
        return adapter.isEnabled() ? STATE_POWERED_ON : STATE_POWERED_OFF;
    }

    /** Scans for devices offering one of the services listed; an uninitialized list means no filter. */
    public void Scan2(List serviceUUIDs, boolean allowDuplicates) {
        ArrayList<ScanFilter> filters = new ArrayList<ScanFilter>();
        if (serviceUUIDs.IsInitialized()) {
            for (int i = 0; i < serviceUUIDs.getSize(); i++)
                filters.add(new ScanFilter.Builder().setServiceUuid(ParcelUuid.fromString((String) serviceUUIDs.Get(i))).build());
        }
        seen.clear();
        this.allowDuplicates = allowDuplicates;
        adapter.getBluetoothLeScanner().startScan(filters,
                new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(), scanCallback);
    }

    public void StopScan() {
        if (adapter.getBluetoothLeScanner() != null)
            adapter.getBluetoothLeScanner().stopScan(scanCallback);
    }

    public void Connect2(String address, boolean autoConnect) {
        gatt = adapter.getRemoteDevice(address).connectGatt(BA.applicationContext, autoConnect, gattCallback);
    }

    public void Disconnect() {
        if (gatt != null)
            gatt.disconnect();
    }

    private BluetoothGattCharacteristic characteristic(String service, String characteristic) {
        return gatt.getService(UUID.fromString(service)).getCharacteristic(UUID.fromString(characteristic));
    }

    public void SetNotify(String service, String characteristic, boolean notify) {
        BluetoothGattCharacteristic c = characteristic(service, characteristic);
        gatt.setCharacteristicNotification(c, notify);
        BluetoothGattDescriptor d = c.getDescriptor(CLIENT_CONFIG);
        if (d != null) {
            d.setValue(notify ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            gatt.writeDescriptor(d);
        }
    }

    public void WriteData(String service, String characteristic, byte[] data) {
        BluetoothGattCharacteristic c = characteristic(service, characteristic);
        c.setValue(data);
        if (!gatt.writeCharacteristic(c))
            throw new IllegalStateException("The write did not start.");
    }
}
