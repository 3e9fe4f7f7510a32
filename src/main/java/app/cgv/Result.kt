/*
 * Sealed result type whose only case, Empty, carries no data.
 */
package app.cgv

internal sealed class Result {
    class Empty : Result()
}
