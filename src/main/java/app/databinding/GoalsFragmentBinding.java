/*
 * Data-binding class for a goals layout. The public constructor has ViewDataBinding.mapBindings
 * walk the view tree into a 14-slot array. The private constructor passes slots 9 to 13 to the
 * GoalsBinding superclass, keeps slots 0 and 1 as the header and body layouts, and binds any
 * included layouts found in slots 2 to 8. The layout has no variables, so the rebind cycle only
 * changes mDirtyFlags: construction and invalidateAll() set it to 1 and request a rebind,
 * executeBindings() resets it to 0, and hasPendingBindings() reports whether it is nonzero.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.welneria.app.R;

public class GoalsFragmentBinding extends GoalsBinding {

    /**
     * Maps view ids to slots in the mapBindings array. For example, R.id.rvGoals goes to slot 12,
     * which the private constructor casts to RecyclerView for the superclass. Every slot number
     * must stay below the array size of 14.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.welneria.app.R.id.sbGoalProg, 9);
        sViewsWithIds.put(com.welneria.app.R.id.flContentContainer, 10);
        sViewsWithIds.put(com.welneria.app.R.id.slProgress, 11);
        sViewsWithIds.put(com.welneria.app.R.id.rvGoals, 12);
        sViewsWithIds.put(com.welneria.app.R.id.goalsCompletedCv, 13);
    }
    // views
    public final android.widget.LinearLayout headerLayout;
    public final android.widget.LinearLayout bodyLayout;

    public GoalsFragmentBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 14 covers slots 0 to 13; a slot whose view is not found in the inflated tree
        // stays null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    private GoalsFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[10]
            , (com.welneria.app.gsv2.ui.goals.customviews.GoalsCompletedCustomView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.SeekBar) bindings[9]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[11]
            );
        // Slots 0 and 1 are cast without a null check, so the layout must contain both views, or
        // the setTag call on them throws a NullPointerException.
        this.headerLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that marked this view for mapping, so the view's tag is free for other
        // use.
        this.headerLayout.setTag(null);
        this.bodyLayout = (android.widget.LinearLayout) bindings[1];
        this.bodyLayout.setTag(null);
        // binds the included layouts that are present
        if (bindings[2] != null) {
            GoalsIncludedItemBinding.bind((View) bindings[2]);
        }
        if (bindings[3] != null) {
            GoalsIncludedItemBinding.bind((View) bindings[3]);
        }
        if (bindings[4] != null) {
            GoalsIncludedItemBinding.bind((View) bindings[4]);
        }
        if (bindings[5] != null) {
            GoalsIncludedItemBinding.bind((View) bindings[5]);
        }
        if (bindings[6] != null) {
            GoalsIncludedItemBinding.bind((View) bindings[6]);
        }
        if (bindings[7] != null) {
            GoalsIncludedItemBinding.bind((View) bindings[7]);
        }
        if (bindings[8] != null) {
            GoalsIncludedItemBinding.bind((View) bindings[8]);
        }
        // Registers this binding on the root view, so DataBindingUtil.getBinding(root) returns it.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // Lowered from all bits set to a single bit before requestRebind() runs. hasPendingBindings() reports true
                // until executeBindings() zeroes the flags.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // clears the dirty flags
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    // true while the dirty flags are set
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    // The layout declares no variables and observes no fields, so a rebind only clears the flags.
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
