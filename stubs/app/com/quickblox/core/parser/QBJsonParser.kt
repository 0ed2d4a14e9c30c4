// Stand-in for the QuickBlox SDK's QBJsonParser (SDK not served by any registry here): holds the query and the class to deserialize into.
package com.quickblox.core.parser

import com.quickblox.core.query.JsonQuery

open class QBJsonParser(val query: JsonQuery<*>) {
    var deserializer: Class<*>? = null
}
