// Stand-in for the UIC barcode library's rail ticket interface (org.uic:barcode, not on Maven Central).
package org.uic.barcode.ticket.api.spec;

public interface IUicRailTicket {
}
