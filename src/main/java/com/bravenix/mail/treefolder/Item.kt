/*
 * Wraps a SideMenuItem as a tree-view node that always renders with the folder_tree_list_item
 * layout.
 */
package com.bravenix.mail.treefolder

import com.bravenix.mail.R
import com.bravenix.mail.presentation.sidemenu.uimodel.SideMenuItem
import tellh.com.recyclertreeview_lib.LayoutItemType

class Item(val sideMenuItem: SideMenuItem) : LayoutItemType {

    override fun getLayoutId(): Int = R.layout.folder_tree_list_item
}
