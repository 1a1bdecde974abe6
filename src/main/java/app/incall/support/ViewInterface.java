/*
 * Memberless marker type that bounds the view a BasePresenter holds.
 */
package app.incall.support;

public interface ViewInterface {
}
