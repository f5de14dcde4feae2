// Stand-in for sardine-android (not on Maven Central): a REPORT body and the reading of its answer.
package com.thegrizzlylabs.sardineandroid.report;

import com.thegrizzlylabs.sardineandroid.model.Multistatus;

public abstract class SardineReport<T> {
    public abstract String toXml();

    public abstract T fromMultistatus(Multistatus multistatus);
}
