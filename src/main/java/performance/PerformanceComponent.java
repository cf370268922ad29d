/*
 * Dagger component interface with one FirebasePerformance accessor. DaggerPerformanceComponent
 * implements it and, under the Singleton scope, returns one instance per component.
 */
package performance;

import androidx.annotation.NonNull;

import com.google.firebase.perf.FirebasePerformance;

import dagger.Component;

import javax.inject.Singleton;

import perf.inject.FirebaseModule;

/**
 * Singleton-scoped component whose only module is FirebaseModule.
 */
@Singleton
@Component(modules = {FirebaseModule.class})
public abstract interface PerformanceComponent {
    @NonNull
    FirebasePerformance getFirebasePerformance();
}
