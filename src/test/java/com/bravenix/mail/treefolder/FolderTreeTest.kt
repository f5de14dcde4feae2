/*
 * Builds the side menu's folder tree from flat rows and shows it in a real RecyclerView on a
 * Robolectric activity. TreeNodeMapper turns the rows into root nodes with children, and toTree
 * copies them into the adapter's tree nodes, carrying the expanded flag. names() forces a layout
 * and reads the name and count of each visible row. The test clicks the expand arrows and rows,
 * and a recording listener returns true or false to control whether the adapter does its own
 * toggling.
 */
package com.bravenix.mail.treefolder

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bravenix.mail.R
import com.bravenix.mail.presentation.sidemenu.presenter.SMNode
import com.bravenix.mail.presentation.sidemenu.presenter.TreeNodeMapper
import com.bravenix.mail.presentation.sidemenu.uimodel.SideMenuItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import tellh.com.recyclertreeview_lib.TreeNode

/**
 * The side menu's folder tree: folder rows with parent ids become a tree, the adapter shows the
 * roots and the children of expanded nodes, and the expand arrow opens and closes a node.
 */
@RunWith(RobolectricTestRunner::class)
class FolderTreeTest {

    private fun folder(id: Long, parent: Long, name: String, expanded: Boolean, unread: Int) =
        SideMenuItem(id, parent, 0, false, expanded, name, false, unread)

    // Same conversion as MainSidePanelFragment.fillNodes/fillChildes.
    private fun toTree(node: SMNode): TreeNode<Item> {
        val tree = TreeNode(Item(node.sideMenuItem))
        // The node is expanded before its children are added, so the adapter shows them when the
        // tree is set.
        if (node.sideMenuItem.isExpanded) tree.expand()
        node.childNodes.forEach { tree.addChild(toTree(it)) }
        return tree
    }

    private fun names(recycler: RecyclerView): List<String> {
        // Measures and lays out at a fixed 480 by 2000 pixels, so rows exist without a real
        // screen; childCount is then the number of visible rows.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 480, 2000)
        return (0 until recycler.childCount).map {
            val row = recycler.getChildAt(it)
            // Each row reads as "name:count", and a zero unread count shows as an empty count, for
            // example "Work:".
            row.findViewById<TextView>(R.id.folder_tree_name).text.toString() + ":" +
                row.findViewById<TextView>(R.id.folder_tree_count).text
        }
    }

    @Test
    fun treeShowsExpandedChildrenAndArrowToggles() {
        val nodes = TreeNodeMapper().map(listOf(
            folder(1, 0, "Inbox", true, 3),
            folder(2, 1, "Work", false, 0),
            folder(3, 2, "Reports", false, 1),
            folder(4, 0, "Sent", false, 0),
            folder(5, 99, "Orphan", false, 0)
        ))
        // Only Inbox (1) and Sent (4) are roots. Orphan points at parent 99, which is not among
        // the rows, and is not a root either.
        assertEquals(listOf(1L, 4L), nodes.map { it.nodeId })

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val recycler = RecyclerView(activity)
        recycler.layoutManager = LinearLayoutManager(activity)
        recycler.itemAnimator = null
        activity.setContentView(recycler)
        val adapter = FolderTreeAdapter(ArrayList<TreeNode<Item>>(), listOf(FolderNodeBinder()))
        recycler.adapter = adapter
        val clicks = mutableListOf<String>()
        var handleToggle = false
        adapter.setOnTreeNodeListener(object : FolderTreeAdapter.OnTreeNodeListener {
            override fun onClick(treeNode: TreeNode<*>, holder: RecyclerView.ViewHolder, isToggleClick: Boolean): Boolean {
                clicks += (treeNode.content as Item).sideMenuItem.name + ":" + isToggleClick
                return handleToggle
            }

            override fun onToggle(expanded: Boolean, holder: RecyclerView.ViewHolder) {}
        })
        adapter.update(nodes.map { toTree(it) })
        // Inbox starts expanded, so its child Work shows, but Work is collapsed, so Reports is
        // hidden.
        assertEquals(listOf("Inbox:3", "Work:", "Sent:"), names(recycler))

        // The arrow on Work, row 1, expands it; Reports appears under it and the click is recorded
        // as a toggle.
        recycler.getChildAt(1).findViewById<View>(R.id.folder_tree_expand).performClick()
        assertEquals(listOf("Inbox:3", "Work:", "Reports:1", "Sent:"), names(recycler))

        // A click on the row body, not the arrow, is recorded as "Reports:false" and changes
        // nothing in the tree.
        recycler.getChildAt(2).performClick()
        // With the listener returning true, the arrow click on Inbox is handled by the listener
        // and the adapter does not collapse it, so all four rows stay.
        handleToggle = true
        recycler.getChildAt(0).findViewById<View>(R.id.folder_tree_expand).performClick()
        assertEquals(4, adapter.itemCount)
        handleToggle = false
        // Returning false lets the adapter collapse Inbox, which hides Work and Reports with it.
        recycler.getChildAt(0).findViewById<View>(R.id.folder_tree_expand).performClick()
        assertEquals(listOf("Inbox:3", "Sent:"), names(recycler))
        assertEquals(listOf("Work:true", "Reports:false", "Inbox:true", "Inbox:true"), clicks)
    }
}
