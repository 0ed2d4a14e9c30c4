/*
 * Stanza filter that accepts stanzas whose sender, stripped of its resource part and lowercased,
 * equals a fixed address lowercased the same way. A null address accepts only stanzas with no
 * sender.
 */
package com.quickblox.chat.filters;

import java.util.Locale;

import org.jivesoftware.smack.filter.StanzaFilter;
import org.jivesoftware.smack.packet.Stanza;

public class QBFromMatchesFilter implements StanzaFilter {

    private final String address;

    public QBFromMatchesFilter(final String address) {
        super();
        // Lowercasing with a fixed locale keeps the comparison independent of the device locale.
        this.address = address == null ? null : address.toLowerCase(Locale.US);
    }


    @Override
    public boolean accept(final Stanza packet) {
        final String packetFrom = java.util.Objects.toString(packet.getFrom(), null);
        if (packetFrom == null) {
            return address == null;
        } else {

            // Getting the bare JID (everything before the '/').
            String bareJID;
            if (packetFrom.contains("/")) {
                // Example: "Alice@Host/phone" becomes "Alice@Host", then "alice@host" for the
                // comparison.
                bareJID = packetFrom.substring(0, packetFrom.indexOf("/"));
            }
            else {
                bareJID = packetFrom;
            }

            return bareJID.toLowerCase(Locale.US).equals(address);
        }
    }

    @Override
    public String toString() {
        // The address is appended with no separator.
        return getClass().getSimpleName() + address;
    }
}
