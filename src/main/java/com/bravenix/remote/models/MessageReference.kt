package com.bravenix.remote.models

const val FOLDER_NAME_OUTGOING = "Outgoing"
