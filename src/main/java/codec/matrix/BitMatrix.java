/*
 * Stores a two-dimensional grid of byte cells addressed as (x, y) and renders it as text. Every
 * cell starts at zero. set keeps only the low 8 bits of its int, so set(x, y, 257) stores 1; any
 * coordinate outside the grid throws ArrayIndexOutOfBoundsException.
 */
package codec.matrix;

import java.lang.reflect.Array;

public final class BitMatrix {
    // rows are indexed by y, columns by x
    public final byte[][] grid;
    public final int height;
    public final int width;

    public BitMatrix(int width, int height) {
        this.grid = (byte[][]) Array.newInstance(Byte.TYPE, new int[]{height, width});
        this.width = width;
        this.height = height;
    }

    public final byte get(int x, int y) {
        return this.grid[y][x];
    }

    public final void set(int x, int y, int v) {
        this.grid[y][x] = (byte) v;
    }

    public final void setBit(int x, int y, boolean v) {
        this.grid[y][x] = (byte) (v ? 1 : 0);
    }

    @Override
    public final String toString() {
        int i3;
        // Each cell prints as two characters and each row ends in a newline; a 2-wide, 1-high grid
        // holding 0 then 1 prints " 0 1" followed by a newline.
        StringBuilder stringBuilder2 = new StringBuilder((this.width * 2) * this.height + 2);
        for (int y = 0; y < this.height; y++) {
            byte[] rowBytes = this.grid[y];
            for (i3 = 0; i3 < this.width; i3++) {
                byte data = rowBytes[i3];
                // cells other than 0 and 1 are printed blank
                if (data == (byte) 0) {
                    stringBuilder2.append(" 0");
                } else if (data != (byte) 1) {
                    stringBuilder2.append("  ");
                } else {
                    stringBuilder2.append(" 1");
                }
            }
            stringBuilder2.append('\n');
        }
        return stringBuilder2.toString();
    }
}
