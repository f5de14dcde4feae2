package com.bravenix.cloudoffice.feedback.shake;

import f.b.u;

public final class EmptyShakeObservables {

    /**
     * The raw return type lets it match getObservable through a method reference.
     */
    public static u emptyObservable() {
        return u.empty();
    }

}
