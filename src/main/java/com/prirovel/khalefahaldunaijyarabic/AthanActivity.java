/*
 * Loads one MP3 from the app's assets into a single MediaPlayer, held in mp, and drives it from
 * on-screen controls while a banner ad from the parent class sits in its own container. onCreate
 * binds the views, prepares the player, starts a 500 ms polling loop that posts the playback
 * position to handler, and wires the seek bar, audio focus, buttons and ad listener. The three
 * pausing paths (Play button, focus loss, ad click) update the icon, isPlaying, paused and the
 * blinking label together, and the two starting paths reverse them. onDestroy stops polling, gives
 * up audio focus, releases the player and destroys the banner, in that order.
 */
package com.prirovel.khalefahaldunaijyarabic;

import android.annotation.SuppressLint;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Plays one bundled MP3 from assets with play/pause, 5-second skips, a loop toggle and a seek bar,
 * under a banner ad. The isPlaying flag tracks the play button's state; the audio focus handlers
 * clear it when they pause, so the next tap on Play plays again.
 */
public class AthanActivity extends BaseAdActivity {


    /**
     * Static, so one animation object is shared by every instance of this activity; blink()
     * rewrites its timing on each call before starting it.
     */
    private static final Animation anim = new AlphaAnimation(0.0f, 1.0f);
    private final String TAG = "AthanActivity";
    /**
     * Drives the 500 ms polling loop; kept apart from handler so onDestroy can cancel the loop by
     * clearing this handler alone.
     */
    private final Handler pollHandler = new Handler(Looper.getMainLooper());
    /**
     * Receives position updates from the polling loop on the main thread; msg.what carries the
     * playback position in milliseconds, not a message type.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @SuppressLint("DefaultLocale")
        @Override
        public void handleMessage(Message msg) {
            try {
                // With the position at 65000 ms in a 180000 ms track, the elapsed label reads 1:05
                // and the remaining label, built from 115000 ms, reads 1:55.
                int currentPosition = msg.what;
                // update position
                seekBar.setProgress(currentPosition);
                // update labels
                String elapsedTime = createTimeLabel(currentPosition);
                elapsedTimeLabel.setText(elapsedTime);
                String remainingTime = createTimeLabel(mp.getDuration() - currentPosition);
                remainingTimeLabel.setText(remainingTime);
            } catch (Exception ex) {
                Log.e(TAG, "Error handle Message for seekBar", ex);
            }
        }

        // Turns milliseconds into a label by integer division: 65000 gives sec 65, then min 1 and
        // sec 5, so the label is 1:05. Minutes are never zero-padded; seconds below 10 get one
        // leading zero.
        @SuppressLint("DefaultLocale")
        private String createTimeLabel(int time) {
            int min;
            String timeLabel = "";
            int sec = time / 1000;
            min = sec / 60;
            int hour = (min / 60) % 60;
            min = min % 60;
            sec = sec % 60;
            if (hour > 0) {
                try {
                    timeLabel = "" + hour + ":" + min + ":";
                } catch (Exception ex) {
                    Log.e(TAG, "Error timeLabel hour", ex);
                }
            } else {
                try {
                    timeLabel = "" + min + ":";
                    if (sec < 10) {
                        timeLabel += "0";
                    }
                    timeLabel += sec;
                } catch (Exception ex) {
                    Log.e(TAG, "Error timeLabel min ", ex);
                }
            }
            return timeLabel;
        }
    };
    /**
     * Its maximum is set to the track duration in milliseconds when playback starts, so progress
     * values, getCurrentPosition and seekTo all share one unit.
     */
    private SeekBar seekBar = null;
    private Button playBtnAthan;
    private Button btnFF;
    private Button btnFB;
    private Button btnRep;
    private TextView elapsedTimeLabel;
    private TextView remainingTimeLabel;
    // Media Player
    private MediaPlayer mp;

    private Runnable aRunnable;
    /**
     * Boxed Boolean read by blink(): the label blinks only while this is true. Every pause path
     * sets it true and every start path sets it false.
     */
    private Boolean paused = false;
    /**
     * Mirrors the button, not the player: the Play handler tests this first, and only when it is
     * false does it ask mp.isPlaying().
     */
    private boolean isPlaying = false;
    // Set when a banner click paused playback, so closing the ad resumes only that pause
    private boolean pausedByAd = false;
    /**
     * Kept so onDestroy can abandon the same request; stays null below Android O, where no focus
     * is requested.
     */
    private AudioFocusRequest audioFocusRequest;

