/*
 * Keeps the selected entity ids in a BehaviorSubject seeded with an empty list, so readers always
 * get a current value. Every change builds a new list and emits it, and lists already emitted are
 * never modified. The Flowable views keep only the latest list under backpressure, and
 * getSelections takes the first value of that stream.
 */
package com.bravenix.newmail.repositories.messages;

import io.reactivex.Single;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;

public class SelectionRepositoryImpl implements SelectionRepository {

    /**
     * Seeded with an empty list, so firstOrError in getSelections always has a value and never
     * errors for lack of one.
     */
    private final BehaviorSubject<List<Long>> selectedEntities = BehaviorSubject.createDefault(new ArrayList<>());

    @Override
    public void clearSelections() {
        // Emits a new empty list, so subscribers see zero selections.
        selectedEntities.onNext(new ArrayList<>());
    }

    @Override
    public Flowable<Integer> getSelectionCount() {
        return getSelectionsFlowable().map(List::size);
    }

    @Override
    public Single<List<Long>> getSelections() {
        return getSelectionsFlowable().firstOrError();
    }

    @Override
    public Flowable<List<Long>> getSelectionsFlowable() {
        return selectedEntities.toFlowable(BackpressureStrategy.LATEST);
    }

    @Override
    public void resendLastSelection() {
        // Re-emits the same list object, so observers run again without any change to the
        // selection.
        selectedEntities.onNext(selectedEntities.getValue());
    }

    @Override
    public void selectAll(List<Long> entityIds) {
        List<Long> selected = new ArrayList<>(selectedEntities.getValue());

        for (Long uid : entityIds) {
            // Skips ids already present. Example: current [1,2] and input [2,3,3] give [1,2,3],
            // because the second 3 is already present when it is reached.
            if (!selected.contains(uid)) {
                selected.add(uid);
            }
        }

        selectedEntities.onNext(selected);
    }

    @Override
    public void toggleSelection(long entityId) {
        List<Long> selected = new ArrayList<>(selectedEntities.getValue());

        if (selected.contains(entityId)) {
            // The primitive long is boxed, so List.remove(Object) runs and removes by value, not
            // by index.
            selected.remove(entityId);
        } else {
            selected.add(entityId);
        }

        selectedEntities.onNext(selected);
    }
}
