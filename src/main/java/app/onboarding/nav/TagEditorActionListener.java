package app.onboarding.nav;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.welneria.app.views.ImageTags;

import java.util.ArrayList;
import java.util.List;

/**
 * The input tag's editor action: its text becomes a normal tag in front of it and the input is
 * emptied.
 */
public class TagEditorActionListener implements TextView.OnEditorActionListener {

    public final ImageTags.TagView inputTag;

    public TagEditorActionListener(ImageTags.TagView inputTag) {
        this.inputTag = inputTag;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        final String text = inputTag.getText().toString().trim();
        if (text.isEmpty() || !(inputTag.getParent() instanceof ImageTags)) {
            return false;
        }
        ImageTags group = (ImageTags) inputTag.getParent();
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ImageTags.TagView && child != inputTag) {
                tags.add(((ImageTags.TagView) child).getText().toString());
            }
        }
        tags.add(text);
        // setTags rebuilds the group, the new (empty) input tag included.
        group.setTags(tags.toArray(new String[0]));
        return true;
    }
}
