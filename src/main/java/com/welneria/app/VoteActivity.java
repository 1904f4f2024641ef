/*
 * Hosts a VoteFragment for one challenge, built from the extras that createIntent writes, and lets
 * the fragment handle back navigation first.
 */
package com.welneria.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.MenuItem;

import com.welneria.app.managers.AnalyticsManager;
import com.welneria.app.models.Mission;
import com.welneria.app.mvp.base.ActivityView;
import com.welneria.app.mvp.vote.VoteFragment;

public class VoteActivity extends ActivityView {

    private VoteFragment voteFragment;

    /**
     * These extra keys must match the ones onCreate reads. The mission goes under is_from_daily
     * and is read back as a Parcelable.
     */
    public static Intent createIntent(Context context,
            long challengeId, String challengeTitle, Mission mission) {
        Intent intent = new Intent(context, VoteActivity.class);
        intent.putExtra("challenge_id", challengeId);
        intent.putExtra("challenge_title", challengeTitle);
        intent.putExtra("is_from_daily", mission);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vote;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before the fragment is built.
        getComponent().inject(this);
        Intent intent = getIntent();
        // A missing challenge_id falls back to 0.
        voteFragment = VoteFragment
                .newInstance(intent.getLongExtra("challenge_id", 0),
                        intent.getStringExtra("challenge_title"),
                        intent.getParcelableExtra("is_from_daily"));
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, voteFragment, "VoteFragment").commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsManager.getInstance().trackScreen(this, "Voting");
    }

    @Override
    public void onAttachFragment(Fragment fragment, String tag) {

    }

    @Override
    public void onBackPressed() {
        // The fragment gets the first chance at a back press; true means it used the press.
        if (!voteFragment.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar home button follows back: if the fragment does not use the press,
                // the activity finishes and still passes the item to super.
                if (voteFragment.handleBackPressed()) {
                    return true;
                }
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

}
