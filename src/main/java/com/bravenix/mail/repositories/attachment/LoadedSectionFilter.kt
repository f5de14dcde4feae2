package com.bravenix.mail.repositories.attachment

import com.bravenix.mail.model.structure.LoadedStructure
import com.bravenix.mail.model.structure.StructureRecord

import io.reactivex.functions.Predicate

/**
 * Compares by section id alone, so an empty loadedStructures list lets every structure through.
 */
class LoadedSectionFilter(private val loadedStructures: List<LoadedStructure>) : Predicate<StructureRecord> {
    // Passes only structures whose section is not among the loaded ones.
    override fun test(structure: StructureRecord) = loadedStructures.none { it.structure.sectionId == structure.sectionId }
}
