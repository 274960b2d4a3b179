/*
 * Streams a file as an OkHttp request body in chunks of at most 2048 bytes and reports cumulative
 * progress to a subclass. writeTo opens the file through Okio, reads each chunk straight into the
 * sink's buffer, flushes it, then calls onProgress with bytes sent so far and the file length.
 */
package com.obsatro.http;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.internal.Util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public abstract class AbstractFileUploadRequestBody extends RequestBody {

      private static final int PACKET_SIZE = 2048;// bytes read from source at a time

      private MediaType mMediaType;
      private final File mFile;

      public AbstractFileUploadRequestBody(MediaType mediaType, File file) {
         this.mMediaType = mediaType;
         mFile = file;
      }

      @Override
      public MediaType contentType() {
         return mMediaType;
      }

      /**
       * uploads a file to server.
       */
      @Override
      public void writeTo(BufferedSink sink) throws IOException {
         Source source = null;
         long total = 0;
         long read = 0;

         try {
            source = Okio.source(mFile);
            // read returns -1 at end of file; a 5000-byte file gives chunks 2048, 2048, 904, so
            // onProgress sees totals 2048, 4096, 5000.
            while ((read = source.read(sink.buffer(), PACKET_SIZE)) != -1){
               total += read;
               // Flushing each chunk makes the reported total track bytes pushed on, not merely
               // buffered.
               sink.flush();
               onProgress(total, mFile.length());
            }

         } catch(FileNotFoundException e) {
            throw new IOException("File doesn't exist!");

         } finally {
            // Runs on success and failure; source is still null if opening the file threw.
            Util.closeQuietly(source);
         }
      }

      public abstract void onProgress(long total, long FILE_LENGTH);
}
