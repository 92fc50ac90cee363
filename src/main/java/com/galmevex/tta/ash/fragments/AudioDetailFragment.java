/*
 * Shows one audio item's picture, title, subtitle and outline, and plays its sound streamed from
 * the server. newInstance stores the Audio in the arguments, onCreate reads it back, and
 * onCreateView binds the views and fills them. The first tap on the control image builds a
 * MediaPlayer and prepares it asynchronously behind a progress dialog. When it is ready, playback
 * starts and a Runnable posted every 100 ms refreshes the time text and the progress bar. Later
 * taps toggle pause and play. onDestroyView unbinds the views, releases the player and cancels the
 * Runnable.
 */
package com.galmevex.tta.ash.fragments;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.galmevex.tta.ash.R;
import com.galmevex.tta.ash.activities.BaseMasterActivity;
import com.galmevex.tta.ash.entities.Audio;
import com.galmevex.tta.ash.rest.RestfulServiceFactory;

import java.io.IOException;

/**
 * 科教音频详情
 */

@SuppressWarnings("all")
public class AudioDetailFragment extends Fragment {
    /**
     * The Bundle key under which newInstance stores the Audio and onCreate reads it.
     */
    public static final String ARG_AUDIO = "com.galmevex.tta.ash.fragments.AudioDetailFragment.audio";

    /**
     * Set in onCreateView and used in onDestroyView to clear the bound views.
     */
    Unbinder unbinder = null;

    @BindView(R.id.fragment_audio_detail_control_image) ImageView ctrlIV;
    @BindView(R.id.fragment_audio_detail_iv) ImageView imageView;
    @BindView(R.id.fragment_audio_detail_title_tv) TextView titleTV;
    @BindView(R.id.fragment_audio_detail_subtitle_tv) TextView subtitleTV;
    @BindView(R.id.fragment_audio_detail_outline_tv) TextView outlineTV;
    @BindView(R.id.fragment_audio_detail_seekbar) NumberProgressBar audioBar;
    @BindView(R.id.fragment_audio_detail_time_tv) TextView timeTV;

    // 音频实体对象
    private Audio audio = null;

    // audio related
    MediaPlayer mediaPlayer = null;
    /**
     * The Handler is created without a Looper argument, so it uses the Looper of the thread that
     * constructs the fragment. The progress Runnable runs on that thread.
     */
    Handler audioPlayingProgressHandler = new Handler();

    /**
     * The framework recreates fragments through this empty constructor, so the audio must travel
     * in the arguments, not in constructor parameters.
     */
    public AudioDetailFragment(){
    }

    public static AudioDetailFragment newInstance(Audio audio){
        AudioDetailFragment fragment = new AudioDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_AUDIO, audio);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Without arguments, audio stays null, and setupViews reads it. The fragment must
        // therefore be created through newInstance.
        if(getArguments() != null){
            audio = getArguments().getParcelable(ARG_AUDIO);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState){
        View rootView = inflater.inflate(R.layout.fragment_audio_detail, container, false);
        // Binding must come before setupViews, which writes to the bound views.
        unbinder = ButterKnife.bind(this, rootView);

        setupViews();
        return rootView;
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        if(unbinder != null){
            unbinder.unbind();
        }
        // Releasing the player stops streaming when the view goes away. The next onCreateView
        // starts from a null player again.
        releasePlayer();
        // The progress Runnable reposts itself forever, so it has to be removed explicitly here.
        audioPlayingProgressHandler.removeCallbacks(updatePlayingProgressTask);
    }

    private void setupViews(){
        // image view
        if( !TextUtils.isEmpty(audio.getImage())){
            ImageLoader.getInstance().loadImage(
                    RestfulServiceFactory.SERVER_URL + audio.getImage(), new SimpleImageLoadingListener(){
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage){
                            // The view is gone when the user left before the image came.
                            if (getView() == null) {
                                return;
                            }
                            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                            // The height is scaled to keep the image's shape at full screen width.
                            // For example, an 800×600 image on a 1080-pixel-wide screen gives a
                            // ratio of 0.75 and a height of 810.
                            double ratio = (double) loadedImage.getHeight() / loadedImage.getWidth();
                            lp.width = getResources().getDisplayMetrics().widthPixels;
                            lp.height = (int) (lp.width * ratio);
                            imageView.setLayoutParams(lp);
                            imageView.setImageBitmap(loadedImage);
                        }
                    });
        }

