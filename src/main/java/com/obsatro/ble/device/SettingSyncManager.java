/*
 * Runs one settings sync between a connected watch and the web service as a small state machine.
 * start() leaves IDLE for START and then GETTING_SETTINGS, where a get-all request reads the watch
 * settings, saves them, publishes a RemoteUiData and uploads the settings file to the web.
 * PROCESS_SETTINGS then sends the patch and put settings that the web upload stored back to the
 * watch. Each REST callback calls startNextOperation to advance. Reaching IDLE deletes the stored
 * watch settings file and reports finished, while a cancel from any request resets to IDLE and
 * reports canceled instead.
 */
package com.obsatro.ble.device;

import android.content.Context;

import com.crashlytics.android.answers.CustomEvent;
import com.google.common.io.ByteStreams;
import com.google.common.io.Files;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.obsatro.ble.BleDevice;
import com.obsatro.ble.model.RemoteUiData;
import com.obsatro.ble.util.AnswersEventHelper;
import com.obsatro.ble.util.BleSharedPreferences;
import com.obsatro.ble.util.DeviceCapabilitiesUtil;
import com.obsatro.ble.util.VersionInfo;
import com.obsatro.fitness.protobuf.http.settings.nano.Settingsprotobufs;
import com.obsatro.fitspecs.protobuf.sport.nano.Basicmessage;
import com.obsatro.restpackager.GenericRestResponse;
import com.obsatro.restpackager.RestHandler;
import com.obsatro.restpackager.exceptions.NoEndpointException;
import com.obsatro.restpackager.exceptions.SettingsFileGetException;
import com.obsatro.restpackager.requests.GetAllSettingsRequest;
import com.obsatro.restpackager.requests.PatchSettingsRequest;
import com.obsatro.restpackager.requests.PutSettingsRequest;
import com.obsatro.restpackager.responses.SettingsResponse;
import com.obsatro.util.Logger;
import com.obsatro.ws.MySportsWebService;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Date;

public class SettingSyncManager
{

    private static final String TAG = "SettingSyncManager";


    /**
     * Receives the outcome of a sync: finished() comes from setFinished once the machine reaches
     * IDLE, canceled() from the onCancel handler of whichever REST request was cancelled.
     */
    public interface OnSettingsSyncFinishedListener
    {
        public void finished();

        public void canceled();
    }


    /**
     * May be null; every call site checks it before notifying.
     */
    private OnSettingsSyncFinishedListener mOnSettingsSyncFinishedListener;
    private WatchDevice mWatchDevice;
    /**
     * Set in start() from the watch and cleared in setFinished, so it is only valid while a sync
     * is running.
     */
    private Context mContext;

    /**
     * Steps are taken in declaration order through next(), so the order of these constants is the
     * order of the sync.
     */
    public enum SettingsSyncState {
        START,
        GETTING_SETTINGS,
        PROCESS_SETTINGS,
        IDLE;

        /**
         * Holds the ordinal, which next() uses to index values().
         */
        private int value;

        private SettingsSyncState() { value = this.ordinal(); }

        /**
         * IDLE is last, so values()[4] throws and is caught, which makes IDLE.next() return IDLE.
         * That lets any code that forces IDLE and then calls startNextOperation end up in
         * setFinished.
         */
        public SettingsSyncState next() {

            try {
                return SettingsSyncState.values()[value + 1];
            } catch (ArrayIndexOutOfBoundsException e) {
                return SettingsSyncState.IDLE;
            }
        }

    }

    /**
     * Starts as IDLE. start() only runs from IDLE, which keeps a second sync from starting while
     * one is active.
     */
    private SettingsSyncState mSettingsSyncState;


    public SettingSyncManager(WatchDevice watchDevice, OnSettingsSyncFinishedListener listener)
    {
        mWatchDevice = watchDevice;
        mOnSettingsSyncFinishedListener = listener;
        mSettingsSyncState = SettingsSyncState.IDLE;
    }


    public void start()
    {
        // A repeated start() during a sync is logged and ignored rather than queued.
        if(mSettingsSyncState != SettingsSyncState.IDLE)
        {
            Logger.info(TAG, "SettingSync: start() not executed because SettingSyncManager " + "not in idle state but : " + mSettingsSyncState.name());
            return;
        }
        // The context is fetched per sync because setFinished clears it.
        mContext = mWatchDevice.getContext();
        mSettingsSyncState = SettingsSyncState.START;
        // From START the first step is to GETTING_SETTINGS, if the watch is still connected.
        startNextOperation();
    }


