/*
 * Claims of a signed ticket token that the presentation SDK loads before showing the ticket: the
 * avatar and background image addresses.
 */
package ticket;

public class TicketData {
    private String avatarUrl;
    private String backgroundUrl;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }
}
