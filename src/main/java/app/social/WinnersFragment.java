/*
 * Shows a challenge's winners followed by its top photographers in a single list, loaded by one
 * server request when the view is created. The adapter field is set in onCreateView and shared
 * with the request callback and with the event handler, which keeps each listed member's following
 * flag in step with NameFlagHolder events.
 */
package app.social;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welneria.app.AppManager;
import com.welneria.app.MainActivity;
import com.welneria.app.R;
import com.welneria.app.adapters.WinnersAdapter;
import com.welneria.app.models.WinnerItem;
import com.welneria.app.network.BaseCallback;
import com.welneria.app.network.Response;
import com.welneria.app.network.WinnersResponse;
import com.welneria.domain.features.challenges.models.OpenChallenge;

import app.events.NameFlagHolder;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WinnersFragment extends MainFragment {

    public WinnersAdapter adapter;

    public WinnersFragment() {
        super(R.layout.fragment_winners);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root of the layout passed to the constructor must be a RecyclerView for this cast.
        final RecyclerView view = (RecyclerView) super.onCreateView(inflater, container, savedInstanceState);
        // The arguments must hold a "challenge" parcelable; its type and id configure the adapter
        // and the request.
        final OpenChallenge challenge = getArguments().getParcelable("challenge");
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        view.setLayoutManager(layoutManager);
        view.setAdapter(adapter = new WinnersAdapter(challenge.getType(), (MainActivity)getActivity(), challenge.getId()));
        AppManager.instance.serverApi.getWinners(challenge.getId()).enqueue(new BaseCallback() {
            @Override
            public void onSuccess(Response data) {
                final WinnersResponse winnersResponse = (WinnersResponse) data;
                final WinnersAdapter winnersAdapter = adapter;
                final ArrayList<WinnerItem> winners = winnersResponse.getWinners();
                final ArrayList<WinnerItem> topPhotographers = winnersResponse.getTopPhotographers();
                // photographerCount marks where winners end and top photographers begin in items. A
                // null winners list leaves it unchanged.
                if (winners != null) {
                    // Example: 3 winners and 5 top photographers give photographerCount 3 and 8
                    // items, with photographers starting at index 3.
                    winnersAdapter.photographerCount = winners.size();
                    winnersAdapter.items.addAll(winners);
                }
                if (topPhotographers != null) {
                    winnersAdapter.items.addAll(topPhotographers);
                }
                winnersAdapter.notifyDataSetChanged();
                adapter.notifyDataSetChanged();
            }
        });
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final NameFlagHolder updatedMember) {
        final WinnersAdapter winnersAdapter = adapter;
        for (WinnerItem item : winnersAdapter.items) {
            if (item.getMember().getId().equals(updatedMember.name)) {
                item.getMember().setFollowing(updatedMember.enabled);
                winnersAdapter.notifyItemChanged(winnersAdapter.items.indexOf(item));
            }
        }
    }
}
