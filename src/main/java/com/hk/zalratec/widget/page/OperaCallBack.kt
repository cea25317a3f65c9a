/*
 * Declares the actions the selection overlay reports to its host and the signal to dismiss it.
 */
package com.hk.zalratec.widget.page

interface OperaCallBack {
     fun share(text: String,)
     fun copy(text: String)
     fun feedback(text: String)

     fun close()
}
