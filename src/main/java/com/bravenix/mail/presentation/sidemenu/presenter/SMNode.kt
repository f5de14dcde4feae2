package com.bravenix.mail.presentation.sidemenu.presenter

import com.bravenix.mail.presentation.sidemenu.uimodel.SideMenuItem

/**
 * A side menu row with the rows nested under it (sub-folders), as built by TreeNodeMapper.
 */
class SMNode(val sideMenuItem: SideMenuItem) {

    val nodeId: Long
        get() = sideMenuItem.id

    val childNodes: MutableList<SMNode> = ArrayList()

    fun addNode(node: SMNode) {
        childNodes.add(node)
    }
}
