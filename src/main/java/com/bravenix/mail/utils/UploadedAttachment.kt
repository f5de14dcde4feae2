package com.bravenix.mail.utils

import com.bravenix.mail.model.structure.Structure
import java.io.InputStream

/**
 * An attachment ready to go into an outgoing message: its content and the part it describes.
 */
class UploadedAttachment(val content: InputStream, val structure: Structure)
