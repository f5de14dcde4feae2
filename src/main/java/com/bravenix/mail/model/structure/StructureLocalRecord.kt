package com.bravenix.mail.model.structure

/**
 * A structure record that stands for a local file (an attachment being composed), not a part of
 * a stored message.
 */
interface StructureLocalRecord : StructureRecord
