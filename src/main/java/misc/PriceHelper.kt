/*
 * Declares an empty class with no members or behaviour.
 */
package misc

class PriceHelper
