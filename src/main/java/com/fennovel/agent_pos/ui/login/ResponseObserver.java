/*
 * Forwards each errorResponseBody that a LiveData emits to a login-screen handler. The kind fixed
 * at construction decides which handler receives it.
 */
package com.fennovel.agent_pos.ui.login;

import androidx.lifecycle.Observer;

import com.fennovel.agent_pos.data.models.errorResponseBody;

public final class ResponseObserver
        implements Observer{
    public final LoginActivity activity;
    public final int kind;

    public ResponseObserver(LoginActivity loginActivity, int i) {
        activity=loginActivity;
        kind=i;
    }

    @Override
    public final void onChanged(Object obj) {
        // Any nonzero kind goes to the login error handler and kind 0 goes to handleErrorBody. A
        // value that is not an errorResponseBody throws ClassCastException.
        if (kind!=0) {LoginActivity$onCreate$1$5.onLoginErrorResponse(this.activity, (errorResponseBody)obj);}
        else {LoginActivity$onCreate$1$2.handleErrorBody(this.activity, (errorResponseBody)obj);
        }
    }
}
