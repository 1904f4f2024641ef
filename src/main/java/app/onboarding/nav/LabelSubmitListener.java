package app.onboarding.nav;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.welneria.app.dialogs.PhotoDetailsFragment;
import com.welneria.app.views.ImageTags;

import java.util.ArrayList;

import app.autosubmit.PhotoTagsListener;

/**
 * The add field of an editable tag group: its typed text becomes a label of the photo, the group
 * is rebuilt with it and the labels are sent.
 */
public class LabelSubmitListener implements TextView.OnEditorActionListener {

    public final ImageTags tags;
    public final EditText editText;

    public LabelSubmitListener(ImageTags tags, EditText editText) {
        this.tags = tags;
        this.editText = editText;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        final String label = editText.getText().toString().trim();
        if (label.isEmpty() || !(tags.tagClickListener instanceof PhotoTagsListener)) {
            return false;
        }
        PhotoDetailsFragment fragment = ((PhotoTagsListener) tags.tagClickListener).fragment;
        ArrayList<String> labels = fragment.photoData.getLabels();
        if (labels == null) {
            labels = new ArrayList<>();
            fragment.photoData.setLabels(labels);
        }
        labels.add(label);
        tags.setTagsEditable(true, labels);
        fragment.uploadImageData();
        return true;
    }
}
