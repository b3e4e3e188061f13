/* Stand-in for Anko (anko-sdk27-coroutines), not served: the focus listener whose handler
   runs as a coroutine on the main thread. */
package org.jetbrains.anko.sdk27.coroutines

import android.view.View
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine

fun View.onFocusChange(handler: suspend (v: View, hasFocus: Boolean) -> Unit) {
    setOnFocusChangeListener { v, hasFocus ->
        v.post {
            suspend { handler(v, hasFocus) }.startCoroutine(Continuation(EmptyCoroutineContext) { it.getOrThrow() })
        }
    }
}
