/*
 * Turns a parsed section response into line sections with sectionsList filled.
 */
@file:JvmName("LineSectionKt")

package fr.torrolix.catp.repo.model

fun LineSectionResponse.toLineSections(): List<LineSection> {
    // copy keeps every other field; a null sections map gives an empty list, and groups follow the
    // map's iteration order.
    return linesList.map { section ->
        section.copy(
            sectionsList = section.sections?.values?.toList() ?: emptyList()
        )
    }
}
