// Stand-in for the QuickBlox SDK's QBSessionJsonParser (SDK not served by any registry here): only the members this app calls.
package com.quickblox.auth.session

import com.quickblox.core.parser.QBJsonParser
import com.quickblox.core.query.JsonQuery

class QBSessionJsonParser(query: JsonQuery<*>, val saveSession: Boolean) : QBJsonParser(query)
