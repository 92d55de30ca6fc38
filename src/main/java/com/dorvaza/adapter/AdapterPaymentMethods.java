/*
 * Lists payment gateways as radio buttons of which one at most is checked. The checked state comes
 * from selectedPos rather than from the buttons, and a tap moves selectedPos and redraws every
 * row. The caller uses getSelectedPos as an index into the list it passed in.
 */
package com.dorvaza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvaza.item.ItemPaymentMethod;
import com.dorvaza.onlinemp3.R;

import java.util.ArrayList;

/**
 * The gateways as a single choice; getSelectedPos() is -1 until a row is picked.
 */
public class AdapterPaymentMethods extends RecyclerView.Adapter<AdapterPaymentMethods.MyViewHolder> {

    private final Context context;
    private final ArrayList<ItemPaymentMethod> arrayList;
    private int selectedPos = -1;

    public AdapterPaymentMethods(Context context, ArrayList<ItemPaymentMethod> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        RadioButton rb_payment;

        MyViewHolder(RadioButton view) {
            super(view);
            rb_payment = view;
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder((RadioButton) LayoutInflater.from(context)
                .inflate(R.layout.row_payment_method, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.rb_payment.setText(arrayList.get(position).getName());
        // Set on every bind, so a recycled button reused for another row drops its old check. With
        // selectedPos 2, for example, rows 0, 1 and 3 bind unchecked.
        holder.rb_payment.setChecked(position == selectedPos);
        holder.rb_payment.setOnClickListener(view -> {
            selectedPos = holder.getAdapterPosition();
            // Redraws all rows so the previously checked button is cleared; without it, only the
            // tapped row would change.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public int getSelectedPos() {
        return selectedPos;
    }
}
