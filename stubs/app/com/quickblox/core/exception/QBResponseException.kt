// Stand-in for the QuickBlox SDK's QBResponseException (SDK not served by any registry here): only the members this app calls.
package com.quickblox.core.exception

class QBResponseException(message: String) : Exception(message)
