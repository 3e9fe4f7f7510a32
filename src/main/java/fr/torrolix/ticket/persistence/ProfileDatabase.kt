/*
 * Declares a member-less abstract database type extending d0_2.
 */
package fr.torrolix.ticket.persistence

import androidx.room.RoomDatabase as d0_2

abstract class ProfileDatabase: d0_2()
