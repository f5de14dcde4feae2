package com.bravenix.mail.repositories.structure

import com.bravenix.mail.data.db.message.structure.StructureDao

/**
 * [StructureRepository] over the structure table of the mail database.
 */
class RoomStructureRepository(private val structureDao: StructureDao) : StructureRepository
