/*
 * Shows each transaction as two lines: the plan name, and under it the amount, gateway, payment id
 * and date joined by " · ". It holds the caller's list by reference and renders it in list order.
 */
package com.dorvaza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvaza.item.ItemTransaction;
import com.dorvaza.onlinemp3.R;

import java.util.ArrayList;

public class AdapterTransaction extends RecyclerView.Adapter<AdapterTransaction.MyViewHolder> {

    private final Context context;
    private final ArrayList<ItemTransaction> arrayList;

    public AdapterTransaction(Context context, ArrayList<ItemTransaction> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_plan, tv_info;

        MyViewHolder(View view) {
            super(view);
            tv_plan = view.findViewById(R.id.tv_transaction_plan);
            tv_info = view.findViewById(R.id.tv_transaction_info);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.row_transaction, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ItemTransaction item = arrayList.get(position);
        holder.tv_plan.setText(item.getPlanName());
        // String.concat throws a NullPointerException on a null part, so every getter here must
        // return a string. For example, "9.99", "stripe", "p1" and "d" give "9.99 · stripe · p1 ·
        // d".
        holder.tv_info.setText(item.getAmount().concat(" · ").concat(item.getGateway()).concat(" · ")
                .concat(item.getPaymentID()).concat(" · ").concat(item.getDate()));
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
}
