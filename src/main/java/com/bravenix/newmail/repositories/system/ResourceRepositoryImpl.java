/*
 * Resolves string resources through the Context it is given at injection; an unknown id throws, as
 * Context.getString does.
 */
package com.bravenix.newmail.repositories.system;

import android.content.Context;

import javax.inject.Inject;

public class ResourceRepositoryImpl implements ResourceRepository {
    private final Context context;

    @Inject
    public ResourceRepositoryImpl(Context context) {
        this.context = context;
    }

    @Override
    public String getString(int resId) {
        return context.getString(resId);
    }
}
