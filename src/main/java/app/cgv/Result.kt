/*
 * Sealed result type whose only case, Empty, carries no data.
 */
package app.cgv

sealed class Result {
    class Empty : Result()
}
