/*
 * Drives an on-screen playback controller wired to views looked up by id under a root view.
 * Touching the root toggles the controller, the play and pause buttons toggle playback, and a seek
 * bar seeks. A Handler runs two messages: FADE_OUT hides the controller after a timeout, and
 * SHOW_PROGRESS refreshes the time texts and the per-mille bar, then reschedules itself once a
 * second while the controller is visible, playing and not being dragged. The listeners and the
 * handler share the showing and dragging flags, and setPlayer must receive a non-null player
 * before show, toggle or seeking.
 */
package com.lanredor.mtplayer.widget;

import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lanredor.mtplayer.R;

import java.util.Formatter;
import java.util.Locale;

public class MediaControlView implements MediaControl
{
    /**
     * Auto-hide delay used by show() and restored after a seek drag ends.
     */
    private static final int DEFAULT_TIMEOUT_MILLIS = 3000;

    /**
     * Tracks whether the controller counts as visible; it is kept even when no controller group
     * view exists.
     */
    private boolean showing;
    /**
     * True between start and stop of a seek-bar drag; while set, updateProgress returns early so
     * ticks do not pull the thumb back to the play position.
     */
    private boolean dragging;
    private int timeout = DEFAULT_TIMEOUT_MILLIS;
    private PlayerControl playerControl;

    private TextView currentTimeText;
    private TextView durationText;
    private ProgressBar playProgress;
    private StringBuilder formatBuilder;
    private Formatter formatter;
    private View pauseButton;
    private View playButton;

    private ProgressBar bufferingProgress;
    private TextView bufferingText;

    private View.OnTouchListener touchListener;
    /**
     * Gets the first look at each ACTION_UP on the root; if it consumes the event, the controller
     * visibility is left unchanged.
     */
    private View.OnTouchListener extraTouchListener;
    private View.OnClickListener clickListener;
    private SeekBar.OnSeekBarChangeListener seekListener;

    private Handler handler;

    /**
     * Message codes for the handler below; FADE_OUT hides and SHOW_PROGRESS refreshes progress.
     */
    private static final int FADE_OUT = 1;
    private static final int SHOW_PROGRESS = 2;

    private View controllerGroup;

    {
        // This instance initializer runs before the constructor body, so all listeners and the
        // handler exist when bindViews attaches them.
        touchListener = new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // Only ACTION_UP toggles. Returning true for the other events, ACTION_DOWN
                // included, keeps the root receiving the gesture so that its ACTION_UP arrives.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (extraTouchListener != null) {
                        if (extraTouchListener.onTouch(v, event)) {
                            // The extra listener handled the tap, so the event is reported as not
                            // consumed here and the controller stays as it is.
                            return false;
                        }
                    }

