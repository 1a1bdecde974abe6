// Stand-in for Crystal Range Seekbar (com.crystal:crystalrangeseekbar:1.1.3, OnSeekbarFinalValueListener), which no
// registry here serves.
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnSeekbarFinalValueListener {
    void finalValue(Number value);
}
