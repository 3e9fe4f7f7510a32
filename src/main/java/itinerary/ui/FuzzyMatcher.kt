/*
 * Scores how well a search term matches a string, on a scale from 0 to 1. similarity handles exact
 * and empty terms directly and otherwise calls fuzzyScore.
 */
package itinerary.ui

import java.util.Locale

private fun fuzzyScore(str: String, term: String, fuzziness: Double): Double {
	val lowerStr = str.lowercase(Locale.getDefault())
	val lowerTerm = term.lowercase(Locale.getDefault())
	val unmatchedLetterPenalty = 1 - fuzziness
	val termLen = term.length
	var penaltyTally = 1.0
	var startIndex = 0
	var termScore = 0.0

// Character by character (ci) scan:
	for (ci in 0 until termLen) {
		val matchIndex = lowerStr.indexOf(lowerTerm[ci], startIndex)
		if (matchIndex == -1) {
			// With fuzziness 0, one missing letter scores 0; otherwise each miss adds 1 -
			// fuzziness to the divisor.
			if (fuzziness > 0.0) {
				penaltyTally += unmatchedLetterPenalty
				continue
			}
			return 0.0
		}

// Increase termScore based on the lead up to the match:
		var charScore = if (startIndex == matchIndex) {
// Perfect character match up to now
			0.7
		} else if (matchIndex - 1 >= 0 && str[matchIndex - 1].toString() == " ") {
// Match at the start of a word
			0.9
		} else {
// Bad character match
			0.1
		}

// Bonus when the case matches as well:
		if (str[matchIndex] == term[ci]) {
			charScore += 0.1
		}

		termScore += charScore
		startIndex = matchIndex + 1
	}

	// Averages the score per string character and per term character. For example,
	// similarity("saint jean", "st") scores 0.8 for s and 0.2 for t, which gives (1.0/10 + 1.0/2)
	// * 0.5 = 0.3.
	val finalScore = (termScore / str.length + termScore / term.length) * 0.5 / penaltyTally
	// The < 0.85 check keeps a boosted score below 1.0, the exact-match value; the example above
	// ends at 0.45.
	if (term.lowercase(Locale.getDefault()).get(0) == str.lowercase(Locale.getDefault()).get(0) && finalScore < 0.85) {
		// Same first letter, "saint-georges" matched with "st"
		return finalScore + 0.15
	}

	return finalScore
}

fun similarity(str: String, word: String, fuzziness: Double = 0.0):Double {
	if (word == str)
		return 1.0
	if (word == "")
		return 0.0
	return fuzzyScore(str, word, fuzziness)
}
