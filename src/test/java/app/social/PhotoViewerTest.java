package app.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.welneria.app.AppRunner;
import com.welneria.app.MainActivity;
import com.welneria.app.R;
import com.welneria.app.fragments.ImageFragment;
import com.welneria.app.fragments.profile.LikesFragment;
import com.google.android.material.tabs.TabLayout;

import app.profile.ui.ProfileTab;
import com.welneria.app.fragments.challenge.DashboardFragment;
import com.welneria.app.mvp.challenges.ChallengeFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.server.StandInServer;

/** The photo viewer: a photo link opens it from Main; the member likes the photo and follows its author. */
@RunWith(RobolectricTestRunner.class)
public class PhotoViewerTest {

    /** The server setting is read when the application starts, so the stand-in runs first. */
    @BeforeClass
    public static void server() throws Exception {
        AppRunner.startServer();
    }
    private static final String VIEWER = "com.welneria.app.ImageActivity";

    /** Ana opens one of Ben's photos (p3 is in Golden Hour) by its link. */
    private static Activity openBensPhoto(String id) throws Exception {
        MainActivity main = (MainActivity) AppRunner.startSignedIn("ana@example.com");
        main.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://photoapp.example/photo/" + id)));
        Activity viewer = AppRunner.follow(main, 4000);
        AppRunner.idle(1500);
        return viewer;
    }

    @Test
    public void photoLinkShowsTheAuthorAndTheLikeAndFollowReachTheServer() throws Exception {
        Activity viewer = openBensPhoto("p3");
        assertEquals(VIEWER, viewer.getClass().getName());
        List<String> texts = AppRunner.texts(viewer);
        assertTrue(texts.toString(), texts.contains("Ben Shots"));
        // His status and country under his name; no adult overlay's "Show" on a photo that is not adult.
        assertTrue(texts.toString(), texts.contains("NOT RANKED, Germany"));
        assertFalse(texts.toString(), texts.contains("Show"));

        int likes = AppRunner.server.calls("like").size();
        AppRunner.tap(viewer.findViewById(R.id.likes_icon));
        AppRunner.idle(1000);
        assertEquals("p3", AppRunner.server.calls("like").get(likes).field("image_id"));

        int follows = AppRunner.server.calls("follow").size();
        AppRunner.tap(viewer.findViewById(R.id.follow));
        AppRunner.idle(1000);
        assertEquals("1002", AppRunner.server.calls("follow").get(follows).field("om_id[]"));

        // Share opens the share panel in its place; a tap on the photo hides the info panes.
        AppRunner.tap(viewer.findViewById(R.id.share_button));
        assertTrue(viewer.findViewById(R.id.share_buttons_container).isShown());
        assertFalse(viewer.findViewById(R.id.share_button).isShown());
        View pane = viewer.findViewById(R.id.info_bottom);
        assertTrue(pane.isShown());
        tapPhoto(viewer);
        assertFalse(pane.isShown());
        AppRunner.tap(viewer.findViewById(R.id.close));
        assertTrue(viewer.isFinishing());

        // Main's next start: the liked photo shows in her profile's Likes tab.
        MainActivity main = (MainActivity) AppRunner.startSignedIn("ana@example.com");
        main.findViewById(R.id.profile).performClick();
        AppRunner.idle(1000);
        ((TabLayout) main.findViewById(R.id.navig_tab)).getTabAt(ProfileTab.LIKES.getIndex()).select();
        LikesFragment likesTab = (LikesFragment) main.mProfileFragment.pageFragments[ProfileTab.LIKES.getIndex()];
        assertTrue(AppRunner.until(() -> likesTab.adapter.photos.stream().anyMatch(p -> "p3".equals(p.getId())), 20000));
        // Below the space the profile's header takes, its cell.
        likesTab.mRecyclerView.scrollToPosition(1);
        assertTrue(AppRunner.laidOut(likesTab.mRecyclerView).findViewHolderForAdapterPosition(1) != null);
    }

    @Test
    public void likeTakenBackClearsThePhotosLikesCounter() throws Exception {
        // P4 has no likes: liked, its counter reads 1; the like taken back, the counter is empty again.
        Activity viewer = openBensPhoto("p4");
        View icon = viewer.findViewById(R.id.likes_icon);
        TextView counter = viewer.findViewById(R.id.likes);
        AppRunner.tap(icon);
        assertTrue(AppRunner.until(() -> icon.isEnabled() && "1".equals(counter.getText().toString()), 20000));
        int unlikes = AppRunner.server.calls("unlike").size();
        AppRunner.tap(icon);
        assertTrue(AppRunner.until(() -> icon.isEnabled() && AppRunner.server.calls("unlike").size() > unlikes, 20000));
        assertEquals("", counter.getText().toString());
    }

