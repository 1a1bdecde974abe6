/*
 * Declares an empty final class with no members or behavior.
 */
package app.media.tasks;

public final class Placeholder {}
