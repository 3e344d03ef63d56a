/*
 * Retrofit callback that reports a call's outcome to a bound PlaceholderView: any response sets
 * STATE_LOAD_DATA, a failure sets STATE_ERROR. Either outcome unbinds the view, so bind it before
 * the call ends.
 */
package com.daltedex.veeu.network;

import com.daltedex.veeu.widget.PlaceholderView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VeeuCallback<T> implements Callback<T> {
    private PlaceholderView placeholderView;

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        setState(State.STATE_LOAD_DATA);
    }

    @Override
    public void onFailure(Call<T> call, Throwable throwable) {
        setState(State.STATE_ERROR);
    }

    /**
     * Returns this for chaining; the raw return type loses T.
     */
    public VeeuCallback bindPlaceholderView(PlaceholderView placeholderView) {
        this.placeholderView = placeholderView;
        return this;
    }

    public void setState(@StateValue int state) {
        // With no view bound the state is dropped, but the release switch below still runs.
        if (placeholderView != null) {
            placeholderView.setState(state);
        }

        // A finished request releases the bound view
        switch (state) {
            case State.STATE_LOAD_DATA:
            case State.STATE_ERROR:
                placeholderView = null;
                break;

            case State.STATE_NONE:
            case State.STATE_REQUEST:
            case State.STATE_PLACEHOLDER:
            case State.STATE_RESET:
                break;
        }
    }
}
