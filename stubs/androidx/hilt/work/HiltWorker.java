// Stand-in for androidx.hilt:hilt-work (@HiltWorker), which no registry here serves.
package androidx.hilt.work;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a ListenableWorker built through {@link HiltWorkerFactory}. */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface HiltWorker {}