    @SuppressLint("ObsoleteSdkInt")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before applyEdgeToEdge and the findViewById calls, since both
        // look up views in it.
        setContentView(R.layout.activity_adhan);
        applyEdgeToEdge();
        FrameLayout adContainerView = findViewById(R.id.ad_view_container);
        try {
            // If creating the AdView fails, adView stays null, which the listener setup at the end
            // of onCreate checks before attaching.
            loadBannerAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adContainerView);
        } catch (Exception ex) {
            Log.e(TAG, " Failed Loading Banner1 ", ex);
        }
        // Each setup step has its own try, so one failing lookup or load is logged and the rest of
        // onCreate still runs.
        try {
// All player buttons
            seekBar = findViewById(R.id.seekBar);
            playBtnAthan = findViewById(R.id.playBtnAthan);
            btnFF = findViewById(R.id.btnFF);
            btnFB = findViewById(R.id.btnFB);
            btnRep = findViewById(R.id.btnRep);
            elapsedTimeLabel = findViewById(R.id.elapsedTimeLabel);
            remainingTimeLabel = findViewById(R.id.remainingTimeLabel);
        } catch (Exception ex) {
            Log.e(TAG, "Error initializing:IDs ", ex);
        }
        try {
            // Mediaplayer
            initializeMediaPlayer();
        } catch (Exception ex) {
            Log.e(TAG, "Error initializing: MediaPlayer ", ex);
        }
        try {
            // initializeMediaPlayer has just created and prepared mp, so this finds it non-null,
            // resets it and loads and prepares the same asset again. Neither call starts playback;
            // that waits for the Play button.
            playAudioFromAssets();
        } catch (Exception ex) {
            Log.e(TAG, "Error Play the MP3 file from assets", ex);
        }


        // Poll the playback position every 500 ms to update the seek bar and labels
        runOnUiThread(new Runnable() {
            // onCreate runs on the main thread, so runOnUiThread runs this at once; each run then
            // reposts itself on pollHandler, so the loop lasts until onDestroy clears pollHandler.
            @Override
            public void run() {

                // Positions are sent only while the player is actually playing, so after a pause
                // the bar and labels hold their last values while the loop itself keeps ticking.
                if (mp != null) {
                    Message msg = new Message();
                    if (mp != null && mp.isPlaying()) {
                        try {
                            msg.what = mp.getCurrentPosition();
                            handler.sendMessage(msg);
                        } catch (Exception ex) {
                            Log.e(TAG, "Error get CurrentPosition", ex);
                        }
                    }
                }
                // Reposted whether or not mp is null or playing, so only removing pollHandler's
                // callbacks ends the loop.
                pollHandler.postDelayed(this, 500);
            }
        });
        // SeekBar change listener
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek the player; the handler's own setProgress calls arrive with
                // fromUser false, so they never turn back into seekTo calls.
                if (fromUser) {
                    try {
                        mp.seekTo(progress);
                        seekBar.setProgress(progress);
                    } catch (Exception ex) {
                        Log.e(TAG, "Error seekTo(progress)", ex);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Request audio focus on Android O and later, pausing playback on focus loss
        try {
            AudioManager mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            // Focus is requested only on Android O and later; on older releases no request or
            // listener is set, so none of the focus handling below runs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                audioFocusRequest = new AudioFocusRequest.Builder(
                                AudioManager.AUDIOFOCUS_GAIN)
                        .setAudioAttributes(new AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_GAME)
                                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                                .build())
                        .setAcceptsDelayedFocusGain(true)
                        .setOnAudioFocusChangeListener(
                                focusChange -> {
                                    try {
                                        // GAIN and CAN_DUCK are no-ops, so regaining focus does
                                        // not resume playback; the user must tap Play again.
                                        switch (focusChange) {
                                            case AudioManager.AUDIOFOCUS_GAIN:
                                                break;
                                            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                                                break;
                                            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                                                // Transient and permanent loss are handled the same
                                                // way: pause, show the play icon, blink the label,
                                                // and clear isPlaying so one tap on Play plays again.
                                                if (mp != null && mp.isPlaying()) {
                                                    try {
                                                        //toggle button
                                                        playBtnAthan.setBackgroundResource(R.drawable.ic_play_arrow_black_24dp);
                                                        mp.pause();
                                                        paused = true;
                                                        isPlaying = false;
                                                        blink();
                                                        stopRunnable();
                                                    } catch (Exception ex) {
                                                        Log.e(TAG, "Error AUDIO FOCUS_LOSS_TRANSIENT", ex);
                                                    }
                                                }
                                                break;

                                            case AudioManager.AUDIOFOCUS_LOSS:
                                                // Tests mp.isPlaying() rather than the isPlaying
                                                // flag, so a loss that arrives while already paused
                                                // changes nothing.
                                                if (mp != null && mp.isPlaying()) {
                                                    try {
                                                        //toggle button
                                                        playBtnAthan.setBackgroundResource(R.drawable.ic_play_arrow_black_24dp);
                                                        mp.pause();
                                                        paused = true;
                                                        isPlaying = false;
                                                        blink();
                                                        stopRunnable();
                                                    } catch (Exception ex) {
                                                        Log.e(TAG, "Error AUDIO FOCUS_LOSS", ex);
                                                    }
                                                }
                                                break;
                                        }
                                    } catch (Exception ex) {
                                        Log.e(TAG, "Error mAudioManager", ex);
                                    }

                                }
                        ).build();
                // Requested once, at creation, for the whole life of the activity; onDestroy
                // abandons this same request.
                mAudioManager.requestAudioFocus(audioFocusRequest);
            }
        } catch (Exception ex) {
            Log.e(TAG, "Error mAudioManager Main", ex);
        }

        //////////button_____playBtnAthan/////
        try {
            // Tests isPlaying first: when true it pauses; when false it starts only if the player
            // is not already running, so start is never called on a playing player.
            playBtnAthan.setOnClickListener(v -> {
                if (mp != null) {
                    // check for already playing
                    if (isPlaying) {
                        mp.pause();
                        // Changing button image to play button
                        playBtnAthan.setBackgroundResource(R.drawable.ic_play_arrow_black_24dp);
                        isPlaying = false;
                        // paused is set before blink() is called, because blink() animates the
                        // label only when paused is true.
                        paused = true;
                        stopRunnable();
                        blink();
                    } else {
                        if (!mp.isPlaying()) {
                            // Setting Progress bar with the duration of the MediaPlayer
                            seekBar.setMax(mp.getDuration());
                            // Changing button image to pause button
                            playBtnAthan.setBackgroundResource(R.drawable.ic_pause_black_24dp);
                            // Stops the pause blink that blink() started, leaving the label steady
                            // while playing.
                            elapsedTimeLabel.clearAnimation();
                            mp.start();
                            // The completion listener is set on each start; when the track ends it
                            // reloads the asset, which is how the next Play tap starts from the
                            // beginning.
                            mp.setOnCompletionListener(onCompletion);
                            isPlaying = true;
                            paused = false;
                        }
                    }
                }

            });
        } catch (NullPointerException ex) {
            Log.e(TAG, "Error Play/Pause button", ex);
        }
        //////Button _____________btnFF_
        btnFF.setOnClickListener(v -> {
            try {
                // Positions are in milliseconds, so 5000 is the five-second skip: from 12000 ms
                // this seeks to 17000 ms.
                mp.seekTo(mp.getCurrentPosition() + 5000);
            } catch (Exception ex) {
                Log.e(TAG, "Error FF button", ex);
            }
        });
        ////////Button_______btnFB_
        btnFB.setOnClickListener(v -> {
            try {
                // From 12000 ms this seeks back to 7000 ms.
                mp.seekTo(mp.getCurrentPosition() - 5000);
            } catch (Exception ex) {
                Log.e(TAG, "Error Fast Backward button", ex);
            }
        });
        ////btnRep
        try {
            btnRep.setOnClickListener(v -> {

                // Toggles MediaPlayer looping and swaps the icon; with looping on, the player
                // restarts at the end by itself and the onCompletion reload does not run.
                if (!mp.isLooping()) {
                    try {
                        mp.setLooping(true);
                        Toast.makeText(getApplicationContext(), getResources()
                                .getString(R.string.looping_is_on), Toast.LENGTH_SHORT).show();
                        //looping on
                        btnRep.setBackgroundResource(R.drawable.ic_baseline_repeat_yellow);
                    } catch (Exception ex) {
                        Log.e(TAG, "Error Looping button", ex);
                    }
                } else if (mp.isLooping()) {
                    try {
                        mp.setLooping(false);
                        Toast.makeText(getApplicationContext(), getResources()
                                .getString(R.string.looping_is_off), Toast.LENGTH_SHORT).show();
                        //looping off
                        btnRep.setBackgroundResource(R.drawable.ic_baseline_repeat_black);
                    } catch (Exception ex) {
                        Log.e(TAG, "Error Looping button", ex);
                    }
                }

            });
        } catch (Exception e) {
            Log.e(TAG, "Error Looping button", e);
        }
        try {
            // Attached only when loadBannerAd produced an AdView; the click and close callbacks
            // pause playback around the ad and later resume it.
            if (adView != null)
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdClicked() {
                        Log.d(TAG, "Ad Loaded Successfully");
                        // Pauses only when the button shows playing; pausedByAd marks that this
                        // pause came from the ad, so onAdClosed knows to undo it.
                        if (isPlaying) {
                            mp.pause();
                            // Changing button image to play button
                            playBtnAthan.setBackgroundResource(R.drawable.ic_play_arrow_black_24dp);
                            isPlaying = false;
                            paused = true;
                            pausedByAd = true;
                            stopRunnable();
                            blink();
                            super.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        // On ad close, playback resumes only if the banner click paused it.
                        if (pausedByAd && !mp.isPlaying()) {
                            // Cleared first, so a later close without a fresh ad-triggered pause
                            // does not restart playback.
                            pausedByAd = false;
                            // Setting Progress bar with the duration of the MediaPlayer
                            seekBar.setMax(mp.getDuration());
                            mp.start();
                            // Changing button image to pause button
                            playBtnAthan.setBackgroundResource(R.drawable.ic_pause_black_24dp);
                            elapsedTimeLabel.clearAnimation();
                            mp.setOnCompletionListener(onCompletion);
                            isPlaying = true;
                            paused = false;
                        }
                        Log.d(TAG, "Ad Closed banner ad");
                        super.onAdClosed();
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        Log.e(TAG, "Ad Failed to Load: Banner ad ");
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                    }

                    @Override
                    public void onAdOpened() {
                        Log.d(TAG, "Banner Ad Opened");
                        super.onAdOpened();
                    }
                });
        } catch (Exception e) {
            Log.e(TAG, "Failed to load banner ad", e);
        }

    }

    /**
     * Lets the window draw under transparent system bars, then pads the root content view by the
     * bar insets so the layout's own views still sit between the bars.
     */
    @SuppressWarnings("deprecation")
    private void applyEdgeToEdge() {
        Window window = getWindow();

        // Make the navigation bar transparent
        window.setNavigationBarColor(Color.TRANSPARENT);
        // With this false the window no longer insets content itself, which is why the insets
        // listener below adds the padding.
        WindowCompat.setDecorFitsSystemWindows(window, false);

        // Setup a WindowInsetsControllerCompat instance.
        WindowInsetsControllerCompat controller =
                new WindowInsetsControllerCompat(window, window.getDecorView());

        // Set the status bar as transparent
        window.setStatusBarColor(Color.TRANSPARENT);

        // Adjust the status bar icon color based on the theme
        boolean isNightMode = AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES;
        // Only an explicit MODE_NIGHT_YES counts as night here; any other default mode, including
        // following the system, asks for dark status-bar icons.
        controller.setAppearanceLightStatusBars(!isNightMode);

        // Set up WindowInsets to handle the edge-to-edge display
        View rootView = findViewById(android.R.id.content);
        if (rootView != null) {
            ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, windowInsets) -> {
                // Use WindowInsetsCompat to handle insets
                Insets systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());

                // Apply padding to the root view or specific views as needed
                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);

                return windowInsets;
            });
        }
    }
    //////////////////////////////////////////////
    // Play the MP3 file from assets

    private void playAudioFromAssets() {
        // reset() returns an existing player to its idle state, where setDataSource is allowed; a
        // null mp gets a new player instead. prepare() runs synchronously, so the player is ready
        // when this returns unless an exception was logged.
        try {
            if (mp != null) {
                // Reset the MediaPlayer if it's already initialized
                mp.reset();
            } else {
                // Create a new MediaPlayer instance if it's not initialized
                mp = new MediaPlayer();
            }

            // Open the MP3 file from assets
            AssetFileDescriptor afd = this.getAssets().openFd("athan_wadee_al_yemenei.mp3");

            // Set the data source for the MediaPlayer
            mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            // The caller owns the descriptor and may close it once setDataSource returns; the
            // player keeps what it needs.
            afd.close();
            mp.prepare(); // Prepare the MediaPlayer for playback
        } catch (Exception ex) {
            Log.e(TAG, "Error play Audio From Assets", ex);
        }
    }

    //__________MEDIAPLAYER___LISTENERS_________________________________
    // Reloads the track and resets the play button when playback completes

    private final OnCompletionListener onCompletion = new OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {

            // The parameter mp is the same player as the field. Resetting and preparing it again
            // leaves it stopped at the start, and clearing isPlaying makes the next Play tap take
            // the start branch; paused is not touched, so the label does not blink.
            try {
                // Reset and reload the media player
                mp.reset();
                AssetFileDescriptor afd = getAssets().openFd("athan_wadee_al_yemenei.mp3");
                mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
                mp.prepare();
                isPlaying = false;
                playBtnAthan.setBackgroundResource(R.drawable.ic_play_arrow_black_24dp);
            } catch (Exception e) {
                Log.e(TAG, "Error getting AssetFileDescriptor", e);
            }
        }
    };

    /**
     * Removes aRunnable from handler. The 500 ms polling loop is posted on pollHandler, so this
     * call does not touch it.
     */
    public void stopRunnable() {
        try {
            handler.removeCallbacks(aRunnable);
        } catch (Exception e) {
            Log.e(TAG, "Error stopRunnable", e);
        }
    }

    /**
     * Fades the elapsed label from transparent to opaque over 400 ms and back, endlessly, after a
     * 20 ms offset; it keeps pulsing until a start path calls clearAnimation. Nothing starts
     * unless paused is true.
     */
    public void blink() {
        try {
            anim.setDuration(400); //You can manage the blinking time with this parameter
            anim.setStartOffset(20);
            anim.setRepeatMode(Animation.REVERSE);
            anim.setRepeatCount(Animation.INFINITE);
            if (paused) {
                try {
                    elapsedTimeLabel.startAnimation(anim);
                } catch (Exception e) {
                    Log.e(TAG, "Error getting elapsedTimeLabel to animate", e);
                }
            }

        } catch (Exception e) {
            Log.e(TAG, "Error getting Blink", e);
        }
    }

    /**
     * Only the banner is paused here; the player is left alone, so audio keeps playing while the
     * activity is in the background.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (adView != null) {
            try {
                adView.pause();
            } catch (Exception e) {
                Log.e("AdMob", "Error pausing ad view", e);
            }
        }
    }


    //__________MEDIAPLAYER_____________________________
    //INIT__MediaPlayer
    private void initializeMediaPlayer() {
        //init MediaPlayer for Play button
        mp = new MediaPlayer();

        // Always creates a new player and overwrites mp; on failure the new player stays
        // unprepared and the error is logged.
        try {
            // Open the MP3 file from assets
            AssetFileDescriptor afd = this.getAssets().openFd("athan_wadee_al_yemenei.mp3");
            // Set the data source for the MediaPlayer
            mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            // Prepare the MediaPlayer for playback

            mp.prepare();

        } catch (Exception e) {
            Log.e("Adhan", "Error initializeMediaPlayer", e);
        }
    }

    /**
     * Stops, resets and releases the player, then nulls mp so later callbacks that test for null
     * leave it alone. Pending handler messages are then dropped, since handleMessage would
     * otherwise call getDuration on the null field.
     */
    public void releaseMediaPlayer() {
        try {
            if (mp != null) {
                if (mp.isPlaying()) {
                    mp.stop();
                }
                mp.reset();
                mp.release();
                mp = null;

                // Halt any pending tasks that might still be running
                //we can't update on UI thread when it's shutdown
                handler.removeCallbacksAndMessages(null);
                stopRunnable();
            }
        } catch (Exception e) {
            Log.e("MediaPlayer", "Error releasing MediaPlayer", e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Resumes the banner that onPause paused.
        if (adView != null) {
            try {
                adView.resume();
            } catch (Exception e) {
                Log.e("AdMob", "Error resuming ad view", e);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // pollHandler is cleared before the player is released, so the polling loop no longer runs
        // during or after teardown.
        if (pollHandler != null) {
            pollHandler.removeCallbacksAndMessages(null);
        }
        // Gives up the focus taken in onCreate; the same request object must be passed to abandon
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && audioFocusRequest != null) {
            ((AudioManager) getSystemService(AUDIO_SERVICE)).abandonAudioFocusRequest(audioFocusRequest);
        }
        // Release MediaPlayer if it exists
        try {
            releaseMediaPlayer();
        } catch (Exception e) {
            Log.e("MediaPlayer", "Error releasing MediaPlayer in onDestroy()", e);
        }

        // AdView destroy logic
        if (adView != null) {
            try {
                adView.destroy();
            } catch (Exception e) {
                Log.e("Adhan", "Error destroying AdView", e);
            }
        }

        // super.onDestroy runs last, after the activity's own player, focus and banner are gone.
        super.onDestroy();
    }
}
