// Stand-in for Crystal Range Seekbar (com.crystal:crystalrangeseekbar:1.1.3, OnSeekbarChangeListener), which no
// registry here serves.
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnSeekbarChangeListener {
    void valueChanged(Number value);
}
