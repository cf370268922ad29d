package app.types

import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import markers.ContextMarker

/**
 * Combines TypeProjection and ContextMarker; implementers also supply a KotlinType.
 */
interface TypeProvider : TypeProjection, ContextMarker {
    override fun getType(): KotlinType
}
