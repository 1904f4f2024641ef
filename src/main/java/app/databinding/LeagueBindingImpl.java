/*
 * Concrete binding for the league layout. The public constructor maps the inflated tree once with
 * ViewDataBinding.mapBindings, placing each view that has an id at a fixed slot, and the private
 * constructor unpacks those slots into the base class. The layout has no variables, so the
 * dirty-flag cycle exists only to meet the ViewDataBinding contract. Construction and
 * invalidateAll set the flags to 1 and request a rebind, and executeBindings sets them back to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welneria.app.R;
import com.welneria.app.gsv2.ui.common.views.customviews.LeagueMyRankItemCustomView;

/**
 * Declares no bound variables, so executeBindings() only clears the dirty flags.
 */
public class LeagueBindingImpl extends LeagueBinding {
    /**
     * Maps view ids to slots 2 to 6 in the array that mapBindings returns. Slots 0 and 1 have no
     * entry here.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Any nonzero value means a rebind is pending. The constructor replaces -1 with 1.
     */
    public long mDirtyFlags = -1;
    public final FrameLayout mboundView0;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The flags are read under the same lock that executeBindings and invalidateAll use
            // when they write them.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    static {
        sViewsWithIds.put(R.id.layoutBoardLeagueStates, 2);
        sViewsWithIds.put(R.id.layoutPb, 3);
        sViewsWithIds.put(R.id.rvTeamsBoard, 4);
        sViewsWithIds.put(R.id.flShadowingBoard, 5);
        sViewsWithIds.put(R.id.leagueMyItemCv, 6);
    }

    public LeagueBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 is the array size, covering slots 0 to 6. The highest slot in sViewsWithIds is 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    // the views are mapped once and then handed to the super constructor
    private LeagueBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is passed as the SwipeRefreshLayout and slot 5 as the frame stored in root. If
        // the included layout at slot 2 or 3 is absent, null is passed instead of calling bind.
        super(bindingComponent, root, 0, (FrameLayout) bindings[5], bindings[2] != null ? LeagueStatesBinding.bind((View) bindings[2]) : null, bindings[3] != null ? ProgressLayoutBinding.bind((View) bindings[3]) : null, (LeagueMyRankItemCustomView) bindings[6], (RecyclerView) bindings[4], (SwipeRefreshLayout) bindings[0]);
        FrameLayout frameLayout = (FrameLayout) bindings[1];
        this.mboundView0 = frameLayout;
        frameLayout.setTag(null);
        this.swipeRefreshLayout.setTag(null);
        // Storing this binding on the root under R.id.dataBinding lets the binding be found again
        // from the view.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // The first pass then runs executeBindings, which finds the flags at 1 and sets them to 0.
        requestRebind();
    }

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
