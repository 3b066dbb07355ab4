/*
 * A text watcher attached to the profile's first-name field. All three callbacks have empty
 * bodies, so typing triggers nothing.
 */
package ir.melvono.nininews.profile;

import android.text.Editable;
import android.text.TextWatcher;

class NameWatcher implements TextWatcher {
    private final ProfileDialog owner;

    NameWatcher(ProfileDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
