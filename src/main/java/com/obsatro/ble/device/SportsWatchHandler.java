/*
 * Runs one sync session with a sports watch as a chain of asynchronous file-transfer requests. The
 * steps follow the declaration order of SportsWatchTransferState, and each step sends one request
 * through WatchDevice or its file transfer service. When the matching completion callback arrives,
 * it sets the state and calls startNextOperation to start the next step. A session downloads each
 * workout into cache, copies it to storage and deletes it from the watch, then fetches the
 * manifest for DoggerManifest. It then refreshes the watch's GPS ephemeris if it is stale, deletes
 * and re-uploads queued manifestable files, and finishes in IDLE. mSportsWatchTransferState,
 * mWorkoutMap and the manifestable file queue are shared by all of these callbacks, and the queue
 * is accessed only under synchronized(this).
 */
package com.obsatro.ble.device;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import com.google.common.primitives.UnsignedInteger;
import com.obsatro.ble.BleDevice;
import com.obsatro.ble.device.event.ManifestRetreivedFromDeviceEvent;
import com.obsatro.ble.device.event.TransferFinishedEvent;
import com.obsatro.ble.device.event.ephemeris.EphemerisProgressEvent;
import com.obsatro.ble.device.event.manifest.ManifestableFileProgressEvent;
import com.obsatro.ble.device.event.manifest.ManifestableFileRetrievedEvent;
import com.obsatro.ble.device.event.workout.WorkoutDeletedEvent;
import com.obsatro.ble.device.event.workout.WorkoutDownloadFailedEvent;
import com.obsatro.ble.device.event.workout.WorkoutListEvent;
import com.obsatro.ble.device.event.workout.WorkoutProgressEvent;
import com.obsatro.ble.device.event.workout.WorkoutRetrievedEvent;
import com.obsatro.ble.device.event.workout.WorkoutSentEvent;
import com.obsatro.ble.ephemeris.EphemerisData;
import com.obsatro.ble.ephemeris.EphemerisDataHelper;
import com.obsatro.ble.model.ManifestableFile;
import com.obsatro.ble.model.WorkoutFile;
import com.obsatro.ble.service.AbstractFileTransferGattService;
import com.obsatro.ble.service.model.FileListObject;
import com.obsatro.ble.service.model.FileTransferObject;
import com.obsatro.ble.service.model.FileTransferProgressObject;
import com.obsatro.ble.util.BleLogging;
import com.obsatro.ble.util.BleSharedPreferences;
import com.obsatro.ble.util.FileHandler;
import com.obsatro.ble.util.PathUtil;
import com.obsatro.dogger.DoggerManifest;
import com.obsatro.util.DiskUtils;
import com.obsatro.util.Logger;
import com.obsatro.util.eventbus.EventBusHelper;
import com.obsatro.util.exceptions.ExternalStorageNotAvailableException;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

@SuppressWarnings({ "unchecked" })
public class SportsWatchHandler implements GenericWatchHandler {

	private static final String TAG = "SportsWatchHandler";

	// time needed for updating the GPS in watch
	public static final int GPS_EPHEMERIS_UPDATE_TIME_MILLISECONDS = 40000;

	public static final int[] SUPPORTED_FROM_VERSION = new int[] { 1, 7, 29 };

	// The declaration order is the session order, because moveToNextState steps with next().
	// Reordering or inserting constants changes which operation follows which.
	public static enum SportsWatchTransferState {
		START, LIST_WORKOUTS, GETTING_WORKOUT, DELETING_WORKOUT, GETTING_MANIFEST_FILE, GETTING_EPHEMERIS_DATE, DELETING_EPHEMERIS, SENDING_EPHEMERIS, UPDATING_EPHEMERIS, GETTING_EPHEMERIS_DATE_AGAIN, DELETE_MANIFESTABLE_FILES, UPLOAD_MANIFESTABLE_FILES, IDLE, SEND_MOCK_WORKOUT;

		private int value;

		private SportsWatchTransferState() {
			this.value = ordinal();
		}

		/**
		 * Returns the constant declared after this one, for example
		 * UPLOAD_MANIFESTABLE_FILES.next() is IDLE. SEND_MOCK_WORKOUT is last, so its index + 1 is
		 * out of bounds and the catch returns SEND_MOCK_WORKOUT itself.
		 */
		public SportsWatchTransferState next() {
			try {
				return values()[value + 1];
			} catch (ArrayIndexOutOfBoundsException e) {
				return values()[values().length - 1];
			}
		}
	}

	// Created in onEphemerisUpdate and cancelled in onDisconnected, so its onFinish cannot resume
	// a session on a disconnected device.
	CountDownTimer mEphemerisUpdateTimer;

	// Null until the first doWork. Callbacks set this to the step before the one they want,
	// because startNextOperation advances before it dispatches.
	SportsWatchTransferState mSportsWatchTransferState;

	// Keyed by watch file number. It is rebuilt when LIST_WORKOUTS runs, and each entry's
	// WorkoutState records how far that file has got: ON_WATCH, DOWNLOADING, DELETING or ON_PHONE.
	HashMap<UnsignedInteger, WorkoutFile> mWorkoutMap;

	// The last ephemeris state posted to the bus. postEphemerisStateUpdate compares against it so
	// an unchanged state is not posted again.
	WatchDevice.WatchEphemerisState mSportsWatchEphemerisState;

	private Handler mEphemerisUpdatingCounterHandler;
	private Runnable mEphemerisUpdatingRunnable;

	// Ephemeris start date read from the watch's device information file. It stays null until one
	// has been parsed, and postEphemerisStateUpdate then chooses its state without the two-hour
	// check.
	Date mEphemerisDate;

	// Set to null by onDisconnected. The null checks here and in moveToNextState let late
	// callbacks end the session in IDLE instead of sending new requests.
	WatchDevice mWatchDevice;

	private DoggerManifest mDoggerManifest;

	// Created on the first mock send and kept until disconnect. While it exists, workout list
	// results go to it instead of to the state machine.
	protected MockWorkoutSender mMockWorkoutSender;

	// Registers this handler on the event bus, which is how onEvent receives ephemeris updates. It
	// also builds the DoggerManifest whose callback feeds the manifestable file queue.
	public SportsWatchHandler(WatchDevice watchDevice) {
		this.mWatchDevice = watchDevice;

		mWorkoutMap = new HashMap<UnsignedInteger, WorkoutFile>();

		EventBusHelper.registerSafe(this);

		mDoggerManifest = new DoggerManifest(mWatchDevice.getContext(), new WatchDevice.ManifestFileOperation() {

			@Override
			public void onManifestableFileReceived(ManifestableFile manifestableFile) {
				Logger.info(TAG,
						"Received ManifestableFile - number: " + manifestableFile.getFileTransferNumber().toString(16)
								+ ", type: " + manifestableFile.getFileType().toString(16));
				// The file is always queued. It is processed now only if the watch and this
				// handler are both idle. Otherwise a running session reaches it at
				// DELETE_MANIFESTABLE_FILES.
				addManifestableFileToList(manifestableFile);
				if (mWatchDevice != null
						&& mWatchDevice.getConnectionState() == BleDevice.BleDeviceConnectionState.IDLE
						&& mSportsWatchTransferState == SportsWatchTransferState.IDLE) {
					// GETTING_EPHEMERIS_DATE_AGAIN advances to DELETE_MANIFESTABLE_FILES, so this
					// restarts only the manifestable part of a session.
					mSportsWatchTransferState = SportsWatchTransferState.GETTING_EPHEMERIS_DATE_AGAIN;
					startNextOperation();
				}
				// mWatchDevice is null only after onDisconnected, so a file that arrives then is
				// queued for the next connection.
				if (mWatchDevice == null) {
					Logger.exception(new Exception("WatchDevice is null!"));
				}
			}

			@Override
			public WatchDevice.WatchDeviceType getWatchDeviceType() {
				return WatchDevice.WatchDeviceType.SPORTS_WATCH;
			}

			@Override
			public void onStatusChanged(GolfWatchHandler.GolfWatchCourseUpdateState status) {

			}
		});

	}