    /**
     * Advances one state and runs that state's work. Every REST callback that completes normally
     * comes back here, so this is the single point where the sync moves on.
     */
    private void startNextOperation()
    {
        Logger.info(TAG, "SettingSync: StartNextOperation CurrentSettingSyncState : " + mSettingsSyncState.name());
        moveToNextState();
        Logger.error(TAG, "SettingSync: StartNextOperation MovingToSettingsState : " + mSettingsSyncState.name());
        // START never appears here, because moveToNextState either steps past it or forces IDLE.
        switch(mSettingsSyncState)
        {
            //Start not used here
            case IDLE:
                // Reached both after PROCESS_SETTINGS finishes normally and whenever a step forces
                // IDLE, for example when REST is not supported or the watch disconnected.
                setFinished();
                break;
            case GETTING_SETTINGS:
                getSettings();
                break;
            case PROCESS_SETTINGS:
                processSettings();
                break;
            default:
                Logger.error(TAG, "SettingSync: startNextOperation is in default branch. State " + mSettingsSyncState.name());
                break;
        }
    }


    /**
     * Advances to the next state while the watch is connected, otherwise goes to IDLE.
     */
    private void moveToNextState()
    {
        Logger.info(TAG, "SettingSync: moveToNextState on watch connection state : " + mWatchDevice.getConnectionState());
        // Any state other than DISCONNECTED or DISCONNECTING counts as connected.
        if(mWatchDevice.getConnectionState() != BleDevice.BleDeviceConnectionState.DISCONNECTED && mWatchDevice.getConnectionState() != BleDevice.BleDeviceConnectionState.DISCONNECTING)
        {
            // Marks the watch COMMUNICATING for every step, and setWatchStateIdle puts it back to
            // IDLE at the end.
            mWatchDevice.setConnectionState(BleDevice.BleDeviceConnectionState.COMMUNICATING);
            mSettingsSyncState = mSettingsSyncState.next();

        }
        else
        {
            // A disconnect jumps straight to IDLE, so the next switch runs setFinished and the
            // remaining requests are skipped.
            mSettingsSyncState = SettingsSyncState.IDLE;
        }
    }


    /**
     * Completes a sync normally. It drops the watch settings file for this serial, notifies the
     * listener, clears the context and releases the watch state. Cancel paths do not come through
     * here, so the file and context are kept on cancel.
     */
    private void setFinished()
    {
        String serialNumber = mWatchDevice.getWatchSerialNumber();

        RestHandler.INSTANCE.deleteWatchSettingsFile(mContext, serialNumber);
        if(mOnSettingsSyncFinishedListener != null)
        {
            mOnSettingsSyncFinishedListener.finished();
        }
        mContext = null;
        setWatchStateIdle();
    }

    /**
     * Only resets the watch when it is still connected, so a disconnect state set elsewhere is not
     * overwritten.
     */
    private void setWatchStateIdle()
    {
        Logger.debug(TAG, "SettingSync: Set to idle state.");
        if(mWatchDevice.getConnectionState() != BleDevice.BleDeviceConnectionState.DISCONNECTED && mWatchDevice.getConnectionState() != BleDevice.BleDeviceConnectionState.DISCONNECTING)
        {
            mWatchDevice.setConnectionState(BleDevice.BleDeviceConnectionState.IDLE);
        }
    }

