package com.zenbefen.android.factory.ext

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener
import com.zenbefen.android.util.SizeUtils

/** dp to px with the display density. */
fun Float.getDp(): Int = SizeUtils.dp2px(this)

fun View.gone() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

/** A click listener that drops a click coming within 500 ms of the last one. */
fun View.safeClick(block: (View) -> Unit) {
    setOnClickListener(object : OnClickEffectiveListener() {
        override fun onClickEffective(v: View) = block(v)
    })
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
