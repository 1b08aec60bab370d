/*
 * Lists videos in fila_videos rows. agregarVideos replaces the adapter's internal copy and redraws
 * it. Each bound row shows the title and description, and always asks Picasso for the thumbnail,
 * with no local fallback picture. Tapping a row opens VideoActivity with the video's getIdTime
 * under KEY_VIDEO_ID, but only when the video has a non-empty id.
 */
package rentalin.lf.com.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import rentalin.lf.com.R;
import rentalin.lf.com.model.Video;
import rentalin.lf.com.ui.activity.VideoActivity;
import rentalin.lf.com.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class VideosAdapter extends RecyclerView.Adapter<VideosAdapter.VideosHolder>{

    private List<Video> videos;
    private Activity context;

    public VideosAdapter(Activity context) {
        this.videos = new ArrayList<>();
        this.context = context;
    }

    /**
     * Copies into the internal list, so the caller's later edits don't show until the next call;
     * notifyDataSetChanged redraws every row.
     */
    public void agregarVideos(List<Video> videos) {
        this.videos.clear();
        this.videos.addAll(videos);
        notifyDataSetChanged();
    }

    @Override
    public VideosHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fila_videos, parent, false);
        return new VideosHolder(v);
    }

    @Override
    public void onBindViewHolder(VideosHolder holder, int position) {

        final Video video = videos.get(position);

        // Clears the recycled holder's picture so the previous video's thumbnail is not shown
        // while the new one loads.
        holder.imagen.setImageDrawable(null);
        holder.titulo.setText(video.getTitle());
        holder.description.setText(video.getDescription());

        // fit() sizes the image to the view's measured bounds and centerCrop() fills them.
        Picasso.with(context).load(video.getUrlImage()).fit().centerCrop().into(holder.imagen);

        holder.itemCompleto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is gated on getVideoId being non-null and non-empty, but the extra sent
                // is getIdTime, which VideoActivity receives as the key.
                if (video.getVideoId() != null && ! video.getVideoId().isEmpty()) {
                    Bundle bundle = new Bundle();
                    bundle.putLong(Constants.KEY_VIDEO_ID, video.getIdTime());
                    Intent intent = new Intent(context, VideoActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * Has no play-icon view, unlike FavoritosHolder, though it inflates the same fila_videos row
     * layout.
     */
    public class VideosHolder extends RecyclerView.ViewHolder {

        public AppCompatImageView imagen;
        public AppCompatTextView titulo;
        public AppCompatTextView description;
        public View itemCompleto;

        public VideosHolder(View itemView) {
            super(itemView);

            this.itemCompleto = itemView;
            titulo = itemView.findViewById(R.id.titulo);
            description = itemView.findViewById(R.id.description);
            imagen = itemView.findViewById(R.id.imagen);


        }
    }
}