	@Override
	public void onDeviceInformationReceived() {
		// Folders are created as soon as device information is known, so the later workout copy
		// and temp download paths already exist.
		initSportsWatchFolders();
	}

	// Always advances first and then runs the new state's operation. Example: a caller that sets
	// DELETING_WORKOUT makes this run GETTING_MANIFEST_FILE. Most operations only send a request
	// and return; their completion callback calls this method again.
	private void startNextOperation() {
		Logger.info(TAG, "StartNextOperation CurrentTransferState : " + this.mSportsWatchTransferState.name());
		moveToNextState();
		Logger.error(TAG, "StartNextOperation MovingToTransferState : " + this.mSportsWatchTransferState.name());

		switch (mSportsWatchTransferState) {
		case LIST_WORKOUTS:
			// A fresh map and a cleared UI list mean that workouts from an earlier session are not
			// reused when a session starts.
			mWorkoutMap = new HashMap<UnsignedInteger, WorkoutFile>();
			SportsWatchData.clearWorkoutList();
			listWorkouts();
			break;
		case GETTING_WORKOUT:
			getWorkout();
			break;
		case DELETING_WORKOUT:
			deleteWorkout();
			break;
		case GETTING_MANIFEST_FILE:
			// Resets the counter that onManifestableFileUploadCompleted increments for each upload
			// in this session.
			SportsWatchData.resetManifestableFilesCount();
			getManifestFile();
			break;
		case GETTING_EPHEMERIS_DATE:
			getEphemerisDate();
			break;
		case DELETING_EPHEMERIS:
			deleteEphemeris();
			break;
		case SENDING_EPHEMERIS:
			sendEphemeris();
			break;
		case UPDATING_EPHEMERIS:
			updateEphemeris();
			break;
		// From this state the date callback always leaves the state as
		// GETTING_EPHEMERIS_DATE_AGAIN, so the next step is DELETE_MANIFESTABLE_FILES whatever the
		// date check finds.
		case GETTING_EPHEMERIS_DATE_AGAIN:
			getEphemerisDate();
			break;
		case DELETE_MANIFESTABLE_FILES:
			deleteManifestableFiles();
			break;
		case UPLOAD_MANIFESTABLE_FILES:
			uploadManifestableFiles();
			break;
		// This is also reached after a disconnect, because moveToNextState forces IDLE when
		// mWatchDevice is null. In that case the sync time is still updated and
		// TransferFinishedEvent is still posted.
		case IDLE:
			if (mWatchDevice != null) {
				mWatchDevice.setConnectionState(BleDevice.BleDeviceConnectionState.IDLE);
			} else {
				Logger.error(
						TAG,
						"WatchHandler going IDLE because of a disconnect or Watch disconnected when moved to IDLE");
			}

			BleSharedPreferences.updateLastSyncedTime();
			EventBus.getDefault().post(new TransferFinishedEvent());
			Logger.error(TAG, "THIS IS THE END OF AN AUTO CONNECT SESSION");
			Logger.error(TAG, "Watch State is now IDLE");
			break;
		default:
			Logger.error(TAG, "startNextOperation is in default branch. State " + mSportsWatchTransferState.name());
			break;
		}

	}

	// Advances one step for every session state. IDLE and SEND_MOCK_WORKOUT fall to default and
	// stay as they are, so calling startNextOperation repeats the IDLE branch or does nothing for
	// the mock send.
	private void moveToNextState() {
		switch (mSportsWatchTransferState) {
		case LIST_WORKOUTS:
		case GETTING_WORKOUT:
		case DELETING_WORKOUT:
		case GETTING_MANIFEST_FILE:
		case GETTING_EPHEMERIS_DATE:
		case DELETING_EPHEMERIS:
		case SENDING_EPHEMERIS:
		case UPDATING_EPHEMERIS:
		case GETTING_EPHEMERIS_DATE_AGAIN:
		case DELETE_MANIFESTABLE_FILES:
		case UPLOAD_MANIFESTABLE_FILES:
		case START:
			// Without a device no request can be sent, so the session jumps straight to IDLE
			// instead of advancing.
			if ((mWatchDevice != null)) {
				mWatchDevice.setConnectionState(BleDevice.BleDeviceConnectionState.COMMUNICATING);
				mSportsWatchTransferState = mSportsWatchTransferState.next();
			} else {
				Logger.info(TAG, "Moving to IDLE because of a disconnect");
				mSportsWatchTransferState = SportsWatchTransferState.IDLE;
			}
			break;
		default:
			Logger.info(TAG, "MoveToNextState called on state: " + mSportsWatchTransferState.name());
			break;
		}

		// Reports every state, including an unchanged one, to BleLogging.
		BleLogging.getInstance().setSportsWatchTransferState(mSportsWatchTransferState);
	}

	// Synchronized so that two concurrent calls cannot both start a session.
	@Override
	public synchronized void doWork(boolean isOnConnection) {

		// A session that is running, or a pending mock send, blocks a new start. Only null, START
		// and IDLE allow one.
		if (mSportsWatchTransferState != null && mSportsWatchTransferState != SportsWatchTransferState.START && mSportsWatchTransferState != SportsWatchTransferState.IDLE) {
			Logger.debug(TAG, "doWork stopped because of unexpected mSportsWatchTransferState " + mSportsWatchTransferState);
			return;
		}

		// START advances to LIST_WORKOUTS for a full session. DELETING_WORKOUT advances to
		// GETTING_MANIFEST_FILE, which skips all workout steps.
		if (isOnConnection) {
			this.mSportsWatchTransferState = SportsWatchTransferState.START;
		} else {
			this.mSportsWatchTransferState = SportsWatchTransferState.DELETING_WORKOUT;
		}
		startNextOperation();
	}

	@Override
	public void onDisconnected() {
		Logger.debug(TAG, "onDisconnected:" + this);

		// The transfer state is not reset here. Any pending callback that calls startNextOperation
		// ends the session in IDLE through the null check in moveToNextState.
		mWatchDevice = null;
		EventBusHelper.unregisterSafe(this);

		if (mEphemerisUpdateTimer != null) {
			mEphemerisUpdateTimer.cancel();
			Logger.debug(TAG, "Ephemeris timer cancelled.");
		}
		
		if (mMockWorkoutSender != null) {
			mMockWorkoutSender.onDisconnected();
			mMockWorkoutSender = null;
		}

		// clear Ui and don't update until connecting to the device again
		mSportsWatchEphemerisState = WatchDevice.WatchEphemerisState.DISCONNECTED;
		// Posted sticky so that subscribers registering later still see DISCONNECTED until a new
		// state is posted.
		EventBus.getDefault().postSticky(WatchDevice.WatchEphemerisState.DISCONNECTED);
	}

