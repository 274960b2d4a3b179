/*
 * Runs the app as a scripted session. start() readies the environment in a fixed order and sets up
 * MainActivity. handle() then takes one text line at a time: it either acts on Android's or the
 * user's side, or passes a Module.method line to call(), which invokes a @ReactMethod by
 * reflection with JSON arguments. Nearly every command ends in settle(), which pumps the main
 * looper in 10 ms steps against real time and launches whatever activities and services the app
 * started meanwhile. All output goes through print() as one JSON object per line, both to the
 * given stream and to a history read by lines() and last(); start() must run before handle() or
 * any helper that uses the activity, web server or React context.
 */
package com.obsatro.start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageInfo;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.ComponentName;
import android.provider.MediaStore;
import android.content.Intent;
import android.content.Context;
import android.content.IntentFilter;
import android.app.AlarmManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.BaseJavaModule;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obsatro.daemonlibrary.service.DaemonBleService;
import com.obsatro.standin.SportsWebServer;
import com.obsatro.standin.OlderAppStandIn;
import com.obsatro.standin.WatchRestApi;
import com.obsatro.standin.WatchStandIn;
import com.obsatro.ws.URLProvider;
import com.obsatro.sportsapp.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The host of the start: does what Android and the JavaScript side would do for the app under
 * Robolectric, and nothing more. Android's part: the permissions, the bind of the daemon service,
 * the launch of MainActivity, the main looper, a watch in range (the watch stand-in). The JavaScript part: calls to the native modules by
 * name, and every promise, callback and event they answer with, written as one JSON line each.
 */
public class Console {

    /**
     * The watch object is built with this address and PIN, and pairWatch sends the same two
     * values, so they must stay in step.
     */
    public static final String WATCH_ADDRESS = "C0:FF:EE:00:00:01";
    public static final int WATCH_PIN = 4321;

    /**
     * serializeNulls keeps keys whose value is null in every printed line, so a promise resolved
     * with null still shows its resolve key; the same instance also parses JSON arguments and
     * config values.
     */
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final Application mApplication;
    private final PrintStream mOut;
    /**
     * Every printed line in order, held in a synchronized list so lines() can copy it under its
     * lock while prints are added.
     */
    private final List<String> mLines = Collections.synchronizedList(new ArrayList<>());
    private ActivityController<MainActivity> mActivity;
    private SportsWebServer mWebServer;
    /**
     * The intent of the latest start for a result, answered by the result command; null until the
     * app starts one.
     */
    private Intent mLastForResult;
    /**
     * Set by the olderapp command; while null, every started activity and service goes the normal
     * way.
     */
    private OlderAppStandIn mOlderApp;
    private DaemonBleService mDaemonBleService;
    /**
     * Total milliseconds moved on by advance, added to the wall clock when deciding which RTC
     * alarms are due.
     */
    private long mAdvanced;
    private final WatchStandIn mWatch;

    public Console(PrintStream out) {
        this(out, "2017");
    }

    /**
     * With the watch stand-in of that hardware revision in range.
     */
    public Console(PrintStream out, String hardwareRevision) {
        mApplication = RuntimeEnvironment.getApplication();
        mOut = out;
        // Capabilities and the REST responder are set here, before start() installs the watch.
        mWatch = new WatchStandIn(WATCH_ADDRESS, "Sports Watch", "HA1234567890", hardwareRevision, "1.8.46", WATCH_PIN)
                .setCapabilities(0, 1, 2, 4, 5, 6, 12, 14).setRestResponder(new WatchRestApi());
    }

