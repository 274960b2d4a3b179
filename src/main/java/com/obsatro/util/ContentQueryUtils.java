/*
 * Reads one column from the first row a content provider returns for a URI and an optional
 * single-argument selection, returning its string or null.
 */
package com.obsatro.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * @brief A utility class for doing content queries.
 *
 */

@SuppressWarnings("unused")
public class ContentQueryUtils {
    /**
     * @brief Gets a particular column's content. Will return only the first occurrence.
     */
    public static String getColumnContent(
            final String column,
            final Context context,
            final Uri uri,
            final String selection,
            final String selectionArg)
    {
        Cursor cursor = null;
        String columnValue = null;

        try {
            final String columns[] = { column };
            // A null selectionArg passes no selection arguments, so the selection must then
            // contain no placeholders.
            final String where[] = (selectionArg != null) ? new String[] { selectionArg } : null;
            cursor = context.getContentResolver().query(uri, columns, selection, where, null);

            if (cursor != null) {
                final int colIndex = cursor.getColumnIndex(column);

                // Null is returned when the query yields no rows or when the column is absent from
                // the cursor, where getColumnIndex gives -1.
                if (cursor.getCount() != 0 && colIndex != -1) {
                    if(cursor.moveToFirst()) {
                        columnValue = cursor.getString(colIndex);
                    }
                }
            }
        } finally {
            // The cursor is closed even when the query or the read throws; the exception still
            // propagates to the caller.
            if (cursor != null) {
                cursor.close();
            }
        }

        return columnValue;
    }
}
