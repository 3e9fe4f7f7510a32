/*
 * Stores a SeatedOriginDestination in a single ORMLite string column as JSON. javaToSqlArg
 * serializes with Gson on write, and sqlArgToJava parses with Gson on read. One shared instance is
 * created lazily on first access and handed out through both instance and the JVM-static singleton
 * getter.
 */
package fr.torrolix.grandlac.legacy.model

import androidx.annotation.Keep
import com.google.gson.Gson
import com.j256.ormlite.field.FieldType
import com.j256.ormlite.field.SqlType
import com.j256.ormlite.field.types.StringType
import timber.log.Timber
import ticket.model.SeatedOriginDestination

@Keep
class ODPaidTripPersister(
    type: SqlType,
    classes: Array<Class<*>>,
) : StringType(type, classes) {

    override fun javaToSqlArg(fieldType: FieldType, javaObject: Any?): Any? {
        // A null field is written as SQL null, and sqlArgToJava reads that back as null.
        if (javaObject == null) {
            return null
        }

        val gson = Gson()
        return gson.toJson(javaObject)
    }

    override fun sqlArgToJava(fieldType: FieldType, sqlArg: Any?, columnPos: Int): SeatedOriginDestination? {
        var convertedObject: SeatedOriginDestination? = null
        // A value that is not a String, or JSON that Gson cannot parse, leaves convertedObject
        // null, so a bad column gives a null field instead of a failed query.
        if (sqlArg != null) {
            if (sqlArg is String) {
                try {
                    convertedObject = Gson().fromJson(sqlArg, SeatedOriginDestination::class.java)
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        }
        return convertedObject
    }

    companion object {
        val instance: ODPaidTripPersister
            get() {
                return ourInstance
            }

        private val ourInstance: ODPaidTripPersister by lazy {
            ODPaidTripPersister(
                SqlType.STRING,
                arrayOf(SeatedOriginDestination::class.java),
            )
        }

        // Static getSingleton() looked up by ORMLite for custom persisters
        @JvmStatic
        val singleton: ODPaidTripPersister
            get() {
                return instance
            }
    }

}
