/*
 * Static setters that write a TagCounter and an AccountApi straight into a given SessionManager's
 * repository fields, without any null checks.
 */
package app.checkout.flow;

import app.api2.AccountApi;
import app.api2.TagCounter;

public final class FieldSetters {

    public static void setTicketCounterRepository(SessionManager _this, TagCounter tagCounter) {
        _this.ticketCounterRepository = tagCounter;
    }

    public static void setUserRepository(SessionManager _this, AccountApi accountApi) {
        _this.userRepository = accountApi;
    }
}
