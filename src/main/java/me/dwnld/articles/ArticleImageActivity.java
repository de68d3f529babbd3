/*
 * Shows the title and image of an ImageBlock passed in the launching intent, and loads the image
 * into the bound image view.
 */
package me.dwnld.articles;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.dwnld.AbstractActivity;
import me.dwnld.ImageFetcher;
import me.dwnld.R;
import me.dwnld.core.view.article.ImageBlock;

public class ArticleImageActivity extends AbstractActivity {
	public static final String IMAGEBLOCK_ARG = "IMAGE_BLOCK";
	
	@BindView(R.id.iv_image) ImageView imageView;
	@BindView(R.id.tv_title) TextView textView;
	
	private ImageBlock imageBlock;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Callers must put a serializable ImageBlock under IMAGEBLOCK_ARG, because the title and
		// image URL are read from it without a null check.
		imageBlock = (ImageBlock)getIntent().getSerializableExtra(IMAGEBLOCK_ARG);
		setContentView(R.layout.activity_article_image);
		// Binding has to come after setContentView so that the annotated views exist in the
		// layout.
		ButterKnife.bind(this);
		textView.setText(imageBlock.getTitle());
		
		loadImage();
	}
	
	private void loadImage() {
		ImageFetcher.displayImage(imageBlock.getImageUrl(), imageView,false);
	}
}
