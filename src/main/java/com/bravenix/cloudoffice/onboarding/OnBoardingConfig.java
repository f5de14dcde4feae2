/*
 * Per-screen onboarding settings keyed by ConfigField values: a config version and an availability
 * flag. Any screen never set reads as version 0 and available. Instances are built with the
 * Builder and reach OnBoardingActivity as a Parcelable intent extra. ConfigInteractorImpl compares
 * these versions with the stored ones.
 */
package com.bravenix.cloudoffice.onboarding;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

public class OnBoardingConfig implements Parcelable {

    private SparseIntArray configVersions = new SparseIntArray();
    private SparseBooleanArray screensAvailability = new SparseBooleanArray();

    public static final int DEFAULT_CONFIG_VERSION = 0;
    public static final boolean DEFAULT_SCREEN_AVAILABILITY = true;

    int getConfigVersion(@ConfigField int screenType) {
        return configVersions.get(screenType, DEFAULT_CONFIG_VERSION);
    }

    boolean isScreenAvailable(@ConfigField int screenType) {
        return screensAvailability.get(screenType, DEFAULT_SCREEN_AVAILABILITY);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The layout is the version count followed by a key and value for each entry, then the
        // availability count followed by a key and 1 or 0 for each entry. For example, versions
        // {0: 3} with availability {1: false} write 1, 0, 3, 1, 1, 0. The Parcel constructor must
        // read in this exact order.
        int configVersionSize = configVersions.size();
        dest.writeInt(configVersionSize);
        for (int i = 0; i < configVersionSize; i++) {
            dest.writeInt(configVersions.keyAt(i));
            dest.writeInt(configVersions.valueAt(i));
        }
        int screenAvailabilitySize = screensAvailability.size();
        dest.writeInt(screenAvailabilitySize);
        for (int i = 0; i < screenAvailabilitySize; i++) {
            dest.writeInt(screensAvailability.keyAt(i));
            dest.writeInt(screensAvailability.valueAt(i) ? 1 : 0);
        }
    }

    public static final Parcelable.Creator<OnBoardingConfig> CREATOR
            = new Parcelable.Creator<OnBoardingConfig>() {
        public OnBoardingConfig createFromParcel(Parcel in) {
            return new OnBoardingConfig(in);
        }

        public OnBoardingConfig[] newArray(int size) {
            return new OnBoardingConfig[size];
        }
    };

    private OnBoardingConfig(Builder builder) {
        // The built config uses the builder's own arrays rather than copies, so later Builder
        // calls also change configs already built.
        this.configVersions = builder.configVersions;
        this.screensAvailability = builder.screensAvailability;
    }

    private OnBoardingConfig(Parcel in) {
        // Relies on the field initializers having created empty arrays before this body runs.
        int configVersionSize = in.readInt();
        for (int i = 0; i < configVersionSize; i++) {
            configVersions.put(in.readInt(), in.readInt());
        }
        int screenAvailabilitySize = in.readInt();
        for (int i = 0; i < screenAvailabilitySize; i++) {
            screensAvailability.put(in.readInt(), in.readInt() == 1);
        }
    }

    /**
     * Screens left unset keep the defaults, and setting the same screen twice keeps the last
     * value.
     */
    public static class Builder {

        private final SparseIntArray configVersions = new SparseIntArray();
        private SparseBooleanArray screensAvailability = new SparseBooleanArray();

        public OnBoardingConfig build() {
            return new OnBoardingConfig(this);
        }

        public Builder withConfigVersion(@ConfigField int screenType, int version) {
            configVersions.put(screenType, version);
            return this;
        }

        public Builder withScreenAvailability(@ConfigField int screenType, boolean isAvailable) {
            screensAvailability.put(screenType, isAvailable);
            return this;
        }
    }

}
