/*
 * Carries layout settings for a recycler adapter: a span range, an enabled flag, an index and an
 * optional value of the generic type. Setters return this so calls can be chained, and the getters
 * are package-private for the recycler base classes.
 */
package app.recycler.base;

public class LayoutConfig<NATIVE_TYPE> {

    private boolean enabled;
    private int index;
    private int spanMax = 3;
    private int spanMin = 1;

    private NATIVE_TYPE nativeValue;

    public LayoutConfig<NATIVE_TYPE> setNativeValue(NATIVE_TYPE nativeValue) {
        this.nativeValue = nativeValue;
        return this;
    }

    int getSpanCount() {
        // Until setSpanMax is called this returns 1, even though spanMax defaults to 3; after
        // setSpanMax(0) it returns 0.
        return spanMaxSet ? spanMax : 1;
    }

    int getSpanMin() {
        return spanMin;
    }

    NATIVE_TYPE getNativeValue() {
        return nativeValue;
    }

    boolean isEnabled() {
        return enabled;
    }

    /**
     * Set only by setSpanMax; chooses between spanMax and the fallback 1 in getSpanCount.
     */
    private boolean spanMaxSet;

    /**
     * Sets the maximum span count and makes getSpanCount use it. Default 3.
     */
    public LayoutConfig<NATIVE_TYPE> setSpanMax(int spanMax) {
        this.spanMax = spanMax;
        this.spanMaxSet = true;
        return this;
    }

    /**
     * Sets the minimum span count. Default 1.
     */
    public LayoutConfig<NATIVE_TYPE> setSpanMin(int spanMin) {
        this.spanMin = spanMin;
        return this;
    }

    /**
     * Returns the stored value regardless of spanMaxSet, for example 3 while getSpanCount still
     * gives 1.
     */
    int getSpanMax() {
        return spanMax;
    }

    int getIndex() {
        return index;
    }

}
