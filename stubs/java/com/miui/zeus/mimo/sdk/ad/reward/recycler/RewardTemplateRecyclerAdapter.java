/*
 * Stand-in for the MiMo SDK's screenshot cards adapter: one picture card per screenshot
 * path, sized for portrait (0), landscape (1) or landscape pictures on a portrait page (2).
 */
package com.miui.zeus.mimo.sdk.ad.reward.recycler;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

public class RewardTemplateRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<String> paths;
    private final int type;

    public RewardTemplateRecyclerAdapter(Context context, List<String> paths, int type) {
        this.context = context;
        this.paths = paths;
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RewardTemplateRecyclerItemView view = new RewardTemplateRecyclerItemView(context);
        int width = parent.getWidth() * (type == 0 ? 2 : 3) / 4;
        int height = type == 0 ? width * 16 / 9 : width * 9 / 16;
        view.setLayoutParams(new RecyclerView.LayoutParams(width, height));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Glide.with(context).load(paths.get(position)).into((RewardTemplateRecyclerItemView) holder.itemView);
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }
}
