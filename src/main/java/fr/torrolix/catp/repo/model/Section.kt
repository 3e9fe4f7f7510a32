/*
 * A point of a line's drawn path; LineSection groups them per section.
 */
package fr.torrolix.catp.repo.model

data class Section(val latitude: Double, val longitude: Double)
