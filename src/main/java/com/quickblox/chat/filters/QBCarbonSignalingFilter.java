/*
 * Tells whether an XMPP stanza is a sent-message carbon whose forwarded message carries an accept
 * or reject call signal, and extracts the forwarded stanza and its custom parameters extension.
 * The public check walks from stanza to carbon extension to forwarded stanza to the extraParams
 * extension to its signalType property. It stops with false at the first missing link.
 * getForwardedPacketFrom does no such checks, so it should only be used on stanzas for which
 * isExistSignalingIn returned true.
 */
package com.quickblox.chat.filters;

import com.quickblox.chat.model.QBChatMessageExtension;

import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smackx.carbons.packet.CarbonExtension;

public class QBCarbonSignalingFilter {

    private enum QBSignalingFields {
        SIGNALING_TYPE("signalType");

        final String name;

        QBSignalingFields(String name) {
            this.name = name;
        }
    }

    private enum QBSignalingTypes {
        ACCEPT("accept"),
        REJECT("reject");

        final String name;

        QBSignalingTypes(String name) {
            this.name = name;
        }
    }

    /**
     * Only the sent direction in the carbons version 2 namespace is looked up, so received carbons
     * give null here and are never matched.
     */
    private CarbonExtension getCarbonExtensionFrom(Stanza packet) {
        CarbonExtension carbon = (CarbonExtension) packet
                .getExtension(String.valueOf(CarbonExtension.Direction.sent), "urn:xmpp:carbons:2");

        return carbon;
    }

    /**
     * Each step is guarded by the one before, so a null extension or container yields false
     * without being dereferenced.
     */
    private boolean isExistForwardedPacketIn(CarbonExtension carbonExtension) {
        boolean isExistCarbonExtension = (carbonExtension != null);
        boolean isExistForwardedContainer = isExistCarbonExtension && (carbonExtension.getForwarded() != null);
        boolean isExistForwardedPacket = isExistForwardedContainer && (carbonExtension.getForwarded().getForwardedStanza() != null);
        return isExistForwardedPacket;
    }

    /**
     * Precondition: isExistForwardedPacketIn returned true for this extension.
     */
    private boolean isExistSignalingIn(CarbonExtension carbonExtension) {
        Stanza forwardedPacket = carbonExtension.getForwarded().getForwardedStanza();
        QBChatMessageExtension chatExtension = getChatMessageExtensionFrom(forwardedPacket);
        boolean isExistAcceptedSignal = isExistSignalInChatExtensionByName(chatExtension, QBSignalingTypes.ACCEPT.name);
        boolean isExistRejectedSignal = isExistSignalInChatExtensionByName(chatExtension, QBSignalingTypes.REJECT.name);
        boolean isExistSignal = isExistAcceptedSignal || isExistRejectedSignal;
        return isExistSignal;
    }

    private boolean isExistSignalInChatExtensionByName(QBChatMessageExtension chatExtension, String signalName){
        if (chatExtension == null) {
            return false;
        }
        String signalTypeName = QBSignalingFields.SIGNALING_TYPE.name;
        String actualSignal = chatExtension.getProperty(signalTypeName);
        // Exact, case-sensitive match: a signalType of "accept" matches, while "Accept" or a
        // missing property does not.
        boolean isActualSignal = (actualSignal != null) && actualSignal.equals(signalName);
        return isActualSignal;
    }

    /**
     * Throws NullPointerException if the stanza has no sent carbon or no forwarded stanza.
     */
    public Stanza getForwardedPacketFrom(final Stanza packet) {
        CarbonExtension carbonExtension = getCarbonExtensionFrom(packet);
        Stanza forwardedPacket = carbonExtension.getForwarded().getForwardedStanza();
        return forwardedPacket;
    }

    public QBChatMessageExtension getChatMessageExtensionFrom(Stanza packet) {

        String extensionElName = "extraParams";
        String extensionNamespace = "jabber:client";

        // Returns null when the stanza has no extraParams element in the jabber:client namespace.
        QBChatMessageExtension chatMessageExtension = (QBChatMessageExtension) packet.getExtension(
                extensionElName, extensionNamespace);

        return chatMessageExtension;
    }

    /**
     * Example: a sent carbon forwarding a message whose extraParams has signalType "reject"
     * returns true; the same carbon with signalType "call" returns false.
     */
    public boolean isExistSignalingIn(final Stanza stanza) {
        CarbonExtension carbonExtension = getCarbonExtensionFrom(stanza);
        boolean isExistCarbonExtension = isExistForwardedPacketIn(carbonExtension);
        boolean isExistSignaling = false;
        if (isExistCarbonExtension){
            isExistSignaling = isExistSignalingIn(carbonExtension);
        }
        return isExistSignaling;
    }
}
