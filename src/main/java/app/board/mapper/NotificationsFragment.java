/*
 * Shows one tab of notifications in a pull-to-refresh list; position 0 holds activity items and
 * any other position holds votes. The list first comes from the fragment arguments.
 * loadNotifications then replaces it with items fetched from the server, either on pull-to-refresh
 * or from ResumeRefreshRunnable, which is posted half a second after each resume. On the activity
 * tab, the item at the broadcast index, taken from the arguments or from the reply, goes to
 * handleNotification.
 */
package app.board.mapper;

import retrofit2.Call;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.auth.state.LoginState;
import app.data.source2.RemoteDataSource2;
import app.background.RetryNetworkFailuresJob;
import app.onboarding.nav.DividerItemDecoration;
import app.ui.offers.StatusUpDialog;

import com.welneria.app.AppManager;
import com.welneria.app.MainActivity;
import com.welneria.app.R;
import com.welneria.app.adapters.NotificationsAdapter;
import com.welneria.app.models.Notification;
import com.welneria.app.network.BaseCallback;
import com.welneria.app.network.NotificationsResponse;
import com.welneria.app.network.Response;
import com.welneria.app.types.EventType;

import java.util.ArrayList;

import javax.inject.Inject;

public class NotificationsFragment extends BaseHiltFragment {
  public View emptyView;
  public NotificationsAdapter adapter;
  public SwipeRefreshLayout refreshLayout;
  public boolean hasLoaded = false;
  public Call loadCall;
  public int position;
  public Notification clickNotification;
  /**
   * Set by the injector through BaseHiltFragment.inject during onAttach, which runs before
   * onCreateView can reach handleNotification.
   */
  @Inject
  public RemoteDataSource2 sessionRepository;

  public NotificationsFragment() {
    super(R.layout.fragment_notifications);
  }

  /**
   * Acts only on broadcast notifications that are unread while the user is logged in; the switch
   * below runs right after the read call is enqueued, without waiting for its reply.
   */
  public final void handleNotification(final Notification notification) {
    if (notification.getEventType() == EventType.BROADCAST) {
      LoginState loginState = sessionRepository.currentLoginState();
      if (loginState == LoginState.LOGGED_IN && !notification.isRead()) {
        String type = notification.getEventType() == EventType.VOTE ? "VOTE" : "ACTIVITY";
        AppManager.instance.serverApi.readNotification(type,
          notification.getDate())
          .enqueue(new BaseCallback<Response>() {
            @Override
            public void onSuccess(Response response) {
              // The local read flag changes only after the server call succeeds, so a failed call
              // leaves the item unread here.
              notification.setRead(true);
            }
          });
        // Values other than these three cases do nothing beyond the read call.
        switch (notification.getValue()) {
          case "status_up" -> {
            if (!notification.getText().contains("NEWBIE")) {
              // The link must be all digits, so "3" becomes status 3 in the dialog arguments;
              // digits beyond int range would still make parseInt throw.
              if (notification.getRightIconLink() != null && !notification.getRightIconLink().isEmpty() && notification.getRightIconLink().matches("[0-9]+")) {
                int status = Integer.parseInt(notification.getRightIconLink());
                Bundle data = new Bundle();
                data.putInt("status", status);
                StatusUpDialog statusUpDialog = new StatusUpDialog();
                statusUpDialog.setArguments(data);
                // Back presses and outside taps cannot dismiss this dialog.
                statusUpDialog.setCancelable(false);
                statusUpDialog.show(this.getFragmentManager(), "");
              }
            }
          }
          case "closed" -> {
            if (notification.getRightIconLink() != null && !notification.getRightIconLink().isEmpty() && notification.getRightIconLink().matches("[0-9]+")) {
              // no further action for closed notifications
            }
          }
          case "event_lb_closed" -> {
            if (getActivity() != null && getActivity() instanceof MainActivity) {
              ((MainActivity) getActivity()).refreshIndvEvents();
            }
          }
        }
      }
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View mainView = super.onCreateView(inflater, container, savedInstanceState);
    emptyView = mainView.findViewById(R.id.empty_view);
    // getArguments is used without a null check, so the fragment must be created with an arguments
    // bundle.
    if (getArguments().getBoolean("empty")) {
      emptyView.setVisibility(View.VISIBLE);
    }
    position = getArguments().getInt("position");
    ArrayList<Notification> notifications = getArguments().getParcelableArrayList("notifications");
    clickNotification = getArguments().getParcelable("click_notification");
    RecyclerView recyclerView = mainView.findViewById(R.id.followees);
    recyclerView.addItemDecoration(new DividerItemDecoration(1, R.drawable.sponsors_divider));
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    // A missing list argument starts the adapter with an empty list rather than null.
    adapter = new NotificationsAdapter(notifications == null ? new ArrayList<>() : notifications, this, getActivity(), getMainView());
    recyclerView.setAdapter(adapter);
    refreshLayout = mainView.findViewById(R.id.pull_to_refresh);
    refreshLayout.setColorSchemeResources(R.color.blue, android.R.color.black);
    refreshLayout.setOnRefreshListener(this::loadNotifications);
    if (position == 0) {
      // The index defaults to -1 when absent, and both bounds are checked, so index 5 with only 3
      // items is skipped.
      int broadcastIndex = getArguments().getInt("broadcast", -1);
      if (broadcastIndex >= 0 && notifications != null &&
        getArguments().getInt("broadcast") < notifications.size()) {
        handleNotification(notifications.get(getArguments().getInt("broadcast")));
      }
    }
    return mainView;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // loadCall is still null here if no load ever ran.
    RetryNetworkFailuresJob.cancelJob(loadCall);
  }

  @Override
  public void onResume() {
    super.onResume();
    // The Handler uses this thread's looper; after 500 ms the fragment may be gone, which the
    // runnable checks itself.
    new Handler().postDelayed(new ResumeRefreshRunnable(this), 500);
  }

  @Override
  public void onStop() {
    super.onStop();

  }

  public void loadNotifications() {
    // The spinner turned on here is turned off in complete.
    refreshLayout.setRefreshing(true);
    // Position 0 requests "activity" and any other position requests "vote"; the call is kept so
    // onDestroy can pass it to cancelJob.
    loadCall = AppManager.instance.serverApi.getNotifications(position == 0 ? "activity" : "vote", 0, 50);
    loadCall.enqueue(new BaseCallback<NotificationsResponse>(true) {
      @Override
      public void complete() {
        refreshLayout.setRefreshing(false);
      }

      @Override
      public void onSuccess(NotificationsResponse response) {
        // getView is null once the view is destroyed, so a late reply leaves the adapter
        // untouched.
        if (getView() != null) {
          if (position == 0) {
            ArrayList<Notification> items = response.getItems().getActivity();
            if (items != null) {
              adapter.items = items;
              adapter.notifyDataSetChanged();
              int broadcastIndex = response.getBroadcast();
              // The reply's broadcast index is handled only when it falls inside the new list.
              if (broadcastIndex >= 0 && broadcastIndex < items.size()) {
                handleNotification(items.get(broadcastIndex));
              }
            }
          } else {
            ArrayList<Notification> votes = response.getItems().getVotes();
            if (votes != null) {
              adapter.items = votes;
              adapter.notifyDataSetChanged();
            }
          }
        }
      }
    });
  }
}
