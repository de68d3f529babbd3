/*
 * Edits article appearance settings in place on the shared StyleInfo from Gateway.content(). The
 * settings are the view style pager, controls style, link color, related-articles layout and three
 * switches. init() binds each control to its current value and attaches a listener. Each listener
 * writes the change to StyleInfo and calls notifyArticleUpdate, which sends an app-wide broadcast
 * and logs an analytics event. The StyleInfo is read once per init() and captured by every
 * listener, so all edits go to that one object.
 */
package me.dwnld.fragments.customizeDialog.data;

import android.app.AlertDialog;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import me.dwnld.App;
import me.dwnld.R;
import me.dwnld.adapters.customize.ArticleStylesAdapter;
import me.dwnld.analytics.AnalyticsApp;
import me.dwnld.core.gateway.Gateway;
import me.dwnld.core.network.objects.ArticleControlsStyle;
import me.dwnld.core.network.objects.RelatedArticlesLayoutStyle;
import me.dwnld.core.network.objects.StyleInfo;
import me.dwnld.fragments.customizeDialog.OnColorPickedListener;
import me.dwnld.view.pagerindicator.DwnldCirclePageIndicator;

public class CustomizeArticleScreen extends CustomizeAnimatedScreen {

    private final FragmentManager mFragmentManager;

    public CustomizeArticleScreen( Context context, FragmentManager fragmentManager ) {
        super( context );
        mFragmentManager = fragmentManager;
    }