    /**
     * Android's part of starting the app: MainApplication is already created from the manifest.
     * The app's own server setting points it at the web server stand-in on this machine.
     */
    public Console start() throws IOException {
        // The web server comes first so its config URL is in URLProvider before any app component
        // starts.
        mWebServer = new SportsWebServer(Files.createTempDirectory("web-server").toFile());
        URLProvider.setServerState(mWebServer.getConfigUrl());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        for (File storage : new File[]{android.os.Environment.getExternalStorageDirectory(), mApplication.getCacheDir(),
                android.os.Environment.getRootDirectory(), mApplication.getFilesDir()}) {
            // Each of the four directories reports 1<<20 blocks with half of them, 1<<19, free and
            // available, so space checks find room.
            org.robolectric.shadows.ShadowStatFs.registerStats(storage, 1 << 20, 1 << 19, 1 << 19);
        }
        // Granted before the activity is set up, so the app's checks pass without asking; a later
        // request still goes through answerPermissions.
        shadowOf(mApplication).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BODY_SENSORS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECEIVE_SMS,
                Manifest.permission.READ_CONTACTS, Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Marks these packages as installed so package-manager lookups for them succeed.
        for (String installed : new String[]{"com.google.android.gms", "com.android.vending", "com.google.android.apps.fitness"}) {
            PackageInfo packageInfo = new PackageInfo();
            packageInfo.packageName = installed;
            shadowOf(mApplication.getPackageManager()).installPackage(packageInfo);
        }
        // An app that takes a shared text.
        ComponentName messages = new ComponentName("org.example.messages", "org.example.messages.Share");
        shadowOf(mApplication.getPackageManager()).addActivityIfNotPresent(messages);
        // Any ACTION_SEND of text/plain resolves to this outside activity, which launch() then
        // prints instead of starting.
        shadowOf(mApplication.getPackageManager()).addIntentFilterForActivity(messages, IntentFilter.create(Intent.ACTION_SEND, "text/plain"));
        mWatch.install();
        Robolectric.setupContentProvider(com.obsatro.standin.MediaStoreStandIn.class, MediaStore.AUTHORITY);
        // One service instance is created here and its onBind binder registered for the service's
        // component, so every bindService from the app reaches this same instance, also returned
        // by getDaemonBleService.
        mDaemonBleService = Robolectric.buildService(DaemonBleService.class).create().get();
        shadowOf(mApplication).setComponentNameAndServiceForBindService(
                new ComponentName(mApplication, DaemonBleService.class),
                mDaemonBleService.onBind(new Intent(mApplication, DaemonBleService.class)));
        // Calls from native code into JavaScript modules land here; only emit is printed, its
        // first argument as the event name and the second as the data, and all others are dropped.
        ReactContext.setJSModuleHandler((module, method, args) -> {
            if ("emit".equals(method)) {
                print("event", args[0], "data", args[1]);
            }
        });
        // The activity is set up last, after server, permissions, packages, watch and service are
        // in place, since its start may use any of them.
        mActivity = Robolectric.buildActivity(MainActivity.class).setup();
        print("server", mWebServer.getUrl(), "folder", mWebServer.getFolder().getPath());
        settle(Duration.ofMillis(200));
        return this;
    }

    public WatchStandIn getWatch() {
        return mWatch;
    }

    public DaemonBleService getDaemonBleService() {
        return mDaemonBleService;
    }

    public ActivityController<MainActivity> getActivityController() {
        return mActivity;
    }

    public SportsWebServer getWebServer() {
        return mWebServer;
    }

    public ReactApplicationContext getReactContext() {
        return ((ReactApplication) mApplication).getReactNativeHost().getReactApplicationContext();
    }

    /**
     * The last line written that starts with the prefix, or null.
     */
    public String last(String prefix) {
        // Searches a copy from the end, so the most recent match wins.
        List<String> lines = lines();
        for (int i = lines.size() - 1; i >= 0; i--) {
            if (lines.get(i).startsWith(prefix)) {
                return lines.get(i);
            }
        }
        return null;
    }

    /**
     * The JavaScript calls that pair the watch stand-in, as in the README's example.
     */
    public void pairWatch() {
        handle("SportsDaemon.initialise");
        handle("SportsDaemon.connect [\"" + WATCH_ADDRESS + "\"]");
        // The wait lets the connection come up before pair is sent.
        handle("wait 2500");
        handle("SportsDaemon.pair [\"" + WATCH_ADDRESS + "\", " + WATCH_PIN + "]");
        handle("wait 500");
    }

    /**
     * The JavaScript call that starts the user's session, against the web server stand-in.
     */
    public void startUserSession() {
        handle("SportsDaemon.startUserSession [\"token\",\"refresh\",\"social\",\"custom\",\"client\",\"secret\",\"origin\"]");
        handle("wait 1000");
    }

