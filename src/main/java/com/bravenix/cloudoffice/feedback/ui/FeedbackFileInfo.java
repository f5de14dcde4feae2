/*
 * Parcelable holder for an attachment's Uri, display name and byte size, used to pass picked
 * documents to the presenter.
 */
package com.bravenix.cloudoffice.feedback.ui;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * This class is designed to get information about user additional documents and logs.
 * Such as {@link Uri} to this files, available file name and file size.
 */
@Deprecated
public class FeedbackFileInfo implements Parcelable {
    private String fileName;
    private Uri  fileUri;
    private long fileSize;

    String getFileName() {
        return fileName;
    }

    long getFileSize() {
        return fileSize;
    }

    Uri getFileUri() {
        return fileUri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor (uri string, name, size); reordering
        // either side makes the read return wrong values.
        dest.writeString(fileUri.toString());
        dest.writeString(fileName);
        dest.writeLong(fileSize);
    }

    public FeedbackFileInfo(Uri uri, String name, long size) {
        this.fileName = name;
        this.fileUri = uri;
        this.fileSize = size;
    }

    private FeedbackFileInfo(Parcel source) {
        // Reads fields back in the same order that writeToParcel wrote them.
        this.fileUri = Uri.parse(source.readString());
        this.fileName = source.readString();
        this.fileSize = source.readLong();
    }

    /**
     * Lets the framework rebuild single instances and typed arrays from a Parcel.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public FeedbackFileInfo createFromParcel(Parcel source) {
            return new FeedbackFileInfo(source);
        }

        @Override
        public FeedbackFileInfo[] newArray(int size) {
            return new FeedbackFileInfo[size];
        }
    };
}
