/*
 * What the shop screen asks its translator: reload the products.
 */
package app.shop2

sealed class ShopAction {
    class Refresh : ShopAction()
}
