/*
 * Contract for stream helpers: closing quietly, copying with cancellation and progress callbacks,
 * and reading a whole stream as UTF-8 text.
 */
package com.bravenix.newmail.repositories.system;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface IOStreamRepository {

  void closeQuite(Closeable closeable);

  void copyStream(InputStream inputStream, OutputStream outputStream, CancelListener cancelListener, CopyListener listener) throws IOException;

  String getStreamContentUTF8(InputStream inputStream, CancelListener cancelListener, CopyListener listener) throws IOException;

  interface CopyListener {
    void progress(long bytesCopied);
  }

  interface CancelListener {
    /**
     * A listener that never cancels, for callers with nothing to cancel on.
     */
    CancelListener STUB = () -> false;

    boolean isCancelled();
  }
}