	// Kept so that performMockFileSending can run later, from onCancelFileTransferComplete, after
	// a running transfer has been cancelled.
	private String mMockFilePath;
	@Override
	public void sendMockWorkout(String mockFilePath) {
		Logger.debug(TAG, "PerformTest: sendMockWorkout while in state " + mSportsWatchTransferState + " and ephemeris state " + mSportsWatchEphemerisState);
	
		mMockFilePath = mockFilePath;
		// SEND_MOCK_WORKOUT halts the state machine: startNextOperation does nothing in this state
		// and doWork refuses to start. It is left when onFileSendComplete sets IDLE for a workout
		// upload.
		mSportsWatchTransferState = SportsWatchTransferState.SEND_MOCK_WORKOUT;
		
		if ((mWatchDevice.getFileTransferService() != null) && (mWatchDevice.getConnectionState() != BleDevice.BleDeviceConnectionState.IDLE)) {
			// We need to cancel current file transfer to be able to access file transfer service !!!
			Logger.debug(TAG, "PerformTest: cancelCurrentTransfer");
			// The mock upload is sent when onCancelFileTransferComplete reports that the cancel
			// has finished.
			mWatchDevice.getFileTransferService().cancelCurrentTransfer();
		} else {
			// In case watch is not doing transfer, right away get it.
			performMockFileSending();
		}
	}
	
	private void performMockFileSending() {
		// One sender per connection. It receives this handler's workout list and send results
		// until onDisconnected clears it.
		if (mMockWorkoutSender == null) {
			Logger.debug(TAG, "PerformTest: creating workout sender");
			mMockWorkoutSender = new MockWorkoutSender(mWatchDevice);
		}
		if (mMockFilePath != null) {
			Logger.debug(TAG, "PerformTest: calling send mock file");
			mMockWorkoutSender.sendMockFile(mMockFilePath);
		}
	}

	public void listWorkouts() {
		Logger.error(TAG, "Listing workouts");
		listFiles(FileTransferType.WORKOUT);
	}

	// For workouts it also sets LIST_WORKOUTS, because onFileListComplete only passes a result to
	// onListWorkoutsComplete in that state.
	private void listFiles(FileTransferType fileTransferType) {
		if (fileTransferType == FileTransferType.WORKOUT) {
			mSportsWatchTransferState = SportsWatchTransferState.LIST_WORKOUTS;
		}

		mWatchDevice.getFileTransferService().listFiles(fileTransferType.intValue());
	}

	// On success the state stays LIST_WORKOUTS, so the caller's startNextOperation moves to
	// GETTING_WORKOUT. On failure, DELETING_WORKOUT makes it skip to GETTING_MANIFEST_FILE.
	private void onListWorkoutsComplete(FileListObject fileListObject) {
		if (fileListObject.isTransferOk()) {
			Logger.error(TAG, "Workout list received. Creating workout map.");
			for (UnsignedInteger fileNumber : fileListObject.getFileList()) {
				// Keyed by file number, so a number listed twice yields a single entry.
				mWorkoutMap.put(fileNumber, new WorkoutFile(fileNumber));
			}

			if (!mWorkoutMap.isEmpty()) {
				// The initial count is set only when the list is non-empty. An empty list still
				// posts WorkoutListEvent.
				SportsWatchData.setWorkoutListInitialCount(mWorkoutMap.size());
				for (Map.Entry<UnsignedInteger, WorkoutFile> workmomentry : mWorkoutMap.entrySet()) {

					WorkoutFile w = workmomentry.getValue();
					// updates ui
					SportsWatchData.addWorkout(w);
				}
			}
			EventBus.getDefault().post(new WorkoutListEvent());
			Logger.info(TAG, "List has " + mWorkoutMap.size() + " workouts.");
		} else {
			Logger.error(TAG, "Error receiving workout list. Moving to getting ephemeris.");
			Logger.exception(new Exception("Error getting workout list."));
			mSportsWatchTransferState = SportsWatchTransferState.DELETING_WORKOUT;
		}
	}

	// Downloads one workout per call: the first ON_WATCH entry found. HashMap iteration order is
	// unspecified, so the download order need not follow file numbers. The result arrives in
	// onWorkoutReceiveComplete, which advances to DELETING_WORKOUT, and the delete callback comes
	// back here for the next file.
	public void getWorkout() {
		Logger.error(TAG, "Getting workout");

		// Workouts are copied from cache to external storage, so both must be available
		if (!DiskUtils.isCacheAndExternalStorageAvailable(mWatchDevice.getContext())) {
			Logger.error(TAG, "Storage for copying workouts files is not available, ending state machine");
			// IDLE followed by startNextOperation ends the session directly, since moveToNextState
			// leaves IDLE unchanged.
			mSportsWatchTransferState = SportsWatchTransferState.IDLE;
			startNextOperation();
			return;
		}

		if (!mWorkoutMap.isEmpty()) {
			for (Map.Entry<UnsignedInteger, WorkoutFile> workmomentry : mWorkoutMap.entrySet()) {
				WorkoutFile workoutFile = workmomentry.getValue();
				Logger.info(TAG, "Workout number: " + workoutFile.getFileNumber().intValue() + " Workout state: "
						+ workoutFile.getWorkoutState().name());
				if (workoutFile.getWorkoutState() == WorkoutFile.WorkoutState.ON_WATCH) {
					Logger.info(TAG, "Downloading workout ");

					// Only one workout is DOWNLOADING at a time. notifyProgress writes progress
					// into the first DOWNLOADING entry it finds.
					workoutFile.setWorkoutState(WorkoutFile.WorkoutState.DOWNLOADING);

					// On false, getWorkout(fileNumber) has already moved on to
					// GETTING_MANIFEST_FILE. Here only the UI list is updated and the failure
					// event is posted.
					if (!getWorkout(workoutFile.getFileNumber())) {
						SportsWatchData.removeWorkout(workoutFile);
						EventBus.getDefault().post(new WorkoutDownloadFailedEvent(workoutFile));
					}
					return;
				}
			}
			Logger.info(TAG, "All workouts downloaded. Move to ephemeris.");
			// DELETING_WORKOUT advances to GETTING_MANIFEST_FILE, which ends the workout steps.
			mSportsWatchTransferState = SportsWatchTransferState.DELETING_WORKOUT;
		} else {
			Logger.error(TAG, "Workout list is empty. Moving to getting ephemeris");
			mSportsWatchTransferState = SportsWatchTransferState.DELETING_WORKOUT;
		}
		// This is only hit if Map is empty or if all the workouts are downloaded
		startNextOperation();
	}

	// Returns true once the download request has been sent, with the result delivered later to
	// onWorkoutReceiveComplete. Returns false when the cache space check fails, after it has
	// already started GETTING_MANIFEST_FILE itself.
	public boolean getWorkout(UnsignedInteger fileNumber) {
		boolean retVal = false;
		if (DiskUtils.hasEnoughCacheSpace(4, mWatchDevice.getContext())) {
			retVal = true;
			// The download goes to the per-watch temp path. onWorkoutReceiveComplete copies it out
			// and deletes the temp copy.
			mWatchDevice.getFile(
					PathUtil.getTempWorkoutFilePath(mWatchDevice.getContext(), mWatchDevice.getWatchSerialNumber()),
					fileNumber, FileTransferType.WORKOUT.intValue());
		} else {
			Logger.error(TAG, "Not enough space available on internal storage.");
		}

		if (!retVal) {
			mSportsWatchTransferState = SportsWatchTransferState.DELETING_WORKOUT;
			startNextOperation();
		}
		return retVal;
	}

