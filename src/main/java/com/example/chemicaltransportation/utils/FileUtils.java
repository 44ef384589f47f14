package com.example.chemicaltransportation.utils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies bytes from one file or stream to another in 4096-byte chunks, and offers a close helper.
 * The path-based copyFile opens the two files and hands the streams to the stream-based copyFile,
 * which reads, writes and closes them. Errors are printed, not thrown, so callers cannot tell
 * whether a copy succeeded.
 */
public class FileUtils {


    private String sourceFilePath;
    private String destFilePath;
    private final int BUFFERSIZE = 4096;


    public FileUtils(String src, String dest) {
        sourceFilePath = src;
        destFilePath = dest;
    }

    public FileUtils() {
        this(null, null);
    }


    /**
     * start copy,with string type params.
     */
    public void copyFile(String src, String dest) {

        File sourceFile = null;
        File destFile = null;
        if (src != null && !src.equalsIgnoreCase("")) {
            sourceFile = new File(src);
        }
        if (dest != null && !dest.equalsIgnoreCase("")) {
            destFile = new File(dest);
        }
        // A null or empty path on either side ends the call silently without touching any file.
        if (sourceFile == null || destFile == null) {
            return;
        }

        try {
            FileInputStream in = new FileInputStream(sourceFile);
            FileOutputStream out;
            // If the output file cannot be opened, the already open input is closed first. The
            // exception is then rethrown to the outer catch, which only prints it.
            try {
                out = new FileOutputStream(destFile);
            } catch (IOException e) {
                in.close();
                throw e;
            }
            copyFile(in, out);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * start copy,with InputStream type params.
     */
    public void copyFile(InputStream srcFile, OutputStream destFile) {
        // Takes ownership of both streams: they are closed in finally whether the copy finishes or
        // fails.
        byte buffer[] = new byte[BUFFERSIZE];
        int count;
        try {
            while ((count = srcFile.read(buffer)) != -1) {
                destFile.write(buffer, 0, count);
                // Flushing after every chunk pushes data to the output as the copy goes, rather
                // than only at close.
                destFile.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                srcFile.close();
                destFile.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Closes c if it is open; a failure to close is only printed.
     */
    public static void closeQuietly(Closeable c) {
        // A null argument is ignored.
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
