package app.social;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welneria.app.AppRunner;
import com.welneria.app.MainActivity;
import com.welneria.app.R;
import com.welneria.app.fragments.more.MoreFragment;
import com.welneria.app.fragments.more.SearchUserFragment;
import com.welneria.app.fragments.profile.ProfileFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** Member search: profile tab, its menu, "search member"; each typed text asks the server. */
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

    private static Activity openSearch() throws Exception {
        MainActivity main = (MainActivity) AppRunner.startSignedIn("ana@example.com");
        main.mBottomBar.setSelectedItemId(R.id.profile);
        AppRunner.idle(1000);
        find(main, ProfileFragment.class).memberStatusHighLightCv.findViewById(R.id.ivMenu).performClick();
        AppRunner.idle(1000);
        find(main, MoreFragment.class).getView().findViewById(R.id.search_member).performClick();
        AppRunner.idle(500);
        return main;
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
    }

    @Test
    public void clearedTextAsksNothingMore() throws Exception {
        Activity main = openSearch();
        int before = AppRunner.server.calls("search").size();
        type(main, "");
        assertEquals(before, AppRunner.server.calls("search").size());
    }
}