    @Test
    public void aLikeTheServerRefusesLeavesTheLikeIconEnabled() throws Exception {
        // The photo is gone from the server by the time of the like (its id no longer known there).
        Activity viewer = openBensPhoto("p4");
        ImageFragment page = (ImageFragment) ((FragmentActivity) viewer).getSupportFragmentManager().getFragments().get(0);
        page.photoResponse.getData().setImageId("gone");
        View icon = viewer.findViewById(R.id.likes_icon);
        AppRunner.tap(icon);
        assertTrue(AppRunner.until(() -> AppRunner.server.calls("like").stream().anyMatch(c -> "gone".equals(c.field("image_id"))) && icon.isEnabled(), 20000));
    }

    @Test
    public void photoDetailsOpenTheLikersList() throws Exception {
        Activity viewer = openBensPhoto("p4");
        AppRunner.tap(viewer.findViewById(R.id.info_button));
        AppRunner.idle(500);
        // The details pane lies over the pager, whose photo page has a likes counter of its own. P4 has no likes: its counter reads 0.
        TextView likes = ((FragmentActivity) viewer).getSupportFragmentManager().findFragmentByTag("PhotoDetailsFragment").getView().findViewById(R.id.likes);
        assertEquals("0", likes.getText().toString());
        AppRunner.tap(likes);
        AppRunner.idle(1500);
        assertEquals("p4", AppRunner.server.calls("get_likes_list").get(0).field("id"));
        // The likers' screen opened and asked for this photo's likers. (Its list fills from a reply that
        // arrives off the main thread under Robolectric, where the list's refresh view throws.)
        assertTrue(((FragmentActivity) viewer).getSupportFragmentManager().findFragmentByTag("VotersLikersFragment").isVisible());
    }

    @Test
    public void votedPhotosDetailsShowItsAchievementsCount() throws Exception {
        assertEquals(200, AppRunner.post("ana@example.com", "submit_vote", "c_id=201&image_ids%5B%5D=p3"));
        Activity viewer = openBensPhoto("p3");
        AppRunner.tap(viewer.findViewById(R.id.info_button));
        AppRunner.idle(500);
        View details = ((FragmentActivity) viewer).getSupportFragmentManager().findFragmentByTag("PhotoDetailsFragment").getView();
        // Its one achievement counts the votes the pane shows, with its badge's art.
        View cell = AppRunner.laidOut((RecyclerView) details.findViewById(R.id.achievements_grid)).getChildAt(0);
        assertEquals("x" + ((TextView) details.findViewById(R.id.votes)).getText(), ((TextView) cell.findViewById(R.id.number)).getText().toString());
        assertTrue(AppRunner.until(() -> AppRunner.hasRoom(cell.findViewById(R.id.image)), 20000));
        assertFalse(details.findViewById(R.id.empty_button).isShown());
    }

