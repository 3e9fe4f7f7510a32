/*
 * Requests the news fragments post to their translator: load the whole list, load one item by a
 * possibly null id, or pass on an item already held.
 */
package app.news

import fr.torrolix.catp.repo.model.Actuality

sealed class ActualityAction {
    class Load() : ActualityAction()
    class LoadActuality(val actualityId: String?) : ActualityAction()
    class ActualityLoaded(val actuality: Actuality) : ActualityAction()
}
