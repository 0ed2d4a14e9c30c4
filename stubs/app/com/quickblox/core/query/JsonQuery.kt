// Stand-in for the QuickBlox SDK's JsonQuery (SDK not served by any registry here): only the members its subclasses use; nothing sends a request.
package com.quickblox.core.query

import com.quickblox.auth.session.QBSettings
import com.quickblox.core.parser.QBJsonParser
import com.quickblox.core.rest.RestRequest

abstract class JsonQuery<T> {
    @JvmField
    protected var result: T? = null

    var parser: QBJsonParser? = null

    abstract fun getUrl(): String

    protected fun buildQueryUrl(vararg parts: Any): String =
        QBSettings.getInstance().apiEndpoint + "/" + parts.joinToString("/") + ".json"

    protected abstract fun setMethod(request: RestRequest)

    protected open fun isShouldCreateSession(): Boolean = true

    protected open fun setHeaders(request: RestRequest) {}

    protected open fun doneSuccess() {}
}
