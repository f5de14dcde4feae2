/*
 * Holds the state of the search result count row: how many results were found, whether the search
 * ran on the device, whether it is still running, and whether the row is shown.
 */
package com.bravenix.mail.search.fragment.model.entity;

import java.util.Objects;

public class SearchResultCountItem {
    private int count;
    private boolean local;

    private boolean progress;
    private boolean visible;

    public SearchResultCountItem(int count, boolean isLocal, boolean inProgress, boolean showMe) {
        this.count = count;
        this.local = isLocal;
        this.progress = inProgress;
        this.visible = showMe;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || SearchResultCountItem.class != o.getClass()) return false;
        SearchResultCountItem that = (SearchResultCountItem) o;
        return count == that.count &&
                local == that.local &&
                progress == that.progress &&
                visible == that.visible;
    }

    public int getCount() {
        return count;
    }

    @Override
    public int hashCode() {

        return Objects.hash(count, local, progress, visible);
    }

    public boolean isLocal() {
        return local;
    }

    public boolean isProgress() {
        return progress;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Both setters change the instance in place and return it for chaining; since all four fields
     * feed equals and hashCode, changing one changes equality, so an instance should not be
     * mutated while it sits in a hash-based collection.
     */
    public SearchResultCountItem setProgress(boolean progress) {
        this.progress = progress;
        return this;
    }

    public SearchResultCountItem setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }
}