	// On success the state is still GETTING_WORKOUT, so the final startNextOperation runs
	// DELETING_WORKOUT for the file just stored. On a failed transfer it skips to
	// GETTING_MANIFEST_FILE.
	public void onWorkoutReceiveComplete(FileTransferObject fileTransferObject) {
		if (fileTransferObject.isTransferOk()) {
			Logger.error(TAG, "Workout " + fileTransferObject.getFile().getName() + " received");

			try {
				// Copy file from cache to storage
				File newFile = new File(
						PathUtil.getWorkoutPath(mWatchDevice.getContext(), mWatchDevice.getWatchSerialNumber()),
						fileTransferObject.getFile().getName());

				// A copy failure ends the whole session. The file remains on the watch, and its
				// temp copy is not deleted on this path.
				if (!DiskUtils.copyFile(fileTransferObject.getFile(), newFile)) {
					Logger.error(TAG,
							"Failed to copy file with workout from cache to storage, ending further transfer");
					mSportsWatchTransferState = SportsWatchTransferState.IDLE;
					startNextOperation();
					return;
				}

				// The transfer object is pointed at the stored copy before WorkoutRetrievedEvent
				// is posted, so subscribers see the storage path and not the deleted cache file.
				fileTransferObject.getFile().delete();
				fileTransferObject.setFile(newFile);

				// Marking DELETING is what lets deleteWorkout pick this file next.
				mWorkoutMap.get(fileTransferObject.getFileTransferNumber()).setWorkoutState(
						WorkoutFile.WorkoutState.DELETING);

				SportsWatchData.incrementCurrentWorkoutCountFromWatch();

				// updates ui
				EventBus.getDefault().post(new WorkoutRetrievedEvent(fileTransferObject));
			} catch (ExternalStorageNotAvailableException exception) {
				// The workout stays DOWNLOADING and the temp file is kept, but the final
				// startNextOperation still moves to DELETING_WORKOUT.
				Logger.error(TAG, "Exteranl storage not available");
			}
		} else {
			Logger.error(
					TAG,
					"Workout download failed. Status " + fileTransferObject.getFileTransferStatus().name()
							+ "Skipping delete and moving to getting ephemeris");
			mSportsWatchTransferState = SportsWatchTransferState.DELETING_WORKOUT;

			if (fileTransferObject.getFile() != null) {
				fileTransferObject.getFile().delete();
			}
		}
		startNextOperation();
	}

	// Deletes the first DELETING entry, one per call, and then waits for
	// onWorkoutFileDeleteComplete. When none is left it continues to GETTING_MANIFEST_FILE.
	public void deleteWorkout() {
		Logger.error(TAG, "Deleting workout");

		if (!mWorkoutMap.isEmpty()) {
			for (Map.Entry<UnsignedInteger, WorkoutFile> workmomentry : mWorkoutMap.entrySet()) {
				WorkoutFile workoutFile = workmomentry.getValue();
				Logger.info(TAG, "Workout number: " + workoutFile.getFileNumber().intValue() + " Workout state: "
						+ workoutFile.getWorkoutState().name());
				if (workoutFile.getWorkoutState() == WorkoutFile.WorkoutState.DELETING) {
					Logger.info(TAG, "Deleting workout " + workoutFile.getFileNumber());
					deleteWorkout(workoutFile.getFileNumber());
					return;
				}
			}
			Logger.info(TAG, "All workouts are on phone and deleted from watch. Move to next operation.");
			mSportsWatchTransferState = SportsWatchTransferState.DELETING_WORKOUT;
		} else {
			Logger.error(
					TAG,
					"This should never happen since getWorkout should skip delete if map is empty... @#$@#@!#$!@#$!@#$!@#$@!#$%@%");
		}
		startNextOperation();
	}

	// The result comes back through onFileDeleteComplete, which routes workout-type results to
	// onWorkoutFileDeleteComplete.
	private void deleteWorkout(UnsignedInteger fileNumber) {
		mWatchDevice.deleteFile(fileNumber, FileTransferType.WORKOUT.uintValue());
	}

	// Success or failure, it sets LIST_WORKOUTS, which advances to GETTING_WORKOUT rather than to
	// a new listing. The existing map therefore picks the next ON_WATCH file. A file whose delete
	// failed keeps its DELETING state.
	private void onWorkoutFileDeleteComplete(FileTransferObject fileTransferObject) {
		if (fileTransferObject.isTransferOk()) {
			Logger.error(TAG, "Workout file deleted");
			WorkoutFile workoutFile = mWorkoutMap.get(fileTransferObject.getFileTransferNumber());
			workoutFile.setWorkoutState(WorkoutFile.WorkoutState.ON_PHONE);
			SportsWatchData.removeWorkout(workoutFile);
			EventBus.getDefault().post(new WorkoutDeletedEvent(fileTransferObject));
		} else {
			Logger.error(TAG, "Workout deletion failed. File : " + fileTransferObject.getFileTransferNumber().intValue()
					+ " Status: " + fileTransferObject.getFileTransferStatus().name()
					+ " Proceeding further as it's ok...");
		}
		Logger.info(TAG, "Moving to getting workout again");
		mSportsWatchTransferState = SportsWatchTransferState.LIST_WORKOUTS;
		startNextOperation();
	}

	public void getManifestFile() {
		Logger.warning(TAG, "Getting Manifest file");

		// Saved into the device folder. onFileReceiveComplete recognises the result by the
		// manifest type and number.
		mWatchDevice.getFile(
				mWatchDevice.getDevicePath(), FileTransferNumber.MANIFEST_FILE.uintValue(), FileTransferType.MANIFEST.intValue());
	}

	// The session continues to GETTING_EPHEMERIS_DATE even when the manifest could not be fetched,
	// and the retrieved event is posted in both cases.
	public void onManifestFileReceiveComplete(FileTransferObject fileTransferObject) {
		if (fileTransferObject.isTransferOk()) {
			Logger.error(TAG, "Manifest file retrieved from watch, sending it to DoggerManifest");
			mDoggerManifest.uploadManifestFile(fileTransferObject);
		} else {
			Logger.error(TAG, "Error in getting manifest file from watch. FileTransferStatus is: "
					+ fileTransferObject.getFileTransferStatus());
		}

		EventBus.getDefault().post(new ManifestRetreivedFromDeviceEvent());

		startNextOperation();
	}

	// Only the file at the head of the queue is handled. It stays queued, because
	// uploadManifestableFiles works on the same head next. The delete is sent from a background
	// thread after 450 ms, and only if the watch is still connected.
	public void deleteManifestableFiles() {
		final ManifestableFile manifestableFile = getFirstItemFromManifestableFileList();
		if (manifestableFile != null) {
			Logger.info(TAG, "Deleting manifestable file " + manifestableFile.getFileTransferNumber().toString(16)
					+ ", " + manifestableFile.getFileType().toString(16));

			new Thread(new Runnable() {
				public void run() {
					// Wait 450ms before next delete
					try {
						Thread.sleep(450L);
					} catch (InterruptedException e) {
						Logger.exception(e);
					} finally {
						if ((mWatchDevice != null) && (!mWatchDevice.isDisconnected())) {
							mWatchDevice.deleteFile(manifestableFile.getFileTransferNumber(),
									manifestableFile.getFileType());
						}
					}
				}
			}).start();
		} else {
			// With nothing queued, startNextOperation runs UPLOAD_MANIFESTABLE_FILES, which also
			// finds the queue empty and goes to IDLE.
			Logger.info(TAG, "Tried to delete manifestable file but the list was empty. Moving on...");
			startNextOperation();
		}
	}

