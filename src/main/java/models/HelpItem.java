/*
 * A mutable title/answer pair for the help list.
 */
package models;

/** One question of the call-management help list with its answer. */
public class HelpItem {
    /**
     * Both fields start empty, so the getters return "" until set.
     */
    private String title = "";
    private String description = "";

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
