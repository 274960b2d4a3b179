package com.obsatro.ble.firmware;

import com.google.common.io.Files;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

/**
 * Splits a file larger than CHUNK_SIZE_BYTES into chunk files of at most that size. The chunks are
 * written in the same directory as the source.
 */
public class FileBreaker {

    // max chunk size in bytes
    public static final int CHUNK_SIZE_BYTES = 8192;

    /** Chunk file type, this is a internal BLE FT protocol file intended for internal firmware update. */
    private static final int CHUNK_FILE_TYPE = 0xFD;

    private File mFile;
    private byte[] mFileData;

    public FileBreaker( File file ) throws IOException {
        if ( file == null ) {
            throw new IllegalArgumentException( "File to be broken can't be null!" );
        }

        // Files of 8192 bytes or less are rejected, because they are meant to be sent whole.
        if ( file.length() <= CHUNK_SIZE_BYTES ) {
            throw new IllegalArgumentException( "File size must more than " + CHUNK_SIZE_BYTES
                                                + " bytes! current size is " + file.length()
                                                + " bytes. So transfer it without using breaker." );
        }

        mFile = file;
        // The whole file is held in memory, and every chunk is copied from this array.
        mFileData = Files.toByteArray( mFile );
    }

    /**
     * Get one chunk of {@link #mFile}, the chunk's max size will be {@link #CHUNK_SIZE_BYTES}.
     *
     * @param chunkIndex index of the chunk
     * @return File object of the given chunk index
     * @throws IllegalArgumentException if the chunk index is invalid (&lt;0 or out of range)
     * @throws IOException if the chunk file can't be written
     */
    public File getChunk( int chunkIndex ) throws IOException {
        // Large indices overflow to a negative offset and are rejected. An offset equal to the
        // file length passes this check and produces an empty chunk.
        int chunkOffset = chunkIndex * CHUNK_SIZE_BYTES;
        if ( chunkOffset > mFile.length() || chunkOffset < 0 ) {
            throw new IllegalArgumentException( "Chunk index is invalid!" );
        }

        // start planting file number from 0xFD0000
        int fileNumber = chunkIndex | 0x00FD0000;
        // generate chunk file name like "0x00FD0001"
        String chunkName = "0x00" + Integer.toHexString( fileNumber ).toUpperCase();
        File chunkFile = new File( mFile.getParent(), chunkName );
        // An existing non-empty chunk file is returned as is and not rewritten. A missing file
        // reports length 0.
        if ( chunkFile.length() == 0 ) {
            Files.touch( chunkFile );
            int copyTo = chunkOffset + CHUNK_SIZE_BYTES;

            // The last chunk is cut at the end of the file. For example, a 20000-byte file at
            // index 2 has offset 16384 and copies 3616 bytes.
            if ( copyTo > mFile.length() ) {
                copyTo = (int)mFile.length();
            }

            Files.write( Arrays.copyOfRange( mFileData, chunkOffset, copyTo ), chunkFile );
        }

        return chunkFile;
    }

    /**
     * True while the chunk's offset lies inside the file. A 20000-byte file has chunks 0 to 2.
     */
    public boolean hasChunk( int chunkIndex ) {
        return chunkIndex >= 0 && chunkIndex * CHUNK_SIZE_BYTES < mFile.length();
    }

}
