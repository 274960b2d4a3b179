/*
 * Stand-in for a sports watch, a device that can't be had here: a GATT peer on Robolectric's
 * Bluetooth shadows. It advertises itself to LE scans (in pairing mode until a PIN was accepted)
 * and answers as the watch does: device
 * information, capabilities and battery reads, the auth-token exchange, and the file transfer
 * protocol (list, read, write and delete of the files it holds, its preferences file among them,
 * 20-byte packets in blocks that end with the CRC the app checks). A REST request sent to it as a proto file is answered by the
 * RestResponder given to it. Its reset command restarts it into the firmware sent to it in chunks.
 */
package com.obsatro.standin;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;

import com.obsatro.ble.util.CRCUtil;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class WatchStandIn {

    /**
     * Answers a REST request file (an HttpMessage) with a response file.
     */
    public interface RestResponder {
        byte[] respond(WatchStandIn watch, byte[] request);
    }

    static final UUID SERVICE_DEVICE_INFORMATION = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");
    static final UUID SERVICE_BATTERY = UUID.fromString("0000180F-0000-1000-8000-00805F9B34FB");
    static final UUID CHARACTERISTIC_BATTERY_LEVEL = UUID.fromString("00002A19-0000-1000-8000-00805F9B34FB");
    static final UUID SERVICE_COMMS_SETUP = UUID.fromString("b993bf91-81e1-11e4-b4a9-0800200c9a66");
    static final UUID CHARACTERISTIC_AUTH_TOKEN = UUID.fromString("b993bf92-81e1-11e4-b4a9-0800200c9a66");
    static final UUID CHARACTERISTIC_APP_VERSION = UUID.fromString("b993bf93-81e1-11e4-b4a9-0800200c9a66");
    static final UUID CHARACTERISTIC_SYNC = UUID.fromString("47ec27b0-5c56-11e5-a837-0800200c9a66");
    static final UUID CHARACTERISTIC_DEVICE_CAPABILITY = UUID.fromString("c6945cb0-4ab4-11e7-9598-0800200c9a66");
    static final UUID SERVICE_FILE_TRANSFER = UUID.fromString("b993bf90-81e1-11e4-b4a9-0800200c9a66");
    static final UUID CHARACTERISTIC_COMMAND = UUID.fromString("170d0d31-4213-11e3-aa6e-0800200c9a66");
    static final UUID CHARACTERISTIC_LENGTH = UUID.fromString("170d0d32-4213-11e3-aa6e-0800200c9a66");
    static final UUID CHARACTERISTIC_PACKET = UUID.fromString("170d0d33-4213-11e3-aa6e-0800200c9a66");
    static final UUID CHARACTERISTIC_BLOCK = UUID.fromString("170d0d34-4213-11e3-aa6e-0800200c9a66");
    private static final UUID CLIENT_CONFIGURATION = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final String[][] DEVICE_INFORMATION_UUIDS = {
            {"00002a23-0000-1000-8000-00805f9b34fb", "systemId"}, {"00002a24-0000-1000-8000-00805f9b34fb", "model"},
            {"00002a25-0000-1000-8000-00805f9b34fb", "serial"}, {"00002a27-0000-1000-8000-00805f9b34fb", "hardware"},
            {"00002a28-0000-1000-8000-00805f9b34fb", "software"}, {"00002a29-0000-1000-8000-00805f9b34fb", "manufacturer"}};

    private static final int MANUFACTURER_ID = 256;
    private static final int COMMAND_SEND_TO_WATCH = 0;
    private static final int COMMAND_RECEIVE_FROM_WATCH = 1;
    private static final int COMMAND_LIST_FILES = 3;
    private static final int COMMAND_DELETE_FILE = 4;
    private static final int COMMAND_RESET_DEVICE = 7;
    private static final int COMMAND_UIPROD = 9;
    private static final int COMMAND_SEND_TO_WATCH_RECOVERABLE = 10;
    private static final int COMMAND_RECEIVE_FROM_WATCH_RECOVERABLE = 11;
    private static final int UIPROD_REST_API = 1;
    private static final int PREFERENCES_FILE_TYPE = 0xF3;
    private static final int FIRMWARE_CHUNK_FILE_TYPE = 0xFD;
    private static final int PACKET = 20;
    private static final int BLOCK_DATA = 256 * PACKET - 2;

    private final String mAddress;
    private final Map<String, String> mInformation = new TreeMap<>();
    private final int mPin;
    private final Map<Integer, byte[]> mFiles = new TreeMap<>();
    private final List<String> mCommands = new ArrayList<>();
    private byte[] mCapabilities = new byte[3];
    private static final int BATTERY_LEVEL = 100;
    private RestResponder mRestResponder;
    private boolean mFailTransfers;
    private boolean mPaired;

    private final ExecutorService mRadio = Executors.newSingleThreadExecutor();
    private final ScheduledExecutorService mAdvertiser = Executors.newSingleThreadScheduledExecutor();
    private BluetoothDevice mDevice;
    private BluetoothGatt mGatt;
    private BluetoothGattCallback mApp;
    private final Map<UUID, BluetoothGattCharacteristic> mCharacteristics = new TreeMap<>();

    private int mTransferCommand = -1;
    private int mTransferKey;
    private byte[] mOutgoing;
    private int mOutgoingOffset;
    private int mOutgoingBlockStart;
    private int mIncomingLength;
    private final ByteArrayOutputStream mIncoming = new ByteArrayOutputStream();
    private final ByteArrayOutputStream mIncomingBlock = new ByteArrayOutputStream();

    public WatchStandIn(String address, String name, String serial, String hardwareRevision, String softwareRevision, int pin) {
        mAddress = address;
        mPin = pin;
        mInformation.put("name", name);
        mInformation.put("systemId", "0001");
        mInformation.put("model", hardwareRevision);
        mInformation.put("serial", serial);
        mInformation.put("hardware", hardwareRevision);
        mInformation.put("software", softwareRevision);
        mInformation.put("manufacturer", "Obsatro");
        mFiles.put(fileKey(PREFERENCES_FILE_TYPE, 0),
                ("<preferences><watchName>" + name + "</watchName><MySportsAuthToken></MySportsAuthToken>"
                        + "<MySportsTokenSecret></MySportsTokenSecret></preferences>").getBytes(StandardCharsets.UTF_8));
    }

    public static int fileKey(int type, int number) {
        return (type << 16) | (number & 0xFFFF);
    }

    /**
     * Capability bits in the order of DeviceCapabilitiesObject.DeviceCapabilities.
     */
    public WatchStandIn setCapabilities(int... bits) {
        mCapabilities = new byte[3];
        for (int bit : bits) {
            mCapabilities[bit / 8] |= (byte) (1 << (bit % 8));
        }
        return this;
    }

    public WatchStandIn setRestResponder(RestResponder restResponder) {
        mRestResponder = restResponder;
        return this;
    }

    /**
     * From now on every file read or write fails its block CRC.
     */
    public void setFailTransfers(boolean failTransfers) {
        mFailTransfers = failTransfers;
    }

    public synchronized void putFile(int type, int number, byte[] content) {
        mFiles.put(fileKey(type, number), content);
    }

    public synchronized byte[] getFile(int type, int number) {
        return mFiles.get(fileKey(type, number));
    }

    /**
     * The file-transfer commands the app sent, as "COMMAND type number".
     */
    public synchronized List<String> getCommands() {
        return new ArrayList<>(mCommands);
    }

    public String getAddress() {
        return mAddress;
    }

    public String getSerial() {
        return mInformation.get("serial");
    }

    /**
     * Puts the watch in range: it is bonded with the phone and answers LE scans.
     */
    public void install() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        mDevice = adapter.getRemoteDevice(mAddress);
        shadowOf(mDevice).setName(mInformation.get("name"));
        shadowOf(mDevice).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(adapter).setBondedDevices(Set.of(mDevice));
        shadowOf(mDevice).setGattConnectionInterceptor(this::attach);
        mAdvertiser.scheduleWithFixedDelay(this::advertise, 0, 300, TimeUnit.MILLISECONDS);
    }

    private void advertise() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter.getBluetoothLeScanner() == null) {
            return;
        }
        List<ScanCallback> callbacks = new ArrayList<>(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks());
        if (callbacks.isEmpty()) {
            return;
        }
        byte[] name = mInformation.get("name").getBytes(StandardCharsets.UTF_8);
        ByteBuffer record = ByteBuffer.allocate(3 + 18 + 8 + 2 + name.length).order(ByteOrder.LITTLE_ENDIAN);
        record.put(new byte[]{2, 0x01, 0x06});
        record.put((byte) 17).put((byte) 0x07)
                .putLong(SERVICE_FILE_TRANSFER.getLeastSignificantBits()).putLong(SERVICE_FILE_TRANSFER.getMostSignificantBits());
        record.put(new byte[]{7, (byte) 0xFF, (byte) (MANUFACTURER_ID & 0xFF), (byte) (MANUFACTURER_ID >> 8), 0, 0, 0,
                (byte) (mPaired ? 0 : 1)});
        record.put((byte) (name.length + 1)).put((byte) 0x09).put(name);
        // Every scan result here carries a fixed signal strength of -50 dBm, whereas a real LE
        // scan reports the strength measured for each advertisement it receives.
        ScanResult result = new ScanResult(mDevice, ScanRecord.parseFromBytes(record.array()), -50, System.nanoTime());
        new Handler(Looper.getMainLooper()).post(() -> {
            for (ScanCallback callback : callbacks) {
                callback.onScanResult(1, result);
            }
        });
    }

    private void attach(BluetoothGatt gatt) {
        mGatt = gatt;
        mApp = shadowOf(gatt).getGattCallback();
        shadowOf(gatt).setGattCallback(new Relay());
        BluetoothGattService information = new BluetoothGattService(SERVICE_DEVICE_INFORMATION, 0);
        for (String[] entry : DEVICE_INFORMATION_UUIDS) {
            add(information, UUID.fromString(entry[0]), BluetoothGattCharacteristic.PROPERTY_READ)
                    .setValue(mInformation.get(entry[1]));
        }
        BluetoothGattService comms = new BluetoothGattService(SERVICE_COMMS_SETUP, 0);
        add(comms, CHARACTERISTIC_AUTH_TOKEN, BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        add(comms, CHARACTERISTIC_APP_VERSION, BluetoothGattCharacteristic.PROPERTY_WRITE);
        add(comms, CHARACTERISTIC_SYNC, BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        add(comms, CHARACTERISTIC_DEVICE_CAPABILITY, BluetoothGattCharacteristic.PROPERTY_READ).setValue(mCapabilities);
        BluetoothGattService transfer = new BluetoothGattService(SERVICE_FILE_TRANSFER, 0);
        for (UUID uuid : new UUID[]{CHARACTERISTIC_COMMAND, CHARACTERISTIC_LENGTH, CHARACTERISTIC_PACKET, CHARACTERISTIC_BLOCK}) {
            add(transfer, uuid, BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE
                    | BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        }
        BluetoothGattService battery = new BluetoothGattService(SERVICE_BATTERY, 0);
        add(battery, CHARACTERISTIC_BATTERY_LEVEL, BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_NOTIFY)
                .setValue(new byte[]{(byte) BATTERY_LEVEL});
        for (BluetoothGattService service : new BluetoothGattService[]{information, comms, transfer, battery}) {
            shadowOf(gatt).addDiscoverableService(service);
        }
    }

    private BluetoothGattCharacteristic add(BluetoothGattService service, UUID uuid, int properties) {
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(uuid, properties,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        characteristic.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIGURATION,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(characteristic);
        mCharacteristics.put(uuid, characteristic);
        if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
            shadowOf(mGatt).allowCharacteristicNotification(characteristic);
        }
        return characteristic;
    }

    /**
     * Sends a notification of that characteristic to the app, in order with everything else.
     */
    private void notifyApp(UUID uuid, byte[] value) {
        radio(() -> {
            BluetoothGattCharacteristic characteristic = mCharacteristics.get(uuid);
            characteristic.setValue(value);
            mApp.onCharacteristicChanged(mGatt, characteristic);
        });
    }

    /**
     * Runs on the radio thread; what the app throws there is printed, as Android's binder thread
     * would, and the radio goes on.
     */
    private void radio(Runnable task) {
        mRadio.execute(() -> {
            try {
                task.run();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    private static byte[] uint32(long value) {
        return ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt((int) value).array();
    }

    /**
     * What the watch does with the value the app wrote.
     */
    private synchronized void onWrite(UUID uuid, byte[] value) {
        if (CHARACTERISTIC_AUTH_TOKEN.equals(uuid)) {
            int token = ByteBuffer.wrap(value).order(ByteOrder.LITTLE_ENDIAN).getInt();
            mPaired |= token == mPin;
            notifyApp(CHARACTERISTIC_AUTH_TOKEN, new byte[]{(byte) (token == mPin ? 1 : 2)});
        } else if (CHARACTERISTIC_COMMAND.equals(uuid)) {
            onCommand(value);
        } else if (CHARACTERISTIC_LENGTH.equals(uuid)) {
            mIncomingLength = ByteBuffer.wrap(value).order(ByteOrder.LITTLE_ENDIAN).getInt();
            mIncoming.reset();
            mIncomingBlock.reset();
        } else if (CHARACTERISTIC_PACKET.equals(uuid)) {
            onIncomingPacket(value);
        } else if (CHARACTERISTIC_BLOCK.equals(uuid)) {
            int block = ByteBuffer.wrap(value).order(ByteOrder.LITTLE_ENDIAN).getInt();
            if (block == -1) {
                mOutgoingOffset = mOutgoingBlockStart;
                sendBlock();
            } else if (block > 0 && mOutgoingOffset < mOutgoing.length) {
                sendBlock();
            } else if (block > 0) {
                complete();
            }
        }
    }

    private void onCommand(byte[] packet) {
        int command = packet[0] & 0xFF;
        if (command == COMMAND_UIPROD) {
            onUiProd(packet);
            return;
        }
        if (packet.length < 4) {
            return;
        }
        int type = packet[1] & 0xFF;
        int number = (packet[2] & 0xFF) | ((packet[3] & 0xFF) << 8);
        mCommands.add(command + " " + Integer.toHexString(type) + " " + Integer.toHexString(number));
        mTransferCommand = command;
        mTransferKey = fileKey(type, number);
        switch (command) {
            case COMMAND_LIST_FILES: {
                List<Integer> numbers = new ArrayList<>();
                for (int key : mFiles.keySet()) {
                    if (key >> 16 == type) {
                        numbers.add(key & 0xFFFF);
                    }
                }
                notifyApp(CHARACTERISTIC_COMMAND, new byte[]{1, 0, 0, 0});
                ByteArrayOutputStream list = new ByteArrayOutputStream();
                list.write(numbers.size() & 0xFF);
                list.write(numbers.size() >> 8);
                for (int fileNumber : numbers) {
                    list.write(fileNumber & 0xFF);
                    list.write(fileNumber >> 8);
                }
                byte[] bytes = list.toByteArray();
                for (int offset = 0; offset < bytes.length; offset += PACKET) {
                    notifyApp(CHARACTERISTIC_PACKET, Arrays.copyOfRange(bytes, offset, Math.min(bytes.length, offset + PACKET)));
                }
                complete();
                break;
            }
            case COMMAND_RECEIVE_FROM_WATCH:
            case COMMAND_RECEIVE_FROM_WATCH_RECOVERABLE: {
                byte[] file = mFiles.get(mTransferKey);
                if (file == null) {
                    notifyApp(CHARACTERISTIC_COMMAND, new byte[]{0, 0, 0, 0});
                    return;
                }
                mOutgoing = file;
                mOutgoingOffset = 0;
                notifyApp(CHARACTERISTIC_COMMAND, new byte[]{1, 0, 0, 0});
                notifyApp(CHARACTERISTIC_LENGTH, uint32(file.length));
                sendBlock();
                break;
            }
            case COMMAND_SEND_TO_WATCH:
            case COMMAND_SEND_TO_WATCH_RECOVERABLE:
                notifyApp(CHARACTERISTIC_COMMAND, new byte[]{1, 0, 0, 0});
                break;
            case COMMAND_DELETE_FILE:
                if (mFiles.remove(mTransferKey) == null) {
                    notifyApp(CHARACTERISTIC_COMMAND, new byte[]{0, 0, 0, 0});
                } else {
                    notifyApp(CHARACTERISTIC_COMMAND, new byte[]{1, 0, 0, 0});
                    notifyApp(CHARACTERISTIC_PACKET, new byte[]{2, 0, 0});
                    complete();
                }
                break;
            case COMMAND_RESET_DEVICE:
                reboot();
                break;
            default:
                break;
        }
    }

    /**
     * The watch restarts into the firmware image that its chunk files make up, in number order;
     * the image starts with its version as text, which becomes the software revision. The link
     * drops while it restarts.
     */
    private void reboot() {
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        mFiles.forEach((key, content) -> {
            if (key >> 16 == FIRMWARE_CHUNK_FILE_TYPE) {
                image.writeBytes(content);
            }
        });
        java.util.regex.Matcher version = java.util.regex.Pattern.compile("^[0-9]+(\\.[0-9]+)*")
                .matcher(new String(image.toByteArray(), StandardCharsets.ISO_8859_1));
        if (version.find()) {
            mInformation.put("software", version.group());
        }
        disconnect();
    }

    private void complete() {
        notifyApp(CHARACTERISTIC_COMMAND, new byte[]{1, 0, 0, 0});
    }

    /**
     * The next block of the file being read: its data, then the CRC, in 20-byte packets.
     */
    private void sendBlock() {
        mOutgoingBlockStart = mOutgoingOffset;
        int length = Math.min(BLOCK_DATA, mOutgoing.length - mOutgoingOffset);
        byte[] data = Arrays.copyOfRange(mOutgoing, mOutgoingOffset, mOutgoingOffset + length);
        mOutgoingOffset += length;
        int crc = CRCUtil.calculateCrc16(data) ^ (mFailTransfers ? 1 : 0);
        byte[] block = ByteBuffer.allocate(length + 2).put(data).put(CRCUtil.toByteArray(crc)).array();
        for (int offset = 0; offset < block.length; offset += PACKET) {
            notifyApp(CHARACTERISTIC_PACKET, Arrays.copyOfRange(block, offset, Math.min(block.length, offset + PACKET)));
        }
    }

    /**
     * A packet of the file being written: a block ends with its CRC, which is checked before the
     * block is acknowledged.
     */
    private void onIncomingPacket(byte[] packet) {
        if (mTransferCommand != COMMAND_SEND_TO_WATCH && mTransferCommand != COMMAND_SEND_TO_WATCH_RECOVERABLE) {
            return;
        }
        mIncomingBlock.write(packet, 0, packet.length);
        int expected = Math.min(BLOCK_DATA, mIncomingLength - mIncoming.size());
        if (mIncomingBlock.size() < expected + 2) {
            return;
        }
        byte[] block = mIncomingBlock.toByteArray();
        mIncomingBlock.reset();
        byte[] data = Arrays.copyOf(block, expected);
        int crc = (block[expected] & 0xFF) | ((block[expected + 1] & 0xFF) << 8);
        if (crc != CRCUtil.calculateCrc16(data) || mFailTransfers) {
            notifyApp(CHARACTERISTIC_BLOCK, uint32(0));
            return;
        }
        mIncoming.write(data, 0, data.length);
        notifyApp(CHARACTERISTIC_BLOCK, uint32((mIncoming.size() + BLOCK_DATA - 1) / BLOCK_DATA));
        if (mIncoming.size() >= mIncomingLength) {
            mFiles.put(mTransferKey, mIncoming.toByteArray());
            complete();
        }
    }

    /**
     * A UIPROD command: a REST request is processed and its response file put beside it.
     */
    private void onUiProd(byte[] message) {
        int command = message[4] & 0xFF;
        int fileNumber = (message[16] & 0xFF) | ((message[17] & 0xFF) << 8);
        int fileType = (message[18] & 0xFF) | ((message[19] & 0xFF) << 8);
        mCommands.add("UIPROD " + command + " " + Integer.toHexString(fileType) + " " + Integer.toHexString(fileNumber));
        if (command != UIPROD_REST_API) {
            return;
        }
        byte[] request = mFiles.remove(fileKey(fileType, fileNumber));
        byte[] response = request == null || mRestResponder == null ? null : mRestResponder.respond(this, request);
        if (response != null) {
            mFiles.put(fileKey(fileType, fileNumber + 1), response);
        }
        byte[] answer = new byte[12];
        answer[0] = 9;
        answer[1] = 1;
        answer[6] = (byte) command;
        answer[7] = (byte) (response != null ? 0x04 : 0x05);
        notifyApp(CHARACTERISTIC_SYNC, answer);
    }

    /**
     * Hands the app's GATT callbacks on from the radio thread, as Android does, and shows the
     * watch what the app wrote.
     */
    private class Relay extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            radio(() -> {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    // Setting up the link takes the radio a while, as it does a real watch's.
                    android.os.SystemClock.sleep(100);
                }
                mApp.onConnectionStateChange(gatt, status, newState);
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            radio(() -> mApp.onServicesDiscovered(gatt, status));
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            radio(() -> mApp.onCharacteristicRead(gatt, characteristic, status));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            byte[] value = characteristic.getValue().clone();
            Thread writer = Thread.currentThread();
            StackTraceElement[] stack = new Throwable().getStackTrace();
            int call = stack.length - 1;
            while (call > 0 && !stack[call - 1].getMethodName().matches("write(To)?Characteristic")) {
                call--;
            }
            String caller = stack[call].getClassName() + stack[call].getMethodName();
            int depth = call > 0 ? stack.length - call : Integer.MAX_VALUE;
            radio(() -> {
                // The answer comes once the app's call that wrote has returned (or its thread waits).
                while (writer != Thread.currentThread() && writer.getState() == Thread.State.RUNNABLE) {
                    StackTraceElement[] now = writer.getStackTrace();
                    if (now.length < depth || !caller.equals(now[now.length - depth].getClassName() + now[now.length - depth].getMethodName())) {
                        break;
                    }
                    java.util.concurrent.locks.LockSupport.parkNanos(1_000_000);
                }
                mApp.onCharacteristicWrite(gatt, characteristic, status);
                onWrite(characteristic.getUuid(), value);
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            radio(() -> mApp.onDescriptorWrite(gatt, descriptor, status));
        }
    }

    /**
     * Takes the watch out of range: the link drops.
     */
    public void disconnect() {
        if (mGatt != null) {
            radio(() -> mApp.onConnectionStateChange(mGatt, 0, BluetoothProfile.STATE_DISCONNECTED));
        }
    }
}
