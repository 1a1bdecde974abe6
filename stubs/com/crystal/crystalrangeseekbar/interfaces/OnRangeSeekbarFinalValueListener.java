// Stand-in for Crystal Range Seekbar (com.crystal:crystalrangeseekbar:1.1.3, OnRangeSeekbarFinalValueListener), which no
// registry here serves.
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnRangeSeekbarFinalValueListener {
    void finalValue(Number minValue, Number maxValue);
}
