/*
 * Collects PDF and Word files either by walking common download folders or by querying the media
 * store index. Both searches go through add, which skips paths already seen and records name,
 * size, modification time and whether the file exceeds 20 MB. The result is sorted newest first.
 */
package com.sellevo.signedblock.model;

import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.blankj.utilcode.util.Utils;
import com.sellevo.signedblock.bean.common.SelectFileBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Finds the local documents offered for signing, newest first.
 */
public class FileModel {
    /** Upload limit; larger files are listed but marked overflowSize. */
    private static final long MAX_SIZE = 20 * 1024 * 1024;
    /** Folders where downloads and chat attachments usually land, below external storage. */
    private static final String[] COMMON_DIRS = {"Download", "Documents", "tencent/MicroMsg/Download",
            "tencent/QQfile_recv", "Android/data/com.tencent.mm/MicroMsg/Download",
            "Android/data/com.tencent.mobileqq/Tencent/QQfile_recv"};

    /**
     * @param dataType 0 = PDF and Word, 1 = Word, 2 = PDF
     * @param scanAll  0 = the common download folders only, otherwise every indexed file of the device
     */
    public List<SelectFileBean> getFiles(int dataType, int scanAll) {
        // Any dataType other than 1 or 2 gets all three extensions.
        String[] exts = dataType == 1 ? new String[]{".doc", ".docx"}
                : dataType == 2 ? new String[]{".pdf"} : new String[]{".pdf", ".doc", ".docx"};
        List<SelectFileBean> files = new ArrayList<>();
        // Absolute paths already added, so a file reached twice is listed once.
        Set<String> seen = new HashSet<>();
        if (scanAll == 0) {
            File root = Environment.getExternalStorageDirectory();
            // A folder that does not exist lists as null and walk skips it.
            for (String dir : COMMON_DIRS) walk(new File(root, dir), exts, files, seen, 0);
        } else {
            query(exts, files, seen);
        }
        // Comparing b to a sorts by lastModified descending.
        Collections.sort(files, (a, b) -> Long.compare(b.time, a.time));
        return files;
    }

    private void walk(File dir, String[] exts, List<SelectFileBean> out, Set<String> seen, int depth) {
        File[] children = dir.listFiles();
        // The listing is null for a missing or unreadable folder; depth counts from 0 at a common
        // folder, so at most seven levels are searched.
        if (children == null || depth > 6) return;
        for (File f : children) {
            // Hidden entries are skipped, folders included, so nothing inside a hidden folder is
            // found.
            if (f.getName().startsWith(".")) continue;
            if (f.isDirectory()) walk(f, exts, out, seen, depth + 1);
            else if (matches(f.getName(), exts)) add(f, out, seen);
        }
    }

    private void query(String[] exts, List<SelectFileBean> out, Set<String> seen) {
        // For {".pdf"} this builds "_data LIKE ?" with argument "%.pdf"; three extensions give
        // three clauses joined by OR.
        StringBuilder where = new StringBuilder();
        String[] args = new String[exts.length];
        for (int i = 0; i < exts.length; i++) {
            if (i > 0) where.append(" OR ");
            where.append(MediaStore.Files.FileColumns.DATA).append(" LIKE ?");
            args[i] = "%" + exts[i];
        }
        Uri uri = MediaStore.Files.getContentUri("external");
        // try-with-resources closes the cursor, and a null cursor is allowed there.
        try (Cursor c = Utils.getApp().getContentResolver().query(uri,
                new String[]{MediaStore.Files.FileColumns.DATA}, where.toString(), args, null)) {
            while (c != null && c.moveToNext()) {
                String path = c.getString(0);
                // Null paths are skipped and names rechecked with the same rule walk uses.
                if (path == null || !matches(path, exts)) continue;
                File f = new File(path);
                // Only existing regular files are added, since the index can still list removed
                // ones.
                if (f.isFile()) add(f, out, seen);
            }
        } catch (RuntimeException ignored) {
            // no storage permission or no media provider: nothing found
        }
    }

    private static boolean matches(String name, String[] exts) {
        // Locale.ROOT keeps lowercasing independent of the device language, such as the Turkish
        // dotted I.
        String lower = name.toLowerCase(Locale.ROOT);
        for (String e : exts) if (lower.endsWith(e)) return true;
        return false;
    }

    private static void add(File f, List<SelectFileBean> out, Set<String> seen) {
        // A path already in seen returns before any entry is built.
        if (!seen.add(f.getAbsolutePath())) return;
        SelectFileBean bean = new SelectFileBean();
        bean.filePath = f.getAbsolutePath();
        bean.fileName = f.getName();
        bean.size = f.length();
        bean.time = f.lastModified();
        // Exactly 20,971,520 bytes is not flagged; one byte more is.
        bean.overflowSize = bean.size > MAX_SIZE;
        out.add(bean);
    }
}
