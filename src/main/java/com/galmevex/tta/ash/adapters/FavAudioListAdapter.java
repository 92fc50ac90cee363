/*
 * Lists favourite Audio entries. Each row shows its title and a thumbnail that ImageLoader fetches
 * from the server base URL plus the audio's image path. Rows are inflated from the parent's
 * context. A tap anywhere on a row is turned into a layout position through the RecyclerView
 * captured on attach and passed to ClickHandler.clickAt when a handler exists.
 */
package com.galmevex.tta.ash.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.galmevex.tta.ash.R;
import com.galmevex.tta.ash.entities.Audio;
import com.galmevex.tta.ash.rest.RestfulServiceFactory;

import java.util.List;

/**
 * 收藏夹中的音频列表的recycler view adapter
 */

public class FavAudioListAdapter extends RecyclerView.Adapter<FavAudioListAdapter.VH> {
    private List<Audio> audioList=null;
    private ClickHandler clickHandler=null;
    /**
     * Filled when the adapter is attached and read by every row's click listener at tap time.
     */
    RecyclerView recyclerView=null;
    Context context=null;

    public FavAudioListAdapter(Context context, List<Audio> audioList, ClickHandler clickHandler) {
        this.audioList=audioList;
        this.clickHandler=clickHandler;
        this.context=context;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
       // attachToRoot is false because RecyclerView adds the row itself; passing the parent still
       // gives the row its layout params.
       return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_item_fragment_fav_audio_list,parent,false));
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // The layout position maps one-to-one to the list index.
        Audio a=audioList.get(position);
        //填充到holder里
        ImageLoader.getInstance().displayImage(RestfulServiceFactory.SERVER_URL+a.getImage(),holder.thumbnailIV);
        holder.titleTV.setText(a.getTitle());

    }

    @Override
    public int getItemCount() {
        return audioList.size();
    }

    //记录所依附的recyclerview
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView=recyclerView;
    }

    class VH extends RecyclerView.ViewHolder {
        ImageView thumbnailIV;
        TextView titleTV;
        TextView dateTV;
        TextView favCountTV;
        public VH(View v) {
            super(v);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // itemView is this holder's own row view, the same object as v, so the
                    // position found is this row's.
                    int position=recyclerView.getChildLayoutPosition(itemView);
                    if(clickHandler!=null){
                        clickHandler.clickAt(position);
                    }
                }
            });
            //绑定各个元素
            this.thumbnailIV=(ImageView)v.findViewById(R.id.recyclerview_item_fragment_audio_list_iv);
            this.titleTV=(TextView)v.findViewById(R.id.recyclerview_item_fragment_audio_list_title);
            this.dateTV=(TextView)v.findViewById(R.id.recyclerview_item_fragment_audio_list_date);
            this.favCountTV=(TextView)v.findViewById(R.id.recyclerview_item_fragment_audio_list_fav_count);
        }
    }


    /**
     * Row callbacks, each given the tapped row's layout position.
     */
    public interface ClickHandler {
        void clickAt(int position);
        //点击删除按钮所调用的方法
        void deleteAt(int position);
    }

}
