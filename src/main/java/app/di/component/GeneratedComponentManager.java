/*
 * Gives callers one accessor for a component object of type T.
 */
package app.di.component;

public interface GeneratedComponentManager<T> {
  T generatedComponent();
}
