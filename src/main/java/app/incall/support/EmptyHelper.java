/*
 * An empty final class that declares no fields or methods.
 */
package app.incall.support;

public final class EmptyHelper {
}
