package com.bravenix.mail.treefolder

import com.bravenix.mail.R
import com.bravenix.mail.presentation.sidemenu.uimodel.SideMenuItem
import l.a.a.a

class Item(val sideMenuItem: SideMenuItem) : a {

    /**
     * Every Item inflates the same folder tree row layout.
     */
    override fun getLayoutId(): Int = R.layout.folder_tree_list_item
}
