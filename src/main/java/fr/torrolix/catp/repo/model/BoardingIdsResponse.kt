/*
 * Wraps the boarding_ids object of a JSON response. boardingIds is lateinit and has a private
 * setter, so Gson must fill it before equals, hashCode or toString run, or the access throws.
 */
package fr.torrolix.catp.repo.model

import com.google.gson.annotations.SerializedName

class BoardingIdsResponse {
    @SerializedName("boarding_ids")
    lateinit var boardingIds: BoardingId
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BoardingIdsResponse) return false

        if (boardingIds != other.boardingIds) return false

        return true
    }

    override fun hashCode(): Int {
        return boardingIds.hashCode()
    }

    override fun toString(): String {
        return "BoardingIdsResponse(boardingIds=$boardingIds)"
    }


}
