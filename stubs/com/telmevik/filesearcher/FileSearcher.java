// Stand-in for the file-search library com.telmevik.filesearcher (not served): really searches storage for files by extension.
package com.telmevik.filesearcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.telmevik.filesearcher.searchengine.FileItem;

/**
 * Opens a screen that searches the device storage for files matching the keyword (e.g. ".pdf")
 * and lets the user preview or pick one; the choice goes to the callback with that screen.
 */
public class FileSearcher {
    /** Files above 20 MiB are flagged as too large. */
    static final long SIZE_LIMIT = 20L * 1024 * 1024;
    static FileSearcherCallback sCallback;

    private final Context context;
    private String keyword = "";

    public interface FileSearcherCallback {
        /** item.getActionType() tells a pick (FileItem.ACTION_SELECT) from a preview. */
        void onSelect(Activity activity, FileItem item);
    }

    public FileSearcher(Context context) {
        this.context = context;
    }

    public FileSearcher withKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public void search(FileSearcherCallback callback) {
        sCallback = callback;
        Intent intent = new Intent(context, FileSearcherActivity.class).putExtra(FileSearcherActivity.EXTRA_KEYWORD, keyword);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
