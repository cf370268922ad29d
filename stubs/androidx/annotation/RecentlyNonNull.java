// Stand-in for the platform SDK's compile-time nullness marker (it ships in no served artifact):
// the annotation type alone, kept in class files only.
package androidx.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface RecentlyNonNull {
}
