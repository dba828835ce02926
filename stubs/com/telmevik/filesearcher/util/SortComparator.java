// Stand-in for the file-search library com.telmevik.filesearcher (not served): really searches storage for files by extension.
package com.telmevik.filesearcher.util;

import com.telmevik.filesearcher.searchengine.FileItem;

import java.util.Comparator;

/** Orders found files by "time", "size" or (any other key) name. */
public class SortComparator implements Comparator<FileItem> {
    public enum SortEnum {
        ASC, DESC
    }

    private final SortEnum order;
    private final String key;

    public SortComparator(SortEnum order, String key) {
        this.order = order;
        this.key = key;
    }

    @Override
    public int compare(FileItem a, FileItem b) {
        int c;
        if ("time".equals(key)) {
            c = Long.compare(a.getDate(), b.getDate());
        } else if ("size".equals(key)) {
            c = Long.compare(a.getSize(), b.getSize());
        } else {
            c = a.getName().compareToIgnoreCase(b.getName());
        }
        return order == SortEnum.DESC ? -c : c;
    }
}
