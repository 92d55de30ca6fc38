/*
 * Shows each logged device as a row with its name and a logout button, and reports a tap on that
 * button to the callback by the row's position. The list is held by reference and is never edited
 * here, so the caller changes it and then notifies the adapter.
 */
package com.dorvaza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvaza.interfaces.ClickListenerCallback;
import com.dorvaza.item.ItemLoggedDevice;
import com.dorvaza.onlinemp3.R;

import java.util.ArrayList;

public class AdapterLoggedDevice extends RecyclerView.Adapter<AdapterLoggedDevice.MyViewHolder> {

    private final Context context;
    /**
     * Shared with the caller rather than copied, so row positions index straight into the caller's
     * list.
     */
    private final ArrayList<ItemLoggedDevice> arrayList;
    private final ClickListenerCallback clickListenerCallback;

    public AdapterLoggedDevice(Context context, ArrayList<ItemLoggedDevice> arrayList,
                               ClickListenerCallback clickListenerCallback) {
        this.context = context;
        this.arrayList = arrayList;
        this.clickListenerCallback = clickListenerCallback;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_device_name;
        View btn_logout;

        MyViewHolder(View view) {
            super(view);
            tv_device_name = view.findViewById(R.id.tv_device_name);
            btn_logout = view.findViewById(R.id.btn_device_logout);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.row_logged_device, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.tv_device_name.setText(arrayList.get(position).getDeviceName());
        // The position is read when the button is tapped, not when the row is bound, so a row that
        // moved since binding still reports where it sits now. It can be RecyclerView.NO_POSITION
        // (-1) while the row is being removed.
        holder.btn_logout.setOnClickListener(view -> clickListenerCallback.onClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
}
