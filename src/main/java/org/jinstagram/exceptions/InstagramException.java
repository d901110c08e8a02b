/*
 * Carries an Instagram API failure as an IOException, optionally with the response headers, so
 * callers can read rate-limit figures from an error as they would from a normal response. Both
 * limit getters return -1 whenever no headers were supplied.
 */
package org.jinstagram.exceptions;

import java.io.IOException;
import java.util.Map;

import org.jinstagram.InstagramResponse;
import org.jinstagram.http.APILimitUtils;

public class InstagramException extends IOException implements InstagramResponse {
    private static final long serialVersionUID = 942488788539151888L;
    // responseHeader
    private final Map<String, String> headers;

    public InstagramException(String string) {
        super(string, null);
        headers = null;
    }

    public InstagramException(String string, Map<String, String> responseHeader) {
        super(string, null);
        this.headers = responseHeader;
    }

    public InstagramException(String s, Exception e) {
        super(s, e);
        headers = null;
    }

    public InstagramException(String string, Exception e,
            Map<String, String> responseHeader) {
        super(string, e);
        headers = responseHeader;
    }

    @Override
    public int getAPILimitStatus() {
        // The constructors without a header map leave it null, so this returns -1 instead of
        // consulting APILimitUtils.
        return headers == null ? -1 : APILimitUtils.getAPILimitStatus(headers);
    }

    @Override
    public int getRemainingLimitStatus() {
        return headers == null ? -1 : APILimitUtils
                .getRemainingLimitStatus(headers);
    }
}
