/*
 * Converts an AccountFragments into an org.json JSONObject by walking its keys and converting each
 * value recursively. Null becomes JSONObject.NULL, strings and primitives pass through, nested
 * GraphObjects become JSONObjects, and lists become JSONArrays. Photos go to the caller's
 * processor. A value whose conversion yields null is dropped, because org.json's put with a null
 * value removes the key.
 */
package app.graph.json

import app.model.AccountFragments
import app.model.GraphObject
import app.model.Photo
import org.json.JSONArray
import org.json.JSONObject

/**
 * Converts Graph models to JSON.
 */
object GraphJsonConverter {
    /**
     * Supplies the JSON form of a Photo; returning null, or passing no processor, leaves the photo
     * out.
     */
    interface PhotoJsonProcessor {
        fun toJson(photo: Photo): JSONObject?
    }

    @JvmStatic
    fun serialize(
        from: AccountFragments?,
        photoJsonProcessor: PhotoJsonProcessor?
    ): JSONObject? {
        // A null input gives null, not an empty object.
        return from?.let {
            val res = JSONObject()
            from.keys().forEach {
                res.put(it, serializeValue(from.get(it), photoJsonProcessor))
            }
            res
        }
    }

    private fun serializeValue(value: Any?, photoJsonProcessor: PhotoJsonProcessor?): Any? {
        if (value == null) {
            return JSONObject.NULL
        }
        if (value is String ||
            value is Boolean ||
            value is Double ||
            value is Float ||
            value is Int ||
            value is Long) {
            return value
        }
        // An exception from nested conversion or from the photo processor turns only this value
        // into null, not the whole result.
        try {
            if (value is Photo) {
                return photoJsonProcessor?.toJson(value)
            }
            if (value is GraphObject) {
                return serializeGraphObject(value, photoJsonProcessor)
            }
            if (value is List<*>) {
                return serializeList(value, photoJsonProcessor)
            }
        } catch (e: Exception) {
            return null
        }
        // Any other type, such as Short, Char or a Map, also yields null.
        return null
    }

    private fun serializeList(
        value: List<*>,
        photoJsonProcessor: PhotoJsonProcessor?
    ): JSONArray {
        val res = JSONArray()
        value.forEach {
            res.put(serializeValue(it, photoJsonProcessor))
        }
        return res
    }

    private fun serializeGraphObject(
        value: GraphObject,
        photoJsonProcessor: PhotoJsonProcessor?
    ): JSONObject {
        val res = JSONObject()
        value.keys().forEach {
            res.put(it, serializeValue(value.get(it), photoJsonProcessor))
        }
        return res
    }
}
