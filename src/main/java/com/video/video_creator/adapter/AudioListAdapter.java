/*
 * Lists audio tracks in a RecyclerView and drives preview playback through the AudioListActivity
 * that hosts it. Each row shows a title, an album and an optional image. A row click reads and
 * writes the activity's selectedPosition, playingPosition and mediaPlayer, then passes both
 * positions back through updatePlayState, which rebinds the rows so that only the playing row
 * shows the pause icon and the use button. The use button opens the activity's cut dialog with the
 * selected track's duration and the activity's durationLimit. The context must be an
 * AudioListActivity, because both click handlers cast it.
 */
package com.video.video_creator.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.video.maker.editor.status.photo.R;
import com.video.video_creator.dashboard.AudioListActivity;
import com.video.video_creator.modalclass.AudioClass;

import java.util.ArrayList;

public final class AudioListAdapter extends RecyclerView.Adapter {
    Context context;
    /**
     * A separate list that the constructor fills with the caller's elements, so later changes to
     * the caller's list do not appear here.
     */
    private ArrayList<AudioClass> audioList = new ArrayList<>();
    /**
     * A value of -1 means no row. These two fields mirror the activity's fields of the same names
     * and are only set through updatePlayState. Binding reads only playingPosition.
     */
    private int selectedPosition = -1;
    private int playingPosition = -1;
    MediaPlayer mediaPlayer;


    @Override
    public final int getItemCount() {
        return this.audioList != null ? this.audioList.size() : 0;
    }

