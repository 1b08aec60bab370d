/*
 * Lists news articles (Item) in fila_misnoticias rows. agregarNoticias replaces the adapter's copy
 * of the list and redraws it. Each bound row shows the title, a date formatted from getIdTime and
 * a 200×200 image, or a fallback picture chosen by position. Tapping a row whose link is not empty
 * opens WebViewActivity with the article's getIdTime as a long extra under KEY_ITEM_ID.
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
import rentalin.lf.com.model.Item;
import rentalin.lf.com.ui.activity.WebViewActivity;
import rentalin.lf.com.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class NoticiasAdapter extends RecyclerView.Adapter<NoticiasAdapter.MisNoticiasHolder>{

    private List<Item> items;
    private Activity context;

    public NoticiasAdapter(Activity context) {
        this.items = new ArrayList<>();
        this.context = context;
    }

    /**
     * Clears and refills the internal list rather than keeping the caller's reference, then tells
     * the RecyclerView to rebind all rows.
     */
    public void agregarNoticias(List<Item> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public MisNoticiasHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fila_misnoticias, parent, false);
        return new MisNoticiasHolder(v);
    }

    @Override
    public void onBindViewHolder(MisNoticiasHolder holder, int position) {

        final Item item = items.get(position);

        // Clears the recycled holder's old image so it does not show while Picasso loads the new
        // one.
        holder.imagen.setImageDrawable(null);
        holder.titulo.setText(item.getTitle());
        // getIdTime is used twice: it is formatted here as the row's date and sent on tap as the
        // article's identifier.
        holder.fecha.setText(Constants.formatDateFilaNoticias.format(item.getIdTime()));

        if (item.getUrlImage() != null && ! item.getUrlImage().isEmpty()) {
            // Picasso scales the image to 200×200 pixels and crops it from the centre, so every
            // row has the same thumbnail size whatever the source dimensions.
            Picasso.with(context).load(item.getUrlImage()).resize(200, 200).centerCrop().into(holder.imagen);
        } else {
            // A null or empty URL falls back to five local pictures in turn. For example, position
            // 12 gives 12 % 5 = 2, which shows img3.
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

        holder.itemCompleto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An article with an empty link ignores the tap.
                if (! item.getLink().isEmpty()) {
                    Bundle bundle = new Bundle();
                    bundle.putLong(Constants.KEY_ITEM_ID, item.getIdTime());
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class MisNoticiasHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView titulo;
        public AppCompatTextView subtitulo;
        public AppCompatTextView fecha;
        public AppCompatImageView imagen;
        public View itemCompleto;

        public MisNoticiasHolder(View itemView) {
            super(itemView);

            this.itemCompleto = itemView;
            titulo = itemView.findViewById(R.id.titulo);
            subtitulo = itemView.findViewById(R.id.subtitulo);
            fecha = itemView.findViewById(R.id.fecha);
            imagen = itemView.findViewById(R.id.imagen);

        }
    }
}
