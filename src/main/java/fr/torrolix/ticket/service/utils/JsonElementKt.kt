/*
 * Read a JsonElement, mapping JSON null to null or false; any other value goes through Gson's
 * asString or asBoolean.
 */
package fr.torrolix.ticket.service.utils

import com.google.gson.JsonElement

internal fun JsonElement.asStringOrNull() = if (isJsonNull) null else asString

internal fun JsonElement.asBooleanOrFalse() = if (isJsonNull) false else asBoolean

internal fun JsonElement.asBooleanOrNull() = if (isJsonNull) null else asBoolean
