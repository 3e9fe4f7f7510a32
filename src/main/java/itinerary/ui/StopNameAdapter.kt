/*
 * Backs a stop-name autocomplete dropdown. The full list stays in allStops, and the shown subset
 * sits in visibleStops, which getCount, getItem and getView read instead of the base
 * ArrayAdapter's list. The Filter normalizes accents, separators and case on both sides and keeps
 * stops whose name starts with the typed text or its st/saint variant. It then ranks them by
 * similarity score, breaking ties alphabetically, and publishResults moves the ranked names into
 * visibleStops.
 */
package itinerary.ui

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView
import app.res.LayoutResources
import java.text.Normalizer
import java.util.Locale

/**
 * Custom adapter filtering stop names
 */
class StopNameAdapter(mContext: Context, stopNames: List<String>) : ArrayAdapter<String>(
	mContext,
	LayoutResources.support_simple_spinner_dropdown_item,
	stopNames
) {
	/**
	 * Only init changes this list, so every filter pass starts from the full set of names.
	 */
	private var allStops: MutableList<String> = ArrayList()
	/**
	 * Only init and publishResults modify this list, so it holds the last published filter result.
	 */
	private val visibleStops: MutableList<String> = ArrayList()
	override fun getItem(position: Int): String {
		return visibleStops[position]
	}

	/**
	 * Util function to easily compare names
	 */
	fun removeDiacritics(text: String): String {
		// NFD splits an accented letter into its base letter plus a combining mark, and the regex
		// drops the marks; for example, "Évian" becomes "Evian".
		val normalizedText = Normalizer.normalize(text, Normalizer.Form.NFD)
		return "\\p{M}+".toRegex().replace(normalizedText, "")
	}

	/**
	 * Handle special characters for better comparison
	 */
	fun normalizeSeparators(text: String): String {
		// For example, "Saint-Jean, Gare" becomes "Saint Jean Gare", so hyphenated and spaced
		// spellings compare alike.
		return text.replace("-", " ").replace(",", "")
	}

	/**
	 * Replace a specific word in a string
	 * @param str The string to process
	 * @param toFind String to find
	 * @param toReplace String to replace
	 * @return The string with all occurrences replaced
	 */
	fun replaceWord(str: String, toFind: String, toReplace: String): String {
		// Splitting on single spaces means only whole words are replaced: "st jean" gives "saint
		// jean", but "sta" stays as it is.
		val list: MutableList<String> = str.split(" ").toMutableList()
		for (i in list.indices) {
			if (list[i] == toFind)
				list[i] = toReplace
		}

		return list.joinToString(separator = " ")
	}

	init {
		allStops.addAll(stopNames)
		visibleStops.addAll(stopNames)
	}

	override fun getCount(): Int {
		return visibleStops.size
	}

	override fun getFilter(): Filter {
		return object : Filter() {
			/**
			 * Runs on a background thread, as the Filter contract sets out; a null constraint
			 * leaves the results empty with count 0.
			 */
			override fun performFiltering(constraint: CharSequence?): FilterResults {
				val results = FilterResults()
				if (constraint != null) {
					val cleanConstraint = normalizeSeparators(removeDiacritics(constraint.toString())).lowercase(Locale.ROOT)
					val filtered: MutableList<Pair<String, Double>> = ArrayList()
					// Stops the same name from being added twice when more than one of the three
					// prefix tests matches, or when allStops holds duplicate names.
					val alreadyMatched: MutableList<String> = ArrayList()
					for (s in allStops) {
						val cleanStop = normalizeSeparators(removeDiacritics(s)).lowercase(Locale.ROOT)
						if (cleanStop.startsWith(cleanConstraint) && !alreadyMatched.contains(s)) {
							alreadyMatched.add(s)
							filtered.add(Pair(s, similarity(cleanStop, cleanConstraint)))
						}
						// handle the St <> Saint matching...
						if (cleanStop.startsWith(replaceWord(cleanConstraint, "st", "saint"), true) && !alreadyMatched.contains(s)) {
							alreadyMatched.add(s)
							// The score is always measured against the constraint as typed, even
							// when the match came from an st/saint variant.
							filtered.add(Pair(s, similarity(cleanStop, cleanConstraint)))
						}
						if (cleanStop.startsWith(replaceWord(cleanConstraint, "saint", "st"), true) && !alreadyMatched.contains(s)) {
							alreadyMatched.add(s)
							filtered.add(Pair(s, similarity(cleanStop, cleanConstraint)))
						}
					}
					// Highest score comes first; equal scores fall back to String.compareTo, which
					// is case-sensitive.
					val sorted = filtered.sortedWith(TieBreakComparator(ScoreComparator()))
					val names: List<String> = sorted.map { it.first }

					results.values = names
					results.count = names.size

				}
				return results
			}

			override fun publishResults(constraint: CharSequence?, results: FilterResults) {
				// Runs on the UI thread; clearing first means a non-null constraint with no
				// matches leaves the list empty.
				visibleStops.clear()
				if (results.count > 0) {
					for (filteredObject in results.values as List<*>) {
						if (filteredObject is String) {
							visibleStops.add(filteredObject)
						}
					}
					notifyDataSetChanged()
				} else if (constraint == null) {
					// no filter, add entire original list back in
					visibleStops.addAll(allStops)
					notifyDataSetInvalidated()
				} else {
					notifyDataSetChanged()
				}
			}
		}
	}

	override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
		var view = convertView
		if (view == null) {
			// Needs the adapter's context to be an Activity; any other Context fails this cast.
			val activity = context as Activity
			val layoutInflater = activity.layoutInflater

			view = layoutInflater.inflate(
				LayoutResources.support_simple_spinner_dropdown_item,
				parent,
				false
			)
		}
		try {
			// Relies on the dropdown layout holding a TextView with the id text1.
			val label = view!!.findViewById<View>(android.R.id.text1) as TextView
			label.text = getItem(position)
		} catch (e: Exception) {
			e.printStackTrace()
		}
		return view!!
	}

	/**
	 * Compares two items based only on their Double score (the second element in the Pair),
	 * highest score first.
	 * This is used as the primary sorting mechanism.
	 */
	class ScoreComparator : Comparator<Pair<String, Double>> {
		override fun compare(o1: Pair<String, Double>, o2: Pair<String, Double>): Int {
			return o2.second.compareTo(o1.second)
		}
	}

	/**
	 * Compares two Pair objects using a primary comparator for scores,
	 * and falls back to comparing strings alphabetically if scores are equal.
	 * This handles "tie-breaking".
	 */
	class TieBreakComparator(private val scoreComparator: Comparator<Pair<String, Double>>) : Comparator<Pair<String, Double>> {
		override fun compare(o1: Pair<String, Double>, o2: Pair<String, Double>): Int {
			val scoreResult = scoreComparator.compare(o1, o2)
			return if (scoreResult != 0) {
				scoreResult // Scores are different, return primary comparison result
			} else {
				// Scores are equal, fall back to string comparison for tie-breaking
				o1.first.compareTo(o2.first)
			}
		}
	}
}