	// Called only for a result matching the queue head. The status is logged but ignored, and the
	// session always moves on to UPLOAD_MANIFESTABLE_FILES.
	private void onManifestableFileDeleted(FileTransferObject fileTransferObject) {

		Logger.info(TAG, "Delete of manifestable file resulted in: " + fileTransferObject.getFileTransferStatus()
				+ ". Move on to next step.");

		startNextOperation();
	}

	// Upload files are sent and finished in onManifestableFileUploadCompleted. For other
	// operations only the watch-side delete was needed, so the head is dropped here. Setting
	// GETTING_EPHEMERIS_DATE_AGAIN loops back to DELETE_MANIFESTABLE_FILES for the next head.
	private void uploadManifestableFiles() {
		ManifestableFile manifestableFile = getFirstItemFromManifestableFileList();
		if (manifestableFile != null) {
			if (manifestableFile.getOperation() == ManifestableFile.ManifestableFileOperation.UPLOAD_FILE) {
				Logger.info(TAG, "Uploading Manifestable file, file transfer number: "
						+ manifestableFile.getFileTransferNumber().toString(16) + ", file transfer type: "
						+ manifestableFile.getFileType().toString(16));
				mWatchDevice.getFileTransferService().uploadFile(manifestableFile.getFile().getAbsolutePath(),
						manifestableFile.getFileTransferNumber(), manifestableFile.getFileType());
			} else {
				Logger.info(TAG, "Manifestable file should not be uploaded. Operation: "
						+ manifestableFile.getOperation());
				removeFirstItemFromManifestableFileList();
				mSportsWatchTransferState = SportsWatchTransferState.GETTING_EPHEMERIS_DATE_AGAIN;
				startNextOperation();
			}
		} else {
			Logger.info(TAG, "No more files for Manifest syncing, proceed to IDLE");
			startNextOperation();
		}
	}

	// The counter and progress event are updated even for a failed upload.
	public void onManifestableFileUploadCompleted(FileTransferObject fileTransferObject) {
		SportsWatchData.incrementCurrentManifestableCountFromWatch();
		
		// Update ui
		EventBus.getDefault().post(new ManifestableFileRetrievedEvent(fileTransferObject));

		if (fileTransferObject.isTransferOk()) {
			Logger.info(TAG, "Manifestable file uploaded to watch, type: "
					+ fileTransferObject.getFileTransferType().toString(16) + ", number: "
					+ fileTransferObject.getFileTransferNumber().toString(16));
			// On success the head is removed, along with its local file, and the loop returns to
			// DELETE_MANIFESTABLE_FILES. On failure the state stays UPLOAD_MANIFESTABLE_FILES, so
			// the session goes to IDLE with the file still queued.
			if (removeFirstItemFromManifestableFileList()) {
				mSportsWatchTransferState = SportsWatchTransferState.GETTING_EPHEMERIS_DATE_AGAIN;
			}
		}
		startNextOperation();
	}

	// Shared by GETTING_EPHEMERIS_DATE, GETTING_EPHEMERIS_DATE_AGAIN and onEvent. The device
	// information file comes back to onEphemerisDateReceiveComplete.
	public void getEphemerisDate() {
		if (mWatchDevice != null) {
			Logger.warning(TAG, "Getting ephemeris date from watch");
			mWatchDevice.getFile(mWatchDevice.getDevicePath(), WatchDevice.FileTransferNumber.DEVICE_INFORMATION.uintValue(),
					WatchDevice.FileTransferType.DEVICE_INFORMATION.intValue());
		} else {
			Logger.exception((new Exception("Watch device is null when tried to get ephemeris date")));
		}
	}

	// When called from GETTING_EPHEMERIS_DATE, a watch that is up to date, or a phone with no GPS
	// data, skips to DELETE_MANIFESTABLE_FILES. Expired data, an unreadable date or a failed
	// transfer leaves the state alone, so DELETING_EPHEMERIS follows.
	public void onEphemerisDateReceiveComplete(FileTransferObject fileTransferObject) {
		if (fileTransferObject.isTransferOk()) {
			// create reader from file
			byte[] deviceInfoFileBytes = FileHandler.createFileReader(fileTransferObject.getFile()).getFileBytes();

			Date startDate = EphemerisDataHelper.getWatchStartDate(deviceInfoFileBytes);
			if (startDate != null) {
				mEphemerisDate = startDate;
				Logger.error(TAG, "Start date for watch ephemeris is : " + mEphemerisDate.toString());
				if (EphemerisData.getInstance().getGpsValidFromDate() != null) {

					// Up to date when the phone's data starts less than two hours after the
					// watch's. Example: phone 10:00, watch 09:00 gives 3600000 ms, which is under
					// 7200000. A watch date later than the phone's gives a negative difference and
					// also counts as up to date.
					if (EphemerisData.getInstance().getGpsValidFromDate().getTime() - mEphemerisDate.getTime() < 7200000L) {
						Logger.info(TAG, "Ephemeris data from watch is up to date");

						Logger.info(TAG, "Moving to update");
						// GETTING_EPHEMERIS_DATE_AGAIN advances to DELETE_MANIFESTABLE_FILES,
						// which skips the delete, send and update of ephemeris.
						mSportsWatchTransferState = SportsWatchTransferState.GETTING_EPHEMERIS_DATE_AGAIN;

					} else {
						Logger.info(TAG, "Watch ephemeris expired. Delete and upload new.");
					}
				} else {
					Logger.warning(TAG, "EphemerisData not downloaded, move to idle.");
					mSportsWatchTransferState = SportsWatchTransferState.GETTING_EPHEMERIS_DATE_AGAIN;
				}
			} else {
				Logger.error(TAG, "Can't create date from watch ephemeris. Deleting and uploading new.");
			}

		} else {
			Logger.error(TAG, "Error downloading ephemeris from watch");
		}

		// Posted before advancing, so the UI state reflects the date just read.
		postEphemerisStateUpdate();

		startNextOperation();
	}

	public void deleteEphemeris() {
		Logger.warning(TAG, "Deleting ephemeris");
		// The delete result arrives in onFileDeleteComplete, matched by the ephemeris type and
		// number.
		mWatchDevice.deleteFile(FileTransferNumber.EPHEMERIS.uintValue(), FileTransferType.EPHEMERIS.uintValue());
	}

	// The delete status is ignored; the session always moves on to SENDING_EPHEMERIS.
	private void onEphemerisFileDeleteComplete(FileTransferObject fileTransferObject) {
		if (fileTransferObject.isTransferOk()) {
			Logger.error(TAG, "Ephemeris file deleted");
		} else {
			Logger.error(
					TAG,
					"Ephemeris deletion failed. File : " + fileTransferObject.getFileTransferNumber().intValue()
							+ " Status: " + fileTransferObject.getFileTransferStatus().name());
			Logger.error(TAG, "Proceeding further as it's ok...");
		}
		startNextOperation();
	}

