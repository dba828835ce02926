/*
 * Resolves a picker Uri to a file path. File Uris give their path directly, document Uris are
 * handled per provider authority, and other content Uris are looked up by their _data column.
 * Unresolved cases return null.
 */
package com.sellevo.signedblock.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Finds the file system path behind a content Uri from a picker, where the provider exposes one.
 */
public class Uri2PathUtil {

    /** The path, or null when the provider keeps the file elsewhere. */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if (uri == null) return null;
        if ("file".equalsIgnoreCase(uri.getScheme())) return uri.getPath();
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String[] split = docId.split(":");
            // String.valueOf keeps a null authority from throwing in the switch; it falls through
            // to default.
            switch (String.valueOf(uri.getAuthority())) {
                case "com.android.externalstorage.documents":
                    // Only the primary volume is mapped. For example, "primary:Download/a.pdf"
                    // gives the external storage directory plus "/Download/a.pdf".
                    if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                        return Environment.getExternalStorageDirectory() + "/" + split[1];
                    }
                    return null;
                case "com.android.providers.downloads.documents":
                    // Download ids are either "raw:" followed by a path, returned as it stands, or
                    // a numeric row id looked up in public_downloads. Any other id ends in null
                    // through NumberFormatException.
                    if (docId.startsWith("raw:")) return docId.substring(4);
                    try {
                        return queryData(context, ContentUris.withAppendedId(
                                Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId)), null, null);
                    } catch (NumberFormatException e) {
                        return null;
                    }
                case "com.android.providers.media.documents":
                    Uri contentUri;
                    // The type prefix picks the MediaStore table and the part after the colon is
                    // the row _ID, so "image:42" queries Images with _ID=42.
                    if ("image".equals(split[0])) contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    else if ("video".equals(split[0])) contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    else if ("audio".equals(split[0])) contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    else contentUri = MediaStore.Files.getContentUri("external");
                    return split.length > 1 ? queryData(context, contentUri, MediaStore.MediaColumns._ID + "=?", new String[]{split[1]}) : null;
                default:
                    return null;
            }
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) return queryData(context, uri, null, null);
        return null;
    }

    private static String queryData(Context context, Uri uri, String selection, String[] args) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        // Any failure of the query, such as a missing _data column or a refused permission, is
        // swallowed and gives null.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, args, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (Exception ignored) {
        }
        return null;
    }
}
