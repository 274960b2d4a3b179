/*
 * Parses an XML firmware update response into a dotted version string and a list of file URLs
 * while the response is being set. A pull parser walks the body, with boolean flags raised at each
 * known start tag and lowered at its end tag. Text under FirmwareVersion and latestVersion fills
 * the Major, Minor and Build parts. URL text under FirmwareVersion but outside latestVersion is
 * resolved against the request URL's folder. Any exception leaves the version null and the file
 * list empty.
 */
package com.obsatro.ws.mysports.event;

import android.util.Xml;

import com.squareup.okhttp.Response;
import com.obsatro.http.HttpResponseEvent;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * The get update version info event.
 *
 */

public class GetUpdateVersionInfoEvent extends HttpResponseEvent {

    public static final String FIRMWARE_VERSION = "FirmwareVersion";
    public static final String LATEST_VERSION = "latestVersion";
    public static final String MAJOR = "Major";
    public static final String BUILD = "Build";
    public static final String MINOR = "Minor";
    public static final String URL = "URL";

    public static final String DOT = ".";

    /**
     * Null until a response parses, and null again after a parse failure.
     */
    private String mVersion;
    private List<String> mFiles;

    public GetUpdateVersionInfoEvent() {
        // Starts empty and grows by one entry per matching URL text.
        mFiles = new ArrayList<String>(1);
    }

    @Override
    public void setResponse(Response response) {
        super.setResponse(response);

        // A null response returns before any parsing, so the version stays null and the list stays
        // empty.
        if (response == null) {
            // just the super.setResponse will do
            return;
        }

        XmlPullParser p = Xml.newPullParser();
        try {
            p.setInput(new StringReader(getBodyString()));

            int eventType = p.getEventType();
            // Parts start at 0, so a body without a Major, Minor or Build tag still yields a
            // version such as "0.0.0".
            int curMajor = 0, mCurMinor = 0, curBuild = 0;

            // Flags are matched by tag name only, so an open tag is tracked no matter how deeply
            // it sits in the document.
            boolean onFwVer = false, onLatestVer = false, onMajor = false, onMinor = false, onBuild = false, onUrl = false;

            while (eventType != XmlPullParser.END_DOCUMENT) {

                switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    break;

                case XmlPullParser.START_TAG:

                    String tag = p.getName();
                    System.out.println("Start tag " + tag);

                    switch (tag) {
                    case FIRMWARE_VERSION:
                        onFwVer = true;
                        break;

                    case LATEST_VERSION:
                        onLatestVer = true;
                        break;

                    case MAJOR:
                        onMajor = true;
                        break;

                    case MINOR:
                        onMinor = true;
                        break;

                    case BUILD:
                        onBuild = true;
                        break;

                    case URL:
                        onUrl = true;
                        break;

                    default:
                        break;
                    }

                    // FIXME: empty tags

                    break;

                case XmlPullParser.END_TAG:

                    tag = p.getName();
                    System.out.println("End tag " + tag);

                    switch (tag) {
                    case FIRMWARE_VERSION:
                        onFwVer = false;
                        break;

                    case LATEST_VERSION:
                        onLatestVer = false;
                        break;

                    case MAJOR:
                        onMajor = false;
                        break;

                    case MINOR:
                        onMinor = false;
                        break;

                    case BUILD:
                        onBuild = false;
                        break;

                    case URL:
                        onUrl = false;
                        break;

                    default:
                        break;
                    }

                    break;

                case XmlPullParser.TEXT:
                    String txt = p.getText();
                    System.out.println("Text " + txt);

                    if (onFwVer && onLatestVer && onMajor) {
                        // Text that is not a plain integer, padded text included, makes parseInt
                        // throw, and the catch then discards the whole result.
                        curMajor = Integer.parseInt(txt);
                    }

                    if (onFwVer && onLatestVer && onMinor) {
                        mCurMinor = Integer.parseInt(txt);
                    }

                    if (onFwVer && onLatestVer && onBuild) {
                        curBuild = Integer.parseInt(txt);
                    }

                    // All files are downloaded from the same folder
                    if (onFwVer && !onLatestVer && onUrl) {
                        String url = response.request().url().toString();
                        // A request URL ending in "/fw/info.xml" with text "a.bin" gives the same
                        // prefix ending in "/fw/a.bin". A URL with no slash gives the bare text,
                        // because lastIndexOf returns -1 and adding 1 gives 0.
                        String file = url.substring(0, url.lastIndexOf('/') + 1) + txt;
                        mFiles.add(file);
                    }

                    break;
                default:
                    break;
                }

                // The loop ends only when next() reaches END_DOCUMENT.
                eventType = p.next();
            }

            // FIXME: More sanity checks
            mVersion = curMajor + DOT + mCurMinor + DOT + curBuild;

        } catch (Exception e) {
            // something went wrong
            mVersion = null;
            // Clearing drops URLs gathered before the failure, so callers never see a partial list
            // next to a null version.
            mFiles.clear();
        }
    }

    public String getVersion() {
        return mVersion;
    }

    public List<String> getFiles() {
        // Returns the live list rather than a copy.
        return mFiles;
    }
}
