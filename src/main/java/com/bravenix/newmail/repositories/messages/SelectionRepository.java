/*
 * Contract for a set of selected entity ids: read once, observe it or its size, clear it, add many
 * ids, toggle one, or re-emit it.
 */
package com.bravenix.newmail.repositories.messages;

import io.reactivex.Single;
import io.reactivex.Flowable;

import java.util.List;

public interface SelectionRepository {

    Single<List<Long>> getSelections();

    Flowable<List<Long>> getSelectionsFlowable();

    Flowable<Integer> getSelectionCount();

    void clearSelections();

    void selectAll(List<Long> entityIds);

    void toggleSelection(long entityId);

    void resendLastSelection();
}
