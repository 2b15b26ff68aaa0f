/*
 * Factory that ignores both arguments and returns a new LinkedMapHolder on each call.
 */
package app.core;

public final class ViewModelFactory implements ModelFactory {

    @Override
    public final BaseViewModel create(ModelClassRef modelClass, CreationParams extras) {
        return new LinkedMapHolder();
    }
}
