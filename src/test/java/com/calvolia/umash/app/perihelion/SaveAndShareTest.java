/*
 * Exercises the ways the editor keeps a collage. It saves a collage under a name through the Back
 * prompt, so the collage gets a card on the grid and reopens with the same ratio, border colour
 * and layout. It also covers cancelling that prompt, deleting a card, sharing the page on screen
 * as a JPEG, and saving to the device with or without the effects editor. Each test starts from a
 * fresh robot and closes it afterwards. collageOfThree and saveAs wrap the steps most tests share,
 * and the tests wait on the mash algorithm's running flag because pages are built off the main
 * thread.
 */
package com.calvolia.umash.app.perihelion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.calvolia.umash.app.R;
import com.calvolia.umash.app.aphelion.dependencies.other.EntityFlyWeight;
import com.calvolia.umash.app.perihelion.events.SetShareIntentEvent;
import com.calvolia.umash.app.perihelion.fragments.EditorFragment;
import com.calvolia.umash.app.perihelion.mashalgorithm.AlgorithmSupreme;
import com.squareup.otto.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveAndShareTest {

    private EditorRobot robot;

    @Before
    public void start() {
        robot = new EditorRobot();
    }

    @After
    public void leave() {
        robot.close();
    }

    /**
     * Returns only once the pages show the three photos and the algorithm has stopped, so later
     * taps act on a finished collage and not on one still being rebuilt.
     */
    private EditorFragment collageOfThree() throws Exception {
        EditorFragment editor = robot.newCollage();
        robot.addPhotosAndWait(3);
        EditorRobot.waitUntil("generation done", () -> !AlgorithmSupreme.getInstance().running);
        return editor;
    }

    /**
     * Back from an editor with photos opens the save dialog, filled in with the default name; OK
     * stores the collage and leaves the editor, and that removal is a pending fragment
     * transaction, run here.
     */
    private void saveAs(String name) {
        robot.activity.onBackPressed();
        EditorRobot.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView field = (TextView) dialog.findViewById(R.id.defaultsaveFilenameView);
        assertEquals("NewSavedCollage", field.getText().toString());
        field.setText(name);
        dialog.findViewById(R.id.dialogOKButton).performClick();
        EditorRobot.idle();
        robot.activity.getFragmentManager().executePendingTransactions();
        EditorRobot.idle();
    }

    /**
     * Writes a page as "x,y,width " for each of its pieces, cut to whole numbers, so two layouts
     * compare as strings; e.g. a piece at (12.7, 40.2) of width 300 adds "12,40,300 ".
     */
    private static String layout(java.util.List<EntityFlyWeight> page) {
        StringBuilder layout = new StringBuilder();
        for (EntityFlyWeight f : page) {
            layout.append((int) f.position.getX()).append(',').append((int) f.position.getY()).append(',').append(f.dimension.getWidth()).append(' ');
        }
        return layout.toString();
    }

    @Test
    public void aSavedCollageGetsACardAndReopensAsItWas() throws Exception {
        EditorFragment editor = collageOfThree();
        // a ratio whose width is no whole number of ninths of its height
        editor.planet.performClick();
        EditorRobot.idle();
        // Sub action item 2 opens the dialog of shapes; its 3:4 tile sets the collage ratio, which
        // starts a new generation of pages.
        editor.bottomMenu.getSubActionItems().get(2).view.performClick();
        EditorRobot.idle();
        EditingTest.tile((android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_shape_holder), "3:4").performClick();
        EditorRobot.waitUntil("new pages", () -> !AlgorithmSupreme.getInstance().running && robot.currentPage() != null
                && editor.planet.isEnabled());
        // The pager's item index can pass the number of real pages, so the remainder picks the
        // page, e.g. item 7 of 3 real pages is page 1.
        int page = editor.viewPager3D.getCurrentItem() % editor.collageNest.getRealCount();
        String seen = layout(editor.collageNest.entityFlyWeights.get(page));
        int colour = editor.collageNest.nestCollage.getBorderColor();

        saveAs("Trip");
        // Saving leaves the editor, so the back stack empties, and the grid holds the new-collage
        // card at 0 and the saved one at 1.
        assertEquals(0, robot.activity.getFragmentManager().getBackStackEntryCount());
        assertEquals(2, robot.cards().getAdapter().getCount());
        assertTrue(EditorRobot.texts(robot.card(1)).startsWith("Trip"));

        android.view.ViewGroup card = (android.view.ViewGroup) robot.card(1);
        // Tapping child 1 of the card reopens the saved collage in a new editor fragment.
        card.getChildAt(1).performClick();
        EditorRobot.idle();
        robot.activity.getFragmentManager().executePendingTransactions();
        EditorFragment reopened = robot.editor();
        EditorRobot.waitUntil("the reopened collage", () -> reopened.collageNest.nestCollage.getChildren().size() == 3
                && robot.currentPage() != null && !AlgorithmSupreme.getInstance().running);
        assertTrue(EditorRobot.showsColours(robot.currentPage(), 3));
        assertEquals(colour, reopened.collageNest.nestCollage.getBorderColor());
        // 1125 by 1500 is the chosen 3:4 ratio (1125 / 1500 = 0.75), so the ratio comes back after
        // saving.
        assertEquals(1125, reopened.collageNest.nestCollage.getDimension().getWidth());
        assertEquals(1500, reopened.collageNest.nestCollage.getDimension().getHeight());
        int reopenedPage = reopened.viewPager3D.getCurrentItem() % reopened.collageNest.getRealCount();
        assertEquals(seen, layout(reopened.collageNest.entityFlyWeights.get(reopenedPage)));
    }

    @Test
    public void cancelLeavesWithoutStoringAndDeleteRemovesTheCard() throws Exception {
        collageOfThree();
        // Cancel in the save prompt leaves the editor without storing, so the grid keeps only its
        // first card and the photo count drops to 0.
        robot.activity.onBackPressed();
        EditorRobot.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogCancelButton).performClick();
        EditorRobot.idle();
        robot.activity.getFragmentManager().executePendingTransactions();
        assertEquals(1, robot.cards().getAdapter().getCount());
        assertEquals(0, robot.activity.numberOfPhotos);

        robot.newCollage();
        robot.addPhotosAndWait(2);
        saveAs("Gone");
        assertEquals(2, robot.cards().getAdapter().getCount());
        View card = robot.card(1);
        // The options button is child 1 of the card's child 0; item 1 of its popup menu deletes
        // the card, and the count of 1 afterwards confirms it.
        ImageButton options = (ImageButton) ((android.view.ViewGroup) ((android.view.ViewGroup) card).getChildAt(0)).getChildAt(1);
        options.performClick();
        shadowOf(ShadowPopupMenu.getLatestPopupMenu()).getOnMenuItemClickListener()
                .onMenuItemClick(ShadowPopupMenu.getLatestPopupMenu().getMenu().getItem(1));
        EditorRobot.idle();
        assertEquals(1, robot.cards().getAdapter().getCount());
    }

    /**
     * Subscriber on the app's bus that keeps the last share intent posted; the test unregisters it
     * in finally so that it doesn't stay on the shared bus.
     */
    public static class ShareIntents {
        Intent latest;

        @Subscribe
        public void onShareIntent(SetShareIntentEvent event) {
            latest = event.intent;
        }
    }

    @Test
    public void theShareProviderCarriesThePageOnScreenAsAJpeg() throws Exception {
        ShareIntents shares = new ShareIntents();
        BusProvider.getInstance().register(shares);
        try {
            collageOfThree();
            robot.selectMenu(R.id.action_share);
            EditorRobot.waitUntil("a share intent", () -> shares.latest != null);
            // each new page is flushed again, into a new file; the provider holds the latest
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
            // The file behind the latest intent may still be being written, so the wait holds
            // until it has content before its size is checked.
            EditorRobot.waitUntil("the latest file", () -> new File(((Uri) shares.latest.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);
            assertEquals(Intent.ACTION_SEND, shares.latest.getAction());
            assertEquals("image/jpeg", shares.latest.getType());
            File file = new File(((Uri) shares.latest.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
            assertTrue(file.length() > 1000);
            // The shared JPEG holds more than 1000 bytes and lies in the flush folder under uMash.
            assertTrue(file.getParent().endsWith("uMash/flush"));
        } finally {
            BusProvider.getInstance().unregister(shares);
        }
    }

    private File savedFolder() {
        return new File(Environment.getExternalStorageDirectory(), "uMash");
    }

    @Test
    public void saveToDeviceWithoutEffectsWritesTheUMashFolder() throws Exception {
        collageOfThree();
        robot.selectMenu(R.id.action_save);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Would you like to add effects before sharing?", shadowOf(ask).getMessage().toString());
        // The negative button answers no to effects, so the collage is written at once as a PNG in
        // the uMash folder and a toast confirms it.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        EditorRobot.idle();
        assertEquals("Collage Saved To Device!", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        // Exactly one PNG means the save wrote a single file, and the flag being false afterwards
        // means the save finished.
        File[] saved = savedFolder().listFiles((dir, name) -> name.endsWith(".png"));
        assertEquals(1, saved.length);
        assertFalse(robot.activity.isSavingToDevice);
    }

    @Test
    public void effectsOpenTheEditorWhoseResultIsSavedAndACancelledEditorSavesNothing() throws Exception {
        collageOfThree();
        robot.selectMenu(R.id.action_save);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        EditorRobot.idle();
        // Request code 1 marks the effects editor; answerPicker asserts that the picker uses
        // another code, so the two results can't be mixed up.
        ShadowActivity.IntentForResult effects = shadowOf(robot.activity).getNextStartedActivityForResult();
        assertEquals(1, effects.requestCode);
        // A cancelled effects editor must clear the saving flag and write nothing, which the count
        // of one PNG after the second, accepted run confirms.
        shadowOf(robot.activity).receiveResult(effects.intent, Activity.RESULT_CANCELED, null);
        EditorRobot.idle();
        assertFalse(robot.activity.isSavingToDevice);

        robot.selectMenu(R.id.action_save);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        EditorRobot.idle();
        effects = shadowOf(robot.activity).getNextStartedActivityForResult();
        // The accepted result hands back the same data the effects editor was started with, and
        // the activity then saves it.
        shadowOf(robot.activity).receiveResult(effects.intent, Activity.RESULT_OK, new Intent().setData(effects.intent.getData()));
        EditorRobot.idle();
        assertEquals(1, savedFolder().listFiles((dir, name) -> name.endsWith(".png")).length);
    }

    @Test
    public void nothingToSaveWithoutPhotos() {
        // A new collage with no photos has nothing to save, so the save item only shows a toast.
        robot.newCollage();
        robot.selectMenu(R.id.action_save);
        assertEquals("Nothing to save yet!", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }
}