    public AudioListAdapter(Context context, ArrayList<AudioClass> arrayList) {
        super();
        this.context = context;
        // A null list throws here, since addAll needs a collection.
        this.audioList.addAll(arrayList);
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.audio_list_adapter, parent, false);
        AudioListAdapter.MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    /**
     * Every row is rebound, so the row that was playing loses its pause icon in the same pass in
     * which the new row gains it.
     */
    public final void updatePlayState(int playingPosition, int selectedPosition) {
        this.playingPosition = playingPosition;
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        MyViewHolder myViewHolder = (MyViewHolder) viewHolder;
        AudioClass audioObject = this.audioList.get(position);
        myViewHolder.audioNameTextView.setText(audioObject.title);
        myViewHolder.audioAlbumTextView.setText(audioObject.album);
        myViewHolder.audioAlbumTextView.setMaxLines(1);

        // A null image clears the view, so a recycled view does not keep another item's image.
        if (audioList.get(position).image != null) {
            try {
                ((RequestBuilder) Glide.with(context).load(audioObject.image).centerCrop()).into(myViewHolder.audioBackgroundImageView);
            } catch (Exception e) {
                Log.e("Errr: ", e.toString());
            }
        } else {
            Glide.with(context).clear(myViewHolder.audioBackgroundImageView);
        }

        // INVISIBLE, unlike GONE, keeps the use button's space, so rows keep their layout when
        // playback moves.
        if (this.playingPosition == position) {
            myViewHolder.audioPlayImageView.setVisibility(View.GONE);
            myViewHolder.audioPauseImageView.setVisibility(View.VISIBLE);
            myViewHolder.useCardView.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.audioPlayImageView.setVisibility(View.VISIBLE);
            myViewHolder.audioPauseImageView.setVisibility(View.GONE);
            myViewHolder.useCardView.setVisibility(View.INVISIBLE);
        }
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                AudioListActivity audioListActivity = (AudioListActivity) AudioListAdapter.this.context;
                // There are three cases, chosen from the activity's state. Tapping the paused row
                // resumes the same player, and tapping the playing row pauses it. Tapping any
                // other row loads a new player. For example, with track 2 playing, a tap on 2
                // gives playing -1 and selected 2 and pauses. A second tap on 2 gives selected -1
                // and playing 2 and resumes the same player.
                int selectedPosition = audioListActivity.selectedPosition;
                int position1 = position;
                if (selectedPosition == position1) {
                    audioListActivity.selectedPosition = -1;
                    audioListActivity.playingPosition = position1;
                    audioListActivity.audioListAdapter.updatePlayState(audioListActivity.playingPosition, audioListActivity.selectedPosition);
                    audioListActivity.mediaPlayer.start();
                } else if (audioListActivity.playingPosition == position1) {
                    audioListActivity.playingPosition = -1;
                    audioListActivity.selectedPosition = position1;
                    audioListActivity.audioListAdapter.updatePlayState(audioListActivity.playingPosition, audioListActivity.selectedPosition);
                    audioListActivity.mediaPlayer.pause();
                } else {
                    audioListActivity.playingPosition = position1;
                    // The paused row's player is replaced, so no row stays paused.
                    audioListActivity.selectedPosition = -1;
                    MediaPlayer currentPlayer = audioListActivity.mediaPlayer;
                    if (currentPlayer != null && audioListActivity.mediaPlayer.isPlaying()) {
                        audioListActivity.mediaPlayer.pause();
                    }
                    // The replaced player is released, not only paused.
                    if (currentPlayer != null) {
                        currentPlayer.release();
                    }

                    try {
                        // The new player is assigned before loading, so after a failed load the
                        // activity holds an unprepared player and no longer the released one.
                        audioListActivity.mediaPlayer = new MediaPlayer();
                        // selectedAudio is set before the file is opened, so it names the tapped
                        // track even if loading fails.
                        audioListActivity.selectedAudio = audioListActivity.audioList.get(position1);

                        audioListActivity.mediaPlayer.setDataSource(audioListActivity.selectedAudio.path);
                        // prepare is synchronous, so the file is read on the UI thread before
                        // start runs.
                        audioListActivity.mediaPlayer.prepare();
                        audioListActivity.mediaPlayer.start();
                        Log.d("Tag: ", " " + audioListActivity.mediaPlayer.getDuration());
                        audioListActivity.audioListAdapter.updatePlayState(audioListActivity.playingPosition, audioListActivity.selectedPosition);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Nothing plays after a failed load, so no row is marked as playing.
                        audioListActivity.playingPosition = -1;
                        audioListActivity.audioListAdapter.updatePlayState(audioListActivity.playingPosition, audioListActivity.selectedPosition);
                    }
                }

            }
        });
        // This button is visible only on the playing row. Its duration comes from selectedAudio,
        // which was set when that row started playing.
        myViewHolder.useCardView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                AudioListActivity audioListActivity = (AudioListActivity) AudioListAdapter.this.context;
                audioListActivity.audioList.get(position);
                Bundle b = new Bundle();
                b.putInt("duration", audioListActivity.selectedAudio.duration);
                b.putInt("fixGap", audioListActivity.durationLimit);
                // The same fragment instance receives new arguments on every tap. With
                // setCancelable(false), back presses and outside taps do not dismiss it.
                audioListActivity.audioCutFragment.setCancelable(false);
                audioListActivity.audioCutFragment.setArguments(b);

                audioListActivity.audioCutFragment.show(audioListActivity.getSupportFragmentManager(), audioListActivity.audioCutFragment.getTag());
            }
        });

    }


    /**
     * ButterKnife.bind fills the annotated fields from the row's views. Every field must exist in
     * the audio_list_adapter layout.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ic_background_image)
        ImageView audioBackgroundImageView;
        @BindView(R.id.tv_audio_album)
        TextView audioAlbumTextView;
        @BindView(R.id.tv_audio_name)
        TextView audioNameTextView;

        @BindView(R.id.ic_action_play)
        ImageView audioPlayImageView;
        @BindView(R.id.ic_action_pause)
        ImageView audioPauseImageView;
        @BindView(R.id.cv_play_pause)
        CardView audioImageCardView;
        @BindView(R.id.cv_use)
        CardView useCardView;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
