/*
 * Converts file limitation metadata into attachment structure records. asStructure copies the uri,
 * MIME type, display name and limited size into an anonymous StructureLocalRecord, and
 * asStructures applies it to each list entry. asStructureLocalRecords wraps existing records so
 * that they also implement StructureLocalRecord, forwarding the StructureRecord members to the
 * wrapped item.
 */
package com.bravenix.mail.model.structure

import com.bravenix.cloudoffice.storage.exceptions.FileIsTooBigException
import com.bravenix.cloudoffice.storage.model.FileLimitationMetaData

class FileMetaDataStructureMapper {
    @Throws(FileIsTooBigException::class)
    fun asStructure(fileMetaData: FileLimitationMetaData): StructureRecord {
        return object : StructureLocalRecord {
            override val uri: String = fileMetaData.uri
            /**
             * Ids and the line count are -1 here, while StructureRecord.EMPTY uses 0.
             */
            override val messageId: Int = -1
            override val originalMessageId: Int = -1
            override val id: Int = -1
            override val sectionId: String = ""
            override val mimeType: String = fileMetaData.mime
            override val md5: String = ""
            /**
             * The limited size is widened to Long to fit the size property.
             */
            override val size: Long = fileMetaData.limitedSize.toLong()
            override val lines: Int = -1
            override val encoding: String = ""
            override val content: String = ""
            override val name: String = fileMetaData.displayName
            override val contentId: String = ""
            override val disposition: String = "attachment"
            override val charset: String = ""
        }
    }

    @Throws(FileIsTooBigException::class)
    fun asStructures(fileMetaData: List<FileLimitationMetaData>): List<StructureRecord> {
        return fileMetaData.map { asStructure(it) }
    }

    fun asStructureLocalRecords(fileMetaData: List<StructureRecord>): List<StructureRecord> {
        // Each wrapper delegates to its item, so it reflects the item's values rather than copying
        // them.
        return fileMetaData.map { item ->
            object : StructureLocalRecord, StructureRecord by item {}
        }
    }
}