    /**
     * Pushes settings from the web to the watch: the patch file first, then doPutRequest. Any
     * failure to load the patch file (no patch stored) falls through to the put step.
     */
    private void processSettings()
    {
        Logger.debug(TAG, "SettingSync: processSettings");
        // Without protobuf support, startNextOperation from PROCESS_SETTINGS goes to IDLE and
        // finishes.
        if(!mWatchDevice.checkIfProtobuffSupported())
        {
            Logger.debug(TAG, "SettingSync: rest not supported");
            startNextOperation();
            return;
        }
        try
        {
            // Loads the patch data that postSettings stored after a 200 response from the web.
            final File patchSettingFile = RestHandler.INSTANCE.getPatchWebSettings(mContext, mWatchDevice.getWatchSerialNumber());
            PatchSettingsRequest lrg = new PatchSettingsRequest(Files.toByteArray(patchSettingFile));

            // The patch outcome decides whether its file is deleted, but success and failure both
            // go on to the put step.
            mWatchDevice.doRestRequestIfNotBusy(lrg, new WatchDevice.GenericRestCallback()
            {
                @Override
                public void onFailure()
                {
                    Logger.debug(TAG, "SettingSync: processSettings onFailure");
                    doPutRequest();
                }

                @Override
                public void onRestNotSupported()
                {
                    Logger.debug(TAG, "SettingSync: processSettings onRestNotSupported");

                    // Forcing IDLE before startNextOperation makes next() stay at IDLE, so the
                    // sync finishes through setFinished.
                    mSettingsSyncState = SettingsSyncState.IDLE;
                    startNextOperation();
                }

                @Override
                public void onSuccess(File responseFile)
                {
                    Logger.debug(TAG, "SettingSync: processSettings onSuccess");
                    // The patch file is removed only after the watch accepted it, so a failed
                    // patch keeps it for a later sync.
                    RestHandler.INSTANCE.deletePatchWebSettingsFile(mContext, mWatchDevice.getWatchSerialNumber());
                    doPutRequest();
                }

                @Override
                public void onCancel()
                {
                    Logger.debug(TAG, "SettingSync: Rest Api call cancelled. Setting state to IDLE.");
                    if(mOnSettingsSyncFinishedListener != null)
                    {
                        mOnSettingsSyncFinishedListener.canceled();
                    }
                    mSettingsSyncState = SettingsSyncState.IDLE;
                    setWatchStateIdle();
                }
            });
        } catch(Exception e)
        {
            // Any exception here, not only SettingsFileGetException, is treated as "nothing to
            // patch".
            Logger.debug(TAG, "SettingSync: processSettings SettingsFileGetException");
            Logger.debug(TAG, "SettingSync: processSettings no settings to patch so doing put");
            doPutRequest();
        }
    }

    /**
     * Sends the put settings, which postSettings stores after a 409 response, to the watch. A
     * missing put file moves straight on to the next state.
     */
    private void doPutRequest()
    {
        try
        {
            // If this throws, the catch below calls startNextOperation, so the sync goes from
            // PROCESS_SETTINGS to IDLE.
            final File putSettingFile = RestHandler.INSTANCE.getPutWebSettings(mContext, mWatchDevice.getWatchSerialNumber());
            PutSettingsRequest putReq = new PutSettingsRequest(Files.toByteArray(putSettingFile));

            mWatchDevice.doRestRequestIfNotBusy(putReq, new WatchDevice.GenericRestCallback()
            {
                @Override
                public void onFailure()
                {
                    Logger.debug(TAG, "SettingSync: doPutRequest onFailure");
                    // A failed put reloads all settings from the watch, so the stored watch
                    // settings file reflects the watch rather than the rejected data.
                    doGetAllSettings();
                }

                @Override
                public void onRestNotSupported()
                {
                    Logger.debug(TAG, "SettingSync: doPutRequest onRestNotSupported");
                    mSettingsSyncState = SettingsSyncState.IDLE;
                    startNextOperation();
                }

                @Override
                public void onSuccess(File responseFile)
                {
                    Logger.debug(TAG, "SettingSync: doPutRequest onSuccess");
                    // The put file is kept on failure and deleted only on success, matching the
                    // patch handling.
                    RestHandler.INSTANCE.deletePutWebSettingsFile(mContext, mWatchDevice.getWatchSerialNumber());
                    startNextOperation();
                }

                @Override
                public void onCancel()
                {
                    Logger.debug(TAG, "SettingSync: Rest Api call cancelled. Setting state to IDLE.");
                    if(mOnSettingsSyncFinishedListener != null)
                    {
                        mOnSettingsSyncFinishedListener.canceled();
                    }
                    mSettingsSyncState = SettingsSyncState.IDLE;
                    setWatchStateIdle();
                }
            });
        } catch(Exception e)
        {
            Logger.debug(TAG, "SettingSync: doPutRequest SettingsFileGetException");
            startNextOperation();
        }
    }

