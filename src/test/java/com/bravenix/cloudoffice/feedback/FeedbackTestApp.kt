package com.bravenix.cloudoffice.feedback

import android.app.Application
import android.net.Uri
import com.bravenix.cloudoffice.feedback.ui.FeedbackFilePathProvider
import com.bravenix.cloudoffice.storage.android.AndroidFileCacheDirFactory
import io.reactivex.Single
import java.io.File

/** The application side of the feedback module as the mail app joins it: log files live in logs-exported/. */
class FeedbackTestApp : Application(), FeedbackFilePathProvider {
    fun logsDir(): File = AndroidFileCacheDirFactory(this).cache("logs-exported/").cacheFile()

    override fun getFilePathObservable(fileUri: Uri): Single<String> =
        Single.fromCallable { File(logsDir(), fileUri.lastPathSegment!!).absolutePath }
}
