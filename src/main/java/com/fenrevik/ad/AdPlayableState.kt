/*
 * Three outcomes for whether an ad can be shown now.
 */
package com.fenrevik.ad

enum class AdPlayableState {
    PLAYABLE,
    NOT_PLAYABLE,
    PLAYABLE_AFTER_LOADING,
}
