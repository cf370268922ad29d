package performance;

import androidx.annotation.NonNull;

import com.google.firebase.perf.FirebasePerformance;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Singleton-scoped component whose only module is a4.a_2.
 */
@Singleton
@Component(modules = {a4.a_2.class})
public abstract interface PerformanceComponent {
    @NonNull
    FirebasePerformance getFirebasePerformance();
}