    /** A tap on the photo, confirmed as a single tap once no second one follows: the info panes flip. */
    private static void tapPhoto(Activity viewer) throws Exception {
        AppRunner.tap(viewer.findViewById(R.id.image));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /** Opens the photo page's comments sheet. */
    private static DialogFragment openComments(Activity viewer) throws Exception {
        AppRunner.tap(viewer.findViewById(R.id.comments_icon));
        AppRunner.idle(500);
        Fragment page = ((FragmentActivity) viewer).getSupportFragmentManager().getFragments().get(0);
        List<Fragment> sheets = page.getChildFragmentManager().getFragments();
        return (DialogFragment) sheets.get(sheets.size() - 1);
    }

    /** Opens the photo page's comments sheet and sends the text typed into it. */
    private static DialogFragment sendComment(Activity viewer, String text) throws Exception {
        DialogFragment comments = openComments(viewer);
        EditText input = comments.getDialog().findViewById(R.id.comment);
        input.setText(text);
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        return comments;
    }

    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    @Test
    public void commentTypedOnThePhotoIsListedAndKeptByTheServer() throws Exception {
        Activity viewer = openBensPhoto("p3");
        DialogFragment comments = sendComment(viewer, "Lovely light");
        View list = comments.getDialog().findViewById(R.id.comments);
        assertTrue(AppRunner.until(() -> texts(list, new ArrayList<>()).contains("Lovely light"), 20000));
        // Dated now, as the adapter reads it (milliseconds), not in 1970.
        assertFalse(String.join(" ", texts(list, new ArrayList<>())).contains("1970"));
        StandInServer.Received sent = AppRunner.server.calls("comment_create").get(0);
        assertEquals("1002", sent.field("om_id"));
        assertEquals("3", sent.field("re_id"));
        // Closed and opened again, the sheet lists the comment as the server now holds it.
        comments.dismiss();
        ImageFragment page = (ImageFragment) ((FragmentActivity) viewer).getSupportFragmentManager().getFragments().get(0);
        // The reload ends by flipping the info panes (toggleInfo) off; a tap on the photo shows them again.
        View pane = viewer.findViewById(R.id.info_bottom);
        assertTrue(AppRunner.until(() -> page.photoResponse.getData().getComments().size() == 1 && !pane.isShown(), 20000));
        tapPhoto(viewer);
        DialogFragment again = openComments(viewer);
        assertTrue(texts(again.getDialog().findViewById(R.id.comments), new ArrayList<>()).contains("Lovely light"));
    }

    @Test
    public void myCommentEditedAndDeletedInTheSheetReachesTheServer() throws Exception {
        Activity viewer = openBensPhoto("p4");
        DialogFragment comments = sendComment(viewer, "Nice");
        RecyclerView list = comments.getDialog().findViewById(R.id.comments);
        assertTrue(AppRunner.until(() -> list.getChildCount() == 1 && !AppRunner.server.calls("comment_create").isEmpty(), 20000));
        String id = String.valueOf(((app.autosubmit.CommentsDialog) comments).adapter.allComments.get(0).getId());
        // Edit: the row's text becomes editable; an emptied text is not saved, the new text is.
        list.getChildAt(0).findViewById(R.id.edit).performClick();
        AppRunner.idle(300);
        ((EditText) list.getChildAt(0).findViewById(R.id.text)).setText("");
        list.getChildAt(0).findViewById(R.id.confirm).performClick();
        AppRunner.idle(300);
        assertTrue(list.getChildAt(0).findViewById(R.id.confirm).isShown());
        ((EditText) list.getChildAt(0).findViewById(R.id.text)).setText("Nice colours");
        list.getChildAt(0).findViewById(R.id.confirm).performClick();
        assertTrue(AppRunner.until(() -> !AppRunner.server.calls("comment_update").isEmpty(), 20000));
        assertEquals(id, AppRunner.server.calls("comment_update").get(0).field("id"));
        assertEquals("Nice colours", AppRunner.server.calls("comment_update").get(0).field("text"));
        assertTrue(texts(list, new ArrayList<>()).contains("Nice colours"));
        // Delete, confirmed: the row leaves the list and the server drops the comment.
        list.getChildAt(0).findViewById(R.id.delete).performClick();
        AppRunner.idle(300);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppRunner.until(() -> !AppRunner.server.calls("comment_delete").isEmpty(), 20000));
        assertEquals(id, AppRunner.server.calls("comment_delete").get(0).field("id"));
        assertTrue(AppRunner.until(() -> list.getAdapter().getItemCount() == 0 && !texts(list, new ArrayList<>()).contains("Nice colours"), 20000));
    }

    /** Eve opens her photo p7 by its link, then its details. */
    private static View evesPhotoDetails() throws Exception {
        MainActivity main = (MainActivity) AppRunner.startSignedIn("eve@example.com");
        main.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://photoapp.example/photo/p7")));
        Activity viewer = AppRunner.follow(main, 4000);
        AppRunner.idle(1500);
        AppRunner.tap(viewer.findViewById(R.id.info_button));
        AppRunner.idle(500);
        return ((FragmentActivity) viewer).getSupportFragmentManager().findFragmentByTag("PhotoDetailsFragment").getView();
    }

    @Test
    public void myPhotosEditedTitleAndAdultFlagComeBackWhenOpenedAgain() throws Exception {
        View details = evesPhotoDetails();
        View edit = details.findViewById(R.id.toolbar).findViewById(R.id.edit);
        AppRunner.tap(edit);
        ((EditText) details.findViewById(R.id.title)).setText("Morning fog");
        AppRunner.tap(edit);
        AppRunner.tap(details.findViewById(R.id.adult_checkbox));
        assertTrue(AppRunner.until(() -> AppRunner.server.calls("set_photo_data").stream().anyMatch(c -> "Morning fog".equals(c.field("title")))
                && AppRunner.server.calls("set_photo_data").stream().anyMatch(c -> "true".equals(c.field("adult"))), 20000));
        // Opened again, the details show what the server now holds.
        View again = evesPhotoDetails();
        assertEquals("Morning fog", ((EditText) again.findViewById(R.id.title)).getText().toString());
        assertTrue(((android.widget.CheckBox) again.findViewById(R.id.adult_checkbox)).isChecked());
    }

