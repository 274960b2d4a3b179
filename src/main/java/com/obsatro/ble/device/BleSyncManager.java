/*
 * Turns sync response bytes from the watch into a UIResponseMessage and routes it. Responses whose
 * code is not for UIProd are dropped. REST API responses go to a one-shot listener that is dropped
 * once the response reports completed or failed. Other commands are acted on only after
 * connectionEstablished has moved the phone state out of BLOCKED; they update the BLE sync state
 * and can fire onBleNeedsSync.
 */
package com.obsatro.ble.device;

import com.obsatro.ble.service.AbstractFileTransferGattService;
import com.obsatro.ble.service.UIProdMessageCreator;
import com.obsatro.ble.service.model.UIProdMessage;
import com.obsatro.ble.service.model.UIResponseMessage;
import com.obsatro.util.Logger;
import com.obsatro.util.StringHelper;

public class BleSyncManager implements WatchDevice.OnCharacteristicChangedListener,
        AbstractFileTransferGattService.OnCommandFinishedListener
{
    public interface OnRestApiResponseReceivedListener
    {
        void onRestApiResponseReceived(final UIResponseMessage response);
    }

    public interface OnBleNotificationsListener
    {
        void onBleNeedsSync();
    }

    private static final String TAG = "BleSyncManager";

    /**
     * Holds at most one pending REST API request listener; a later call to the setter replaces it.
     */
    private OnRestApiResponseReceivedListener mRestApiResponseReceivedListener;
    private OnBleNotificationsListener mOnBleNotificationsListener;

    private BleSyncState mBleSyncState = BleSyncState.IDLE;
    /**
     * Starts as BLOCKED, so device notifications that arrive before connectionEstablished are
     * ignored.
     */
    private PhoneSyncState mPhoneSyncState = PhoneSyncState.BLOCKED;

    @Override
    public void onSyncResponseReceived(byte[] response)
    {
        final UIResponseMessage syncResponse = new UIResponseMessage();
        // The type is built empty and then filled from the raw bytes, so every getter below reads
        // parsed values.
        syncResponse.parse(response);
        Logger.debug(TAG, StringHelper.join("RestApi: command = ", syncResponse.getCommandId().name(), ", state = ", syncResponse.getState().name(), ", isUiProd = ", Boolean.toString(syncResponse.isCodeForUIProd())));
        // Non-UIProd responses end here, before either the REST listener or the sync state sees
        // them.
        if(!syncResponse.isCodeForUIProd())
        {
            return;
        }

        if(syncResponse.getCommandId().equals(UIProdMessage.UIProdCommand.UIPROD_COMMAND_REST_API))
        {
            notifyResponse(syncResponse);
        }
        else if(mPhoneSyncState != PhoneSyncState.BLOCKED)
        {
            Logger.debug(TAG, "current ble sync state is " + mBleSyncState);
            // The new state depends only on the response command, not on the current state: a
            // device state change notification gives BLE_DEVICE_NEEDS_SYNC and any other command
            // gives UNKNOWN.
            mBleSyncState = mBleSyncState.changeState(syncResponse);
            // Fires on every state change notification, even when the state was already
            // BLE_DEVICE_NEEDS_SYNC, so the listener may be called repeatedly.
            if(mBleSyncState == BleSyncState.BLE_DEVICE_NEEDS_SYNC && mOnBleNotificationsListener != null)
            {
                mOnBleNotificationsListener.onBleNeedsSync();
            }
        }
    }


    private void notifyResponse(final UIResponseMessage syncResponse)
    {
        if (mRestApiResponseReceivedListener != null)
        {
            // Intermediate states are delivered too; the listener stays registered until a
            // terminal state arrives.
            mRestApiResponseReceivedListener.onRestApiResponseReceived(syncResponse);

            if (syncResponse.getState().equals(UIResponseMessage.UIResponseState.UIRESPONSE_STATUS_COMPLETED) || syncResponse.getState().equals(UIResponseMessage.UIResponseState.UIRESPONSE_STATUS_FAILED))
            {
                // Clearing after COMPLETED or FAILED makes the listener one-shot, so a new request
                // must register its listener again.
                mRestApiResponseReceivedListener = null;
            }
        }
    }

    public void setOnRestApiResponseReceivedListener(OnRestApiResponseReceivedListener restApiResponseReceivedListener)
    {
        mRestApiResponseReceivedListener = restApiResponseReceivedListener;
    }

    /**
     * Moves only from BLOCKED to IDLE and never resets to BLOCKED, so after the first call the
     * state stays unblocked.
     */
    public void connectionEstablished()
    {
        if(mPhoneSyncState == PhoneSyncState.BLOCKED)
        {
            mPhoneSyncState = PhoneSyncState.IDLE;
        }
    }

    /**
     * Both command outcome callbacks have empty bodies and do not change any sync state.
     */
    @Override
    public void onCommandSucceeded()
    {

    }

    @Override
    public void onCommandFailed()
    {

    }

    public void setOnBleNotificationsListener(final OnBleNotificationsListener listener)
    {
        mOnBleNotificationsListener = listener;
    }

    public static enum BleSyncState
    {
        BLE_DEVICE_NEEDS_SYNC,
        IDLE,
        UNKNOWN;

        /**
         * A null response maps to UNKNOWN instead of throwing.
         */
        public BleSyncState changeState(final UIResponseMessage response)
        {
            if(response == null)
            {
                return BleSyncState.UNKNOWN;
            }

            switch (response.getCommandId())
            {
                case UIPROD_COMMAND_DEVICE_STATE_CHANGE_NOTIFICATION:
                    return BleSyncState.BLE_DEVICE_NEEDS_SYNC;

                default:
                    return BleSyncState.UNKNOWN;
            }
        }
    }

    public static enum PhoneSyncState
    {
        BLOCKED
                {
                    @Override
                    public void execute(final AbstractFileTransferGattService FileTransferService, final UIProdMessageCreator messageCreator, final AbstractFileTransferGattService.OnCommandFinishedListener callback)
                    {
                    }
                },
        IDLE
                {
                    @Override
                    public void execute(final AbstractFileTransferGattService FileTransferService, final UIProdMessageCreator messageCreator, final AbstractFileTransferGattService.OnCommandFinishedListener callback)
                    {
                    }
                },
        UNKNOWN
                {
                    @Override
                    public void execute(final AbstractFileTransferGattService FileTransferService, final UIProdMessageCreator messageCreator, final AbstractFileTransferGattService.OnCommandFinishedListener callback)
                    {
                    }
                };

        /**
         * All three constants override this with an empty body, so calling execute on any state
         * has no effect.
         */
        public abstract void execute(AbstractFileTransferGattService fileTransferGattService, UIProdMessageCreator messageCreator, AbstractFileTransferGattService.OnCommandFinishedListener callback);
    }
}
