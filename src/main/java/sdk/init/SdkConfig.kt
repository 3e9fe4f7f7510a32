/*
 * Mutable configuration bag in which every field is nullable and starts as null, so readers must
 * handle unset values; nothing links startDate to endDate.
 */
package sdk.init

import java.util.Date

class SdkConfig {
    var syncTimestamp : Long? = null
    var startDate : Date? = null
    var endDate : Date? = null
    var channels: List<String>? = null
    var deviceToken : String? = null
    var appVersion: String? = null
    var label: String? = null
    var priority: Int? = null
    var updatedAt: Date? = null
    var createdAt: Date? = null
    var region: String? = null
    var deviceId: String? = null
    var scale: Int? = null
}
