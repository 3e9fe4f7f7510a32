/*
 * What the shop screen shows: loading, the product types, a failed load (with its text when
 * known) or an expired session.
 */
package app.shop2

import fr.torrolix.ticket.common.model.products.ProductType

sealed class ShopUiState {
    class Loading(val isLoading: Boolean) : ShopUiState()
    class Loaded(val productTypes: List<ProductType>) : ShopUiState()
    class NetworkError(val message: String? = null) : ShopUiState()
    class TokenInvalid(val message: String?) : ShopUiState()
}
