/*
 * Builds the "More" menu screen and handles every tap on it. onCreateView fills three cards,
 * social, explore and preference, by walking each card's child buttons and setting each icon and
 * label from two parallel tables indexed by card and position. Every button, including the
 * follow-us buttons inflated into their own layout, uses this fragment as its click listener.
 * onClick then branches on the tapped view's id: it opens a screen through getMainView, shows the
 * invite dialog, opens a web page, or starts the terms WebViewActivity. onCreateView also wires
 * the header to MoreBackClickListener and tells the host MainActivity to stop its refresh
 * indicator.
 */
package com.welneria.app.fragments.more;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welneria.app.MainActivity;
import com.welneria.app.R;
import com.welneria.app.WebViewActivity;
import com.welneria.app.fragments.more.report_a_problem.ReportProblemFragment;
import com.welneria.app.util.Constants;
import com.welneria.app.util.GuruUtil;

import app.autosubmit.InviteFriendsDialog;
import app.social.MainFragment;
import app.settings.listeners.MoreBackClickListener;

import java.util.Objects;

public class MoreFragment extends MainFragment implements View.OnClickListener{

    public static final String TAG = MoreFragment.class.getSimpleName();

    /**
     * The order of these ids defines the outer index used in CARD_IMAGES_IDS and CARD_TEXT_IDS.
     */
    private final static int[] CARDS_IDS = new int[]{
            R.id.social,
            R.id.explore,
            R.id.preference
    };

    /**
     * Row i gives the icons for card i's child buttons in child order. The row lengths (4, 4 and
     * 5) decide how many children of each card get set up, so each card needs at least that many
     * children.
     */
    private final static int[][] CARD_IMAGES_IDS = new int[][]{
            //social
            new int[]{
                    R.drawable.ic_search,
                    R.drawable.ic_invite_friend,
                    R.drawable.ic_facebook_friends,
                    R.drawable.ic_follow_us
            },

            //explore
            new int[]{
                    R.drawable.ic_exhibition,
                    R.drawable.ic_trending,
                    R.drawable.ic_articles,
                    R.drawable.ic_feed
            },

            //preference
            new int[]{
                    R.drawable.ic_settings,
                    R.drawable.ic_help,
                    R.drawable.ic_report_prob,
                    R.drawable.ic_contact,
                    R.drawable.ic_terms
            }
    };

    /**
     * Must match CARD_IMAGES_IDS row for row and in length. The inner loop is bounded by the image
     * row, so a shorter text row would throw ArrayIndexOutOfBoundsException.
     */
    private final static int[][] CARD_TEXT_IDS = new int[][]{
            //social
            new int[]{
                    R.string.search_member,
                    R.string.invite_friends,
                    R.string.facebook_friends,
                    R.string.follow_us
            },

            //explore
            new int[]{
                    R.string.exhibitions,
                    R.string.trending,
                    R.string.articles,
                    R.string.feed
            },

            //preference
            new int[]{
                    R.string.settings,
                    R.string.help,
                    R.string.report_a_problem,
                    R.string.contact_us,
                    R.string.terms_of_service
            }
    };

    @BindView(R.id.more_layout) public View mRootView;

    public MoreFragment() {
        // Passes this screen's layout resource to MainFragment's constructor.
        super(R.layout.fragment_more);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The root view comes from MainFragment and is then bound, so mRootView is available
        // before the cards are looked up.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);

        //SOCIAL
        //EXPLORE
        //PREFERENCE
        for(int i=0;i<CARDS_IDS.length;i++){

            //CARD
            ViewGroup card = (ViewGroup)mRootView.findViewById(CARDS_IDS[i]);

            // Each button is expected to have an ImageView as child 0 and a TextView as child 1;
            // any other structure fails the casts. For example, i = 2 and j = 4 takes the fifth
            // preference button and gives it the terms icon and label.
            for(int j=0;j<CARD_IMAGES_IDS[i].length;j++){

                //CARD BUTTON
                ViewGroup button = (ViewGroup)card.getChildAt(j);
                // Clicks are told apart later only by view id, so each button's id in the layout
                // has to match one of the cases in onClick.
                button.setOnClickListener(this);

                //BUTTON IMAGE
                ((ImageView)(button.getChildAt(0))).setImageResource(CARD_IMAGES_IDS[i][j]);

                //BUTTON TEXT
                ((TextView)(button.getChildAt(1))).setText(CARD_TEXT_IDS[i][j]);
            }

        }

        //EXTRA -> FOLLOW US
        LinearLayout followLayout = (LinearLayout)mRootView.findViewById(R.id.follow_us);
        // With followLayout passed as the root, the inflated follow buttons are attached to it
        // directly, so the three findViewById calls that follow can find them.
        getActivity().getLayoutInflater().inflate(R.layout.item_more_follow_buttons,  followLayout);
        followLayout.findViewById(R.id.follow_us_facebook).setOnClickListener(this);
        followLayout.findViewById(R.id.follow_us_twitter).setOnClickListener(this);
        followLayout.findViewById(R.id.follow_us_instagram).setOnClickListener(this);

        //HEADER
        rootView.findViewById(R.id.llMenuHeader).setOnClickListener(new MoreBackClickListener(this));
        FragmentActivity activity = getActivity();
        // Throws NullPointerException if the fragment is not attached. The cast that follows
        // assumes the host is a MainActivity.
        Objects.requireNonNull(activity);
        ((MainActivity)activity).setRefreshing(false);

        return rootView;
    }

