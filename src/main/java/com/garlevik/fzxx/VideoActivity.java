/*
 * Plays a video bundled as a raw resource and finishes with RESULT_OK when playback ends, which
 * returns control to the activity that started it. The playback position is saved on pause and
 * restored by a seek on resume. A seek-complete listener then restarts playback once that seek
 * finishes.
 */
package com.garlevik.fzxx;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.VideoView;

/**
 * 视频 activity
 * 视频结束后，关闭页面
 */
public class VideoActivity extends Activity {

    private VideoView videoView;
    /**
     * Milliseconds saved in onPause; it stays 0 until the first pause, so the first onResume seeks
     * to the start.
     */
    private int currentPosition = 0;
    private static final String _TAG = "[单机江湖][android]";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        palyVedio();
    }

    // 播放
    private void palyVedio() {
        //资源文件路径
        String uriStr="android.resource://" + this.getPackageName() + "/" + R.raw.video_04;
        Uri uri = Uri.parse(uriStr);
        Log.d(_TAG, "uriStr=>"+uriStr);
        videoView = findViewById(R.id.video_view);
        videoView.setVideoURI(uri);
        videoView.start();
        // The seek-complete listener is attached once the player is prepared; it is what resumes
        // playback after onResume's seek.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                Log.d(_TAG, "播放 onPrepared...");
                // 跳转完成后，如果没有在播放就继续播放
                mp.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener(){
                    @Override
                    public void onSeekComplete(MediaPlayer mp) {
                        Log.d(_TAG, "播放 videoView.isPlaying() "+videoView.isPlaying());
                        if (!videoView.isPlaying()){
                            videoView.start();
                        }
                    }
                });
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
            @Override
            public void onCompletion(MediaPlayer mp) {
                Log.d(_TAG, "播放完毕了");

                Intent intent=new Intent();
                // The empty intent carries no data; the caller only receives RESULT_OK.
                VideoActivity.this.setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The position is read before pausing, so onResume can seek back to it.
        currentPosition = videoView.getCurrentPosition();//得到当前播放位置
        Log.d(_TAG, "播放 onPause... currentPosition "+currentPosition);
        videoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(_TAG, "播放 onResume... currentPosition "+currentPosition);
        videoView.seekTo(currentPosition);//初始化播放位置
    }
}