    /**
     * Refreshes the stored watch settings file from the watch after a failed put. Every outcome
     * except cancel calls startNextOperation, which ends the sync.
     */
    private void doGetAllSettings()
    {
        try
        {
            GetAllSettingsRequest gettingAllSettingsRequest = new GetAllSettingsRequest();
            mWatchDevice.doRestRequestIfNotBusy(gettingAllSettingsRequest, new WatchDevice.GenericRestCallback()
            {
                @Override
                public void onFailure()
                {
                    Logger.debug(TAG, "SettingSync: doGetAllSettings onFailure");
                    startNextOperation();
                }

                @Override
                public void onRestNotSupported()
                {
                    Logger.debug(TAG, "SettingSync: doGetAllSettings onRestNotSupported");
                    mSettingsSyncState = SettingsSyncState.IDLE;
                    startNextOperation();
                }

                @Override
                public void onSuccess(File responseFile)
                {
                    try
                    {
                        Logger.debug(TAG, "SettingSync: doGetAllSettings onSuccess");
                        GenericRestResponse restResponse = new GenericRestResponse(Files.toByteArray(responseFile));
                        Logger.debug(TAG, "SettingSync: doGetAllSettings response code = " + restResponse.getResponseCode());

                        // Only a 200 payload is saved, but the sync continues either way.
                        if(restResponse.getResponseCode() == 200)
                        {
                            SettingsResponse settingsResponse = new SettingsResponse(responseFile);
                            RestHandler.INSTANCE.saveWatchSettingsFile(mContext, settingsResponse.getSettingData(), mWatchDevice.getWatchSerialNumber());
                        }
                        startNextOperation();
                    } catch(IOException e)
                    {
                        Logger.debug(TAG, "SettingSync: doGetAllSettings onSuccess IOException: " + e.getMessage());
                        startNextOperation();
                    }
                }


                @Override
                public void onCancel()
                {
                    Logger.debug(TAG, "SettingSync: Rest Api call cancelled. Setting state to IDLE.");
                    if(mOnSettingsSyncFinishedListener != null)
                    {
                        mOnSettingsSyncFinishedListener.canceled();
                    }
                    mSettingsSyncState = SettingsSyncState.IDLE;
                    setWatchStateIdle();
                }
            });

        } catch(NoEndpointException e)
        {
            Logger.debug(TAG, "SettingSync: doGetAllSettings NoEndpointException: " + e.getMessage());
            startNextOperation();
        }
    }


