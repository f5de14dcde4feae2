/*
 * Contract for turning per-part items of type V into StructureRecord values for a message.
 */
package com.bravenix.mail.domain.message.structure

import com.bravenix.mail.model.structure.StructureRecord

interface StructureMapper<V> {
    fun mapAll(messageId: Int, item: Collection<V>): List<StructureRecord>
    fun map(messageId: Int, item: V): StructureRecord
}
