/*
 * Shared function that casts its input to SearchPhotoDataSource and returns its loading status;
 * any other input type throws ClassCastException.
 */
package app.search.suggest;

public final class ValueExtractor implements androidx.arch.core.util.Function {
    public static final ValueExtractor INSTANCE = new ValueExtractor();

    @Override
    public final Object apply(Object o) {
        SearchPhotoDataSource searchPhotoDataSource = (SearchPhotoDataSource) o;
        return searchPhotoDataSource.getLoadingStatus();
    }
}
