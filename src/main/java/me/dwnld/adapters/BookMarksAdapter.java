/*
 * Shows bookmarked articles as rows of image and title on the style's background color; each row
 * keeps a holder whose views are found through ButterKnife binding.
 */
package me.dwnld.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import me.dwnld.ImageFetcher;
import me.dwnld.R;
import me.dwnld.core.network.objects.Article;
import me.dwnld.core.network.objects.StyleInfo;

public class BookMarksAdapter extends ArrayAdapter<Article> {

    LayoutInflater inflater;

    public BookMarksAdapter(Context context, List<Article> objects) {
        // Passes resource 0 because getView inflates its own layout instead of using the
        // ArrayAdapter default.
        super(context, 0, objects);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View itemView = convertView;
        BookMarkItemHolder holder;

        if (itemView == null) {
            itemView = inflater.inflate(R.layout.item_library, parent, false);
            holder = new BookMarkItemHolder(itemView);
            itemView.setTag(holder);
        } else {
            holder = (BookMarkItemHolder) itemView.getTag();
        }
        Article article = getItem(position);

        ImageFetcher.displayImage(article.getImageUrl(),holder.image);
        holder.text.setText(article.getTitle());
        // The background color is applied again on every bind, so recycled rows pick up the
        // current style color.
        itemView.setBackgroundColor(StyleInfo.getBGColor());

        return itemView;
    }

    class BookMarkItemHolder {
        @BindView(R.id.bookmark_image)
        ImageView image;
        @BindView(R.id.bookmark_text)
        TextView text;


        public BookMarkItemHolder(View view) {
            // Looks up the annotated image and text views in the inflated row; the row layout must
            // contain both ids or binding fails.
            ButterKnife.bind(this, view);
        }
    }
}
