/*
 * Models one immutable side menu row and what an action row does when tapped. Three public
 * constructors feed one private constructor. The nine-argument one lets the caller pick the type.
 * The eight-argument one makes a FOLDER row. The five-argument one makes an ACTION row with id and
 * parent id 0, not expanded and without the problem flag.
 */
package com.bravenix.mail.presentation.sidemenu.uimodel;

/**
 * One row of the side menu: an account, a folder (with its parent id and expanded state) or an
 * action row such as add account, settings or feedback that runs its action when tapped.
 */
public class SideMenuItem {

    public enum SideMenuItemType {
        ACCOUNT,
        FOLDER,
        ACTION
    }

    /**
     * The callback performAction runs; only the five-argument constructor passes one through, so
     * every other row holds null here.
     */
    public interface Action {
        void perform();
    }

    private final long id;
    private final long parentid;
    private final int icon;
    private final boolean selected;
    private final boolean expanded;
    private final String name;
    private final boolean hasProblem;
    private final int count;
    private final SideMenuItemType type;
    private final Action action;

    public SideMenuItem(long id, long parentid, int icon, boolean selected, boolean expanded, String name,
                        boolean hasProblem, int count, SideMenuItemType type) {
        // Rows built here have a null action, so performAction does nothing for them, even when
        // type is ACTION.
        this(id, parentid, icon, selected, expanded, name, hasProblem, count, type, null);
    }

    public SideMenuItem(long id, long parentid, int icon, boolean selected, boolean expanded, String name,
                        boolean hasProblem, int count) {
        this(id, parentid, icon, selected, expanded, name, hasProblem, count, SideMenuItemType.FOLDER, null);
    }

    public SideMenuItem(int icon, String name, int count, boolean selected, Action action) {
        // Every action row gets id 0, so the id alone cannot tell action rows apart from one
        // another.
        this(0, 0, icon, selected, false, name, false, count, SideMenuItemType.ACTION, action);
    }

    private SideMenuItem(long id, long parentid, int icon, boolean selected, boolean expanded, String name,
                         boolean hasProblem, int count, SideMenuItemType type, Action action) {
        this.id = id;
        this.parentid = parentid;
        this.icon = icon;
        this.selected = selected;
        this.expanded = expanded;
        this.name = name;
        this.hasProblem = hasProblem;
        this.count = count;
        this.type = type;
        this.action = action;
    }

    public long getId() {
        return id;
    }

    public long getParentid() {
        return parentid;
    }

    public int getIcon() {
        return icon;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public String getName() {
        return name;
    }

    public boolean isHasProblem() {
        return hasProblem;
    }

    public int getCount() {
        return count;
    }

    public SideMenuItemType getType() {
        return type;
    }

    /**
     * Does nothing when there is no action, as for rows from the other two public constructors or
     * a null action passed to the five-argument one.
     */
    public void performAction() {
        if (action != null) {
            action.perform();
        }
    }
}
