/*
 * Base for Compose-backed promotion views that subclasses render, update and clear. The
 * composition is disposed when the view leaves the window.
 */
package com.fenrevik.main.list.promotion

import android.content.Context
import androidx.compose.ui.platform.AbstractComposeView

abstract class PromotionComposeView protected constructor(context: Context) :
    AbstractComposeView(context) {

    abstract fun renderContent()

    abstract fun updateContent()

    abstract fun clearContent()

    override fun onDetachedFromWindow() {
        disposeComposition()
        super.onDetachedFromWindow()
    }
}
