/*
 * Wraps one file for a transfer. A reader hands out pieces of a requested size and can return to a
 * marked position; a writer adds each block at the end of the file. The factory methods open the
 * stream, and finish closes and drops both streams, after which writeData throws IOException.
 */
package com.obsatro.ble.util;

import com.obsatro.util.Logger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

/**
 * Reads a file in pieces for an upload, or writes a downloaded file block by block.
 */
public class FileHandler {

    private static final String TAG = "FileHandler";

    private final File mFile;
    private BufferedInputStream mInputStream;
    private FileOutputStream mOutputStream;

    private FileHandler(File file) {
        mFile = file;
    }

    /**
     * Creates the folder when needed and an empty file in it; each write appends to the file.
     */
    public static FileHandler createFileWriter(String dirPath, String fileName) {
        File dir = new File(dirPath);
        dir.mkdirs();
        FileHandler handler = new FileHandler(new File(dir, fileName));
        try {
            // Opening with append false truncates an existing file. If the open fails, the handler
            // is still returned, and its writeData throws IOException.
            handler.mOutputStream = new FileOutputStream(handler.mFile, false);
        } catch (IOException e) {
            Logger.error(TAG, "Could not open " + handler.mFile + " for writing: " + e.getMessage());
        }
        return handler;
    }

    /**
     * @return a reader of the file, or null when it can't be opened.
     */
    public static FileHandler createFileReader(String path) {
        return path == null ? null : createFileReader(new File(path));
    }

    public static FileHandler createFileReader(File file) {
        // A null file or one that can't be opened gives null rather than a handler.
        if (file == null) {
            return null;
        }
        FileHandler handler = new FileHandler(file);
        try {
            handler.mInputStream = new BufferedInputStream(new FileInputStream(file));
        } catch (IOException e) {
            Logger.error(TAG, "Could not open " + file + " for reading: " + e.getMessage());
            return null;
        }
        return handler;
    }

    public void writeData(byte[] data) throws IOException {
        if (mOutputStream == null) {
            throw new IOException("File " + mFile + " is not open for writing");
        }
        mOutputStream.write(data);
        // Flushing after each block keeps the file on disk complete up to the last written block.
        mOutputStream.flush();
    }

    /**
     * @return the next bytes, at most n; fewer at the end of the file.
     */
    public byte[] readData(int n) throws IOException {
        byte[] buffer = new byte[n];
        int read = 0;
        // A single read may return fewer bytes than asked, so the loop repeats until n bytes are
        // in or the stream ends. With n 20 and 7 bytes left, a 7-byte array comes back; at the end
        // of the file, an empty one.
        while (read < n) {
            int count = mInputStream.read(buffer, read, n - read);
            if (count < 0) {
                break;
            }
            read += count;
        }
        if (read == n) {
            return buffer;
        }
        byte[] result = new byte[read];
        System.arraycopy(buffer, 0, result, 0, read);
        return result;
    }

    public void mark(int readLimit) {
        // Follows BufferedInputStream: reading more than readLimit bytes after the mark can make a
        // later reset fail.
        mInputStream.mark(readLimit);
    }

    /**
     * @return false when there is no mark to go back to.
     */
    public boolean resetToMark() throws IOException {
        // BufferedInputStream supports marks, so false comes only when no reader is open; with no
        // valid mark, reset throws IOException instead.
        if (mInputStream == null || !mInputStream.markSupported()) {
            return false;
        }
        mInputStream.reset();
        return true;
    }

    public long getFileLength() {
        // Read from disk on each call, so for a writer it grows as blocks are written; a missing
        // file gives 0.
        return mFile.length();
    }

    /**
     * @return the file length as an unsigned 32-bit little-endian number.
     */
    public byte[] getFileLengthByteArray() {
        // The length is cast to int, keeping its low 32 bits: 1000 bytes gives E8 03 00 00.
        return ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt((int) getFileLength()).array();
    }

    public File getFile() {
        return mFile;
    }

    public byte[] getFileBytes() {
        try {
            // Reads the whole file apart from the open stream. The finally closes this handler
            // whether or not the read succeeds, and a failure gives null.
            return Files.readAllBytes(mFile.toPath());
        } catch (IOException e) {
            Logger.exception(e);
            return null;
        } finally {
            finish();
        }
    }

    /**
     * Closes the file; calling it again does nothing.
     */
    public void finish() {
        try {
            if (mInputStream != null) {
                mInputStream.close();
            }
            if (mOutputStream != null) {
                mOutputStream.close();
            }
        } catch (IOException e) {
            Logger.exception(e);
        }
        mInputStream = null;
        mOutputStream = null;
    }
}
