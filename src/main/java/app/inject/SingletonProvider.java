/*
 * Memoizes a Provider with double-checked locking. The UNINITIALIZED sentinel marks an empty
 * cache, so even a null result from the factory is cached, and the factory runs at most once per
 * successful initialisation.
 */
package app.inject;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class SingletonProvider<T> implements Provider<T> {
    public static final Object UNINITIALIZED = new Object();

    /**
     * Set to null after the first successful get, which releases the factory reference.
     */
    public volatile Provider delegate;
    public volatile Object instance;

    /**
     * Returns a provider that calls the given factory at most once and caches its result. A factory
     * that already is such a provider is returned as it is.
     */
    public static <T> Provider<T> of(Provider delegate) {
        if ((Object) delegate instanceof SingletonProvider) {
            return (Provider<T>) delegate;
        } else {
            SingletonProvider<T> provider = new SingletonProvider<>();
            provider.instance = UNINITIALIZED;
            provider.delegate = delegate;
            return provider;
        }
    }

    @Override
    public T get() {
        Object result = instance;
        // A single volatile read serves every call after initialisation without taking the lock.
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    // If the factory throws, instance stays UNINITIALIZED and delegate is kept, so
                    // a later get tries again.
                    result = delegate.get();

                    // Reads instance again because the factory may have re-entered get on the same
                    // thread, since synchronized is reentrant. A different stored value throws;
                    // the same value is accepted.
                    Object currentInstance = instance;
                    T typedResult = (T) result;
                    if (currentInstance != UNINITIALIZED && currentInstance != typedResult) {
                        throw new IllegalStateException(
                                "Scoped provider was " +
                                "invoked recursively returning different results: " + currentInstance 
                                        + " & " + typedResult + ". This is likely due to a circular dependency.");
                    }
                    instance = result;
                    delegate = null;
                }
            }
            final T typedResult = (T) result;
            return typedResult;
        }
        return (T) result;
    }
}
