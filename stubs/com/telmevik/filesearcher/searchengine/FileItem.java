// Stand-in for the file-search library com.telmevik.filesearcher (not served): really searches storage for files by extension.
package com.telmevik.filesearcher.searchengine;

import java.io.File;

/** A found file. */
public class FileItem {
    public static final int ACTION_PREVIEW = 0;
    public static final int ACTION_SELECT = 1;

    /** Larger than the searcher's size limit. */
    public boolean overflowSize;
    private final String name;
    private final String path;
    private final long size;
    private final long date;
    private int actionType = ACTION_PREVIEW;

    public FileItem(File file) {
        name = file.getName();
        path = file.getAbsolutePath();
        size = file.length();
        date = file.lastModified();
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    /** Last modified, in epoch millis. */
    public long getDate() {
        return date;
    }

    /** What the user asked for: ACTION_SELECT or ACTION_PREVIEW. */
    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }
}
