/*
 * Contract for starting a download described by a request.
 */
package com.bravenix.cloudoffice.storage.domain

import com.bravenix.cloudoffice.storage.model.DownloadRequest

interface Download {
    fun startLoad(request: DownloadRequest)
}
