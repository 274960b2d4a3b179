/*
 * React Native module that lets JavaScript read a text file bundled in the app's assets.
 * readTextFile opens the asset and reads it through readStreamToString. It then sends the text
 * back through the callback as Base64, or an error map if the asset cannot be opened.
 */
package com.obsatro.react.modules.assets;

import android.util.Base64;
import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.module.annotations.ReactModule;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

@ReactModule(name = AssetsModule.NAME)
public class AssetsModule extends ReactContextBaseJavaModule {
    static final String NAME = "AssetsFile";

    public AssetsModule(ReactApplicationContext context) {
        super(context);
    }

    /**
     * Reads the stream line by line and appends "\n" after each line, so line endings become "\n"
     * and non-empty output always ends with one. An empty stream gives "". A read error is logged
     * and null is returned.
     */
    public static String readStreamToString(InputStream in) {
        BufferedReader reader = null;
        String result = null;
        try {
            // No charset is given, so the platform default is used here and again in getBytes
            // below.
            reader = new BufferedReader(new InputStreamReader(in));
            StringBuilder stringBuilder = new StringBuilder();
            String line;

            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line).append("\n");
            }

            reader.close();
            result = stringBuilder.toString();
        } catch (IOException e) {
            Log.e("AssetsModule", "Unable to read file: ", e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    Log.e("AssetsModule", "Unable to close file: ", e);
                }
            }
        }
        return result;
    }

    /**
     * Gives JavaScript an object with a single "error" key holding the exception message.
     */
    private WritableMap makeErrorPayload(Exception e) {
        WritableMap error = Arguments.createMap();
        error.putString("error", e.getMessage());
        return error;
    }

    /**
     * Invokes the callback once, with either a Base64 string or an error map, so the JavaScript
     * side must check which type it received.
     */
    @ReactMethod
    public void readTextFile(String filepath, Callback callback) {
        try {
            InputStream in = getReactApplicationContext().getAssets().open(filepath);
            String content = readStreamToString(in);
            // NO_WRAP keeps the Base64 output on one line with no inserted line breaks.
            content = Base64.encodeToString(content.getBytes(), Base64.NO_WRAP);
            callback.invoke(content);
        } catch (IOException e) {
            Log.e("AssetsModule", "Unable to access asset: ", e);
            callback.invoke(makeErrorPayload(e));
        }
    }

    @Override
    public String getName() {
        return "AssetsFile";
    }
}
