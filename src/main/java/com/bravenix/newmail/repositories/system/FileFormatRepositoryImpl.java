/*
 * Resolves MIME types, falling back to a lookup by extension through MimeTypes when the recorded
 * type is the generic binary type.
 */
package com.bravenix.newmail.repositories.system;

import android.net.Uri;

import com.bravenix.mail.utils.email.MimeTypes;
import com.bravenix.newmail.models.system.FileInfo;

import java.io.File;

import javax.inject.Inject;

public class FileFormatRepositoryImpl implements FileFormatRepository {

  @Inject
  public FileFormatRepositoryImpl() {

  }

  @Override
  public String getMimeType(FileInfo info) {
    String mimeType = info.getMimeType();
    // Only the exact octet-stream value triggers the fallback, and a null type is returned
    // unchanged.
    if ("application/octet-stream".equals(mimeType)) {
      mimeType = getMimeTypeByFileExtension(new File(info.getName()));
    }
    return mimeType;
  }

  @Override
  public String getMimeTypeByFileExtension(File file) {
    return MimeTypes.getMimeType(Uri.fromFile(file));
  }
}
