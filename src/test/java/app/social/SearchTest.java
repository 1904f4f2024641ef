package app.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.webkit.WebView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.welneria.app.AppRunner;
import com.welneria.app.MainActivity;
import com.welneria.app.R;
import com.welneria.app.fragments.more.MoreFragment;
import com.welneria.app.fragments.more.ExhibitionSelectionFragment;
import com.welneria.app.fragments.more.ExhibitionsFragment;
import com.welneria.app.fragments.more.SearchUserFragment;
import com.welneria.app.fragments.more.TrendingFragment;
import com.welneria.app.fragments.profile.ProfileFragment;
import com.welneria.app.gsv2.ui.teams.dialogs.popups.sharephoto.SharePhotoDialog;
import com.welneria.app.gsv2.ui.teams.fragments.TeamChatFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.server.StandInServer;


/** From the More page (profile tab, its menu): member search, where each typed text asks the server, trending, exhibitions, the terms page; and the photo search of the team chat's share sheet. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /** The server setting is read when the application starts, so the stand-in runs first. */
    @BeforeClass
    public static void server() throws Exception {
        AppRunner.startServer();
    }

    private static <T extends Fragment> T find(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /** Profile tab, its menu, then the given row of the More page. */
    private static MainActivity openFromMore(int row) throws Exception {
        MainActivity main = (MainActivity) AppRunner.startSignedIn("ana@example.com");
        main.mBottomBar.setSelectedItemId(R.id.profile);
        AppRunner.idle(1000);
        find(main, ProfileFragment.class).memberStatusHighLightCv.findViewById(R.id.ivMenu).performClick();
        AppRunner.idle(1000);
        find(main, MoreFragment.class).getView().findViewById(row).performClick();
        AppRunner.idle(500);
        return main;
    }

    private static Activity openSearch() throws Exception {
        return openFromMore(R.id.search_member);
    }

    private static void type(Activity main, String text) throws InterruptedException {
        SearchView search = find((MainActivity) main, SearchUserFragment.class).getView().findViewById(R.id.search_view);
        search.setQuery(text, false);
        AppRunner.idle(1500);
    }

    @Test
    public void typedNameListsTheMatchingMembers() throws Exception {
        Activity main = openSearch();
        type(main, "ben");
        assertEquals("ben", AppRunner.server.calls("search").get(0).field("text"));
        // The list holds the one member the server found (the reply arrives off the main thread under
        // Robolectric, so the redraw is not awaited).
        RecyclerView list = find((MainActivity) main, SearchUserFragment.class).getView().findViewById(R.id.recyclerView);
        for (int i = 0; i < 50 && list.getAdapter().getItemCount() != 1; i++) AppRunner.idle(100);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, AppRunner.laidOut(list).getChildCount());
    }

    @Test
    public void trendingListsTheNewestPhotosUnderItsTabs() throws Exception {
        MainActivity main = openFromMore(R.id.trending);
        assertTrue(AppRunner.until(() -> find(main, TrendingFragment.class) != null, 20000));
        assertTrue(AppRunner.texts(main).containsAll(List.of("Recent", "Guru picks", "Winners")));
        // The first page's grid holds every photo the server has (seven seeded), newest first.
        Fragment recent = find(main, TrendingFragment.class).getChildFragmentManager().getFragments().get(0);
        RecyclerView grid = (RecyclerView) recent.getView();
        assertTrue(AppRunner.until(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 7, 20000));
        List<String> types = new ArrayList<>();
        for (StandInServer.Received call : AppRunner.server.calls("get_discover_page")) types.add(call.field("type"));
        assertTrue(types.toString(), types.containsAll(List.of("trending", "guru_picks", "winners")));
        // The guru picks page holds the one photo a guru picked (Golden Hour's).
        RecyclerView picks = (RecyclerView) find(main, TrendingFragment.class).getChildFragmentManager().getFragments().get(1).getView();
        assertTrue(AppRunner.until(() -> picks.getAdapter() != null && picks.getAdapter().getItemCount() == 1, 20000));
        // A photo tapped opens the photo viewer.
        AppRunner.laidOut(grid).getChildAt(0).performClick();
        assertEquals("com.welneria.app.ImageActivity", AppRunner.follow(main, 4000).getClass().getName());
    }

    @Test
    public void exhibitionListedLeadsToItsSelectedPhotosAndTheViewer() throws Exception {
        MainActivity main = openFromMore(R.id.exhibition);
        RecyclerView exhibitions = find(main, ExhibitionsFragment.class).getMRecyclerView();
        assertTrue(AppRunner.until(() -> AppRunner.laidOut(exhibitions).getChildCount() == 2
                && AppRunner.texts(main).containsAll(List.of("Reflections", "Lisbon", "Guru Ines Moura")), 20000));
        // Its photo loaded, the row's Go to selection is on screen for a finger.
        AppRunner.photoLoaded(exhibitions.getChildAt(1).findViewById(R.id.image));
        AppRunner.tap(exhibitions.getChildAt(1).findViewById(R.id.go_to_selection));
        // Ana's photo of the challenge is among those selected for print, with Dan's (its two entries): her row and header, the print header and both.
        assertTrue(AppRunner.until(() -> find(main, ExhibitionSelectionFragment.class) != null
                && AppRunner.laidOut(find(main, ExhibitionSelectionFragment.class).getMRecyclerView()).getChildCount() == 5
                && AppRunner.texts(main).containsAll(List.of(
                main.getString(R.string.exhibition_my_selected), main.getString(R.string.exhibition_selected_for_print))), 20000));
        assertEquals("204", AppRunner.server.calls("get_top_photos").get(0).field("c_id"));
        AppRunner.tap(find(main, ExhibitionSelectionFragment.class).getMRecyclerView().getChildAt(3));
        assertEquals("com.welneria.app.ImageActivity", AppRunner.follow(main, 4000).getClass().getName());
    }

    @Test
    public void termsOpenInTheInAppWebPage() throws Exception {
        MainActivity main = openFromMore(R.id.terms);
        Activity page = AppRunner.follow(main, 4000);
        assertEquals("com.welneria.app.WebViewActivity", page.getClass().getName());
        WebView web = page.findViewById(R.id.webView);
        assertEquals(main.getString(R.string.terms_url), shadowOf(web).getLastLoadedUrl());
    }

    private static <T extends Fragment> T deep(androidx.fragment.app.FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
            T inner = f.isAdded() ? deep(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** The member's team chat, its share-a-photo button tapped and the sheet shown. */
    private static Fragment chatWithShareSheet(String email) throws Exception {
        MainActivity main = (MainActivity) AppRunner.startSignedIn(email);
        main.findViewById(R.id.teams).performClick();
        assertTrue(AppRunner.until(() -> deep(main.getSupportFragmentManager(), TeamChatFragment.class) != null, 20000));
        Fragment chat = deep(main.getSupportFragmentManager(), TeamChatFragment.class);
        chat.getView().findViewById(R.id.sharePhotoImageView).performClick();
        assertTrue(AppRunner.until(() -> chat.getChildFragmentManager().findFragmentByTag(SharePhotoDialog.TAG) != null
                && chat.getChildFragmentManager().findFragmentByTag(SharePhotoDialog.TAG).getView() != null, 20000));
        return chat;
    }

    @Test
    public void photoSearchOnTheTeamChatsShareSheetAsksByTheTypedLabelAndItsSuggestion() throws Exception {
        // Dan's photo stands in Golden Hour (labels "light", "sunset"), joined from his other device.
        assertEquals(200, AppRunner.post("dan@example.com", "submit_to_challenge", "chlg_id=201&photos%5B%5D=p6"));
        // Dan's team chat, its share-a-photo sheet.
        Fragment chat = chatWithShareSheet("dan@example.com");
        View search = chat.getChildFragmentManager().findFragmentByTag(SharePhotoDialog.TAG).getView().findViewById(R.id.guruSearchView);
        // Before any text, the sheet lists Dan's photos (he has one).
        RecyclerView results = search.findViewById(R.id.resultRecyclerView);
        assertTrue(AppRunner.until(() -> results.getAdapter().getItemCount() == 1, 20000));
        // A label none of his photos has finds nothing, and the sheet says so.
        SearchView field = search.findViewById(R.id.searchView);
        field.setQuery("night", true);
        assertTrue(AppRunner.until(() -> AppRunner.server.calls("get_photos_public").stream()
                .anyMatch(c -> "night".equals(c.field("search")) && "1004".equals(c.field("member_id"))), 20000));
        assertTrue(AppRunner.until(() -> search.findViewById(R.id.layoutNoSearchResult).isShown() && results.getAdapter().getItemCount() == 0, 20000));
        // Typed text is suggested as his photo's label (after the typing pauses); the tapped suggestion lists the photo.
        field.setQuery("sun", false);
        RecyclerView suggestions = search.findViewById(R.id.suggestionRecyclerView);
        assertTrue(AppRunner.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            return AppRunner.laidOut(suggestions).getChildCount() == 1;
        }, 20000));
        assertEquals("sunset", ((TextView) suggestions.getChildAt(0).findViewById(R.id.textView)).getText().toString());
        suggestions.getChildAt(0).performClick();
        assertTrue(AppRunner.until(() -> AppRunner.server.calls("get_photos_public").stream().anyMatch(c -> "sunset".equals(c.field("search")))
                && AppRunner.laidOut(results).getChildCount() == 1, 20000));
        // Its photo loaded, the cell shows whole; picked by a finger, laid out as the sheet redraws, and sent: it is attached to the chat's message.
        ImageView cell = results.getChildAt(0).findViewById(R.id.imageView);
        AppRunner.photoLoaded(cell);
        AppRunner.showsWhole(cell);
        AppRunner.tap(results.getChildAt(0));
        AppRunner.laidOut(results);
        View sheet = chat.getChildFragmentManager().findFragmentByTag(SharePhotoDialog.TAG).getView();
        AppRunner.tap(sheet.findViewById(R.id.sendButton));
        assertTrue(AppRunner.until(() -> chat.getView().findViewById(R.id.attachedPhoto).isShown(), 20000));
    }

    @Test
    public void aPhotoSearchTheServerFailsEndsItsSpinner() throws Exception {
        Fragment chat = chatWithShareSheet("dan@example.com");
        View search = chat.getChildFragmentManager().findFragmentByTag(SharePhotoDialog.TAG).getView().findViewById(R.id.guruSearchView);
        assertTrue(AppRunner.until(() -> AppRunner.server.calls("get_photos_public").stream().anyMatch(c -> "1004".equals(c.field("member_id")))
                && !search.findViewById(R.id.progressBar).isShown(), 20000));
        // The server fails the search for a label: the spinner stops.
        AppRunner.server.setMaintenance(true);
        try {
            ((SearchView) search.findViewById(R.id.searchView)).setQuery("sky", true);
            assertTrue(AppRunner.until(() -> AppRunner.server.calls("get_photos_public").stream().anyMatch(c -> "sky".equals(c.field("search"))), 20000));
        } finally {
            AppRunner.server.setMaintenance(false);
        }
        assertTrue(AppRunner.until(() -> !search.findViewById(R.id.progressBar).isShown(), 20000));
    }

    @Test
    public void aLaterPageOfAPhotoSearchTheServerFailsSaysSo() throws Exception {
        // Eve, in the open team, has 150 photos: the sheet lists them by pages of 50.
        AppRunner.post("eve@example.com", "join_team", "team_id=1");
        List<String> uploaded = new ArrayList<>();
        for (int i = 0; i < 150; i++) uploaded.add(upload("eve@example.com"));
        Fragment chat = chatWithShareSheet("eve@example.com");
        View search = chat.getChildFragmentManager().findFragmentByTag(SharePhotoDialog.TAG).getView().findViewById(R.id.guruSearchView);
        RecyclerView results = search.findViewById(R.id.resultRecyclerView);
        assertTrue(AppRunner.until(() -> AppRunner.laidOut(results).getAdapter().getItemCount() == 100, 20000));
        // The server fails the page asked as the list is scrolled to its end: the sheet says so.
        AppRunner.server.setMaintenance(true);
        try {
            results.scrollToPosition(99);
            assertTrue(AppRunner.until(() -> AppRunner.laidOut(results) != null && AppRunner.server.calls("get_photos_public").stream()
                    .anyMatch(c -> "1005".equals(c.field("member_id")) && "100".equals(c.field("start"))), 20000));
            assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()),
                    AppRunner.until(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("503"), 20000));
        } finally {
            AppRunner.server.setMaintenance(false);
            // The other cases count the server's photos.
            for (String id : uploaded) AppRunner.post("eve@example.com", "delete_photos", "id=" + id);
        }
    }

    /** A photo the member uploads from another device; returns its id. */
    private static String upload(String email) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(AppRunner.server.url() + "rest_mobile/upload").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("X-TOKEN", AppRunner.server.signedIn(email)[1]);
        c.getOutputStream().close();
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject()
                    .getAsJsonObject("data").get("id").getAsString();
        }
    }

    @Test
    public void clearedTextAsksNothingMore() throws Exception {
        Activity main = openSearch();
        int before = AppRunner.server.calls("search").size();
        type(main, "");
        assertEquals(before, AppRunner.server.calls("search").size());
    }
}
