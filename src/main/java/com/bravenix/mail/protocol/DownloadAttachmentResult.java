/*
 * Carries a File, whether it counts as an attachment, and an int result code; getters expose only
 * the file and the attachment flag.
 */
package com.bravenix.mail.protocol;

import java.io.File;

public class DownloadAttachmentResult {
    private File file;
    private boolean isAttachment;
    private int resultCode;

    public DownloadAttachmentResult(File file, boolean isAttachment, int resultCode) {
        this.file= file;
        this.isAttachment = isAttachment;
        this.resultCode = resultCode;
    }

    public File getFile() {
        return file;
    }

    public boolean isAttachment() {
        return isAttachment;
    }
}
