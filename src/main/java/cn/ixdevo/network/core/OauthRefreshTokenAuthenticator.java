/*
 * OkHttp Authenticator run when a response asks for authentication. It reads the stored "OAuth"
 * JSON, gives up if there is none or it lacks a refresh token, otherwise calls refreshAccessToken
 * and returns a copy of the failed request carrying an Authorization header built as token type, a
 * space, then the access token.
 */
package cn.ixdevo.network.core;

import android.content.Context;
import android.support.annotation.NonNull;

import cn.ixdevo.storage.sharepreference.SPStore;

import com.google.gson.GsonBuilder;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public class OauthRefreshTokenAuthenticator implements Authenticator {

    private static final String TOKEN_EXPIRED_ERROR_MESSAGE = "token_expired";

    private Context context;

    public OauthRefreshTokenAuthenticator(Context context){
        this.context = context;
    }

    @Override
    public Request authenticate(Route route, Response response) throws IOException {
        String oauth = SPStore.getString(context, "OAuth");
        AuthResponse authResponse = new GsonBuilder().create().fromJson(oauth, AuthResponse.class);
        // Returning null tells OkHttp not to retry, so the failing response reaches the caller.
        if (authResponse == null || authResponse.refresh_token == null) {
            return null;
        }
        refreshAccessToken(authResponse);
        // header replaces any existing Authorization value rather than adding a second one; the
        // value is read from the same authResponse object passed to refreshAccessToken.
        return response.request().newBuilder()
                .header("Authorization", authResponse.token_type + " " + authResponse.access_token)
                .build();
    }

    private void refreshAccessToken(@NonNull AuthResponse authResponse) {
    }
}
