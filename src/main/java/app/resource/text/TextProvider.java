package app.resource.text;

/**
 * Provides the text to display for an item.
 */
public interface TextProvider {

    /**
     * Returns the text displayed by the item.
     */
    CharSequence getText();

}
