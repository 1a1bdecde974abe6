/*
 * Calls build on a PrecomputedText params builder and discards the result.
 */
package app.overlay;

import android.text.PrecomputedText;

public final class TextParamsUtils {
  public static void buildParams(PrecomputedText.Params.Builder builder) {
    builder.build();
  }
}
