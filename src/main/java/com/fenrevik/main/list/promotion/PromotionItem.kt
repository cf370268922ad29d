/*
 * Holds a promotion puzzle, its list state and an update key for one promotion list entry, with a
 * toString that shows all three.
 */
package com.fenrevik.main.list.promotion

import state.AppState
import app.promotion.PromotionPuzzle

class PromotionItem(
    private val promotionPuzzle: PromotionPuzzle,
    private val listItem: AppState,
    val updateKey: Any
) {

    // listItem is not part of equality
    override fun equals(other: Any?): Boolean {
        return other is PromotionItem && other.promotionPuzzle == promotionPuzzle && other.updateKey == updateKey
    }

    override fun hashCode(): Int {
        // Hashes the same two fields that equals compares, using the usual 31 multiplier, so equal
        // items always share a hash.
        var result = promotionPuzzle.hashCode()
        result = 31 * result + updateKey.hashCode()
        return result
    }

    override fun toString(): String {
        return "PromotionItem(promotionPuzzle=$promotionPuzzle, listItem=$listItem, updateKey=$updateKey)"
    }
}
