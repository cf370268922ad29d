package markers

/**
 * Marks a type-system object that carries the context it was made in.
 */
interface ContextMarker