    /**
     * First real step of the sync. It checks REST support from the hardware revision and parsed
     * software revision, reads all settings, publishes them and uploads them. Only after the
     * upload callback does it advance to PROCESS_SETTINGS.
     */
    private void getSettings()
    {
        // Gates on revisions instead of calling checkIfProtobuffSupported as processSettings does.
        boolean protobufSupported = DeviceCapabilitiesUtil.supportsRestAPI(mWatchDevice.getWatchDeviceInformationObject().getHardwareRevision(), new VersionInfo(mWatchDevice.getWatchDeviceInformationObject().getSoftwareRevision()));

        if(protobufSupported)
        {
            try
            {
                GetAllSettingsRequest lrg = new GetAllSettingsRequest();

                mWatchDevice.doRestRequestIfNotBusy(lrg, new WatchDevice.GenericRestCallback()
                {
                    @Override
                    public void onFailure()
                    {
                        Logger.error(TAG, "SettingSync: Getting settings failure");
                        startNextOperation();
                    }

                    @Override
                    public void onRestNotSupported()
                    {
                        Logger.debug(TAG, "SettingSync: Rest not supported");
                        mSettingsSyncState = SettingsSyncState.IDLE;
                        startNextOperation();
                    }

                    @Override
                    public void onSuccess(File responseFile)
                    {
                        Logger.debug(TAG, "SettingSync: getSettings onSuccess");

                        // Starts with default values, and the fields are filled only when the
                        // response carries system settings.
                        RemoteUiData remoteUiData = new RemoteUiData();


                        try
                        {
                            GenericRestResponse restResponse = new GenericRestResponse(Files.toByteArray(responseFile));

                            // A non-200 code skips saving, publishing and uploading and advances
                            // straight to PROCESS_SETTINGS.
                            if(restResponse.getResponseCode() == 200)
                            {
                                SettingsResponse settingsResponse = new SettingsResponse(responseFile);
                                RestHandler.INSTANCE.saveWatchSettingsFile(mContext, settingsResponse.getSettingData(), mWatchDevice.getWatchSerialNumber());
                                Settingsprotobufs.SettingsV1 v1V2 = settingsResponse.getSettings();
                                if(v1V2 != null && v1V2.system != null)
                                {
                                    // Each flag is true only when the field is present and set. A
                                    // missing field gives false, while its has-flag below lets the
                                    // UI tell "off" from "unknown".
                                    remoteUiData.allDayHeartRate = (v1V2.system.hasAllDayHrEnabled && v1V2.system.allDayHrEnabled);
                                    remoteUiData.phoneNotifications = (v1V2.system.hasPhoneNotificationsEnabled && v1V2.system.phoneNotificationsEnabled);
                                    remoteUiData.sleepTracking = (v1V2.system.hasSleepTrackingEnabled && v1V2.system.sleepTrackingEnabled);
                                    remoteUiData.gestureDetection = (v1V2.system.hasGestureDetectionEnabled && v1V2.system.gestureDetectionEnabled);
                                    // wristSide keeps RemoteUiData's default unless the watch
                                    // reported it.
                                    if(v1V2.system.hasWristSide)
                                    {
                                        remoteUiData.wristSide = v1V2.system.wristSide;
                                    }

                                    remoteUiData.hasAllDayHeartRate = v1V2.system.hasAllDayHrEnabled;
                                    remoteUiData.hasPhoneNotifications = v1V2.system.hasPhoneNotificationsEnabled;
                                    remoteUiData.hasSleepTracking = v1V2.system.hasSleepTrackingEnabled;
                                    remoteUiData.hasGestureDetection = v1V2.system.hasGestureDetectionEnabled;
                                    remoteUiData.hasWristSide = v1V2.system.hasWristSide;

                                    Logger.error(TAG, "SettingSync: got settings:" + remoteUiData);

                                    // Stores the latest values in shared preferences and posts a
                                    // sticky event, so subscribers that register later still get
                                    // them.
                                    BleSharedPreferences.setLatestRemoteUIData(remoteUiData);

                                    EventBus.getDefault().postSticky(remoteUiData);
                                }
                                else
                                {
                                    Logger.error(TAG, "SettingSync: got settings:null" + v1V2);
                                }


                                // startNextOperation is deferred to onDone so the web response,
                                // and any patch or put file it stores, is in place before
                                // PROCESS_SETTINGS reads it.
                                Logger.debug(TAG, "SettingSync: posting setting file to web");
                                //Then post to server for MySports
                                postSettings(new PostSettingsCallback()
                                {
                                    @Override
                                    public void onDone()
                                    {
                                        Logger.info(TAG, "SettingSync: posted setting file to web");
                                        startNextOperation();
                                    }
                                });
                            }
                            else
                            {
                                // Non-200 codes still let the sync go on to PROCESS_SETTINGS.
                                Logger.error(TAG, "SettingSync: got settings response code = " + restResponse.getResponseCode());
                                startNextOperation();
                            }
                        } catch(IOException e)
                        {
                            Logger.error(TAG, "SettingSync: got settings:exception");
                            startNextOperation();
                        }

                    }

                    @Override
                    public void onCancel()
                    {
                        Logger.debug(TAG, "SettingSync: Rest Api call cancelled. Setting state to IDLE.");
                        if(mOnSettingsSyncFinishedListener != null)
                        {
                            mOnSettingsSyncFinishedListener.canceled();
                        }
                        mSettingsSyncState = SettingsSyncState.IDLE;
                        setWatchStateIdle();
                    }
                });
            } catch(NoEndpointException e)
            {
                // A missing endpoint skips the rest of the sync and finishes through setFinished.
                mSettingsSyncState = SettingsSyncState.IDLE;
                startNextOperation();
            }
        }
        else
        {
            // Without REST support no request is made; forcing IDLE ends the sync at once.
            mSettingsSyncState = SettingsSyncState.IDLE;
            startNextOperation();
        }
    }

