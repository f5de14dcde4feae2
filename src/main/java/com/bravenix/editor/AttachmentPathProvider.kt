/*
 * Supplies a path string for an attachment whenever it is asked.
 */
package com.bravenix.editor

interface AttachmentPathProvider {

    fun providePath(): String
}
