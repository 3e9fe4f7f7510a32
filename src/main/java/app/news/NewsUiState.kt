/*
 * States the news screens render. The list fragment reacts only to Success and Error, and the
 * detail fragment only to Detail, so each ignores the other's states.
 */
package app.news

import fr.torrolix.catp.repo.model.Actuality

sealed class NewsUiState {
    class Loading() : NewsUiState()
    class Empty() : NewsUiState()
    class Success(val news: List<Actuality>) : NewsUiState()
    class Detail(val news: Actuality?) : NewsUiState()
    class Content(val actuality: Actuality) : NewsUiState()
    class Error(val message: String?) : NewsUiState()
}
