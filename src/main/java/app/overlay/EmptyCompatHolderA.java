/*
 * Declares an empty final class with no fields or methods.
 */
package app.overlay;

public final class EmptyCompatHolderA {}
