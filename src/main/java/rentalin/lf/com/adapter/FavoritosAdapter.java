/*
 * Shows the user's favourites, a mix of articles (Item) and videos (Video), as rows in a
 * RecyclerView using the fila_videos layout. agregarFavoritos replaces the whole list and redraws.
 * onBindViewHolder fills the title and description and loads the image, or a fallback picture
 * chosen by position. It shows a play icon only for videos. On a tap it opens WebViewActivity or
 * VideoActivity, passing the favourite's getIdTime as a long extra. The Activity passed to the
 * constructor is used for Picasso, for drawables and to start those activities.
 */
package rentalin.lf.com.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import rentalin.lf.com.R;
import rentalin.lf.com.model.FavouriteItem;
import rentalin.lf.com.model.Item;
import rentalin.lf.com.model.Video;
import rentalin.lf.com.ui.activity.VideoActivity;
import rentalin.lf.com.ui.activity.WebViewActivity;
import rentalin.lf.com.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class FavoritosAdapter extends RecyclerView.Adapter<FavoritosAdapter.FavoritosHolder>{

    /**
     * Internal list owned by the adapter; it is refilled in place by agregarFavoritos and never
     * replaced by the caller's list.
     */
    private List<FavouriteItem> favoritos;
    private Activity context;

    public FavoritosAdapter(Activity context) {
        this.favoritos = new ArrayList<>();
        this.context = context;
    }

    /**
     * Copies the given items into the internal list, so later changes to the caller's list are not
     * seen until the next call. notifyDataSetChanged then rebinds every visible row.
     */
    public void agregarFavoritos(List<FavouriteItem> favoritos) {
        this.favoritos.clear();
        this.favoritos.addAll(favoritos);
        notifyDataSetChanged();
    }

    @Override
    public FavoritosHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fila_videos, parent, false);
        return new FavoritosHolder(v);
    }

    @Override
    public void onBindViewHolder(FavoritosHolder holder, int position) {

        final FavouriteItem favouriteItem = favoritos.get(position);

        // Holders are recycled, so the previous row's picture is cleared first; otherwise a reused
        // row could show a stale image until the new one loads.
        holder.imagen.setImageDrawable(null);
        holder.titulo.setText(favouriteItem.getTitle());
        holder.description.setText(favouriteItem.getDescription());

        if (favouriteItem.getUrlImage() != null && ! favouriteItem.getUrlImage().isEmpty()) {
            Picasso.with(context).load(favouriteItem.getUrlImage()).fit().centerCrop().into(holder.imagen);
        } else {
            // With no image URL, the row shows one of five local pictures in turn. For example,
            // position 7 gives 7 % 5 = 2, which shows img3.
            switch ( position % 5 ) {
                case 0: holder.imagen.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.img1));
                    break;
                case 1: holder.imagen.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.img2));
                    break;
                case 2: holder.imagen.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.img3));
                    break;
                case 3: holder.imagen.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.img4));
                    break;
                case 4: holder.imagen.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.img5));
                    break;
            }

        }
        // The play icon is set only for Item or Video. Any other FavouriteItem subtype keeps
        // whatever visibility the recycled holder last had.
        if (favouriteItem instanceof Item) {
            holder.imgPlay.setVisibility(View.GONE);
        } else if (favouriteItem instanceof Video) {
            holder.imgPlay.setVisibility(View.VISIBLE);
        }

        holder.itemCompleto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The runtime type picks the screen and the extra key: KEY_ITEM_ID for articles,
                // KEY_VIDEO_ID for videos. Both send getIdTime as the identifier, and a favourite
                // with an empty link does nothing when tapped.
                if (favouriteItem instanceof Item) {
                    if (! favouriteItem.getLink().isEmpty()) {
                        Bundle bundle = new Bundle();
                        bundle.putLong(Constants.KEY_ITEM_ID, favouriteItem.getIdTime());
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                } else if (favouriteItem instanceof Video) {
                    if (! favouriteItem.getLink().isEmpty()) {
                        Bundle bundle = new Bundle();
                        bundle.putLong(Constants.KEY_VIDEO_ID, favouriteItem.getIdTime());
                        Intent intent = new Intent(context, VideoActivity.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return favoritos.size();
    }

    /**
     * Looks up the row's child views once per holder so binding does not search the view tree each
     * time; itemCompleto is the whole row and receives the click listener.
     */
    public class FavoritosHolder extends RecyclerView.ViewHolder {

        public AppCompatImageView imagen;
        public AppCompatTextView titulo;
        public AppCompatTextView description;
        public AppCompatImageView imgPlay;
        public View itemCompleto;

        public FavoritosHolder(View itemView) {
            super(itemView);

            this.itemCompleto = itemView;
            titulo = itemView.findViewById(R.id.titulo);
            description = itemView.findViewById(R.id.description);
            imagen = itemView.findViewById(R.id.imagen);
            imgPlay = itemView.findViewById(R.id.imgPlay);

        }
    }
}
