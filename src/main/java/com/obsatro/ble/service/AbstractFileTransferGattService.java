/*
 * Runs file upload, download, listing and deletion, plus single-shot commands, against a watch
 * over four GATT characteristics. The command characteristic starts each operation and signals its
 * end, while the length, packet and block characteristics carry the data. Public requests run on
 * mOperationDispatchQueue and write a command packet; the watch's reply moves mFileTransferState
 * into a waiting phase, and later notifications drive the transfer. Uploads send throttled packets
 * from a single-thread executor in CRC-16 blocks the watch acknowledges; downloads check each
 * block's CRC before writing it. Operations end in completeCommand, either directly or after a
 * 20-second inactivity timeout.
 */
package com.obsatro.ble.service;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import com.google.common.primitives.UnsignedInteger;
import com.obsatro.ble.BleDevice;
import com.obsatro.ble.BleService;
import com.obsatro.ble.device.FileTransferType;
import com.obsatro.ble.device.WatchDevice;
import com.obsatro.ble.device.callback.FileTransferGattCallback;
import com.obsatro.ble.device.callback.TTGattCallback;
import com.obsatro.ble.dispatchqueue.DispatchQueue;
import com.obsatro.ble.service.callback.FileTransferServiceCallback;
import com.obsatro.ble.service.callback.SetTimeCommandCallback;
import com.obsatro.ble.service.model.FileListObject;
import com.obsatro.ble.service.model.FileTransferObject;
import com.obsatro.ble.util.BleSharedPreferences;
import com.obsatro.ble.util.CRCUtil;
import com.obsatro.ble.util.DeviceCapabilitiesUtil;
import com.obsatro.ble.util.FileHandler;
import com.obsatro.util.Logger;
import com.obsatro.util.StringHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The main class which interacts with the watch via BLE to upload files to watch and
 * to download files from the watch. A file handler is used which encapsulates reading and writing
 * to/from files and handling file position bookmarking which is used during block transfers to
 * retry failed blocks.
 */
public abstract class AbstractFileTransferGattService extends BleService {

    /**
     * Indicates whether we are still waiting for a response from the device after writing to the
     * FileTransferCharacteristic.
     */
    private AtomicBoolean mWaitingForCommandResponse = new AtomicBoolean(false);

