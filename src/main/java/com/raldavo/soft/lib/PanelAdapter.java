/*
 * Turns the panels string array into list rows. The array is read once, and its length is the row
 * count. Each bound row gets its picture, its title and two tap handlers, all keyed by the row
 * position. The host activity starts the next screens, while the context serves resources and
 * inflation.
 */
package com.raldavo.soft.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

/**
 * One row per panel title; row i shows assets/i.jpg. The row opens ShowActivity and its button
 * InstructionsActivity, both with id = i.
 */
public class PanelAdapter extends RecyclerView.Adapter<PanelAdapter.ViewHolder> {

    private final Context context;
    private final Activity activity;
    private final String[] titles;

    PanelAdapter(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
        titles = context.getResources().getStringArray(R.array.panels);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final Button button;

        ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            title = view.findViewById(R.id.title);
            button = view.findViewById(R.id.button);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to the list itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.panel_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position maps straight to the asset name, so row 2 loads asset 2.jpg.
        Picasso.with(context).load("file:///android_asset/" + position + ".jpg").into(holder.image);
        holder.title.setText(titles[position]);
        // Handlers are set anew on every bind, so a recycled row opens the panel it now shows
        // rather than the one it showed before.
        holder.itemView.setOnClickListener(v -> activity.startActivity(
                new Intent(activity, ShowActivity.class).putExtra("id", position)));
        holder.button.setOnClickListener(v -> activity.startActivity(
                new Intent(activity, InstructionsActivity.class).putExtra("id", position)));
    }

    @Override
    public int getItemCount() {
        return titles.length;
    }
}
