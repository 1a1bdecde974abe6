/*
 * Exposes a string-keyed attribute map and the list of menu items it holds.
 */
package app.ui.widgets;

import java.util.List;
import java.util.Map;

public interface ItemCollection {
    Map<String, String> getAttributes();

    List<MenuItem2> getItems();
}
