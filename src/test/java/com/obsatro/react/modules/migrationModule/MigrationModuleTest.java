/*
 * Checks the hand-over from the older app through SportsMigrationModule. Before the older app
 * supplies data, the module reports it as not installed. Once the console's olderapp command
 * supplies its JSON, migration is supported, and starting it emits the mapped user and device
 * data. Completing it emits a completion event and marks the migration finished in
 * MigrationSharedPreferences. The waits after start and complete let the asynchronous exchange
 * with the older app finish.
 */
package com.obsatro.react.modules.migrationModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obsatro.start.Console;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.io.PrintStream;

/**
 * The hand-over from the older app's stand-in, from the start console: the user and the watch it
 * hands over reach JavaScript, and ending the migration is confirmed by the older app.
 */
@RunWith(RobolectricTestRunner.class)
public class MigrationModuleTest {

    @Test
    public void userAndWatchAreHandedOverAndTheMigrationEnds() throws Exception {
        Console console = new Console(new PrintStream(OutputStream.nullOutputStream())).start();
        console.handle("SportsMigrationModule.isLundyInstalled");
        assertEquals("{\"promise\":\"SportsMigrationModule.isLundyInstalled\",\"resolve\":false}", console.last("{\"promise\""));

        // Keys follow the older app's format, including watch_adress as written; the event below
        // renames them.
        console.handle("olderapp {\"user_authorisation_token\":\"token-1\",\"user_email\":\"runner@example.org\","
                + "\"user_authorisation_scheme\":\"Bearer\",\"watch_adress\":\"C0:FF:EE:00:00:01\",\"watch_authorisation_token\":\"4321\","
                + "\"device_bluetooth_type\":\"V2\",\"device_sn\":\"HA1234567890\",\"device_info\":{\"watchName\":\"Sports Watch\","
                + "\"systemId\":\"0001\",\"modNum\":\"2017\",\"hwRev\":\"2017\",\"swRev\":\"1.8.46\",\"manName\":\"Obsatro\"}}");
        console.handle("SportsMigrationModule.doesLundySupportMigration");
        assertEquals("{\"promise\":\"SportsMigrationModule.doesLundySupportMigration\",\"resolve\":true}", console.last("{\"promise\""));
        console.handle("SportsMigrationModule.startMigration");
        console.handle("wait 300");
        // The mapping lower-cases V2 to v2, turns the watch token string 4321 into the number
        // 4321.0 as devicePin, and uses the email as userId. It also nests the device_info fields
        // under deviceInfo with longer names.
        assertEquals("{\"event\":\"MigrationDataReceived\",\"data\":{\"migrationData\":{\"userData\":{\"authTokenType\":\"Bearer\","
                + "\"authToken\":\"token-1\",\"userId\":\"runner@example.org\"},\"deviceData\":{\"deviceType\":\"watch\","
                + "\"deviceId\":\"C0:FF:EE:00:00:01\",\"deviceBluetoothType\":\"v2\",\"deviceInfo\":{\"systemId\":\"0001\","
                + "\"serialNumber\":\"HA1234567890\",\"hardwareRevision\":\"2017\",\"manufacturerName\":\"Obsatro\","
                + "\"softwareRevision\":\"1.8.46\",\"name\":\"Sports Watch\",\"modelNumber\":\"2017\"},\"devicePin\":4321.0}}}}",
                console.last("{\"event\":\"Migration"));

        console.handle("SportsMigrationModule.completeMigration");
        console.handle("wait 300");
        assertEquals("{\"event\":\"MigrationCompleted\",\"data\":null}", console.last("{\"event\":\"Migration"));
        // Completion is also persisted, as a fresh MigrationSharedPreferences on the application
        // context reads it back.
        assertTrue(new MigrationSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication()).isMigrationFinished());
    }
}
