package cn.ixdevo.network.core;

/**
 * OAuth token reply, stored as JSON in SP "OAuth".
 */
public class AuthResponse {

    public String access_token;
    public String refresh_token;
    public String token_type;

    public boolean isSuccess() {
        return access_token != null && !access_token.isEmpty();
    }
}