    /**
     * A whole sync of the watch stand-in, started from JavaScript, with the QuickGPS wait passed
     * on the main looper's clock.
     */
    public void syncWatch() {
        handle("SportsDaemon.sync [\"" + WATCH_ADDRESS + "\"]");
        handle("wait 4000");
        // The looper clock moves 41 s at once and due alarms fire, instead of the script sleeping
        // that long.
        handle("advance 41000");
        handle("wait 3000");
    }

    /**
     * Every line written so far.
     */
    public List<String> lines() {
        // The copy is made while holding the list's lock, so a concurrent print cannot change it
        // mid-copy; callers get a snapshot.
        synchronized (mLines) {
            return new ArrayList<>(mLines);
        }
    }

    /**
     * One line of input: {@code <Module>.<method> <JSON arguments>}; {@code wait <ms>}; {@code
     * advance <ms>}, the main looper's clock moved on at once and the alarms due go off; or what the
     * user does with a shown dialog: {@code tap <item index>}, {@code button positive|negative}; the
     * answer to a permission request, {@code permissions grant|deny}; the Google account the device
     * holds, {@code account <email>}; the result of the activity the app started for one, {@code
     * result ok|cancel}; a file given to the watch, {@code watchfile <type hex> <number hex> <path>}; a
     * call or text coming in to the phone, {@code call <number>}, {@code sms <number> <text>}; the older
     * app installed with the data it hands over, {@code olderapp <JSON>}; the daemon's notification,
     * {@code notification [tap|action <index>]}; the device's location, {@code location on|off}; the
     * phone's network, {@code network wifi|mobile|none}; a Google Fit data point, {@code fit <kind>
     * <value> <local date-time>}; an entry of the web server stand-in's config, {@code config <key>
     * <JSON>}.
     */
    public void handle(String line) {
        line = line.trim();
        // Blank lines and lines starting with # act as script comments and do nothing.
        if (line.isEmpty() || line.startsWith("#")) {
            return;
        }
        int space = line.indexOf(' ');
        String target = space < 0 ? line : line.substring(0, space);
        // Everything before the first space is the target and the rest the arguments; with no
        // space the arguments default to "[]", so SportsDaemon.initialise is called with an empty
        // JSON array.
        String arguments = space < 0 ? "[]" : line.substring(space + 1).trim();
        // The fixed command words are tested before the module form, and each returns without the
        // 200 ms settle that ends a module call.
        if (target.equals("wait")) {
            settle(Duration.ofMillis(Long.parseLong(arguments)));
            return;
        }
        if (target.equals("watchfile")) {
            // At most three parts, so a path with spaces stays whole; watchfile 1a 0 /tmp/a b
            // gives type 0x1a, number 0 and path /tmp/a b.
            String[] parts = arguments.split(" ", 3);
            try {
                mWatch.putFile(Integer.parseInt(parts[0], 16), Integer.parseInt(parts[1], 16), Files.readAllBytes(new File(parts[2]).toPath()));
            } catch (IOException e) {
                print("error", e.toString());
            }
            return;
        }
        if (target.equals("result")) {
            if (mLastForResult == null) {
                print("error", "no activity started for a result");
                return;
            }
            // Delivers the answer for the remembered intent with no data; any argument other than
            // ok counts as cancel.
            shadowOf(getActivity()).receiveResult(mLastForResult,
                    arguments.equals("ok") ? android.app.Activity.RESULT_OK : android.app.Activity.RESULT_CANCELED, null);
            settle(Duration.ofMillis(100));
            return;
        }
        if (target.equals("call")) {
            // A ringing phone-state broadcast carrying the number, then half a second for
            // receivers to run.
            mApplication.sendBroadcast(new android.content.Intent(android.telephony.TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                    .putExtra(android.telephony.TelephonyManager.EXTRA_STATE, android.telephony.TelephonyManager.EXTRA_STATE_RINGING)
                    .putExtra(android.telephony.TelephonyManager.EXTRA_INCOMING_NUMBER, arguments));
            settle(Duration.ofMillis(500));
            return;
        }
        if (target.equals("sms")) {
            // Number and text split at the first space; with no text the message body is empty.
            String[] parts = arguments.split(" ", 2);
            mApplication.sendBroadcast(new android.content.Intent("android.provider.Telephony.SMS_RECEIVED")
                    .putExtra("pdus", new Object[]{deliverPdu(parts[0], parts.length > 1 ? parts[1] : "")}));
            settle(Duration.ofMillis(500));
            return;
        }
        if (target.equals("olderapp")) {
            try {
                // Replaces any earlier older app; malformed JSON is printed as an error and leaves
                // the previous one in place.
                mOlderApp = new OlderAppStandIn(mApplication, new org.json.JSONObject(arguments)).install();
            } catch (org.json.JSONException e) {
                print("error", e.toString());
            }
            return;
        }
        if (target.equals("advance")) {
            // idleFor runs the main looper's tasks due within that span at once; scheduled alarms
            // are kept by the alarm manager shadow, so fireDueAlarms checks them afterwards.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(arguments)));
            fireDueAlarms(Long.parseLong(arguments));
            return;
        }
        if (target.equals("account")) {
            com.google.android.gms.common.api.GoogleApiClient.setDeviceAccount(arguments);
            return;
        }
        if (target.equals("notification")) {
            notification(arguments);
            return;
        }
        if (target.equals("config")) {
            // Key and JSON value split at the first space; GSON turns the value into maps, lists,
            // strings, doubles or booleans before the server stores it.
            String[] parts = arguments.split(" ", 2);
            mWebServer.putConfigEntry(parts[0], GSON.fromJson(parts[1], Object.class));
            return;
        }
        if (target.equals("location")) {
            LocationManager location = (LocationManager) mApplication.getSystemService(Context.LOCATION_SERVICE);
            // Both the location setting and the GPS provider follow the argument, anything but on
            // turning them off; the broadcast lets registered receivers notice.
            shadowOf(location).setLocationEnabled(arguments.equals("on"));
            shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, arguments.equals("on"));
            mApplication.sendBroadcast(new Intent(LocationManager.PROVIDERS_CHANGED_ACTION));
            settle(Duration.ofMillis(200));
            return;
        }
        if (target.equals("network")) {
            ConnectivityManager connectivity = (ConnectivityManager) mApplication.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo active = null;
            // For wifi the wifi entry is connected and mobile disconnected, for mobile the
            // reverse; for none or any other word both are disconnected and the active network
            // stays null.
            for (int type : new int[]{ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
                boolean on = arguments.equals(type == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile");
                NetworkInfo info = ShadowNetworkInfo.newInstance(on ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                        type, 0, true, on ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
                shadowOf(connectivity).setNetworkInfo(type, info);
                active = on ? info : active;
            }
            shadowOf(connectivity).setActiveNetworkInfo(active);
            mApplication.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            settle(Duration.ofMillis(500));
            return;
        }
        if (target.equals("fit")) {
            // Kind, value and a local date-time without spaces, read in the system zone; a value
            // of 120 steps at 08:00 local becomes one point from 08:00 to 08:01.
            String[] parts = arguments.split(" ");
            insertFitData(parts[0], Float.parseFloat(parts[1]),
                    LocalDateTime.parse(parts[2]).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
            return;
        }
        if (target.equals("permissions")) {
            answerPermissions(arguments.equals("grant"));
            return;
        }
        // Fetched only for tap and button; the latest dialog may already be closed, hence the
        // isShowing check.
        AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        if (target.equals("tap") || target.equals("button")) {
            if (dialog == null || !dialog.isShowing()) {
                print("error", "no dialog shown");
            } else if (target.equals("tap")) {
                int index = Integer.parseInt(arguments);
                // The index serves as position, id and child index, so it counts from the first
                // visible row.
                dialog.getListView().performItemClick(dialog.getListView().getChildAt(index), index, index);
            } else {
                dialog.getButton(arguments.equals("positive") ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE)
                        .performClick();
            }
            settle(Duration.ofMillis(100));
            return;
        }
        // Anything else must be Module.method, split at the first dot: SportsDaemon.pair gives
        // module SportsDaemon and method pair.
        int dot = target.indexOf('.');
        if (dot < 0) {
            print("error", "expected <Module>.<method>, got " + target);
            return;
        }
        // A RuntimeException while converting or calling is printed rather than ending the script,
        // and the looper still settles afterwards.
        try {
            call(target.substring(0, dot), target.substring(dot + 1), arguments);
        } catch (RuntimeException e) {
            print("error", target + ": " + e);
        }
        settle(Duration.ofMillis(200));
    }

    /**
     * Calls a module's method as JavaScript would; the answer is written as it comes.
     */
    public void call(String moduleName, String methodName, String jsonArguments) {
        String name = moduleName + "." + methodName;
        // Looked up by getName among the React context's native modules, not by class name.
        NativeModule module = findModule(moduleName);
        if (module == null) {
            print("error", "no module " + moduleName);
            return;
        }
        // getConstants is answered straight from BaseJavaModule rather than looked up among the
        // @ReactMethod methods.
        if (methodName.equals("getConstants")) {
            print("call", name, "result", ((BaseJavaModule) module).getConstants());
            return;
        }
        // The first public @ReactMethod with that name; with overloads, which one comes first
        // depends on the order getMethods returns.
        Method method = findMethod(module, methodName);
        if (method == null) {
            print("error", "no method " + name);
            return;
        }
        // GSON reads JSON numbers as doubles, hence the narrowing in convert; an empty argument
        // string means no arguments.
        List<?> arguments = jsonArguments.isEmpty() ? List.of() : GSON.fromJson(jsonArguments, List.class);
        Class<?>[] types = method.getParameterTypes();
        Object[] values = new Object[types.length];
        int next = 0;
        // Promise parameters take no JSON slot, while a Callback takes one and its slot index
        // names it in the output: for (String, Callback, int) with ["x", null, 5], the string is
        // x, the callback is #1 and the int 5. Missing arguments come through as null, then become
        // 0, false or null.
        for (int i = 0; i < types.length; i++) {
            if (types[i] == Promise.class) {
                values[i] = promise(name);
            } else if (types[i] == Callback.class) {
                values[i] = callback(name, next++);
            } else {
                values[i] = convert(next < arguments.size() ? arguments.get(next) : null, types[i]);
                next++;
            }
        }
        try {
            // Promises and callbacks print on their own when answered, possibly after this
            // returns; only a non-void return value is printed here.
            Object result = method.invoke(module, values);
            if (method.getReturnType() != void.class) {
                print("call", name, "result", result);
            }
        } catch (InvocationTargetException e) {
            // An exception thrown by the method itself is unwrapped from InvocationTargetException
            // and printed as the call's outcome, not as an error.
            print("call", name, "exception", String.valueOf(e.getCause()));
        } catch (IllegalAccessException e) {
            print("error", e.toString());
        }
    }

    /**
     * The daemon's notification as the user sees it ({@code notification}), tapped ({@code
     * notification tap}) or with one of its actions pressed ({@code notification action <index>}).
     */
    private void notification(String arguments) {
        List<android.app.Notification> shown = shadowOf((android.app.NotificationManager)
                mApplication.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        if (shown.isEmpty()) {
            print("error", "no notification shown");
            return;
        }
        // The newest notification in the list is the one acted on.
        android.app.Notification notification = shown.get(shown.size() - 1);
        try {
            if (arguments.equals("tap")) {
                notification.contentIntent.send();
            } else if (arguments.startsWith("action ")) {
                notification.actions[Integer.parseInt(arguments.substring("action ".length()))].actionIntent.send();
            } else {
                List<String> actions = new ArrayList<>();
                // A null actions array is treated as no actions.
                for (android.app.Notification.Action action : notification.actions == null ? new android.app.Notification.Action[0] : notification.actions) {
                    actions.add(String.valueOf(action.title));
                }
                // The icon is printed by its resource entry name rather than its numeric id.
                print("notification", String.valueOf(notification.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)),
                        "text", String.valueOf(notification.extras.getCharSequence(android.app.Notification.EXTRA_TEXT)),
                        "icon", mApplication.getResources().getResourceEntryName(notification.icon), "actions", actions);
            }
        } catch (android.app.PendingIntent.CanceledException e) {
            print("error", e.toString());
        }
        settle(Duration.ofMillis(200));
    }

    /**
     * What another app on the phone puts into the Google Fit history: a point of that kind, over
     * a minute from that time (a weight at that time).
     */
    private static void insertFitData(String kind, float value, long time) {
        DataType[] types = {DataType.TYPE_STEP_COUNT_DELTA, DataType.TYPE_DISTANCE_DELTA, DataType.TYPE_CALORIES_EXPENDED,
                DataType.TYPE_ACTIVITY_SEGMENT, DataType.TYPE_WEIGHT};
        Field[] fields = {Field.FIELD_STEPS, Field.FIELD_DISTANCE, Field.FIELD_CALORIES, Field.FIELD_ACTIVITY, Field.FIELD_WEIGHT};
        // The position of kind in this list picks the entry in both arrays, so the three must stay
        // in the same order.
        int index = List.of("steps", "distance", "calories", "activity", "weight").indexOf(kind);
        // A derived source under the Google Play services package, its stream named estimated_
        // plus the kind.
        DataSource source = new DataSource.Builder().setDataType(types[index]).setAppPackageName("com.google.android.gms")
                .setStreamName("estimated_" + kind).setType(DataSource.TYPE_DERIVED).build();
        DataPoint point = DataPoint.create(source)
                .setTimeInterval(time, kind.equals("weight") ? time : time + 60_000, TimeUnit.MILLISECONDS);
        point.getValue(fields[index]).setFloat(value);
        DataSet dataSet = DataSet.create(source);
        dataSet.add(point);
        Fitness.HistoryApi.insertData(null, dataSet);
    }

    /**
     * Android's part when the clock moves on: the alarms that came due in that time go off.
     */
    private void fireDueAlarms(long advanced) {
        // Accumulated because System.currentTimeMillis is the real clock and does not move with
        // idleFor; after advance 41000, an RTC alarm set 40 s ahead counts as due.
        mAdvanced += advanced;
        ShadowAlarmManager alarms = shadowOf((AlarmManager) mApplication.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm next;
        // Types up to AlarmManager.RTC, that is RTC_WAKEUP and RTC, trigger on wall-clock time,
        // and the elapsed types are compared with SystemClock.elapsedRealtime; alarms keep firing
        // in peek order until the next one is not yet due.
        while ((next = alarms.peekNextScheduledAlarm()) != null && next.getTriggerAtMs()
                <= (next.getType() <= AlarmManager.RTC ? System.currentTimeMillis() + mAdvanced : android.os.SystemClock.elapsedRealtime())) {
            alarms.fireAlarm(next);
        }
        settle(Duration.ofMillis(200));
    }

    /**
     * A 3GPP SMS-DELIVER PDU as the radio hands it on: no service centre, the sender's digits in
     * semi-octets, the text in UCS-2.
     */
    private static byte[] deliverPdu(String sender, String text) {
        java.io.ByteArrayOutputStream pdu = new java.io.ByteArrayOutputStream();
        // A leading + chooses the address type byte and is dropped from the digits; the length
        // byte counts digits, not bytes.
        String digits = sender.replace("+", "");
        pdu.write(0);
        pdu.write(0x04);
        pdu.write(digits.length());
        pdu.write(sender.startsWith("+") ? 0x91 : 0x81);
        // An odd count is padded with F, and each pair is written low nibble first: +4412 gives
        // length 4, then bytes 0x44 and 0x21; 123 becomes 123F, giving 0x21 and 0xF3.
        String padded = digits.length() % 2 == 0 ? digits : digits + "F";
        for (int i = 0; i < padded.length(); i += 2) {
            pdu.write(Character.digit(padded.charAt(i + 1), 16) << 4 | Character.digit(padded.charAt(i), 16));
        }
        pdu.write(0);
        pdu.write(0x08);
        pdu.writeBytes(new byte[]{0x62, 0x21, 0x41, 0x21, 0x00, 0x00, 0x00});
        // UTF-16BE takes two bytes per character and the length byte counts bytes, so hi is
        // written as 4 followed by four bytes.
        byte[] body = text.getBytes(java.nio.charset.StandardCharsets.UTF_16BE);
        pdu.write(body.length);
        pdu.writeBytes(body);
        return pdu.toByteArray();
    }

    /**
     * The user's answer to the permissions the app asked for last.
     */
    public void answerPermissions(boolean grant) {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(getActivity()).getLastRequestedPermission();
        if (request == null) {
            print("error", "no permissions requested");
            return;
        }
        // A new int array is all zeros, which is PackageManager.PERMISSION_GRANTED, so a grant
        // leaves it as is and a denial fills it with PERMISSION_DENIED.
        int[] results = new int[request.requestedPermissions.length];
        if (grant) {
            // The application's permission state changes first, so checks made inside
            // onRequestPermissionsResult already see the answer.
            shadowOf(mApplication).grantPermissions(request.requestedPermissions);
        } else {
            shadowOf(mApplication).denyPermissions(request.requestedPermissions);
            java.util.Arrays.fill(results, android.content.pm.PackageManager.PERMISSION_DENIED);
        }
        getActivity().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        settle(Duration.ofMillis(200));
    }

    public MainActivity getActivity() {
        return mActivity.get();
    }

    /**
     * Android's part when the app starts one of its own activities: the activity is launched.
     */
    private void launchStartedActivities() {
        org.robolectric.shadows.ShadowActivity.IntentForResult forResult;
        List<Intent> handled = new ArrayList<>();
        // Each start for a result is remembered for the result command; one the older app handles
        // is answered at once with RESULT_OK and its migrate data, and the rest are launched.
        while ((forResult = shadowOf(getActivity()).getNextStartedActivityForResult()) != null) {
            mLastForResult = forResult.intent;
            handled.add(forResult.intent);
            if (mOlderApp != null && mOlderApp.handles(forResult.intent)) {
                try {
                    shadowOf(getActivity()).receiveResult(forResult.intent, android.app.Activity.RESULT_OK, mOlderApp.migrate());
                } catch (IOException | org.json.JSONException e) {
                    print("error", e.toString());
                }
            } else {
                launch(forResult.intent);
            }
        }
        Intent service;
        // The started-service queue is drained on every pass; services the older app does not
        // handle are dropped.
        while ((service = shadowOf(mApplication).getNextStartedService()) != null) {
            if (mOlderApp != null && mOlderApp.handles(service)) {
                mOlderApp.onServiceStarted(service);
            }
        }
        Intent intent;
        while ((intent = shadowOf(mApplication).getNextStartedActivity()) != null) {
            Intent started = intent;
            // Skips intents that filterEquals one handled above, so a single start is not launched
            // twice.
            if (handled.stream().noneMatch(started::filterEquals)) {
                launch(intent);
            }
        }
    }

    private void launch(Intent intent) {
        if (mOlderApp != null && mOlderApp.handles(intent)) {
            return;
        }
        android.content.pm.ResolveInfo resolved = mApplication.getPackageManager().resolveActivity(intent, 0);
        // An implicit intent that resolves to an activity of this app is made explicit, so it gets
        // launched rather than printed.
        if (intent.getComponent() == null && resolved != null && resolved.activityInfo.packageName.equals(mApplication.getPackageName())) {
            intent = new Intent(intent).setClassName(resolved.activityInfo.packageName, resolved.activityInfo.name);
        }
        // Intents for other apps, or that name no component, are only printed; for a chooser the
        // wrapped EXTRA_INTENT is printed as a URI while the action stays the chooser's.
        if (intent.getComponent() == null || !intent.getComponent().getPackageName().equals(mApplication.getPackageName())) {
            Intent shown = Intent.ACTION_CHOOSER.equals(intent.getAction()) ? intent.getParcelableExtra(Intent.EXTRA_INTENT) : intent;
            print("activity", String.valueOf(intent.getAction()), "intent", shown.toUri(0));
            return;
        }
        try {
            Class<? extends android.app.Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(android.app.Activity.class);
            print("activity", type.getSimpleName());
            // MainActivity already runs in mActivity and is only printed; any other activity of
            // the app is built and set up with its intent.
            if (type != MainActivity.class) {
                Robolectric.buildActivity(type, intent).setup();
            }
        } catch (ClassNotFoundException e) {
            print("error", e.toString());
        }
    }

    /**
     * Runs the main looper for that long, its clock in step with the time that passes.
     */
    public void settle(Duration duration) {
        // The loop runs at least once, so even a zero duration launches pending activities and
        // idles 10 ms.
        long end = System.currentTimeMillis() + duration.toMillis();
        do {
            launchStartedActivities();
            // Idling 10 ms per pass and sleeping 10 ms of real time keeps the looper clock close
            // to wall time and gives other threads real time to post back; wait 500 makes about 50
            // passes, moving the looper about 500 ms.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // The interrupt flag is restored and the final idle skipped.
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
        // A last idle runs whatever is due on the looper at this point.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private NativeModule findModule(String moduleName) {
        for (NativeModule module : getReactContext().getNativeModules()) {
            if (module.getName().equals(moduleName)) {
                return module;
            }
        }
        return null;
    }

    private static Method findMethod(NativeModule module, String methodName) {
        for (Method method : module.getClass().getMethods()) {
            if (method.getName().equals(methodName) && method.isAnnotationPresent(ReactMethod.class)) {
                return method;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Object convert(Object value, Type type) {
        // Turns GSON's plain values into the parameter types React Native methods take: maps and
        // lists are wrapped as JavaOnlyMap and JavaOnlyArray, null numbers become 0, null booleans
        // false, and other types such as String pass through.
        if (type == ReadableMap.class) {
            return value == null ? null : JavaOnlyMap.from((Map<String, ?>) value);
        } else if (type == ReadableArray.class) {
            return value == null ? null : JavaOnlyArray.from((List<?>) value);
        } else if (type == int.class || type == Integer.class) {
            return value == null ? 0 : ((Number) value).intValue();
        } else if (type == double.class || type == Double.class) {
            return value == null ? 0d : ((Number) value).doubleValue();
        } else if (type == float.class || type == Float.class) {
            return value == null ? 0f : ((Number) value).floatValue();
        } else if (type == boolean.class || type == Boolean.class) {
            return value != null && (Boolean) value;
        }
        return value;
    }

    private Promise promise(final String name) {
        return new Promise() {
            @Override
            public void resolve(Object value) {
                // Every answer prints a line naming the called method, so a late resolve can be
                // matched to its call.
                print("promise", name, "resolve", value);
            }

            @Override
            public void reject(String code, String message) {
                // Code first, then message; a null in either becomes "null" through
                // String.valueOf.
                Map<String, String> rejection = new LinkedHashMap<>();
                rejection.put("code", String.valueOf(code));
                rejection.put("message", String.valueOf(message));
                print("promise", name, "reject", rejection);
            }

            @Override
            public void reject(String code, Throwable throwable) {
                // Both Throwable forms reduce to the two-string reject, the single-argument one
                // with the code error.
                reject(code, String.valueOf(throwable));
            }

            @Override
            public void reject(Throwable throwable) {
                reject("error", String.valueOf(throwable));
            }
        };
    }

    private Callback callback(final String name, final int index) {
        // The name carries the argument slot, as in SportsDaemon.connect#1, and args is printed as
        // a list through plain.
        return args -> print("callback", name + "#" + index, "args", args);
    }

    private void print(Object... keysAndValues) {
        Map<String, Object> line = new LinkedHashMap<>();
        // Arguments come as key, value pairs; a trailing key without a value is dropped.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            line.put(String.valueOf(keysAndValues[i]), plain(keysAndValues[i + 1]));
        }
        String json = GSON.toJson(line);
        // Stored before printing so last() finds a line as soon as it has been written out; the
        // flush keeps output in step with the script.
        mLines.add(json);
        mOut.println(json);
        mOut.flush();
    }

    private static Object plain(Object value) {
        // Converted recursively to plain maps and lists so GSON writes React values and Java
        // arrays as JSON objects and arrays; anything else goes to GSON as is.
        if (value instanceof ReadableMap) {
            return plain(((ReadableMap) value).toHashMap());
        } else if (value instanceof ReadableArray) {
            return plain(((ReadableArray) value).toArrayList());
        } else if (value instanceof Map) {
            Map<Object, Object> map = new LinkedHashMap<>();
            ((Map<?, ?>) value).forEach((key, item) -> map.put(key, plain(item)));
            return map;
        } else if (value instanceof List || value instanceof Object[]) {
            List<Object> list = new ArrayList<>();
            for (Object item : value instanceof List ? (List<?>) value : java.util.Arrays.asList((Object[]) value)) {
                list.add(plain(item));
            }
            return list;
        }
        return value;
    }
}