    @Override
    protected void init() {
        super.init();

        setTitle(mContext.getString(R.string.article));
        setIcon(R.drawable.ic_articles);

        ViewPager mViewPager = (ViewPager) mView.findViewById( R.id.vp_article_styles );
        ArticleStylesAdapter mAdapter = new ArticleStylesAdapter( mFragmentManager );
        DwnldCirclePageIndicator mPageIndicator =
                (DwnldCirclePageIndicator) mView.findViewById( R.id.indicator_article_styles );
        mPageIndicator.setFillColor( Color.GRAY );
        mPageIndicator.setStrokeColor( Color.GRAY );

        // Fetched once and captured by every listener below, so they all write to the same
        // StyleInfo instance.
        final StyleInfo styleInfo =
                Gateway.content().styleInfoGet();


        // The page position is used directly as the article view style index. A broadcast is sent
        // only when the position differs from the stored style.
        mPageIndicator.setOnPageChangeListener( new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int oldStyle = styleInfo.getArticleViewStyleType();
                styleInfo.setArticleViewStyle( position );
                if (oldStyle != position)
                    notifyArticleUpdate();
            }
        } );

        mViewPager.setAdapter( mAdapter );
        mPageIndicator.setViewPager( mViewPager );
        // The page-change listener is attached before this, so opening on the stored style selects
        // the same value and sends no update.
        mViewPager.setCurrentItem( styleInfo.getArticleViewStyleType() );

        final TextView controlsStyleText = ( TextView ) mView.findViewById( R.id.controlsStyleTextView );
        controlsStyleText.setText(styleInfo.getArticleControlsStyle().toString());
        controlsStyleText.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                // Dialog rows map by index: 0 sets none and 1 sets defaultControls. Any other
                // index leaves the style unchanged but still relabels and broadcasts.
                new AlertDialog.Builder( view.getContext() ).setItems( R.array.article_controls_styles, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick( DialogInterface dialog, int item ) {
                        if ( item == 0 ) styleInfo.setArticleControlsStyle( ArticleControlsStyle.none );
                        else if ( item == 1 ) styleInfo.setArticleControlsStyle( ArticleControlsStyle.defaultControls );
                        controlsStyleText.setText( styleInfo.getArticleControlsStyle().toString() );
                        notifyArticleUpdate();
                        dialog.dismiss();
                    }
                } ).show();
            }
        } );

        final View linkColorView = mView.findViewById( R.id.article_link_color );
        linkColorView.setBackgroundColor( styleInfo.getAppColors().getArticleLinkColor() );
        linkColorView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                // Opens the color picker preset to the current link color. A picked color updates
                // the swatch and StyleInfo, then broadcasts.
                notifyPickColor( new OnColorPickedListener(){
                    @Override
                    public void onColorPicked( int color ) {
                        linkColorView.setBackgroundColor( color );
                        styleInfo.getAppColors().setArticleLinkColor( color );
                        notifyArticleUpdate();
                    }
                }, styleInfo.getAppColors().getArticleLinkColor() );
            }
        } );

        final TextView readMoreStylesTextView = ( TextView ) mView.findViewById( R.id.readMoreStyleTextView );
        String currentStyle = styleInfo.getArticleRelatedItemsStyle().toString();
        // Shows the enum name with its first letter upper-cased, e.g. carousel is shown as
        // Carousel.
        readMoreStylesTextView.setText( currentStyle.substring( 0, 1 ).toUpperCase() + currentStyle.substring( 1 ) );
        readMoreStylesTextView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                new AlertDialog.Builder( v.getContext() ).setItems( R.array.article_related_styles, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick( DialogInterface dialog, int which ) {
                        // Defaults to none, so an index outside 0–3 stores none. The case order
                        // must match the order of R.array.article_related_styles.
                        RelatedArticlesLayoutStyle relatedArticlesLayoutStyle = RelatedArticlesLayoutStyle.none;
                        switch ( which ) {
                            case 0:
                                relatedArticlesLayoutStyle = RelatedArticlesLayoutStyle.list;
                                break;
                            case 1:
                                relatedArticlesLayoutStyle = RelatedArticlesLayoutStyle.images;
                                break;
                            case 2:
                                relatedArticlesLayoutStyle = RelatedArticlesLayoutStyle.carousel;
                                break;
                            case 3:
                                relatedArticlesLayoutStyle = RelatedArticlesLayoutStyle.none;
                                break;
                        }
                        styleInfo.setArticleRelatedItemsStyle( relatedArticlesLayoutStyle );
                        readMoreStylesTextView.setText( relatedArticlesLayoutStyle.toString().substring( 0, 1 ).toUpperCase()
                                + relatedArticlesLayoutStyle.toString().substring( 1 ) );

                        notifyArticleUpdate();
                    }
                } ).show();
            }
        } );

        final SwitchCompat showAuthorSwitch = (SwitchCompat) mView.findViewById( R.id.switch_show_author );
        final SwitchCompat centerTitleSwitch = (SwitchCompat) mView.findViewById( R.id.switch_center_title );
        final SwitchCompat fullWidthImagesSwitch = (SwitchCompat) mView.findViewById( R.id.switch_full_width_images );
        // Initial states come from StyleInfo's static getters, and changes go through the captured
        // instance. The author switch is the inverse of the hide-author flag.
        showAuthorSwitch.setChecked( !StyleInfo.hideArticleAuthor() );
        centerTitleSwitch.setChecked( StyleInfo.centerArticleTitle() );
        fullWidthImagesSwitch.setChecked( StyleInfo.isFullScreenArticleImages() );

        // Listeners are attached after the initial setChecked calls, so setting the initial state
        // sends no update.
        showAuthorSwitch.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged( CompoundButton buttonView, boolean isChecked ) {
                styleInfo.setHideArticleAuthor( !isChecked );
                notifyArticleUpdate();
            }
        } );

        centerTitleSwitch.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged( CompoundButton buttonView, boolean isChecked ) {
                styleInfo.setCenterArticleTitle( isChecked );
                notifyArticleUpdate();
            }
        } );

        fullWidthImagesSwitch.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged( CompoundButton buttonView, boolean isChecked ) {
                styleInfo.setShowFullScreenImages( isChecked );
                notifyArticleUpdate();
            }
        } );
    }

    /**
     * The broadcast carries only the action and no extras, so receivers must re-read StyleInfo to
     * see what changed.
     */
    protected void notifyArticleUpdate() {
        Intent updateIntent = new Intent( "com.dwnld.me.customize.article.style" );
        App.getInstance().sendBroadcast( updateIntent );
        AnalyticsApp.getInstance().partnerAppCustomize("changed");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_customize_article;
    }
}
