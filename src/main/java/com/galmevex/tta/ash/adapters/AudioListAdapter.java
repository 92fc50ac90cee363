/*
 * Binds a list of Audio entries to rows that show a thumbnail, title, date and up count, and
 * reports row taps to a ClickHandler by position. Thumbnails load through ImageLoader from the
 * server URL joined with the entry's relative path. The RecyclerView is captured on attach so that
 * the click listener can turn the tapped view into a layout position.
 */
package com.galmevex.tta.ash.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.galmevex.tta.ash.R;
import com.galmevex.tta.ash.entities.Audio;
import com.galmevex.tta.ash.helpers.ClickHandler;
import com.galmevex.tta.ash.rest.RestfulServiceFactory;

import java.util.List;

public class AudioListAdapter extends RecyclerView.Adapter<AudioListAdapter.VH> {

    private List<Audio> audioList = null;
    private ClickHandler clickHandler = null;
    Context context = null;
    RecyclerView recyclerView;

    public AudioListAdapter(Context context, List<Audio> audioList,
                            ClickHandler clickHandler) {
        this.audioList = audioList;
        this.clickHandler = clickHandler;
        this.context = context;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recyclerview_item_fragment_audio_list, parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {

        Audio audio = audioList.get(position);
        if (!TextUtils.isEmpty(audio.getThumbnail())) {
            // The thumbnail path is appended to SERVER_URL, so it must be relative to that base.
            ImageLoader.getInstance().displayImage(RestfulServiceFactory.SERVER_URL + audio.getThumbnail(), holder.thumbnailIV);
        } else {
            // A recycled row shows no thumbnail of the audio it showed before.
            ImageLoader.getInstance().cancelDisplayTask(holder.thumbnailIV);
            holder.thumbnailIV.setImageDrawable(null);
        }
        holder.titleTV.setText(audio.getTitle());
        // Shows the first ten characters of the creation time; a value shorter than ten characters
        // makes substring throw.
        holder.dateTV.setText(audio.getCreateTime().substring(0,10));
        // Appending an empty string turns the count into text, so setText does not take the number
        // as a string resource id.
        holder.favCountTV.setText(audio.getUpCount() + "");

    }
    @Override
    public int getItemCount() {
        return audioList.size();
    }
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept for the click listener, which needs it to find the row's position.
        this.recyclerView = recyclerView;
    }

    class VH extends RecyclerView.ViewHolder {

        ImageView thumbnailIV;
        TextView titleTV;
        TextView dateTV;
        TextView favCountTV;

        public VH(View itemView) {
            super(itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is looked up at tap time rather than stored at bind, so it
                    // follows rows that recycling has moved. It is RecyclerView.NO_POSITION (-1)
                    // when the view has no layout position, and that value is passed on as is.
                    int position = recyclerView.getChildLayoutPosition(itemView);
                    if (clickHandler != null) {
                        clickHandler.clickAt(position);
                    }
                }
            });

            thumbnailIV = (ImageView) itemView.findViewById(R.id.recyclerview_item_fragment_audio_list_iv);
            titleTV = (TextView) itemView.findViewById(R.id.recyclerview_item_fragment_audio_list_title);
            dateTV = (TextView) itemView.findViewById(R.id.recyclerview_item_fragment_audio_list_date);
            favCountTV = (TextView) itemView.findViewById(R.id.recyclerview_item_fragment_audio_list_fav_count);
        }
    }
}
