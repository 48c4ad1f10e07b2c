package app.sdk.core.api.session.constant;

/**
 * Kind of conversation a session screen shows.
 */
public enum SessionType {
    /**
     * One-to-one chat.
     */
    P2P,
    /**
     * Group (study group) chat, where every member of the room gets each message.
     */
    Team
}
