/*
 * Flattens a folder list into depth-first order: each root folder (parent id 0) comes first,
 * followed by its descendants, with every child placed directly after its parent. Folders whose
 * parent chain never reaches a root are left out.
 */
package com.bravenix.mail.presentation.folders.presenter

import com.bravenix.mail.model.folder.Folder

object FolderTreeMapper {
    // Collects the children of parent from tail, each followed by its own subtree (depth-first).
    private fun findChildren(parent: Folder, folders: List<Folder>, tail: List<Folder>): List<Folder> =
        if (tail.isEmpty())
            listOf<Folder>()
        else {
            val folder = head(tail)
            val rest = tail(tail)
            if (folder.parentFolderId == parent.id)
                // A match restarts the scan over the full list for the child's own children, then
                // keeps scanning the rest for siblings; e.g. A root, B and C under A, D under B
                // gives A, B, D, C.
                listOf(folder) + findChildren(folder, folders, folders) + findChildren(parent, folders, rest)
            else
                findChildren(parent, folders, rest)
        }

    private fun <T> head(list: List<T>): T =
        list.first()
    private fun <T> tail(list: List<T>): List<T> =
        list.subList(1, list.size)

    fun mapToTree(folders: List<Folder>): List<Folder> {
        var folderTree = listOf<Folder>()
        folders.forEach { folder ->
            if (folder.parentFolderId == 0L) {
                folderTree = folderTree + listOf(folder) + findChildren(folder, folders, folders)
            }
        }

        return folderTree
    }
}
