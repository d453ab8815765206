package app.resource.source;

/**
 * An indexed source of items.
 */
public interface IndexedSource<T> {

    /**
     * Returns the total number of items in the data source.
     */
    int getCount();

    /**
     * Returns the item at an index in the data set.
     */
    T getItem(int index);

}
