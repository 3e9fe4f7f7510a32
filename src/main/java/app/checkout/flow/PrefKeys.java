/*
 * Key strings for the user id, the user uid and an invalid-token marker.
 */
package app.checkout.flow;

public class PrefKeys {

    public static String userId = "user.id";
    public static String userUid = "user.uid";

    public static String tokenInvalid = "TOKEN_INVALID";
}
