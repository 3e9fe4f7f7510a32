/*
 * States the cart translator emits; CartFragment acts only on ShowCartState and UnverifiedState.
 */
package app.lifecycle

sealed class CartUiState {
    class MessageState(val message: String?) : CartUiState()
    class ErrorState(val message: String?) : CartUiState()
    object UnverifiedState : CartUiState()
    object ShowCartState : CartUiState()
    object IdleState : CartUiState()
    object EmptyState : CartUiState()
}
