package app.types

import kotlin.reflect.jvm.internal.impl.types.i0_2
import kotlin.reflect.jvm.internal.impl.types.j0_2
import markers.ContextMarker

/**
 * Combines i0_2 and ContextMarker; implementers also supply a j0_2.
 */
interface TypeProvider : i0_2, ContextMarker {
    fun getType(): j0_2
}
