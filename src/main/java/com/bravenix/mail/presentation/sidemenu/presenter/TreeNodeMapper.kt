/*
 * Builds a tree of SMNode objects from a flat side-menu list: items with parentid 0 become roots,
 * and the rest are attached recursively under the node whose nodeId equals their parentid.
 */
package com.bravenix.mail.presentation.sidemenu.presenter

import com.bravenix.mail.presentation.sidemenu.uimodel.SideMenuItem

class TreeNodeMapper {
    private fun applyChildesNodes(node: SMNode,tales: List<SideMenuItem>) {
        tales.filter { sideMenuItem -> sideMenuItem.parentid == node.nodeId }
            .forEach { sideMenuItem -> node.addNode(SMNode(sideMenuItem)) }
        // Recursion descends into the children just added, rescanning the whole non-root list at
        // each level.
        node.childNodes.forEach { node -> applyChildesNodes(node,tales) }
    }

    fun map(sideMenuItems: List<SideMenuItem>): List<SMNode> {
        val resultList : MutableList<SMNode> = ArrayList()
        sideMenuItems
            .filter { sideMenuItem -> sideMenuItem.parentid == 0L }
            .forEach { sideMenuItem -> resultList.add(SMNode(sideMenuItem))  }

        val grant : List<SideMenuItem>  = sideMenuItems
            .filter { sideMenuItem -> sideMenuItem.parentid != 0L }
        resultList.forEach { smNode -> applyChildesNodes(smNode,grant) }
        return resultList
    }
}
