/*
 * Holds one chat message as fixed values: every field is final and set only in the constructor,
 * which checks nothing, so any argument, null included, comes back unchanged from its getter.
 */
package app.sdk.core.api.session.message;

import app.sdk.core.api.session.constant.SessionType;

/**
 * One chat message as the session screens show it.
 */
public class IMMessage {

    private final String sessionId;
    private final SessionType sessionType;
    private final String fromAccount;
    private final String fromNick;
    private final String content;
    private final long time;
    private final boolean outgoing;

    public IMMessage(String sessionId, SessionType sessionType, String fromAccount, String fromNick,
                     String content, long time, boolean outgoing) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.fromAccount = fromAccount;
        this.fromNick = fromNick;
        this.content = content;
        this.time = time;
        this.outgoing = outgoing;
    }

    public String getSessionId() {
        return sessionId;
    }

    public SessionType getSessionType() {
        return sessionType;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public String getFromNick() {
        return fromNick;
    }

    public String getContent() {
        return content;
    }

    /**
     * Milliseconds since the epoch.
     */
    public long getTime() {
        return time;
    }

    /**
     * True for a message this user sent.
     */
    public boolean isOutgoing() {
        return outgoing;
    }

    @Override
    public String toString() {
        // Only session id, sender nick, content and time are printed; session type, sender account
        // and the outgoing flag are left out, so two messages differing only there print alike.
        return "IMMessage{" +
                "sessionId='" + sessionId + '\'' +
                ", fromNick='" + fromNick + '\'' +
                ", content='" + content + '\'' +
                ", time=" + time +
                '}';
    }
}
