/*
 * Marks a Person builder as important and returns it for chaining, or makes an ImageDecoder
 * allocate its bitmaps in hardware memory.
 */
package app.incall.support;

import android.app.Person;
import android.graphics.ImageDecoder;

public final class PersonAndDecoderHelper {
    public static Person.Builder markImportant(Person.Builder builder) {
        return builder.setImportant(true);
    }

    public static void useHardwareAllocator(ImageDecoder decoder) {
        decoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
    }
}
