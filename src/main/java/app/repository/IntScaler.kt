/*
 * Scales a nullable Int: null gives 0, values under 10 are multiplied by 1000 (7 → 7000) and all
 * others by 100 (25 → 2500), and scale simply delegates to scaleValue.
 */
package app.repository

fun Int?.scale(): Int? {
    return this.scaleValue()
}

fun Int?.scaleValue(): Int? {
    if (this == null)
        return 0;
    else {
        if (this < 10) {
            return this * 1000;
        } else {
            return this * 100;
        }
    }
}
