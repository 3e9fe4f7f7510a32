/*
 * Gson model for one customer; keys match property names, every field is optional and private.
 */
package fr.torrolix.ticket.service.model

import com.google.gson.annotations.SerializedName

data class CustomersItem(

		@SerializedName("firstName")
	private val firstName:String? = null,

		@SerializedName("lastName")
	private val lastName:String? = null,

		@SerializedName("id")
	private val id:Int? = null,

		@SerializedName("email")
	private val email:String? = null
)
