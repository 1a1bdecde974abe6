/*
 * Starts an empty Person builder, or makes an ImageDecoder allocate its bitmaps in software
 * memory.
 */
package app.incall.support;

import android.app.Person;
import android.graphics.ImageDecoder;

public final class PersonBuilderFactory {
    public static Person.Builder createPersonBuilder() {
        return new Person.Builder();
    }

    public static void useSoftwareAllocator(ImageDecoder decoder) {
        decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }
}
