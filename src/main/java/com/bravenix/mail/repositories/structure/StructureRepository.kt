package com.bravenix.mail.repositories.structure

/**
 * The MIME parts of stored messages. The app component hands it out; no caller asks it anything
 * yet, so it has no members.
 */
interface StructureRepository