        // text view
        titleTV.setText(audio.getTitle());
        subtitleTV.setText(audio.getSubtitle());
        outlineTV.setText(audio.getRemark());
    }

    // prepare the player to stream the audio file
    private void initMediaPlayer(){
        // The hosting activity must be a BaseMasterActivity, which supplies the progress dialog.
        final BaseMasterActivity ma = (BaseMasterActivity) getActivity();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try{
            mediaPlayer
                    .setDataSource(RestfulServiceFactory.SERVER_URL + audio.getPath());
            // prepareAsync returns at once, and the player is ready only after onPrepared.
            // Disabling the button meanwhile keeps a tap from reaching controlAudio's start branch
            // on an unprepared player.
            mediaPlayer.prepareAsync();
            ctrlIV.setEnabled(false);
            ma.showProgressDialog();
        }catch(IOException e){
            e.printStackTrace();
            // The next tap starts again with a new player.
            releasePlayer();
            return;
        }

        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener(){
            public void onPrepared(MediaPlayer mp){
                // This starts playback and re-enables the button before the dialog is hidden.
                downloadAudioCompleted();
                ma.hideProgressDialog();
            }
        });

        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener(){
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra){
                ma.hideProgressDialog();
                // The failed player is dropped and the button enabled, so a tap tries again.
                // Returning false makes MediaPlayer call the completion listener too, which does
                // nothing.
                releasePlayer();
                ctrlIV.setEnabled(true);
                return false;
            }
        });

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
            @Override
            public void onCompletion(MediaPlayer mediaPlayer){
            }
        });
    }

    // call when the player is prepared
    private void downloadAudioCompleted(){
        // Reached only from onPrepared, so the player is ready to start.
        mediaPlayer.start();
        ctrlIV.setEnabled(true);
        ctrlIV.setImageBitmap(BitmapFactory.decodeResource(
                getResources(), R.drawable.icon_media_pause));
        initSeekBar();//播放进度条
        startUpdatingProgress();//播放进度条
    }

    // 播放进度条
    private void initSeekBar(){
        audioBar.setProgress(0);
        // A maximum of 100 matches the 0–100 range that getProgressPercentage returns.
        audioBar.setMax(100);
    }

    private Runnable updatePlayingProgressTask = new Runnable(){
        @Override
        public void run(){
            // Updates happen only while sound plays. When paused or after release, the last shown
            // values stay on screen.
            if(mediaPlayer != null && mediaPlayer.isPlaying()){
                long totalDuration = mediaPlayer.getDuration();
                long currentDuration = mediaPlayer.getCurrentPosition();

                // 更新时间
                timeTV.setText(String.format(getString(R.string.fragment_audio_detail_time),
                        milliSecondsToTimer(currentDuration), milliSecondsToTimer(totalDuration)));

                // 更新进度条
                int progress = getProgressPercentage(currentDuration, totalDuration);
                audioBar.setProgress(progress);
            }
            // Reposting unconditionally keeps the loop alive across pause and resume, until
            // onDestroyView removes it.
            audioPlayingProgressHandler.postDelayed(this, 100);
        }
    };

    private void startUpdatingProgress(){
        // The first refresh comes 100 ms after playback starts.
        audioPlayingProgressHandler.postDelayed(updatePlayingProgressTask, 100);
    }

    private void releasePlayer(){
        // The null check lets this run more than once. Setting the field to null afterwards makes
        // the next tap build a new player.
        if(mediaPlayer != null){
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    // 音频播放或暂停

    @OnClick(R.id.fragment_audio_detail_control_image)
    void controlAudio(){
        // A null player means nothing has been prepared yet, or the last one was released, so a
        // new stream is started.
        if(mediaPlayer == null){
            initMediaPlayer();
        }else if(mediaPlayer.isPlaying()){
            mediaPlayer.pause();
            ctrlIV.setImageBitmap(BitmapFactory.decodeResource(
                    getResources(), R.drawable.icon_media_play));
        }else{
            mediaPlayer.start();
            ctrlIV.setImageBitmap(BitmapFactory.decodeResource(
                    getResources(), R.drawable.icon_media_pause));
        }
    }

    public int getProgressPercentage(long currentDuration, long totalDuration){
        Double percentage;
        // Both values are cut to whole seconds before dividing. For example, 65,400 of 200,900 ms
        // becomes 65/200, which is 32.5 and returns 32. When both are under a second, 0/0 gives
        // NaN, and intValue turns that into 0.
        long currentSeconds = (int) (currentDuration / 1000);
        long totalSeconds = (int) (totalDuration / 1000);
        percentage = (((double) currentSeconds) / totalSeconds) * 100;
        return percentage.intValue();
    }

    public String milliSecondsToTimer(long milliseconds){
        String finalTimerString = "";
        String secondsString = "";
        String hourString = "";
        // The milliseconds are split into hours, minutes and seconds. For example, 3,725,000 ms
        // gives 1 h, then 125,000 ms left gives 2 min, then 5 s, and the result is "1:2:05".
        int hours = (int) (milliseconds / (1000 * 60 * 60));
        int minutes = (int) (milliseconds % (1000 * 60 * 60)) / (1000 * 60);
        int seconds = (int) ((milliseconds % (1000 * 60 * 60)) % (1000 * 60) / 1000);
        if(hours > 0){
            // The hour part and its colon appear only when the value reaches a full hour, so
            // 65,000 ms gives "1:05".
            hourString = hours + ":";
        }
        // Only seconds are padded to two digits. Minutes are printed as they are.
        if(seconds < 10){
            secondsString = "0" + seconds;
        }else{
            secondsString = "" + seconds;
        }

        finalTimerString = hourString + minutes + ":" + secondsString;
        return finalTimerString;
    }
}