    /**
     * File name extensions for downloads: receiveFile uses .ttbin by default and one of the two
     * golf extensions for golf scorecard and round transfers.
     */
    private static final String WORKOUT_FILE_EXTENSION = ".ttbin";
    private static final String STEP_BUCKET_FILE_EXTENSION = ".bucket";
    private static final String GOLF_FILE_EXTENSION = ".golf1";
    private static final String GOLF2_FILE_EXTENSION = ".golf2";
    /**
     * Timestamp part of downloaded file names; the fixed locale keeps the name independent of the
     * device's default locale.
     */
    private final SimpleDateFormat FILE_TIME_STAMP_FORMAT = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.UK);

    /**
     * The length of a packet on the transmitting side.
     */
    public static final int PACKET_LENGTH_IN_BYTES = 20;
    /**
     * The maximum number of retries for a block transfer.
     */
    public static final int MAX_BLOCK_RETRY_REQUESTS = 3;
    public static final String TAG = "FileTransferGattService";
    /**
     * The magic number to use for a block retry request.
     */
    public static final int BLOCK_RETRY_REQUEST = -1;
    /**
     * The number of packets per block on the transmitting side.
     * The default setting is 256.
     */
    public static final int TX_PACKETS_PER_BLOCK = 256;
    /**
     * The number of packets per block on the receiving side.
     * The default setting is 256.
     */
    public static final int RX_PACKETS_PER_BLOCK = 256;
    /**
     * The length of a packet on the receiving side.
     */
    public static final int RX_PACKET_LENGTH_IN_BYTES = 20;
    /**
     * The size of the CRC.
     * Its value is 2 because it is 16 bit.
     */
    public static final int CRC_SIZE_IN_BYTES = 2;
    /**
     * The size of the data array which will be receiving the data.
     * The data size is set as the product of {@link AbstractFileTransferGattService#PACKET_LENGTH_IN_BYTES}
     * and {@link AbstractFileTransferGattService#RX_PACKETS_PER_BLOCK}.
     */
    public static final int RX_DATA_ARRAY_SIZE = (PACKET_LENGTH_IN_BYTES * RX_PACKETS_PER_BLOCK);
    /**
     * Progress is reported every this many packets.
     */
    public static final int PACKETS_PER_PROGRESS_UPDATE = 10;
    /**
     * The UUID of the TransferCommand Gatt Characteristic
     */
    public static final UUID UUID_CHARACTERISTIC_COMMAND =
        UUID.fromString("170d0d31-4213-11e3-aa6e-0800200c9a66");
    /**
     * The UUID of the TransferLength Gatt Characteristic
     */
    public static final UUID UUID_CHARACTERISTIC_TRANSFER_LENGTH =
        UUID.fromString("170d0d32-4213-11e3-aa6e-0800200c9a66");
    /**
     * The UUID of the TransferPacket Gatt Characteristic
     */
    public static final UUID UUID_CHARACTERISTIC_TRANSFER_PACKET =
        UUID.fromString("170d0d33-4213-11e3-aa6e-0800200c9a66");
    /**
     * The UUID of the TransferBlock Gatt Characteristic
     */
    public static final UUID UUID_CHARACTERISTIC_TRANSFER_BLOCK =
        UUID.fromString("170d0d34-4213-11e3-aa6e-0800200c9a66");

    /**
     * Keys into mServiceCharacteristicMap, filled by initServiceCharacteristics and used by
     * getCharacteristics and setCharacteristicNotification; each key stands for the UUID constant
     * of the same name.
     */
    public static final int CHARACTERISTIC_COMMAND = 1;
    public static final int CHARACTERISTIC_TRANSFER_LENGTH = 2;
    public static final int CHARACTERISTIC_TRANSFER_PACKET = 3;
    public static final int CHARACTERISTIC_TRANSFER_BLOCK = 4;

    /**
     * The maximum duration of inactivity in milliseconds.
     * After this inactivity the current command is completed as failed and the callback
     * is informed of the failure
     */
    public static final long INACTIVITY_TIMEOUT_MILLISECONDS = 20000;

    /**
     * The stop point of the delete progress bar.
     */
    public static final int DELETE_PROGRESS_STOP_POINT = 95;
    /**
     * The number of progress updates per second of the delete time.
     */
    public static final int SECONDS_PER_DELETE_PROGRESS_UPDATE = 8;

    public static final long DELAY_MILLISECONDS = 1000;

    /**
     * The default speed at which the data transmission should be throttled.
     */
    public static final int SEND_SPEED_THROTTLE_BYTES_PER_SEC = 800;

    /**
     * The speed at which the data transmission should be throttled in firmware update mode.
     */
    public static final int SEND_SPEED_THROTTLE_BYTES_PER_SEC_FIRMWARE = 400;

    /**
     * File numbers collected by listTransferPacketUpdated; replaced by a new list in initListFiles
     * and passed to the callback only when listing completes with OK.
     */
    private ArrayList<UnsignedInteger> mFileList;
    /**
     * One block of downloaded packets including the two trailing CRC bytes: packet n is copied to
     * offset n * 20, so the 5120 bytes hold 256 full packets. It is reallocated for every block by
     * resetReceivedDataArray.
     */
    private byte[] mReceivedData;
    /**
     * Total file size, read from the local file for uploads and from the TransferLength
     * notification for downloads.
     */
    private long mFileLength;
    /**
     * Running byte offset into the file, compared with mFileLength to decide when a transfer is
     * done; while a download block is arriving it also counts that block's CRC bytes.
     */
    private long mBytesTransferred;
    /**
     * Block counter: on upload the number of blocks the watch has acknowledged, on download the
     * number of blocks written, which is echoed back on the block characteristic.
     */
    private int mBlock;
    private FileHandler mFileHandler;
    private int mDeleteProgress; // percentage
    /**
     * Type and number of the file being worked on; startCommand(command) builds the command packet
     * from them, so they must be set before it is called, and they are copied into every progress
     * and completion report.
     */
    private UnsignedInteger mFileTransferType = UnsignedInteger.ZERO;
    private UnsignedInteger mFileTransferNumber = UnsignedInteger.ZERO;
    private OnCommandFinishedListener mOnCommandFinishedListener;
    /**
     * Inactivity timer, replaced on each startCommandTimeoutTimer call and cancelled by
     * moveToIdleState and killService.
     */
    private Timer mCommandTimeoutTimer;

    /**
     * Current protocol phase; null until init runs, IDLE when no operation is in progress.
     * Incoming notifications are accepted or rejected according to it.
     */
    private FileTransferState mFileTransferState;
    private int mPacketCount;
    private double mDeleteIncrement;
    /**
     * Data bytes of the block being uploaded, collected packet by packet so the CRC can be
     * computed over the whole block when its final packet is built.
     */
    private ByteArrayOutputStream mPacketBufferForCrc;
    /**
     * Remaining CRC retries for the block being downloaded; refilled to MAX_BLOCK_RETRY_REQUESTS
     * when the file length arrives and after each good block.
     */
    private int mBlockRecieveRetriesRemaining;
    /**
     * Data bytes sent in the current upload block, used to rewind mBytesTransferred on a retry
     * request and to compute the block's speed.
     */
    private long mBytesTransferredCurrentBlock;
    private long mBlockStartTime;
    /**
     * Number of files the watch announces in the first list packet; -1 until that packet has been
     * parsed.
     */
    private int mFileListCount;
    /**
     * Static, so the packet delay is shared by every instance; createCommandPacket sets it for
     * each command packet other than SET_TIME.
     */
    private static int mThrottleBytesPerSec = SEND_SPEED_THROTTLE_BYTES_PER_SEC;
    private FileTransferServiceCallback mFileTransferServiceCallback;
    private SetTimeCommandCallback mSetTimeCommandCallback;
    /**
     * Outcome reported by completeCommand; set by waitForCompletionWithStatus or
     * completeCommandImmediatelyWithStatus before the command finishes.
     */
    private FileTransferStatus mFileTransferStatus;
    /**
     * Single-thread executor running the upload packet loop; created when the watch accepts a send
     * command and shut down and cleared in completeCommand.
     */
    private ExecutorService executorService;
    /**
     * Serialises the public requests and killService, so their state checks and command starts run
     * one after another on this queue instead of on the caller's thread.
     */
    private DispatchQueue mOperationDispatchQueue;

    /**
     * Last command written; decides how the command notification, the completion report and the
     * SET_TIME write acknowledgement are handled.
     */
    private FileTransferCommand mFileTransferCommand;
    private FileTransferGattCallback mFileTransferGattCallback;
    /**
     * The number of packets already queued in the executor service.
     */
    private int queuedPacketCount = 0;
    /**
     * The number of packets already sent to the buffer. It shows the packets which are
     * either in the queue or already added to the buffer.
     */
    private int sendPacketCount = 0;

    /**
     * Only allocates the receive buffer and the operation queue; init must run before any
     * operation, since it sets the state, looks up the characteristics and registers for GATT
     * callbacks.
     */
    public AbstractFileTransferGattService(BleDevice bleDevice,
                                           FileTransferServiceCallback callback,
                                           SetTimeCommandCallback setTimeCommandCallback) {
        super(bleDevice);
        mFileTransferServiceCallback = callback;
        mSetTimeCommandCallback = setTimeCommandCallback;
        mReceivedData = new byte[RX_DATA_ARRAY_SIZE];
        mOperationDispatchQueue = new DispatchQueue("OperationDispatchQueue");
    }

    /**
     * The characteristic map has to be filled before initNotifications, because the notification
     * chain it starts looks characteristics up by key; the CRC buffer and the GATT callback
     * registration follow.
     */
    @Override
    public void init(BleDevice bleDevice) {
        super.init(bleDevice);
        Logger.info(TAG, "Initialising FileTransfer service.");
        mFileTransferState = FileTransferState.IDLE;
        initServiceCharacteristics();
        initNotifications();
        mPacketBufferForCrc = new ByteArrayOutputStream();
        initGattCallback();
    }

    /**
     * Runs the clean-up on mOperationDispatchQueue and blocks on the latch until it has run, so
     * requests already queued are handled before the timer is cancelled and both callbacks are
     * cleared; only then does the base class shut the service down.
     */
    @Override
    public void killService() {
        final CountDownLatch latch = new CountDownLatch(1);
        mOperationDispatchQueue.dispatch(new Runnable() {
            @Override
            public void run() {
                if (mCommandTimeoutTimer != null) {
                    mCommandTimeoutTimer.cancel();
                }
                mFileTransferServiceCallback = null;
                mSetTimeCommandCallback = null;
                latch.countDown();
            }
        });
        try {
            latch.await();
        } catch (Exception e) {
            Logger.error(TAG, "killService: Failed to wait for countdown latch");
        }

        super.killService();
    }

    /**
     * Looks up the four characteristics on mBtService by UUID and stores each under its integer
     * key.
     */
    private void initServiceCharacteristics() {
        Logger.info(TAG, "Initialising characteristics");
        mServiceCharacteristicMap.put(CHARACTERISTIC_COMMAND,
            mBtService.getCharacteristic(UUID_CHARACTERISTIC_COMMAND));
        mServiceCharacteristicMap.put(CHARACTERISTIC_TRANSFER_LENGTH,
            mBtService.getCharacteristic(UUID_CHARACTERISTIC_TRANSFER_LENGTH));
        mServiceCharacteristicMap.put(CHARACTERISTIC_TRANSFER_PACKET,
            mBtService.getCharacteristic(UUID_CHARACTERISTIC_TRANSFER_PACKET));
        mServiceCharacteristicMap.put(CHARACTERISTIC_TRANSFER_BLOCK,
            mBtService.getCharacteristic(UUID_CHARACTERISTIC_TRANSFER_BLOCK));
    }

    /**
     * Enables only the command characteristic here; onDescriptorWrite enables the other three one
     * at a time as each descriptor write succeeds.
     */
    private void initNotifications() {
        Logger.info(TAG, "Initialising notifications.");
        setCharacteristicNotification(CHARACTERISTIC_COMMAND, true);
    }


    /**
     * Continues the notification chain command, block, length, packet: each successful descriptor
     * write enables the next characteristic, and success on the packet characteristic reports the
     * service initialised. A failed write reports initialisation as failed and ends the chain,
     * because no further write is issued.
     */
    public void onDescriptorWrite(BluetoothGatt bluetoothGatt, BluetoothGattDescriptor descriptor,
                                  int status) {
        if (status != BluetoothGatt.GATT_SUCCESS) {
            Logger.exception(new Exception(StringHelper.join(
                "FileTransfer service failed to write to descriptor ",
                descriptor.getUuid().toString(), " on characteristic ",
                descriptor.getCharacteristic().getUuid().toString(), " with status ",
                Integer.toString(status))));

            if (null != mFileTransferServiceCallback) {
                mFileTransferServiceCallback.onFileTransferServiceInitialised(false);
            } else {
                Logger.exception(new Exception("FileTransfer callback is null!"));
            }
        } else {
            if (descriptor.getCharacteristic().getUuid()
                .equals(UUID_CHARACTERISTIC_COMMAND)) {
                setCharacteristicNotification(CHARACTERISTIC_TRANSFER_BLOCK, true);
            } else if (descriptor.getCharacteristic().getUuid()
                .equals(UUID_CHARACTERISTIC_TRANSFER_BLOCK)) {
                setCharacteristicNotification(CHARACTERISTIC_TRANSFER_LENGTH, true);
            } else if (descriptor.getCharacteristic().getUuid()
                .equals(UUID_CHARACTERISTIC_TRANSFER_LENGTH)) {
                setCharacteristicNotification(CHARACTERISTIC_TRANSFER_PACKET, true);
            } else if (descriptor.getCharacteristic().getUuid()
                .equals(UUID_CHARACTERISTIC_TRANSFER_PACKET)) {
                if (null != mFileTransferServiceCallback) {
                    mFileTransferServiceCallback.onFileTransferServiceInitialised(true);
                } else {
                    Logger.exception(new Exception("FileTransfer callback is null!"));
                }
            }
        }
    }

    /**
     * Turns off notifications for the three data characteristics; the command characteristic is
     * left enabled.
     */
    public void disableTransferNotifications() {
        setCharacteristicNotification(CHARACTERISTIC_TRANSFER_BLOCK, false);
        setCharacteristicNotification(CHARACTERISTIC_TRANSFER_LENGTH, false);
        setCharacteristicNotification(CHARACTERISTIC_TRANSFER_PACKET, false);
    }

    /**
     * Turns notifications for the three data characteristics back on, issuing the three requests
     * back to back.
     */
    public void enableTransferNotifications() {
        setCharacteristicNotification(CHARACTERISTIC_TRANSFER_BLOCK, true);
        setCharacteristicNotification(CHARACTERISTIC_TRANSFER_LENGTH, true);
        setCharacteristicNotification(CHARACTERISTIC_TRANSFER_PACKET, true);
    }

    /**
     * receiveFilesOperation sets WAITING_FOR_LENGTH, receiveNextBlock sets WAITING_FOR_PACKET,
     * uploadFileOperation sets WAITING_FOR_BLOCK, listFilesOperation sets WAITING_FOR_FILE_LIST,
     * deleteFileOperation sets WAITING_FOR_FILE_DELETE, waitForCompletionWithStatus sets
     * WAITING_FOR_COMPLETE and moveToIdleState sets IDLE. Requests that check
     * fileTransferServiceBusy start only in IDLE.
     */
    public enum FileTransferState {
        IDLE,
        WAITING_FOR_LENGTH, // file data transfer from watch
        WAITING_FOR_PACKET, // file data transfer from watch
        WAITING_FOR_BLOCK, // file data transfer to watch
        WAITING_FOR_FILE_LIST,    // listing files on watch
        WAITING_FOR_FILE_DELETE,
        /**
         * In this state the next command-characteristic notification completes the command with
         * the stored status, whatever state byte it carries.
         */
        WAITING_FOR_COMPLETE
    }

    /**
     * The file transfer status.
     * It shows the result of each command after it has been executed.
     */
    public enum FileTransferStatus {
        OK,             //Command successful
        FAILED,         //Command failed
        BUSY,           //Service is busy
        CANCELLED,      //Command has been cancelled
        DOES_NOT_EXIST  //File does not exist
    }

    /**
     * The ordinal of each constant is the command byte sent to the watch, for example
     * SEND_TO_WATCH is 0, SET_TIME 8 and RECEIVE_FROM_WATCH_RECOVERABLE 11, so constants must not
     * be reordered or inserted before existing ones.
     */
    public enum FileTransferCommand {
        SEND_TO_WATCH,
        RECEIVE_FROM_WATCH,
        CANCEL_CURRENT_TRANSFER,
        LIST_FILES,
        DELETE_FILE,
        UPDATE_EPHEMERIS,
        UPDATE_GOLF_MAPS,
        RESET_DEVICE,
        SET_TIME,
        UIPROD,
        SEND_TO_WATCH_RECOVERABLE,
        RECEIVE_FROM_WATCH_RECOVERABLE;

        /**
         * Builds the command-characteristic payload. SET_TIME gives five bytes, the command byte
         * followed by the current time in seconds; UIPROD is rejected because its packet comes
         * from the caller; every other command gives four bytes: command byte, low byte of the
         * type and the 16-bit file number. As a side effect it picks the upload throttle rate.
         */
        public byte[] createCommandPacket(UnsignedInteger fileTransferType,
                                          UnsignedInteger fileTransferNumber) {

            if (this == SET_TIME) {
                Logger.warning(TAG, "Creating set time command packet");

                byte[] packet = new byte[5];
                packet[0] = (byte) this.ordinal();
                //The java time is in milliseconds past, need seconds past.
                int timeSeconds = (int) (System.currentTimeMillis() / 1000);
                // Bytes 1 to 4 carry the seconds least significant byte first.
                packet[1] = (byte) (timeSeconds & 0xff);
                packet[2] = (byte) ((timeSeconds >> 8) & 0xff);
                packet[3] = (byte) ((timeSeconds >> 16) & 0xff);
                packet[4] = (byte) ((timeSeconds >> 24) & 0xff);
                return packet;
            }

            // uiprod has its own packet
            if (this == UIPROD) {
                throw new UnsupportedOperationException();
            }
            Logger.warning(TAG, "Creating command packet");

            // command byte, file type byte and two bytes of file number
            byte[] packet = new byte[4];
            packet[0] = (byte) this.ordinal();
            packet[1] = fileTransferType.byteValue();

            // These transfers use the slower firmware throttle of 400
            if ((this == SEND_TO_WATCH && fileTransferType.intValue() == 253)
                || fileTransferType.intValue() == 0 && fileTransferNumber.intValue() == 240) {
                // Reached for SEND_TO_WATCH with type 253, or for any command with type 0 and
                // number 240, since && binds tighter than ||; at 400 bytes per second a 20-byte
                // packet waits 50 ms instead of 25 ms.
                Logger.verbose(TAG, "Using slower firmware throttle speed");
                mThrottleBytesPerSec = SEND_SPEED_THROTTLE_BYTES_PER_SEC_FIRMWARE;
            } else {
                mThrottleBytesPerSec = SEND_SPEED_THROTTLE_BYTES_PER_SEC;
            }

            if (fileTransferNumber == null) {
                fileTransferNumber = UnsignedInteger.valueOf(0);
            }
            // Only the low 16 bits of the number are sent, least significant first: number 0x1234
            // gives packet[2] = 0x34 and packet[3] = 0x12, and a number above 0xFFFF loses its
            // upper bits.
            packet[2] = (byte) (fileTransferNumber.intValue());
            packet[3] = (byte) (fileTransferNumber.intValue() >> 8);
            return packet;
        }

        /**
         * Commands returning true make startCommand set mWaitingForCommandResponse and
         * onTransferCommandCharacteristicChanged clear it; for the others the flag is never set.
         */
        public boolean hasResponse() {
            switch (this) {
                case UPDATE_EPHEMERIS:
                case RESET_DEVICE:
                case SET_TIME:
                case UIPROD:
                case UPDATE_GOLF_MAPS:
                    return false;

                case SEND_TO_WATCH:
                case RECEIVE_FROM_WATCH:
                case CANCEL_CURRENT_TRANSFER:
                case LIST_FILES:
                case DELETE_FILE:
                case SEND_TO_WATCH_RECOVERABLE:
                case RECEIVE_FROM_WATCH_RECOVERABLE:
                    return true;

                default:
                    return false;
            }
        }
    }

    /**
     * Each constant stores its code masked to one byte and returns it from byteValue.
     */
    public enum UiProdCommand {
        UNKNOWN(0),
        REST_API(1),
        PHONE_NOTIFICATIONS(2),
        PROCESSING(3),
        DEVICE_STATE_CHANGE_NOTIFICATION(4);

        private final byte mCommand;

        UiProdCommand(int command) {
            mCommand = (byte) (command & 0xff);
        }

        public byte byteValue() {
            return mCommand;
        }
    }

    /**
     * Builds the packet from mFileTransferType and mFileTransferNumber, so callers set those
     * first; not usable for UIPROD, whose packet creation throws.
     */
    private void startCommand(final FileTransferCommand command) {
        startCommand(command, command.createCommandPacket(mFileTransferType,
            mFileTransferNumber));
    }

    /**
     * Records the command, marks a pending reply if the command has one, and writes the packet
     * with a write type that is acknowledged in onCharacteristicWrite. The state is not changed
     * here: it stays IDLE until the watch answers, which is why cancelCurrentTransfer also checks
     * mWaitingForCommandResponse.
     */
    public void startCommand(final FileTransferCommand command, final byte[] commandPacket) {

        // After killService nothing is written; the request is only logged and no completion
        // callback follows.
        if (isKilled()) {
            Logger.exception(new Exception("Starting command w"));
            return;
        }

        Logger.info(TAG, StringHelper.join("Sending command ", command.name()));

        mFileTransferCommand = command;

        if (mFileTransferCommand.hasResponse()) {
            mWaitingForCommandResponse.set(true);
        }

        writeToCharacteristic(getCharacteristics(CHARACTERISTIC_COMMAND),
            commandPacket,
            BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
    }

    /**
     * Cancelling the timer with the state change keeps an old timeout from failing the next
     * operation; since sendNextPacket checks for IDLE, this also stops an upload's packet loop.
     */
    private void moveToIdleState() {
        Logger.warning(TAG, "Moving to idle state");
        stopCommandTimeoutTimer();
        mFileTransferState = FileTransferState.IDLE;
    }

    /**
     * On the operation queue: answers BUSY at once when another operation holds the state,
     * otherwise resets the list and sends LIST_FILES; the file numbers arrive later through
     * listTransferPacketUpdated.
     */
    public void listFiles(final int fileType) {
        mOperationDispatchQueue.dispatch(new Runnable() {
            @Override public void run() {
                if (fileTransferServiceBusy()) {
                    onFileListComplete(new FileListObject(FileTransferStatus.BUSY, null,
                        UnsignedInteger.valueOf(fileType)));
                    return;
                }

                initListFiles(fileType);
                startCommand(FileTransferCommand.LIST_FILES);
            }
        });

    }

    /**
     * A count of -1 tells listTransferPacketUpdated that the next packet is the first one and
     * begins with the file count.
     */
    private void initListFiles(int fileType) {
        mFileListCount = -1;
        mFileList = new ArrayList<>();
        mFileTransferType = UnsignedInteger.fromIntBits(fileType);
    }

    /**
     * Used to perform the list file operation after writing to TransferCommandCharacteristic for the
     * LIST_FILES command
     */
    private void listFilesOperation() {
        // Called once the watch accepts LIST_FILES; from now on packet notifications go to
        // listTransferPacketUpdated.
        startCommandTimeoutTimer();
        mFileTransferState = FileTransferState.WAITING_FOR_FILE_LIST;
    }

    /**
     * Used to check that no other operation is already in progress before starting a new one
     */
    private boolean fileTransferServiceBusy() {
        // Every state other than IDLE counts as busy, including WAITING_FOR_COMPLETE, so a new
        // request is refused until the watch confirms the previous one or the timer fails it.
        if (mFileTransferState != FileTransferState.IDLE) {
            Logger.error(TAG, StringHelper.join(
                "Operation requested while another one is still in progress. Current state is ",
                mFileTransferState.toString()));
            return true;
        }
        return false;
    }

    /**
     * Used to begin the upload file process at the particular path. Initiates file transfer to the connected
     * watch.
     *
     * @param filePath   file upload path
     * @param fileNumber file number to be uploaded.
     */
    public void uploadFile(final String filePath, final UnsignedInteger fileNumber,
                           final UnsignedInteger fileType) {

        // On the operation queue: rejects with BUSY, opens the file for reading, resets the
        // counters and reports zero progress, then sends the recoverable or plain send command
        // depending on the device capability. If no reader can be created the request ends with
        // FAILED and nothing is written to the watch.
        mOperationDispatchQueue.dispatch(new Runnable() {
            @Override public void run() {
                Logger.info(TAG, StringHelper.join("upload file path = ", filePath, " with type = ",
                    fileType.toString(16), " with file number = ", fileNumber.toString(16)));
                if (fileTransferServiceBusy()) {
                    FileTransferObject fileTransferObject = new FileTransferObject();
                    fileTransferObject.setFileTransferType(fileType);
                    fileTransferObject.setFileTransferStatus(FileTransferStatus.BUSY);
                    fileTransferObject.setFileTransferNumber(fileNumber);
                    onFileSendComplete(fileTransferObject);

                    return;
                }
                mFileHandler = FileHandler.createFileReader(filePath);
                mFileTransferType = fileType;
                mFileTransferNumber = fileNumber;
                mBytesTransferred = 0;
                mBlock = 0;
                if (mFileHandler != null) {
                    mFileLength = mFileHandler.getFileLength();
                    notifyProgress();

                    // The upload path below treats both send variants the same; only the command
                    // byte differs.
                    if (DeviceCapabilitiesUtil.supportsRecoverableFileTransfer()
                        == DeviceCapabilitiesUtil.DeviceCapabilitiesStatus.CAPABILITY_ENABLED) {
                        startCommand(FileTransferCommand.SEND_TO_WATCH_RECOVERABLE);
                    } else {
                        startCommand(FileTransferCommand.SEND_TO_WATCH);
                    }
                } else {
                    //Failed to create file reader
                    Logger.error(TAG, StringHelper.join(
                        "Failed to upload file as mFileHandler is null ", filePath,
                        " with type = ", fileType.toString(16),
                        " with file number = ", fileNumber.toString(16)));
                    FileTransferObject fileTransferObject = new FileTransferObject();
                    fileTransferObject.setFileTransferType(fileType);
                    fileTransferObject.setFileTransferStatus(FileTransferStatus.FAILED);
                    fileTransferObject.setFileTransferNumber(fileNumber);
                    onFileSendComplete(fileTransferObject);
                }
            }
        });
    }

    /**
     * Upload file operation, used to perform the file upload operation after writing to
     * TransferCommandCharacteristic
     */
    private void uploadFileOperation() {
        // Runs when the watch accepts the send command: the length goes out as a write without
        // response, the state changes to WAITING_FOR_BLOCK so block acknowledgements are accepted,
        // and the first block starts straight away.
        byte[] uploadFileLengthByteArray = mFileHandler.getFileLengthByteArray();
        Logger.info(TAG, "writeToCharacteristic uploadFileOperation()");
        writeToCharacteristic(getCharacteristics(CHARACTERISTIC_TRANSFER_LENGTH),
            uploadFileLengthByteArray,
            BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        mFileTransferState = FileTransferState.WAITING_FOR_BLOCK;
        sendNextBlock();
    }

    /**
     * Used to initiate a file download from the watch. Downloads to the passed in path.
     *
     * @param filePath       file path to download to.
     * @param fileNumber     fileNumber to download
     * @param fileTransferId the fileTransferId of the desired file.
     */
    public void receiveFile(final String filePath, final UnsignedInteger fileNumber, final int fileTransferId) {
        // On the operation queue: rejects with BUSY, then builds the file name from the type and
        // number as four hex digits each, an underscore, the timestamp and the extension, so type
        // 0x12 and number 3 give 00120003_ followed by the timestamp and .ttbin. It then opens a
        // writer, resets the counters and sends the recoverable or plain receive command.
        mOperationDispatchQueue.dispatch(new Runnable() {
            @Override public void run() {
                Logger.warning(TAG, StringHelper.join("Receive file. FileType: ",
                    Integer.toHexString(fileTransferId),
                    " FileNumber: ", fileNumber.toString(16)));
                if (fileTransferServiceBusy()) {
                    FileTransferObject fileTransferObject = new FileTransferObject();
                    fileTransferObject.setFile(null);
                    fileTransferObject.setFileTransferType(UnsignedInteger.valueOf(fileTransferId));
                    fileTransferObject.setFileTransferNumber(fileNumber);
                    fileTransferObject.setFileTransferStatus(FileTransferStatus.BUSY);
                    onFileReceiveComplete(fileTransferObject);

                    return;
                }

                String fileExtension = WORKOUT_FILE_EXTENSION;

                // Golf scorecards and rounds get .golf1 when the stored device type is GOLF_WATCH
                // and .golf2 otherwise; all other types keep .ttbin.
                if (fileTransferId == FileTransferType.GOLF_SCORECARDS.intValue()
                    || fileTransferId == FileTransferType.GOLF_ROUNDS.intValue()) {
                    if (BleSharedPreferences.getCurrentWatchDeviceInformation()
                        .getWatchDeviceType() == WatchDevice.WatchDeviceType.GOLF_WATCH) {
                        fileExtension = GOLF_FILE_EXTENSION;
                    } else {
                        fileExtension = GOLF2_FILE_EXTENSION;
                    }
                }

                StringBuilder fileName = new StringBuilder();
                // %04X pads to four upper-case hex digits; values above 0xFFFF print more digits.
                fileName.append(String.format("%04X", fileTransferId));
                fileName.append(String.format("%04X", fileNumber.intValue()));
                fileName.append("_");
                fileName.append(FILE_TIME_STAMP_FORMAT.format(new Date()));
                fileName.append(fileExtension);
                Logger.error(TAG, StringHelper.join("Downloading file to path ", filePath,
                    fileName.toString()));
                mFileHandler = FileHandler.createFileWriter(filePath, fileName.toString());
                mFileTransferType = UnsignedInteger.valueOf(fileTransferId);
                mFileTransferNumber = fileNumber;
                mBytesTransferred = 0;
                mBlock = 0;
                notifyProgress();

                if (DeviceCapabilitiesUtil.supportsRecoverableFileTransfer()
                    == DeviceCapabilitiesUtil.DeviceCapabilitiesStatus.CAPABILITY_ENABLED) {
                    startCommand(FileTransferCommand.RECEIVE_FROM_WATCH_RECOVERABLE);
                } else {
                    startCommand(FileTransferCommand.RECEIVE_FROM_WATCH);
                }
            }
        });

    }

    /**
     * This is used to perform the receive file operation after writing to
     * TransferCommandCharacteristic
     */
    private void receiveFilesOperation() {
        // The watch follows an accepted receive command with the file length, handled by
        // onTransferLengthCharacteristicChanged.
        mFileTransferState = FileTransferState.WAITING_FOR_LENGTH;
    }

    /**
     * Used to delete a file on the watch.
     *
     * @param fileNumber     The file number of the desired file to delete.
     * @param fileTransferId FileTransferId of the file to be deleted.
     */
    public void deleteFile(final UnsignedInteger fileNumber, final UnsignedInteger fileTransferId) {
        // BUSY at once if an operation is running, otherwise sends DELETE_FILE; a
        // NullPointerException from startCommand is logged, and that request then gets no
        // completion callback.
        mOperationDispatchQueue.dispatch(new Runnable() {
            @Override public void run() {
                if (fileTransferServiceBusy()) {
                    FileTransferObject fileTransferObject = new FileTransferObject();
                    fileTransferObject.setFileTransferNumber(fileNumber);
                    fileTransferObject.setFileTransferType(fileTransferId);
                    fileTransferObject.setFileTransferStatus(FileTransferStatus.BUSY);
                    onFileDeleteComplete(fileTransferObject);

                    return;
                }

                mFileTransferType = fileTransferId;
                mFileTransferNumber = fileNumber;
                try {
                    startCommand(FileTransferCommand.DELETE_FILE);
                } catch (NullPointerException e) {
                    Logger.exception(e);
                }
            }
        });

    }

    /**
     * Used to perform the file deletion operation after writing to TransferCommandCharacteristic
     */
    private void deleteFileOperation() {
        // Packet notifications are now routed to deleteTransferPacketUpdated.
        mFileTransferState = FileTransferState.WAITING_FOR_FILE_DELETE;
    }

    /**
     * When busy the request is dropped without a callback; when the watch accepts it,
     * onTransferCommandCharacteristicChanged returns to IDLE without calling completeCommand.
     */
    public void updateEphemeris() {
        mOperationDispatchQueue.dispatch(new Runnable() {
            @Override public void run() {
                Logger.warning(TAG, "Update Ephemeris");
                if (!fileTransferServiceBusy()) {
                    startCommand(FileTransferCommand.UPDATE_EPHEMERIS);
                }
            }
        });
    }

    /**
     * Handled like updateEphemeris: ignored when busy, and the watch's acceptance only returns the
     * service to IDLE.
     */
    public void updateGolfMaps() {
        mOperationDispatchQueue.dispatch(new Runnable() {
            @Override public void run() {
                Logger.warning(TAG, "Update Golf Maps");
                if (!fileTransferServiceBusy()) {
                    startCommand(FileTransferCommand.UPDATE_GOLF_MAPS);
                }
            }
        });

    }

    /**
     * With nothing running and no command reply pending, the cancel is reported done at once.
     * Otherwise it goes idle first, which stops the timer and an upload's packet loop, removes
     * pending messages from the device's message proxy, sends CANCEL_CURRENT_TRANSFER and waits;
     * the watch's next command notification then completes with CANCELLED and calls
     * onCancelFileTransferComplete.
     */
    public void cancelCurrentTransfer() {
        mOperationDispatchQueue.dispatch(new Runnable() {
            @Override public void run() {
                if ((mFileTransferState == FileTransferState.IDLE)
                    && !mWaitingForCommandResponse.get()) {
                    onCancelFileTransferComplete();
                    return;
                }

                moveToIdleState();
                mBleDevice.getMessageProxy().removeMessages();

                startCommand(FileTransferCommand.CANCEL_CURRENT_TRANSFER);
                waitForCompletionWithStatus(FileTransferStatus.CANCELLED);
            }
        });
    }

    /**
     * Ignored when busy; SET_TIME has no reply notification and completes when the command write
     * is acknowledged in onCharacteristicWrite.
     */
    public void setTime() {
        mOperationDispatchQueue.dispatch(new Runnable() {
            @Override public void run() {
                if (!fileTransferServiceBusy()) {
                    startCommand(FileTransferCommand.SET_TIME);
                }
            }
        });
    }

    /**
     * Ignored when busy; the command has no reply flag and no completion callback in this class.
     */
    public void resetDevice() {
        mOperationDispatchQueue.dispatch(new Runnable() {
            @Override public void run() {
                if (!fileTransferServiceBusy()) {
                    startCommand(FileTransferCommand.RESET_DEVICE);
                }
            }
        });

    }

    /**
     * Handles acknowledgements of acknowledged writes, which here are the command packets. The
     * UIPROD listener is told the result once and cleared, and SET_TIME, which gets no command
     * notification, is completed here as OK or FAILED.
     */
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
                                      int status) {
        if (isKilled()) {
            Logger.debug(TAG, "onCharacteristicWrite happened after service has been killed.");
            return;
        }

        if (isTransferCommandCharacteristic(characteristic)) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Logger.debug(TAG, StringHelper.join("Command characteristic write OK //",
                    " status : ", Integer.toString(status)));
                if (mOnCommandFinishedListener != null) {
                    mOnCommandFinishedListener.onCommandSucceeded();
                    mOnCommandFinishedListener = null;
                }
                if (mFileTransferCommand == FileTransferCommand.SET_TIME) {
                    completeCommandImmediatelyWithStatus(FileTransferStatus.OK);
                }
            } else {
                Logger.error(TAG, StringHelper.join("Command characteristic write failed //",
                    " status : ", Integer.toString(status)));
                if (mOnCommandFinishedListener != null) {
                    mOnCommandFinishedListener.onCommandFailed();
                    mOnCommandFinishedListener = null;
                }
                if (mFileTransferCommand == FileTransferCommand.SET_TIME) {
                    completeCommandImmediatelyWithStatus(FileTransferStatus.FAILED);
                }
            }
        } else {
            Logger.debug(TAG, StringHelper.join("onCharacteristicWrite for ",
                characteristic.getUuid().toString(), " STATUS ", Integer.toString(status)));
        }
    }

    /**
     * Entry point for notifications forwarded by the callback from initGattCallback; routes each
     * by characteristic UUID and ignores them after killService.
     */
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        if (isKilled()) {
            Logger.warning(TAG, "onCharacteristicChanged happened after service has been killed.");
            return;
        }

        if (isTransferCommandCharacteristic(characteristic)) {
            Logger.info(TAG, "Command characteristic changed.");
            onTransferCommandCharacteristicChanged(characteristic);
        } else if (isTransferLengthCharacteristic(characteristic)) {
            Logger.debug(TAG, "Length characteristic changed.");
            onTransferLengthCharacteristicChanged(characteristic);
        } else if (isTransferBlockCharacteristic(characteristic)) {
            Logger.debug(TAG, "Block characteristic changed.");
            onTransferBlockCharacteristicChanged(characteristic);
        } else if (isTransferPacketCharacteristic(characteristic)) {
            Logger.debug(TAG, "Packet characteristic changed.");
            onTransferPacketCharacteristicChanged(characteristic);
        }
    }

    /**
     * Handles the watch's reply on the command characteristic, four bytes with the state in the
     * first. In WAITING_FOR_COMPLETE any reply completes the command with its stored status;
     * otherwise state 1 means accepted and starts the matching follow-up phase, and state 0 for a
     * receive or delete means the file does not exist.
     */
    private void onTransferCommandCharacteristicChanged(BluetoothGattCharacteristic characteristic) {

        // The pending-reply flag is cleared before validation, so a malformed reply still counts
        // as answered.
        if (mFileTransferCommand.hasResponse()) {
            mWaitingForCommandResponse.set(false);
        }

        byte[] transferData = characteristic.getValue();

        if (transferData == null) {
            Logger.error(TAG, "Received zero length state");
            completeCommandImmediatelyWithStatus(FileTransferStatus.FAILED);
            return;
        }
        if (transferData.length != 4) {
            Logger.error(TAG, "Got data length " + Integer.toString(transferData.length) +
                " for TransferLength");
            completeCommandImmediatelyWithStatus(FileTransferStatus.FAILED);
            return;
        }

        // Every valid reply restarts the 20-second inactivity timer.
        startCommandTimeoutTimer();

        int[] data = new int[transferData.length];
        for (int i = 0; i < transferData.length; i++) {
            // fromIntBits sign-extends the byte and intValue returns the same bits, so each entry
            // is the byte's signed value; states 0 and 1 come out unchanged.
            data[i] = UnsignedInteger.fromIntBits(transferData[i]).intValue();
        }

        int state = data[0];
        Logger.error(TAG, StringHelper.join("Got Command characteristic notification of ",
            Integer.toString(state), " while in ", mFileTransferState.name()));

        if (mFileTransferState == FileTransferState.WAITING_FOR_COMPLETE) {
            Logger.warning(TAG, "Completing command");
            completeCommand();
        } else if (state == 1) {
            Logger.info(TAG, StringHelper.join(
                "Command Characteristic State notification is 1. File transfer state : ",
                mFileTransferState.name()));
            switch (mFileTransferCommand) {
                case SEND_TO_WATCH:
                case SEND_TO_WATCH_RECOVERABLE:
                    Logger.warning(TAG, "FileTransferCommand: Send to watch");
                    // Created lazily here and shut down in completeCommand, so each upload gets a
                    // fresh executor.
                    if (executorService == null) {
                        executorService = Executors.newSingleThreadExecutor();
                    }
                    uploadFileOperation();
                    return;
                case RECEIVE_FROM_WATCH:
                case RECEIVE_FROM_WATCH_RECOVERABLE:
                    Logger.warning(TAG, "FileTransferCommand: Receive from watch");
                    receiveFilesOperation();
                    return;
                case LIST_FILES:
                    Logger.warning(TAG, "FileTransferCommand : List files");
                    listFilesOperation();
                    return;
                case DELETE_FILE:
                    Logger.warning(TAG, "FileTransferCommand: Delete from watch");
                    deleteFileOperation();
                    return;
                case UPDATE_EPHEMERIS:
                case UPDATE_GOLF_MAPS:
                    Logger.warning(TAG, StringHelper.join(
                        "FileTransferCommand: ", mFileTransferCommand.name()));
                    // Commands not returned from in this switch, these two included, fall through
                    // to the idle state below without calling completeCommand.
                    break;
            }
            // Commands without a follow-up operation move to the idle state
            moveToIdleState();
            Logger.warning(TAG, "Default, moving to idle state!");
        } else if ((state == 0) && ((mFileTransferCommand == FileTransferCommand.RECEIVE_FROM_WATCH) ||
            (mFileTransferCommand == FileTransferCommand.RECEIVE_FROM_WATCH_RECOVERABLE))) {
            Logger.warning(TAG, "Reading file - file doesn't exist");
            completeCommandImmediatelyWithStatus(FileTransferStatus.DOES_NOT_EXIST);
        } else if (state == 0 && mFileTransferCommand == FileTransferCommand.DELETE_FILE) {
            Logger.warning(TAG, "Delete file - file doesn't exist");
            // The delete state is entered and immediately left again by completeCommand, which
            // reports DOES_NOT_EXIST through onFileDeleteComplete.
            deleteFileOperation();
            completeCommandImmediatelyWithStatus(FileTransferStatus.DOES_NOT_EXIST);
        } else {
            Logger.error(TAG, StringHelper.join("Write to Command characteristic failed. Current state is ",
                mFileTransferState.toString()));
        }
    }

    /**
     * Accepted only in WAITING_FOR_LENGTH. The value is read as an unsigned 32-bit little-endian
     * integer, so bytes 00 14 00 00 give 5120; zero means the file is missing, any other value
     * starts block reception with a full retry budget.
     */
    private void onTransferLengthCharacteristicChanged(BluetoothGattCharacteristic characteristic) {
        if (mFileTransferState != FileTransferState.WAITING_FOR_LENGTH) {
            Logger.error(TAG, StringHelper.join("Got TransferLength update while in state ",
                mFileTransferState.name()));
            completeCommandImmediatelyWithStatus(FileTransferStatus.FAILED);
            return;
        }

        byte[] transferData = characteristic.getValue();

        if (null == transferData) {
            Logger.error(TAG, "Received null for TransferLength");
            completeCommandImmediatelyWithStatus(FileTransferStatus.FAILED);
            return;
        }

        if (transferData.length != 4) {
            Logger.error(TAG, StringHelper.join("Got data length ",
                Integer.toString(transferData.length), " for TransferLength"));
            completeCommandImmediatelyWithStatus(FileTransferStatus.FAILED);
            return;
        }

        startCommandTimeoutTimer();

        mFileLength = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT32, 0);

        if (mFileLength == 0) {
            Logger.error(TAG, "File doesn't exist on watch.");
            completeCommandImmediatelyWithStatus(FileTransferStatus.DOES_NOT_EXIST);
        } else {
            Logger.error(TAG, StringHelper.join("File length:", Long.toString(mFileLength)));
            mBlockRecieveRetriesRemaining = MAX_BLOCK_RETRY_REQUESTS;
            receiveNextBlock();
        }
    }

    /**
     * Packets are interpreted by the current phase as download data, file list or delete status;
     * in any other state they are only logged.
     */
    private void onTransferPacketCharacteristicChanged(BluetoothGattCharacteristic characteristic) {
        byte[] temp = characteristic.getValue();
        int tempLength = temp.length;

        StringBuffer sb = new StringBuffer("/");
        for (int i = 0; i < tempLength; i++) {
            sb.append(String.format("%02X/", temp[i]));
        }

        switch (mFileTransferState) {
            case WAITING_FOR_PACKET:
                Logger.debug(TAG, "Received transfer packet while waiting for packet");
                receiveTransferPacketUpdated(characteristic);
                break;
            case WAITING_FOR_FILE_LIST:
                Logger.debug(TAG, "Received transfer packet while waiting for file list");
                listTransferPacketUpdated(characteristic);
                break;
            case WAITING_FOR_FILE_DELETE:
                Logger.debug(TAG, "Received transfer packet while waiting for file delete");
                try {
                    deleteTransferPacketUpdated(characteristic);
                } catch (NullPointerException e) {
                    Logger.exception(e);
                }
                break;
            default:
                Logger.debug(TAG, StringHelper.join("Got transfer packet while in state ", mFileTransferState.name()));
                break;
        }
    }

    /**
     * Upload side: the watch reports on the block characteristic after each block. Zero aborts the
     * transfer, BLOCK_RETRY_REQUEST rewinds the file to the mark set in sendNextBlock and resends
     * the block, and any other value must be the next block number. The upload waits for
     * completion once all bytes are sent, otherwise the next block starts.
     */
    private void onTransferBlockCharacteristicChanged(BluetoothGattCharacteristic characteristic) {
        if (mFileTransferState != FileTransferState.WAITING_FOR_BLOCK) {
            Logger.error(TAG, StringHelper.join("Got transferBlock while in ", mFileTransferState.name()));
            completeCommandImmediatelyWithStatus(FileTransferStatus.FAILED);
            return;
        }

        byte[] transferData = characteristic.getValue();

        if (null == transferData) {
            Logger.error(TAG, "Got Zero length from TransferBlock");
            completeCommandImmediatelyWithStatus(FileTransferStatus.FAILED);
            return;
        }

        if (transferData.length != 4) {
            Logger.error(TAG, StringHelper.join("Got TransferBlock of wrong length ", Integer.toString(transferData.length)));
            completeCommandImmediatelyWithStatus(FileTransferStatus.FAILED);
            return;
        }

        // Speed counts the two CRC bytes too: a full 5118-byte block acknowledged 6.4 seconds
        // after it started gives 5120 / 6.4 = 800 bytes per second, the default throttle rate.
        double bytesPerSec = (mBytesTransferredCurrentBlock + CRC_SIZE_IN_BYTES) / ((System.currentTimeMillis() - mBlockStartTime) / 1000.0);
        notifyTransferSpeed(bytesPerSec);

        startCommandTimeoutTimer();

        int tempBlock = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT32, 0);

        if (tempBlock == 0) {
            Logger.error(TAG, StringHelper.join("File already exists, abort transfer\nCurrent block count: ", Integer.toString(mBlock)));
            completeCommandImmediatelyWithStatus(FileTransferStatus.FAILED);
            return;
        }

        // The 32-bit value is compared as a signed Java int, so BLOCK_RETRY_REQUEST matches the
        // value with every bit set.
        if (tempBlock == BLOCK_RETRY_REQUEST) {
            try {
                // resetToMark returns the reader to the start of the current block; false or an
                // IOException fails the whole upload.
                if (!mFileHandler.resetToMark()) {
                    Logger.error(TAG, StringHelper.join("Failed to reset to mark\nCurrent block count: ", Integer.toString(mBlock)));
                    completeCommandImmediatelyWithStatus(FileTransferStatus.FAILED);
                    return;
                }
                //bytes transferred has already been updated
                mBytesTransferred -= mBytesTransferredCurrentBlock;
                Logger.warning(TAG, StringHelper.join("Retrying block:", Integer.toString(mBlock),
                    " file offset:", Long.toString(mBytesTransferred)));
            } catch (IOException e) {
                e.printStackTrace();
                Logger.error(TAG, StringHelper.join("Failed to reset to mark\nCurrent block count: ", Integer.toString(mBlock)));
                completeCommandImmediatelyWithStatus(FileTransferStatus.FAILED);
            }
        } else {
            // Increment, then compare: after the first block the watch must report 1. A retry
            // leaves mBlock unchanged, so the resent block is expected under the same number.
            mBlock++;
            if (tempBlock != mBlock) {
                Logger.error(TAG, StringHelper.join("Got out of order block ", Integer.toString(tempBlock),
                    " but expected block ", Integer.toString(mBlock)));
                completeCommandImmediatelyWithStatus(FileTransferStatus.FAILED);
                return;
            }
            String bytesPerSecString = new DecimalFormat("#0,0000.00").format(bytesPerSec);
            Logger.debug(TAG, StringHelper.join("Block ", Integer.toString(mBlock), " sent OK at ",
                bytesPerSecString, " bytesPerSec"));
        }

        // After a successful rewind mBytesTransferred is back at the block start, so the same
        // block is sent again.
        if (mBytesTransferred >= mFileLength) {
            Logger.warning(TAG, "File send complete.");
            waitForCompletionWithStatus(FileTransferStatus.OK);
        } else {
            sendNextBlock();
        }
    }

    /**
     * Used to send the next file block which has a maximum size of 5118 bytes of file data.
     */
    private void sendNextBlock() {
        Logger.debug(TAG, "sendNextBlock");
        // Per-block counters and the CRC buffer start empty; the mark must allow rewinding over a
        // full block of 20 * 256 - 2 = 5118 data bytes for a retry request.
        mPacketBufferForCrc.reset();
        mPacketCount = 0;
        mBytesTransferredCurrentBlock = 0;
        mBlockStartTime = System.currentTimeMillis();
        mFileHandler.mark(RX_DATA_ARRAY_SIZE - CRC_SIZE_IN_BYTES);
        sendNextPacket();
    }

    /**
     * Queues the next packet on the executor service, which sends it after the throttle delay.
     */
    private void sendNextPacket() {
        // IDLE means the command was completed or cancelled, so the packet loop stops here.
        if (mFileTransferState == FileTransferState.IDLE) {
            return;
        }

        // Each packet is its own task on the single-thread executor, so packets go out one at a
        // time and in order.
        this.executorService.submit(sendTextPacketRunnable);
    }

    /**
     * Sleeps the throttle delay, 1000 * 20 / 800 = 25 ms by default or 50 ms at 400 bytes per
     * second, then sends the next packet unless the service is killed or the device disconnected.
     * Sending sits in finally, so an interrupted sleep still sends. The two counters only feed the
     * log lines and are reset when an upload completes.
     */
    private Runnable sendTextPacketRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                long delay = (long) (1000 * (1.0 * PACKET_LENGTH_IN_BYTES / mThrottleBytesPerSec));

                sendPacketCount++;
                queuedPacketCount++;
                Logger.debug(TAG, StringHelper
                    .join("Sending next packet delay= ", Long.toString(delay),
                        "ms: \ntotal packets queued = ",
                        Integer.toString(sendPacketCount), " queued: \ncurrent packet count = ",
                        Integer.toString(queuedPacketCount)));

                Thread.sleep(delay);
            } catch (InterruptedException e1) {
                Logger.debug(TAG, StringHelper.join("Send packet wait interrupted ", e1.getMessage()));
            } finally {
                if (!isKilled() && mBleDevice != null
                    && mBleDevice.getConnectionState() != BleDevice.BleDeviceConnectionState.DISCONNECTED) {
                    sendNextPacketAfterDelay();
                } else {
                    Logger.error(TAG, "Send packet after delay failed because of a disconnect or dead ble service");
                }
                queuedPacketCount--;
                Logger.debug(TAG, StringHelper
                    .join(TAG, "de queued: packet count = ", Integer.toString(queuedPacketCount)));
            }
        }
    };

    /**
     * Sends the next packet of the current block. Called from the executor service after the
     * throttle delay to avoid flooding the stack with packets.
     */
    private void sendNextPacketAfterDelay() {
        // Chooses the packet size from the bytes left and the packet's place in the block. Packet
        // 255 carries at most 18 data bytes plus both CRC bytes; earlier packets carry 20 or
        // finish the file early. With 19 bytes left it sends 19 plus the first CRC byte, then a
        // one-byte packet with the second; with 18 or fewer, the rest plus both CRC bytes. A full
        // block is 255 * 20 + 18 = 5118 data bytes.
        long dataLeft = mFileLength - mBytesTransferred;
        Logger.debug(TAG, StringHelper.join(Long.toString(dataLeft), " bytes left"));
        int currentPacketSize = PACKET_LENGTH_IN_BYTES;
        boolean isLastPacket = false;
        boolean isSplitCrcBytePacket = false;

        // Packet index 255 closes the block, so its data must leave room for the CRC within 20
        // bytes.
        if (mPacketCount == TX_PACKETS_PER_BLOCK - 1) {
            notifyProgress();

            //end of block so we need to send CRC check packet
            if (dataLeft <= (PACKET_LENGTH_IN_BYTES - CRC_SIZE_IN_BYTES)) {
                currentPacketSize = (int) dataLeft;
                Logger.debug(TAG, StringHelper.join("Sending final packet ",
                    Integer.toString(mPacketCount),
                    " of last block with packet size ",
                    Integer.toString(currentPacketSize),
                    " bytes with CRC"));
            } else {
                currentPacketSize = PACKET_LENGTH_IN_BYTES - CRC_SIZE_IN_BYTES;
                Logger.debug(TAG, StringHelper.join("Sending final packet ",
                    Integer.toString(mPacketCount),
                    " of block with packet size ",
                    Integer.toString(currentPacketSize),
                    " bytes with CRC"));
            }
            isLastPacket = true;

        } else {
            // Progress goes out on packets 0, 10, 20 and so on, plus on each block's last packet.
            if (mPacketCount % PACKETS_PER_PROGRESS_UPDATE == 0) {
                notifyProgress();
            }

            if (dataLeft > (PACKET_LENGTH_IN_BYTES - CRC_SIZE_IN_BYTES)) {
                // With exactly 19 bytes left, the data and both CRC bytes would need 21 bytes, one
                // more than a packet holds.
                if (dataLeft <= ((PACKET_LENGTH_IN_BYTES - CRC_SIZE_IN_BYTES) + 1)) {
                    //We need to split the crc bytes into two seperate packets. So we send a
                    // packet of 19 bytes then 1 byte containing the final byte of the crc.
                    currentPacketSize = (int) dataLeft;
                    isLastPacket = true;
                    isSplitCrcBytePacket = true;
                    Logger.debug(TAG, StringHelper.join("Sending final packet ", Integer.toString(mPacketCount),
                        " of last block with packet size ", Integer.toString(currentPacketSize),
                        " bytes with CRC of 1 byte"));
                } else {
                    Logger.debug(TAG, StringHelper.join("Sending packet ",
                        Integer.toString(mPacketCount),
                        " with ",
                        Integer.toString(currentPacketSize),
                        " bytes"));
                }
            } else {
                // Eighteen or fewer bytes left fit together with both CRC bytes in a single packet
                // of at most 20.
                currentPacketSize = (int) dataLeft;
                isLastPacket = true;
                Logger.debug(TAG, StringHelper.join("Sending final packet ",
                    Integer.toString(mPacketCount),
                    " of last block with packet size ",
                    Integer.toString(currentPacketSize),
                    " bytes with CRC of 2 bytes"));
            }
        }

        try {
            byte[] newPacket = mFileHandler.readData(currentPacketSize);

            UnsignedInteger[] newPacketUi = new UnsignedInteger[newPacket.length];
            for (int i = 0; i < newPacket.length; i++) {
                newPacketUi[i] = UnsignedInteger.fromIntBits(newPacket[i]);
            }

            // The CRC covers all data bytes of the current block and never the CRC bytes
            // themselves.
            mPacketBufferForCrc.write(newPacket, 0, newPacket.length);
            ByteBuffer byteBuffer;

            if (isLastPacket) {
                // Element 0 of CRCUtil.toByteArray is always sent first; in the split case element
                // 1 follows alone in sendFinalSplitCrc.
                final int crc = CRCUtil.calculateCrc16(mPacketBufferForCrc.toByteArray());
                final byte[] crcArray = CRCUtil.toByteArray(crc);
                if (isSplitCrcBytePacket) {
                    Logger.debug(TAG, StringHelper.join("Append one byte CRC of ",
                        Integer.toHexString(crc)));

                    byteBuffer = ByteBuffer.allocate(newPacket.length + 1);
                    byteBuffer.put(newPacket);
                    //Add only the first crc byte to the final packet for split crcs.
                    byteBuffer.put(crcArray[0]);
                } else {
                    Logger.debug(TAG, StringHelper.join("Append two byte CRC of ",
                        Integer.toHexString(crc)));
                    byteBuffer = ByteBuffer.allocate(newPacket.length + CRC_SIZE_IN_BYTES);
                    byteBuffer.put(newPacket);
                    byteBuffer.put(crcArray);
                }
            } else {
                byteBuffer = ByteBuffer.wrap(newPacket);
            }

            byte[] finalPacket = byteBuffer.array();
            Logger.debug(TAG, StringHelper
                .join("writeToCharacteristic sendNextPacketAfterDelay Sending ",
                    Integer.toString(finalPacket.length), " bytes"));

            writeToCharacteristic(getCharacteristics(CHARACTERISTIC_TRANSFER_PACKET), finalPacket, BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
            // Counters advance only after the write is issued, so a block retry can subtract
            // mBytesTransferredCurrentBlock to return to the block start.
            mBytesTransferred += currentPacketSize;
            mBytesTransferredCurrentBlock += currentPacketSize;
            mPacketCount++;

            startCommandTimeoutTimer();
            // The split CRC byte goes out immediately, without the throttle delay.
            if (isSplitCrcBytePacket) {
                sendFinalSplitCrc();
            }
            //do not start next packet until the block crc ack has been received
            // (implemented as a complete message event)
            if (!isLastPacket) {
                sendNextPacket();
            }
        } catch (IOException e) {
            // A read failure fails the whole upload, and no further packet is queued.
            Logger.exception(e);
            completeCommandImmediatelyWithStatus(FileTransferStatus.FAILED);
        }
    }

    /**
     * This is used to send the second byte of the block crc in its own packet. The method also
     * calculates the crc.
     */
    private void sendFinalSplitCrc() {
        // The CRC buffer is unchanged since the previous packet was built, so recomputing gives
        // the same CRC whose first byte was just sent.
        byte[] crcArray = CRCUtil
            .toByteArray(CRCUtil.calculateCrc16(mPacketBufferForCrc.toByteArray()));

        Logger.info(TAG, StringHelper.join("Sending final packet ", Integer.toString(mPacketCount),
            " of last block with only final CRC byte of ", Byte.toString(crcArray[1])));

        final byte[] packet = new byte[1];
        packet[0] = crcArray[1];
        writeToCharacteristic(getCharacteristics(CHARACTERISTIC_TRANSFER_PACKET), packet,
            BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        startCommandTimeoutTimer();
    }

    /**
     * Packets are accepted again in WAITING_FOR_PACKET, stored from offset 0 of a fresh buffer and
     * timed from now for the speed report.
     */
    private void receiveNextBlock() {
        mFileTransferState = FileTransferState.WAITING_FOR_PACKET;
        mBlockStartTime = System.currentTimeMillis();
        resetReceivedDataArray();
        mPacketCount = 0;
    }

    private void resetReceivedDataArray() {
        mReceivedData = new byte[RX_DATA_ARRAY_SIZE];
    }

    /**
     * Asks the watch to resend the current block by writing BLOCK_RETRY_REQUEST and moves
     * mBytesTransferred back by the block's data length, which the caller has already corrected
     * for the CRC. Returns false once this block's three retries are used up.
     */
    private boolean retryBlock(int size) {
        if (mBlockRecieveRetriesRemaining > 0) {
            mBlockRecieveRetriesRemaining--;
            Logger.debug(TAG, StringHelper.join("Retry block ", Integer.toString(mBlock),
                " file offset:", Long.toString(mBytesTransferred),
                " block offset:", Integer.toString(size),
                " retries remaining:", Integer.toString(mBlockRecieveRetriesRemaining)));

            updateBlockCharacteristic(BLOCK_RETRY_REQUEST);
            //Change the position back to position before failure
            mBytesTransferred -= size;
            return true;
        } else {
            Logger.error(TAG, StringHelper.join("Max retries reached for block ", Integer.toString(mBlock)));
            return false;
        }
    }

    /**
     * Download side: each packet is copied into mReceivedData at packet index * 20 and counted,
     * CRC bytes included. When the block ends, its last two bytes are taken as the CRC and checked
     * against the data; a good block is written to the file and acknowledged, a bad one is retried
     * or fails the download.
     */
    private void receiveTransferPacketUpdated(BluetoothGattCharacteristic characteristic) {
        startCommandTimeoutTimer();

        byte[] newData = characteristic.getValue();
        if (newData == null) {
            Logger.error(TAG, "Received null for TransferPacket");
            completeCommandImmediatelyWithStatus(FileTransferStatus.FAILED);
            return;
        }
        int dataLength = newData.length;

        int startIndex = mPacketCount * RX_PACKET_LENGTH_IN_BYTES;

        // Rejects packets over 20 bytes and any packet that would run past the 5120-byte buffer.
        if (dataLength > RX_PACKET_LENGTH_IN_BYTES || startIndex + dataLength > mReceivedData.length) {
            Logger.error(TAG, StringHelper.join("Got TransferPacket of wrong length ",
                Integer.toString(dataLength), " at startIndex ", Integer.toString(startIndex)));
            completeCommandImmediatelyWithStatus(FileTransferStatus.FAILED);
            return;
        }

        Logger.debug(TAG, StringHelper.join("Received packet ", Integer.toString(mPacketCount),
            " of ", Integer.toString(dataLength), " bytes of payload data - startIndex = ",
            Integer.toString(startIndex), " dataLength = ", Integer.toString(dataLength)));


        for (int i = 0; i < dataLength; i++) {
            mReceivedData[startIndex + i] = newData[i];
        }

        mBytesTransferred += dataLength;
        // dataLeft turns negative once CRC bytes are counted; the block ends at packet 255 or when
        // dataLeft reaches -2, meaning the final CRC is in. A 30-byte file arrives as 20 bytes,
        // then 10 data bytes plus the CRC: 32 bytes are counted, dataLeft is -2, and
        // blockDataLength below is 20 + 12 - 2 = 30.
        long dataLeft = mFileLength - mBytesTransferred;
        Logger.debug(TAG, StringHelper.join("Data left = ",
            Long.toString(dataLeft), " bytes, Bytes transferred = ", Long.toString(mBytesTransferred)));

        // next check whether all the data for this block has been received
        if ((mPacketCount == (RX_PACKETS_PER_BLOCK - 1)) || (dataLeft <= -CRC_SIZE_IN_BYTES)) {
            notifyProgress();

            Logger.debug(TAG, StringHelper.join("Last packet of the block ", Integer.toString(mBlock)));

            long timeNow = System.currentTimeMillis();
            long timeToDownloadBlock = timeNow - mBlockStartTime;
            // The rate includes the CRC bytes: all earlier packets of the block at 20 bytes each
            // plus the last one.
            double bytesPerSec = ((double) ((mPacketCount * RX_PACKET_LENGTH_IN_BYTES) + dataLength)) / (timeToDownloadBlock / 1000.0);
            Logger.debug(TAG, StringHelper.join("Transfer speed = ", Double.toString(bytesPerSec),
                " bytesPerSec"));
            notifyTransferSpeed(bytesPerSec);

            // Correct bytes transferred for CRC
            mBytesTransferred -= CRC_SIZE_IN_BYTES;

            // Data length of the block without the CRC; a full block gives 255 * 20 + 20 - 2 =
            // 5118.
            int blockDataLength = (mPacketCount * RX_PACKET_LENGTH_IN_BYTES) + dataLength - CRC_SIZE_IN_BYTES;
            // Negative only when the block's first packet is also its last and holds fewer than
            // two bytes.
            if (blockDataLength < 0) {
                Logger.error(TAG, StringHelper.join("Got block ", Integer.toString(mBlock),
                    " without CRC bytes"));
                completeCommandImmediatelyWithStatus(FileTransferStatus.FAILED);
                return;
            }
            // The CRC is stored least significant byte first, so bytes 0x34 then 0x12 give 0x1234.
            int crc = (mReceivedData[blockDataLength] & 0xFF) + ((mReceivedData[blockDataLength + 1] & 0xFF) << 8);

            int currentBlockDataLength = blockDataLength;
            byte[] blockData = new byte[currentBlockDataLength];
            for (int i = 0; i < currentBlockDataLength; i++) {
                blockData[i] = mReceivedData[i];
            }

            int checkCrc = CRCUtil.calculateCrc16(blockData);

            // check crc
            if (crc != checkCrc) {
                Logger.error(TAG, "updateBlockCharacteristic receiveTransferPacketUpdated CRC error");
                Logger.error(TAG, StringHelper.join("Block ", Integer.toString(mBlock),
                    " got CRC of ", Integer.toString(crc), " and expected ", Integer.toString(checkCrc)));
                // Only the recoverable receive command may ask for a resend; in both variants a
                // final failure writes block 0 to the watch before reporting FAILED.
                if (mFileTransferCommand == FileTransferCommand.RECEIVE_FROM_WATCH_RECOVERABLE) {
                    if (!retryBlock(currentBlockDataLength)) {
                        mBlock = 0;
                        updateBlockCharacteristic(mBlock);
                        completeCommandImmediatelyWithStatus(FileTransferStatus.FAILED);
                        return;
                    }
                } else {
                    mBlock = 0;
                    updateBlockCharacteristic(mBlock);
                    completeCommandImmediatelyWithStatus(FileTransferStatus.FAILED);
                    return;
                }
            } else {
                Logger.debug(TAG, StringHelper.join("CRC check OK at current transfer of ",
                    Double.toString(bytesPerSec), " bytes/sec"));

                // copy array
                byte[] tempReceivedData = new byte[currentBlockDataLength];
                for (int i = 0; i < currentBlockDataLength; i++) {
                    tempReceivedData[i] = mReceivedData[i];
                }

                try {
                    mFileHandler.writeData(tempReceivedData);
                } catch (IOException e) {
                    Logger.exception(e);
                    mBlock = 0;
                    updateBlockCharacteristic(mBlock);
                    completeCommandImmediatelyWithStatus(FileTransferStatus.FAILED);
                    return;
                }

                // The acknowledgement carries the number of blocks received so far, so the first
                // good block is acknowledged with 1; the retry budget is refilled for the next
                // block.
                mBlock++;
                mBlockRecieveRetriesRemaining = MAX_BLOCK_RETRY_REQUESTS;
                Logger.error(TAG, "updateBlockCharacteristic receiveTransferPacketUpdated crc");
                updateBlockCharacteristic(mBlock);

            }

            // After a retry mBytesTransferred is back at the block start, so reception continues
            // with receiveNextBlock, which clears the buffer for the resent block.
            if (mBytesTransferred >= mFileLength) {
                long actualFileLength = mFileHandler.getFile().length();
                Logger.warning(TAG, StringHelper.join("Transfer Completed! Downloaded length = ",
                    Long.toString(actualFileLength),
                    "bytes, Actual Length = ", Long.toString(mFileLength), "bytes"));
                waitForCompletionWithStatus(FileTransferStatus.OK);
            } else {
                receiveNextBlock();
            }
        } else {
            // Progress is reported on packets 0, 10, 20 and so on; mPacketCount advances only for
            // packets that do not end the block.
            if (mPacketCount % PACKETS_PER_PROGRESS_UPDATE == 0) {
                notifyProgress();
            }
            mPacketCount++;
        }
    }

    /**
     * Writes the value as four bytes, least significant first, without response: 1 becomes 01 00
     * 00 00 and BLOCK_RETRY_REQUEST becomes FF FF FF FF.
     */
    private void updateBlockCharacteristic(int block) {
        byte[] msg = new byte[4];
        msg[0] = (byte) (block & 0xff);
        msg[1] = (byte) ((block >> 8) & 0xff);
        msg[2] = (byte) ((block >> 16) & 0xff);
        msg[3] = (byte) ((block >> 24) & 0xff);
        writeToCharacteristic(getCharacteristics(CHARACTERISTIC_TRANSFER_BLOCK), msg, BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
    }

    /**
     * The first packet starts with the file count as 16 bits little-endian; the rest of it and
     * every later packet hold 16-bit little-endian file numbers. For example 02 00 05 00 07 00
     * yields a count of 2 and files 5 and 7, which completes the list. A trailing odd byte is
     * ignored.
     */
    private void listTransferPacketUpdated(BluetoothGattCharacteristic characteristic) {
        startCommandTimeoutTimer();

        byte[] transferData = characteristic.getValue();
        if (transferData == null
            || transferData.length < 2) {
            // Short packets are skipped without failing; the inactivity timer has already been
            // restarted.
            Logger.warning(TAG, "FileListPacketUpdated - Packet not long enough");
            return;
        }

        int rxIndex = 0;
        int dataLength = transferData.length;
        int[] data = new int[dataLength];
        for (int i = 0; i < dataLength; i++) {
            data[i] = transferData[i] & 0xFF;
        }

        if (mFileListCount == -1) {
            Logger.info(TAG, "First packet. FileListCount 0 and starting...");

            mFileListCount = data[rxIndex] + (data[rxIndex + 1] << 8);
            Logger.info(TAG, StringHelper.join("File count from first bytes is ", Integer.toString(mFileListCount)));
            rxIndex += 2;
        }

        int numFiles = (dataLength - rxIndex) / 2;
        for (int i = 0; i < numFiles; i++) {
            int fileNumber = data[(i * 2) + rxIndex] +
                (data[(i * 2) + rxIndex + 1] << 8);
            mFileList.add(UnsignedInteger.fromIntBits(fileNumber));

            Logger.info(TAG, StringHelper.join("FileListPacketUpdated got file number ",
                Integer.toHexString(fileNumber)));
        }

        // The list is finished only when the collected size equals the announced count; the
        // watch's next command notification then delivers it through completeCommand.
        if (mFileList.size() == mFileListCount) {
            //List command finished
            Logger.warning(TAG, StringHelper.join("FileListTransfer successfully completed... list has ",
                Integer.toString(mFileList.size()), " files"));
            mFileTransferState = FileTransferState.WAITING_FOR_COMPLETE;
            waitForCompletionWithStatus(FileTransferStatus.OK);
        }
    }

    /**
     * Replaces any running timer, so the 20 seconds count from the latest activity. Each call
     * starts a new Timer with its own thread, and the task fails whatever command is current when
     * it fires.
     */
    private void startCommandTimeoutTimer() {
        stopCommandTimeoutTimer();
        Logger.debug(TAG, "Starting command timeout timer.");
        mCommandTimeoutTimer = new Timer();
        mCommandTimeoutTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Logger.error(TAG, "Timeout passed. Completing command as failed.");
                completeCommandImmediatelyWithStatus(FileTransferStatus.FAILED);
                mCommandTimeoutTimer.cancel();
            }
        }, INACTIVITY_TIMEOUT_MILLISECONDS);
    }

    /**
     * Cancelling discards the pending task; the field keeps the cancelled Timer until the next
     * start.
     */
    private void stopCommandTimeoutTimer() {
        if (mCommandTimeoutTimer != null) {
            Logger.debug(TAG, "Stopping command timeout timer");
            mCommandTimeoutTimer.cancel();
        }
    }

    /**
     * Expects exactly three bytes. For status 3 the duration is 16 bits little-endian in bytes 1
     * and 2, progress restarts at 0 and the timer is restarted; statuses 0, 1 and 2 set progress
     * to 100 and wait for the watch's completion notification with OK or FAILED; any other status
     * fails at once.
     */
    private void deleteTransferPacketUpdated(BluetoothGattCharacteristic characteristic) {

        // Status 3 reports the expected delete time in seconds, 0 and 2 report a completed
        // delete and 1 a failed one.

        stopCommandTimeoutTimer();

        byte[] data = characteristic.getValue();

        if (data == null || data.length != 3) {
            Logger.error(TAG, "Got transferPacket for FileDelete command with invalid data");
            return;
        }

        UnsignedInteger[] uiData = new UnsignedInteger[data.length];

        for (int i = 0; i < data.length; i++) {
            uiData[i] = UnsignedInteger.fromIntBits(data[i]);
        }
        int statusCode = uiData[0].intValue();
        UnsignedInteger status = uiData[0];
        switch (statusCode) {
            case 1:
                Logger.error(TAG, "Got fileDelete with file not deleted OK");
                mDeleteProgress = 100;
                notifyDeleteProgress();
                waitForCompletionWithStatus(FileTransferStatus.FAILED);
                return;
            case 0:
            case 2:
                Logger.warning(TAG, StringHelper.join("Got fileDelete complete with status ", status.toString()));
                mDeleteProgress = 100;
                notifyDeleteProgress();
                waitForCompletionWithStatus(FileTransferStatus.OK);
                return;
            case 3:
                int deleteSeconds = uiData[1].intValue() + (uiData[2].intValue() << 8);

                Logger.warning(TAG, StringHelper.join("Got fileDelete time of ", Integer.toString(deleteSeconds), " seconds"));
                // Progress step per update at eight updates per second: a 10-second delete gives
                // 100 / (10 * 8) = 1.25 percent per update.
                mDeleteIncrement = 100.0 /
                    (deleteSeconds * (double) SECONDS_PER_DELETE_PROGRESS_UPDATE);
                Logger.warning(TAG, StringHelper.join(
                    Double.toString(mDeleteIncrement), " seconds"));
                mDeleteProgress = 0;
                notifyDeleteProgress();
                startCommandTimeoutTimer();
                return;
            default:
                Logger.warning(TAG, StringHelper.join(
                    "Got fileDelete update with unexpected result ", status.toString()));
                completeCommandImmediatelyWithStatus(FileTransferStatus.FAILED);
                return;
        }
    }

    /**
     * Passes bytes done and file length as the current and total values, both cast to int.
     */
    private void notifyProgress() {
        notifyProgress((int) mBytesTransferred, (int) mFileLength, FileTransferProgressType.FILE_TRANSFER_PROGRESS);
    }

    /**
     * Reports the delete percentage as both the current and the total value, with the delete
     * progress type.
     */
    private void notifyDeleteProgress() {
        if (null != mFileTransferServiceCallback) {
            mFileTransferServiceCallback.notifyProgress(mFileTransferNumber,
                                                        mFileTransferType, mDeleteProgress, mDeleteProgress,
                                                        FileTransferProgressType.FILE_DELETE_PROGRESS);
        } else {
            Logger.exception(new Exception("FileTransfer callback is null!"));
        }
    }

    /**
     * Records the outcome but leaves the command open: the watch's next command notification
     * completes it through completeCommand, and if none arrives within 20 seconds the timer
     * completes it as FAILED instead.
     */
    private void waitForCompletionWithStatus(FileTransferStatus status) {
        Logger.info(TAG, StringHelper.join("Waiting for completion with status ", status.name()));
        mFileTransferStatus = status;
        startCommandTimeoutTimer();
        mFileTransferState = FileTransferState.WAITING_FOR_COMPLETE;
    }

    /**
     * Ends the command now, without waiting for a command notification.
     */
    private void completeCommandImmediatelyWithStatus(FileTransferStatus status) {
        Logger.warning(TAG, StringHelper.join("Completing immediately with status ", status.name()));
        mFileTransferStatus = status;
        completeCommand();
    }

    /**
     * Moves to IDLE before reporting, so a callback can start the next operation straight away.
     * Result objects carry the stored type, number and status; uploads also shut the packet
     * executor down, downloads pass the written File, and a file list is passed on only with
     * status OK. Commands without a case here are only logged.
     */
    private void completeCommand() {
        StringBuilder msg = new StringBuilder();
        msg.append("Completing command : ");
        if (mFileTransferCommand != null) {
            msg.append(mFileTransferCommand.name());
        } else {
            msg.append("null");
        }
        msg.append(" State: ");
        if (mFileTransferState != null) {
            msg.append(mFileTransferState.name());
        } else {
            msg.append("null");
        }
        Logger.info(TAG, msg.toString());

        moveToIdleState();
        switch (mFileTransferCommand) {
            case SEND_TO_WATCH:
            case SEND_TO_WATCH_RECOVERABLE:
                Logger.info(TAG, "Completing SEND_TO_WATCH\nFinishing file handler");
                mFileHandler.finish();
                FileTransferObject fileSendTransferObject = new FileTransferObject();
                fileSendTransferObject.setFileTransferType(mFileTransferType);
                fileSendTransferObject.setFileTransferStatus(mFileTransferStatus);
                fileSendTransferObject.setFileTransferNumber(mFileTransferNumber);
                if (executorService != null && !executorService.isShutdown()) {
                    executorService.shutdown();
                    executorService = null;
                    queuedPacketCount = 0;
                    sendPacketCount = 0;
                }
                onFileSendComplete(fileSendTransferObject);
                break;
            case RECEIVE_FROM_WATCH:
            case RECEIVE_FROM_WATCH_RECOVERABLE:
                Logger.info(TAG, "Completing RECEIVE_FROM_WATCH\nFinishing file handler");
                // The File is fetched before finish is called on the handler.
                File file = mFileHandler.getFile();
                mFileHandler.finish();
                FileTransferObject fileReceiveTransferObject = new FileTransferObject();
                fileReceiveTransferObject.setFile(file);
                fileReceiveTransferObject.setFileTransferType(mFileTransferType);
                fileReceiveTransferObject.setFileTransferNumber(mFileTransferNumber);
                fileReceiveTransferObject.setFileTransferStatus(mFileTransferStatus);
                onFileReceiveComplete(fileReceiveTransferObject);
                break;
            case CANCEL_CURRENT_TRANSFER:
                Logger.info(TAG, "Completing CANCEL_CURRENT_TRANSFER");
                onCancelFileTransferComplete();
                break;
            case LIST_FILES:
                Logger.info(TAG, "Completing LIST_FILES");
                if (mFileTransferStatus == FileTransferStatus.OK) {
                    onFileListComplete(new FileListObject(mFileTransferStatus, mFileList, mFileTransferType));
                } else {
                    onFileListComplete(new FileListObject(mFileTransferStatus, null, mFileTransferType));
                }
                break;
            case DELETE_FILE:
                Logger.info(TAG, "Completing DELETE_FILE");
                FileTransferObject fileTransferObject = new FileTransferObject();
                fileTransferObject.setFileTransferNumber(mFileTransferNumber);
                fileTransferObject.setFileTransferType(mFileTransferType);
                fileTransferObject.setFileTransferStatus(mFileTransferStatus);
                onFileDeleteComplete(fileTransferObject);
                break;
            case SET_TIME:
                Logger.info(TAG, "Completing command SET_TIME");
                onSetTimeCompleted(mFileTransferStatus == FileTransferStatus.OK);
                break;
            default:
                Logger.error(TAG, StringHelper.join("Unexpected command in completeCommand ",
                    mFileTransferCommand.toString()));
                break;
        }
    }

    /**
     * Each reporting helper forwards to the callback when it is set; after killService has cleared
     * it, the report is dropped and logged as an exception.
     */
    private void onFileSendComplete(FileTransferObject fileTransferObject) {
        if (null != mFileTransferServiceCallback) {
            mFileTransferServiceCallback.onFileSendComplete(fileTransferObject);
        } else {
            Logger.exception(new Exception("FileTransfer callback is null!"));
        }
    }

    private void onFileReceiveComplete(FileTransferObject fileTransferObject) {
        if (null != mFileTransferServiceCallback) {
            mFileTransferServiceCallback.onFileReceiveComplete(fileTransferObject);
        } else {
            Logger.exception(new Exception("FileTransfer callback is null!"));
        }
    }

    private void onFileListComplete(FileListObject fileListObject) {
        if (null != mFileTransferServiceCallback) {
            mFileTransferServiceCallback.onFileListComplete(fileListObject);
        } else {
            Logger.exception(new Exception("FileTransfer callback is null!"));
        }
    }

    private void onFileDeleteComplete(FileTransferObject fileTransferObject) {
        if (null != mFileTransferServiceCallback) {
            mFileTransferServiceCallback.onFileDeleteComplete(fileTransferObject);
        } else {
            Logger.exception(new Exception("FileTransfer callback is null!"));
        }
    }

    private void onCancelFileTransferComplete() {
        Logger.debug(TAG, "onCancelFileTransferComplete");
        if (null != mFileTransferServiceCallback) {
            mFileTransferServiceCallback.onCancelFileTransferComplete();
        } else {
            Logger.exception(new Exception("FileTransfer callback is null!"));
        }
    }

    /**
     * SET_TIME results go to the separate set-time callback as a boolean that is true only for OK.
     */
    private void onSetTimeCompleted(boolean success) {
        if (null != mSetTimeCommandCallback) {
            mSetTimeCommandCallback.onTimeSetCommandCompleted(success);
        } else {
            Logger.exception(new Exception("mSetTimeCommandCallback is null!"));
        }
    }

    private void notifyTransferSpeed(final double transferSpeed) {
        if (null != mFileTransferServiceCallback) {
            mFileTransferServiceCallback.notifyTransferSpeed(transferSpeed);
        } else {
            Logger.exception(new Exception("FileTransfer callback is null!"));
        }
    }

    private void notifyProgress(int currentPercentage, int totalPercentage,
                                FileTransferProgressType progressType) {

        if (null != mFileTransferServiceCallback) {
            mFileTransferServiceCallback.notifyProgress(mFileTransferNumber,
                                                        mFileTransferType, currentPercentage, totalPercentage,
                                                        progressType);
        } else {
            Logger.exception(new Exception("FileTransfer callback is null!"));
        }
    }

    /**
     * Listener for one UIPROD command write; told once whether the command characteristic write
     * succeeded, then dropped.
     */
    public interface OnCommandFinishedListener {
        void onCommandSucceeded();

        void onCommandFailed();
    }

    /**
     * UUID checks used to route GATT callbacks to the matching handler.
     */
    public static boolean isTransferCommandCharacteristic(final BluetoothGattCharacteristic characteristic) {
        return characteristic.getUuid().equals(UUID_CHARACTERISTIC_COMMAND);
    }

    public static boolean isTransferLengthCharacteristic(final BluetoothGattCharacteristic characteristic) {
        return characteristic.getUuid().equals(UUID_CHARACTERISTIC_TRANSFER_LENGTH);
    }

    public static boolean isTransferBlockCharacteristic(final BluetoothGattCharacteristic characteristic) {
        return characteristic.getUuid().equals(UUID_CHARACTERISTIC_TRANSFER_BLOCK);
    }

    public static boolean isTransferPacketCharacteristic(final BluetoothGattCharacteristic characteristic) {
        return characteristic.getUuid().equals(UUID_CHARACTERISTIC_TRANSFER_PACKET);
    }

    /**
     * Separates byte-based transfer progress from percentage-based delete progress in progress
     * reports.
     */
    public enum FileTransferProgressType {
        FILE_TRANSFER_PROGRESS, FILE_DELETE_PROGRESS
    }

    /**
     * Executes a UIPROD command with the given commandPacket
     *
     * @param commandPacket              The command packet to write to the command characteristic
     * @param onCommandFinishedListener  Informed whether the command write succeeded
     */
    public void executeUIProdCommand(final byte[] commandPacket,
                                     final OnCommandFinishedListener onCommandFinishedListener) {
        // No busy check is made; the listener is stored before the write so onCharacteristicWrite
        // can report to it, and since UIPROD has no reply flag the pending-reply flag stays as it
        // was.
        mOperationDispatchQueue.dispatch(new Runnable() {
            @Override
            public void run() {
                mOnCommandFinishedListener = onCommandFinishedListener;
                startCommand(FileTransferCommand.UIPROD, commandPacket);
            }
        });
    }

    /**
     * Initializes the gatt callback used to complete and update the
     * file transfer requests. Registers them to the  {@link TTGattCallback#INSTANCE}.
     */
    private void initGattCallback() {
        // Forwards the three GATT events to this service's handlers; the shared TTGattCallback
        // instance delivers them once registered.
        mFileTransferGattCallback = new FileTransferGattCallback() {
            @Override
            public void onCharacteristicChanged(BluetoothGatt bluetoothGatt,
                                                final BluetoothGattCharacteristic characteristic) {
                Logger.info(TAG, "GattCallback: onCharacteristicChanged");
                AbstractFileTransferGattService.this.onCharacteristicChanged(bluetoothGatt, characteristic);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic
                characteristic, int status) {
                Logger.info(TAG, "GattCallback: onCharacteristicWrite");
                AbstractFileTransferGattService.this.onCharacteristicWrite(gatt, characteristic, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt bluetoothGatt,
                                          BluetoothGattDescriptor descriptor,
                                          int status) {
                Logger.info(TAG, "GattCallback: onDescriptorWrite");
                AbstractFileTransferGattService.this.onDescriptorWrite(bluetoothGatt, descriptor, status);
            }
        };

        TTGattCallback.INSTANCE.register(mFileTransferGattCallback);
    }
}
