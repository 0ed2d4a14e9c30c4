/*
 * GET request to the "session" endpoint that looks up a session for a given token and parses the
 * reply into a session object through a wrapper deserializer. If an active session already exists,
 * the token is pushed into the session manager at construction. Otherwise it is sent as the
 * QB-Token header of this request alone. On success, the token in the returned session, if there
 * is one, replaces the manager's token.
 */
package com.quickblox.auth.session;

import android.text.TextUtils;

import com.quickblox.auth.model.QBSessionWrap;
import com.quickblox.core.RestMethod;
import com.quickblox.core.query.JsonQuery;
import com.quickblox.core.rest.RestRequest;

import java.util.HashMap;
import java.util.Map;

public class QueryGetSessionByToken extends JsonQuery<QBSession> {

    private final String token;

    public QueryGetSessionByToken(String token) {
        this.token = token;

        QBSessionJsonParser sessionParser = new QBSessionJsonParser(this,true);
        sessionParser.setDeserializer(QBSessionWrap.class);
        setParser(sessionParser);

        // Checked once at construction; setHeaders checks again at send time, so the two can
        // disagree if the active session changes in between.
        if (isActiveSessionExist()){
            QBSessionManager.getInstance().setToken(token);
        }
    }

    @Override
    public String getUrl() {
        return buildQueryUrl("session");
    }

    @Override
    protected void setMethod(RestRequest request) {
        request.setMethod(RestMethod.GET);
    }

    /**
     * Returns false so the base query is not asked to create a session for this request.
     */
    @Override
    protected boolean isShouldCreateSession() {
        return false;
    }

    @Override
    protected void setHeaders(RestRequest request) {
        if (isActiveSessionNotExist()){
            request.setHeaders(buildTokenHeader());
        }
    }

    private Map<String, String> buildTokenHeader() {
        Map<String, String> headers = new HashMap<>();
        headers.put("QB-Token", token);
        return headers;
    }

    private boolean isActiveSessionExist() {
        return QBSessionManager.getInstance().getActiveSession() != null;
    }

    private boolean isActiveSessionNotExist() {
        return ! isActiveSessionExist();
    }

    @Override
    protected void doneSuccess() {
        // A null or empty token in the reply leaves the manager's current token in place.
        String token = result.getToken();
        if (!TextUtils.isEmpty(token)){
            QBSessionManager.getInstance().setToken(token);
        }
    }
}
