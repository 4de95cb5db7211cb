/*
 * Robolectric tests that drive AthanActivity through its play, skip and loop buttons, its seek
 * bar, its audio focus listener, its banner listener and its lifecycle. They check the player's
 * state, position and looping, and the buttons' drawables. Before each test, a media info provider
 * makes every source report a 10-second length with no preparation delay. Helpers read the
 * activity's private field mp, click a view and then drain the main looper, and read the resource
 * id a background was inflated from.
 */
package com.prirovel.khalefahaldunaijyarabic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AthanActivityTest {
    /**
     * The length in milliseconds that every source reports. Two 5-second skips from 0 land exactly
     * on it, and the end-of-track test idles just past it.
     */
    private static final int DURATION = 10_000;
    private ActivityController<AthanActivity> controller;
    private AthanActivity activity;

    @Before
    public void open() {
        // This has to be set before setup(), because the activity prepares its player while it is
        // created. The 0 delay means the player is PREPARED as soon as setup returns.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(DURATION, 0));
        controller = Robolectric.buildActivity(AthanActivity.class).setup();
        activity = controller.get();
    }

    private MediaPlayer player() {
        // The field is read fresh on each call rather than cached, because after destroy it is
        // null, as the lifecycle test asserts.
        return ReflectionHelpers.getField(activity, "mp");
    }

    private void idle(long millis) {
        // This advances the paused main looper's clock and runs the tasks that fall due. The
        // shadow player's position moves with the same clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idling for zero time runs whatever the click posted without moving the clock, so the
        // player's position is not changed.
        idle(0);
    }

    private int background(int id) {
        // This gives the drawable resource id the background came from, so icons can be compared
        // with R.drawable constants.
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void opensWithViewsBannerPreparedPlayerAndFocusRequest() {
        for (int id : new int[] {R.id.seekBar, R.id.playBtnAthan, R.id.btnFF, R.id.btnFB, R.id.btnRep,
                R.id.elapsedTimeLabel, R.id.remainingTimeLabel}) {
            assertNotNull(activity.findViewById(id));
        }
        FrameLayout container = activity.findViewById(R.id.ad_view_container);
        assertTrue(container.getChildAt(0) instanceof AdView);
        assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(player()).getState());
        assertEquals(DURATION, player().getDuration());
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // The activity is expected to have requested full audio focus while it opened.
        assertEquals(AudioManager.AUDIOFOCUS_GAIN, shadowOf(audio).getLastAudioFocusRequest().durationHint);
    }

    @Test
    public void playStartsAndTheNextTapPauses() {
        click(R.id.playBtnAthan);
        assertTrue(player().isPlaying());
        // Starting playback sets the seek bar's max to the track length, so progress is measured
        // in milliseconds.
        assertEquals(DURATION, ((SeekBar) activity.findViewById(R.id.seekBar)).getMax());
        assertEquals(R.drawable.ic_pause_black_24dp, background(R.id.playBtnAthan));
        click(R.id.playBtnAthan);
        assertFalse(player().isPlaying());
        assertEquals(R.drawable.ic_play_arrow_black_24dp, background(R.id.playBtnAthan));
        // The test checks only that pausing leaves some animation on the elapsed label, not which
        // one.
        assertNotNull(activity.findViewById(R.id.elapsedTimeLabel).getAnimation());
    }

    @Test
    public void progressFollowsThePositionEvery500Ms() {
        click(R.id.playBtnAthan);
        idle(2_000);
        int progress = ((SeekBar) activity.findViewById(R.id.seekBar)).getProgress();
        // Progress is refreshed only on the activity's periodic update, so after 2 s it trails the
        // player. For example, at 1 999 ms the labels read 1 s elapsed and 8 001 ms remaining,
        // which shows as 0:08.
        assertTrue(progress > 1_500 && progress < 2_000);
        assertEquals("0:01", text(R.id.elapsedTimeLabel));
        assertEquals("0:08", text(R.id.remainingTimeLabel));
    }

    @Test
    public void draggingSeeksButTheCodesOwnSetProgressDoesNot() {
        SeekBar seekBar = activity.findViewById(R.id.seekBar);
        seekBar.setMax(DURATION);
        // A change made from code arrives with fromUser false and must not seek, so the position
        // stays at 0.
        seekBar.setProgress(4_000);
        idle(0);
        assertEquals(0, player().getCurrentPosition());
        // Calling the listener directly with fromUser true stands for a drag by the user, which is
        // expected to seek to 3 000.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 3_000, true);
        idle(0);
        assertEquals(3_000, player().getCurrentPosition());
    }

    @Test
    public void skipsFiveSecondsEachWay() {
        click(R.id.btnFF);
        click(R.id.btnFF);
        assertEquals(10_000, player().getCurrentPosition());
        click(R.id.btnFB);
        // One backward skip from 10 000 leaves 5 000.
        assertEquals(5_000, player().getCurrentPosition());
    }

    @Test
    public void loopToggleTurnsLoopingOnThenOff() {
        click(R.id.btnRep);
        assertTrue(player().isLooping());
        assertEquals(R.drawable.ic_baseline_repeat_yellow, background(R.id.btnRep));
        assertEquals(activity.getString(R.string.looping_is_on), ShadowToast.getTextOfLatestToast());
        click(R.id.btnRep);
        assertFalse(player().isLooping());
        assertEquals(R.drawable.ic_baseline_repeat_black, background(R.id.btnRep));
        assertEquals(activity.getString(R.string.looping_is_off), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void endOfTrackReloadsAndTheNextPlayStartsFromTheBeginning() {
        click(R.id.playBtnAthan);
        // Idling half a second past the end lets completion fire. The player is then expected back
        // in PREPARED with the play icon, and the next play starts from 0.
        idle(DURATION + 500);
        assertFalse(player().isPlaying());
        assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(player()).getState());
        assertEquals(R.drawable.ic_play_arrow_black_24dp, background(R.id.playBtnAthan));
        click(R.id.playBtnAthan);
        assertTrue(player().isPlaying());
        assertEquals(0, player().getCurrentPosition());
    }

    @Test
    public void focusLossPausesAndOneTapPlaysAgain() {
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        AudioManager.OnAudioFocusChangeListener listener = shadowOf(audio).getLastAudioFocusRequest().listener;
        // Transient and permanent loss are expected to act the same way. Playback pauses, the icon
        // resets, and a single tap plays again.
        for (int loss : new int[] {AudioManager.AUDIOFOCUS_LOSS_TRANSIENT, AudioManager.AUDIOFOCUS_LOSS}) {
            click(R.id.playBtnAthan);
            listener.onAudioFocusChange(loss);
            assertFalse(player().isPlaying());
            assertEquals(R.drawable.ic_play_arrow_black_24dp, background(R.id.playBtnAthan));
            click(R.id.playBtnAthan);
            assertTrue(player().isPlaying());
        }
    }

    @Test
    public void bannerClickPausesAndClosingTheAdResumes() {
        click(R.id.playBtnAthan);
        // The test calls the listener that the activity registered on its banner, instead of
        // clicking the view.
        activity.adView.getAdListener().onAdClicked();
        assertFalse(player().isPlaying());
        assertEquals(R.drawable.ic_play_arrow_black_24dp, background(R.id.playBtnAthan));
        activity.adView.getAdListener().onAdClosed();
        assertTrue(player().isPlaying());
        assertEquals(R.drawable.ic_pause_black_24dp, background(R.id.playBtnAthan));
    }

    @Test
    public void lifecyclePassesOnToTheBannerAndDestroyReleasesAll() {
        StringBuilder calls = new StringBuilder();
        // The banner is swapped in after setup, so only the lifecycle calls made afterwards are
        // recorded.
        activity.adView = new AdView(activity) {
            @Override
            public void pause() {
                calls.append("pause ");
            }

            @Override
            public void resume() {
                calls.append("resume ");
            }

            @Override
            public void destroy() {
                calls.append("destroy");
            }
        };
        // The reference is kept because the field is nulled on destroy, and its final state is
        // still checked.
        MediaPlayer player = player();
        click(R.id.playBtnAthan);
        controller.pause().resume().pause().stop().destroy();
        // Stopping the activity makes no banner call. Each pause and resume is passed on, and
        // destroy reaches the banner once.
        assertEquals("pause resume pause destroy", calls.toString());
        assertNull(player());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        idle(1_000);
        // With nothing left on the main looper after another second of idling, the periodic
        // progress update must have been cancelled.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }
}