    public SettingsSyncState getSettingsSyncState()
    {
        return mSettingsSyncState;
    }

    /**
     * Signals that the upload attempt is over, with no success flag, so callers continue the same
     * way after success or failure.
     */
    public interface PostSettingsCallback
    {
        void onDone();
    }

    /**
     * Uploads the stored watch settings file to the web service and stores the server's answer for
     * the PROCESS_SETTINGS step. onDone is called on upload failure, after any handled response,
     * and when no settings file exists.
     */
    public void postSettings(final PostSettingsCallback callback)
    {
        Logger.debug(TAG, "SettingSync: postSettings");
        //Retrieve the local watch settings file and upload it
        try
        {
            // The serial comes from shared preferences, not from mWatchDevice, and the same value
            // keys both the file read and the files saved from the response.
            final String currentWatchSerialNumber = BleSharedPreferences.getCurrentWatchSerialNumber();
            final File settingsFile = RestHandler.INSTANCE.getWatchSettings(mContext, currentWatchSerialNumber);
            MySportsWebService.getInstance().uploadSettings(settingsFile, new Callback()
            {
                @Override
                public void onFailure(final Request request, final IOException e)
                {
                    Logger.error(TAG, "SettingSync: postSettings: onFailure");

                    if(callback!=null)
                    {
                        callback.onDone();
                    }
                }

                @Override
                public void onResponse(final Response response) throws IOException
                {
                    Logger.debug(TAG, "SettingSync: postSettings: onResponse code: " + response.code());

                    // Only 200, 409 and 204 responses carry a body worth parsing. Any other code
                    // skips straight to onDone.
                    if(response.code() == HttpURLConnection.HTTP_OK || response.code() == HttpURLConnection.HTTP_CONFLICT || response.code() == HttpURLConnection.HTTP_NO_CONTENT)
                    {
                        try
                        {
                            final InputStream is = response.body().byteStream();
                            // A 204 is parsed but nothing is stored from it. For 200 and 409 the
                            // settings bytes come from the packet of wrapper index 1.
                            Basicmessage.BasicMessage bm = Basicmessage.BasicMessage.parseFrom(ByteStreams.toByteArray(is));

                            // On 200 the returned settings are saved as patch data, and on 409
                            // they are saved as put data. processSettings and doPutRequest later
                            // load these and send them to the watch.
                            if(response.code() == HttpURLConnection.HTTP_OK)
                            {
                                //The Date field in the settings server reponse header
                                Headers headers = response.headers();
                                if(headers != null)
                                {
                                    String responseHeaderDate = headers.get("Date");

                                    if(responseHeaderDate != null)
                                    {
                                        // Logs the server's Date header beside the phone's clock
                                        // as an analytics event, so the two can be compared.
                                        CustomEvent event = new CustomEvent("DateComparison");
                                        event.putCustomAttribute("ServerResponseHeaderDate", responseHeaderDate);
                                        event.putCustomAttribute("PhoneDate", new Date().toString());
                                        AnswersEventHelper.logEvent(event);
                                    }
                                }

                                //200 - Server accepted our settings so we should store them.
                                RestHandler.INSTANCE.savePatchWebSettings(mContext, bm.wrapper[1].getPacket().contents, currentWatchSerialNumber);
                            }
                            else if(response.code() == HttpURLConnection.HTTP_CONFLICT)
                            {
                                //409 - Server has different settings so we should store them and update watch
                                RestHandler.INSTANCE.savePutWebSettings(mContext, bm.wrapper[1].getPacket().contents, currentWatchSerialNumber);
                            }
                        } catch(Exception e)
                        {
                            // A parse or save error is only logged, and onDone below still runs.
                            Logger.exception(e);
                        }
                    }

                    // Runs for every response code, so getSettings always resumes after a response
                    // arrives.
                    if(callback != null)
                    {
                        callback.onDone();
                    }
                }
            }, currentWatchSerialNumber, 0);

        } catch(SettingsFileGetException e)
        {
            // No local settings file means nothing to upload, and the sync still continues through
            // onDone.
            Logger.debug(TAG, "SettingSync: postSettings, SettingsFileGetException");
            Logger.error(TAG, "SettingSync: no settings to post during setting sync");
            if(callback!=null)
            {
                callback.onDone();
            }
        }
    }

}