	// Without a local GPS file, startNextOperation still moves on to UPDATING_EPHEMERIS.
	public void sendEphemeris() {
		Logger.info(TAG, "Uploading ephemeris");
		if (EphemerisData.getInstance().getEphemerisDataFile() != null
				&& EphemerisData.getInstance().getEphemerisDataFile().exists()) {

			mWatchDevice.getFileTransferService().uploadFile(EphemerisData.getInstance().getGpsFilePath(),
					FileTransferNumber.EPHEMERIS.uintValue(), FileTransferType.EPHEMERIS.uintValue());

			// Called while the state is SENDING_EPHEMERIS, so the UI can show that data is being
			// sent to the watch.
			postEphemerisStateUpdate();
		} else {
			Logger.error(TAG, "EPHEMERIS IS NULL!!!");
			startNextOperation();
		}
	}

	// The send status is ignored; the session always moves on to UPDATING_EPHEMERIS.
	private void onEphemerisFileSendComplete(FileTransferObject fileTransferObject) {
		if (fileTransferObject.isTransferOk()) {
			Logger.error(TAG, "Ephemeris sent to watch");
		} else {
			Logger.error(TAG, "Ephemeris sending failed. File : " + fileTransferObject.getFileTransferNumber().intValue()
					+ " Status: " + fileTransferObject.getFileTransferStatus().name()
					+ " Proceeding further as it's ok...");
		}
		startNextOperation();
	}

	// Asks the watch to apply the ephemeris, then starts the 40-second timer. The session
	// continues only from the timer's onFinish, into GETTING_EPHEMERIS_DATE_AGAIN.
	private void updateEphemeris() {
		mWatchDevice.getFileTransferService().updateEphemeris();
		postEphemerisStateUpdate();
		onEphemerisUpdate();

	}

	// Maps the download state, the watch's ephemeris date and the current step to a
	// WatchEphemerisState, and posts it sticky only when it changes.
	private void postEphemerisStateUpdate() {
		Logger.error(TAG, "SportsWatchTransferState: " + mSportsWatchTransferState);
		// get WatchEphemerisState
		WatchDevice.WatchEphemerisState state;
		if (mWatchDevice.getWatchTransferState() == WatchDevice.WatchDeviceTransferState.DISCONNECTED) {
			state = WatchDevice.WatchEphemerisState.DISCONNECTED;
		} else if (mSportsWatchTransferState == SportsWatchTransferState.SENDING_EPHEMERIS) {
			state = WatchDevice.WatchEphemerisState.SENDING_TO_WATCH;
		} else if (mSportsWatchTransferState == SportsWatchTransferState.UPDATING_EPHEMERIS) {
			state = WatchDevice.WatchEphemerisState.UPDATING;
		}
		// Pending GPS data on the phone takes priority over everything else. Otherwise, with both
		// dates known, the two-hour rule decides between up to date and the current sending,
		// updating or not-up-to-date step.
		if (EphemerisData.getInstance().isGpsDownloadPending()) {
			state = WatchDevice.WatchEphemerisState.DOWNLOAD_REQUIRED;
		} else {
			// Check if ephemeris date is already set.
			if (mEphemerisDate != null) {
				if (EphemerisData.getInstance().getGpsValidFromDate() != null) {
					// If start_from date - mEphemerisDate < 2 hours, then
					// ephemeris is up to date
					if (EphemerisData.getInstance().getGpsValidFromDate().getTime() - mEphemerisDate.getTime() < 7200000L) {
						state = WatchDevice.WatchEphemerisState.WATCH_UP_TO_DATE;
					} else {
						// ephemerisData is already downloaded.
						if (mSportsWatchTransferState == SportsWatchTransferState.SENDING_EPHEMERIS) {
							state = WatchDevice.WatchEphemerisState.SENDING_TO_WATCH;
						} else if (mSportsWatchTransferState == SportsWatchTransferState.UPDATING_EPHEMERIS) {
							state = WatchDevice.WatchEphemerisState.UPDATING;
						} else {
							state = WatchDevice.WatchEphemerisState.WATCH_NOT_UP_TO_DATE;
						}
					}
				} else {
					// ephemeris data not downloaded call download
					state = WatchDevice.WatchEphemerisState.DOWNLOAD_REQUIRED;
				}

			} else {
				if (mSportsWatchTransferState == SportsWatchTransferState.SENDING_EPHEMERIS) {
					state = WatchDevice.WatchEphemerisState.SENDING_TO_WATCH;
				} else if (mSportsWatchTransferState == SportsWatchTransferState.UPDATING_EPHEMERIS) {
					state = WatchDevice.WatchEphemerisState.UPDATING;
				} else {
					state = WatchDevice.WatchEphemerisState.WATCH_NOT_UP_TO_DATE;
				}
			}

		}
		// Comparing against the last posted value keeps repeated calls from posting duplicate
		// sticky events.
		if (mSportsWatchEphemerisState != state) {
			mSportsWatchEphemerisState = state;
			Logger.info(TAG, "SportsWatch EphemerisState is now: " + mSportsWatchEphemerisState.name());
			EventBus.getDefault().postSticky(mSportsWatchEphemerisState);
		}
	}

	private void initSportsWatchFolders() {
		File deviceFolder = new File(mWatchDevice.getDevicePath());
		// mkdirs returns false for a folder that already exists, so the isDirectory check treats
		// an existing folder as success.
		boolean isSuccess = deviceFolder.mkdirs();
		if (!isSuccess && !deviceFolder.isDirectory()) {
			Logger.error(TAG, "Error creating device folder!!!");
		} else {
			Logger.info(TAG, "Device folder initialised.");
		}

		// The workout, uploaded and failed folders live on external storage. Their paths can
		// throw, which skips the rest of this block but not the temp folder below.
		try {
			File workoutFolder = new File(PathUtil.getWorkoutPath(mWatchDevice.getContext(),
					mWatchDevice.getWatchSerialNumber()));
			isSuccess = workoutFolder.mkdirs();
			if (!isSuccess && !workoutFolder.isDirectory()) {
				Logger.error(TAG, "Error creating workouts folder!!!");
			} else {
				Logger.info(TAG, "Workouts folder initialised.");
			}

			workoutFolder = new File(PathUtil.getUploadedWorkoutPath(mWatchDevice.getContext(),
					mWatchDevice.getWatchSerialNumber()));
			isSuccess = workoutFolder.mkdirs();
			if (!isSuccess && !workoutFolder.isDirectory()) {
				Logger.error(TAG, "Error creating uploaded workouts folder!!!");
			} else {
				Logger.info(TAG, "Uploaded workouts folder initialised.");
			}

			workoutFolder = new File(PathUtil.getFailedUploadWorkoutPath(mWatchDevice.getContext(),
					mWatchDevice.getWatchSerialNumber()));
			isSuccess = workoutFolder.mkdirs();
			if (!isSuccess && !workoutFolder.isDirectory()) {
				Logger.error(TAG, "Error creating failed workouts folder!!!");
			} else {
				Logger.info(TAG, "Failed workouts folder initialised.");
			}
		} catch (ExternalStorageNotAvailableException exception) {
			Logger.error(TAG, "External storage not available.");
		}

		// Create temp folder for workouts
		File tempWorkout = new File(PathUtil.getTempWorkoutFilePath(mWatchDevice.getContext(),
				mWatchDevice.getWatchSerialNumber()));

		// The temp folder is where getWorkout(fileNumber) downloads each workout before it is
		// copied out.
		isSuccess = tempWorkout.mkdirs();
		if (!isSuccess && !tempWorkout.isDirectory()) {
			Logger.error(TAG, "Error creating temp workouts folder");
		} else {
			Logger.info(TAG, "Temp workouts folder initialized");
		}
	}

