/*
 * Drives the app under Robolectric the way a user would. The helpers build RootActivity, pick a
 * date through its calendar dialog, click a button, and start the screen that click asked for with
 * the captured intent, so extras such as the day travel as in the app. dayScreen pins the date and
 * checks the shared title, and day() maps a day-1 string ID and a lunar day to a string the same
 * way the activities do. Each test then checks the texts, images, visibility or intents of one
 * screen.
 */
package com.cyroza.MisteriumMoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

/** Each job of the app, reached from RootActivity as a person would reach it. */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {

    // 5 January 2013: lunar day 23 in the table, so a screen that takes the wrong day shows it.
    private static final int YEAR = 2013, MONTH = 0, DAY = 5;
    /**
     * Computed with the app's own lookup, so the assertions follow the table rather than a
     * hard-coded day.
     */
    private static final int N = Utils.getLunarDay(YEAR, MONTH, DAY);

    private static RootActivity root() {
        // setup() takes the activity through create, start and resume, so its views exist and
        // accept clicks.
        return Robolectric.buildActivity(RootActivity.class).setup().get();
    }

    private static RootActivity rootAt(int year, int month, int day) {
        RootActivity root = root();
        DatePickerDialog dialog = openCalendar(root);
        dialog.updateDate(year, month, day);
        confirm(dialog);
        return root;
    }

    private static DatePickerDialog openCalendar(RootActivity root) {
        root.findViewById(R.id.btnCalendar).performClick();
        // The cast holds only if the calendar button shows a DatePickerDialog.
        return (DatePickerDialog) ShadowDialog.getLatestDialog();
    }

    private static void confirm(DatePickerDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the click posted, so the main screen has refreshed
        // before anything is asserted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a view and starts the screen it asks for with that very intent. */
    private static <T extends Activity> T open(Activity from, int viewId, Class<T> screen) {
        from.findViewById(viewId).performClick();
        // Reads the intent the click recorded; if the click started nothing this is null and the
        // next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building from the captured intent passes its extras, such as the day, to the new screen.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Opens a day screen from the main screen on the fixed date; every day screen titles the day. */
    private static <T extends Activity> T dayScreen(int viewId, Class<T> screen) {
        T a = open(rootAt(YEAR, MONTH, DAY), viewId, screen);
        assertEquals(day(a, R.string.Day01, N), text(a, R.id.lblTitle));
        return a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int visibility(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    private static int imageRes(Activity a, int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The day's string of a per-day series whose first entry is day01. */
    private static String day(Activity a, int day01, int lunarDay) {
        // Relies on each series having consecutive IDs: lunar day 1 gives day01 itself, and day 3
        // gives day01 + 2.
        return a.getString(day01 + lunarDay - 1);
    }

    private static void assertMainShows(RootActivity root, int lunarDay) {
        assertEquals(day(root, R.string.Day01, lunarDay), text(root, R.id.lblDay));
        // Symbol drawables follow the same consecutive-ID rule as the strings.
        assertEquals(R.drawable.symbol_day01 + lunarDay - 1, imageRes(root, R.id.btnSymbol));
        assertEquals(day(root, R.string.Affirmation_Day01, lunarDay), text(root, R.id.lblAffirmation));
    }

    @Test
    public void startShowsTodaysLunarDay() {
        Calendar c = Calendar.getInstance();
        // Reads today's date, so the expected day follows the device clock.
        assertMainShows(root(), Utils.getLunarDay(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)));
    }

    @Test
    public void calendarShowsTheChosenDate() {
        RootActivity root = rootAt(2013, 0, 11);
        // Pins the table value, so a changed table fails here and not only in the main-screen
        // check.
        assertEquals(29, Utils.getLunarDay(2013, 0, 11));
        assertMainShows(root, 29);
        // Opened again after an arrow step, the calendar starts on the stepped date.
        root.findViewById(R.id.btnRight).performClick();
        DatePickerDialog dialog = openCalendar(root);
        // 11 January plus one right-arrow step gives 12.
        assertEquals(12, dialog.getDatePicker().getDayOfMonth());
        confirm(dialog);
        assertMainShows(root, Utils.getLunarDay(2013, 0, 12));
    }

    @Test
    public void arrowsStepOneDayAcrossTheYear() {
        RootActivity root = rootAt(2013, 0, 1);
        root.findViewById(R.id.btnRight).performClick();
        assertMainShows(root, Utils.getLunarDay(2013, 0, 2));
        root.findViewById(R.id.btnLeft).performClick();
        root.findViewById(R.id.btnLeft).performClick();
        // From 2 January, two steps back cross into the previous year; month 11 is December, since
        // months are zero-based.
        assertMainShows(root, Utils.getLunarDay(2012, 11, 31));
    }

    @Test
    public void symbolShowsNameAndImageAndTapTogglesTitle() {
        SymbolActivity symbol = open(rootAt(YEAR, MONTH, DAY), R.id.btnSymbol, SymbolActivity.class);
        assertEquals(day(symbol, R.string.Name_Day01, N), text(symbol, R.id.lblTitle));
        assertEquals(R.drawable.symbol_day01 + N - 1, imageRes(symbol, R.id.imgSymbol));
        symbol.findViewById(R.id.imgSymbol).performClick();
        assertEquals(View.GONE, visibility(symbol, R.id.lblTitle));
        symbol.findViewById(R.id.imgSymbol).performClick();
        // A second tap brings the title back, so each tap flips its visibility.
        assertEquals(View.VISIBLE, visibility(symbol, R.id.lblTitle));
    }

    @Test
    public void descriptionShowsTheDaysDescription() {
        Activity a = dayScreen(R.id.btnDescription, DescriptionActivity.class);
        assertEquals(day(a, R.string.Name_Day01, N), text(a, R.id.lblName));
        assertEquals(day(a, R.string.Description_Day01, N), text(a, R.id.lblDescriptionPre));
        // The description screen uses only the first description view.
        assertEquals(View.GONE, visibility(a, R.id.lblDescription));
        assertEquals(View.GONE, visibility(a, R.id.lblDescriptionPost));
    }

    @Test
    public void importanceShowsTheDaysImportance() {
        Activity a = dayScreen(R.id.btnImportance, ImportanceActivity.class);
        assertEquals(day(a, R.string.Name_Day01, N), text(a, R.id.lblName));
        assertEquals(day(a, R.string.DescriptionEx_Day01, N), text(a, R.id.lblDescriptionPost));
        assertEquals(View.GONE, visibility(a, R.id.lblDescriptionPre));
        assertEquals(View.GONE, visibility(a, R.id.lblDescription));
    }

    @Test
    public void practiceShowsTheDaysPractice() {
        Activity a = dayScreen(R.id.btnPractice, PracticeActivity.class);
        assertEquals(day(a, R.string.PracticeName_Day01, N), text(a, R.id.lblName));
        assertEquals(day(a, R.string.PracticePre_Day01, N), text(a, R.id.lblDescriptionPre));
        assertEquals(day(a, R.string.Practice_Day01, N), text(a, R.id.lblDescription));
        assertEquals(day(a, R.string.PracticePost_Day01, N), text(a, R.id.lblDescriptionPost));
        assertEquals(View.GONE, visibility(a, R.id.btnPlay1));
        assertEquals(View.GONE, visibility(a, R.id.btnPlay2));
    }

    @Test
    public void practiceButtonsStartTheDaysVideos() {
        Activity a = dayScreen(R.id.btnPractice, PracticeActivity.class);
        // The buttons are hidden, but their handlers still start the player with the day's file.
        VideoViewActivity learn = open(a, R.id.btnPlay1, VideoViewActivity.class);
        // The file name takes the day number unpadded, so day 5 yields "PracticeLearn_Day5.mp4".
        assertEquals("PracticeLearn_Day" + N + ".mp4", lastSegment(learn));
        VideoViewActivity online = open(a, R.id.btnPlay2, VideoViewActivity.class);
        assertEquals("Practice_Day" + N + ".mp4", lastSegment(online));
    }

    private static String lastSegment(VideoViewActivity player) {
        String url = player.getIntent().getStringExtra("MisteriumMoon.strURL");
        // Keeps the text after the last slash; with no slash, lastIndexOf gives -1 and the whole
        // string is kept.
        return url.substring(url.lastIndexOf('/') + 1);
    }

    @Test
    public void videoPlaysTheGivenAddressInLandscapeAndNothingWhenEmpty() {
        String url = "http://localhost/PracticeLearn_Day5.mp4";
        Intent intent = new Intent().putExtra("MisteriumMoon.strURL", url);
        VideoViewActivity player = Robolectric.buildActivity(VideoViewActivity.class, intent).setup().get();
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.surface_view));
        // The shadow only records the URI, so no network access is needed.
        assertEquals(url, video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());

        intent = new Intent().putExtra("MisteriumMoon.strURL", "");
        player = Robolectric.buildActivity(VideoViewActivity.class, intent).setup().get();
        video = shadowOf((VideoView) player.findViewById(R.id.surface_view));
        // An empty address leaves the player with no URI and does not start it.
        assertNull(video.getVideoURIString());
        assertNotEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    @Test
    public void meditationShowsTheDaysMeditation() {
        Activity a = dayScreen(R.id.btnMeditation, MeditationActivity.class);
        assertEquals(day(a, R.string.Name_Day01, N), text(a, R.id.lblName));
        assertEquals(day(a, R.string.Meditation_Day01, N), text(a, R.id.lblDescriptionPre));
        assertEquals(day(a, R.string.MeditationEx_Day01, N), text(a, R.id.lblDescription));
        // The meditation screen uses the first two description views and hides the third.
        assertEquals(View.GONE, visibility(a, R.id.lblDescriptionPost));
    }
}
