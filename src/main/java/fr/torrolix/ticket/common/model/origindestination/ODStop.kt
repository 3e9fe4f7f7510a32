/*
 * Extends ODStation with a date parsed from an ISO string at construction. A null id or name
 * becomes an empty string before it reaches the parent.
 */
package fr.torrolix.ticket.common.model.origindestination

import android.annotation.SuppressLint

import com.google.gson.annotations.SerializedName

import logging.Logger

import java.text.SimpleDateFormat
import java.util.Date

/**
 * Classe contenant les informations d'une station
 */
class ODStop(
        stopId: String?,
        stopName: String?,
        isoDate: String?
) : ODStation(stopId ?:"", stopName ?: "")
{
    @SerializedName("date")
    private var date : Date? = if (isoDate == null) null else parseIsoDate(isoDate)

    override fun toString(): String {
        return "ODStop(stopId='${stopId}', stopName='${stopName}'," +
                "date=${date})"
    }

    companion object {
        const val FORMAT_ISO_DATE = "yyyy-MM-dd'T'HH:mm:ssZ"

        /**
         * Convertir une chaine respectant le format ISO en date
         * @param date date à convertir
         * @return objet date
         */
        @SuppressLint("SimpleDateFormat")
        fun parseIsoDate(date: String) : Date? {
            var date1: Date?
            date1 = try {
                // Builds a new formatter on each call, so no instance is shared between threads;
                // SimpleDateFormat is not thread-safe. The Z letter expects an RFC 822 offset such
                // as +0100.
                val format = SimpleDateFormat(FORMAT_ISO_DATE)
                format.parse(date)
            } catch (exception : Exception) {
                // Any parse failure is logged and becomes a null result instead of being thrown.
                Logger.instance.logException(exception)
                null
            }
            return date1
        }
    }
}
