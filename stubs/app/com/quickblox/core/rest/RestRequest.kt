// Stand-in for the QuickBlox SDK's RestRequest (SDK not served by any registry here): only the members this app calls.
package com.quickblox.core.rest

import com.quickblox.core.RestMethod

class RestRequest {
    var method: RestMethod? = null
    var headers: Map<String, String> = emptyMap()
}
