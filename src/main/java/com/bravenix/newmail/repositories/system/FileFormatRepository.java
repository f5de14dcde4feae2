/*
 * Contract for resolving a file's MIME type, from file info or from its extension.
 */
package com.bravenix.newmail.repositories.system;

import com.bravenix.newmail.models.system.FileInfo;

import java.io.File;

public interface FileFormatRepository {

  String getMimeType(FileInfo info);

  String getMimeTypeByFileExtension(File file);
}
