// Stand-in for the file-search library com.telmevik.filesearcher (not served): really searches storage for files by extension.
package com.telmevik.filesearcher.searchengine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Walks directory trees on a background thread (hidden entries skipped) and reports matching files
 * in batches on the main thread. A keyword starting with "." matches extensions by prefix (".doc"
 * also finds ".docx"); any other keyword matches inside the name.
 */
public class SearchEngine {
    public interface Listener {
        void onFound(List<FileItem> items);

        void onFinished();
    }

    private final List<File> roots;
    private final String keyword;
    private final long sizeLimit;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean stopped;

    /** sizeLimit: files larger than this are flagged overflowSize (0 = no limit). */
    public SearchEngine(List<File> roots, String keyword, long sizeLimit) {
        this.roots = roots;
        this.keyword = keyword == null ? "" : keyword.toLowerCase(Locale.ROOT);
        this.sizeLimit = sizeLimit;
    }

    public void start(final Listener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<FileItem> batch = new ArrayList<>();
                ArrayDeque<File> dirs = new ArrayDeque<>(roots);
                Set<String> visited = new HashSet<>();
                long lastPost = SystemClock.uptimeMillis();
                while (!dirs.isEmpty() && !stopped) {
                    File dir = dirs.poll();
                    File[] children = visited.add(canonical(dir)) ? dir.listFiles() : null;
                    if (children == null) {
                        continue;
                    }
                    for (File f : children) {
                        if (f.getName().startsWith(".")) {
                            continue;
                        }
                        if (f.isDirectory()) {
                            dirs.add(f);
                        } else if (matches(f.getName())) {
                            FileItem item = new FileItem(f);
                            item.overflowSize = sizeLimit > 0 && item.getSize() > sizeLimit;
                            batch.add(item);
                        }
                    }
                    if (!batch.isEmpty() && SystemClock.uptimeMillis() - lastPost > 300) {
                        post(listener, batch, false);
                        batch = new ArrayList<>();
                        lastPost = SystemClock.uptimeMillis();
                    }
                }
                post(listener, batch, true);
            }
        }, "FileSearcher").start();
    }

    public void stop() {
        stopped = true;
    }

    private void post(final Listener listener, final List<FileItem> items, final boolean done) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (stopped) {
                    return;
                }
                if (!items.isEmpty()) {
                    listener.onFound(items);
                }
                if (done) {
                    listener.onFinished();
                }
            }
        });
    }

    private boolean matches(String fileName) {
        String name = fileName.toLowerCase(Locale.ROOT);
        if (!keyword.startsWith(".")) {
            return name.contains(keyword);
        }
        int dot = name.lastIndexOf('.');
        return dot >= 0 && name.substring(dot).startsWith(keyword);
    }

    private static String canonical(File dir) {
        try {
            return dir.getCanonicalPath();
        } catch (IOException e) {
            return dir.getAbsolutePath();
        }
    }
}
