/*
 * Narrows a list of structure records to the sections that the result data targets.
 */
package com.bravenix.mail.repositories.attachment

import com.bravenix.mail.model.structure.StructureRecord

import io.reactivex.functions.Function

class TargetSectionsFilter(private val resultData: AttachmentResultData) : Function<List<StructureRecord>, List<StructureRecord>> {
    /**
     * A disposition of exactly "inline" keeps a record even if its section is untargeted.
     */
    override fun apply(structures: List<StructureRecord>) = structures.filter { str ->
        str.disposition == "inline" || resultData.targetSections.contains(str.sectionId)
    }
}
