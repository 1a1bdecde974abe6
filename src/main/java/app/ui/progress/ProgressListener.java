/*
 * Contract for showing and hiding a progress indicator. The int passed to showProgress is not read
 * by the implementations here.
 */
package app.ui.progress;

public interface ProgressListener {
	public void showProgress(int time);

	public void hideProgress();
}
