/*
 * Unpacks a zip archive into a target directory on a background thread and reports the outcome
 * through ExtractCallback. extract returns at once, and the worker thread does all the work. It
 * streams each entry through one shared buffer, creates directories as needed, and writes files,
 * replacing any file that is already there. An exception stops extraction and reports false, and
 * that includes an entry whose path resolves outside the target directory. The callback runs on
 * the worker thread, not on the caller's thread.
 */
package vn.com.cyretro.cukcukstartertablet.worker.util;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipExtractor {
    private Context context;
    private static List<String> entryNames = new ArrayList<>();
    /**
     * Size in bytes of the read buffer and of both buffered streams, so each read fills at most
     * one buffered write.
     */
    private int bufferSize = 5500;

    public ZipExtractor(Context context) {
        this.context = context;
    }

    public void extract(final String _zipPath, final String _location, final ExtractCallback callback) {
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    byte[] buffer = new byte[bufferSize];
                    String location = _location;
                    try {
                        // A trailing slash is added so that location plus an entry name forms a
                        // child path, for example "/data/x" becomes "/data/x/".
                        if (!_location.endsWith("/")) {
                            location = _location + "/";
                        }

                        File f = new File(location);
                        if (!f.isDirectory()) {
                            f.mkdirs();
                        }
                        // The canonical form resolves ".." and symbolic links, so each entry's
                        // canonical path can be compared with it by plain string prefix.
                        String baseDir = f.getCanonicalPath();
                        // The separator is appended so that a sibling such as "/data/xy" does not
                        // match the prefix "/data/x".
                        String basePrefix = baseDir.endsWith(File.separator) ? baseDir : baseDir + File.separator;
                        ZipInputStream zin = new ZipInputStream(new BufferedInputStream(new FileInputStream(_zipPath), bufferSize));
                        try {
                            ZipEntry ze = null;
                            while ((ze = zin.getNextEntry()) != null) {
                                // The extra separator doubles the slash after location, and File
                                // collapses duplicate separators when it builds the path.
                                String path = location + File.separator + ze.getName();
                                File unzipFile = new File(path);
                                String unzipPath = unzipFile.getCanonicalPath();
                                // An entry such as "../a.txt" canonicalizes outside baseDir and
                                // throws. That aborts the remaining entries, and files already
                                // written stay on disk.
                                if (!unzipPath.equals(baseDir) && !unzipPath.startsWith(basePrefix)) {
                                    throw new IOException("Entry is outside of the target dir: " + ze.getName());
                                }

                                if (ze.isDirectory()) {
                                    if (!unzipFile.isDirectory()) {
                                        unzipFile.mkdirs();
                                    }
                                } else {
                                    // check for and create parent directories if they don't exist
                                    File parentDir = unzipFile.getParentFile();
                                    if (null != parentDir) {
                                        if (!parentDir.isDirectory()) {
                                            parentDir.mkdirs();
                                        }
                                    }

                                    // Passing false truncates an existing file instead of
                                    // appending to it.
                                    FileOutputStream out = new FileOutputStream(unzipFile, false);
                                    BufferedOutputStream fout = new BufferedOutputStream(out, bufferSize);
                                    try {
                                        int n;
                                        // The read returns -1 at the end of the current entry, not
                                        // at the end of the whole archive.
                                        while ((n = zin.read(buffer, 0, bufferSize)) != -1) {
                                            fout.write(buffer, 0, n);
                                        }
                                        zin.closeEntry();
                                    } finally {
                                        // The nested finally makes close run even when flush
                                        // throws.
                                        try {
                                            fout.flush();
                                        } finally {
                                            fout.close();
                                        }
                                    }
                                }
                            }
                            callback.onFinished(true);
                        } finally {
                            zin.close();
                        }
                    } catch (Exception e) {
                        callback.onFinished(false);
                    }
                }
            }).start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface ExtractCallback {
        void onFinished(boolean status);
    }
}
