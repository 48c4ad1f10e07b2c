/*
 * Holds the token, activity, cid and context that the login request needs, and builds that request
 * body on demand through RequestFactory. Instances come only from Builder, whose constructor takes
 * the token; the other three values stay null unless their setters are called.
 */
package app.imsdk.client;

import android.app.Activity;
import android.content.Context;

import com.nb350.imclient.bean.body.HandshakeReqBody;

import app.sdk.message.RequestFactory;

public class Handshake {

    private String token;
    private Activity activity;
    private String cid;
    private Context context;


    /**
     * Called from DefaultImClient.onConnected on each connection; RequestFactory builds the body
     * again from the stored values on every call.
     */
    public HandshakeReqBody buildHandshake() {
        return RequestFactory.buildHandshake(context, activity, cid, token);
    }

    @Override
    public String toString() {
        return "Handshake{" +
                "token='" + token + '\'' +
                ", activity=" + activity +
                ", cid='" + cid + '\'' +
                ", context=" + context +
                '}';
    }

    /**
     * Private, so Builder.build is the only way in.
     */
    private Handshake(String token, Activity activity, String cid, Context context) {
        this.token = token;
        this.activity = activity;
        this.cid = cid;
        this.context = context;
    }

    public static class Builder {

        private String token;
        private Activity activity;
        private String cid;
        private Context context;

        public Builder(String token) {
            this.token = token;
        }

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setCid(String cid) {
            this.cid = cid;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }


        /**
         * Copies the builder's current values; later setter calls on the builder do not change a
         * Handshake already built.
         */
        public Handshake build() {
            return new Handshake(token, activity, cid, context);
        }
    }
}
