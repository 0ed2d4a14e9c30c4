// Stand-in for the QuickBlox SDK's QBEntityCallback (SDK not served by any registry here): only the members this app calls.
package com.quickblox.core

import android.os.Bundle
import com.quickblox.core.exception.QBResponseException

interface QBEntityCallback<T> {
    fun onSuccess(result: T, bundle: Bundle?)

    fun onError(e: QBResponseException?)
}
