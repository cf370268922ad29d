/*
 * Dagger factory that supplies FirebaseModule's analytics provider. get() and the static
 * provideAnalyticsProvider both call module.provideAnalyticsProvider() and throw
 * NullPointerException with the given message if it returns null.
 */
package perf.inject;

import analytics.AnalyticsFactory;
import component.ComponentProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsProviderFactory implements Factory<ComponentProvider<AnalyticsFactory>> {

    private final FirebaseModule module;

    public AnalyticsProviderFactory(FirebaseModule module) {
        this.module = module;
    }

    /**
     * Same as calling the constructor, and nothing is cached between get() calls.
     */
    public static AnalyticsProviderFactory create(FirebaseModule module) {
        return new AnalyticsProviderFactory(module);
    }

    public static ComponentProvider<AnalyticsFactory> provideAnalyticsProvider(FirebaseModule module) {
        return Preconditions.checkNotNull(module.provideAnalyticsProvider(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ComponentProvider<AnalyticsFactory> get() {
        return provideAnalyticsProvider(module);
    }
}
