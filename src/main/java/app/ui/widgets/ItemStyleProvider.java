/*
 * Supplies an emoji provider's categories as an array, one entry per category.
 */
package app.ui.widgets;

/**
 * A set of emoji grouped in categories, installed through EmojiManager.install.
 */
public interface ItemStyleProvider {
    ItemCollection[] getCategories();
}