    @Override
    public void onClick(View view) {

        // Any id without a case, including buttons that have no entry here, falls through to
        // default and does nothing.
        switch (view.getId()){
            //SOCIAL
            case R.id.search_member:
                // When there is no main view the tap is ignored; the same check protects every
                // case that adds a fragment.
                if(getMainView() != null) {
                    getMainView().addFragment(SearchUserFragment.Companion.newInstance(0L), "SearchUserFragment");
                }
                break;
            case R.id.facebook_friends:
                if(getMainView() != null) {
                    // Opens the same SearchUserFragment as search_member, but with 1L instead of
                    // 0L.
                    getMainView().addFragment(SearchUserFragment.Companion.newInstance(1L), "SearchUserFragment");
                }
                break;
            case R.id.invite_friends:
                String tag = InviteFriendsDialog.TAG;
                Bundle bundle = new Bundle();
                // The dialog gets an empty Bundle as its arguments and is shown under its own TAG.
                InviteFriendsDialog dialogFragment = new InviteFriendsDialog();
                dialogFragment.setArguments(bundle);
                dialogFragment.show(getActivity().getSupportFragmentManager(),InviteFriendsDialog.TAG);
                break;
            case R.id.follow_us_facebook:
                // The three follow-us cases differ only in the page address they pass to
                // GuruUtil.showWebPage.
                GuruUtil.showWebPage(getActivity(), "https://www.facebook.com/ExampleApp");
                break;
            case R.id.follow_us_twitter:
                GuruUtil.showWebPage(getActivity(), "https://twitter.com/ExampleApp");
                break;
            case R.id.follow_us_instagram:
                GuruUtil.showWebPage(getActivity(), "http://instagram.com/exampleapp");
                break;

            //EXPLORE
            case R.id.exhibition:
                if(getMainView() != null) {
                    getMainView().addFragment(ExhibitionsFragment.Companion.newInstance(), "ExhibitionsFragment");
                }
                break;
            case R.id.trending:
                if(getMainView() != null) {
                    getMainView().addFragment(TrendingFragment.Companion.newInstance(), "TrendingFragment");
                }
                break;
            case R.id.articles:
                if(getMainView() != null) {
                    getMainView().addFragment(ArticlesFragment.Companion.newInstance(), "ArticlesFragment");
                }
                break;

            //PREFERENCES
            case R.id.settings:
                if(getMainView() != null) {
                    getMainView().addFragment(new SettingsFragment(), "Settings");
                }
                break;
            case R.id.help:
                GuruUtil.showWebPage(getActivity(), "https://helpdesk.example/support/solutions");
                break;
            case R.id.reportProblem:
                if(getMainView() != null) {
                    getMainView().addFragment(ReportProblemFragment.newInstance(), "Settings");
                }
                break;
            case R.id.contact_us:
                GuruUtil.showWebPage(getActivity(), Constants.CONTACT_US_URL);
                break;
            case R.id.terms:
                // Terms are opened in WebViewActivity, with the address taken from a string
                // resource and the remaining three arguments passed as null.
                getActivity().startActivity(WebViewActivity.newIntent(getActivity(), getActivity().getString(R.string.terms_url), null, null, null));
                break;

            default:
                break;
        }
    }
}
