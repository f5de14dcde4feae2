/*
 * Standard multipart subtype names, suited to Multipart's string constructor.
 */
package com.bravenix.remote.models.mail

const val ALTERNATIVE = "alternative"

const val MIXED = "mixed"

const val SIGNED = "signed"