	@Override
	public void onFileListComplete(FileListObject fileListObject) {

		// Once a mock sender exists, every workout list result goes to it and the state machine is
		// not advanced.
		if (fileListObject.getFileType().equals(FileTransferType.WORKOUT.uintValue()) && mMockWorkoutSender != null) {
			Logger.debug(TAG, "PerformTest: onFileListComplete");
			mMockWorkoutSender.onFileListComplete(fileListObject);
		} else {
			// Any other list result advances the session. Outside LIST_WORKOUTS it is only logged,
			// and startNextOperation still runs.
			switch (mSportsWatchTransferState) {
			case LIST_WORKOUTS:
				onListWorkoutsComplete(fileListObject);
				break;
			default:
				Logger.error(TAG, "Unexpected file list complete in state " + mSportsWatchTransferState.name());
				break;
			}
			startNextOperation();
		}
	}

	@Override
	public void notifyProgress(UnsignedInteger fileTransferNumber, UnsignedInteger fileTransferType,
			int downloadedBytes, int length, AbstractFileTransferGattService.FileTransferProgressType fileTransferProgressType) {

		// Progress that arrives while the watch is disconnecting or gone, or when no watch address
		// is stored, is dropped.
		if ((mWatchDevice.getWatchTransferState() == WatchDevice.WatchDeviceTransferState.DISCONNECTED
				|| mWatchDevice.getWatchTransferState() == WatchDevice.WatchDeviceTransferState.DISCONNECTING || BleSharedPreferences
					.getCurrentWatchAddress() == null)) {
			Logger.warning(TAG, "Notifying while disconnected. Ignore...");
			return;
		}

		FileTransferProgressObject fileTransferProgress = new FileTransferProgressObject();
		fileTransferProgress.setDownloadedBytes(downloadedBytes);
		fileTransferProgress.setLength(length);

		// Fill up fileTransferProgress based on state
		if (mSportsWatchTransferState == SportsWatchTransferState.GETTING_WORKOUT) {
			// Workout progress is posted as an event and also stored on the one workout currently
			// marked DOWNLOADING.
			fileTransferProgress.setFileType(FileTransferProgressObject.FileType.WORKOUT);

			EventBus.getDefault().post(new WorkoutProgressEvent(fileTransferProgress));

			// We need to update workout progress in workout element
			for (WorkoutFile workoutFile : mWorkoutMap.values()) {
				if (workoutFile.getWorkoutState() == WorkoutFile.WorkoutState.DOWNLOADING) {
					workoutFile.setProgress(fileTransferProgress.getProgress());
					break;
				}
			}
		} else if (mSportsWatchTransferState == SportsWatchTransferState.SENDING_EPHEMERIS) {
			// Upload progress is only 50% of overall ephemeris copy process
			fileTransferProgress.setDownloadedBytes(downloadedBytes / 2);
			// Together with the update timer, which posts 50 to 100, the ephemeris bar runs from 0
			// to 100 across both phases.
			fileTransferProgress.setFileType(FileTransferProgressObject.FileType.EPHEMERIS_UPLOAD);
			EventBus.getDefault().postSticky(new EphemerisProgressEvent(fileTransferProgress.getProgress()));
		} else if (mSportsWatchTransferState == SportsWatchTransferState.UPLOAD_MANIFESTABLE_FILES) {
			// In every state other than these three, progress is ignored.
			fileTransferProgress.setFileType(FileTransferProgressObject.FileType.MANIFESTABLE_FILE_UPLOAD);
			EventBus.getDefault().post(new ManifestableFileProgressEvent(fileTransferProgress));
		}
	}

	// Routes a finished download by type, and by type and number for the device information and
	// manifest files. Anything else is ignored and does not advance the session.
	@Override
	public void onFileReceiveComplete(FileTransferObject fileTransferObject) {
		Logger.error(TAG, "File received with status " + fileTransferObject.getFileTransferStatus().name());

		if (fileTransferObject.getFileTransferType().equals(FileTransferType.WORKOUT.uintValue())) {
			onWorkoutReceiveComplete(fileTransferObject);
		} else if (fileTransferObject.getFileTransferType().equals(WatchDevice.FileTransferType.DEVICE_INFORMATION.uintValue())
				&& fileTransferObject.getFileTransferNumber().equals(WatchDevice.FileTransferNumber.DEVICE_INFORMATION.uintValue())) {
			onEphemerisDateReceiveComplete(fileTransferObject);
		} else if (fileTransferObject.getFileTransferType().equals(FileTransferType.MANIFEST.uintValue())
				&& fileTransferObject.getFileTransferNumber().equals(FileTransferNumber.MANIFEST_FILE.uintValue())) {
			onManifestFileReceiveComplete(fileTransferObject);
		}

	}

	// An ephemeris upload, or an upload matching the head of the queue, advances the session. A
	// workout upload is reported to the mock sender, which sets IDLE, or is posted as
	// WorkoutSentEvent.
	@Override
	public void onFileSendComplete(FileTransferObject fileTransferObject) {
		if (fileTransferObject.getFileTransferType().equals(FileTransferType.EPHEMERIS.uintValue())
				&& fileTransferObject.getFileTransferNumber().equals(FileTransferNumber.EPHEMERIS.uintValue())) {
			onEphemerisFileSendComplete(fileTransferObject);
		} else {
			ManifestableFile manifestableFile = getFirstItemFromManifestableFileList();
			if (manifestableFile != null && fileTransferObject.getFileTransferType().equals(manifestableFile.getFileType())
					&& fileTransferObject.getFileTransferNumber().equals(manifestableFile.getFileTransferNumber())) {
				onManifestableFileUploadCompleted(fileTransferObject);
			}
		}
		
		if (fileTransferObject.getFileTransferType().equals(FileTransferType.WORKOUT.uintValue())) {
			if (mMockWorkoutSender != null) {
				mMockWorkoutSender.onFileSendComplete(fileTransferObject);
				// Setting IDLE without calling startNextOperation ends the mock send and lets
				// doWork start a session again.
				mSportsWatchTransferState = SportsWatchTransferState.IDLE;
			}
			else {
				EventBus.getDefault().post(new WorkoutSentEvent(fileTransferObject));
			}
		}
	}

	// Routes a finished delete to the workout, ephemeris or manifestable handler. A result that
	// matches none of them is ignored.
	@Override
	public void onFileDeleteComplete(FileTransferObject fileTransferObject) {
		if (fileTransferObject.getFileTransferType().equals(FileTransferType.WORKOUT.uintValue())) {
			onWorkoutFileDeleteComplete(fileTransferObject);

		} else if (fileTransferObject.getFileTransferType().equals(FileTransferType.EPHEMERIS.uintValue())
				&& fileTransferObject.getFileTransferNumber().equals(FileTransferNumber.EPHEMERIS.uintValue())) {
			onEphemerisFileDeleteComplete(fileTransferObject);
		} else {
			// Only handle the deletion of the manifestable file at the head of
			// the list, matched by file transfer type and number.
			ManifestableFile manifestableFile = getFirstItemFromManifestableFileList();
			if (manifestableFile != null && fileTransferObject.getFileTransferType().equals(manifestableFile.getFileType())
					&& fileTransferObject.getFileTransferNumber().equals(manifestableFile.getFileTransferNumber())) {
				onManifestableFileDeleted(fileTransferObject);
			}
		}
	}

