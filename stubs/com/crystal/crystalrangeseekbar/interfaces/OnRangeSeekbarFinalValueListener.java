// Stand-in for the Crystal range seekbar's final-value listener (told when a drag ends).
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnRangeSeekbarFinalValueListener {
    void finalValue(Number minValue, Number maxValue);
}
