/*
 * Lets delete on the empty input tag act on its tag group, and consumes the key only when it acts,
 * so every other press reaches normal editing.
 */
package app.onboarding.nav;

import android.view.KeyEvent;
import android.view.View;

import com.welneria.app.views.ImageTags;

/**
 * Backspace in an empty input tag: the first press checks the last normal tag, the second
 * removes it.
 */
public class TagBackspaceListener implements View.OnKeyListener {

    public final ImageTags.TagView inputTag;

    public TagBackspaceListener(ImageTags.TagView inputTag) {
        this.inputTag = inputTag;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down half of a press counts, so each press acts once.
        if (keyCode != KeyEvent.KEYCODE_DEL || event.getAction() != KeyEvent.ACTION_DOWN
                || inputTag.getText().length() > 0 || !(inputTag.getParent() instanceof ImageTags)) {
            return false;
        }
        ImageTags group = (ImageTags) inputTag.getParent();
        // With under two children the group holds at most the input tag itself, so there is no tag
        // to act on.
        if (group.getChildCount() < 2) {
            return false;
        }
        ImageTags.TagView last = group.getLastNormalGenreView();
        if (last.checked) {
            group.removeView(last);
        } else {
            last.setChecked(true);
        }
        return true;
    }
}
