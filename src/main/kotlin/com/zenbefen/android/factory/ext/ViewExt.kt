package com.zenbefen.android.factory.ext

import android.content.res.Resources
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

/** dp to px with the display density. */
fun Float.getDp(): Int = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

fun View.gone() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

/** A click listener that drops a click coming within 500 ms of the last one. */
fun View.safeClick(block: (View) -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (last == 0L || now - last >= 500) {
            last = now
            block(it)
        }
    }
}

/** Calls block with the text after each change. */
fun TextView.whenTextChanged(block: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            block(s?.toString() ?: "")
        }
    })
}