	// Creating the timer inside a runnable posted to the main looper makes it tick on the main
	// thread, whatever thread calls this method.
	@Override
	public void onEphemerisUpdate() {
		Logger.error(TAG, "onEphemerisUpdate");
		
		// Report ephemeris update progress on the main looper for the duration of the update.
        mEphemerisUpdatingCounterHandler = new Handler(Looper.getMainLooper());
        mEphemerisUpdatingRunnable = new Runnable() {
            public void run() {
        		// Ticks every 250 ms across the 40-second update.
        		mEphemerisUpdateTimer = new CountDownTimer(GPS_EPHEMERIS_UPDATE_TIME_MILLISECONDS, 250) {
                    int progress;
        			@Override
        			public void onTick(long millisUntilFinished) {
        				// After cancel() the current tick still runs to the end, so one more
        				// progress event can be posted.
        				if (mWatchDevice == null || mWatchDevice.isDisconnected()) {
        					cancel();
        				}

        				// Percentage of the 40 seconds that has elapsed. Example: 30000 ms left
        				// gives (10000 / 40000) * 100 = 25.
        				int p = Math.round(((GPS_EPHEMERIS_UPDATE_TIME_MILLISECONDS - (float) millisUntilFinished) / GPS_EPHEMERIS_UPDATE_TIME_MILLISECONDS) * 100);
        				
        				// If progress is same as before avoid sending event to update ui. Event should be
        				// sent only when progress really changes (from 54 to 55)
        				if (p == progress) {
                            Logger.warning(TAG, "Ephemeris progress same as before, not sending update");
        				} else {
        					progress = p;
                            // Maps elapsed 0 to 100 onto 50 to 100 with integer division. Example:
                            // 25 becomes 12 + 50 = 62.
                            progress = (progress / 2) + 50;
                            Logger.warning(TAG, "Ephemeris progress : " + progress + "Sending ephemeris progress update.");
        					EventBus.getDefault().postSticky(new EphemerisProgressEvent(progress));
    	        		}
    	        	}

        			@Override
        			public void onFinish() {
        				// Resuming only while connected keeps a finished timer from sending
        				// requests to a device that has gone.
        				if ((mWatchDevice != null) && !mWatchDevice.isDisconnected()) {

        				    Logger.error(TAG, "40 seconds of ephemeris update passed.");
        					// The state is still UPDATING_EPHEMERIS here, so this runs
        					// GETTING_EPHEMERIS_DATE_AGAIN.
        					startNextOperation();
        				}
        			}
        		}.start();
            }
        };
        
        mEphemerisUpdatingCounterHandler.post(mEphemerisUpdatingRunnable);
	}

	@Override
	public WatchDevice.WatchDeviceType getWatchDeviceType() {
		return WatchDevice.WatchDeviceType.SPORTS_WATCH;
	}

	@Override
	public void onCancelFileTransferComplete() {
		Logger.debug(TAG, "onCancelFileTransferComplete");
		// Completes a mock send that was waiting for the running transfer to be cancelled. Other
		// cancels need no further action.
		if (mSportsWatchTransferState == SportsWatchTransferState.SEND_MOCK_WORKOUT) {
			performMockFileSending();
		}
	}

	@Override
	public void onSetTimeCommandCompleted(boolean success) {
	}

	// synchronize actions over manifestable file list in order to prevent
	// duplicate as well as prevent removing when
	// file is not added to the list or opposite
	private void addManifestableFileToList(ManifestableFile manifestableFile) {
		// Creates the list and the identifier map on first use. A file whose identifier is already
		// in the map is dropped. Identifiers are never removed from the map, so an identifier seen
		// once is not queued again while this handler lives.
		synchronized (this) {
			if (mManifestableFiles == null) {
				mManifestableFiles = new ArrayList<ManifestableFile>();
				manifestableFileHashMap = new HashMap<Integer, ManifestableFile>();
			}
			// make sure we don't already have the file
			if (manifestableFileHashMap.get(manifestableFile.getIdentifier()) == null) {
				mManifestableFiles.add(manifestableFile);
				manifestableFileHashMap.put(manifestableFile.getIdentifier(), manifestableFile);
			}
		}
	}

	// synchronize actions over manifestable file list in order to prevent
	// duplicate as well as prevent removing when
	// file is not added to the list or opposite
	private boolean removeFirstItemFromManifestableFileList() {
		// Removes the head and returns true, deleting its local file first for upload operations.
		// Returns false for a missing or empty queue.
		synchronized (this) {
			if (mManifestableFiles != null && mManifestableFiles.size() > 0) {
				ManifestableFile manifestableFile = mManifestableFiles.get(0);
				// Delete only if operation is upload file
				if (manifestableFile.getOperation() == ManifestableFile.ManifestableFileOperation.UPLOAD_FILE) {
					manifestableFile.getFile().delete();
				}
				mManifestableFiles.remove(0);
				return true;
			}
			return false;
		}
	}

	// synchronize actions over manifestable file list in order to prevent
	// duplicate as well as prevent removing when
	// file is not added to the list or opposite
	private ManifestableFile getFirstItemFromManifestableFileList() {
		// Returns the head without removing it, or null when nothing is queued. Callers use it to
		// match transfer results to the file they belong to.
		synchronized (this) {
			if (mManifestableFiles != null && mManifestableFiles.size() > 0) {
				return mManifestableFiles.get(0);
			}
			return null;
		}
	}
	// Maps each identifier to the file queued under it, and is used by addManifestableFileToList
	// to reject duplicates.
	private HashMap<Integer, ManifestableFile> manifestableFileHashMap;
	// manifestable files list for current handler
	ArrayList<ManifestableFile> mManifestableFiles;
	
	@Override
	public void sendNotification(NotificationWrapper notificationWrapper) {

	}
	
	// when ephemeris data is updated while the watch is connected and idle,
	// get the ephemeris date from the watch
	public void onEvent(EphemerisData.EphemerisDataUpdateState state){
		// Delivered by the event bus, since the constructor registers this handler. It reacts only
		// to new ephemeris data arriving while the watch is connected and no session is running.
		if(state == EphemerisData.EphemerisDataUpdateState.UPDATED){
			if (mWatchDevice != null && !mWatchDevice.isDisconnected() && mSportsWatchTransferState != null && mSportsWatchTransferState ==  SportsWatchTransferState.IDLE ) {
				Logger.info(TAG, "Watch device exists and it's connected, transfer state is IDLE, try to get ephemeris date");
				// getEphemerisDate is called directly rather than through startNextOperation. The
				// date callback then advances from GETTING_EPHEMERIS_DATE to DELETING_EPHEMERIS if
				// the watch is stale, or to DELETE_MANIFESTABLE_FILES if it is not.
				mSportsWatchTransferState = SportsWatchTransferState.GETTING_EPHEMERIS_DATE;
				getEphemerisDate();
			}
		}
	}
}