    @Test
    public void reportChosenInThePhotoDetailsReachesTheServer() throws Exception {
        Activity viewer = openBensPhoto("p4");
        AppRunner.tap(viewer.findViewById(R.id.info_button));
        AppRunner.idle(500);
        shadowOf(viewer).clickMenuItem(R.id.report);
        AppRunner.idle(300);
        ListView reasons = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("Copyrights", reasons.getAdapter().getItem(1).toString());
        shadowOf(reasons).performItemClick(1);
        assertTrue(AppRunner.until(() -> !AppRunner.server.calls("report_image").isEmpty(), 20000));
        StandInServer.Received report = AppRunner.server.calls("report_image").get(0);
        assertEquals("p4", report.field("id"));
        assertEquals("3", report.field("reason_id"));
    }

    @Test
    public void memberBelowRookieCannotComment() throws Exception {
        MainActivity main = (MainActivity) AppRunner.startSignedIn("ben@example.com");
        main.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://photoapp.example/photo/p1")));
        Activity viewer = AppRunner.follow(main, 4000);
        AppRunner.idle(1500);
        EditText input = openComments(viewer).getDialog().findViewById(R.id.comment);
        assertTrue(!input.isEnabled());
        assertEquals("Commenting unlocks at Rookie status", input.getHint().toString());
    }

    /** Ana opens one of her own photos and asks to delete it from its details. */
    private static Activity deleteMyPhoto(String id) throws Exception {
        MainActivity main = (MainActivity) AppRunner.startSignedIn("ana@example.com");
        main.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://photoapp.example/photo/" + id)));
        Activity viewer = askToDelete(AppRunner.follow(main, 4000));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return viewer;
    }

    /** Delete, from the details menu of the photo the viewer shows. */
    private static Activity askToDelete(Activity viewer) throws Exception {
        AppRunner.idle(1500);
        AppRunner.tap(viewer.findViewById(R.id.info_button));
        AppRunner.idle(500);
        shadowOf(viewer).clickMenuItem(R.id.delete);
        AppRunner.idle(300);
        return viewer;
    }

    @Test
    public void myPhotoDeletedFromItsDetailsLeavesTheServerAndClosesTheViewer() throws Exception {
        Activity viewer = deleteMyPhoto("p2");
        assertTrue(AppRunner.until(viewer::isFinishing, 20000));
        assertEquals("p2", AppRunner.server.calls("delete_photos").get(0).field("id"));
        assertEquals("Image was permanently deleted.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void photoInAnOpenChallengeIsNotDeleted() throws Exception {
        Activity viewer = deleteMyPhoto("p1");
        assertTrue(AppRunner.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).getText().toString().equals("ACTIVE CHALLENGES"), 20000));
        assertTrue(!viewer.isFinishing());
    }

    private static <T extends Fragment> T find(androidx.fragment.app.FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    @Test
    public void myPhotoOpenedFromAChallengesStatsIsRemovedFromThatChallenge() throws Exception {
        // Reflections is closed; Ana's photo stands in it. Its "my stats" page lists her photos.
        MainActivity main = (MainActivity) AppRunner.startSignedIn("ana@example.com");
        main.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://photoapp.example/challenge/reflections")));
        assertTrue(AppRunner.until(() -> find(main.getSupportFragmentManager(), DashboardFragment.class) != null
                && find(main.getSupportFragmentManager(), DashboardFragment.class).photoGrid.getAdapter().getItemCount() > 0, 20000));
        DashboardFragment stats = find(main.getSupportFragmentManager(), DashboardFragment.class);
        // The link opens the last page (WINNERS); on MY STATS a tap on her photo's cell opens it.
        ((ChallengeFragment) stats.getParentFragment()).mViewPager.setCurrentItem(2, false);
        AppRunner.tap(AppRunner.laidOut(stats.photoGrid).getChildAt(0).findViewById(R.id.container));
        Activity viewer = askToDelete(AppRunner.follow(main, 4000));
        // The confirmation's one button removes it.
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        assertTrue(AppRunner.until(() -> !AppRunner.server.calls("remove_from_challenge").isEmpty(), 20000));
        StandInServer.Received removal = AppRunner.server.calls("remove_from_challenge").get(0);
        assertEquals("204", removal.field("c_id"));
        assertEquals("p1", removal.field("img_id"));
        assertTrue(AppRunner.until(viewer::isFinishing, 20000));
    }
}
