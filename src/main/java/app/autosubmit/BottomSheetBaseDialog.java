/*
 * Turns a material bottom sheet dialog into a sheet that opens fully expanded and closes itself
 * rather than resting collapsed. onViewCreated sets a minimum height from an overridable fraction
 * of the screen, onResume configures the sheet's behavior and attaches the dismiss callback, and
 * both show overloads swallow any failure.
 */
package app.autosubmit;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class BottomSheetBaseDialog extends BottomSheetDialogFragment {
    /**
     * Dismisses when the sheet reaches collapsed or hidden; with the peek height set to zero in
     * onResume, a collapsed sheet shows nothing, so closing the dialog matches what the user sees.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }

        @Override
        public void onSlide(View bottomSheet, float sliderOffset) {
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // The fragment's view sits inside the sheet container, so its parent is the view that
        // carries the BottomSheetBehavior.
        BottomSheetBehavior<?> define = BottomSheetBehavior.from((View) getView().getParent());
        if (define != null) {
            define.setPeekHeight(0);
            define.setBottomSheetCallback(mBottomSheetBehaviorCallback);
            define.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        // Example: the default fraction 1.0 on a display 2400 pixels high gives a minimum height
        // of 2400; a subclass returning 0.5 gives 1200.
        view.setMinimumHeight((int) (getDialogHeightPercentage() * displayMetrics.heightPixels));
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        // Any exception from showing is printed and dropped, so callers never see it; this
        // overload then returns 0 in place of a back stack id.
        try {
            return super.show(transaction, tag);
        } catch (Exception exception) {
            exception.printStackTrace();
            return 0;
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fraction of the real display height used as the minimum height; subclasses override it to
     * make a shorter sheet.
     */
    public float getDialogHeightPercentage() {
        return 1.0f;
    }
}
