package com.bravenix.mail.viewer.view;

/**
 * Provide placing calculation logic
 */
public class MeasurePlacer {
    private final float distance;
    private final float betweenSpace;
    private final float startSpace;
    private final float endSpace;

    /**
     * @param distance is the total space for placing
     * @param betweenSpace is the space between two items
     * @param startSpace is the space from bound to the first item
     * @param endSpace is the space from the last item to the bound
     */
    public MeasurePlacer(float distance, float betweenSpace, float startSpace, float endSpace) {
        this.distance = distance;
        this.betweenSpace = betweenSpace;
        this.startSpace = startSpace;
        this.endSpace = endSpace;
    }

    /**
     * @param measure is the expected size for placing calculation
     * @return quantity of items which can be placed on the distance (if possible and round down).
     */
    public int canPlace(float measure) {
        float rest = distance - startSpace - endSpace;
        // n items need n-1 gaps: n*measure + (n-1)*between <= rest, so n <= (rest + between) /
        // (measure + between). Example: rest 80, between 5, measure 20 gives 85/25 = 3.4, so 3.
        // The cast truncates toward zero, so a negative rest can give a negative count.
        return (int) ((rest + betweenSpace) / (measure + betweenSpace));
    }
}