                    if (showing) {
                        hide();
                    }
                    else {
                        show();
                    }
                }
                return true;
            }
        };
        clickListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                toggle();
            }
        };
        seekListener = new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                if (!fromUser) {
                    // We're not interested inevents
                    // where the user is not actively seeking.
                    return;
                }

                // Progress is per mille because the bar's max is 1000. For example, duration
                // 200000 ms at progress 250 gives 50000 ms, shown as "00:50". Only the text
                // changes here; the seek happens when the drag ends.
                long newposition = (playerControl.getDuration() * progress) / 1000L;

                if (currentTimeText != null) {
                    currentTimeText.setText(stringForTime((int) newposition));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {
                // A 3600000 ms (one hour) timeout keeps the controller up for the whole drag, and
                // removing SHOW_PROGRESS stops ticks from overwriting the thumb.
                show(3600000);
                dragging = true;
                handler.removeMessages(SHOW_PROGRESS);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {
                // dragging must be cleared first, or updateProgress below would return without
                // refreshing.
                dragging = false;
                long newposition = (playerControl.getDuration() * seekBar.getProgress()) / 1000L;
                playerControl.seekTo((int) newposition);
                updateProgress();
                updatePlayStatus();
                // Puts back the normal auto-hide delay that the drag replaced.
                show(timeout);

                // Ensure that progress is properly updated in the future.
                handler.sendEmptyMessage(SHOW_PROGRESS);
            }
        };
        // The no-argument Handler binds to the looper of the thread constructing this object, so
        // all messages run on that thread.
        handler = new Handler()
        {
            @Override
            public void handleMessage(Message msg)
            {
                long pos;
                switch (msg.what) {
                    case FADE_OUT:
                        hide();
                        break;
                    case SHOW_PROGRESS:
                        pos = updateProgress();
                        // Ticking stops once the user drags, the controller hides or playback
                        // pauses; show and onStopTrackingTouch start it again.
                        if (!dragging && showing && playerControl.isPlaying()) {
                            msg = obtainMessage(SHOW_PROGRESS);
                            // The delay lands the next tick on a whole second of playback. For
                            // example, pos 12345 gives 655 ms, so the next tick comes at about
                            // 13000.
                            sendMessageDelayed(msg, 1000 - (pos % 1000));
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    public MediaControlView(View rootView)
    {
        bindViews(rootView);
    }

    /**
     * Formats milliseconds as m:ss fields, with hours only when nonzero. For example, 3725000
     * gives "1:02:05" and 125000 gives "02:05". The formatter appends into formatBuilder, so the
     * builder is emptied before each call.
     */
    private String stringForTime(long timeMs)
    {
        int totalSeconds = (int) (timeMs / 1000);

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        formatBuilder.setLength(0);
        return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString() : formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * A timeout of zero or less cancels any pending fade and schedules none, so the controller
     * stays until hide() is called.
     */
    private void scheduleHide(int timeout)
    {
        handler.removeMessages(FADE_OUT);
        if (timeout > 0) {
            Message msg = handler.obtainMessage(FADE_OUT);
            handler.sendMessageDelayed(msg, timeout);
        }
    }

    /**
     * Returns the current position in ms, or 0 when there is no player or a drag is in progress. A
     * duration of zero or less disables the bar instead of dividing by it.
     */
    private long updateProgress()
    {
        if (playerControl == null || dragging) {
            return 0;
        }

        long position = playerControl.getCurrentPosition();
        long duration = playerControl.getDuration();
        if (playProgress != null) {
            if (duration > 0) {
                // use long to avoid overflow
                long pos = 1000L * position / duration;
                // For example, position 30000 with duration 120000 gives 250, a quarter of the
                // 1000 max.
                playProgress.setProgress((int) pos);
            }
            else {
                setEnabled(false);
            }
        }

        if (durationText != null) {
            durationText.setText(stringForTime(duration));
        }
        if (currentTimeText != null) {
            currentTimeText.setText(stringForTime(position));
        }

        return position;
    }

    /**
     * Needs a non-null playerControl.
     */
    private void updatePlayStatus()
    {
        this.updatePlayPause(playerControl.isPlaying());
    }

    //----------------------------------------------------------------------------------------------
    // Implements
    //----------------------------------------------------------------------------------------------

    @Override
    public void hide()
    {
        // Hiding also removes SHOW_PROGRESS so ticking stops; a second call while hidden does
        // nothing.
        if (showing) {
            handler.removeMessages(SHOW_PROGRESS);
            showing = false;
            if (controllerGroup != null) {
                controllerGroup.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showBuffering(int percent)
    {
        // A percent of zero or less shows the spinner but leaves the text unchanged.
        if (bufferingProgress != null && bufferingProgress.getVisibility() != View.VISIBLE) {
            bufferingProgress.setVisibility(View.VISIBLE);
        }
        if (bufferingText != null && percent > 0) {
            bufferingText.setText(percent + "%");
        }
    }

    @Override
    public void setTouchListener(View.OnTouchListener l)
    {
        extraTouchListener = l;
    }

    /**
     * Every looked-up view is optional; a missing id leaves its field null, and all later uses
     * check for that. The root gets the touch listener in every case.
     */
    protected void bindViews(View rootView)
    {
        rootView.setOnTouchListener(touchListener);

        pauseButton = rootView.findViewById(R.id.media_controller_pause);
        if (pauseButton != null) {
            pauseButton.setOnClickListener(clickListener);
        }
        playButton = rootView.findViewById(R.id.media_controller_play);
        if (playButton != null) {
            playButton.setOnClickListener(clickListener);
        }

        playProgress = (ProgressBar) rootView.findViewById(R.id.media_controller_play_progress);
        if (playProgress != null) {
            // Only a SeekBar gets the seek listener; a plain ProgressBar just displays progress.
            if (playProgress instanceof SeekBar) {
                SeekBar seeker = (SeekBar) playProgress;
                seeker.setOnSeekBarChangeListener(seekListener);
            }
            // This max of 1000 sets the per-mille scale that both the seek math and updateProgress
            // rely on.
            playProgress.setMax(1000);
        }

        bufferingProgress = (ProgressBar) rootView.findViewById(R.id.media_controller_buffering_progress);
        bufferingText = (TextView) rootView.findViewById(R.id.media_controller_progress_text);
        // Starts with the buffering spinner hidden and its text empty.
        hideBuffering();

        durationText = (TextView) rootView.findViewById(R.id.media_controller_duration);
        currentTimeText = (TextView) rootView.findViewById(R.id.media_controller_time_current);
        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());

        controllerGroup = rootView.findViewById(R.id.media_controller_group);
        if (controllerGroup != null) {
            // Hidden at start, matching showing being false.
            controllerGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPlayer(PlayerControl player)
    {
        playerControl = player;
        // Syncs the play/pause icons at once, so player must be non-null.
        updatePlayStatus();
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        if (playProgress != null) {
            playProgress.setEnabled(enabled);
        }
    }

    @Override
    public void show()
    {
        show(timeout);
    }

    /**
     * The first call makes the group visible and refreshes progress before setting showing. Every
     * call refreshes the icons, kicks a SHOW_PROGRESS tick and restarts the hide timer with the
     * given timeout.
     */
    public void show(int timeout)
    {
        if (!showing) {
            if (controllerGroup != null) {
                controllerGroup.setVisibility(View.VISIBLE);
            }
            updateProgress();
            showing = true;
        }
        updatePlayStatus();
        handler.sendEmptyMessage(SHOW_PROGRESS);

        this.scheduleHide(timeout);
    }

    @Override
    public void setPlaying(boolean playing)
    {
        // keep the controller visible while paused
        if (!playing) {
            // A timeout of -1 schedules no fade, so the controller stays visible while paused.
            this.show(-1);
        }
        else {
            if (this.isShowing()) {
                // Drops any pending tick and queues one in 500 ms, so resuming does not stack
                // duplicate tick chains; the hide timer restarts too.
                handler.removeMessages(MediaControlView.SHOW_PROGRESS);
                handler.sendEmptyMessageDelayed(SHOW_PROGRESS, 500);
                this.scheduleHide(this.timeout);
            }
        }
        this.updatePlayPause(playing);
    }

    @Override
    public void toggle()
    {
        // Only sends the command to the player; the buttons change when setPlaying or
        // updatePlayPause is called.
        if (playerControl.isPlaying()) {
            playerControl.pause();
        }
        else {
            playerControl.start();
        }
    }

    @Override
    public void updatePlayPause(boolean isPlaying)
    {
        if (isPlaying) {
            if (playButton != null) {
                playButton.setVisibility(View.GONE);
            }
            if (pauseButton != null) {
                pauseButton.setVisibility(View.VISIBLE);
            }
        }
        else {
            if (playButton != null) {
                playButton.setVisibility(View.VISIBLE);
            }
            if (pauseButton != null) {
                pauseButton.setVisibility(View.GONE);
            }
            // Leaving the playing state also clears any buffering indicator.
            this.hideBuffering();
        }
    }

    @Override
    public void hideBuffering()
    {
        if (bufferingProgress != null && bufferingProgress.getVisibility() == View.VISIBLE) {
            bufferingProgress.setVisibility(View.GONE);
        }
        if (bufferingText != null) {
            bufferingText.setText("");
        }
    }

    public boolean isShowing()
    {
        return showing;
    }
}
