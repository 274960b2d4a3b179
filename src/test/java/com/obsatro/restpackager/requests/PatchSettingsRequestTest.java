/*
 * Checks that a PatchSettingsRequest writes its SettingsV1 into a proto file intact. A settings
 * message with system and user-profile fields is written to a temporary file. The file is then
 * unwrapped layer by layer and the settings parsed back: first the BasicMessage, then the second
 * wrapper's packet contents as HTTP message contents, then the request extension bytes.
 * EndpointManager is initialised before the request is built, and the read-back fields are
 * compared with those set.
 */
package com.obsatro.restpackager.requests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.common.io.Files;
import com.obsatro.fitness.protobuf.http.settings.nano.Settingsprotobufs;
import com.obsatro.fitspecs.protobuf.http.nano.Httpmessage;
import com.obsatro.fitspecs.protobuf.sport.nano.Basicmessage;
import com.obsatro.restpackager.EndpointManager;
import com.obsatro.restpackager.models.Endpoint;

import org.junit.Test;

import java.io.File;

public class PatchSettingsRequestTest {

    @Test
    public void settingsWithSystemAndUserProfileSurviveTheProtoFile() throws Exception {
        EndpointManager.INSTANCE.initialize(new Endpoint[]{new Endpoint(6, "/settings")});
        Settingsprotobufs.SettingsV1 settings = new Settingsprotobufs.SettingsV1();
        settings.system = new Settingsprotobufs.SettingsV1.System();
        settings.system.secondsOffsetFromUtc = -3600;
        settings.system.hasSecondsOffsetFromUtc = true;
        settings.system.phoneNotificationsEnabled = false;
        // The has flags go with their values; false is the default, so phoneNotificationsEnabled
        // reaches the bytes only through its flag, which the assertion on
        // hasPhoneNotificationsEnabled reads back.
        settings.system.hasPhoneNotificationsEnabled = true;
        settings.system.wristSide = Settingsprotobufs.SettingsV1.WRIST_SIDE_TYPE_RIGHT;
        settings.userProfile = new Settingsprotobufs.SettingsV1.UserProfile();
        settings.userProfile.heightInMm = 1820;

        File file = File.createTempFile("patch", ".bin");
        new PatchSettingsRequest(settings).getProtoFile(file.getPath());

        Basicmessage.BasicMessage message = Basicmessage.BasicMessage.parseFrom(Files.toByteArray(file));
        // wrapper[1], the second entry, is the one whose packet contents carry the HTTP message;
        // the first entry is not read here.
        Httpmessage.HttpMessageContentsAsBytes.Contents contents =
                Httpmessage.HttpMessageContentsAsBytes.Contents.parseFrom(message.wrapper[1].getPacket().contents);
        Settingsprotobufs.SettingsV1 read = Settingsprotobufs.SettingsV1.parseFrom(
                contents.getRequest().getExtension(Settingsprotobufs.SettingsV1ContentsAsBytes.request));

        assertEquals(-3600, read.system.secondsOffsetFromUtc);
        assertTrue(read.system.hasPhoneNotificationsEnabled);
        assertEquals(Settingsprotobufs.SettingsV1.WRIST_SIDE_TYPE_RIGHT, read.system.wristSide);
        assertEquals(1820, read.userProfile.heightInMm);
    }
}
