package com.obsatro.daemonlibrary.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

/**
 * Helper class to either retrieve telephone display name or return telephone number.
 */
public class PhoneContact {

    private String mDisplayName;
    private String mPhoneNumber;

    /**
     * Constructor.
     * @param context context used to query the contacts database.
     * @param phoneNumber incoming caller phone number.
     */
    public PhoneContact(Context context, String phoneNumber) {
        mPhoneNumber = phoneNumber;
        init(context);
    }

    /**
     * If phone number stored matches one of the phone numbers from the contacts database
     * we retrieve the display name.
     * @param context context used to query the contacts database.
     */
    private void init(Context context) {

        // With no number there is nothing to match, so the display name stays null.
        if (mPhoneNumber == null) {
            return;
        }

        ContentResolver contentResolver = context.getContentResolver();
        // Reads every phone row and compares each one, since stored numbers can be formatted
        // differently from the incoming one.
        Cursor phones = contentResolver.query(
                Phone.CONTENT_URI, null, null, null, null);

        if (phones != null && phones.moveToFirst()) {
            do {
                String phoneNumber = phones.getString(
                        phones.getColumnIndexOrThrow(Phone.NUMBER));

                if (phoneNumber != null) {

                    // Uses the phone-number aware comparison, so formatting differences do not
                    // stop a match; the first matching row wins.
                    if (PhoneNumberUtils.compare(context, phoneNumber, mPhoneNumber)) {
                        mDisplayName = phones.getString(
                                phones.getColumnIndexOrThrow(Phone.DISPLAY_NAME));
                        break;
                    }
                }

            } while (phones.moveToNext());
        }

        // Closed whether or not a match was found; a null cursor needs no closing.
        if (phones != null) {
            phones.close();
        }
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    /**
     * If display name retrieved from contacts is available return that otherwise fallback to
     * phone number.
     * @return either display name or phone number.
     */
    public String getCallerId() {
        // Falls back to the raw number, which is null when the object was built with null.
        if (TextUtils.isEmpty(mDisplayName)) {
            return mPhoneNumber;
        }

        return mDisplayName;
    }
}
