// Stand-in for the QuickBlox SDK's QBChatMessageExtension (SDK not served by any registry here): the <extraParams xmlns="jabber:client"> element with its properties.
package com.quickblox.chat.model

import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.util.XmlStringBuilder

class QBChatMessageExtension(private val properties: Map<String, String> = emptyMap()) : ExtensionElement {
    fun getProperty(name: String): String? = properties[name]

    override fun getElementName() = "extraParams"

    override fun getNamespace() = "jabber:client"

    override fun toXML(enclosingNamespace: XmlEnvironment?): CharSequence {
        val xml = XmlStringBuilder(this, enclosingNamespace).rightAngleBracket()
        properties.forEach { (name, value) -> xml.element(name, value) }
        return xml.closeElement(this)
    }
}
