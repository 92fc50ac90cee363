/*
 * Shows a list of Doctor entries in a RecyclerView, one inflated row per list element, with name,
 * work years, remark and title text, plus an avatar loaded by ImageLoader from the server base URL
 * joined with the doctor's header path. The list is held by reference, so the count and contents
 * come from the caller's list at bind time. A row tap goes from the holder's listener to the
 * attached RecyclerView, which turns the tapped view into a layout position. That position then
 * goes to clickAt, which forwards it to the shared ClickHandler when one was given.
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
import com.galmevex.tta.ash.entities.Doctor;
import com.galmevex.tta.ash.helpers.ClickHandler;
import com.galmevex.tta.ash.rest.RestfulServiceFactory;

import java.util.List;

public class DoctorListAdapter extends RecyclerView.Adapter<DoctorListAdapter.VH> {

    private Context context=null;
    private List<Doctor> doctors=null;
    /**
     * Set only in onAttachedToRecyclerView; every row click listener reads it to turn a tapped
     * view into a position, so clicks rely on the adapter having been attached first.
     */
    private RecyclerView recyclerView=null;
    private ClickHandler clickHandler=null;

    public DoctorListAdapter(Context context, List<Doctor> doctors, ClickHandler clickHandler) {
        this.context=context;
        this.doctors=doctors;
        this.clickHandler=clickHandler;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(context).inflate(R.layout.recyclerview_item_fragment_doctor_list,parent,false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // The position indexes the backing list directly, as this list has no header row offset.
        Doctor doc=doctors.get(position);
        holder.titleTV.setText(doc.getName());
        holder.jobYearTV.setText(doc.getWorkYear());
        holder.remarkTV.setText(doc.getJobRemark());
        holder.docTitleTV.setText(doc.getTitle());
        //加载头像
        ImageLoader.getInstance().displayImage(RestfulServiceFactory.SERVER_URL+doc.getHeader(),holder.headerIV);
    }

    @Override
    public int getItemCount() {
        return doctors.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView=recyclerView;
    }

    public class VH extends RecyclerView.ViewHolder{
        TextView titleTV=null;//名字
        TextView jobYearTV=null;//从业年限
        TextView remarkTV=null;//个人简介
        TextView docTitleTV=null;//职称
        ImageView headerIV=null;//头像图片

        public VH(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getChildLayoutPosition gives the row's current layout position, or
                    // RecyclerView.NO_POSITION (-1) when the view is no longer a child; the value
                    // is passed on unchanged.
                    int position=recyclerView.getChildLayoutPosition(itemView);
                    clickAt(position);
                }
            });
            titleTV=(TextView)itemView.findViewById(R.id.recyclerview_item_fragment_doctor_list_title);
            jobYearTV=(TextView)itemView.findViewById(R.id.recyclerview_item_fragment_doctor_list_workyear);
            remarkTV=(TextView)itemView.findViewById(R.id.recyclerview_item_fragment_doctor_list_jobremark);
            docTitleTV=(TextView)itemView.findViewById(R.id.recyclerview_item_fragment_doctor_list_doctor_title);
            headerIV=(ImageView)itemView.findViewById(R.id.recyclerview_item_fragment_doctor_list_iv);
        }
    }

    /**
     * With a null handler the tap is simply dropped.
     */
    private void clickAt(int position){
        if(clickHandler !=null){
            clickHandler.clickAt(position);
        }
    }
}
