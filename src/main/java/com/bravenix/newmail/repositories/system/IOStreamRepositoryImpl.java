/*
 * Copies streams in 4 KiB chunks, checks for cancellation before each write and reports the
 * running byte total. getStreamContentUTF8 reuses this copy into an in-memory buffer and then
 * decodes the bytes.
 */
package com.bravenix.newmail.repositories.system;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.inject.Inject;

public class IOStreamRepositoryImpl implements IOStreamRepository {

  private static final String UTF_8 = "UTF-8";

  private static final int BUFFER_SIZE = 1024 * 4;

  @Inject
  public IOStreamRepositoryImpl() {

  }

  @Override
  public void closeQuite(Closeable closeable) {
    if (closeable != null) {
      try {
        closeable.close();
      } catch (Exception e) {
        //nothing
      }
    }
  }

  @Override
  public void copyStream(InputStream inputStream, OutputStream outputStream, CancelListener cancelListener, CopyListener listener)
      throws IOException {
    // cancelListener is called directly, so it must not be null; pass CancelListener.STUB when
    // there is nothing to cancel on.
    long bytesCopied = 0;
    byte[] buffer = new byte[BUFFER_SIZE];
    int bytes;
    while ((bytes = inputStream.read(buffer)) != -1) {
      // The check runs after each read, so a cancel stops the copy with an IOException before that
      // chunk is written. Thread.interrupted also clears the interrupt flag.
      if (cancelListener.isCancelled() || Thread.interrupted()) {
        throw new IOException("Copy stream was interrupted. Stop process.");
      }
      outputStream.write(buffer, 0, bytes);
      // Bytes are counted only when a listener exists. Reads of 4096 and then 100 bytes report
      // 4096 and then 4196.
      if (listener != null) {
        bytesCopied += bytes;
        listener.progress(bytesCopied);
      }
    }
  }

  @Override
  public String getStreamContentUTF8(InputStream inputStream, CancelListener cancelListener, CopyListener listener) throws IOException {
    final ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
    final OutputStream outputStream = new BufferedOutputStream(arrayOutputStream);
    try {
      copyStream(inputStream, outputStream, cancelListener, listener);
    } finally {
      // Closing flushes the buffered stream into the array before it is decoded, and any close
      // error is ignored.
      closeQuite(outputStream);
    }
    return new String(arrayOutputStream.toByteArray(), UTF_8);
  }
}
