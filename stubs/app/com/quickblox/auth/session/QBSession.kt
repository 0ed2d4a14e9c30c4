// Stand-in for the QuickBlox SDK's QBSession (SDK not served by any registry here): only the members this app calls.
package com.quickblox.auth.session

class QBSession {
    var token: String? = null
}
