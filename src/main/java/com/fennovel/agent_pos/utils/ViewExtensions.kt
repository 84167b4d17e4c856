package com.fennovel.agent_pos.utils

import android.view.View

// Kotlin extension form of the statics in ViewExtensionKt.

fun View.show() = ViewExtensionKt.show(this)

fun View.gone() = ViewExtensionKt.gone(this)

fun View.invisible() = ViewExtensionKt.invisible(this)
